/*
 * Provides layout helpers for a feedback screen: column counts rounded to at least one, widths and
 * margins set on views, horizontal padding cleared on tablets outside split mode, and RTL and
 * text-scroll checks. Device state is read by reflection, system properties through
 * getSystemProperty and split mode through Intent.getHwFlags, and each reflective failure is
 * logged and becomes an empty string or false.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.huawei.phoneservice.faq.base.util.FaqLogger
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Locale

object FeedbackUiUtils {
    private const val BUILD_CHARACTERISTICS = "ro.build.characteristics"
    private const val TAG = "FeedbackUiUtils"
    @JvmField
    var buildCharacteristics: String? = null

    /**
     * 计算除法结果，四舍五入后的一个正数（结果为0时返回1）
     * 例如 6/4 = 1.5，则返回2，2/4=0.5，则返回1
     *
     * @param num  被除数
     * @param base 除数
     * @return 计算除法结果，四舍五入后的一个正数
     */
    @JvmStatic
    fun roundedQuotientAtLeastOne(num: Int, base: Int): Int {
        // Float division then Math.round rounds halves up: 6/4 = 1.5 gives 2, 2/4 = 0.5 gives 1,
        // and -6/4 = -1.5 gives -1, which is returned as is since only a zero result is lifted to
        // 1.
        val result = Math.round(num.toFloat() / base)
        return if (result != 0) result else 1
    }

    /**
     * 计算列数: 通过设置列宽，屏幕的宽度/列宽，作为结果的列数。
     *
     * @param context     context
     * @param columnWidth 列宽
     * @return 列数
     */
    @JvmStatic
    fun columnCountForWidth(context: Context, columnWidth: Int): Int {
        // A screen 1080 pixels wide with columnWidth 400 gives 2.7, rounded to 3; a columnWidth
        // more than twice the screen width rounds to 0 and is returned as 1.
        val columnCount = Math.round(
            (context.resources.displayMetrics.widthPixels.toFloat() / columnWidth)
        )
        return if (columnCount != 0) columnCount else 1
    }

    /**
     * 平板设备且非分屏状态下，将指定控件的水平内边距置为0。
     *
     * @param activity activity
     * @param ids      需要修改的id列表
     */
    @JvmStatic
    fun applyZeroHorizontalPadding(activity: Activity, ids: IntArray?) {
        if (ids == null || ids.isEmpty()) {
            return
        }
        // Padding is cleared only on tablets outside split mode; ids that find no view are
        // skipped, and top and bottom padding are kept.
        if (!isInSplitMode(activity) && isTablet()) {
            for (id in ids) {
                val view = activity.findViewById<View?>(id)
                if (view != null) {
                    view.setPadding(0, view.paddingTop, 0, view.paddingBottom)
                }
            }
        }
    }

    /**
     * 设置控件的宽度为栅格系统给出的宽度。
     */
    @JvmStatic
    fun applyColumnWidth(context: Context?, view: View?) {
        if (context == null || view == null) {
            return
        }
        val hwColumnSystem = HwColumnSystem(context)
        hwColumnSystem.b(1)
        val columnWidth = hwColumnSystem.i()
        setLayoutWidth(view, columnWidth)
    }

    /**
     * 设置控件的宽度为指定宽度。
     */
    fun setLayoutWidth(view: View, width: Int) {
        // The view must already have layout params; assigning the same object back makes the view
        // request a new layout with the changed width.
        val params = view.layoutParams
        params.width = width
        view.layoutParams = params
    }

    @JvmStatic
    fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        val lp = v.layoutParams

        // Margins are applied only when the params support them; other params leave the view
        // untouched and no layout pass is requested.
        if (lp is ViewGroup.MarginLayoutParams) {
            lp.setMargins(left, top, right, bottom);
        } else if (lp is LinearLayout.LayoutParams) {
            lp.setMargins(left, top, right, bottom)
        } else if (lp is RelativeLayout.LayoutParams) {
            lp.setMargins(left, top, right, bottom)
        } else {
            return
        }

        v.requestLayout()
    }

    // 判断设备是否为平板
    fun isTablet(): Boolean {
        if (buildCharacteristics == null) {
            buildCharacteristics = getSystemProperty(BUILD_CHARACTERISTICS)
        }
        return "tablet" == buildCharacteristics
    }

    @JvmStatic
    fun isRtlLayout(context: Context): Boolean {
        val locale: Locale = context.resources.configuration.locale
        val layoutDirection: Int = LayoutDirectionUtil.getLayoutDirection(locale)
        return layoutDirection == View.LAYOUT_DIRECTION_RTL
    }

    @JvmStatic
    fun isTextScrollable(editText: EditText): Boolean {
        val offset = editText.scrollY
        val layout = editText.layout
        if (layout != null) {
            val line = editText.height - editText.compoundPaddingTop - editText.compoundPaddingBottom
            // maxOffset is how far the text can scroll: content 300 high in a visible area of 100
            // gives 200, so any position counts as scrollable, while content 50 high gives -50 and
            // offset 0 returns false.
            val maxOffset = layout.height - line
            return maxOffset != 0 && (offset > 0 || offset < maxOffset - 1)
        }
        return false
    }

    // 获取系统属性值
    fun getSystemProperty(key: String): String {
        var clazz: Class<*>? = null
        var getMethod: Method? = null
        try {
            clazz = Class.forName("android.os.SystemProperties")
            getMethod = clazz.getDeclaredMethod("get", String::class.java)
        } catch (classNotFoundException: ClassNotFoundException) {
            FaqLogger.e(TAG, "ClassNotFoundException")
        } catch (noSuchMethodException: NoSuchMethodException) {
            FaqLogger.e(TAG, "NoSuchMethodException")
        } catch (e: Exception) {
            FaqLogger.e(TAG, "Exception")
        }
        if (getMethod != null) {
            try {
                // A null result fails the cast and is caught below like any other reflective
                // failure, ending in the empty string.
                return getMethod.invoke(clazz, key) as String
            } catch (illegalAccessException: IllegalAccessException) {
                FaqLogger.e(TAG, "IllegalAccessException")
            } catch (illegalArgumentException: IllegalArgumentException) {
                FaqLogger.e(TAG, "IllegalArgumentException")
            } catch (invocationTargetException: InvocationTargetException) {
                FaqLogger.e(TAG, "InvocationTargetException")
            } catch (e: Exception) {
                FaqLogger.e(TAG, "Exception")
            }
        }
        return ""
    }

    // 判断当前页面是否分屏状态
    fun isInSplitMode(activity: Activity): Boolean {
        var hwFlags = 0
        try {
            val intentClass: Class<*> = Class.forName("android.content.Intent")
            val getHwFlagsmethod: Method = intentClass.getMethod("getHwFlags")
            // If the call or the cast to Int fails, hwFlags stays 0, so the check after the
            // catches returns false.
            hwFlags = getHwFlagsmethod.invoke(activity.intent) as Int

            // 0x00000004 是分屏标志
            return (hwFlags and 0x00000004) != 0
        } catch (classNotFoundException: ClassNotFoundException) {
            FaqLogger.i(TAG, "isSplitActivity ClassNotFoundException")
        } catch (noSuchMethodException: NoSuchMethodException) {
            FaqLogger.i(TAG, "isSplitActivity NoSuchMethodException")
        } catch (illegalAccessException: IllegalAccessException) {
            FaqLogger.i(TAG, "isSplitActivity IllegalAccessException")
        } catch (illegalArgumentException: IllegalArgumentException) {
            FaqLogger.i(TAG, "isSplitActivity IllegalArgumentException")
        } catch (invocationTargetException: InvocationTargetException) {
            FaqLogger.i(TAG, "isSplitActivity InvocationTargetException")
        } catch (runtimeException: RuntimeException) {
            FaqLogger.i(TAG, "isSplitActivity RuntimeException")
        } catch (e: Exception) {
            FaqLogger.i(TAG, "isSplitActivity Exception")
        }
        return hwFlags and 0x00000004 != 0
    }
}
