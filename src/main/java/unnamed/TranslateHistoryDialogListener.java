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
        // Dismissed as soon as it is shown, then the presenter is asked to perform action 1 with
        // null and 0.
        dialog.dismiss();
        TranslateHistoryActivity.getPresenter(activity).performAction(1, null, 0);
    }

    @Override
    public void onDismiss(Dialog dialog) {
        dialog.dismiss();
    }
}
