/*
 * Handles the attachment-list response: an error or a null result shows the server connection
 * error through the presenter's data; otherwise the presenter's attachment list is replaced with
 * the response items and shown.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.network.FaqCallback;

public class FaqResultCallback extends FaqCallback<AttachmentListResponse> {


    public FaqResultCallback(FeedbackPresenter2 view, Class succClazz, Activity activity) {
        super(succClazz, activity);
        this.view = view;
    }

    public final FeedbackPresenter2 view;

    @Override
    public void onResult(Throwable error, AttachmentListResponse result) {
        if (error != null || result == null) {

            view.data
                    .showError(FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR);

        } else {
            // Cleared before adding so a reload never appends duplicates; a null or empty items
            // list shows an empty list.
            view.getAttachmentList().clear();
            if (result.items != null && !result.items.isEmpty()) {
                view.getAttachmentList().addAll(result.items);
            }
            view.data.showList(view.getAttachmentList());
        }
    }

}
