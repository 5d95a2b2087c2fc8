package unnamed;

import java.io.File;

/**
 * Where the app's log files go.
 */
public class LogPaths {
    /**
     * The "log" folder in the app's files.
     */
    public static String getLogPath() {
        return new File(AppContext.getContext().getFilesDir(), "log").getPath();
    }
}
