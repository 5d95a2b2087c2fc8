/*
 * Bottom dialog for choosing speech speed among "0.5", "1" and "1.5". show builds the window,
 * preselects the radio button matching the current speed and wires both the radio group and the
 * text rows to report a choice to the VoiceSelectListener as those same strings. ignoreNextCheck
 * lets setSpeed mute the single check event raised when a radio button is set from code, so a
 * preset value isn't reported back as a user choice. onClick and onSpeedChecked only notify the
 * listener.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import java.util.Locale;

public class SpeedSettingDialog extends BaseDialog implements View.OnClickListener {

    public VoiceSelectListener listener;
    /**
     * "0.5" and "1.5" preselect slow and fast; any other value, including the empty default,
     * preselects normal.
     */
    public String speed = "";
    /**
     * Consumed by the next onSpeedChecked call, which then returns without notifying the listener.
     */
    public boolean ignoreNextCheck = false;

    public SpeedSettingDialog(String speed) {
        this.speed = speed;
    }

    /**
     * Static forwarder so other classes can route a checked id into onSpeedChecked.
     */
    public static void dispatchSpeedChecked(SpeedSettingDialog dialog, int checkedId) {
        dialog.onSpeedChecked(checkedId);
    }

    /**
     * 显示语速设置dialog
     *
     * @param context 上下文
     */
    public void show(Context context) {
        // createDialog may leave no dialog, in which case show does nothing more.
        super.createDialog(context, R.layout.app_layout_dialog_select_speed);
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
            // Locale.ROOT keeps the upper-casing independent of the device language.
            String cancel = context.getString(R.string.app_string_cancel).toUpperCase(Locale.ROOT);
            tvCancel.setText(cancel);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                WindowManager.LayoutParams lp = window.getAttributes();
                // Screen width less 32 dp leaves a 16 dp margin on each side, and y lifts the
                // dialog 16 dp off the bottom.
                lp.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.0F);
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.gravity = Gravity.BOTTOM;
                lp.y = DensityUtils.dpToPx(16.0F);
                window.setAttributes(lp);
            }
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(this);
            dialog.findViewById(R.id.tv_slow_speech).setOnClickListener(this);
            dialog.findViewById(R.id.tv_medium_speech).setOnClickListener(this);
            dialog.findViewById(R.id.tv_fast_speech).setOnClickListener(this);
            RadioGroup group = dialog.findViewById(R.id.radio_group);
            // Registered before the preselection below, so the setChecked call there fires
            // onSpeedChecked, if the button wasn't already checked, unless setSpeed has set
            // ignoreNextCheck.
            group.setOnCheckedChangeListener((group1, checkedId) -> onSpeedChecked(checkedId));
            if (TextUtils.equals("0.5", speed)) {
                // Background icons are swapped by hand, one on and two off, to match the button
                // that is checked next.
                setRadioOn(context, dialog, R.id.radio_slow);
                setRadioOff(context, dialog, R.id.radio_fast);
                setRadioOff(context, dialog, R.id.radio_normal);
                ((RadioButton) dialog.findViewById(R.id.radio_slow)).setChecked(true);

            } else if (TextUtils.equals("1.5", speed)) {
                setRadioOn(context, dialog, R.id.radio_fast);
                setRadioOff(context, dialog, R.id.radio_slow);
                setRadioOff(context, dialog, R.id.radio_normal);
                ((RadioButton) dialog.findViewById(R.id.radio_fast)).setChecked(true);
            } else {
                setRadioOn(context, dialog, R.id.radio_normal);
                setRadioOff(context, dialog, R.id.radio_slow);
                setRadioOff(context, dialog, R.id.radio_fast);
                ((RadioButton) dialog.findViewById(R.id.radio_normal)).setChecked(true);
            }
        }
    }

    /**
     * 选中图标关闭
     *
     * @param context 上下文
     * @param dialog  弹窗
     * @param viewId  id
     */
    public static void setRadioOff(Context context, Dialog dialog, int viewId) {
        // Changes only the background drawable, not the checked state.
        View view = dialog.findViewById(viewId);
        view.setBackgroundResource(R.drawable.app_icon_select_off);
    }

    /**
     * 选中图标打开
     *
     * @param context 上下文
     * @param dialog  弹窗
     * @param viewId  id
     */
    public static void setRadioOn(Context context, Dialog dialog, int viewId) {
        View view = dialog.findViewById(viewId);
        view.setBackgroundResource(R.drawable.app_icon_select_on);
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setListener(VoiceSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The text rows report the same speed strings as the radio buttons, and cancel calls
        // onCancel; with no listener every click does nothing.
        switch (v.getId()) {
            case R.id.tv_fast_speech:
                if (listener != null) {
                    listener.onSpeedSelected("1.5");
                }
                break;
            case R.id.tv_medium_speech:
                if (listener != null) {
                    listener.onSpeedSelected("1");
                }
                break;
            case R.id.tv_slow_speech:
                if (listener != null) {
                    listener.onSpeedSelected("0.5");
                }
                break;
            case R.id.tv_cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 选中事件
     *
     * @param checkId 选中id
     */
    public final void onSpeedChecked(int checkId) {
        // Exactly one event is suppressed: the flag clears before returning, so later checks
        // report normally.
        if (ignoreNextCheck) {
            ignoreNextCheck = false;
            return;
        }
        switch (checkId) {
            case R.id.radio_slow:
                if (this.listener != null) {
                    this.listener.onSpeedSelected("0.5");
                }
                break;
            case R.id.radio_normal:
                if (this.listener != null) {
                    this.listener.onSpeedSelected("1");
                }
                break;
            case R.id.radio_fast:
                if (this.listener != null) {
                    this.listener.onSpeedSelected("1.5");
                }
                break;
            default:
                // Ids other than the three radio buttons are only logged.
                Logger2.error("DefaultModelLibActivity", "unknown check");
                break;
        }
    }

    public void setSpeed(String speed) {
        // Call before show so the preselection made there isn't reported to the listener; the new
        // speed also decides which radio button show checks.
        ignoreNextCheck = true;
        this.speed = speed;
    }
}
