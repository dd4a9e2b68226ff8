/*
 * Exercises SchoolActivity against the stub backend. The first test loads school 32010001 and
 * checks its price, scores, hot tags, paged comments, class types, coaches, introduction and
 * places tabs, the intents to the map, coach screens and dialer, and a favourite that survives
 * reopening. The second walks the review flow: the login and student-type gates, the tag list in
 * SchoolSubmitActivity with its own-tag dialog and limits, sending, and handing the result back so
 * the comments reload with the new review first. Every school screen is opened through open, which
 * records its controller so closeSchoolScreens can destroy it after the test.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.ui.main.LoginActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A school's page (and from it its maps), and reviewing it. */
@RunWith(RobolectricTestRunner.class)
public class SchoolTest {
    /**
     * Controllers of the SchoolActivity screens opened in the current test, in opening order;
     * JUnit makes a new instance for each test, so the list starts empty every time.
     */
    private final List<ActivityController<SchoolActivity>> schoolScreens = new ArrayList<>();

    @Before
    public void backend() {
        Robo.backend();
        Tap.ready();
    }

    @Test
    public void schoolPageWithItsTagsCommentsClassesCoachesAndPlaces() {
        Robo.loggedIn();
        // Granted up front so the tel button can start the ACTION_CALL intent checked at the end
        // of this test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // open returns only once the name and at least one hot tag are bound, so the header views
        // can be read straight away.
        SchoolActivity school = open("32010001");
        assertEquals("¥3980", text(school, R.id.school_price));
        assertEquals("4.6", text(school, R.id.school_over_all));
        assertEquals("92.0", text(school, R.id.school_score));
        FlexboxLayout tags = school.findViewById(R.id.school_tags);
        // Five hot tags, each chip showing the tag name followed by its count in parentheses.
        assertEquals(5, tags.getChildCount());
        assertEquals("收费透明(6)", ((TextView) tags.getChildAt(0)).getText().toString());
        RecyclerView comments = school.findViewById(R.id.school_comments);
        // The first page holds 10 comments. Pushing past the end of the list loads the next page
        // and brings the total to 12, so the second page has only 2.
        Robo.waitFor("the first comments", () -> Robo.idleAndCheck(() -> count(comments) == 10, 50));
        Swipe.push((SuperSwipeRefreshLayout) school.findViewById(R.id.school_swipe));
        Robo.waitFor("more comments", () -> count(comments) == 12);

        assertEquals(2, count(school.findViewById(R.id.school_class_types)));
        // The list is asserted to hold 2 rows, while the button label reports 3 class types.
        assertEquals("3个班型", text(school, R.id.school_class_btn_num));
        RecyclerView coaches = school.findViewById(R.id.school_coachs);
        assertEquals(2, count(coaches));
        Tap.on(school.findViewById(R.id.school_coach_btn));
        // The coaches button passes the school code under in_scode, the same key open uses to
        // start this screen.
        assertEquals("32010001", Robo.nextStarted(CoachListActivity.class).getStringExtra("in_scode"));
        // Row 1 is the second coach, and its number, C32010002, is what the detail screen
        // receives.
        coaches.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("C32010002", Robo.nextStarted(CoachDetailActivity.class).getStringExtra("coach_num"));

        TabLayout tabs = school.findViewById(R.id.school_type_tab);
        // Tab 1 shows the introduction, whose paragraphs begin with an indent of eight spaces.
        tabs.getTabAt(1).select();
        assertTrue(school.findViewById(R.id.school_introduce_type).isShown());
        assertTrue(text(school, R.id.school_introduce_type).startsWith("        钟山驾校成立于2005年。\n        拥有"));
        tabs.getTabAt(2).select();
        RecyclerView places = school.findViewById(R.id.school_train_type);
        // Gives the places list time to bind; findViewHolderForAdapterPosition returns null until
        // the row is laid out.
        Robo.idleFor(50);
        places.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A place row and the address button both open MapActivity. They are checked through
        // different extras: name and latitude for the row, address and longitude for the button.
        Intent place = Robo.nextStarted(MapActivity.class);
        assertEquals("钟山训练场", place.getStringExtra("school_name"));
        assertEquals(32.01f, place.getFloatExtra("latitude", 0), 1e-4f);
        Tap.on(school.findViewById(R.id.school_address_btn));
        place = Robo.nextStarted(MapActivity.class);
        assertEquals("南京市玄武区钟山路10号", place.getStringExtra("school_address"));
        assertEquals(118.70f, place.getFloatExtra("longitude", 0), 1e-4f);

        ImageView collected = school.findViewById(R.id.school_collected);
        // getCreatedFromResId tells which drawable the star shows; it starts as collect_off.
        assertEquals(R.drawable.collect_off, shadowOf(collected.getDrawable()).getCreatedFromResId());
        collected.performClick();
        Robo.waitFor("the favourite", () -> shadowOf(collected.getDrawable()).getCreatedFromResId() == R.drawable.collect_on);
        // A second screen for the same school loads the favourite state again, so collect_on here
        // means the favourite was kept and not only redrawn.
        ImageView kept = open("32010001").findViewById(R.id.school_collected);
        assertEquals(R.drawable.collect_on, shadowOf(kept.getDrawable()).getCreatedFromResId());

        Tap.on(school.findViewById(R.id.school_tel));
        Intent call = shadowOf(school).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number is dialled directly with ACTION_CALL, which is why CALL_PHONE was granted at
        // the start.
        assertEquals("tel:025-83000000", call.getDataString());
    }

