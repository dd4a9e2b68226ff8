/*
 * Practises on the local question bank through the 学车 tab and AnswerActivity: subject one in
 * order, random subject four, a topic chosen in SpecialActivity, and multiple choice grading.
 * Picks, the answer card and the pager are driven through Train helpers, while the counters at the
 * top and middle show how each pick was graded. Auto-next moves on after a right answer only once
 * the looper has idled.
 */
package org.jy.driving.ui.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.adapter.SpecialAdapter;
import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SpecialModule;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Practice on the local question bank: in order, by topic, and the grading rules. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class PracticeTest {
    @Before
    public void backend() {
        // Practice needs no login, only the seed backend.
        Robo.backend();
    }

    @Test
    public void subjectOneInOrder() {
        // Grid position 0 is practice in order.
        Train.tap((RecyclerView) Train.tab().findViewById(R.id.train_rv_1), 0);
        AnswerActivity answer = Train.follow(AnswerActivity.class);
        assertEquals("顺序练习", Train.text(answer, R.id.title));
        assertEquals("/100", Train.text(answer, R.id.answer_top_tv_total));

        View first = Train.page(answer, 0);
        assertEquals("判断", Train.text(first, R.id.answer_item_topic_tag));
        // The topic text ends with the numbered stem, so only its end is compared.
        assertTrue(Train.text(first, R.id.answer_item_topic).endsWith("1、驾驶机动车在道路上行驶，应当随身携带机动车驾驶证。"));
        // For a true/false question, option 1 is the "wrong" choice.
        assertEquals("错误", Train.text(((RecyclerView) first.findViewById(R.id.answer_item_option)).getChildAt(1), R.id.item_item_option_tv));
        assertEquals(View.GONE, first.findViewById(R.id.answer_item_analysis).getVisibility());
        // a wrong pick: counted, marked red on the answer card, the explanation shows
        Train.pick(first, 1);
        assertEquals("1", Train.text(answer, R.id.answer_top_wrong));
        assertEquals(View.VISIBLE, first.findViewById(R.id.answer_item_analysis).getVisibility());
        RecyclerView card = answer.findViewById(R.id.answer_rv);
        // Tapping cell 1 of the answer card jumps to question 2 and lays out the card, so cell 0
        // can then be read for its colour.
        Train.tap(card, 1);
        TextView cell = card.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_item_answer);
        assertEquals(ContextCompat.getColor(answer, R.color.answer_wrong), cell.getCurrentTextColor());
        // an answered question takes no more picks
        Train.pick(first, 0);
        assertEquals("0", Train.text(answer, R.id.answer_top_right));

        // the card's cell 2 opened question 2; a right answer moves on by itself
        ViewPager pager = answer.findViewById(R.id.answer_view_pager);
        assertEquals(1, pager.getCurrentItem());
        Train.pick(Train.page(answer, 1), 0);
        // The middle counter follows the right answers, just as the top counter does.
        assertEquals("1", Train.text(answer, R.id.answer_mid_right));
        Robo.idleFor(300);
        // The pager moves to index 2 after a 300 ms idle; the counter shows it one-based, as 3.
        assertEquals(2, pager.getCurrentItem());
        assertEquals("3", Train.text(answer, R.id.answer_top_tv_current));
        // auto-next off: a right answer stays on its question
        Train.click(answer.findViewById(R.id.answer_top_auto_bt));
        Train.pick(Train.page(answer, 2), 0);
        Robo.idleFor(300);
        // With auto-next turned off, a right answer on question 3 leaves the pager at index 2.
        assertEquals(2, pager.getCurrentItem());

        // clearing the records asks first, then starts over
        Train.click(answer.findViewById(R.id.answer_mid_clear));
        assertEquals("确定清空记录并重新开始吗？", Train.dialogTip());
        // The left dialog button confirms: both counters reset and the pager goes back to the
        // first question.
        Train.dialogLeft();
        assertEquals("0", Train.text(answer, R.id.answer_top_right));
        assertEquals("0", Train.text(answer, R.id.answer_top_wrong));
        assertEquals(0, pager.getCurrentItem());
        Train.pick(Train.page(answer, 0), 0);
        assertEquals("1", Train.text(answer, R.id.answer_top_right));
        // the last questions of subject 1 come with a picture
        View sign = Train.page(answer, 99);
        assertEquals("单选", Train.text(sign, R.id.answer_item_topic_tag));
        assertEquals(View.VISIBLE, sign.findViewById(R.id.answer_item_img).getVisibility());
    }

    @Test
    public void randomPracticeTakesTheWholeSubject() {
        // Grid position 1 is random practice, and it covers all 50 subject four questions.
        Train.tap((RecyclerView) Train.tab().findViewById(R.id.train_rv_4), 1);
        AnswerActivity answer = Train.follow(AnswerActivity.class);
        assertEquals("随机练习", Train.text(answer, R.id.title));
        assertEquals("/50", Train.text(answer, R.id.answer_top_tv_total));
    }

    @Test
    public void multipleChoiceIsGradedAsASetOfAtLeastTwo() {
        ArrayList<String> subjectFour = new ArrayList<>();
        subjectFour.add(Sql.getExamOrderby_V2("kms"));
        // Starts the in-order paper from the subject four SQL directly instead of through a grid;
        // -1 is passed as the last argument.
        AnswerActivity.start(Train.tab(), "顺序练习", subjectFour, -1);
        AnswerActivity answer = Train.follow(AnswerActivity.class);
        // subject 4 in order: 20 true/false, 20 single choice, then multiple choice ("ABD" first)
        View fog = Train.page(answer, 40);
        assertEquals("多选", Train.text(fog, R.id.answer_item_topic_tag));
        View submit = fog.findViewById(R.id.answer_item_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        Train.pick(fog, 3);
        // One pick is not enough to grade: submitting a single choice leaves both counters at 0.
        Train.click(submit);
        assertEquals("0", Train.text(answer, R.id.answer_top_right));
        assertEquals("0", Train.text(answer, R.id.answer_top_wrong));
        // picked D, A, B: the set is the answer whatever the order
        Train.pick(fog, 0);
        Train.pick(fog, 1);
        // D is still picked, so D, A and B together match the answer "ABD" and count as right.
        Train.click(submit);
        assertEquals("1", Train.text(answer, R.id.answer_top_right));
        // Once graded, a further pick changes nothing.
        Train.pick(fog, 2);
        assertEquals("0", Train.text(answer, R.id.answer_top_wrong));

        View rain = Train.page(answer, 41);
        Train.pick(rain, 3);
        Train.pick(rain, 1);
        Train.click(rain.findViewById(R.id.answer_item_submit));
        // D and B do not match this question's answer, so the question is counted wrong and its
        // explanation is shown.
        assertEquals("1", Train.text(answer, R.id.answer_top_wrong));
        assertEquals(View.VISIBLE, rain.findViewById(R.id.answer_item_analysis).getVisibility());
    }

    @Test
    public void topicOpensItsQuestions() {
        Train.tap((RecyclerView) Train.tab().findViewById(R.id.train_rv_1), 2);
        SpecialActivity special = Train.follow(SpecialActivity.class);
        assertEquals("专项练习", Train.text(special, R.id.title));
        RecyclerView topics = special.findViewById(R.id.special_rv);
        List<SpecialModule> rows = ((SpecialAdapter) topics.getAdapter()).getData();
        // If no "交通信号" topic is found, signals stays -1 and the tap below fails.
        int signals = -1;
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).getSpeName().equals("判断题")) {
                // The true/false topic of subject one holds 40 questions.
                assertEquals(40, rows.get(i).getCount());
            } else if (rows.get(i).getSpeName().equals("交通信号")) {
                signals = i;
            }
        }
        Train.tap(topics, signals);
        // The topic row shows its question count, and the opened paper has the same total.
        assertEquals(String.valueOf(rows.get(signals).getCount()), Train.text(topics.getChildAt(signals), R.id.special_item_num));
        AnswerActivity answer = Train.follow(AnswerActivity.class);
        assertEquals("交通信号", Train.text(answer, R.id.title));
        assertEquals("/" + rows.get(signals).getCount(), Train.text(answer, R.id.answer_top_tv_total));
    }
}
