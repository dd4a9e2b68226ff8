// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/** Media a SimpleExoPlayer can play: it points the player's MediaPlayer at its data. */
public interface MediaSource {
    void setDataSourceOn(Context context, MediaPlayer mediaPlayer) throws IOException;

    /** Told when the data could not be loaded. */
    void onLoadError(IOException error);
}
