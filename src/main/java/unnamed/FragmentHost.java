package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

/**
 * Gets the input text after typing has paused (HomeFragment's debounce) and hands it to the home
 * screen on the main thread: a typed text is translated as it stands, without saving it; the
 * text that a history row puts in the box is only taken, as its result is already shown.
 */
public class FragmentHost extends Handler {
    public final HomeFragment fragment;

    public FragmentHost(HomeFragment fragment, Looper looper) {
        super(looper);
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        String text = (String) msg.obj;
        fragment.requireActivity().runOnUiThread(() -> {
            fragment.inputText = text;
            if (!fragment.textChangeEnabled) {
                fragment.textChangeEnabled = true;
                return;
            }
            if (TextUtils.isEmpty(text)) {
                new ResultHider(this).run();
                return;
            }
            fragment.autoTranslate = false;
            fragment.translateInput();
        });
    }
}
