/*
 * Implements each NetworkBridge hook as a one-line delegation to the object passed in. The hooks
 * cover response codes, call exchange and timeout handling, connection lookup, stream creation,
 * pool access, idle checks and release, header lines, connection specs and address comparison. The
 * bridge holds no state of its own. Calls are cast to CallImpl, so getExchange and
 * handleExchangeFailure accept only that implementation.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

public class InternalBridge extends NetworkBridge {
    @Override
    public int getCode(HttpResponse.HttpResponseBuilder builder) {
        return builder.code;
    }

    @Override
    public ExchangeCodec getExchange(CallHandle call) {
        return ((CallImpl) call).exchangeCodec();
    }

    @Override
    public IOException handleExchangeFailure(CallHandle call, IOException iOException) {
        // The returned exception is whatever timeoutExit produces for the given one, which may
        // differ from the argument.
        return ((CallImpl) call).timeoutExit(iOException);
    }

    @Override
    public Socket findSocket(RealInterceptorChain realInterceptorChain, Connection connection, Address address, ExchangeCodec codec) {
        return connection.deduplicate(address, codec, realInterceptorChain.settings().option());
    }

    @Override
    public CallHandle acquireConnection(RealInterceptorChain chain, HttpRequest request) {
        // Every call created through this bridge passes true as the third argument of newCall.
        return CallImpl.newCall(chain, request, true);
    }

    @Override
    public HttpStream newStream(Connection connection, Address address, ExchangeCodec codec, StreamContext streamContext) {
        return connection.get(address, codec, streamContext);
    }

    @Override
    public ConnectionPool poolOf(Connection connection) {
        return connection.connectionPool;
    }

    @Override
    public void addLine(HttpHeaders.HeadersBuilder builder, String line) {
        builder.addLine(line);
    }

    @Override
    public void addHeader(HttpHeaders.HeadersBuilder builder, String name, String value) {
        builder.addLenient(name, value);
    }

    @Override
    public void applyConnectionSpec(ConnectionSpec spec, SSLSocket sSLSocket, boolean isFallback) {
        spec.apply(sSLSocket, isFallback);
    }

    @Override
    public boolean isSameAddress(Address address, Address address2) {
        return address.equalsNonHost(address2);
    }

    @Override
    public boolean isStreamIdle(Connection connection, HttpStream stream) {
        return connection.becameIdle(stream);
    }

    @Override
    public void releaseConnection(Connection connection, HttpStream stream) {
        connection.put(stream);
    }
}
