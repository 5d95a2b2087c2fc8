/*
 * Stand-in for the vendor security kit's HttpResponse: an OkHttp response.
 */
package unnamed;

import okhttp3.Response;

public class HttpResponse {
    public final Response response;

    public HttpResponse(Response response) {
        this.response = response;
    }
}
