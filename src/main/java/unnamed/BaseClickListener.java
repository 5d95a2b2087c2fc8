package unnamed;

import android.view.View;

/**
 * A click listener that passes on one click of a quick double tap.
 */
public abstract class BaseClickListener implements View.OnClickListener {
    public long lastClickTime;

    @Override
    public void onClick(View view) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 500) {
            return;
        }
        lastClickTime = now;
        onViewClick(view);
    }

    public void onViewClick(View view) {
    }
}
