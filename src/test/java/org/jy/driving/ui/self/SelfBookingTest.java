/*
 * Robolectric tests of lesson bookings: the list of booked days with hour totals, one day's
 * lessons, calling the coach, cancelling, and writing then viewing a review. The class-wide 2000dp
 * height qualifier applies to all three tests. Dates come from day(offset), relative to today, so
 * assertions hold on any run date. The lesson screen is opened either from a day row or straight
 * from dayIntent, which sets the same extras; after a cancel or a review the screen finishes with
 * DateCoachActivity's show-date result code, and reopening it shows the change.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.ui.self.SelfScreens.row;
import static org.jy.driving.ui.self.SelfScreens.text;
import static org.jy.driving.ui.self.SelfScreens.waitForRows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.LocalDate;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.util.widget.RatingBarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

/** Lesson bookings by day, cancelling one, calling the coach, reviewing a lesson and viewing a review. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelfBookingTest {

    /**
     * Today plus offset days in LocalDate's ISO form (year-month-day); a negative offset gives a
     * past day.
     */
    private static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    @Test
    public void upcomingDayCancelAfterConfirmAndCallTheCoach() {
        SelfScreens.student("2");
        SelfReservationActivity bookings = Robo.open(SelfReservationActivity.class, SelfScreens.intent(SelfReservationActivity.class));
        RecyclerView days = bookings.findViewById(R.id.self_reservation_rv);
        // Two booked days are expected before any row is read.
        waitForRows("the booked days", days, 2);
        Robo.waitFor("the hours", () -> text(bookings.getWindow().getDecorView(), R.id.self_reservation_subject2).length() > 0);
        assertEquals("16小时\n2小时\n14小时", text(bookings.getWindow().getDecorView(), R.id.self_reservation_subject2));
        // each value stands beside its label: 16小时 on the line of 要求学时, the label's second line
        TextView hours = bookings.findViewById(R.id.self_reservation_subject2);
        // The labels TextView is the first child of the hours view's parent. Both positions are
        // measured from that shared parent: the label's second line baseline is its top plus its
        // top padding plus that line's baseline, and the hours view's first baseline is its top
        // plus getBaseline. Equal values mean the first value sits on the same line as the second
        // label.
        TextView labels = (TextView) ((ViewGroup) hours.getParent()).getChildAt(0);
        assertEquals(labels.getTop() + labels.getTotalPaddingTop() + labels.getLayout().getLineBaseline(1),
                hours.getTop() + hours.getBaseline());
        assertEquals("您已爽约1次，爽约3次将暂停约课", text(bookings.getWindow().getDecorView(), R.id.self_reservation_tips_tv));
        assertEquals(day(1), text(row(days, 0), R.id.self_subscribe_item_date));
        assertEquals("2 节课", text(row(days, 1), R.id.self_subscribe_item_count));

        // Row 1 is the day with two lessons; its tap starts DateCoachActivity for a result.
        Robo.click(row(days, 1));
        ShadowActivity.IntentForResult opened = shadowOf(bookings).getNextStartedActivityForResult();
        assertEquals(DateCoachActivity.class.getName(), opened.intent.getComponent().getClassName());
        DateCoachActivity lessons = Robo.open(DateCoachActivity.class, opened.intent);
        RecyclerView list = lessons.findViewById(R.id.date_coach_rv);
        waitForRows("the day's lessons", list, 2);
        View first = row(list, 0);
        assertEquals(day(3) + " 08:00-10:00\n科目二", text(first, R.id.reservation_item_course));

        // CALL_PHONE is granted first so the phone button can start the ACTION_CALL intent checked
        // below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        Robo.click(first.findViewById(R.id.reservation_item_tel));
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000011", call.getData().toString());

        assertEquals("取消", text(first, R.id.reservation_item_cancel));
        Robo.click(first.findViewById(R.id.reservation_item_cancel));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否取消预约？", text(confirm.getWindow().getDecorView(), R.id.dialog_tip));
        // Confirming the dialog cancels the booking, and the lesson screen then finishes.
        Robo.click(confirm.findViewById(R.id.cancel_btn));
        Robo.waitFor("the booking cancelled", lessons::isFinishing);
        // The lesson screen returns the show-date code, the same code the review screen returns
        // after posting.
        assertEquals(DateCoachActivity.Companion.getShowDateCode(), shadowOf(lessons).getResultCode());

        // Reopening with the same intent reloads that day, where only the 10:00-12:00 lesson is
        // left.
        DateCoachActivity after = Robo.open(DateCoachActivity.class, opened.intent);
        RecyclerView left = after.findViewById(R.id.date_coach_rv);
        waitForRows("the lesson left", left, 1);
        assertEquals(day(3) + " 10:00-12:00\n科目二", text(row(left, 0), R.id.reservation_item_course));
    }

    @Test
    public void lessonTooSoonHasNoCancel() {
        SelfScreens.student("2");
        // A lesson tomorrow, opened with class status 0.
        DateCoachActivity lessons = Robo.open(DateCoachActivity.class, dayIntent(1, 0));
        RecyclerView list = lessons.findViewById(R.id.date_coach_rv);
        waitForRows("tomorrow's lesson", list, 1);
        // The whole action bar, not just its cancel button, is hidden for this lesson.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reservation_item_bar).getVisibility());
    }

    @Test
    public void reviewAnAttendedLessonThenViewIt() {
        SelfScreens.student("2");
        // Two days ago with class status 1: row 0 is already reviewed and row 1 is not, so the
        // same button reads 查看点评 or 点评.
        DateCoachActivity lessons = Robo.open(DateCoachActivity.class, dayIntent(-2, 1));
        RecyclerView list = lessons.findViewById(R.id.date_coach_rv);
        waitForRows("the lessons of that day", list, 2);
        assertEquals("查看点评", text(row(list, 0), R.id.reservation_item_cancel));
        assertEquals("点评", text(row(list, 1), R.id.reservation_item_cancel));

        Robo.click(row(list, 1).findViewById(R.id.reservation_item_cancel));
        Intent write = shadowOf(lessons).getNextStartedActivityForResult().intent;
        CoachCommentActivity review = Robo.open(CoachCommentActivity.class, write);
        Robo.waitFor("the lesson's coach", () -> text(review.getWindow().getDecorView(), R.id.reservation_item_name).equals("李教练"));
        // Child 4 of the rating bar is the fifth star.
        Robo.click(((RatingBarView) review.findViewById(R.id.self_submit_star)).getChildAt(4));
        Robo.click(review.findViewById(R.id.submit_button));
        Robo.waitFor("the review posted", review::isFinishing);
        assertEquals(DateCoachActivity.Companion.getShowDateCode(), shadowOf(review).getResultCode());

        DateCoachActivity again = Robo.open(DateCoachActivity.class, dayIntent(-2, 1));
        RecyclerView reviewed = again.findViewById(R.id.date_coach_rv);
        // Both rows must be rebound with the reviewed label before the second one is opened.
        Robo.waitFor("both reviewed", () -> Robo.idleAndCheck(() -> reviewed.getChildCount() == 2
                && text(row(reviewed, 1), R.id.reservation_item_cancel).equals("查看点评"), 300));
        Robo.click(row(reviewed, 1).findViewById(R.id.reservation_item_cancel));
        SelfCoachCommentActivity view = Robo.open(SelfCoachCommentActivity.class, Robo.nextStarted(SelfCoachCommentActivity.class));
        View page = view.getWindow().getDecorView();
        Robo.waitFor("the review", () -> text(page, R.id.self_comment_name).equals("李教练"));
        assertEquals("教练服务态度好，教学认真，对待学员有耐心~", text(page, R.id.self_comment_content));
        // The description begins with the subject and the lesson's date and time on separate
        // lines.
        assertTrue(text(page, R.id.self_comment_des).startsWith("科目三\n" + day(-2) + " 14:00-16:00"));
    }

    /**
     * Builds the intent that opens the lesson screen for one day, setting the query-date and
     * class-status extras directly so a test can skip the booking list.
     */
    private static Intent dayIntent(int offset, int classStatus) {
        Intent intent = SelfScreens.intent(DateCoachActivity.class);
        intent.putExtra(DateCoachActivity.Companion.getQUERY_DATE(), day(offset));
        intent.putExtra(DateCoachActivity.Companion.getCLASS_STATUS(), classStatus);
        return intent;
    }
}
