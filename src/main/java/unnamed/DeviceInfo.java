package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Facts about the device, the clipboard, and whether feedback can be offered.
 */
public final class DeviceInfo {
    /**
     * The feedback SDK has been given its server (FaqSdk init), so the feedback screens can work.
     */
    public static boolean isFeedbackAvailable() {
        return FaqSdk.getISdk().hadAddress();
    }

    public static void copyToClipboard(String text, Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        }
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Whether the time falls on the current calendar day.
     */
    public static boolean isToday(long time) {
        return formatTime(time, "yyyyMMdd").equals(formatTime(System.currentTimeMillis(), "yyyyMMdd"));
    }

    /**
     * The EMUI version, or "" on other systems.
     */
    public static String getEmuiVersion() {
        String version = SystemPropertyReader.getSystemProperty("ro.build.version.emui");
        return version == null ? "" : version;
    }

    public static String formatTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
