/*
 * Handles the button of an SSL error dialog in a web activity by cancelling the pending SSL error,
 * so the page load that raised it does not go on.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

import com.sina.weibo.sdk.web.WeiboSdkWebActivity;

/**
 * Cancels the pending SSL error when the dialog button is clicked.
 */
public class SslDialogClickListener implements DialogInterface.OnClickListener {

    public final WeiboSdkWebActivity activity;
    public final SslErrorHandler     handler;

    public SslDialogClickListener(WeiboSdkWebActivity activity, SslErrorHandler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        handler.cancel();
    }

}
