package unnamed;

import android.util.Log;

/**
 * A named log. Each line goes to the platform log at the configured level, while the configuration
 * is enabled and the callback lets it through.
 */
public class Logger4 {
    public String name;
    public LogConfig config;
    public LogCallback callback;

    public void init(String name, LogConfig config, LogCallback callback) {
        this.name = name;
        this.config = config;
        this.callback = callback;
    }

    public void log(String tag, String message) {
        if (config.enabled && callback.isLoggable()) {
            write(tag, message);
        }
    }

    public void write(String tag, String message) {
        Log.println(config.level, tag, String.valueOf(message));
    }

    /**
     * Asked before each line.
     */
    public interface LogCallback {
        boolean isLoggable();
    }
}
