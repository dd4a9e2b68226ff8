/*
 * Runs the app from its launcher activity to the screens it goes on to open, and saves a PNG of
 * each one. It resolves the launcher activity from the manifest, builds it, then lets the clock
 * run until it finishes. Then it builds each activity the app started, one after another, until no
 * explicit start remains. Each is given a second of clock time for its data before its picture is
 * taken.
 */
package org.jy.driving;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README: the start command): the launcher activity under Robolectric against the
 * stand-in backend on 127.0.0.1, through the splash to the main screen, a screenshot of each screen
 * under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Printing the base URL starts and resets the backend before the first screen is built.
        System.out.println("backend: " + Robo.backend().baseUrl());
        // the user allows what the app asks for (phone, storage, location)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION);
        // Limited to the app's own package, so the activity found is this app's launcher.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first matching activity is used; if none matches, get(0) throws and the test fails.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> cls = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setClassName makes the launch intent explicit for the resolved activity.
        Activity screen = Robolectric.buildActivity(cls, launch.setClassName(launcher.activityInfo.packageName, cls.getName())).setup().get();
        screenshot(screen);
        // At most 10 rounds of 500 ms, or 5 s of clock time, for the first screen to finish. Each
        // round also runs one looper pass, because the condition true returns after the first
        // pass.
        for (int i = 0; i < 10 && screen.isFinishing() == false; i++) {
            Robo.idleFor(500);
            Robo.waitFor("a reply", () -> true);
        }
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The walk stops at the first queued start with no component, such as an implicit intent.
        while (next != null && next.getComponent() != null) {
            Class<? extends Activity> nextCls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(nextCls, next).setup().get();
            // Returns after its first pass: idleAndCheck moves the clock by 1000 ms and then
            // reports true.
            Robo.waitFor("the screen's data", () -> Robo.idleAndCheck(() -> true, 1000));
            screenshot(screen);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    private static void screenshot(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Native graphics mode makes decor.draw produce real pixels; the decor view must already
        // have a laid-out, non-zero size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The file is named after the activity's simple name, so a screen opened twice overwrites
        // its earlier picture.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument of 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("screen " + activity.getClass().getSimpleName() + ": " + out);
    }
}
