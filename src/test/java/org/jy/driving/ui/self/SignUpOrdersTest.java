/*
 * Checks my sign-up orders list after a fresh WeChat sign-up made directly against the backend.
 * signUpByWeChat must run before the screen opens, so that the new unpaid order is part of the
 * first load. The single test then refunds a paid order after the dialog confirms, cancels an
 * unpaid deposit order, and continues paying the newest, checking the payment parameters handed to
 * WXPayEntryActivity.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.ui.self.SelfScreens.row;
import static org.jy.driving.ui.self.SelfScreens.text;
import static org.jy.driving.ui.self.SelfScreens.waitForRows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.module.db_module.ApplyOrderModule;
import org.jy.driving.stub.Backend;
import org.jy.driving.wxapi.WXPayEntryActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** My sign-up orders (with one just made in the sign-up flow): refund after confirm, cancel, continue to pay. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SignUpOrdersTest {
    /**
     * The same phone is used to request the verification code and to submit the form, because the
     * backend matches the code to the phone.
     */
    private static final String PHONE = "13800000002";

    @Test
    public void refundAfterConfirmCancelAndContinueToPay() throws IOException {
        SelfScreens.student("2");
        signUpByWeChat();
        SelfApplyActivity screen = Robo.open(SelfApplyActivity.class, SelfScreens.intent(SelfApplyActivity.class));
        RecyclerView list = screen.findViewById(R.id.self_apply_rv);
        // Five orders: the seed orders plus the one just made in signUpByWeChat.
        waitForRows("my sign-up orders", list, 5);
        assertEquals("待支付", text(row(list, 0), R.id.apply_item_type));
        assertEquals("报名成功", text(row(list, 2), R.id.apply_item_type));
        View paid = row(list, 3);
        assertEquals("支付成功", text(paid, R.id.apply_item_type));

        // A paid order offers a refund, but only through a confirmation dialog.
        Robo.click(paid.findViewById(R.id.apply_item_refund));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否退款", text(confirm.getWindow().getDecorView(), R.id.dialog_tip));
        assertEquals("退款", text(confirm.getWindow().getDecorView(), R.id.cancel_btn));
        // In this dialog the button with the id cancel_btn is the one labelled as the refund, so
        // clicking it confirms.
        Robo.click(confirm.findViewById(R.id.cancel_btn));
        // The row's status changes only after the refund response returns, so the check repeats
        // with 300 ms idles.
        Robo.waitFor("the refund shown", () -> Robo.idleAndCheck(() -> text(row(list, 3), R.id.apply_item_type).equals("退款成功"), 300));

        Robo.click(row(list, 4).findViewById(R.id.apply_item_cancel));
        // Cancelling removes the order from the list instead of changing its status, so the count
        // drops from 5 to 4.
        waitForRows("the unpaid deposit order gone", list, 4);

        Robo.click(row(list, 0).findViewById(R.id.apply_item_continue));
        // Continuing to pay first fetches the pay parameters from the backend; the pay screen
        // starts only after that reply.
        Robo.waitFor("the pay screen", () -> Robo.idleAndCheck(
                () -> shadowOf(screen.getApplication()).peekNextStartedActivity() != null, 100));
        Intent pay = Robo.nextStarted(WXPayEntryActivity.class);
        ApplyOrderModule params = (ApplyOrderModule) pay.getSerializableExtra("apply_params_tag");
        // The parameters carry WeChat's fixed package value and a prepay id starting with "wx", as
        // WeChat Pay's app payment expects.
        assertEquals("Sign=WXPay", params.getPackageX());
        assertTrue(params.getPrepayid().startsWith("wx"));
    }

    /** The signed-up seed student signs up for the full-price C1 class in the sign-up flow (its backend calls). */
    private static void signUpByWeChat() throws IOException {
        // Goes over HTTP to the backend that the app uses, without any screen in between.
        OkHttpClient client = new OkHttpClient();
        String base = Backend.start().baseUrl();
        // Asking for a code makes the backend generate one for the phone, which Backend.lastCode
        // reads back. close() releases the response body.
        client.newCall(new Request.Builder().url(base + "weixin/pay/code/" + PHONE).build()).execute().close();
        FormBody form = new FormBody.Builder().add("token", Robo.SIGNED_UP_TOKEN).add("classTypeId", "1").add("payType", "2")
                .add("name", "李四").add("idCard", "110101199202021234").add("phone", PHONE)
                .add("code", Backend.lastCode(PHONE)).build();
        try (Response response = client.newCall(new Request.Builder().url(base + "weixin/pay/applyOrder").post(form).build()).execute()) {
            // A status of 0 in the JSON reply means the order was created.
            assertTrue(response.body().string().contains("\"status\":0"));
        }
    }
}
