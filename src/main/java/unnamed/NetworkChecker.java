package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

/**
 * Tells whether the device is online, and how: 0 no network (on-device work only), 1 an unmetered
 * network (the cloud), 2 a metered one.
 */
public class NetworkChecker {
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            return 0;
        }
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ? 1 : 2;
    }

    /**
     * With showToast, being offline is also told to the user.
     */
    public static boolean isNetworkAvailable(boolean showToast) {
        boolean available = getNetworkType() != 0;
        if (!available && showToast) {
            ToastUtil.show(ResourceUtil.getString(R.string.base_net_error));
        }
        return available;
    }

    /**
     * The cloud goes first on an unmetered network, or whenever the offline option is off.
     */
    public static boolean isOnlineForced() {
        return getNetworkType() == 1 || !OfflineSettings.getInstance().isAutoDownloadAllowed();
    }
}
