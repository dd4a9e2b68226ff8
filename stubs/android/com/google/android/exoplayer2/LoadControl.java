// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

/** How much media to buffer; the MediaPlayer-backed player leaves buffering to MediaPlayer. */
public interface LoadControl {
}
