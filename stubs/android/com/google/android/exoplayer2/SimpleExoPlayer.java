// Stand-in for the ExoPlayer 2.x API (com.google.android.exoplayer2): only the members this app calls.
package com.google.android.exoplayer2;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A player that hands on to android.media.MediaPlayer: prepare loads the source (BUFFERING, then
 * READY with a Timeline of the media's length), playWhenReady starts and pauses it, the end of the
 * media gives ENDED and an error gives onPlayerError and IDLE. Listeners are called on the thread
 * that called prepare (it must have a Looper).
 */
public class SimpleExoPlayer {
    private final Context mContext;
    private final List<Player.EventListener> mListeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mMediaPlayer;
    private MediaSource mSource;
    private Surface mSurface;
    private boolean mPrepared;
    private boolean mPlayWhenReady;
    private boolean mLoading;
    private int mBufferedPercent;
    private int mState = Player.STATE_IDLE;

    SimpleExoPlayer(Context context) {
        mContext = context.getApplicationContext();
    }

    public void addListener(Player.EventListener listener) {
        mListeners.add(listener);
    }

    public synchronized void prepare(MediaSource mediaSource) {
        releaseMediaPlayer();
        mSource = mediaSource;
        mBufferedPercent = 0;
        MediaPlayer mediaPlayer = new MediaPlayer();
        mMediaPlayer = mediaPlayer;
        mediaPlayer.setOnPreparedListener(mp -> onPrepared());
        mediaPlayer.setOnCompletionListener(mp -> setState(Player.STATE_ENDED));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            fail(new IOException("MediaPlayer error " + what + ", " + extra));
            return true;
        });
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> {
            mBufferedPercent = percent;
            setLoading(percent < 100);
        });
        mediaPlayer.setOnSeekCompleteListener(mp -> {
            for (Player.EventListener listener : mListeners) {
                listener.onSeekProcessed();
            }
        });
        if (mSurface != null) {
            mediaPlayer.setSurface(mSurface);
        }
        try {
            mediaSource.setDataSourceOn(mContext, mediaPlayer);
            setState(Player.STATE_BUFFERING);
            setLoading(true);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            fail(e);
        }
    }

    private void onPrepared() {
        mPrepared = true;
        Timeline timeline = new Timeline(mMediaPlayer.getDuration());
        for (Player.EventListener listener : mListeners) {
            listener.onTimelineChanged(timeline, null);
        }
        if (mPlayWhenReady) {
            mMediaPlayer.start();
        }
        setState(Player.STATE_READY);
    }

    private void fail(Exception cause) {
        if (cause instanceof IOException && mSource != null) {
            mSource.onLoadError((IOException) cause);
        }
        ExoPlaybackException error = new ExoPlaybackException(cause.getMessage(), cause);
        releaseMediaPlayer();
        for (Player.EventListener listener : mListeners) {
            listener.onPlayerError(error);
        }
        setState(Player.STATE_IDLE);
    }

    private void setLoading(boolean loading) {
        if (loading != mLoading) {
            mLoading = loading;
            for (Player.EventListener listener : mListeners) {
                listener.onLoadingChanged(loading);
            }
        }
    }

    private void setState(int state) {
        mState = state;
        for (Player.EventListener listener : mListeners) {
            listener.onPlayerStateChanged(mPlayWhenReady, state);
        }
    }

    public boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    /** Plays while READY (again from the start after ENDED), pauses when cleared. */
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (playWhenReady == mPlayWhenReady) {
            return;
        }
        mPlayWhenReady = playWhenReady;
        // Unlike ExoPlayer, where setting playWhenReady in ENDED leaves the player ENDED until a
        // seek, this stub starts MediaPlayer again and reports READY.
        if (mPrepared && (mState == Player.STATE_READY || mState == Player.STATE_ENDED)) {
            if (playWhenReady) {
                mMediaPlayer.start();
                mState = Player.STATE_READY;
            } else {
                mMediaPlayer.pause();
            }
        }
        setState(mState);
    }

    public synchronized void seekTo(long positionMs) {
        // Before prepare the seek is dropped, unlike ExoPlayer, which keeps the position and
        // starts playback there once prepared.
        if (mPrepared) {
            mMediaPlayer.seekTo((int) positionMs);
            if (mState == Player.STATE_ENDED) {
                setState(Player.STATE_READY);
            }
        }
    }

    public synchronized long getCurrentPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    /** The media's length in ms; 0 until it is prepared. */
    public synchronized long getDuration() {
        // ExoPlayer returns C.TIME_UNSET rather than 0 while the length is not known.
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public synchronized long getBufferedPosition() {
        if (!mPrepared) {
            return 0;
        }
        return Math.max(mMediaPlayer.getCurrentPosition(), (long) mMediaPlayer.getDuration() * mBufferedPercent / 100);
    }

    /** Video is drawn on {@code textureView} whenever its surface is there. */
    public void setVideoTextureView(TextureView textureView) {
        // A null textureView throws here, unlike ExoPlayer, where null clears the video output.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
                setSurface(new Surface(surfaceTexture));
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                setSurface(null);
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
            }
        });
        setSurface(textureView.isAvailable() ? new Surface(textureView.getSurfaceTexture()) : null);
    }

    private synchronized void setSurface(Surface surface) {
        if (mSurface != null) {
            mSurface.release();
        }
        mSurface = surface;
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(surface);
        }
    }

    public synchronized void stop() {
        if (mMediaPlayer != null && mPrepared) {
            mMediaPlayer.stop();
        }
        releaseMediaPlayer();
        setState(Player.STATE_IDLE);
    }

    public synchronized void release() {
        releaseMediaPlayer();
        setSurface(null);
        mListeners.clear();
    }

    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
        mLoading = false;
    }
}
