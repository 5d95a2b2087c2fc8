/*
 * Callbacks for a socket connection's lifecycle: opening, text and binary messages, closing,
 * closed and failure.
 */
package unnamed;

public abstract class SocketEventListener {
    public abstract void onClosing(SocketConnection webSocket, int code, String str);

    public abstract void onClosed(SocketConnection webSocket, int code, String str);

    public abstract void onFailure(SocketConnection webSocket, Throwable th, HttpResponse response);

    public abstract void onMessage(SocketConnection webSocket, String str);

    /**
     * Overload of onMessage that receives binary payloads as a byte sequence instead of a string.
     */
    public abstract void onMessage(SocketConnection webSocket, ByteSequence bytes);

    public abstract void onOpen(SocketConnection webSocket, HttpResponse response);
}
