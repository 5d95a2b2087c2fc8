/*
 * Stand-in for the vendor UI kit's style ids (its R.style) that its widgets use.
 */
package unnamed;

import com.huawei.consumer.mobileservice.innovation.petaltranslate.R;

public final class StyleIds {
    public static final int Theme_Emui_HwCheckBox = R.style.Theme_Emui_HwCheckBox;
}
