/*
 * Helpers for tapping views whose clicks go through ButterKnife's debouncing listener: on taps and
 * then runs the main looper, and ready turns the listener's shared static gate back on before a
 * test taps.
 */
package org.jy.driving.ui.home;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import java.lang.reflect.Field;

import org.robolectric.shadows.ShadowLooper;

/** Taps on views bound by ButterKnife, whose listeners take one tap per turn of the main looper. */
final class Tap {
    private Tap() {
    }

    static void on(View view) {
        view.performClick();
        // Running the main looper lets the posted re-enable run, so the next tap is not swallowed.
        ShadowLooper.idleMainLooper();
    }

    /** A test that ended right after such a tap left every ButterKnife listener waiting for a turn that never came. */
    static void ready() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
