/*
 * A dialog at the bottom of the screen for choosing a male or female voice, which reports the
 * choice or a cancel to a VoiceSelectListener. showDialog builds the layout through the base
 * class, sizes the window, wires the cancel and two voice labels to onClick, and presets the radio
 * group from voiceGender. A RadioCheckListener built with this dialog is set on the radio group,
 * and forwardCheck exposes handleCheck, which reports the checked radio id.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.Locale;

public class VoiceSelectDialog extends BaseDialog implements View.OnClickListener {
    public VoiceSelectListener listener;
    public String voiceGender = "";
    /**
     * When true, the next handleCheck call is used up without notifying the listener. setGender
     * sets it, and that call clears it.
     */
    public boolean ignoreNextCheck = false;


    public VoiceSelectDialog(String gender) {
        voiceGender = gender;
    }

    public void setListener(VoiceSelectListener listener) {
        this.listener = listener;
    }

    public void showDialog(Context context) {
        super.createDialog(context, R.layout.app_layout_dialog_select_voice);
        Dialog dialog = getDialog();
        // If the base class provides no dialog, nothing further is set up.
        if (dialog != null) {
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            // Locale.ROOT keeps the upper-casing independent of the device language.
            tvCancel.setText(context.getString(R.string.app_string_cancel).toUpperCase(Locale.ROOT));
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams attr = window.getAttributes();
                // The width overrides setLayout's MATCH_PARENT: screen width minus
                // DensityUtils.dpToPx(32). For example, a 1080px screen where that call returns 96
                // gives 984px.
                attr.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.0F);
                attr.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                attr.gravity = Gravity.BOTTOM;
                // With BOTTOM gravity, y is the offset upward from the bottom edge.
                attr.y = DensityUtils.dpToPx(16.0F);
                window.setAttributes(attr);
            }
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
            dialog.findViewById(R.id.tv_male_voice).setOnClickListener(this);
            dialog.findViewById(R.id.tv_female_voice).setOnClickListener(this);

            RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
            // The listener is attached before the preset below, so checking the preset button can
            // already fire it.
            radioGroup.setOnCheckedChangeListener(new RadioCheckListener(this));

            RadioButton radioBtn;
            // TextUtils.equals is null-safe, so a null, empty or any other non-"male" gender
            // selects female.
            if (TextUtils.equals("male", voiceGender)) {
                SpeedSettingDialog.setRadioOn(context, dialog, R.id.radio_male);
                SpeedSettingDialog.setRadioOff(context, dialog, R.id.radio_female);
                radioBtn = dialog.findViewById(R.id.radio_male);
            } else {
                SpeedSettingDialog.setRadioOn(context, dialog, R.id.radio_female);
                SpeedSettingDialog.setRadioOff(context, dialog, R.id.radio_male);
                radioBtn = dialog.findViewById(R.id.radio_female);
            }
            radioBtn.setChecked(true);
        }

    }

    public void setGender(String gender) {
        voiceGender = gender;
        // Marks the next check as one to skip reporting. This method does not itself change the
        // radio buttons.
        ignoreNextCheck = true;
    }

    public final void handleCheck(int checkedId) {
        // The flag is used up by whatever check comes next, whichever id it carries.
        if (ignoreNextCheck) {
            ignoreNextCheck = false;
            return;
        }
        switch (checkedId) {
            case R.id.radio_male:
                // With no listener the choice is dropped, and return has the same effect as break
                // here.
                if (listener == null) {
                    return;
                }
                listener.onVoiceSelected("male");
                break;
            case R.id.radio_female:
                if (listener == null) {
                    return;
                }
                listener.onVoiceSelected("female");
                break;
            default:
                Logger2.info("DefaultModelLibActivity", "unknown check");
                break;
        }
    }

    public static void forwardCheck(VoiceSelectDialog dialog, int checkedId) {
        dialog.handleCheck(checkedId);
    }

    @Override
    public void onClick(View v) {
        // Clicks ignore ignoreNextCheck, so tapping a voice label always reports the choice when a
        // listener is set.
        switch (v.getId()) {
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            case R.id.tv_male_voice:
                if (listener == null) {
                    return;
                }
                listener.onVoiceSelected("male");
                break;
            case R.id.tv_female_voice:
                if (listener == null) {
                    return;
                }
                listener.onVoiceSelected("female");
                break;
            default:
                break;
        }
    }
}
