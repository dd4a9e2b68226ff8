// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.source;

/** The tracks of a media source; MediaPlayer picks tracks itself, so none are reported. */
public final class TrackGroupArray {
    private TrackGroupArray() {
    }
}
