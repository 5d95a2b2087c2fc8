/*
 * convert binds a row by its item type: the full bind sets the package's text, button label and
 * click handler, while the payload bind only moves the progress bar and label. downloadingTasks is
 * static, so every adapter instance shares it; startDownload adds codes to it, and onStatusClick
 * ignores clicks on any code in it. The static helpers take the adapter as a parameter so that
 * code outside the adapter can reach its context, data and rows.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.mine.OfflinePresenter;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The offline packages list: type 1 rows are section titles, type 2 rows packages with a button
 * that downloads the package, or deletes it once it is on the device. A row's progress comes as
 * a payload: a percentage from event 156, or 157 when the download has finished.
 */
public class DownloadAdapter extends BaseMultiItemQuickAdapter<OfflineListItem, BaseViewHolder> {
    /**
     * Codes of the packages being downloaded, so a second click does not start another download.
     */
    public static final Set<String> downloadingTasks = ConcurrentHashMap.newKeySet();

    public DownloadAdapter(List<OfflineListItem> list) {
        super(list);
        // Each item's getItemType must return 1 or 2 to get a layout.
        addItemType(1, R.layout.app_item_offline_title);
        addItemType(2, R.layout.app_item_offline_package);
    }

    public static Set<String> getDownloadingTasks() {
        return downloadingTasks;
    }

    public static Context getContext(DownloadAdapter adapter) {
        return adapter.getContext();
    }

    /**
     * Matches by identity, not equals, so the item must be the very object held in the list; -1
     * when it is absent.
     */
    public static int getPosition(DownloadAdapter adapter, LanguageItem item) {
        List<OfflineListItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).languageItem == item) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The share of the package downloaded, in percent.
     */
    public static int getCount(DownloadAdapter adapter, long current, long total) {
        // Example: 30 of 120 → 3000 / 120 = 25. Multiplying before dividing keeps the precision,
        // in long arithmetic; a total of 0 or less gives 0 rather than dividing by zero.
        return total > 0 ? (int) (current * 100 / total) : 0;
    }

    public static void resetProgressViews(DownloadAdapter adapter, TextView statusView, ProgressBar progressBar) {
        progressBar.setVisibility(View.GONE);
        statusView.setText(adapter.getContext().getString(R.string.app_download));
    }

    public static void startDownload(DownloadAdapter adapter, TextView statusView, ProgressBar progressBar, LanguageItem item) {
        // The code is marked before the request starts, so a second click while it runs is
        // ignored.
        downloadingTasks.add(item.getCode());
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        ErrorMapper.downloadModel(item, new DownloadCallback(adapter, item, statusView, progressBar));
    }

    @Override
    public void convert(BaseViewHolder holder, OfflineListItem item) {
        // Title rows show only their text and return, since their layout has no package views.
        if (item.getItemType() == 1) {
            holder.setText(R.id.tv_offline_title, item.title);
            return;
        }
        LanguageItem languageItem = item.languageItem;
        holder.setText(R.id.tv_package_name, languageItem.getName());
        holder.setText(R.id.tv_package_size, languageItem.detail);
        TextView statusView = holder.getView(R.id.tv_download);
        ProgressBar progressBar = holder.getView(R.id.pb_download);
        // A row rebound during its download keeps the bar visible, but its progress value comes
        // back only with the next payload.
        boolean downloading = downloadingTasks.contains(languageItem.getCode());
        progressBar.setVisibility(downloading ? View.VISIBLE : View.GONE);
        // The label follows what is on the device, so a package still downloading reads as
        // download.
        statusView.setText(getContext().getString(isDownloaded(languageItem) ? R.string.app_string_delete
                : R.string.app_download));
        // Rebinding replaces the listener, so a recycled holder acts on its new item and views.
        statusView.setOnClickListener(v -> onStatusClick(languageItem, statusView, progressBar));
    }

    @Override
    public void convert(BaseViewHolder holder, OfflineListItem item, List<?> payloads) {
        TextView statusView = holder.getView(R.id.tv_download);
        ProgressBar progressBar = holder.getView(R.id.pb_download);
        for (Object payload : payloads) {
            // Each payload must be an Integer, or the cast throws ClassCastException.
            int value = (Integer) payload;
            // 157 cannot be a percentage, so it marks the finish; any other value, such as 42,
            // sets the bar to 42 and the label to "42%".
            if (value == 157) {
                progressBar.setVisibility(View.GONE);
                statusView.setText(getContext().getString(R.string.app_string_delete));
                new OfflinePresenter().registerModelCallbacks();
            } else {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(value);
                statusView.setText(value + "%");
            }
        }
    }

    public static boolean isDownloaded(LanguageItem item) {
        return OfflineModelManager.getInstance().isModelDownloaded(item.getCode(), item.getType());
    }

    /**
     * A package on the device is deleted; otherwise it is downloaded, after a warning on a
     * metered network. Without a network nothing starts.
     */
    public final void onStatusClick(LanguageItem item, TextView statusView, ProgressBar progressBar) {
        // During a download a click neither deletes nor starts another download.
        if (downloadingTasks.contains(item.getCode())) {
            return;
        }
        if (isDownloaded(item)) {
            ErrorMapper.deleteModel(item, new DownloadButtonCallback(this, statusView));
            return;
        }
        int networkType = NetworkChecker.getNetworkType();
        // 0 shows the no-network toast, 1 starts at once, and every other value asks first through
        // the dialog.
        if (networkType == 0) {
            ToastUtil.show(getContext().getString(R.string.base_net_error));
        } else if (networkType == 1) {
            startDownload(this, statusView, progressBar, item);
        } else {
            ModelDownloadDialog dialog = new ModelDownloadDialog();
            // The row's views and item are kept in a DownloadTaskState, so the dialog's listener
            // has them when the user answers.
            dialog.setDownloadListener(new ExecutorTask(new DownloadTaskState(this, statusView, progressBar, item)));
            // The adapter's context must be a FragmentActivity, or the cast throws.
            dialog.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "download_tips");
        }
    }
}
