/*
 * Process-wide registry that maps request codes to Weibo auth listeners. Codes come from the
 * current time in milliseconds. Callers register a listener under a code, look it up later and
 * remove it, and each map access is synchronized on the instance.
 */
package unnamed;

import android.text.TextUtils;

import com.sina.weibo.sdk.auth.WbAuthListener;

import java.util.HashMap;
import java.util.Map;

public class AuthCallbackRegistry {
    public static AuthCallbackRegistry instance;
    /**
     * Plain HashMap; every method that touches it is synchronized on this instance.
     */
    public Map<String, WbAuthListener> listeners = new HashMap();

    public static synchronized AuthCallbackRegistry getInstance() {
        AuthCallbackRegistry authCallbackRegistry;
        synchronized (AuthCallbackRegistry.class) {
            if (instance == null) {
                instance = new AuthCallbackRegistry();
            }
            authCallbackRegistry = instance;
        }
        return authCallbackRegistry;
    }

    public synchronized WbAuthListener getListener(String requestCode) {
        if (TextUtils.isEmpty(requestCode)) {
            return null;
        }
        // An unknown code returns null, as does an empty one.
        return this.listeners.get(requestCode);
    }

    public String generateRequestCode() {
        // Two calls in the same millisecond return the same code, and registering under an
        // existing code replaces the earlier listener.
        return String.valueOf(System.currentTimeMillis());
    }

    public synchronized void registerListener(String requestCode, WbAuthListener wbAuthListener) {
        // An empty code or a null listener is ignored without any error.
        if (!TextUtils.isEmpty(requestCode) && wbAuthListener != null) {
            this.listeners.put(requestCode, wbAuthListener);
        }
    }

    public synchronized void unregisterListener(String requestCode) {
        if (TextUtils.isEmpty(requestCode)) {
            return;
        }
        this.listeners.remove(requestCode);
    }
}
