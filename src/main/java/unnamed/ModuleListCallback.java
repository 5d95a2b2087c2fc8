/*
 * One step in FeedbackPresenter2's chain of server requests. On a good module-config answer it
 * stores the module list globally through ModuleConfigUtils before asking for problem types;
 * otherwise it shows a server-connection error and the chain stops there.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.huawei.phoneservice.faq.base.constants.FaqConstants;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;

/**
 * Keeps the module configuration the server sent, then asks for the problem types of category.
 */
public class ModuleListCallback extends FaqCallback<ModuleConfigResponse> {
    public final FeedbackPresenter2 presenter;
    public final Context context;
    public final String category;

    /**
     * cls and activity go to FaqCallback unchanged; context and category are kept only for the
     * later fetchProblems call.
     */
    public ModuleListCallback(FeedbackPresenter2 presenter, Class cls, Activity activity, Context context, String category) {
        super(cls, activity);
        this.presenter = presenter;
        this.context = context;
        this.category = category;
    }

    @Override
    public void onResult(Throwable error, ModuleConfigResponse response) {
        // A null response with no error counts as a failure too, so response is never dereferenced
        // when null.
        if (error != null || response == null) {
            presenter.data.showError(FaqConstants.FaqErrorCode.CONNECT_SERVER_ERROR);
            return;
        }
        ModuleConfigUtils.setModuleList(response.getModuleList());
        presenter.fetchProblems(context, category);
    }
}
