package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Counts the app's activities: the first one created opens the app, the last one stopped sends it
 * to the background, and the last one destroyed leaves it.
 */
public class ActivityLifecycleWatcher implements Application.ActivityLifecycleCallbacks {
    public final AppLifecycleListener listener;
    public int created;
    public int started;

    public ActivityLifecycleWatcher(AppLifecycleListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (created++ == 0) {
            listener.onAppOpen();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        started++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        listener.onActivityResumed(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        listener.onActivityPaused(activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (--started == 0) {
            listener.onAppBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (--created == 0) {
            listener.onAppExit();
        }
    }
}
