/*
 * Integer constants for drawables named after sign-in buttons and dialog elements.
 */
package unnamed;

public final class HwidDrawables {
    /**
     * These are compile-time constants, so their values are copied into every class that reads
     * them.
     */
    public static final int hwid_auth_button_background = 2131231230;
    public static final int hwid_auth_button_normal = 2131231231;
    public static final int hwid_auth_button_round_black = 2131231232;
    public static final int hwid_auth_button_round_normal = 2131231233;
    public static final int hwid_auth_button_round_white = 2131231234;
    public static final int hwid_auth_button_white = 2131231235;
    public static final int upsdk_cancel_bg = 2131231292;
    public static final int upsdk_cancel_normal = 2131231293;
    public static final int upsdk_cancel_pressed_bg = 2131231294;
    public static final int upsdk_third_download_bg = 2131231295;
}
