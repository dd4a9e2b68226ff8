/*
 * Takes the mock exam from the 学车 tab through VirtualActivity, AnswerActivity and ScoreActivity
 * for subjects four and one. examScreen opens the exam intro from a grid and checks the subject it
 * was asked for, and startPaper starts the timed paper. answer looks up each shown question in the
 * local question database to pick the right or a wrong answer. Time runs only as the main looper
 * is idled, so the countdown and the time limit are driven by Robo.idleFor.
 */
package org.jy.driving.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.sqlite.DBManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

/** The mock exam from the 学车 tab to the score page. */
@RunWith(RobolectricTestRunner.class)
// the exam screens read the clock (System.currentTimeMillis) that idling the main looper moves on
@Config(qualifiers = "w360dp-h720dp", instrumentedPackages = "org.jy.driving.ui.train")
public class ExamTest {
    /**
     * The mock exam is taken while logged in.
     */
    @Before
    public void backend() {
        Robo.backend();
        Robo.loggedIn();
    }

    /** Opens the mock exam of a grid (train_rv_1 or train_rv_4), checks how it was asked for, starts the paper. */
    private static VirtualActivity examScreen(int grid, int subject) {
        MainActivity main = Train.tab();
        // Grid position 3 is the mock exam entry; it is started for a result with request code 1
        // and a subject extra.
        Train.tap((RecyclerView) main.findViewById(grid), 3);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        assertEquals(subject, asked.intent.getIntExtra("subject_tag", 0));
        return Robolectric.buildActivity(VirtualActivity.class, asked.intent).setup().get();
    }

    private static AnswerActivity startPaper(VirtualActivity virtual) {
        Train.click(virtual.findViewById(R.id.virtual_start));
        AnswerActivity paper = Train.follow(AnswerActivity.class);
        assertEquals("模拟考试", Train.text(paper, R.id.title));
        // An exam paper shows the submit button on the right and hides the clear-records control
        // that practice has.
        assertEquals(View.VISIBLE, paper.findViewById(R.id.right_btn).getVisibility());
        assertEquals(View.GONE, paper.findViewById(R.id.answer_mid_clear).getVisibility());
        return paper;
    }

    /** Answers page i of a subject 4 paper: right, or wrong when asked to. */
    private static void answer(AnswerActivity paper, int i, boolean right) {
        View page = Train.page(paper, i);
        String topic = Train.text(page, R.id.answer_item_topic).trim();
        // The topic reads like "n、stem", so everything after the first 、 is the stem that is
        // stored in the database.
        String stem = topic.substring(topic.indexOf('、') + 1);
        Cursor row = DBManager.getInstance().getDBHelper().getReadableDatabase().rawQuery(
                "SELECT answer_view, optionType FROM question WHERE subject = 4 AND question = ?", new String[]{stem});
        // The stem must match exactly one subject 4 question, otherwise the test fails naming it.
        assertTrue(stem, row.moveToFirst());
        String da = row.getString(0);
        // optionType 2 marks a multiple choice question.
        boolean multiple = row.getInt(1) == 2;
        row.close();
        // For a wrong answer, the letters of the right answer are removed from "ABCD" and the
        // first one left is taken; a multiple choice question also gets the first right letter so
        // that two are picked. Right answer "ABD" gives "C" plus "A", so the picks are "CA"; right
        // answer "B" gives "A".
        String picks = right ? da : ("ABCD".replaceAll("[" + da + "]", "").substring(0, 1) + (multiple ? da.substring(0, 1) : ""));
        for (char letter : picks.toCharArray()) {
            // Letters map to option positions 0 to 3.
            Train.pick(page, letter - 'A');
        }
        // Multiple choice is graded only when its submit button is tapped.
        if (multiple) {
            Train.click(page.findViewById(R.id.answer_item_submit));
        }
    }

