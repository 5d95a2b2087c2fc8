/*
 * A bottom-anchored dialog with two buttons. The open button starts PrivacyActivity. The close
 * button sets the open-services flags in MainActivity and TranslateSettings to false and dismisses
 * the dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.privacy.PrivacyActivity;

public class OpenServiceDialog extends BaseLayoutFragment implements View.OnClickListener {

    public volatile static OpenServiceDialog instance;

    public OpenServiceDialog() {
        // setStyle is called in the constructor so the style applies before the dialog is created.
        setStyle(2, R.style.app_open_servers_dialog);
    }

    /**
     * Every caller gets the same dialog. No activity is kept: the dialog starts PrivacyActivity
     * from the activity that shows it.
     */
    public static OpenServiceDialog getInstance() {
        if (instance == null) {
            synchronized (OpenServiceDialog.class) {
                if (instance == null) {
                    instance = new OpenServiceDialog();
                }
            }
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.app_layout_dialog_open_service;
    }

    @Override
    public void initViews(View view) {
        view.findViewById(R.id.tv_open_service).setOnClickListener(this);
        view.findViewById(R.id.tv_close_window).setOnClickListener(this);
        // requireDialog needs the dialog to exist already, so initViews has to run after the
        // dialog is created.
        Window dialogWindow = requireDialog().getWindow();
        dialogWindow.setGravity(80);
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        // Width -1 fills the screen and height -2 wraps the content. dimAmount 0 below leaves the
        // screen behind the dialog undimmed.
        layoutParams.width = -1;
        layoutParams.height = -2;
        layoutParams.flags = 1288;
        layoutParams.dimAmount = 0.0F;
        dialogWindow.setAttributes(layoutParams);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_close_window:
                MainActivity.setServicesOpened(false);
                TranslateSettings.getInstance().setOpenServicesDialogStatus(false);
                dismiss();
                break;
            case R.id.tv_open_service:
                Intent intent = new Intent(requireContext(), PrivacyActivity.class);
                // NEW_TASK lets the start succeed even from a non-activity context. The dialog is
                // not dismissed here and stays open after the activity starts.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
        }
    }
}
