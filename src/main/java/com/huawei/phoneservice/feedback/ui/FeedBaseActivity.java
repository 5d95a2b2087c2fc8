/*
 * Base activity that holds one alert dialog and one progress dialog in public fields, sets up the
 * action bar with a back button, and mirrors every title change into the action bar. Both show
 * methods build the alert dialog only when the activity is not finishing and no alert dialog is
 * already showing, so at most one is visible at a time. The inherited isEmui20 flag picks between
 * the stock dialog look and a custom layout anchored to the bottom of the screen. Both dialogs are
 * dismissed in onPause and onDestroy, before the superclass call.
 */
package com.huawei.phoneservice.feedback.ui;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.FaqDialogUtil;
import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

import unnamed.ActionBarUtils;
import unnamed.CancelClickListener;
import unnamed.ItemClickListener;
import unnamed.NegativeButtonListener;
import unnamed.SingleChoiceAdapter;

public abstract class FeedBaseActivity extends FeedbackAbstractBaseActivity {
    public AlertDialog alertDialog;

    public ProgressDialog progressDialog;

    @Override
    public int getPaddingDimen() {
        return R.dimen.padding_m;
    }

    @Override
    public int getStartPadding() {
        return R.dimen.emui_dimens_max_start;
    }

    /**
     * Dismisses the alert dialog and clears the field only when it is showing; a dialog that
     * exists but is hidden keeps its reference.
     */
    public void dismissAlertDialog() {
        // Without a dialog there is nothing to dismiss.
        if (alertDialog == null) {
            return;
        }
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = null;
            }
        }
    }

    /**
     * Shows a single choice dialog.
     *
     * @param context context
     * @param title title
     * @param whichButtonMessage text of the cancel button
     * @param encodeSupported items to choose from
     * @param whichItem checked item
     * @param listener listener
     */
    public void showChoiceDialog(Activity context, final String title, final String whichButtonMessage,
                                 CharSequence[] encodeSupported, final int whichItem,
                                 DialogInterface.OnClickListener listener) {
        // A finishing activity can no longer host a new dialog window, so nothing is shown.
        if (isFinishing()) {
            return;
        }
        // Keeps to one visible dialog: a second request while one is showing is dropped.
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        if (!isEmui20) {
            // Stock dialog path: the radio list checks item whichItem, and item taps go straight
            // to the caller's listener.
            alertDialog = new AlertDialog.Builder(context).setTitle(title).setCancelable(false)
                    .setNegativeButton(whichButtonMessage, new NegativeButtonListener(this))
                    .setSingleChoiceItems(encodeSupported, whichItem, listener).create();
            alertDialog.setCanceledOnTouchOutside(true);
            FaqDialogUtil.showDialog(alertDialog);
        } else {
            alertDialog = new AlertDialog.Builder(context).create();
            alertDialog.setCanceledOnTouchOutside(false);
            //if alertDialog has been show or is null then return
            if (alertDialog == null || alertDialog.isShowing()) {
                return;
            }
            // show() comes before setContentView because AlertDialog installs its own content when
            // first shown, which would replace a view set earlier.
            alertDialog.show();
            View view = getLayoutInflater().inflate(R.layout.feedback_sdk_dialog_list, null);
            TextView textView = (TextView) view.findViewById(R.id.title);
            textView.setText(title);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);
            cancel.setText(whichButtonMessage);
            cancel.setOnClickListener(new CancelClickListener(this));
            ListView listView = (ListView) view.findViewById(R.id.list);
            // The adapter gets the same items and checked index as the stock path, and
            // ItemClickListener is handed the caller's listener.
            listView.setAdapter(new SingleChoiceAdapter(encodeSupported, whichItem));
            listView.setOnItemClickListener(new ItemClickListener(this, listener));
            alertDialog.setContentView(view);
            Window window = alertDialog.getWindow();
            // Without a window the dialog stays shown but keeps its default position.
            if (window == null) {
                return;
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // With bottom gravity, params.y is the offset up from the bottom edge; the dim behind
            // the dialog is lowered to 0.2.
            window.setGravity(Gravity.BOTTOM);
            params.y = 50;
            params.dimAmount = 0.2f;
            window.setAttributes(params);
        }
    }

    /**
     * Same rule as dismissAlertDialog: the field is cleared only when the progress dialog was
     * showing.
     */
    public void dismissProgressDialog() {
        if (progressDialog == null) {
            return;
        }
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * findActionBarTitle
     *
     * @return TextView
     */
    public TextView findActionBarTitle() {
        // Looks up the platform's own action bar title view by resource name; the result can be
        // null, which onCreate checks.
        return ((TextView) getWindow().findViewById(
                Resources.getSystem().getIdentifier("action_bar_title", "id", "android")));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBarUtils.setHomeAsUpEnabled(actionBar, true);
            ActionBarUtils.setHomeButtonEnabled(actionBar, true);
            TextView title = findActionBarTitle();
            if (title != null) {
                ActionBarUtils.applyTitleView(actionBar, title);
            }
            actionBar.setHomeActionContentDescription(R.string.feedback_sdk_back);
        }
    }

    @Override
    public void onDestroy() {
        dismissProgressDialog();
        dismissAlertDialog();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        dismissProgressDialog();
        dismissAlertDialog();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-applies the current title so the overridden setTitle also pushes it into the action
        // bar.
        setTitle(getTitle());
        super.onResume();
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            ActionBarUtils.setTitle(actionBar, title);
        }
    }

    /**
     * showAlertDialog
     *
     * @param view view
     */
    public void showAlertDialog(View view) {
        showViewDialog(view, true);
    }

    /**
     * showViewDialog- with view.
     *
     * @param view Alertdialog's view.
     * @param canceled can canceled touch outside of dialog.
     */
    public void showViewDialog(View view, boolean canceled) {
        if (isFinishing()) {
            return;
        }
        if (alertDialog != null && alertDialog.isShowing()) {
            return;
        }
        // Any dialog stored here is not showing, since the check above returned otherwise, so it
        // is dropped and replaced.
        alertDialog = null;
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCanceledOnTouchOutside(canceled);
        alertDialog.setCancelable(canceled);
        //if alertDialog has been show or is null then return
        if (alertDialog == null || alertDialog.isShowing()) {
            return;
        }
        alertDialog.show();
        alertDialog.setContentView(view);
        // The bottom position and lighter dim are applied only when isEmui20 is set; otherwise the
        // dialog keeps the default placement.
        if (!isEmui20) {
            return;
        }
        Window window = alertDialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.BOTTOM);
        params.y = 50;
        params.dimAmount = 0.2f;
        window.setAttributes(params);
    }
}
