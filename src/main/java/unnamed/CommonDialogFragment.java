/*
 * A bottom-anchored dialog with a title, an optional description and two text buttons, shown
 * through the fragment manager. showDialog builds or reuses a Dialog, sets its layout and window
 * size, and finds the four views. It then fills in the texts and wires both buttons to the
 * listener before showing the fragment. onCreateDialog hands back that stored Dialog, so
 * showDialog must run before the fragment is shown. applyTextStyle and setTexts skip views that
 * are still null, so they only take effect after showDialog has found the views.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public class CommonDialogFragment extends BaseDialogFragment2 {
    /**
     * These view fields stay null until showDialog finds them in the dialog's layout, and each
     * later showDialog call replaces them.
     */
    public TextView leftButton;

    public TextView rightButton;

    public TextView titleView;

    public TextView descView;

    /**
     * The listener is read when a button is clicked, not when it is wired, so setting it after
     * showDialog still works.
     */
    public TabDialogListener clickListener;

    /**
     * Created on the first showDialog call and reused later, so the theme and context from that
     * first call are kept.
     */
    public Dialog dialog;

    /**
     * 设置标题对齐方式和按钮文字颜色
     * 
     * @param titleGravity titleGravity
     * @param leftColorRes
     *            left text color resource id
     * @param rightColorRes
     *            right text color resource id
     */
    public void applyTextStyle(int titleGravity, int leftColorRes, int rightColorRes) {
        if (titleView != null) {
            // The cast requires the title's parent to be a LinearLayout, and the gravity positions
            // the title inside that parent.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.gravity = titleGravity;
            titleView.setLayoutParams(params);
        }

        if (leftButton != null) {
            // The arguments are colour resource ids, resolved through the application context
            // rather than the dialog's context.
            leftButton.setTextColor(AppContext.getContext().getColor(leftColorRes));
        }

        if (rightButton != null) {
            rightButton.setTextColor(AppContext.getContext().getColor(rightColorRes));
        }
    }

    /**
     * 设置按钮点击监听
     *
     * @param listener listener
     */
    public void setOnButtonClickListener(TabDialogListener listener) {
        this.clickListener = listener;
    }

    /**
     * 显示dialog
     *
     * @param context 上下文
     * @param title 标题
     * @param desc 正文
     * @param leftName 左名称
     * @param rightName 右名称
     */
    public void showDialog(Context context, String title, String desc, String leftName, String rightName) {
        // The support fragment manager is needed to show the fragment, so any other context only
        // logs and shows nothing.
        if (!(context instanceof FragmentActivity)) {
            Logger2.log("Please use FragmentActivity to show DialogFragment");
            return;
        }
        if (dialog == null) {
            dialog = new Dialog(context, R.style.base_style_dialog_custom);
        }
        // Setting the content view on every call replaces the old views, which is why the lookups
        // below run again each time.
        dialog.setContentView(R.layout.app_layout_dialog_common);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The width leaves a 16dp margin on each side. With BOTTOM gravity, y lifts the dialog
            // 16dp from the bottom edge. For example, a 1080px screen at density 3 gives 1080 - 96
            // = 984px.
            params.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            params.y = DensityUtils.dpToPx(16.f);
            window.setAttributes(params);
        }

        // These lookups must follow setContentView so the fields point at views from the current
        // layout.
        titleView = dialog.findViewById(R.id.tv_title);
        descView = dialog.findViewById(R.id.tv_des);
        leftButton = dialog.findViewById(R.id.tv_left);
        rightButton = dialog.findViewById(R.id.tv_right);

        // 设置提示信息
        setTexts(title, desc, leftName, rightName);

        // The left button calls onDismiss and the right button calls onShow, each passing the
        // Dialog. Neither click handler closes the dialog itself; that is left to the listener.
        leftButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onDismiss(dialog);
            }
        });
        rightButton.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onShow(dialog);
            }
        });

        // Showing through the fragment manager leads to onCreateDialog, which returns the Dialog
        // built above.
        super.show(((FragmentActivity) context).getSupportFragmentManager());
    }

    /**
     * setTexts
     * 
     * @param title title
     * @param desc desc
     * @param leftText leftText
     * @param rightText rightText
     */
    public void setTexts(String title, String desc, String leftText, String rightText) {
        // The title is set even when it is null. A null description hides its view, while an empty
        // string keeps it visible but blank.
        if (titleView != null) {
            titleView.setText(title);
        }

        if (descView != null) {
            if (desc != null) {
                descView.setVisibility(View.VISIBLE);
                descView.setText(desc);
            } else {
                descView.setVisibility(View.GONE);
            }
        }

        // Button text is only replaced when non-empty, so null or "" keeps whatever text the
        // layout already has.
        if (leftButton != null && !TextUtils.isEmpty(leftText)) {
            leftButton.setText(leftText);
        }

        if (rightButton != null && !TextUtils.isEmpty(rightText)) {
            rightButton.setText(rightText);
        }
    }

    /**
     * onCreateDialog
     *
     * @param savedInstanceState savedInstanceState
     * @return dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // No new Dialog is built here; it returns whatever showDialog stored, which is null if
        // showDialog never ran on this instance.
        return dialog;
    }
}
