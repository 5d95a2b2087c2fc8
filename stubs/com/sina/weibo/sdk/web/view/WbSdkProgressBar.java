/*
 * Stand-in for the Weibo SDK's WbSdkProgressBar: the loading bar of its web screen; a(bar, shown)
 * (obfuscated name, as its callers use it) shows or hides it.
 */
package com.sina.weibo.sdk.web.view;

import android.content.Context;
import android.widget.ProgressBar;

public class WbSdkProgressBar extends ProgressBar {
    public WbSdkProgressBar(Context context) {
        super(context);
    }

    public static void a(WbSdkProgressBar bar, boolean shown) {
        bar.setVisibility(shown ? VISIBLE : GONE);
    }
}
