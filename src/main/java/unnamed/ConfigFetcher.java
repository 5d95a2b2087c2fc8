/*
 * Reads the whole asset agconnect-services.json as UTF-8 text through a PrecomputedInputStream; a
 * read failure is logged and yields "".
 */
package unnamed;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's connect configuration, the asset agconnect-services.json; "" when it is absent.
 */
public class ConfigFetcher {
    public final Context context;

    public ConfigFetcher(Context context) {
        this.context = context;
    }

    public String fetch() {
        PrecomputedInputStream source = null;
        try {
            source = new PrecomputedInputStream(context, context.getAssets().open("agconnect-services.json"));
            InputStream in = source.b();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1, so a file of any size is read in
            // full.
            for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
                out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            // Any IOException, a missing asset included, yields "" rather than an exception.
            Logger2.error("ConfigFetcher", e.getMessage());
            return "";
        } finally {
            // a() runs whenever the stream was made, on success and on failure; if open itself
            // threw, source is still null and nothing is called.
            if (source != null) {
                source.a();
            }
        }
    }
}
