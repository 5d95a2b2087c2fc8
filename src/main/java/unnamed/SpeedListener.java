/*
 * Handles the speed dialog's answer. A chosen speed is stored in OfflineSettings and copied to the
 * activity's field and label, then the dialog closes; cancel only closes it.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.VoiceSettingActivity;

/**
 * Keeps the chosen read-aloud speed and closes the speed dialog.
 */
public class SpeedListener implements VoiceSelectListener {
    public final VoiceSettingActivity activity;

    public SpeedListener(VoiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSpeedSelected(String speed) {
        OfflineSettings.getInstance().setSpeedSetting(speed);
        activity.speed = speed;
        activity.updateSpeedLabel(speed);
        activity.speedSelector.dismiss();
    }

    @Override
    public void onCancel() {
        activity.speedSelector.dismiss();
    }
}
