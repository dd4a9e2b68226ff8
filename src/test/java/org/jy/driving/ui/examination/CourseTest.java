/*
 * Drives the course tab of the main screen against the stub backend, from the subject lists
 * through a watched video to the study time credited on the refreshed profile. Each test logs in
 * by writing a token into the shared preferences, builds the main screen and reaches a subject
 * page through the nested fragment lookup in page and courses. Video sessions hand off to
 * FaceDetectActivity and a faked camera in takeFacePhoto, while the media info provider set in
 * setUp fixes every clip's length and records what was opened. The profile has to be fetched again
 * with refreshProfile before the credited time can be read from ConfigManager.
 */
package org.jy.driving.ui.examination;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jude.rollviewpager.RollPagerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.jy.driving.R;
import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.face.FaceDetectActivity;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.stub.Backend;
import org.jy.driving.ui.examination.bean.Course;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.util.ConfigManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The course tab: course lists per subject, taking a course, watching it with face photos and the time credited. */
@RunWith(RobolectricTestRunner.class)
public class CourseTest {
    /** Student 3: hours already enough, photographed at the start and the end of a course. */
    private static final String PHOTOGRAPHED_TOKEN = "seed-token-student-3";
    /** What the device's player opened: the course video, the sounds. */
    private final List<String> played = new ArrayList<>();
    /**
     * Read once per test from the running stub, so every expected URL below is built on the same
     * prefix.
     */
    private String baseUrl;
    private ActivityController<MainActivity> mainScreen;

