/*
 * Simulates a finger on a SuperSwipeRefreshLayout. pull and push first scroll its first child, the
 * list, to the top or the end, then send the layout one down event, ten move events and one up
 * event spread over 110 ms and 1200 pixels of travel.
 */
package org.jy.driving.ui.home;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.jy.driving.Robo;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.robolectric.shadows.ShadowLooper;

/** A finger on a pull-to-refresh list: pull down at the top to refresh, push up at the end to load more. */
final class Swipe {
    private Swipe() {
    }

    /** Scrolls the list to its top first, as the user would, then pulls past it. */
    static void pull(SuperSwipeRefreshLayout layout) {
        scrollToEnd(layout, -1);
        drag(layout, 1200);
    }

    /** Scrolls the list to its end first, then pushes past it. */
    static void push(SuperSwipeRefreshLayout layout) {
        scrollToEnd(layout, 1);
        drag(layout, -1200);
    }

    private static void scrollToEnd(SuperSwipeRefreshLayout layout, int direction) {
        View list = layout.getChildAt(0);
        // Stops once the list can scroll no further that way, or after 50 steps of 2000 pixels, so
        // a list that never ends cannot hang the test.
        for (int i = 0; i < 50 && list.canScrollVertically(direction); i++) {
            list.scrollBy(0, 2000 * direction);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void drag(SuperSwipeRefreshLayout layout, float dy) {
        Robo.idleFor(500); // a refresh or load-more still closing (and its animation) takes no new gesture
        long t = SystemClock.uptimeMillis();
        // Touches start at the middle of the layout; only the vertical travel matters.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten even steps: with dy of -1200, each move goes 120 pixels further up, and the last
            // one reaches y - 1200.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }
}
