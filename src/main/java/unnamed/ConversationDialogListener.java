/*
 * Handles a dialog for the conversation activity. On show it dismisses the dialog at once, sets
 * the activity's clear-all-on-delete flag and asks the presenter to delete the selected item with
 * argument 1.
 */
package unnamed;

import android.app.Dialog;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.ui.conversation.ConversationActivity;

public class ConversationDialogListener implements TabDialogListener {
  public final ConversationActivity activity;

  public ConversationDialogListener(ConversationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onShow(Dialog dialog) {
    dialog.dismiss();
    ConversationActivity.setClearAllOnDelete(activity, true);
    ConversationActivity.getPresenter(activity).deleteConversation(ConversationActivity.getSelectedItem(activity), 1);
  }

  @Override
  public void onDismiss(Dialog dialog) {
    dialog.dismiss();
  }
}
