/*
 * Receives the outcome of one language package download for an item shown by DownloadAdapter. On
 * failure it logs the message, resets the row's status text and progress bar, and shows a failure
 * toast. On success it reports an analytics event for the language code and posts event 157 with
 * the item's adapter position. Both paths remove the code from the adapter's shared
 * downloading-task collection.
 */
package unnamed;

import android.app.Activity;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.huawei.base.BaseApplication;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public class DownloadCallback implements CompletionSource {
    public final DownloadAdapter downloader;
    public final ProgressBar progressBar;
    public final LanguageItem task;
    public final TextView statusView;

    public DownloadCallback(DownloadAdapter downloader2, LanguageItem languageItem, TextView textView, ProgressBar progressBar2) {
        this.downloader = downloader2;
        this.task = languageItem;
        this.statusView = textView;
        this.progressBar = progressBar2;
    }

    public void onError(ListItem error) {
        Logger2.log(error.getMessage());
        DownloadAdapter.resetProgressViews(this.downloader, this.statusView, this.progressBar);
        ToastUtil.show(BaseApplication.getInstance().getString(R.string.app_download_failed));
        DownloadAdapter.getDownloadingTasks().remove(this.task.getCode());
    }

    public void onSuccess(Void result) {
        Logger2.log("onSuccess  ");
        // The event name joins "translate-en_" with the language code, so code "fr" gives
        // "translate-en_fr".
        AnalyticsReporter.getInstance().reportEvent("translate-en_" + this.task.getCode(), MapUtils.newOrderedMap());
        EventPoster.postEvent(157, Integer.valueOf(DownloadAdapter.getPosition(this.downloader, this.task)));
        DownloadAdapter.getDownloadingTasks().remove(this.task.getCode());
    }

    /**
     * Progress reaches the views only through runOnUiThread. The adapter's context must be an
     * Activity, or the cast throws ClassCastException.
     */
    public void onProcess(long bytesSaved, long totalSize) {
        ((Activity) DownloadAdapter.getContext(this.downloader)).runOnUiThread(new DelayedUpdateTask(this, bytesSaved, totalSize));
    }
}
