// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2.source;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;

import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

/** A single media file (or stream) at a Uri. */
public final class ExtractorMediaSource implements MediaSource {

    public interface EventListener {
        void onLoadError(IOException error);
    }

    private final Uri mUri;
    private final DataSource.Factory mDataSourceFactory;
    private final Handler mEventHandler;
    private final EventListener mEventListener;

    /** Load errors go to {@code eventListener} on {@code eventHandler} when both are given. */
    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, ExtractorsFactory extractorsFactory,
                                Handler eventHandler, EventListener eventListener) {
        // extractorsFactory is ignored, unlike in ExoPlayer.
        mUri = uri;
        mDataSourceFactory = dataSourceFactory;
        mEventHandler = eventHandler;
        mEventListener = eventListener;
    }

    @Override
    public void setDataSourceOn(Context context, MediaPlayer mediaPlayer) throws IOException {
        // Only a DefaultDataSourceFactory's User-Agent is used; ExoPlayer fetches all bytes
        // through the factory's DataSource.
        Map<String, String> headers = mDataSourceFactory instanceof DefaultDataSourceFactory
                ? Collections.singletonMap("User-Agent", ((DefaultDataSourceFactory) mDataSourceFactory).getUserAgent())
                : null;
        mediaPlayer.setDataSource(context, mUri, headers);
    }

    @Override
    public void onLoadError(IOException error) {
        if (mEventHandler != null && mEventListener != null) {
            mEventHandler.post(() -> mEventListener.onLoadError(error));
        }
    }
}
