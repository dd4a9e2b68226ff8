// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

/** MediaPlayer's own buffering policy. */
public class DefaultLoadControl implements LoadControl {
}
