/*
 * Small view helpers for converting dp to pixels and showing a simple titled dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;

public class ViewUtil {
    public static int dpToPx(int dp, Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before truncating rounds to nearest; 10 dp at density 2.75 gives 27.5 + 0.5,
        // so 28.
        return (int) ((((float) dp) * displayMetrics.density) + 0.5f);
    }

    public static void showDialog(Context context, String title, String message) {
        // A null context shows nothing.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setTitle(title)
                    .setMessage(message)
                    .create()
                    .show();
        }
    }
}
