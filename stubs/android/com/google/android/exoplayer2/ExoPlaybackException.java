// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

/** Why playback stopped with an error. */
public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(String message, Throwable cause) {
        super(message, cause);
    }
}
