/*
 * Static helpers for display metrics and the soft keyboard. The size getters ask the application
 * context for the window service and return -1 when none is available. The plain getters use
 * getSize, which can leave out areas taken by system decorations, while the real getters use
 * getRealSize on API 17 and later and fall back to getSize below it. The keyboard helpers act only
 * when the view's context yields an InputMethodManager.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class ScreenUtils {

    public static int getScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point _pt = new Point();
        windowManager.getDefaultDisplay().getSize(_pt);
        return _pt.y;
    }

    public static int getScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point.x;
    }

    /**
     * Yields View.LAYOUT_DIRECTION_LTR (0) or View.LAYOUT_DIRECTION_RTL (1) from the application's
     * current configuration.
     */
    public static int getLayoutDirection() {
        return AppContext.getContext().getResources().getConfiguration().getLayoutDirection();
    }

    public static int getRealScreenHeight() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        // getRealSize only exists from API 17, so older devices report the same, possibly smaller,
        // value as getScreenHeight.
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.y;
    }

    public static int getRealScreenWidth() {
        WindowManager windowManager = (WindowManager) AppContext.getContext().getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return -1;
        }
        Point point = new Point();
        if (Build.VERSION.SDK_INT >= 17) {
            windowManager.getDefaultDisplay().getRealSize(point);
        } else {
            windowManager.getDefaultDisplay().getSize(point);
        }
        return point.x;
    }

    public static void hideKeyboard(View view) {
        Object systemService = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService instanceof InputMethodManager) {
            ((InputMethodManager) systemService).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(EditText editText) {
        Object systemService = editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService instanceof InputMethodManager) {
            InputMethodManager inputMethodManager = (InputMethodManager) systemService;
            // Focus is requested first because the input method may ignore showSoftInput for a
            // view that is not focused.
            editText.requestFocus();
            inputMethodManager.showSoftInput(editText, 0);
        }
    }

    public static int getStatusBarHeight() {
        Resources resources = Resources.getSystem();
        // The height is looked up by resource name among the framework's own dimensions through
        // the system resources, independent of the app's context.
        return resources.getDimensionPixelSize(resources.getIdentifier("status_bar_height", "dimen", "android"));
    }
}
