/*
 * Reads a system property by name through reflection on android.os.SystemProperties, returning
 * null when looking up the class or method or invoking it fails, and logging the exception message
 * under a fixed tag.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.FaqLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reads Android system properties through reflection.
 */

public class SystemPropertyReader {

    public static String getSystemProperty(String key) {
        Class<?> systemPropertyClazz = null;
        Method get = null;
        try {
            systemPropertyClazz = Class.forName("android.os.SystemProperties");
            get = systemPropertyClazz.getDeclaredMethod("get", new Class[] {String.class});
        } catch (ClassNotFoundException | NoSuchMethodException e) {
            logException(e, "CommonUtils");
        }
        if (get != null) {
            try {
                // get is static, so the class object passed as receiver is ignored; the result is
                // cast to String and returned.
                return (String) get.invoke(systemPropertyClazz, new Object[] {key});
            } catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
                logException(e, "CommonUtils");
            }
        }
        return null;
    }

    public static void logException(Exception ex, String tag) {
        // Exceptions without a message are not logged at all.
        if (ex != null && ex.getMessage() != null) {
            FaqLogger.e(tag, ex.getMessage());
        }
    }
}
