// Stand-in for ExoPlayer 2: reads data at a URI.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;

public interface DataSource {
    void read(Uri uri, MediaSource.Callback callback);

    interface Factory {
        DataSource createDataSource();
    }
}
