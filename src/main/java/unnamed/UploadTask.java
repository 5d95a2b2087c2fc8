/*
 * Abstract base holding the state of a network upload: weak references to an OkHttp Call and a
 * BaseSdkUpdateRequest, a context, an uploading flag, the FeedbackZipBean entries to zip, and a
 * cancel callback built around this task.
 */
package unnamed;

import android.content.Context;

import okhttp3.Call;
import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.feedbackcommon.entity.FeedbackZipBean;
import com.huawei.phoneservice.feedbackcommon.utils.CancelInterface;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public abstract class UploadTask {

    public static int STATE_NONE = -1;
    public static int STATE_RUNNING = 1;
    public static int STATE_RETRYING = 2;
    public static int STATE_PENDING = 3;
    /**
     * WeakReference lets the call be garbage-collected once nothing else holds it strongly, so
     * get() may return null.
     */
    public WeakReference<Call> submitRef;
    public WeakReference<BaseSdkUpdateRequest> updateRequestRef;
    public Context context;
    public boolean uploading = false;
    /**
     * Files to zip.
     */
    public List<FeedbackZipBean> zipBeans = new ArrayList<>(20);
    /**
     * Delegate for cancel network operations.
     */
    public CancelInterface cancelCallback = new UploadCancelCallback(this);

    /**
     * Returns the UploadCancelCallback made when the task was built, unless the public field has
     * been replaced since.
     */
    public CancelInterface getCancelCallback() {
        return cancelCallback;
    }
}
