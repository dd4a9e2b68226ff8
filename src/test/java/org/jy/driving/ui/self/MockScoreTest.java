/*
 * Robolectric tests of the mock-exam score query, from input checks to the per-result deduction
 * list. The first test shows that a bad ID number or a wrong captcha stops the query with a toast
 * and starts no screen. The second picks a subject through a picker started for a result, sends
 * the query, opens the score list, then opens the deductions of one result. Each screen opens from
 * the intent the previous one started, and the list screens are polled with waitForRows because
 * their data loads asynchronously.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.jy.driving.ui.self.SelfScreens.row;
import static org.jy.driving.ui.self.SelfScreens.text;
import static org.jy.driving.ui.self.SelfScreens.waitForRows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.util.widget.VerifyCodeView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The mock-exam score query (ID number and captcha checked, subject picked) and a result's deductions. */
@RunWith(RobolectricTestRunner.class)
public class MockScoreTest {
    /**
     * ID number accepted by the query screen and used by both tests.
     */
    private static final String ID_CARD = "110101199001011237";

    @Test
    public void idNumberAndCaptchaAreChecked() {
        SelfScreens.student("2");
        SelfScoreActivity query = Robo.open(SelfScoreActivity.class, SelfScreens.intent(SelfScoreActivity.class));
        VerifyCodeView captcha = query.findViewById(R.id.self_score_code);
        ((EditText) query.findViewById(R.id.self_score_id)).setText("110101199001011234");
        ((EditText) query.findViewById(R.id.self_score_code_tv)).setText(captcha.getCode());
        Robo.click(query.findViewById(R.id.self_score_submit));
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());

        ((EditText) query.findViewById(R.id.self_score_id)).setText(ID_CARD);
        String code = captcha.getCode();
        ((EditText) query.findViewById(R.id.self_score_code_tv)).setText((code.charAt(0) == 'A' ? "B" : "A") + code.substring(1));
        Robo.click(query.findViewById(R.id.self_score_submit));
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        // A failed check starts no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void pickedSubjectsScoresAndADeductionList() {
        SelfScreens.student("2");
        SelfScoreActivity query = Robo.open(SelfScoreActivity.class, SelfScreens.intent(SelfScoreActivity.class));
        Robo.click(query.findViewById(R.id.self_score_subject_btn));
        // The subject button starts a picker for a result. The test opens that picker, checks
        // radio button 1, and feeds its result code and intent back through receiveResult, as the
        // framework would when the picker closes.
        ShadowActivity.IntentForResult pick = shadowOf(query).getNextStartedActivityForResult();
        ScoreSelectActivity select = Robo.open(ScoreSelectActivity.class, pick.intent);
        ((RadioButton) select.findViewById(R.id.subscribing_select_1)).setChecked(true);
        shadowOf(query).receiveResult(pick.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("科目三", text(query.getWindow().getDecorView(), R.id.self_score_subject));

        ((EditText) query.findViewById(R.id.self_score_id)).setText(ID_CARD);
        ((EditText) query.findViewById(R.id.self_score_code_tv)).setText(
                ((VerifyCodeView) query.findViewById(R.id.self_score_code)).getCode().toLowerCase());
        Robo.click(query.findViewById(R.id.self_score_submit));
        Intent results = Robo.nextStarted(VirtualScoreActivity.class);

        VirtualScoreActivity scores = Robo.open(VirtualScoreActivity.class, results);
        assertEquals("科目三模拟成绩", text(scores.getWindow().getDecorView(), R.id.title));
        RecyclerView list = scores.findViewById(R.id.virtual_score_rv);
        waitForRows("the subject three result", list, 1);
        View result = row(list, 0);
        assertEquals("90", text(result, R.id.virtual_item_score));
        // The result row lists car type, simulator and attempts on three lines.
        assertEquals("C1\n模拟器05\n1次", text(result, R.id.virtual_item_content));
        // The detail button opens the deduction list for this result.
        Robo.click(result.findViewById(R.id.virtual_item_detail));

        ScoreTrainActivity detail = Robo.open(ScoreTrainActivity.class, Robo.nextStarted(ScoreTrainActivity.class));
        RecyclerView deductions = detail.findViewById(R.id.score_train_rv);
        waitForRows("the deduction", deductions, 1);
        assertEquals("变更车道", text(row(deductions, 0), R.id.train_item_name));
        assertEquals("-10", text(row(deductions, 0), R.id.train_item_score));
        assertEquals("未开转向灯", text(row(deductions, 0), R.id.train_item_content));
    }
}
