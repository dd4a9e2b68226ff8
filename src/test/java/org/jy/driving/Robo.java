/*
 * Holds the helpers that Robolectric tests share. backend() must run first: it swaps in a fresh
 * default EventBus, starts the backend and resets it to its seed data. After that, tests store a
 * session, tap views, pump the main looper while they wait on replies from the backend's threads,
 * and read the screens the app started from the application's queue of started intents.
 */
package org.jy.driving;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;

import org.jy.driving.app.BaseApplication;
import org.jy.driving.stub.Backend;
import org.jy.driving.util.ConfigManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Test helpers: the stand-in backend, waiting for replies on the main looper, following started screens. */
public final class Robo {
    /** The token the seed gives student 13800000001, who has not signed up (userType 1). */
    public static final String STUDENT_TOKEN = "seed-token-student-1";
    /** The token the seed gives student 13800000002, who has signed up (userType 2) and has the Me tab's records. */
    public static final String SIGNED_UP_TOKEN = "seed-token-student-2";

    /**
     * Static helpers only; no instances.
     */
    private Robo() {
    }

    /** Starts the backend (once) with its seed state; call before any screen is built. */
    public static Backend backend() {
        // Runs before any screen exists, so the screens this test builds subscribe to the new bus.
        newEventBus();
        Backend backend = Backend.start();
        // Resets the backend on every call, so each test starts from the seed data even when the
        // backend is already running.
        backend.reset();
        // the device decodes the app's sounds: each plays for a second
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        return backend;
    }

    /**
     * A new default EventBus: screens earlier tests left open stay subscribed to the old one, so the
     * events of this test (the home tab posts "exit" when it opens) do not reach them.
     */
    private static void newEventBus() {
        try {
            // Nulling the static field makes the next EventBus.getDefault() build a new instance.
            Field instance = EventBus.class.getDeclaredField("defaultInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A reflection failure becomes a test error instead of a checked exception the callers
            // would have to declare.
            throw new AssertionError(e);
        }
    }

    /** Stores the seed student's session, as a login would. */
    public static void loggedIn() {
        // Writes the same "token" preference that the app's screens read, so no login request is
        // needed.
        ConfigManager.setStringSharedPreferences("token", STUDENT_TOKEN, BaseApplication.getInstance());
    }

    /**
     * A tap, then one frame: ButterKnife's click debouncing takes further taps only once the frame
     * after a tap has run.
     */
    public static void click(android.view.View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (replies from the backend arrive on it). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // counted in sleeps: Robolectric's clock only moves when a test moves it
        for (int i = 0; i < 500; i++) {
            // Each pass runs the main-looper tasks due now, then checks the condition. The 20 ms
            // real sleep between passes gives the backend's threads time to post replies. 500
            // passes cap the wait at about 10 seconds of wall time.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only after every pass has seen the condition false.
        fail("timed out waiting for " + what);
    }

    /** Lets delayed main-thread work (countdowns, splash delay) run. */
    public static void idleFor(long millis) {
        // Moves Robolectric's clock forward by millis and runs the main-thread tasks that become
        // due along the way.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
    }

    /** Lets delayed work run, then checks the condition (for waitFor around delayed steps). */
    public static boolean idleAndCheck(BooleanSupplier condition, long millis) {
        idleFor(millis);
        return condition.getAsBoolean();
    }

    /** The next screen the app started, checked by class. */
    public static Intent nextStarted(Class<? extends Activity> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + expected.getSimpleName(), intent);
        // Compares fully qualified names; the message shows simple names for readability.
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " started");
        }
        return intent;
    }

    /**
     * Takes the system permission dialog off the started screens: the main screen opens on the home
     * tab, which asks for the location, phone and storage permissions.
     */
    public static void dismissPermissionRequest() {
        // Peeks first, so a started screen that is not a permission request stays queued for
        // nextStarted.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    /** Builds and shows the screen an intent names. */
    public static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible before
        // returning it.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
