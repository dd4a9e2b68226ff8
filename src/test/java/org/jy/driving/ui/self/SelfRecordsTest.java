/*
 * Drives the Me tab's record screens (my reviews, favourite schools, orders, study hours per
 * subject) against the seed backend through real activities and lists. Each test logs in a seed
 * student through SelfScreens.student before opening its screen, because the screens read the
 * token and user type when they load. SelfScreens.waitForRows and push are the shared way to wait
 * for a page and to ask for the next one. The last test spans two screens: the review posted from
 * the orders list must then head the reviews list.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.ui.self.SelfScreens.push;
import static org.jy.driving.ui.self.SelfScreens.row;
import static org.jy.driving.ui.self.SelfScreens.text;
import static org.jy.driving.ui.self.SelfScreens.waitForRows;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import org.jy.driving.R;
import org.jy.driving.ui.home.SchoolActivity;
import org.jy.driving.Robo;
import org.jy.driving.util.widget.RatingBarView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 1, 2 and 4 of the Me tab: my reviews, study hours per subject, orders and reviewing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SelfRecordsTest {

    /**
     * Paging is inferred from row counts: the first page fills 10 rows and the push adds one more,
     * so the signed-up student has 11 reviews, numbered 0011 down to 0001.
     */
    @Test
    public void reviewsLoadPageByPageNewestFirst() {
        // Student "2" is the one who has records; student "1" has none.
        SelfScreens.student("2");
        CommentActivity screen = Robo.open(CommentActivity.class, SelfScreens.intent(CommentActivity.class));
        RecyclerView list = screen.findViewById(R.id.comment_rv);
        // Newest first means the highest order number, 0011, is row 0.
        waitForRows("the first page of reviews", list, 10);
        assertEquals("订单号：0011", text(row(list, 0), R.id.comment_item_id));

        push(screen.findViewById(R.id.comment_swipe));
        // After the second page the count is 11, so row 10 is the single review on page two and
        // also the oldest, 0001.
        waitForRows("the second page shown", list, 11);
        assertEquals("订单号：0001", text(row(list, 10), R.id.comment_item_id));
        assertEquals("教练很耐心，讲解清楚。", text(row(list, 10), R.id.comment_item_content));
    }

    @Test
    public void favouriteSchoolsAreListedAndOpenTheSchool() {
        // Even the student who has not signed up has one favourite school.
        SelfScreens.student("1");
        LikeActivity screen = Robo.open(LikeActivity.class, SelfScreens.intent(LikeActivity.class));
        RecyclerView list = screen.findViewById(R.id.like_rv);
        waitForRows("the favourite school", list, 1);
        assertTrue(text(row(list, 0), R.id.home_item_name).contains("玄武湖"));
        row(list, 0).performClick();
        // Tapping a favourite starts SchoolActivity with the school's code in the "in_scode"
        // extra.
        assertEquals("32010002", Robo.nextStarted(SchoolActivity.class).getStringExtra("in_scode"));
    }

    @Test
    public void studentNotSignedUpIsSentToSignUp() {
        // Student "1" has no orders, so the screen shows the shared no-data prompt instead of a
        // list.
        SelfScreens.student("1");
        OrderActivity screen = Robo.open(OrderActivity.class, SelfScreens.intent(OrderActivity.class));
        View prompt = screen.findViewById(R.id.no_data_common);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertTrue(text(prompt, R.id.no_data_common_tv).endsWith("哦~赶快报名学车吧~"));
        // The prompt's button closes the orders screen, sending the student back to sign up,
        // rather than opening a screen of its own.
        Robo.click(screen.findViewById(R.id.no_data_common_button));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void studyHoursPerSubjectTab() {
        // The first tab (subject one) loads as soon as the screen opens and holds two rows.
        SelfScreens.student("2");
        CourseActivity screen = Robo.open(CourseActivity.class, SelfScreens.intent(CourseActivity.class));
        RecyclerView list = screen.findViewById(R.id.course_rv);
        waitForRows("subject one", list, 2);
        assertEquals("科目一理论培训", text(row(list, 0), R.id.course_item_project_name));
        assertEquals("已完成", text(row(list, 0), R.id.course_item_status));

        TabLayout tabs = screen.findViewById(R.id.course_bar);
        // Selecting tab 1 (subject two) reloads the same RecyclerView in place.
        tabs.getTabAt(1).select();
        // The row count alone cannot tell the two tabs apart, because both have two rows, so the
        // wait also checks row 0's project name.
        Robo.waitFor("subject two", () -> Robo.idleAndCheck(
                () -> list.getChildCount() == 2 && text(row(list, 0), R.id.course_item_project_name).equals("倒车入库"), 300));
        View reversing = row(list, 0);
        assertEquals("待完成", text(reversing, R.id.course_item_status));
        // A pending item lists its training times one per line, and a "more" control appears
        // beside them.
        assertEquals("2018-04-01 08:00:00\n2018-04-02 08:00:00", text(reversing, R.id.course_item_record_tv));
        assertEquals(View.VISIBLE, reversing.findViewById(R.id.course_item_record_more).getVisibility());
        // The second row of subject two has no training records, so its whole record block is
        // gone.
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.course_item_record).getVisibility());
    }

    @Test
    public void ordersPagedAndReviewingOneListsTheReview() {
        SelfScreens.student("2");
        OrderActivity orders = Robo.open(OrderActivity.class, SelfScreens.intent(OrderActivity.class));
        RecyclerView list = orders.findViewById(R.id.order_rv);
        waitForRows("the first page of orders", list, 10);
        // Ten orders fit on the first page; one push loads the remaining three.
        push(orders.findViewById(R.id.order_swipe));
        waitForRows("all 13 orders", list, 13);

        View newest = row(list, 0);
        assertEquals("订单号：0013", text(newest, R.id.order_item_id));
        // The newest order can still be reviewed, so its comment button shows.
        assertEquals(View.VISIBLE, newest.findViewById(R.id.order_item_comment).getVisibility());
        // Row 12 is the oldest of the 13 orders, and it shows the finish control instead.
        assertEquals(View.VISIBLE, row(list, 12).findViewById(R.id.order_item_finish).getVisibility());
        Robo.click(newest.findViewById(R.id.order_item_comment));
        // nextStarted both checks which activity was started and hands back its intent, which is
        // reused to open the review screen.
        Intent review = Robo.nextStarted(SubmitCommentActivity.class);

        SubmitCommentActivity submit = Robo.open(SubmitCommentActivity.class, review);
        // The coach's name is looked up after the screen opens, so the test waits for it before
        // interacting.
        Robo.waitFor("the order's coach", () -> text(submit.getWindow().getDecorView(), R.id.reservation_item_name).equals("赵教练"));
        RatingBarView stars = submit.findViewById(R.id.self_submit_star);
        // Child 3 is the fourth star, which gives the rating of 4 checked on the reviews list
        // below.
        Robo.click(stars.getChildAt(3));
        ((EditText) submit.findViewById(R.id.submit_tv)).setText("模拟考试讲得透彻");
        Robo.click(submit.findViewById(R.id.submit_button));
        // The screen finishes only after the post succeeds, so finishing marks the review as saved
        // on the backend.
        Robo.waitFor("the review posted", submit::isFinishing);

        CommentActivity reviews = Robo.open(CommentActivity.class, SelfScreens.intent(CommentActivity.class));
        RecyclerView reviewList = reviews.findViewById(R.id.comment_rv);
        // A fresh reviews screen reloads from the backend; its first page is again 10 rows, with
        // the new review for order 0013 on top.
        waitForRows("the reviews", reviewList, 10);
        View mine = row(reviewList, 0);
        assertEquals("订单号：0013", text(mine, R.id.comment_item_id));
        assertEquals("模拟考试讲得透彻", text(mine, R.id.comment_item_content));
        assertEquals(4f, ((RatingBar) mine.findViewById(R.id.comment_item_star)).getRating(), 0f);
    }
}
