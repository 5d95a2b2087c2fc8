/*
 * Finishes the activity passed to the constructor whenever the view it listens to is clicked; the
 * clicked view is ignored.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the screen it is given.
 */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
