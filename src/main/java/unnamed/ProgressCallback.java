/*
 * Once the drawable is ready, switches the widget to determinate mode and resets progress to 0
 * without animation. It then restores the stored progress using the stored animate flag.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public class ProgressCallback extends Target.AnimationListener {
    public final ProgressWidget progressWidget;

    public ProgressCallback(ProgressWidget progressWidget) {
        this.progressWidget = progressWidget;
    }

    @Override
    public void onDrawableReady(Drawable drawable) {
        progressWidget.setIndeterminate(false);
        progressWidget.setProgress(0, false);
        progressWidget.setProgress(ProgressWidget.getStoredProgress(progressWidget),
                ProgressWidget.isStoredProgressAnimated(progressWidget));
    }
}
