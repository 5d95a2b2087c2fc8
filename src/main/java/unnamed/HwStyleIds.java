/*
 * Two constant integer attribute ids, exposed under style names for code that references them.
 */
package unnamed;

public final class HwStyleIds {
    public static final int hwCheckBoxStyle = 2130969076;

    public static final int hwColumnEnabled = 2130969077;
}
