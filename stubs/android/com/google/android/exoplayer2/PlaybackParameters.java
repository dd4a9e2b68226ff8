// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

/**
 * Speed and pitch of playback. The MediaPlayer-backed player always plays at normal speed and
 * pitch, so it never reports a change of these.
 */
public final class PlaybackParameters {
    private PlaybackParameters() {
    }
}
