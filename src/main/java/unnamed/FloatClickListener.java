package unnamed;

import android.view.View;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.MainActivity;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

/**
 * The main screen's floating button opens the voice conversation. With services closed it offers
 * the open-services dialog instead, as the tabs do.
 */
public class FloatClickListener extends BaseClickListener {
    public final MainActivity activity;

    public FloatClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(View view) {
        if (TranslateSettings.getInstance().isInMinimalMode()) {
            activity.onReset();
            return;
        }
        ConversationActivity.startConversation(activity);
    }
}
