package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Device facts for the analytics fields.
 */
public class DeviceInfo {
    public static String getModel() {
        return Build.MODEL;
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * Whether the time falls on the current calendar day.
     */
    public static boolean isToday(long time) {
        return formatTime(time, "yyyyMMdd").equals(formatTime(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * The EMUI version from the system property; empty on other systems.
     */
    public static String getEmuiVersion() {
        try {
            Class<?> properties = Class.forName("android.os.SystemProperties");
            return (String) properties.getMethod("get", String.class, String.class)
                    .invoke(null, "ro.build.version.emui", "");
        } catch (ReflectiveOperationException | RuntimeException e) {
            return "";
        }
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
