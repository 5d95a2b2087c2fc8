package com.huawei.hms.mlsdk.asr.engine.utils;

import com.huawei.hms.mlsdk.asr.message.MessageBuilder;

import java.util.TimerTask;

/**
 * Websocket reconnect task
 */
public class ReconnectTask extends TimerTask {

    /**
     * Websocket client
     */
    public final WebsocketClient client;

    /**
     * Within this class the delay is only written to the log.
     */
    public final long delayMillis;

    /**
     * ReconnectTask construction function
     *
     * @param client WebsocketClient
     * @param delayMillis task wait time
     */
    public ReconnectTask(WebsocketClient client, long delayMillis) {
        this.client = client;
        this.delayMillis = delayMillis;
    }

    @Override
    public void run() {
        //if websocket is not connected, try to reconnect.
        SmartLogger.i("WebsocketClient",
            MessageBuilder.build("reconnectServer after ").append(delayMillis).append(" millisecond").toString());
        // If the client is already connected when the task fires, nothing is done beyond logging.
        if (!client.isConnected()) {
            //change the connected address
            WebsocketClient.setServerAddress(client, WebsocketClient.getServerAddress(client));

            //re-connect the server
            if (WebsocketClient.getClientHandle(client) != null) {
                // connect is skipped without a client handle, but reconnect below is called either
                // way.
                client.connect(WebsocketClient.getClientHandle(client));
            }

            client.reconnect();
        }
    }

}
