// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {
    /** Makes the policy for choosing among a source's tracks. */
    interface Factory {
    }
}
