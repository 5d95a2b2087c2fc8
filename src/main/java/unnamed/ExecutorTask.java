/*
 * Lifecycle listener that does nothing on start and, on stop, calls DownloadAdapter.startDownload
 * with the adapter, status view, progress bar and item read from the shared DownloadTaskState at
 * that moment.
 */
package unnamed;

public class ExecutorTask implements LifecycleListener {

    public final DownloadTaskState taskState;

    public ExecutorTask(DownloadTaskState taskState) {
        this.taskState = taskState;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
        DownloadAdapter.startDownload(taskState.adapter, taskState.statusView, taskState.progressBar, taskState.item);
    }
}