    @Test
    public void reviewWithTagsThenTheCommentsReload() {
        // Opened without logging in, so the first tap on the comment button must lead to login.
        SchoolActivity school = open("32010001");
        RecyclerView comments = school.findViewById(R.id.school_comments);
        // Both comment pages are loaded first, so the reload after the review can be seen dropping
        // the list from 12 back to one page of 10.
        Robo.waitFor("the first comments", () -> Robo.idleAndCheck(() -> count(comments) == 10, 50));
        Swipe.push((SuperSwipeRefreshLayout) school.findViewById(R.id.school_swipe));
        Robo.waitFor("more comments", () -> count(comments) == 12);
        Tap.on(school.findViewById(R.id.school_comment_btn));
        Robo.nextStarted(LoginActivity.class);
        // user_type is changed between taps and the outcome follows it: 1 is refused with the
        // students-only toast, while 2 together with a login is let through.
        ConfigManager.setStringSharedPreferences("user_type", "1", BaseApplication.getInstance());
        Tap.on(school.findViewById(R.id.school_comment_btn));
        assertEquals("只有正式学员才可以点评哦~", ShadowToast.getTextOfLatestToast());
        ConfigManager.setStringSharedPreferences("user_type", "2", BaseApplication.getInstance());
        Robo.loggedIn();

        Tap.on(school.findViewById(R.id.school_comment_btn));
        // The review screen is started for a result; its request is kept so the result can be
        // handed back to the school screen later.
        ShadowActivity.IntentForResult review = shadowOf(school).getNextStartedActivityForResult();
        SchoolSubmitActivity submit = Robo.open(SchoolSubmitActivity.class, review.intent);
        RecyclerView tags = submit.findViewById(R.id.school_tags_rv);
        // Six rows: the offered tags, followed by a last row that opens the own-tag dialog, the
        // row addTag clicks.
        Robo.waitFor("the tags", () -> Robo.idleAndCheck(() -> tags.getChildCount() == 6, 50));
        assertEquals("环境好", ((TextView) tags.getChildAt(0)).getText().toString());
        tags.getChildAt(0).performClick();
        // Seven characters is one over the six-character limit, so the dialog stays up and is
        // cancelled by hand before the next add.
        addTag(submit, "这个标签太长了");
        assertEquals("标签长度不可以为空或超过6个字符", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        addTag(submit, "练车多");
        addTag(submit, "考试快");
        Robo.waitFor("two own tags", () -> Robo.idleAndCheck(() -> tags.getChildCount() == 8, 50));
        // Child 7 is the add row again; with two own tags already added it only shows the limit
        // toast.
        tags.getChildAt(7).performClick();
        assertEquals("最多只能添加2个自定义标签", ShadowToast.getTextOfLatestToast());

        // Submitting without a rating or text is refused; the five stars and the text set next let
        // the second submit through.
        submit.findViewById(R.id.submit_button).performClick();
        assertEquals("提示用户内容不能为空", ShadowToast.getTextOfLatestToast());
        ((RatingBar) submit.findViewById(R.id.submit_star)).setRating(5);
        ((EditText) submit.findViewById(R.id.submit_tv)).setText("教练认真负责");
        submit.findViewById(R.id.submit_button).performClick();
        Robo.waitFor("the review sent", submit::isFinishing);
        assertEquals("评论发送成功", ShadowToast.getTextOfLatestToast());

        // Robolectric does not carry results between activities on its own, so the result code and
        // intent of the submit screen are passed to the school screen here.
        shadowOf(school).receiveResult(review.intent, shadowOf(submit).getResultCode(), shadowOf(submit).getResultIntent());
        // The reload leaves one page of 10, down from 12, with the new review at position 0.
        Robo.waitFor("the new comment on top", () -> Robo.idleAndCheck(() -> count(comments) == 10
                && comments.findViewHolderForAdapterPosition(0) != null
                && "教练认真负责".equals(((TextView) comments.findViewHolderForAdapterPosition(0).itemView
                        .findViewById(R.id.comment_item_content)).getText().toString()), 50));
        View top = comments.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张三", ((TextView) top.findViewById(R.id.comment_item_id)).getText().toString());
        assertEquals(5f, ((RatingBar) top.findViewById(R.id.comment_item_star)).getRating(), 0f);
        // The tag chosen in the review now leads the hot tags of a freshly opened screen, with a
        // count of 6.
        FlexboxLayout hot = open("32010001").findViewById(R.id.school_tags);
        assertEquals("环境好(6)", ((TextView) hot.getChildAt(0)).getText().toString());
    }

    /**
     * Opens the own-tag dialog from the last row of the tag list, types the name and confirms; the
     * caller asserts whether the tag was accepted.
     */
    private static void addTag(SchoolSubmitActivity submit, String name) {
        RecyclerView tags = submit.findViewById(R.id.school_tags_rv);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edit)).setText(name);
        dialog.findViewById(R.id.ok_btn).performClick();
    }

    /** The school screen stays subscribed to the app's events until it is destroyed. */
    @After
    public void closeSchoolScreens() {
        for (ActivityController<SchoolActivity> screen : schoolScreens) {
            // Each screen is paused, stopped and destroyed in lifecycle order, since setup took it
            // all the way to resumed.
            screen.pause().stop().destroy();
        }
    }

    /**
     * Runs a full setup of SchoolActivity for a school code, records the controller for closing,
     * and waits until the name and at least one hot tag are bound. The same code may be opened
     * more than once to read saved state back fresh.
     */
    private SchoolActivity open(String inscode) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SchoolActivity.class).putExtra("in_scode", inscode);
        ActivityController<SchoolActivity> screen = Robolectric.buildActivity(SchoolActivity.class, start).setup();
        schoolScreens.add(screen);
        SchoolActivity school = screen.get();
        Robo.waitFor("the school", () -> Robo.idleAndCheck(() -> text(school, R.id.school_name).length() > 0
                && ((FlexboxLayout) school.findViewById(R.id.school_tags)).getChildCount() > 0, 50));
        return school;
    }

    private static String text(SchoolActivity school, int id) {
        return ((TextView) school.findViewById(id)).getText().toString();
    }

    private static int count(RecyclerView rv) {
        // A list with no adapter yet counts as 0 items, so wait conditions can poll before the
        // first load.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }
}
