/*
 * Shared setup and gestures for the Me tab's record tests. student starts the seed backend and
 * stores the token and user type that the screens read. The other helpers build launch intents,
 * wait for a list to settle on a row count, read row text, and send a drag that asks a swipe
 * layout for its next page.
 */
package org.jy.driving.ui.self;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.jy.driving.Robo;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.util.ConfigManager;
import org.robolectric.RuntimeEnvironment;

/** Helpers for the Me tab's record screens: who is logged in, list rows, the push-to-load-more gesture. */
final class SelfScreens {
    private SelfScreens() {
    }

    /** A seed student, logged in: "2" the signed-up student (who has the records), "1" one who has not signed up. */
    static void student(String userType) {
        // The backend must be running before the token is stored, because the screens call it as
        // soon as they open.
        Robo.backend();
        // Any user type other than "2" gets the plain student's token.
        ConfigManager.setStringSharedPreferences("token", "2".equals(userType) ? Robo.SIGNED_UP_TOKEN : Robo.STUDENT_TOKEN,
                BaseApplication.getInstance());
        ConfigManager.setStringSharedPreferences("user_type", userType, BaseApplication.getInstance());
    }

    static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Waits (letting delayed work run) until the list shows this many rows. */
    static void waitForRows(String what, RecyclerView list, int rows) {
        // idleAndCheck lets 300 ms of delayed main-looper work run before each check, so adapter
        // updates posted after a response are counted.
        Robo.waitFor(what, () -> Robo.idleAndCheck(() -> list.getChildCount() == rows, 300));
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // is why the tests run on a tall 2000dp screen where every row fits.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A finger pushing the list up past its end, as a student asks for the next page (once the refresh has settled). */
    static void push(View swipeLayout) {
        // The initial refresh has to finish first; a drag made during a refresh is not taken as a
        // request for more.
        Robo.idleFor(1000);
        long t = SystemClock.uptimeMillis();
        float x = swipeLayout.getWidth() / 2f;
        // The drag starts at 80% of the height and moves up 60 px every 10 ms for ten steps. On a
        // 1000 px layout it goes from 800 to 200, lifting at 200 ms, 600 px above the start.
        float y = swipeLayout.getHeight() * 0.8f;
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, x, y - 600, 0));
    }
}
