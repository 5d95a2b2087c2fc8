/*
 * Contract for one HTTP request-response exchange: write the headers, stream the body, flush and
 * finish the request, then read the response head and body. cancel may abort the exchange.
 */
package unnamed;

import java.io.IOException;

public interface HttpExchange {
    ResponseStream createRequestBody(HttpRequest httpRequest, long contentLength);

    void flushRequest() throws IOException;

    void writeRequestHeaders(HttpRequest httpRequest) throws IOException;

    void finishRequest() throws IOException;

    HttpResponse.HttpResponseBuilder openResponse(boolean expectContinue) throws IOException;

    HttpResponseBody openResponseBody(HttpResponse httpResponse) throws IOException;

    void cancel();
}
