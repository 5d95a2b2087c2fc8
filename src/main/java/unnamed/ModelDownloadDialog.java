/*
 * Bottom-anchored dialog fragment that asks about a model download and passes the user's choice to
 * a LifecycleListener. initViews wires both buttons to this fragment and reshapes the dialog
 * window into an inset card with no dim. onClick maps the continue button to onStop and the cancel
 * button to onStart, then dismisses the dialog. If no listener was set, either button only
 * dismisses.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public class ModelDownloadDialog extends BaseLayoutFragment implements View.OnClickListener {
    public LifecycleListener downloadListener;

    public ModelDownloadDialog() {
        // Style value 2 is DialogFragment.STYLE_NO_FRAME, used here together with the custom
        // theme.
        setStyle(2, R.style.custom_dialog_style);
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_dialog_download_tips;
    }

    public void setDownloadListener(LifecycleListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 展示dialog
     *
     * @param fragmentWrapper 控制器
     * @param tag             标识
     */
    @Override
    public void show(FragmentManager fragmentWrapper, String tag) {
        super.show(fragmentWrapper, tag);
    }

    @Override
    public void initViews(View contentView) {
        contentView.findViewById(R.id.tv_model_download_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_continue_downloading).setOnClickListener(this);

        // When getDialog or its window is null, the buttons still work but the window keeps the
        // theme's default size and position.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.BOTTOM);
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.WRAP_CONTENT;
                // This replaces the MATCH_PARENT width set two lines above. The screen width minus
                // 32dp leaves 16dp on each side; for example, if dpToPx(32) returns 96, a 1080px
                // screen gives 984px.
                params.width = ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(32.0f);
                // 距底部的偏移量
                params.y = DensityUtils.dpToPx(16.0f);
                // Plain assignment replaces every flag the window already had instead of adding to
                // them.
                params.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
                // 去掉背景遮罩
                params.dimAmount = 0f;
                window.setAttributes(params);
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Continue maps to onStop and cancel maps to onStart, so the caller's listener must read
        // the calls that way. Clicks from any other view return without dismissing.
        if (id == R.id.tv_continue_downloading) {
            if (downloadListener != null) {
                downloadListener.onStop();
            }
        } else if (id == R.id.tv_model_download_cancel) {
            if (downloadListener != null) {
                downloadListener.onStart();
            }
        } else {
            return;
        }
        dismiss();
    }
}
