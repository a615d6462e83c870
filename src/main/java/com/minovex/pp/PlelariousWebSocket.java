/*
 * Opens a WebSocket to the configured server and only logs what happens on it. connect appends
 * four query parameters to the base URL in a fixed order: appType, language, token, playerName. It
 * then starts the socket with this object as its listener. A null value is sent as a bare key with
 * no "=". Every connect call builds a new OkHttpClient and opens a new connection. Open, message
 * and failure events are written to Timber.
 */
package com.minovex.pp;

import android.content.Context;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import timber.log.Timber;

public class PlelariousWebSocket extends WebSocketListener {
    private final Context context;
    private final String url;
    private final String appType;

    public PlelariousWebSocket(Context context, String url, String appType) {
        this.context = context;
        this.url = url;
        this.appType = appType;
    }

    public void connect(String languageCode, String token, String playerName) {
        HttpUrl httpUrl = new Request.Builder().url(url).build().url().newBuilder()
                .addQueryParameter("appType", appType)
                .addQueryParameter("language", languageCode)
                .addQueryParameter("token", token)
                .addQueryParameter("playerName", playerName)
                .build();
        // OkHttp delivers the callbacks below on its own threads, not the caller's.
        new OkHttpClient().newWebSocket(new Request.Builder().url(httpUrl).build(), this);
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Timber.i("Socket open.");
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        Timber.i("Socket message: %s", text);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Timber.e(t, "Socket failure.");
    }
}
