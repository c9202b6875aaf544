// Stand-in for ExoPlayer 2: decodes nothing. prepare() reads the playlist the source names and
// reports buffering, then READY for an HLS playlist, or an ExoPlaybackException when it can't be
// read, on the main looper.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Unlike ExoPlayer, never reaches an ended state: READY lasts until stop, release or another
 * prepare.
 */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private boolean released;
    /** Counts prepare and stop calls, so a read finishing after either is dropped. */
    private int generation;

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        if (state != STATE_IDLE) setState(state);
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    public void prepare(MediaSource mediaSource) {
        if (released) return;
        int prepared = ++generation;
        main.post(() -> {
            if (prepared != generation) return;
            setState(STATE_BUFFERING);
            for (EventListener listener : listeners) listener.onLoadingChanged(true);
        });
        mediaSource.load((playlist, error) -> main.post(() -> {
            if (prepared != generation) return;
            for (EventListener listener : listeners) listener.onLoadingChanged(false);
            IOException failure = error == null && !playlist.startsWith("#EXTM3U")
                    ? new IOException("Not an HLS playlist") : error;
            if (failure != null) {
                // Goes idle without onPlayerStateChanged; ExoPlayer also reports that change.
                state = STATE_IDLE;
                ExoPlaybackException exception = ExoPlaybackException.createForSource(failure);
                for (EventListener listener : listeners) listener.onPlayerError(exception);
            } else {
                setState(STATE_READY);
            }
        }));
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener listener : listeners) listener.onPlayerStateChanged(playWhenReady, state);
    }

    /**
     * Unlike ExoPlayer, no listener hears the move to idle.
     */
    public void stop() {
        generation++;
        state = STATE_IDLE;
    }

    public void release() {
        stop();
        released = true;
        listeners.clear();
    }
}
