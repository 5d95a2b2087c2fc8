package unnamed;

import android.content.Context;

/**
 * What the offline package screen asks of its presenter.
 */
public interface OfflineContract {
    void loadPackages(Context context);
}
