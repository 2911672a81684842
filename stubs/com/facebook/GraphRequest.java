// Stand-in for the Facebook SDK (a sign-in and social service, not rebuilt): GETs <facebook.graph.url>/<path>?<parameters> on a worker thread and answers on the main thread.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class GraphRequest {
    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Bundle parameters;
    private final HttpMethod httpMethod;
    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod,
                        Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.parameters = parameters == null ? new Bundle() : parameters;
        this.httpMethod = httpMethod;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, null, HttpMethod.GET, callback);
    }

    /**
     * The SDK's executeAsync returns a GraphRequestAsyncTask. This one returns nothing, so a
     * caller cannot wait on or cancel the request.
     */
    public void executeAsync() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = execute();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onCompleted(response);
                    }
                });
            }
        }).start();
    }

    private GraphResponse execute() {
        try {
            // The request goes to the base URL in the facebook.graph.url system property rather
            // than the SDK's Graph API host. The body is returned as raw text, not parsed.
            StringBuilder url = new StringBuilder(System.getProperty("facebook.graph.url", ""));
            url.append(graphPath.startsWith("/") ? "" : "/").append(graphPath);
            char separator = graphPath.contains("?") ? '&' : '?';
            if (accessToken != null) {
                parameters.putString("access_token", accessToken.getToken());
            }
            for (String key : parameters.keySet()) {
                url.append(separator).append(key).append('=').append(URLEncoder.encode(parameters.getString(key), "UTF-8"));
                separator = '&';
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod(httpMethod.name());
            int code = connection.getResponseCode();
            InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
            Scanner scanner = new Scanner(in == null ? InputStream.nullInputStream() : in, "UTF-8").useDelimiter("\\A");
            String body = scanner.hasNext() ? scanner.next() : "";
            scanner.close();
            return new GraphResponse(code, body, null);
        } catch (IOException e) {
            return new GraphResponse(0, null, e.toString());
        }
    }
}
