// Stand-in for ExoPlayer 2: playback failed, here because the source could not be read.
package com.google.android.exoplayer2;

import java.io.IOException;

public class ExoPlaybackException extends Exception {
    private ExoPlaybackException(Throwable cause) {
        super(cause);
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(cause);
    }
}
