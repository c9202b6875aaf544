// Replacement for the app's backend (backend.example and streams.example, which can't be reached
// from here): a small HTTP server on this machine serving getChannels, getRelatedChannels, the news
// list and the stream playlists from a data file (backend.json beside this file). client() is the
// setting that points the app at it: an OkHttp client for AndroidNetworking.initialize that sends
// those hosts here.
package example.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class BackendServer {
    public static final Path DATA = Path.of("stubs/example/backend/backend.json");

    private final JSONObject data;
    private final HttpServer server;

    public BackendServer(Path dataFile) throws IOException, JSONException {
        data = new JSONObject(Files.readString(dataFile));
        // Port 0 lets the system pick a free loopback port, so client() reads the real port back
        // from the server address.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** A client for AndroidNetworking.initialize that sends the backend's hosts to this server. */
    public OkHttpClient client() {
        int port = server.getAddress().getPort();
        return new OkHttpClient.Builder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url();
            if (url.host().equals("backend.example") || url.host().equals("streams.example")) {
                // Only the two backend hosts are redirected, switched to plain http on the
                // loopback port; other hosts pass through unchanged.
                url = url.newBuilder().scheme("http").host(server.getAddress().getHostString()).port(port).build();
            }
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        try {
            Map<String, String> form = form(body);
            switch (path) {
                case "/public/api/getChannels":
                    send(exchange, 200, new JSONObject().put("result", data.getJSONArray("channels")).toString());
                    return;
                case "/public/api/getRelatedChannels":
                    send(exchange, 200, new JSONObject().put("result", related(form.get("channel_id"))).toString());
                    return;
                case "/public/api/getNews":
                    send(exchange, 200, new JSONObject().put("articles", data.getJSONArray("articles")).toString());
                    return;
                default:
                    JSONObject streams = data.getJSONObject("streams");
                    // Playlists are keyed by the exact request path; any other spelling of it gets
                    // 404.
                    if (streams.has(path)) send(exchange, 200, streams.getString(path));
                    else send(exchange, 404, "Not found");
            }
        } catch (JSONException | RuntimeException e) {
            // A missing data key or an unknown or absent channel_id (related(null) finds no
            // channel) becomes a 400 carrying the exception message.
            send(exchange, 400, String.valueOf(e.getMessage()));
        }
    }

    /** The other channels of the given channel's category. */
    private JSONArray related(String channelId) throws JSONException {
        JSONArray channels = data.getJSONArray("channels");
        int category = -1;
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (channel.getString("channel_id").equals(channelId)) category = channel.getInt("channel_category_id");
        }
        if (category < 0) throw new IllegalArgumentException("No channel " + channelId);
        JSONArray result = new JSONArray();
        for (int i = 0; i < channels.length(); i++) {
            JSONObject channel = channels.getJSONObject(i);
            if (channel.getInt("channel_category_id") == category && !channel.getString("channel_id").equals(channelId)) {
                result.put(channel);
            }
        }
        return result;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
