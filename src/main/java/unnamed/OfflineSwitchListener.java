/*
 * Copies an offline-mode switch into settings. Each toggle first stores the new state on the
 * OfflineActivity, then reads it back from the activity and saves that value through
 * OfflineSettings.setOfflineEnabled.
 */
package unnamed;

import android.widget.CompoundButton;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflineActivity;

public class OfflineSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final OfflineActivity activity;

    public OfflineSwitchListener(OfflineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isPush) {
        OfflineActivity.updatePushEnabled(activity, isPush);
        OfflineSettings.getInstance().setOfflineEnabled(
                OfflineActivity.getPushEnabled(activity));
    }
}
