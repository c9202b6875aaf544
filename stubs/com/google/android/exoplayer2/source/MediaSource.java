// Stand-in for ExoPlayer 2: where the media comes from.
package com.google.android.exoplayer2.source;

import java.io.IOException;

public interface MediaSource {
    /** Reads the source's playlist and tells the callback its text, or why it can't be read. */
    void load(Callback callback);

    interface Callback {
        void onLoaded(String playlist, IOException error);
    }
}