    @Test
    public void subjectFourPaperIsScoredReviewedAndRetaken() {
        VirtualActivity virtual = examScreen(R.id.train_rv_4, 4);
        assertEquals("科目四\n50题\n45分钟\n满分100分，90分及格", Train.text(virtual, R.id.virtual_content));
        AnswerActivity paper = startPaper(virtual);
        assertEquals("/50", Train.text(paper, R.id.answer_top_tv_total));
        Robo.idleFor(1000);
        // One idled second takes the 45 minute clock to 44:59.
        assertEquals("44:59", Train.text(paper, R.id.right_time_tv));

        // leaving asks first; "留下" stays
        Train.click(paper.findViewById(R.id.title_bar_left));
        assertEquals("您已经回答了0道题，确认提前离开吗？", Train.dialogTip());
        Train.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        assertFalse(paper.isFinishing());

        for (int i = 0; i < 50; i++) {
            // The first five questions are answered wrong and the remaining 45 right.
            answer(paper, i, i >= 5);
        }
        assertEquals("45", Train.text(paper, R.id.answer_top_right));
        Train.click(paper.findViewById(R.id.right_submit));
        assertEquals("确认提前交卷吗？", Train.dialogTip());
        // The left button of the dialog is the one that submits.
        Train.dialogLeft();
        Robo.idleFor(100);
        assertTrue(paper.isFinishing());

        ScoreActivity score = Train.follow(ScoreActivity.class);
        // Fifty questions worth 100 points make 2 points each, so 45 right gives 90, which reaches
        // the pass mark and earns the pass stamp.
        assertEquals("90分", Train.text(score, R.id.score_tv));
        ImageView stamp = score.findViewById(R.id.score_stamp);
        assertEquals(R.drawable.stamp_pass, shadowOf(stamp.getDrawable()).getCreatedFromResId());
        assertTrue(Train.text(score, R.id.score_content).startsWith("游客学员\n小车\n科目四\n"));

        Train.click(score.findViewById(R.id.score_wrong));
        AnswerActivity wrong = Train.follow(AnswerActivity.class);
        // The wrong-answer review holds only the five questions answered wrong.
        assertEquals("/5", Train.text(wrong, R.id.answer_top_tv_total));
        assertEquals("5", Train.text(wrong, R.id.answer_top_wrong));

        Train.click(score.findViewById(R.id.score_back));
        AnswerActivity review = Train.follow(AnswerActivity.class);
        assertEquals("/50", Train.text(review, R.id.answer_top_tv_total));
        // In the full review, picks on page 0 change nothing: both counts stay 45 and 5.
        Train.pick(Train.page(review, 0), 0);
        Train.pick(Train.page(review, 0), 1);
        assertEquals("45", Train.text(review, R.id.answer_top_right));
        assertEquals("5", Train.text(review, R.id.answer_top_wrong));

        Train.click(score.findViewById(R.id.score_repeat));
        // Retaking starts the exam again for the same subject and closes the score page.
        assertEquals(4, shadowOf(score).getNextStartedActivityForResult().intent.getIntExtra("subject_tag", 0));
        assertTrue(score.isFinishing());

        // back on the exam screen, leaving hands the start time (in seconds) to the caller
        Train.click(virtual.findViewById(R.id.back_btn));
        assertEquals(Activity.RESULT_OK, shadowOf(virtual).getResultCode());
        String startTime = shadowOf(virtual).getResultIntent().getStringExtra("mStartTime");
        long now = ShadowSystem.currentTimeMillis() / 1000;
        // The start time is in seconds and must fall within the minute before now on the shadow
        // clock.
        assertTrue(startTime, Long.parseLong(startTime) <= now && Long.parseLong(startTime) >= now - 60);
        assertTrue(virtual.isFinishing());
    }

    @Test
    public void subjectOnePaperEndsWhenTheTimeIsUp() {
        AnswerActivity paper = startPaper(examScreen(R.id.train_rv_1, 1));
        assertEquals("/100", Train.text(paper, R.id.answer_top_tv_total));
        // With no time idled yet, the clock still shows the full 45:00.
        assertEquals("45:00", Train.text(paper, R.id.right_time_tv));
        Train.click(paper.findViewById(R.id.right_submit));
        // Submitting early warns how many questions are still unanswered; ok_btn keeps the student
        // on the paper.
        assertEquals("您还有100道题未答，确认提前交卷吗？", Train.dialogTip());
        Train.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn));
        // Idles until 5 seconds before the 45 minute limit (2,695,000 ms); the paper must still be
        // open.
        Robo.idleFor(45 * 60 * 1000 - 5000);
        assertFalse(paper.isFinishing());
        // Ten more seconds pass the limit, and the paper submits itself.
        Robo.idleFor(10000);
        assertTrue(paper.isFinishing());

        ScoreActivity score = Train.follow(ScoreActivity.class);
        assertEquals("0分", Train.text(score, R.id.score_tv));
        // A score of 0 is below the pass mark, so no stamp is set.
        assertNull(((ImageView) score.findViewById(R.id.score_stamp)).getDrawable());
        assertTrue(Train.text(score, R.id.score_content).contains("\n科目一\n"));
        Train.click(score.findViewById(R.id.score_wrong));
        // Unanswered questions do not count as wrong, so there is nothing to review and a toast
        // says so.
        assertEquals("您没有错题可以查询", ShadowToast.getTextOfLatestToast());
        Train.click(score.findViewById(R.id.score_repeat));
        Intent retake = shadowOf(score).getNextStartedActivityForResult().intent;
        assertEquals(1, retake.getIntExtra("subject_tag", 0));
    }
}
