/*
 * Handles the voice dialog of VoiceSettingActivity. A chosen gender is saved to OfflineSettings,
 * copied to the activity's voice field and label, and then the dialog closes; cancel only closes
 * it.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.VoiceSettingActivity;

/**
 * Keeps the chosen read-aloud voice and closes the voice dialog.
 */
public class VoiceListener implements VoiceSelectListener {
    public final VoiceSettingActivity activity;

    public VoiceListener(VoiceSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onVoiceSelected(String gender) {
        OfflineSettings.getInstance().setVoiceSetting(gender);
        activity.voice = gender;
        activity.updateVoiceLabel(gender);
        activity.voiceSelector.dismiss();
    }

    @Override
    public void onCancel() {
        activity.voiceSelector.dismiss();
    }
}
