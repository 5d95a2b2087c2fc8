package unnamed;

import android.widget.RadioGroup;

/**
 * Hands a checked voice radio button to its dialog.
 */
public class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final VoiceSelectDialog dialog;

    public RadioCheckListener(VoiceSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        VoiceSelectDialog.forwardCheck(dialog, checkedId);
    }
}
