package unnamed;

import android.app.Dialog;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.home.TranslateHistoryActivity;

public class TranslateHistoryDialogListener implements TabDialogListener {
    public final TranslateHistoryActivity activity;

    public TranslateHistoryDialogListener(TranslateHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(Dialog dialog) {
        // CommonDialogFragment calls this for its right (delete) button: the dialog is dismissed,
        // then the presenter is asked to remove all records (mode 1).
        dialog.dismiss();
        TranslateHistoryActivity.getHistoryPresenter(activity).removeHistoryItem(1, null, 0);
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
