package unnamed;

import android.app.Activity;

/**
 * The app's life as its activities show it: opened, sent to the background, left, and each
 * screen paused or resumed.
 */
public interface AppLifecycleListener {
    void onAppOpen();

    void onAppBackground();

    void onAppExit();

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
