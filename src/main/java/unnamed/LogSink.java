package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Logger3's log: each line goes to the platform log and is added to "<name>.log" in the
 * configured folder.
 */
public class LogSink extends Logger4 {
    @Override
    public void write(String tag, String message) {
        super.write(tag, message);
        File folder = new File(config.logPath);
        folder.mkdirs();
        try (FileWriter writer = new FileWriter(new File(folder, name + ".log"), true)) {
            writer.write(tag + ": " + message + "\n");
        } catch (IOException e) {
            Log.w(name, "Can't write the log file: " + e.getMessage());
        }
    }
}
