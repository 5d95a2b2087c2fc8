/*
 * Stand-in for the vendor speech engine's WebsocketClient: the socket to the speech server, over
 * OkHttp. connect(handle) opens it to the server address with the given OkHttp client, reconnect()
 * opens it again with the last one if it is neither open nor opening.
 */
package com.huawei.hms.mlsdk.asr.engine.utils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public class WebsocketClient {
    private String serverAddress;
    private OkHttpClient clientHandle;
    private WebSocket socket;
    private volatile boolean connected;

    public WebsocketClient(String serverAddress) {
        this.serverAddress = serverAddress;
    }

    public static void setServerAddress(WebsocketClient client, String serverAddress) {
        client.serverAddress = serverAddress;
    }

    public static String getServerAddress(WebsocketClient client) {
        return client.serverAddress;
    }

    public static OkHttpClient getClientHandle(WebsocketClient client) {
        return client.clientHandle;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect(OkHttpClient handle) {
        clientHandle = handle;
        Request request = new Request.Builder().url(serverAddress).build();
        socket = handle.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                connected = true;
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                closed(webSocket);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                SmartLogger.e("WebsocketClient", "connection failed: " + t);
                closed(webSocket);
            }
        });
    }

    private synchronized void closed(WebSocket webSocket) {
        if (socket == webSocket) {
            socket = null;
            connected = false;
        }
    }

    public synchronized void reconnect() {
        if (socket == null && clientHandle != null) {
            connect(clientHandle);
        }
    }
}
