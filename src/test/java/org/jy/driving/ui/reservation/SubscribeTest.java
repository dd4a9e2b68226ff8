/*
 * Robolectric tests of the lesson booking screens against the stubbed backend: the main screen's
 * 约课 tab with its coach and time-slot lists, the week of lessons for one coach or one slot,
 * choosing a subject, booking, the success screen, the student's bookings and cancelling one.
 * Tests log in through the real SMS-code screen with logIn, and every screen is opened through
 * open, which keeps its controller so closeScreens can tear it down after the test. Rows are read
 * only after the adapter count has been polled, and row scrolls a position into view when it has
 * no holder yet. Each booking step passes its choices on as intent extras, which the tests read
 * back from the next started activity.
 */
package org.jy.driving.ui.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.adapter.SubscribeCourseAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.stub.Backend;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.self.DateCoachActivity;
import org.jy.driving.ui.self.SelfReservationActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The 约课 tab: coaches and time slots, a coach's week of lessons, booking one. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeTest {
    /** The seed's signed-up student (userType 2); the seed token's student is not signed up. */
    private static final String SIGNED_UP_PHONE = "13800000002";
    /**
     * Controllers of every screen open built in this test, in the order they were built; JUnit
     * makes a new test instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void backend() {
        Robo.backend();
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : opened) {
            // Runs each one through the rest of its lifecycle, so this test's screens are torn
            // down before the next test starts.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void signedUpStudentFindsCoachesAndTimeSlots() {
        logIn(SIGNED_UP_PHONE);
        MainActivity main = open(MainActivity.class, new Intent());
        // what the home tab does when it opens with a session: the profile is fetched and cached
        EventBus.getDefault().post("exit");
        // The tab reads user_type from the cached profile; 2 is the signed-up student's value.
        Robo.waitFor("user_type from the profile", () -> "2".equals(pref("user_type")));

        main.findViewById(R.id.main_tab_subscribe).performClick();
        RecyclerView rv = main.findViewById(R.id.subscribe_rv);
        // The first page holds ten coaches, and the search bar is shown for this student.
        Robo.waitFor("the first page of coaches", () -> Robo.idleAndCheck(() -> count(rv) == 10, 300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribe_search_bar).getVisibility());
        // Dragging past the end appends the second page, two more coaches.
        pushToLoadMore(main.findViewById(R.id.subscribe_swipe), rv);
        Robo.waitFor("the second page appended", () -> Robo.idleAndCheck(() -> count(rv) == 12, 300));

        EditText search = main.findViewById(R.id.subscribe_search_input);
        search.setText("王");
        // The search is sent through the keyboard's done action.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        Robo.waitFor("the search result", () -> Robo.idleAndCheck(() -> count(rv) == 1, 300));
        assertEquals("王建国", text(row(rv, 0), R.id.school_coach_name));
        row(rv, 0).performClick();
        Intent byCoach = Robo.nextStarted(SubscribeCourseActivity.class);
        // From the coach list the coach number is set and the time-slot id is empty; the time-slot
        // list below sets them the other way round.
        assertEquals("C001", byCoach.getStringExtra(SubscribeCourseActivity.Companion.getCOACH_NUM()));
        assertEquals("", byCoach.getStringExtra(SubscribeCourseActivity.Companion.getID()));

        TabLayout tabs = main.findViewById(R.id.subscribe_tab);
        // Tab 1 switches the same RecyclerView to the five time slots.
        tabs.getTabAt(1).select();
        Robo.waitFor("the time slots", () -> Robo.idleAndCheck(() -> count(rv) == 5, 300));
        assertEquals("14:00~16:00", text(row(rv, 2), R.id.time_item_tv));
        row(rv, 2).performClick();
        Intent byTime = Robo.nextStarted(SubscribeCourseActivity.class);
        assertEquals("", byTime.getStringExtra(SubscribeCourseActivity.Companion.getCOACH_NUM()));
        assertEquals("3", byTime.getStringExtra(SubscribeCourseActivity.Companion.getID()));
    }

    @Test
    public void theTabAsksToLogInOrToSignUpFirst() {
        MainActivity loggedOut = open(MainActivity.class, new Intent());
        loggedOut.findViewById(R.id.main_tab_subscribe).performClick();
        Robo.idleFor(300);
        // Logged out, the tab shows its login panel, and that panel's button opens LoginActivity.
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.subscribe_no_data_login).getVisibility());
        loggedOut.findViewById(R.id.no_data_button).performClick();
        Robo.nextStarted(LoginActivity.class);

        Robo.loggedIn();
        MainActivity main = open(MainActivity.class, new Intent());
        EventBus.getDefault().post("exit");
        // Robo.loggedIn's student has user_type 1, so the coaches load but the panel for students
        // who have not signed up is visible.
        Robo.waitFor("user_type from the profile", () -> "1".equals(pref("user_type")));
        main.findViewById(R.id.main_tab_subscribe).performClick();
        RecyclerView rv = main.findViewById(R.id.subscribe_rv);
        Robo.waitFor("the coaches", () -> Robo.idleAndCheck(() -> count(rv) == 10, 300));
        assertEquals(View.VISIBLE, main.findViewById(R.id.subscribe_no_data_common).getVisibility());
        // the logged-out screen's own late refusals may have sent it to the login screen meanwhile
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        row(rv, 0).performClick();
        // For this student a coach row starts nothing, and the panel's button goes to the home
        // tab.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        main.findViewById(R.id.no_data_common_button).performClick();
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());
    }

    @Test
    public void aCoachsWeekMarksEachSlotAndConfirmTakesABookableOne() {
        logIn(SIGNED_UP_PHONE);
        // Fixes the stub's clock at noon so today's two lessons split into one past and one
        // bookable.
        Backend.setClockTime("12:00");
        SubscribeCourseActivity course = open(SubscribeCourseActivity.class, courseIntent("C001", ""));
        TabLayout dates = course.findViewById(R.id.subscribe_course_date);
        // Seven date tabs, where tab n is n days after today, as chooseFirstLesson uses them.
        assertEquals(7, dates.getTabCount());
        RecyclerView rv = course.findViewById(R.id.subscribe_course_rv);
        Robo.waitFor("today's lessons", () -> Robo.idleAndCheck(() -> count(rv) == 2, 300));

        // today at 12:00: the 08:00 lesson is over, the 14:00 one (two subjects) is bookable
        assertEquals("08:00-10:00", text(row(rv, 0), R.id.subscribe_course_item_time));
        assertEquals("科目二", text(row(rv, 0), R.id.subscribe_course_item_subject));
        assertEquals("科目二、科目三", text(row(rv, 1), R.id.subscribe_course_item_subject));
        // statusImage compares the drawable's source resource: expired_seal for a past lesson,
        // subscribe_no_tick for a bookable one not yet chosen.
        assertEquals(R.drawable.expired_seal, statusImage(row(rv, 0)));
        assertEquals(R.drawable.subscribe_no_tick, statusImage(row(rv, 1)));
        row(rv, 0).performClick();
        // Confirm with only the past lesson tapped starts nothing, so that lesson could not be
        // chosen.
        course.findViewById(R.id.subscribe_course_confirm).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        row(rv, 1).performClick();
        // Tapping a bookable lesson swaps its image to subscribe_tick.
        assertEquals(R.drawable.subscribe_tick, statusImage(row(rv, 1)));
        course.findViewById(R.id.subscribe_course_confirm).performClick();
        // A lesson with two subjects goes through SubscribeSelectActivity, which gets both in
        // SUBJECT_ALL, before the booking screen.
        Intent select = Robo.nextStarted(SubscribeSelectActivity.class);
        assertEquals("科目二、科目三", select.getStringExtra(SubscribeSelectActivity.Companion.getSUBJECT_ALL()));
        SubscribeSelectActivity picker = open(SubscribeSelectActivity.class, select);
        RadioButton third = picker.findViewById(R.id.subscribing_select_1);
        assertEquals("科目三", third.getText().toString());
        third.performClick();
        assertTrue(picker.isFinishing());
        // Robolectric does not pass a finished activity's result back on its own, so the picker's
        // result code and intent are handed to the course screen here; that result starts
        // SubscribingActivity with 科目三.
        shadowOf(course).receiveResult(select, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Intent subscribing = Robo.nextStarted(SubscribingActivity.class);
        assertEquals("科目三", subscribing.getStringExtra(SubscribingActivity.Companion.getSUBSCRIBE_SUBJECT()));

        // a lesson the coach cannot give shows why, and cannot be chosen
        SubscribeCourseActivity bySlot = open(SubscribeCourseActivity.class, courseIntent("", "4"));
        TabLayout slotDates = bySlot.findViewById(R.id.subscribe_course_date);
        slotDates.getTabAt(2).select();
        RecyclerView slotRv = bySlot.findViewById(R.id.subscribe_course_rv);
        Robo.waitFor("the 16:00 lessons in two days", () -> Robo.idleAndCheck(() -> count(slotRv) == 1, 300));
        // The place field carries the reason a lesson cannot be taken, here the coach's leave.
        assertEquals("教练请假", text(row(slotRv, 0), R.id.subscribe_course_item_place));
        // In a slot's list the time field holds the coach name and car type instead.
        assertEquals("李明 C1", text(row(slotRv, 0), R.id.subscribe_course_item_time));
        row(slotRv, 0).performClick();
        bySlot.findViewById(R.id.subscribe_course_confirm).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bookingHoldsTheSeatAndTheSuccessScreenLeadsOn() {
        logIn(SIGNED_UP_PHONE);
        SubscribeCourseActivity course = open(SubscribeCourseActivity.class, courseIntent("C001", ""));
        // The 08:00 lesson four days out has only 科目二, so confirm goes straight to
        // SubscribingActivity without the subject picker.
        Intent subscribing = chooseFirstLesson(course, 4);
        assertEquals("科目二", subscribing.getStringExtra(SubscribingActivity.Companion.getSUBSCRIBE_SUBJECT()));

        SubscribingActivity confirm = open(SubscribingActivity.class, subscribing);
        // The booking text starts with the coach's name on its own line.
        assertTrue(text(confirm.getWindow().getDecorView(), R.id.subscribing_content).startsWith("王建国\n"));
        confirm.findViewById(R.id.subscribing_post).performClick();
        Robo.waitFor("the booking", confirm::isFinishing);
        // Booking finishes the confirm screen and starts the success screen, which is opened here
        // by hand.
        BespeakSuccessActivity success = open(BespeakSuccessActivity.class, Robo.nextStarted(BespeakSuccessActivity.class));
        assertEquals("预约成功", text(success.getWindow().getDecorView(), R.id.bespeak_text));
        assertEquals("查看预约", text(success.getWindow().getDecorView(), R.id.bespeak_subscribe));
        success.findViewById(R.id.bespeak_subscribe).performClick();
        // the student's bookings (the Me tab's screen) list that day with this lesson, after the seed's days 1 and 3
        SelfReservationActivity bookings = open(SelfReservationActivity.class, Robo.nextStarted(SelfReservationActivity.class));
        RecyclerView days = bookings.findViewById(R.id.self_reservation_rv);
        String day4 = LocalDate.now().plusDays(4).toString();
        Robo.waitFor("the booked days", () -> Robo.idleAndCheck(() -> count(days) == 3, 300));
        // Row 2 is the new day, with one lesson on it.
        assertEquals(day4, text(row(days, 2), R.id.self_subscribe_item_date));
        assertEquals("1 节课", text(row(days, 2), R.id.self_subscribe_item_count));
        // Going back from the success screen also finishes the course screen that led to it.
        success.findViewById(R.id.bespeak_back).performClick();
        assertTrue(success.isFinishing());
        assertTrue("the slot screen closes", course.isFinishing());

        // the seat is held: the same lesson now says so, and booking it again is refused with the server's reason
        SubscribeCourseActivity again = open(SubscribeCourseActivity.class, courseIntent("C001", ""));
        // The same lesson four days out; chooseFirstLesson's result is ignored here, because only
        // the row text matters.
        chooseFirstLesson(again, 4);
        RecyclerView rv = again.findViewById(R.id.subscribe_course_rv);
        assertEquals("您已预约该时段", text(row(rv, 0), R.id.subscribe_course_item_place));
        // The earlier SubscribingActivity intent is reused, so the very same booking is sent a
        // second time.
        SubscribingActivity twice = open(SubscribingActivity.class, subscribing);
        twice.findViewById(R.id.subscribing_post).performClick();
        Robo.waitFor("the refusal", () -> "您已预约该时段".equals(ShadowToast.getTextOfLatestToast()));
        // A refused booking keeps the confirm screen open.
        assertFalse(twice.isFinishing());

        // cancelled from the student's bookings, the seat is free again
        Intent day = new Intent(RuntimeEnvironment.getApplication(), DateCoachActivity.class);
        // DateCoachActivity lists one day's booked lessons, chosen by QUERY_DATE in the ISO form
        // that LocalDate.toString gives.
        day.putExtra(DateCoachActivity.Companion.getQUERY_DATE(), day4);
        DateCoachActivity lessons = open(DateCoachActivity.class, day);
        RecyclerView lessonRv = lessons.findViewById(R.id.date_coach_rv);
        Robo.waitFor("the booked lesson", () -> Robo.idleAndCheck(() -> count(lessonRv) == 1, 300));
        row(lessonRv, 0).findViewById(R.id.reservation_item_cancel).performClick();
        // The dialog's cancel_btn is the button that carries the cancellation through, after which
        // the day screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        Robo.waitFor("the cancellation", lessons::isFinishing);
        SubscribeCourseActivity freed = open(SubscribeCourseActivity.class, courseIntent("C001", ""));
        chooseFirstLesson(freed, 4);
        RecyclerView freedRv = freed.findViewById(R.id.subscribe_course_rv);
        // The freed lesson shows no bookings again, with room for two.
        assertEquals("已约0人 还可约2人", text(row(freedRv, 0), R.id.subscribe_course_item_place));

        // a student who has not signed up is refused by the server too
        Robo.loggedIn();
        SubscribingActivity notSignedUp = open(SubscribingActivity.class, subscribing);
        notSignedUp.findViewById(R.id.subscribing_post).performClick();
        Robo.waitFor("the refusal", () -> "报名学员才能预约".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The date tab "days" from today, its 08:00 lesson (科目二 only), confirm: the SubscribingActivity intent. */
    private Intent chooseFirstLesson(SubscribeCourseActivity course, int days) {
        RecyclerView rv = course.findViewById(R.id.subscribe_course_rv);
        // Waits for the screen's first load, today's lessons, before choosing another date.
        Robo.waitFor("today's lessons", () -> Robo.idleAndCheck(() -> count(rv) > 0, 300));
        TabLayout dates = course.findViewById(R.id.subscribe_course_date);
        dates.getTabAt(days).select();
        // until that day's reply comes, the rows still show today's lessons
        String day = LocalDate.now().plusDays(days).toString();
        // Three checks, because the adapter's data and the bound rows change at different times:
        // two items, the first one dated the chosen day, and row 0 already drawn with 科目二.
        Robo.waitFor("that day's lessons", () -> Robo.idleAndCheck(() -> count(rv) == 2
                && day.equals(((SubscribeCourseAdapter) rv.getAdapter()).getData().get(0).getScheduledate())
                && text(row(rv, 0), R.id.subscribe_course_item_subject).equals("科目二"), 300));
        row(rv, 0).performClick();
        course.findViewById(R.id.subscribe_course_confirm).performClick();
        // Whatever confirm started, or null if it started nothing; reading it also removes it from
        // the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Logs in by SMS code on the login screen, as the student would. */
    private void logIn(String phone) {
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.login_photo)).setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        // The code is read back from the stub, which records each code it sends for a phone.
        Robo.waitFor("the login code", () -> Backend.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(Backend.lastCode(phone));
        // Lets queued main-thread work run before the login tap.
        Robo.idleFor(100);
        login.findViewById(R.id.login_btn).performClick();
        Robo.waitFor("the login", () -> !pref("token").isEmpty() && login.isFinishing());
        Robo.nextStarted(MainActivity.class);
        // the login screen's storage permission request
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    private static Intent courseIntent(String coachNum, String timeId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscribeCourseActivity.class);
        intent.putExtra(SubscribeCourseActivity.Companion.getCOACH_NUM(), coachNum);
        intent.putExtra(SubscribeCourseActivity.Companion.getID(), timeId);
        return intent;
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup takes the activity through create, start and resume until it is visible.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        opened.add(controller);
        if (cls == MainActivity.class) {
            // Only MainActivity needs its permission request dismissed after opening.
            Robo.dismissPermissionRequest();
        }
        return controller.get();
    }

    /** Scrolls the list to its end and drags it up past the footer, as a finger would. */
    private static void pushToLoadMore(SuperSwipeRefreshLayout swipe, RecyclerView rv) {
        // Scrolls to the last row and idles for a second so the list is at its end before the
        // drag.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Robo.idleFor(1000);
        long t = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        // The drag starts 10 pixels above the bottom, and each of the ten moves, 10 ms apart,
        // rises 60 pixels. With a height of 800 the finger goes from 790 to 190 and lifts there at
        // 120 ms.
        float y = swipe.getHeight() - 10f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    private static int count(RecyclerView rv) {
        // Zero while no adapter is set, so the waits can poll before the list is filled.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The bound view of row position (laid out on demand). */
    private static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // No holder means the row is not laid out; scrolling to it and idling binds it for the
            // second lookup.
            rv.scrollToPosition(position);
            Robo.idleFor(100);
            holder = rv.findViewHolderForAdapterPosition(position);
        }
        return holder.itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int statusImage(View row) {
        ImageView status = row.findViewById(R.id.subscribe_course_item_status);
        // The resource id the shadow recorded for the drawable, which the tests compare with
        // R.drawable ids.
        return shadowOf(status.getDrawable()).getCreatedFromResId();
    }

    private static String pref(String key) {
        return ConfigManager.getStringSharedPreferences(key, BaseApplication.getInstance());
    }
}
