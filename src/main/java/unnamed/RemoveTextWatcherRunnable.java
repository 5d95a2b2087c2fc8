/*
 * Detaches the controller's text watcher from the edit text when run; the watcher is looked up
 * from the listener's controller at run time, not at construction.
 */
package unnamed;

import android.widget.EditText;

public class RemoveTextWatcherRunnable implements Runnable {
    public final TextInputAttachListener listener;
    public final EditText editText;

    public RemoveTextWatcherRunnable(TextInputAttachListener listener, EditText editText) {
        this.listener = listener;
        this.editText = editText;
    }

    @Override
    public void run() {
        this.editText.removeTextChangedListener(TextInputController.getTextWatcher(this.listener.controller));
    }
}
