/*
 * Tests the Me tab of MainActivity and holds the helpers that MessagesFeedbackTest and
 * ProfileSettingsTest import: opening the tab, tapping a view and running the looper, reading a
 * text or a drawable's resource id, and writing an image file like the one a picker returns. Setup
 * here does not log in, so each test starts logged out and calls Robo.loggedIn itself where it
 * needs a session. The profile and avatar tests post "POST_MESSAGE" on EventBus to make the tab
 * refresh, then poll until the server's values appear.
 */
package org.jy.driving.ui.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.ConfigManager;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The Me tab: the profile it shows, the avatar change, where its entries lead. */
@RunWith(RobolectricTestRunner.class)
public class SelfTabTest {
    @Before
    public void backend() {
        // Only the backend is set up; tests here start logged out.
        Robo.backend();
    }

    /** MainActivity with the Me tab showing. */
    static MainActivity openTab() {
        // setup() takes the activity through create, start, resume and visible before the tab is
        // tapped.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_tab_self);
        return main;
    }

    /** A tap; ButterKnife takes the next tap only once the main looper has run. */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Robo.idleFor(0);
    }

    static String text(Activity activity, int id) {
        // Casts to TextView, so an id of any other kind of view throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int imageRes(Activity activity, int id) {
        Drawable drawable = ((ImageView) activity.findViewById(id)).getDrawable();
        // Robolectric's shadow records the resource id the drawable was created from, so callers
        // compare the result with R.drawable constants.
        return shadowOf(drawable).getCreatedFromResId();
    }

    /** A one-pixel picture in the app's files, as a picker hands back. */
    static File pngFile(Activity activity) throws IOException {
        // The file always has the same name in the activity's files directory, so a second call
        // overwrites the first.
        File image = new File(activity.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // Flag 0 is Base64.DEFAULT.
            out.write(android.util.Base64.decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0));
        }
        return image;
    }

    @Test
    public void loggedOutPromptThenTheServersProfile() {
        MainActivity main = openTab();
        // Logged out, the name row prompts the user to log in and the time totals read 0 minutes.
        assertEquals("点击登录", text(main, R.id.self_user_name));
        assertEquals("总学时：0分钟", text(main, R.id.totle_time));
        assertEquals("科目四学时：0分钟", text(main, R.id.time_four_ok));

        // Logged in since, with a profile cached from before: a refresh shows what the server has now.
        Robo.loggedIn();
        ConfigManager.setStringSharedPreferences("user_name", "张三", BaseApplication.getInstance());
        // The cached name is kept, but the cached JSON holds old totals; seeing 960 minutes later
        // shows that this JSON was replaced by the server's.
        ConfigManager.setStringSharedPreferences("user_json", "{\"totaltime\":1,\"totaltimePart1\":1}", BaseApplication.getInstance());
        // This event makes the tab reload the profile.
        EventBus.getDefault().post("POST_MESSAGE");
        Robo.waitFor("the profile", () -> text(main, R.id.totle_time).equals("总学时：960分钟"));
        assertEquals("科目一学时：720分钟", text(main, R.id.time_ok));
        assertEquals("欢迎您~张三", text(main, R.id.self_user_name));
        assertEquals(R.drawable.message, imageRes(main, R.id.iv_right));
        // The stale JSON had no school name, so a non-empty insName also shows that the cache now
        // holds the server's profile.
        assertTrue(ConfigManager.getUser().getInsName(), ConfigManager.getUser().getInsName().length() > 0);
    }

    @Test
    public void eachEntryOpensItsScreenOnlyWhenLoggedIn() {
        // Logged out, feedback leads to LoginActivity, while settings opens directly.
        MainActivity main = openTab();
        click(main, R.id.self_feelback);
        Robo.nextStarted(LoginActivity.class);
        click(main, R.id.self_set);
        Robo.nextStarted(SettingActivity.class);

        Robo.loggedIn();
        // ids and screens pair up by index, so both arrays need the same length and order.
        int[] ids = {R.id.self_user, R.id.iv_right, R.id.self_feelback, R.id.self_set, R.id.self_course,
                R.id.self_comment, R.id.self_collection, R.id.self_order, R.id.self_reservation, R.id.self_local, R.id.self_apply, R.id.self_score};
        Class<?>[] screens = {UserActivity.class, MessagesActivity.class, FeedbackActivity.class, SettingActivity.class,
                CourseActivity.class, CommentActivity.class, LikeActivity.class, OrderActivity.class, SelfReservationActivity.class,
                ShowLocalActivity.class, SelfApplyActivity.class, SelfScoreActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            // asSubclass turns the Class<?> into the Activity type that nextStarted takes.
            Robo.nextStarted(screens[i].asSubclass(Activity.class));
        }
    }

    @Test
    public void pickedImageBecomesTheAvatar() throws IOException {
        Robo.loggedIn();
        MainActivity main = openTab();
        click(main, R.id.self_head_img);
        ShadowActivity.IntentForResult toUpload = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UploadActivity.class.getName(), toUpload.intent.getComponent().getClassName());

        // The picker hands back an image file.
        File image = pngFile(main);
        // Builds UploadActivity from the exact intent MainActivity sent, so it sees the same
        // extras.
        UploadActivity upload = Robolectric.buildActivity(UploadActivity.class, toUpload.intent).setup().get();
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Returning the file Uri as the picker result makes UploadActivity finish at once with
        // result code 3 and the Uri under "key".
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(upload.isFinishing());
        assertEquals(3, shadowOf(upload).getResultCode());
        Intent result = shadowOf(upload).getResultIntent();
        assertEquals(Uri.fromFile(image), result.getParcelableExtra("key"));

        // Passes that result back to MainActivity unchanged.
        shadowOf(main).receiveResult(toUpload.intent, 3, result);
        ImageView head = main.findViewById(R.id.self_head_img);
        Robo.waitFor("the new avatar", () -> head.getDrawable() instanceof GlideDrawable);

        // The server keeps it: the next profile names it.
        ConfigManager.setStringSharedPreferences("user_json", "", BaseApplication.getInstance());
        EventBus.getDefault().post("POST_MESSAGE");
        Robo.waitFor("the profile", () -> ConfigManager.getUser().getPhoto() != null);
        // The stored photo name ends in .png, like the uploaded file.
        assertTrue(ConfigManager.getUser().getPhoto(), ConfigManager.getUser().getPhoto().endsWith(".png"));
    }
}
