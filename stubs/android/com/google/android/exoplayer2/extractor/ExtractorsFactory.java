// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.extractor;

/** Which container formats can be read; MediaPlayer reads the ones the platform supports. */
public interface ExtractorsFactory {
}
