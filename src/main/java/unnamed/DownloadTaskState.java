package unnamed;

import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A download waiting for the user to confirm it on a metered network.
 */
public class DownloadTaskState {
    public final DownloadAdapter adapter;
    public final TextView statusView;
    public final ProgressBar progressBar;
    public final LanguageItem item;

    public DownloadTaskState(DownloadAdapter adapter, TextView statusView, ProgressBar progressBar, LanguageItem item) {
        this.adapter = adapter;
        this.statusView = statusView;
        this.progressBar = progressBar;
        this.item = item;
    }
}
