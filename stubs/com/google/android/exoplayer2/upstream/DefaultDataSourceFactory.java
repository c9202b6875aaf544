// Stand-in for ExoPlayer 2: reads over HTTP through the app's networking client
// (AndroidNetworking), so that whatever it is pointed at serves the streams too.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.StringRequestListener;

import java.io.IOException;

public class DefaultDataSourceFactory implements DataSource.Factory {
    public DefaultDataSourceFactory(Context context, String userAgent, BandwidthMeter bandwidthMeter) {
    }

    @Override
    public DataSource createDataSource() {
        return (uri, callback) -> AndroidNetworking.get(uri.toString()).build().getAsString(new StringRequestListener() {
            @Override
            public void onResponse(String response) {
                callback.onLoaded(response, null);
            }

            @Override
            public void onError(ANError anError) {
                callback.onLoaded(null, new IOException("Can't read " + uri, anError));
            }
        });
    }
}
