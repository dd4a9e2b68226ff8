/*
 * Checks the profile screen and the settings screen reached from the Me tab, with each test
 * starting logged in on the backend helper. The profile tests wait in openProfile until the
 * server's car type is shown, then drive dialogs and activity results through Robolectric's
 * shadows. The car-type test reopens the profile to confirm the server kept the change. The
 * settings test walks through About, Version and the log-out dialog, then checks that the same
 * button becomes a login entry.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.ui.self.SelfTabTest.click;
import static org.jy.driving.ui.self.SelfTabTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.IOException;

import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.AppUtils;
import org.jy.driving.util.ConfigManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile (car type change, head photo) and settings (about, version, log out). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsTest {
    @Before
    public void backend() {
        Robo.backend();
        Robo.loggedIn();
    }

    /** The profile screen from the Me tab, once it shows this car type. */
    private static UserActivity openProfile(String carType) {
        MainActivity main = SelfTabTest.openTab();
        click(main, R.id.self_user);
        UserActivity user = Robo.open(UserActivity.class, Robo.nextStarted(UserActivity.class));
        // Matching the car type is how the helper knows the profile came from the server; a wrong
        // expected value makes the wait never succeed.
        Robo.waitFor("the profile", () -> text(user, R.id.user_type_tv).equals(carType));
        return user;
    }

    @Test
    public void changeOfCarTypeNeedsAChoiceThenAConfirmation() {
        UserActivity user = openProfile("C1");
        assertEquals("张三", text(user, R.id.user_name_tv));
        assertEquals("示范驾校", text(user, R.id.user_school_tv));

        // Submitting with no new type chosen only shows a toast, and no confirmation dialog opens.
        click(user, R.id.user_update);
        assertEquals("请选择培训车型", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null);

        click(user, R.id.reg_care_type_lin);
        // The car-type list is an AlertDialog, and item 1 in it is C2.
        Robo.waitFor("the car types", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("C2", text(user, R.id.reg_care_type_tv));
        click(user, R.id.radioButton_add);
        click(user, R.id.user_update);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The change is sent only after the confirmation's positive button is pressed.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.waitFor("the change", user::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // After a successful change the profile screen finishes and LoginActivity is started.
        Robo.nextStarted(LoginActivity.class);

        // Reopening waits for C2, so the change is read back from the server.
        openProfile("C2");
    }

    @Test
    public void tappingTheHeadPhotoPicksAnImageAndUploadsIt() throws IOException {
        UserActivity user = openProfile("C1");
        click(user, R.id.user_head);
        // Tapping the photo starts UploadActivity for a result instead of picking an image
        // directly.
        ShadowActivity.IntentForResult toUpload = shadowOf(user).getNextStartedActivityForResult();
        assertEquals(UploadActivity.class.getName(), toUpload.intent.getComponent().getClassName());

        // Hands back the result UploadActivity gives: code RESULT_IMAGE with the file Uri stored
        // under KEY.
        shadowOf(user).receiveResult(toUpload.intent, UploadActivity.RESULT_IMAGE,
                new Intent().putExtra(UploadActivity.KEY, Uri.fromFile(SelfTabTest.pngFile(user))));
        ImageView head = user.findViewById(R.id.user_head_img);
        // A GlideDrawable in the view means Glide has loaded the returned image.
        Robo.waitFor("the uploaded photo", () -> head.getDrawable() instanceof GlideDrawable);
    }

    @Test
    public void settingsLeadToAboutAndVersionAndLogOut() {
        MainActivity main = SelfTabTest.openTab();
        click(main, R.id.self_set);
        SettingActivity setting = Robo.open(SettingActivity.class, Robo.nextStarted(SettingActivity.class));
        click(setting, R.id.setting_about);
        Robo.open(AboutActivity.class, Robo.nextStarted(AboutActivity.class));
        click(setting, R.id.setting_version);
        VersionActivity version = Robo.open(VersionActivity.class, Robo.nextStarted(VersionActivity.class));
        // The version screen's text ends with the app's current version name.
        assertTrue(text(version, R.id.version_name).endsWith(AppUtils.getCurrentVersion()));

        assertEquals("退出登录", text(setting, R.id.setting_btn));
        click(setting, R.id.setting_btn);
        assertEquals("确认退出？", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip)).getText().toString());
        // In this dialog cancel_btn is the view that logs out: the settings screen finishes,
        // LoginActivity starts and the token is emptied.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(setting.isFinishing());
        Robo.open(LoginActivity.class, Robo.nextStarted(LoginActivity.class));
        assertEquals("", ConfigManager.getStringSharedPreferences("token", BaseApplication.getInstance()));

        // Logged out, the same button logs in.
        SettingActivity again = Robo.open(SettingActivity.class, new Intent(main, SettingActivity.class));
        assertEquals("登录", text(again, R.id.setting_btn));
        click(again, R.id.setting_btn);
        Robo.nextStarted(LoginActivity.class);
    }
}
