// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

/** Chooses the tracks a player plays. */
public interface TrackSelector {
}
