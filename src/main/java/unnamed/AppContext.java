package unnamed;

import android.app.Application;

/**
 * Holds the application, set once by BaseApplication.onCreate.
 */
public class AppContext {
    public static Application application;
    public static boolean debuggable;

    public static void init(Application app, boolean isDebug) {
        application = app;
        debuggable = isDebug;
    }

    public static Application getContext() {
        return application;
    }

    public static boolean isDebuggable() {
        return debuggable;
    }

    /**
     * The build variant, which names the preference files.
     */
    public static String getVariant() {
        return debuggable ? "debug" : "release";
    }
}
