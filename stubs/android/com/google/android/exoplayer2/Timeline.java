// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

/** What a prepared media source holds: here one item of a known length. */
public final class Timeline {
    private final long mDurationMs;

    public Timeline(long durationMs) {
        mDurationMs = durationMs;
    }

    public long getDurationMs() {
        return mDurationMs;
    }

    @Override
    public String toString() {
        return "Timeline[1 item, " + mDurationMs + " ms]";
    }
}
