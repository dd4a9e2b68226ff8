// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.upstream;

/** Bandwidth estimate for track choice; with MediaPlayer that choice is MediaPlayer's. */
public final class DefaultBandwidthMeter {
}
