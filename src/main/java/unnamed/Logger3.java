/*
 * Lazily created, process-wide logger that writes tagged messages through a TaggedLogger attached
 * to a LogSink. It is configured once with a fixed log path, level 3 and the name "base_log".
 * Messages are masked by TextMasker unless the app is debuggable.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class Logger3 {
    public static final String logPath = LogPaths.getLogPath();
    /**
     * volatile is needed for the double-checked locking in getInstance, so other threads never see
     * a partly built instance.
     */
    public static volatile Logger3 instance;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
    public LogSink sink = new LogSink();
    public TaggedLogger writer = new TaggedLogger();

    public Logger3() {
        LogConfig config = new LogConfig();
        config.setLogPath(logPath);
        config.setLevel(3);
        config.setMode(0);
        config.setFlag(0);
        config.setEnabled(true);
        // The supplier passed last always returns true.
        this.writer.attach(this.sink, null, config, "base_log", () -> true);
    }

    public static Logger3 getInstance() {
        if (instance == null) {
            synchronized (Logger3.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two loggers.
                if (instance == null) {
                    instance = new Logger3();
                }
            }
        }
        return instance;
    }

    public final String encryptIfNeeded(String message) {
        // Release builds log masked text; debuggable builds log the raw message.
        return !AppContext.isDebuggable() ? TextMasker.maskText(message) : message;
    }

    public void log(String tag, String message) {
        this.writer.sendMessage(tag, encryptIfNeeded(message));
    }
}
