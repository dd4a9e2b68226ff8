// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.extractor;

/** Every container format the platform's MediaPlayer reads. */
public final class DefaultExtractorsFactory implements ExtractorsFactory {
}
