/*
 * On a true cancel answer, clears the upload task's uploading flag and cancels the OkHttp call
 * held in its submitRef; a false answer does nothing.
 */
package unnamed;

import com.huawei.phoneservice.feedbackcommon.utils.CancelInterface;

import okhttp3.Call;

/**
 * Cancels the task's running upload; what it reports afterwards is dropped.
 */
public class UploadCancelCallback implements CancelInterface {
    public final UploadTask task;

    public UploadCancelCallback(UploadTask task) {
        this.task = task;
    }

    @Override
    public void isCancel(boolean cancel) {
        if (cancel) {
            task.uploading = false;
            // Either submitRef or the call it holds may be null, and both cases end with nothing
            // to cancel.
            Call call = task.submitRef == null ? null : task.submitRef.get();
            if (call != null) {
                call.cancel();
            }
        }
    }
}
