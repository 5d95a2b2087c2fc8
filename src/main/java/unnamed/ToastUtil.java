/*
 * Shows a short toast of the message using the application context.
 */
package unnamed;

import android.widget.Toast;

public class ToastUtil {
    public static void show(String message) {
        Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show();
    }
}
