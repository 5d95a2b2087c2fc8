/*
 * Stand-in for the Weibo SDK's share BaseActivity: a plain activity for the app's share screen.
 */
package com.sina.weibo.sdk.share;

import android.app.Activity;

public class BaseActivity extends Activity {
}
