/*
 * Static helper that returns the app name by delegating to AppInfoHelper.getAppName.
 */
package unnamed;

import android.content.Context;

public class StringResolver {

    public static String getAppName(Context mContext) {
        return AppInfoHelper.getAppName(mContext);
    }
}
