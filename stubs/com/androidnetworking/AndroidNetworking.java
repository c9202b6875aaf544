// Stand-in for the Fast Android Networking library (not served by any registry): requests are
// handed on to the OkHttp client given to initialize, and answers come back on the main looper.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {
    private static OkHttpClient client = new OkHttpClient();

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        client = okHttpClient;
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(client, url);
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(client, url);
    }
}
