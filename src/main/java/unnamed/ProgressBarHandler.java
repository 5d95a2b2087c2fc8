/*
 * Handler that, on a message whose what is 0, calls WbSdkProgressBar.a with the held bar and
 * false; it ignores all other messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.web.view.WbSdkProgressBar;

public class ProgressBarHandler extends Handler {
    private WbSdkProgressBar wbSdkProgressBar;

    public ProgressBarHandler(WbSdkProgressBar progressBar) {
        this.wbSdkProgressBar = progressBar;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            WbSdkProgressBar.a(this.wbSdkProgressBar, false);
        }
    }
}
