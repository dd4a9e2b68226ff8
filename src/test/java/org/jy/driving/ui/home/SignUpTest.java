/*
 * Covers the sign-up paths against the stub backend. Each screen is launched from a bare host
 * through started, which runs the screen's static start helper and opens the intent it produced.
 * FastApplyActivity is checked for prefill from the profile or the last application, code sending
 * with its countdown, and a read-only view for user_type 2. ClassTypeActivity and
 * ClassDetailActivity are checked for row navigation, the login and duplicate gates, and the pay
 * type they pass on. ApplyInformationActivity is checked for validation and order creation, and
 * WXPayEntryActivity for a missing WeChat, the hand-off to WeChat, and the screens that follow
 * WeChat's answer. The user_type preference is set by hand to choose which branch a screen takes.
 */
package org.jy.driving.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ApplyOrderModule;
import org.jy.driving.module.db_module.SchoolModule;
import org.jy.driving.stub.Backend;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.self.SelfApplyActivity;
import org.jy.driving.util.ConfigManager;
import org.jy.driving.wxapi.WXPayEntryActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Signing up: quick sign-up from home, a school's class types and their detail, the apply form and WeChat pay. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {
    /**
     * The phone the logged-in profile prefills, and the number ApplyInformationActivity sends its
     * code to.
     */
    private static final String PHONE = "13800000001";
    /**
     * Accepted by the ID check; a number that differs from it only in the last digit is refused in
     * the apply test.
     */
    private static final String ID_CARD = "110101199003070011";
    private Application app;
    /** The screen that starts the one under test (home, the school's detail). */
    private Activity host;

    @Before
    public void setUp() {
        Robo.backend();
        app = RuntimeEnvironment.getApplication();
        // A bare, fully set-up activity used as the launch point for every screen under test.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // Cleared so that a toast from an earlier test cannot satisfy a latest-toast assertion
        // here.
        ShadowToast.reset();
        // ButterKnife's click debounce is static: a click a previous test left pending must not swallow ours
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null; true lets the next click through at
            // once.
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            // If the field is absent, the test fails here rather than later with clicks silently
            // dropped.
            throw new AssertionError(e);
        }
    }

    @Test
    public void quickSignUpFromTheProfileThenPrefilledFromTheLastApplication() {
        Robo.loggedIn();
        // user_type starts empty and is expected to read 1 once the profile has loaded.
        userType("");
        // as HomeFragment's home_sign starts it for a logged-in student
        FastApplyActivity form = started(() -> FastApplyActivity.start(host, null, null), FastApplyActivity.class);
        EditText name = form.findViewById(R.id.apply_name);
        Robo.waitFor("the profile", () -> name.getText().length() > 0);
        assertEquals("张三", name.getText().toString());
        assertEquals("示范驾校", text(form, R.id.apply_school));
        assertEquals(PHONE, text(form, R.id.apply_phone));
        assertEquals("1", ConfigManager.getStringSharedPreferences("user_type", app));

        set(form, R.id.apply_phone, "1380000000");
        // Ten digits are refused before any request is made, and the backend has no code on record
        // for that number.
        click(form, R.id.apply_code_get);
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(Backend.lastCode("1380000000"));

        set(form, R.id.apply_phone, "13900000009");
        click(form, R.id.apply_code_get);
        Robo.waitFor("the code's reply", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The button turns into a countdown label, showing 59 seconds here.
        assertEquals("59秒后可重发", text(form, R.id.apply_code_get));
        // A code was sent but none was entered, so the submit is refused.
        click(form, R.id.apply_submit);
        assertEquals("验证码不能为空", ShadowToast.getTextOfLatestToast());

        set(form, R.id.apply_name, "张小三");
        set(form, R.id.apply_code, Backend.lastCode("13900000009"));
        // The name differs from the profile's, and the code is the one the backend last issued for
        // this phone; the next form must show these values.
        click(form, R.id.apply_submit);
        Robo.waitFor("the sign-up", form::isFinishing);
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // Sixty seconds of clock let the countdown run out, after which the button shows its plain
        // label again.
        Robo.idleFor(60000);
        assertEquals("验证码", text(form, R.id.apply_code_get));

        // user_type "1" opens it straight from home, filled from the application just made
        FastApplyActivity again = started(() -> FastApplyActivity.start(host, "", ""), FastApplyActivity.class);
        EditText name2 = again.findViewById(R.id.apply_name);
        Robo.waitFor("the last application", () -> name2.getText().length() > 0);
        assertEquals("张小三", name2.getText().toString());
        assertEquals("示范驾校", text(again, R.id.apply_school));
        assertEquals("13900000009", text(again, R.id.apply_phone));
    }

    @Test
    public void wrongCodeIsRefusedAndASignedUpStudentSeesTheFormReadOnly() {
        Robo.loggedIn();
        userType("1");
        FastApplyActivity form = started(() -> FastApplyActivity.start(host, "", ""), FastApplyActivity.class);
        set(form, R.id.apply_name, "王五");
        set(form, R.id.apply_school, "东城驾校");
        set(form, R.id.apply_phone, "13900000008");
        set(form, R.id.apply_code, "000000");
        // 000000 is not a code issued for this phone, because none was requested, so the backend
        // refuses it and the form stays open.
        click(form, R.id.apply_submit);
        Robo.waitFor("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());

        userType("2");
        // With user_type 2 the same screen appears as a finished sign-up: submit and the code row
        // are hidden, the success image is shown, and the fields take no focus.
        FastApplyActivity readOnly = started(() -> FastApplyActivity.start(host, null, null), FastApplyActivity.class);
        assertEquals(View.GONE, readOnly.findViewById(R.id.apply_submit).getVisibility());
        assertEquals(View.GONE, readOnly.findViewById(R.id.apply_code_ll).getVisibility());
        assertEquals(View.VISIBLE, readOnly.findViewById(R.id.apply_success_img).getVisibility());
        assertFalse(readOnly.findViewById(R.id.apply_name).isFocusable());
    }

    @Test
    public void classTypeRowOpensItsDetailAndApplyOpensTheForm() {
        ClassTypeActivity list = started(() -> ClassTypeActivity.Companion.start(host, classTypes()), ClassTypeActivity.class);
        RecyclerView rv = list.findViewById(R.id.class_type_rv);
        // The list is measured and laid out by hand at 480x800 so that its rows exist as children
        // that can be counted and clicked.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        assertEquals(2, rv.getChildCount());
        // Row 0 is the class type with id 101, whose detail is checked below.
        rv.getChildAt(0).performClick();
        ClassDetailActivity detail = Robo.open(ClassDetailActivity.class, Robo.nextStarted(ClassDetailActivity.class));
        Robo.waitFor("the class detail", () -> text(detail, R.id.class_detail_name).length() > 0);
        assertEquals("普通班", text(detail, R.id.class_detail_name));
        // The amounts are shown with one decimal place, as 3980.0 and 500.0.
        assertEquals("3980.0", text(detail, R.id.class_detail_full_money));
        assertEquals("500.0", text(detail, R.id.class_detail_front_money));
        assertEquals("自行前往", text(detail, R.id.class_detail_pickup));
        // Compare with class 2 in the next test, where this bar is gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.class_detail_imgs_bar).getVisibility());

        // no token: login first
        detail.findViewById(R.id.class_detail_apply).performClick();
        Robo.nextStarted(LoginActivity.class);
        // already signed up: told so
        Robo.loggedIn();
        userType("2");
        detail.findViewById(R.id.class_detail_apply).performClick();
        assertEquals("您已报名成功，不可重复报名~", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        userType("1");
        // With the deposit option selected, pay_type_tag becomes 1; class 2 in the next test sends
        // 2 even after the same click.
        detail.findViewById(R.id.class_detail_front_select).performClick();
        detail.findViewById(R.id.class_detail_apply).performClick();
        Intent apply = Robo.nextStarted(ApplyInformationActivity.class);
        assertEquals("1", apply.getStringExtra("pay_type_tag"));
        assertEquals("101", apply.getStringExtra("class_type_id_tag"));
        // The extras carry id 101 from row 0 and the code of the school the class types came from.
        assertEquals("32010001", apply.getStringExtra("inscode_tag"));
    }

    @Test
    public void withoutADepositOnlyFullPaymentCanBeChosen() {
        Robo.loggedIn();
        userType("1");
        // Started with a class id given as a string, not from a class type list.
        ClassDetailActivity detail = started(() -> ClassDetailActivity.Companion.start(host, "2"), ClassDetailActivity.class);
        Robo.waitFor("the class detail", () -> text(detail, R.id.class_detail_name).length() > 0);
        assertEquals(View.GONE, detail.findViewById(R.id.class_detail_imgs_bar).getVisibility());
        detail.findViewById(R.id.class_detail_front_select).performClick();
        detail.findViewById(R.id.class_detail_apply).performClick();
        assertEquals("2", Robo.nextStarted(ApplyInformationActivity.class).getStringExtra("pay_type_tag"));
    }

    @Test
    public void applyChecksTheFormCreatesTheOrderAndPaysWithWeChat() {
        Robo.loggedIn();
        // The arguments follow the order of the extras read in the class detail test: pay type,
        // class type id, school code.
        ApplyInformationActivity form = started(() -> ApplyInformationActivity.Companion.start(host, "1", "101", "32010001"),
                ApplyInformationActivity.class);
        set(form, R.id.apply_info_phone, PHONE);
        // The checks run in a fixed order and stop at the first failure: name, then ID number,
        // then code. Each toast shows that the earlier fields now pass.
        submitRefused(form, "请输入正确的姓名");
        set(form, R.id.apply_info_name, "张三");
        set(form, R.id.apply_info_id_card, "110101199003070012");
        submitRefused(form, "请输入正确的身份证号");
        set(form, R.id.apply_info_id_card, ID_CARD);
        submitRefused(form, "请输入验证码");

        form.findViewById(R.id.apply_info_code_send).performClick();
        Robo.waitFor("the code's reply", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        set(form, R.id.apply_info_code, Backend.lastCode(PHONE));
        form.findViewById(R.id.apply_info_submit).performClick();
        // The wait ends when any activity start is recorded, and that start is then expected to be
        // the pay screen.
        Robo.waitFor("the order", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent payIntent = Robo.nextStarted(WXPayEntryActivity.class);
        ApplyOrderModule order = (ApplyOrderModule) payIntent.getSerializableExtra("apply_params_tag");
        assertEquals("Sign=WXPay", order.getPackageX());
        // Checks the shape of the order rather than exact values: a prepay id starting with wx and
        // a 32-character sign.
        assertTrue(order.getPrepayid().startsWith("wx"));
        assertEquals(32, order.getSign().length());

        // no WeChat on the device: the app says so
        WXPayEntryActivity noWeChat = Robo.open(WXPayEntryActivity.class, payIntent);
        assertEquals("请您先安装微信客户端再支付", ShadowToast.getTextOfLatestToast());
        assertTrue(noWeChat.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // with WeChat the pay request goes to it, and only its answer, delivered here, makes it paid
        installWeChat();
        WXPayEntryActivity pay = Robo.open(WXPayEntryActivity.class, payIntent);
        assertFalse(pay.isFinishing());
        // The pay screen stays open, and the SDK's request appears as a start aimed at the WeChat
        // package that carries the order's prepay id.
        Intent toWeChat = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertEquals(order.getPrepayid(), toWeChat.getStringExtra("_wxapi_payreq_prepayid"));
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        // WeChat's answer is delivered by calling onResp directly on the open screen.
        pay.onResp(resp);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        ApplySuccessActivity success = Robo.open(ApplySuccessActivity.class, Robo.nextStarted(ApplySuccessActivity.class));
        assertEquals("报名成功", text(success, R.id.title));
        assertEquals("报名详情", text(success, R.id.bespeak_subscribe));
        click(success, R.id.bespeak_back);
        Robo.nextStarted(MainActivity.class);
        assertTrue(success.isFinishing());
    }

    @Test
    public void cancelledPaymentShowsTheWaitingOrderWhichLeadsToTheOrders() {
        Robo.loggedIn();
        installWeChat();
        // Started directly with an order parsed from JSON, skipping order creation.
        WXPayEntryActivity pay = started(() -> WXPayEntryActivity.Companion.start(host, new Gson().fromJson(
                "{\"appid\":\"wx7f3c2a91d04b5e68\",\"partnerid\":\"1488000001\",\"prepayid\":\"wx1\",\"package\":\"Sign=WXPay\","
                        + "\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"S\"}", ApplyOrderModule.class)), WXPayEntryActivity.class);
        // Drops the request sent to WeChat, so that the next started activity is the one onResp
        // causes.
        shadowOf(app).getNextStartedActivity();
        PayResp resp = new PayResp();
        // A cancel still leads to ApplySuccessActivity, but with the title and text of an order
        // waiting for payment; its subscribe button then leads to SelfApplyActivity.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        pay.onResp(resp);
        ApplySuccessActivity waiting = Robo.open(ApplySuccessActivity.class, Robo.nextStarted(ApplySuccessActivity.class));
        assertEquals("订单提示", text(waiting, R.id.title));
        assertEquals("您有订单正在等待付款中哦~", text(waiting, R.id.bespeak_text));
        click(waiting, R.id.bespeak_subscribe);
        Robo.nextStarted(SelfApplyActivity.class);
    }

    /** Registers a WeChat that signs as the SDK expects and supports pay, as an installed one would. */
    private void installWeChat() {
        try {
            // The expected signature is read from the SDK's own class, so the registered package
            // carries exactly the signature the SDK compares against.
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            PackageInfo info = new PackageInfo();
            info.packageName = "com.tencent.mm";
            info.signatures = new Signature[]{new Signature((String) signature.get(null))};
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = "com.tencent.mm";
            info.applicationInfo.metaData = new Bundle();
            // The metadata advertises the SDK's own version and a pay entry class, values the SDK
            // reads from an installed WeChat.
            info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION", Build.SDK_INT);
            info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                    "com.tencent.mm.plugin.base.stub.WXPayEntryActivity");
            // From here on, the package manager reports the com.tencent.mm package as installed.
            shadowOf(app.getPackageManager()).installPackage(info);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Two class types as SchoolActivity has them from the detail of school 32010001. */
    private static ArrayList<SchoolModule.ClassTypesBean> classTypes() {
        // Row order matters: row 0 has id 101, which the class detail test opens and expects back
        // in class_type_id_tag.
        return new Gson().fromJson("[{\"id\":101,\"name\":\"普通班\",\"trainType\":\"C1\",\"price\":\"3980\",\"marketPrice\":\"4800\","
                        + "\"remarks\":\"周一至周五训练\"},{\"id\":102,\"name\":\"周末班\",\"trainType\":\"C1\",\"price\":\"4600\","
                        + "\"marketPrice\":\"5200\",\"remarks\":\"\"}]",
                new TypeToken<ArrayList<SchoolModule.ClassTypesBean>>() {
                }.getType());
    }

    /**
     * Clicks submit and expects the given toast with no screen started, which shows that
     * validation stopped the submit.
     */
    private void submitRefused(ApplyInformationActivity form, String message) {
        form.findViewById(R.id.apply_info_submit).performClick();
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private <T extends Activity> T started(Runnable start, Class<T> cls) {
        start.run();
        // nextStarted is given the class the start helper should have targeted, and open then
        // builds that screen from the very same intent.
        return Robo.open(cls, Robo.nextStarted(cls));
    }

    /** Clicks and lets the main looper run what is due (ButterKnife re-enables clicks there). */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Writes user_type into the app's shared preferences; these tests use empty, 1 and 2 to steer
     * the screens.
     */
    private void userType(String type) {
        ConfigManager.setStringSharedPreferences("user_type", type, BaseApplication.getInstance());
    }

    private static void set(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // Fails with a plain null check when the id is not in this screen's layout, instead of
        // failing later on the cast or the read.
        assertNotNull(view);
        return view.getText().toString();
    }
}
