/*
 * On each click, calls a() on what WeiboSdkWebActivity.c returns for the held activity, then
 * passes the activity to WeiboSdkWebActivity.d, in that order.
 */
package unnamed;

import android.view.View;

import com.sina.weibo.sdk.web.WeiboSdkWebActivity;

public class WebActivityClickListener implements View.OnClickListener {
    public final WeiboSdkWebActivity weiboSdkWebActivity;

    public WebActivityClickListener(WeiboSdkWebActivity activity) {
        this.weiboSdkWebActivity = activity;
    }

    @Override
    public void onClick(View view) {
        WeiboSdkWebActivity.c(this.weiboSdkWebActivity).a();
        WeiboSdkWebActivity.d(this.weiboSdkWebActivity);
    }
}
