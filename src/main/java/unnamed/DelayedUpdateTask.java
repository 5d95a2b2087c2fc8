/*
 * Runnable that records progress for one download task and broadcasts the updated counts.
 */
package unnamed;

public class DelayedUpdateTask implements Runnable {
    public final DownloadCallback callback;
    public final long current;
    public final long total;

    public DelayedUpdateTask(DownloadCallback downloadCallback, long current, long total) {
        this.callback = downloadCallback;
        this.current = current;
        this.total = total;
    }

    @Override
    public void run() {
        DownloadCallback downloadCallback = this.callback;
        // Finds which slot this callback's task occupies in its downloader, then stores at that
        // slot the count computed from the current and total values.
        int index = DownloadAdapter.getPosition(downloadCallback.downloader, downloadCallback.task);
        TranslateSettings.getInstance().putIndexCount(index, DownloadAdapter.getCount(this.callback.downloader, this.current, this.total));
        // Posts the full set of index counts under event code 156, not just the entry that
        // changed.
        EventPoster.postEvent(156, TranslateSettings.getInstance().getIndexCounts());
    }
}
