package unnamed;

/**
 * 屏幕密度相关工具类
 *
 */
public final class DensityUtils {

    /**
     * 通过当前设备屏幕分辨率，将dp转换成px
     *
     * @param dp dp
     * @return 相应的pixel值
     */
    public static int dpToPx(float dp) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative values. For
        // example, 10dp at density 2.75 gives 27.5, which becomes 28.
        return (int) (dp * scale + 0.5f);
    }

    /**
     * 通过当前设备屏幕分辨率，将px转换成dp
     *
     * @param px px
     * @return 相应的dp值
     */
    public static int pxToDp(float px) {
        final float scale = AppContext.getContext().getResources().getDisplayMetrics().density;
        // Same rounding in reverse: 28px at density 2.75 gives about 10.2, which becomes 10.
        return (int) (px / scale + 0.5f);
    }

    /**
     * 通过当前设备字体缩放，将sp转换成px
     * 
     * @param spValue
     *            sp value
     * @return px value
     */
    public static int spToPx(float spValue) {
        // Uses scaledDensity, so the result follows the user's font size setting.
        final float fontScale = AppContext.getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
