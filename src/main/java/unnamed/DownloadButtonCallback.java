/*
 * Handles the result of an operation on a download row. On success it resets the row's status text
 * and background to the download state and registers offline model callbacks; on error it shows a
 * delete-failure toast and logs the item's message.
 */
package unnamed;

import android.widget.TextView;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflinePresenter;

public class DownloadButtonCallback implements ResultCallback<Void>{

    public final DownloadAdapter host;
    public final TextView statusView;
    public DownloadButtonCallback(DownloadAdapter host, TextView statusView) {
        this.host = host;
        this.statusView = statusView;
    }

    @Override
    public void onSuccess(Void aVoid) {
        Logger2.log("onSuccess  ");
        // The context is taken from the owning adapter through DownloadAdapter.getContext.
        statusView.setText(DownloadAdapter.getContext(host).getResources().getString(R.string.app_download));
        statusView.setBackgroundResource(R.drawable.app_shape_bg_corners16);
        new OfflinePresenter().registerModelCallbacks();
    }

    @Override
    public void onError(ListItem listItem) {
        ToastUtil.show(BaseApplication.getInstance().getString(R.string.app_string_delete_fail));
        Logger2.log(listItem.getMessage());
    }
}
