package unnamed;

import android.app.Activity;
import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public final class FeedbackUiUtils {
    private static final String BUILD_CHARACTERISTICS = "ro.build.characteristics";
    private static final String TAG = "FeedbackUiUtils";
    public static String buildCharacteristics = null;

    /**
     * 计算除法结果，四舍五入后的一个正数（结果为0时返回1）
     * 例如 6/4 = 1.5，则返回2，2/4=0.5，则返回1
     *
     * @param num  被除数
     * @param base 除数
     * @return 计算除法结果，四舍五入后的一个正数
     */
    public static int roundedQuotientAtLeastOne(int num, int base) {
        // A base of 0 gives Infinity, which rounds to Int.MAX_VALUE. A zero numerator gives 0 and
        // is raised to 1.
        int result = Math.round((float) num / base);
        return result != 0 ? result : 1;
    }

    /**
     * 计算列数: 通过设置列宽，屏幕的宽度/列宽，作为结果的列数。
     *
     * @param context     context
     * @param columnWidth 列宽
     * @return 列数
     */
    public static int columnCountForWidth(Context context, int columnWidth) {
        // For example, a width of 1080px with 400px columns gives 2.7, which rounds to 3. A width
        // narrower than half a column rounds to 0 and becomes 1.
        int columnCount = Math.round(
                ((float) context.getResources().getDisplayMetrics().widthPixels / columnWidth)
        );
        return columnCount != 0 ? columnCount : 1;
    }

    /**
     * 平板设备且非分屏状态下，将指定控件的水平内边距置为0。
     *
     * @param activity activity
     * @param ids      需要修改的id列表
     */
    public static void applyZeroHorizontalPadding(Activity activity, int[] ids) {
        if (ids == null || ids.length == 0) {
            return;
        }
        // Top and bottom padding are kept. Ids that are not found in the layout are skipped.
        if (!isInSplitMode(activity) && isTablet()) {
            for (int id : ids) {
                View view = activity.findViewById(id);
                if (view != null) {
                    view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
                }
            }
        }
    }

    /**
     * 设置控件的宽度为栅格系统给出的宽度。
     */
    public static void applyColumnWidth(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
        hwColumnSystem.setColumnType(1);
        int columnWidth = hwColumnSystem.getSuggestWidth();
        // Reassigning layoutParams requests a new layout, which changing the field alone would
        // not.
        setLayoutWidth(view, columnWidth);
    }

    /**
     * 设置控件的宽度为指定宽度。
     */
    public static void setLayoutWidth(View view, int width) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = width;
        view.setLayoutParams(params);
    }

    public static void setViewMargins(View v, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams lp = v.getLayoutParams();

        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).setMargins(left, top, right, bottom);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) lp).setMargins(left, top, right, bottom);
        } else if (lp instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) lp).setMargins(left, top, right, bottom);
        } else {
            // Other LayoutParams types have no margins, so the view is left untouched and no
            // layout is requested.
            return;
        }

        v.requestLayout();
    }

    // 判断设备是否为平板
    public static boolean isTablet() {
        // The result is cached after the first call. On failure getSystemProperty returns "",
        // which is not null, so the lookup is never retried.
        if (buildCharacteristics == null) {
            buildCharacteristics = getSystemProperty(BUILD_CHARACTERISTICS);
        }
        return "tablet".equals(buildCharacteristics);
    }

    public static boolean isRtlLayout(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        int layoutDirection = TextUtils.getLayoutDirectionFromLocale(locale);
        return layoutDirection == View.LAYOUT_DIRECTION_RTL;
    }

    public static boolean isTextScrollable(EditText editText) {
        int offset = editText.getScrollY();
        Layout layout = editText.getLayout();
        if (layout != null) {
            int line = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
            // maxOffset is how far the content can scroll. For example, 300px of text in a 200px
            // box gives 100. Zero means the text fits exactly.
            int maxOffset = layout.getHeight() - line;
            return maxOffset != 0 && (offset > 0 || offset < maxOffset - 1);
        }
        return false;
    }

    // 获取系统属性值
    public static String getSystemProperty(String key) {
        Class<?> clazz = null;
        Method getMethod = null;
        try {
            clazz = Class.forName("android.os.SystemProperties");
            // SystemProperties is reached by reflection. Any failure is logged and falls through
            // to return "".
            getMethod = clazz.getDeclaredMethod("get", String.class);
        } catch (ClassNotFoundException classNotFoundException) {
            FaqLogger.e(TAG, "ClassNotFoundException");
        } catch (NoSuchMethodException noSuchMethodException) {
            FaqLogger.e(TAG, "NoSuchMethodException");
        } catch (Exception e) {
            FaqLogger.e(TAG, "Exception");
        }
        if (getMethod != null) {
            try {
                // get is static, so the receiver argument is ignored.
                return (String) getMethod.invoke(clazz, key);
            } catch (IllegalAccessException illegalAccessException) {
                FaqLogger.e(TAG, "IllegalAccessException");
            } catch (IllegalArgumentException illegalArgumentException) {
                FaqLogger.e(TAG, "IllegalArgumentException");
            } catch (InvocationTargetException invocationTargetException) {
                FaqLogger.e(TAG, "InvocationTargetException");
            } catch (Exception e) {
                FaqLogger.e(TAG, "Exception");
            }
        }
        return "";
    }

    // 判断当前页面是否分屏状态
    public static boolean isInSplitMode(Activity activity) {
        int hwFlags = 0;
        try {
            Class<?> intentClass = Class.forName("android.content.Intent");
            Method getHwFlagsmethod = intentClass.getMethod("getHwFlags");
            hwFlags = (Integer) getHwFlagsmethod.invoke(activity.getIntent());

            // 0x00000004 是分屏标志
            return (hwFlags & 0x00000004) != 0;
        } catch (ClassNotFoundException classNotFoundException) {
            FaqLogger.i(TAG, "isSplitActivity ClassNotFoundException");
        } catch (NoSuchMethodException noSuchMethodException) {
            FaqLogger.i(TAG, "isSplitActivity NoSuchMethodException");
        } catch (IllegalAccessException illegalAccessException) {
            FaqLogger.i(TAG, "isSplitActivity IllegalAccessException");
        } catch (IllegalArgumentException illegalArgumentException) {
            FaqLogger.i(TAG, "isSplitActivity IllegalArgumentException");
        } catch (InvocationTargetException invocationTargetException) {
            FaqLogger.i(TAG, "isSplitActivity InvocationTargetException");
        } catch (RuntimeException runtimeException) {
            FaqLogger.i(TAG, "isSplitActivity RuntimeException");
        } catch (Exception e) {
            FaqLogger.i(TAG, "isSplitActivity Exception");
        }
        // Every failure path leaves hwFlags at 0, so this returns false when the flag cannot be
        // read.
        return (hwFlags & 0x00000004) != 0;
    }
}
