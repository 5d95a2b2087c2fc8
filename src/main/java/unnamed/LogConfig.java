package unnamed;

/**
 * The settings of a Logger4: the folder of its log file, its level (android.util.Log's priority),
 * mode and flag, and whether it logs at all.
 */
public class LogConfig {
    public String logPath;
    public int level;
    public int mode;
    public int flag;
    public boolean enabled;

    public void setLogPath(String logPath) {
        this.logPath = logPath;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