    @Before
    public void setUp() {
        // Calling Robo.backend() here, before any screen is built, has the stub serving when the
        // app makes its first request.
        baseUrl = Robo.backend().baseUrl();
        // The device decodes media: the course video is 6 s long, any other sound 1 s.
        DataSource courseVideo = DataSource.toDataSource(baseUrl + "course/video/course.mp4");
        // Every source the app's player opens passes through this provider: the course video is
        // logged as "video" and given 6000 ms, anything else is logged as "sound" with 1000 ms, so
        // the assertion on played later sees the exact order of opens.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source.equals(courseVideo) ? "video" : "sound");
            return new ShadowMediaPlayer.MediaInfo(source.equals(courseVideo) ? 6000 : 1000, 0);
        });
    }

    @Test
    public void courseTabListsEachSubjectsCoursesWithTheBanner() {
        MainActivity main = courseTab(Robo.STUDENT_TOKEN);
        TabLayout tabs = main.findViewById(R.id.my_tab);
        // Four subject tabs; only the first and the last label are checked.
        assertEquals(4, tabs.getTabCount());
        assertEquals("科一", tabs.getTabAt(0).getText());
        assertEquals("科四", tabs.getTabAt(3).getText());

        // Page 0 is the first subject; courses waits until its list holds 2 entries.
        ListView subjectOne = courses(main, 0, 2);
        Course law = (Course) subjectOne.getAdapter().getItem(0);
        assertEquals("道路交通安全法律法规", law.getName());
        assertEquals(baseUrl + "course/img/course-1.png", law.getThumb());
        // The row is built through the adapter itself, so its hours field can be read whether or
        // not the row is laid out on screen.
        TextView hours = subjectOne.getAdapter().getView(0, null, subjectOne).findViewById(R.id.course_see);
        assertEquals("45", hours.getText().toString());

        RollPagerView banner = page(main, 0).getView().findViewById(R.id.train_roll_pager);
        // The banner's adapter arrives after its data loads, so the click has to wait for it.
        Robo.waitFor("the banner", () -> banner.getAdapter() != null);
        banner.performItemClick(0);
        assertEquals(baseUrl + "course/ad/1", Robo.nextStarted(HomeWebViewActivity.class).getStringExtra("url"));

        // Selecting the fourth tab makes the pager create page 3, which courses then waits for.
        tabs.getTabAt(3).select();
        ListView subjectFour = courses(main, 3, 2);
        assertEquals("恶劣条件下的安全驾驶", ((Course) subjectFour.getAdapter().getItem(1)).getName());
    }

    @Test
    public void takingACourseAsksFirstWhenTheHoursAreEnoughThenOpensItsVideo() {
        MainActivity main = courseTab(PHOTOGRAPHED_TOKEN);
        ListView list = courses(main, 0, 2);
        // For student 3 the tap only raises a dialog; nothing may start yet.
        list.getAdapter().getView(1, null, list).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        // In this dialog cancel_btn is the button that goes on to the video.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();

        Intent video = Robo.nextStarted(VideoNewActivity.class);
        // The app's own extra keys "vidoUrl" and "vidoId" are used as they stand; the id is the
        // tapped course's, 2 for the second row.
        assertEquals(baseUrl + "course/video/course.mp4", video.getStringExtra("vidoUrl"));
        assertEquals(2, video.getIntExtra("vidoId", -1));
    }

    @Test
    public void takingACourseNeedsALoginAndAFaceOnRecordWherePhotosAreTaken() {
        MainActivity main = courseTab(Robo.STUDENT_TOKEN);
        ListView list = courses(main, 0, 2);
        // For this student the tap starts the video at once, with no dialog first.
        list.getAdapter().getView(0, null, list).performClick();
        assertEquals(1, Robo.nextStarted(VideoNewActivity.class).getIntExtra("vidoId", -1));

        // A cached profile carrying only openPhotograph = 1 stands for a student whose face is not
        // on record.
        UserInfoModule noFace = new UserInfoModule();
        noFace.setOpenPhotograph(1);
        ConfigManager.setStringSharedPreferences("user_json", new Gson().toJson(noFace), BaseApplication.getInstance());
        list.getAdapter().getView(0, null, list).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tip);
        assertTrue(tip.getText().toString().contains("人脸"));

        // With the token emptied the tap goes to login even though the face-less profile is still
        // cached, so the login check runs before the face check.
        ConfigManager.setStringSharedPreferences("token", "", BaseApplication.getInstance());
        list.getAdapter().getView(0, null, list).performClick();
        Robo.nextStarted(LoginActivity.class);
    }

    @Test
    public void watchingToTheEndWithTheFacePhotosCreditsTheTime() throws InterruptedException {
        MainActivity main = courseTab(PHOTOGRAPHED_TOKEN);
        ListView list = courses(main, 0, 2);
        list.getAdapter().getView(0, null, list).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        ActivityController<VideoNewActivity> controller =
                Robolectric.buildActivity(VideoNewActivity.class, Robo.nextStarted(VideoNewActivity.class)).setup();
        VideoNewActivity video = controller.get();

        // The video screen asks for the start photo first; the backend records it as type "1" and
        // only then does playback begin.
        takeFacePhoto(video);
        Robo.waitFor("the start photo and the video", () -> playing(video));
        assertEquals(Arrays.asList("1"), Backend.facePhotoTypes());
        // The check below expects at least 2 credited, so real time has to pass while playing;
        // idling 6000 ms afterwards carries the looper past the 6 s video so playback ends.
        Thread.sleep(2500);
        Robo.idleFor(6000);

        // The end prompt is waited for until its positive button exists, since an earlier dialog
        // may still be the latest one.
        Robo.waitFor("the end photo prompt", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button) != null);
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.title);
        assertEquals("结束时拍照", prompt.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        takeFacePhoto(video);
        Robo.waitFor("the study record", video::isFinishing);
        // The end photo is type "2"; played shows the video opened once and then a single sound.
        assertEquals(Arrays.asList("1", "2"), Backend.facePhotoTypes());
        assertEquals(Arrays.asList("video", "sound"), played);
        controller.pause().stop().destroy();

        // The cached profile predates the session, so it is fetched again before Km1Validtime is
        // read.
        refreshProfile(main);
        int credited = ConfigManager.getUser().getKm1Validtime();
        assertTrue("credited " + credited, credited >= 2);
    }

    @Test
    public void watchingToTheEndWithoutPhotosCreditsTheTime() throws InterruptedException {
        MainActivity main = courseTab(Robo.STUDENT_TOKEN);
        // The screen is started straight from an intent carrying the extras the list would put,
        // skipping the list and its dialog; this student is not asked for photos.
        ActivityController<VideoNewActivity> controller = Robolectric.buildActivity(VideoNewActivity.class,
                new Intent(main, VideoNewActivity.class).putExtra("vidoUrl", baseUrl + "course/video/course.mp4")
                        .putExtra("vidoId", 1)).setup();
        VideoNewActivity video = controller.get();
        Robo.waitFor("the video", () -> playing(video));
        Thread.sleep(2500);
        Robo.idleFor(6000);
        Robo.waitFor("the study record", video::isFinishing);
        controller.pause().stop().destroy();

        refreshProfile(main);
        // One is taken off before the comparison, counted as time this student already has before
        // the session.
        int credited = ConfigManager.getUser().getKm1Validtime() - 1;
        assertTrue("credited " + credited, credited >= 2);
    }

    @Test
    public void forcedExitStillTakesTheEndPhotoAndReportsTheSession() throws InterruptedException {
        MainActivity main = courseTab(PHOTOGRAPHED_TOKEN);
        ActivityController<VideoNewActivity> controller = Robolectric.buildActivity(VideoNewActivity.class,
                new Intent(main, VideoNewActivity.class).putExtra("vidoUrl", baseUrl + "course/video/course.mp4")
                        .putExtra("vidoId", 6)).setup();
        VideoNewActivity video = controller.get();
        takeFacePhoto(video);
        Robo.waitFor("the video", () -> playing(video));
        Thread.sleep(1500);

        // The first back press raises the exit dialog; its negative button keeps the screen open.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(video.isFinishing());
        // The second press is confirmed; the screen still asks for the end photo and only then
        // finishes with the session reported.
        video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_button).performClick();
        takeFacePhoto(video);
        Robo.waitFor("the study record", video::isFinishing);
        controller.pause().stop().destroy();

        refreshProfile(main);
        assertTrue(ConfigManager.getUser().getKm4Validtime() >= 1);
        assertEquals(0, ConfigManager.getUser().getKm1Validtime());
    }

    @After
    public void closeMainScreen() {
        // Null when the test ended before courseTab ran.
        if (mainScreen != null) {
            mainScreen.pause().stop().destroy();
        }
    }

    /** The main screen of the student with this token, its profile cached, on the course tab. */
    private MainActivity courseTab(String token) {
        // The token is written before the activity is built, so the main screen starts logged in
        // as this student.
        ConfigManager.setStringSharedPreferences("token", token, BaseApplication.getInstance());
        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        Robo.dismissPermissionRequest();
        // Fetches this student's profile so ConfigManager.getUser() no longer holds one from an
        // earlier write.
        refreshProfile(main);
        main.findViewById(R.id.main_tab_course).performClick();
        return main;
    }

    /** Has the app fetch the profile again (its session check) and waits for the new one. */
    private static void refreshProfile(MainActivity main) {
        // Emptying the cached profile first keeps the wait below from passing on the old name
        // before a new profile arrives.
        ConfigManager.setStringSharedPreferences("user_json", "", BaseApplication.getInstance());
        EventBus.getDefault().post("exit");
        Robo.waitFor("the profile", () -> ConfigManager.getUser().getName() != null);
    }

    private static Fragment page(MainActivity main, int position) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (tab instanceof ExaminationFragment) {
                // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>";
                // the result is null until the pager has created that page.
                return tab.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
            }
        }
        // No ExaminationFragment has been attached yet.
        return null;
    }

    /** The course list of a subject page once it shows count courses. */
    private static ListView courses(MainActivity main, int position, int count) {
        // The page is looked up on every poll, and the three conditions short-circuit in order, so
        // a page or view that does not exist yet is never dereferenced.
        Robo.waitFor("the courses of page " + position, () -> page(main, position) != null
                && page(main, position).getView() != null
                && ((ListView) page(main, position).getView().findViewById(R.id.activity_station_list)).getAdapter().getCount() == count);
        return page(main, position).getView().findViewById(R.id.activity_station_list);
    }

    /** The video is playing: loaded (its length shown), asked to play as it started. */
    private static boolean playing(VideoNewActivity video) {
        TextView length = video.findViewById(R.id.all_player_time);
        // The screen shows the total length as mm:ss; "00:06" comes from the 6000 ms given in
        // setUp, so it proves the media was prepared.
        return "00:06".equals(length.getText().toString());
    }

    /** The face check the video screen asked for: the camera app shoots the photo. */
    private static void takeFacePhoto(VideoNewActivity video) {
        // peek leaves the pending request in place so the next line can take it off.
        Robo.waitFor("the face check", () -> shadowOf(video).peekNextStartedActivityForResult() != null);
        Intent check = shadowOf(video).getNextStartedActivityForResult().intent;
        assertEquals(FaceDetectActivity.class.getName(), check.getComponent().getClassName());
        // Built with the same intent, so the face screen gets whatever extras the video screen put
        // on it.
        FaceDetectActivity face = Robolectric.buildActivity(FaceDetectActivity.class, check).setup().get();
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // ACTION_IMAGE_CAPTURE without an output URI returns a small Bitmap in the "data" extra; a
        // 120x160 bitmap filled with one colour plays that part.
        Bitmap photo = Bitmap.createBitmap(120, 160, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(241, 194, 125));
        shadowOf(face).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertTrue(face.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(face).getResultCode());
        // The face result is handed to the video screen under its original request intent, with no
        // data.
        shadowOf(video).receiveResult(check, Activity.RESULT_OK, null);
    }
}
