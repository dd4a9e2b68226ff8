/*
 * Robolectric tests that walk the app's start screens against the stubbed backend: the splash
 * version check, the main screen's session check on the "exit" event, SMS-code login, registering
 * an unknown phone, and the update download. Each test drives real activities and then waits with
 * Robo.waitFor until a background reply has changed a view, a preference or the next started
 * activity. Stored preferences and the static base URL carry state between screens, so the offline
 * case restores the URL in a finally block.
 */
package org.jy.driving.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.base.BaseContent;
import org.jy.driving.stub.Backend;
import org.jy.driving.util.ConfigManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The start path: splash, main screen, login, registration, update download. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void backend() {
        Robo.backend();
    }

    private static String pref(String key) {
        // Reads the stored string through ConfigManager, the same store the screens write the
        // token and profile fields to.
        return ConfigManager.getStringSharedPreferences(key, BaseApplication.getInstance());
    }

    @Test
    public void noUpdateGoesOnToTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the splash to finish on its own after the version check, with no dialog in
        // between.
        Robo.waitFor("the version check", () -> Robo.idleAndCheck(splash::isFinishing, 2000));
        Robo.nextStarted(MainActivity.class);
    }

    @Test
    public void newerVersionOffersTheDownloadOrLater() {
        // Makes the stub report version 2.1.0, which the splash treats as newer; the dialog title
        // below carries this same string.
        Backend.setClientVersion("2.1.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Robo.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null);
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("发现新版本 2.1.0", title.getText().toString());
        // The OK button hands the download URL to DownAPKActivity in the down_url extra and
        // finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_btn).performClick();
        String url = Robo.nextStarted(DownAPKActivity.class).getStringExtra("down_url");
        assertTrue(url, url.endsWith("/app/download/app.apk"));
        assertTrue(splash.isFinishing());

        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // getLatestDialog still returns the first splash's dialog here, so a null check would pass
        // at once; waiting for isShowing waits for this splash's own dialog.
        Robo.waitFor("the update dialog", () -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        // Lets the main looper run briefly, so the start of MainActivity that follows the cancel
        // is recorded before it is read.
        Robo.idleFor(10);
        Robo.nextStarted(MainActivity.class);
        assertTrue(again.isFinishing());
    }

    @Test
    public void mainScreenChecksTheSessionOnExitAndShowsHomeOnJumpHome() throws InterruptedException {
        Robo.loggedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Robo.dismissPermissionRequest();
        main.findViewById(R.id.main_tab_self).performClick();
        assertTrue(main.findViewById(R.id.main_tab_self).isSelected());
        // The "jump_home" event moves the selection from the self tab back to home without a tap.
        EventBus.getDefault().post("jump_home");
        assertTrue(main.findViewById(R.id.main_tab_home).isSelected());

        // With a valid session, "exit" makes the screen fetch the profile and cache it as JSON
        // under user_json, which ConfigManager.getUser reads back.
        EventBus.getDefault().post("exit");
        Robo.waitFor("the cached profile", () -> pref("user_json").contains("13800000001"));
        assertEquals("张三", ConfigManager.getUser().getName());

        // offline: no answer keeps the session
        String server = BaseContent.baseUrl;
        // Port 1 on the loopback address gives no server answer, so the check fails; baseUrl is
        // static, hence the finally that restores it for the steps and tests after this one.
        BaseContent.baseUrl = "http://127.0.0.1:1/app/";
        try {
            EventBus.getDefault().post("exit");
            // The failing request runs off the main thread; the sleep gives it time to fail, and
            // the idle then runs whatever callback it posted before the asserts read the result.
            Thread.sleep(500);
            ShadowLooper.idleMainLooper();
        } finally {
            BaseContent.baseUrl = server;
        }
        assertFalse(pref("token").isEmpty());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // A token the stub does not know: the next "exit" check is refused, and the screen clears
        // the token and opens LoginActivity.
        ConfigManager.setStringSharedPreferences("token", "gone", BaseApplication.getInstance());
        EventBus.getDefault().post("exit");
        // profile requests still under way when the token changed may open the login screen first
        Robo.waitFor("the logout", () -> pref("token").isEmpty());
        Robo.nextStarted(LoginActivity.class);
    }

    @Test
    public void loginBySmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Robo.click(login.findViewById(R.id.login_get_code));
        // Each button checks its fields first: no phone stops the code request, and empty fields
        // stop the login.
        assertEquals("请先输入账号", ShadowToast.getTextOfLatestToast());
        Robo.click(login.findViewById(R.id.login_btn));
        assertEquals("用户名和密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) login.findViewById(R.id.login_photo)).setText("13800000001");
        Robo.click(login.findViewById(R.id.login_get_code));
        Robo.waitFor("the code", () -> Backend.lastCode("13800000001") != null);
        // Once the code is sent, the button turns into a countdown that starts at 59 seconds.
        assertEquals("59秒后可重发", ((TextView) login.findViewById(R.id.login_get_code)).getText().toString());
        ((EditText) login.findViewById(R.id.login_code)).setText(Backend.lastCode("13800000001"));
        Robo.click(login.findViewById(R.id.login_btn));
        Robo.waitFor("the login", login::isFinishing);
        Robo.nextStarted(MainActivity.class);
        assertFalse(pref("token").isEmpty());
        assertEquals("张三", pref("user_name"));
        // A successful login stores the token, the profile's name and the phone number that was
        // used.
        assertEquals("13800000001", pref("lastLoginName"));
    }

    @Test
    public void unknownPhoneRegistersAndLandsOnTheMainScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_photo)).setText("13900000009");
        Robo.click(login.findViewById(R.id.login_get_code));
        Robo.waitFor("the code", () -> Backend.lastCode("13900000009") != null);
        ((EditText) login.findViewById(R.id.login_code)).setText(Backend.lastCode("13900000009"));
        Robo.click(login.findViewById(R.id.login_btn));
        // A single-slot array, so the lambda, which can capture only effectively final locals, can
        // hand out the intent it found.
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes what it returns, so each poll takes one start; an intent
        // with no component is dropped and polling goes on until the explicit start of the
        // registration screen arrives.
        Robo.waitFor("the registration screen", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null && started[0].getComponent() != null);
        Intent reg = started[0];
        assertEquals(UpdateUserActivity.class.getName(), reg.getComponent().getClassName());

        UpdateUserActivity update = Robo.open(UpdateUserActivity.class, reg);
        ((EditText) update.findViewById(R.id.reg_name)).setText("李四");
        ((EditText) update.findViewById(R.id.reg_number)).setText("110101199001011234");
        ((EditText) update.findViewById(R.id.reg_phone)).setText("13900000009");
        update.findViewById(R.id.reg_btn).performClick();
        // The form is refused with a toast until an area is picked.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        update.findViewById(R.id.reg_are_lin).performClick();
        Robo.waitFor("the areas", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Picks the first area, 东城区 according to the assert below.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        update.findViewById(R.id.reg_care_type_lin).performClick();
        // The area dialog stays the latest one until the car-type list arrives, so the wait is for
        // a list whose first row is no longer the area.
        Robo.waitFor("the car types", () -> ShadowAlertDialog.getLatestAlertDialog().getListView().getCount() > 0
                && !"东城区".equals(ShadowAlertDialog.getLatestAlertDialog().getListView().getItemAtPosition(0)));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("东城区", ((TextView) update.findViewById(R.id.reg_are_tv)).getText().toString());
        update.findViewById(R.id.reg_btn).performClick();
        // Sending the form asks for confirmation first, and its positive button sends it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Robo.waitFor("the registration", update::isFinishing);
        Robo.nextStarted(MainActivity.class);
        assertEquals("李四", pref("user_name"));
        assertFalse(pref("token").isEmpty());
    }

    @Test
    public void updateDownloadsAndHandsTheFileToTheInstaller() {
        Backend backend = Backend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownAPKActivity.class)
                .putExtra("down_url", backend.baseUrl() + "download/app.apk");
        Robo.open(DownAPKActivity.class, intent);
        Intent[] install = new Intent[1];
        // The same single-slot capture as in registration; the first started activity is the
        // installer's view intent.
        Robo.waitFor("the installer", () -> (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        Uri apk = install[0].getData();
        // The APK is handed over as a FileProvider content URI under this authority.
        assertEquals("org.lanlenex.driving.fileprovider", apk.getAuthority());

        // A name the stub does not serve, so the download fails and a toast reports it.
        Robo.open(DownAPKActivity.class, new Intent(intent).putExtra("down_url", backend.baseUrl() + "download/missing.apk"));
        Robo.waitFor("the failure", () -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }
}
