// Stand-in for the Fast Android Networking library: one request, sent with OkHttp; the listener
// hears the answer on the main looper.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ANRequest {
    private final OkHttpClient client;
    private final Request request;

    ANRequest(OkHttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public void getAsString(StringRequestListener listener) {
        send(new Answer() {
            @Override
            public void body(String body) {
                listener.onResponse(body);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    public void getAsJSONObject(JSONObjectRequestListener listener) {
        send(new Answer() {
            @Override
            public void body(String body) {
                JSONObject json;
                try {
                    json = new JSONObject(body);
                } catch (JSONException e) {
                    listener.onError(new ANError("parseError", e));
                    return;
                }
                listener.onResponse(json);
            }

            @Override
            public void error(ANError error) {
                listener.onError(error);
            }
        });
    }

    private interface Answer {
        void body(String body);

        void error(ANError error);
    }

    private void send(Answer answer) {
        Handler main = new Handler(Looper.getMainLooper());
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> answer.error(new ANError("connectionError", e)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    String body = r.body().string();
                    if (r.isSuccessful()) main.post(() -> answer.body(body));
                    else main.post(() -> answer.error(new ANError("responseFromServerError " + r.code(), null)));
                } catch (IOException e) {
                    main.post(() -> answer.error(new ANError("connectionError", e)));
                }
            }
        });
    }

    public static class GetRequestBuilder {
        private final OkHttpClient client;
        private final Request.Builder request;

        public GetRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.request = new Request.Builder().url(url);
        }

        public ANRequest build() {
            return new ANRequest(client, request.build());
        }
    }

    public static class PostRequestBuilder {
        private final OkHttpClient client;
        private final Request.Builder request;
        private final FormBody.Builder body = new FormBody.Builder();

        public PostRequestBuilder(OkHttpClient client, String url) {
            this.client = client;
            this.request = new Request.Builder().url(url);
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            body.add(key, value);
            return this;
        }

        public PostRequestBuilder setTag(Object tag) {
            request.tag(tag);
            return this;
        }

        /**
         * The priority is ignored here; the library itself uses it to order queued requests.
         */
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(client, request.post(body.build()).build());
        }
    }
}
