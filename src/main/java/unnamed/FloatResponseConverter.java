/*
 * Parses a whole response body's text as a Float; non-numeric text makes Float.valueOf throw
 * NumberFormatException.
 */
package unnamed;

import java.io.IOException;

public final class FloatResponseConverter implements Converter<HttpResponseBody, Float> {
    public static final FloatResponseConverter INSTANCE = new FloatResponseConverter();

    @Override
    public Float convert(HttpResponseBody httpResponseBody) throws IOException {
        return Float.valueOf(httpResponseBody.string());
    }
}
