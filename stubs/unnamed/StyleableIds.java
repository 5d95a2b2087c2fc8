/*
 * Stand-in for the vendor UI kit's styleable ids (its R.styleable) that its widgets use.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public final class StyleableIds {
    public static final int[] HwColumnLinearLayout = R.styleable.HwColumnLinearLayout;
    public static final int HwColumnLinearLayout_hwColumnType = R.styleable.HwColumnLinearLayout_hwColumnType;
}
