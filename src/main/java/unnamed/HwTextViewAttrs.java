/*
 * Styleable attribute table. The two index constants pick positions 0 and 1 of the HwTextView
 * array.
 */
package unnamed;

public final class HwTextViewAttrs {
  public static final int[] HwTextView;
  
  public static final int HwTextView_hwAutoSizeMinTextSize = 0;
  
  public static final int HwTextView_hwAutoSizeStepGranularity = 1;
  
  static {
    HwTextView = new int[] { 2130969074, 2130969075 };
  }
}
