package unnamed;

import android.content.pm.PackageManager;

/**
 * Reads the app's own resources and package data.
 */
public class ResourceUtil {
    public static String getString(int resId) {
        return AppContext.getContext().getString(resId);
    }

    /**
     * The installed version name, or the given one when the package can't tell.
     */
    public static String getVersion(String defaultVersion) {
        try {
            String version = AppContext.getContext().getPackageManager()
                    .getPackageInfo(AppContext.getContext().getPackageName(), 0).versionName;
            return version == null ? defaultVersion : version;
        } catch (PackageManager.NameNotFoundException e) {
            return defaultVersion;
        }
    }
}
