/*
 * Shared platform file separator and UTF-8 charset, both resolved once at class load.
 */
package unnamed;

import java.io.File;
import java.nio.charset.Charset;

public final class FileConstants {
    public static final String fileSeparator = File.separator;
    public static final Charset utf8 = Charset.forName("UTF-8");
}
