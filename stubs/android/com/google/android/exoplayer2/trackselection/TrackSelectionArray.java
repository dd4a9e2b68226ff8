// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

/** The tracks chosen for playback; MediaPlayer picks tracks itself, so none are reported. */
public final class TrackSelectionArray {
    private TrackSelectionArray() {
    }
}
