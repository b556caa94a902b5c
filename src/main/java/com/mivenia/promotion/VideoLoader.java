/*
 * Each start creates a fresh MediaPlayer, begins asynchronous preparation and arms a timer on the
 * main looper. onPrepared, onError and the timer all go through finish: its finished flag lets
 * only one of them through, and its argument decides whether the player survives. The listener
 * hears exactly one outcome. release frees any player still held and clears currentInstance if it
 * still points at this loader.
 */
package com.mivenia.promotion;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Prepares the MediaPlayer of a promotion's video within a time-out. Only the first of prepared,
 * error and time-out reaches the listener; after an error or the time-out the player is released.
 * The loader that started last is the current instance, from which PromotionActivity takes the
 * prepared player.
 */
public class VideoLoader implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private static final String TAG = VideoLoader.class.getSimpleName();

    /**
     * Listener interface to get the result of preparing the video
     */
    public interface Listener {
        public void onVideoPrepared(VideoLoader loader);
        public void onVideoError(VideoLoader loader, int errorCode);
        public void onVideoTimedOut(VideoLoader loader);
    }

    private static VideoLoader currentInstance;

    private long timeoutMs;
    private String url;
    private Listener listener;
    private MediaPlayer mediaPlayer;
    /**
     * Set by the first finish call, after which every later prepared, error or timeout is ignored;
     * this is why an error during playback does not release a prepared player.
     */
    private boolean finished;
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timeout = new Runnable() {
        @Override
        public void run() {
            if (finish(true)) {
                listener.onVideoTimedOut(VideoLoader.this);
            }
        }
    };

    public VideoLoader(long timeoutMs, String url) {
        this.timeoutMs = timeoutMs;
        this.url = url;
    }

    public static VideoLoader getCurrentInstance() {
        return currentInstance;
    }

    /**
     * Must be set before start: a setDataSource failure reaches onError, and so the listener,
     * before start returns.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public MediaPlayer getMediaPlayer() {
        return this.mediaPlayer;
    }

    public void start() {
        // Set before anything can fail, so even a loader that errors at once stays current until
        // released.
        currentInstance = this;
        this.mediaPlayer = new MediaPlayer();
        this.mediaPlayer.setOnPreparedListener(this);
        this.mediaPlayer.setOnErrorListener(this);
        // Posted before prepareAsync, so a preparation that never reports still ends in
        // onVideoTimedOut after timeoutMs.
        this.handler.postDelayed(this.timeout, this.timeoutMs);
        try {
            this.mediaPlayer.setDataSource(this.url);
            this.mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e(TAG, "Unable to play " + this.url + ": " + e);
            onError(this.mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (finish(false)) {
            this.listener.onVideoPrepared(this);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (finish(true)) {
            this.listener.onVideoError(this, what);
        }
        // Returning true marks the error as handled, so the player does not go on to call a
        // completion listener.
        return true;
    }

    /**
     * Ends the wait once: returns false when a result was given already.
     */
    private boolean finish(boolean releasePlayer) {
        if (this.finished) {
            return false;
        }
        this.finished = true;
        this.handler.removeCallbacks(this.timeout);
        // Only the error and timeout branches release; a prepared player is left for
        // PromotionActivity to take.
        if (releasePlayer) {
            releasePlayer();
        }
        return true;
    }

    private void releasePlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Release the player (PromotionActivity may have released it already) and stop being the
     * current instance
     */
    public void release() {
        releasePlayer();
        // Releasing an older loader leaves a newer current one in place.
        if (currentInstance == this) {
            currentInstance = null;
        }
    }
}
