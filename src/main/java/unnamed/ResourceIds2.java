/*
 * Integer IDs for string resources: app_name, a login button label, and entries whose names start
 * with hms_ or upsdk_. The values must match the IDs generated for the app's resource table, so
 * changing one here without changing that table points code at the wrong string.
 */
package unnamed;

public final class ResourceIds2 {
    /**
     * Each field with an initializer is a compile-time constant, so code using it embeds the
     * number when compiled and must be rebuilt if the value changes.
     */
    public static final int app_name = 2131755138;
    public static final int hms_abort = 2131755419;
    public static final int hms_abort_message = 2131755420;
    public static final int hms_bindfaildlg_message = 2131755421;
    public static final int hms_bindfaildlg_title = 2131755422;
    public static final int hms_cancel = 2131755423;
    public static final int hms_check_failure = 2131755424;
    public static final int hms_checking = 2131755425;
    public static final int hms_confirm = 2131755426;
    public static final int hms_download_failure = 2131755427;
    public static final int hms_download_no_space = 2131755428;
    public static final int hms_download_retry = 2131755429;
    public static final int hms_downloading_loading = 2131755430;
    public static final int hms_install = 2131755431;
    public static final int hms_install_message = 2131755432;
    public static final int hms_retry = 2131755433;
    public static final int hms_update = 2131755434;
    public static final int hms_update_continue = 2131755435;
    public static final int hms_update_message = 2131755436;
    public static final int hms_update_message_new = 2131755437;
    public static final int hms_update_nettype = 2131755438;
    public static final int hms_update_title = 2131755439;
    /**
     * This field alone is blank and assigned in the static block. That makes it a non-constant
     * that other classes read at run time instead of inlining, and it cannot serve as a switch
     * case label.
     */
    public static final int hwid_huawei_login_button_text;
    public static final int upsdk_app_download_info_new = 2131755506;
    public static final int upsdk_app_download_installing = 2131755507;
    public static final int upsdk_app_size = 2131755508;
    public static final int upsdk_app_version = 2131755509;
    public static final int upsdk_appstore_install = 2131755510;
    public static final int upsdk_cancel = 2131755512;
    public static final int upsdk_checking_update_prompt = 2131755513;
    public static final int upsdk_choice_update = 2131755514;
    public static final int upsdk_detail = 2131755516;
    public static final int upsdk_getting_message_fail_prompt_toast = 2131755517;
    public static final int upsdk_no_available_network_prompt_toast = 2131755518;
    public static final int upsdk_ota_app_name = 2131755519;
    public static final int upsdk_ota_cancel = 2131755520;
    public static final int upsdk_ota_force_cancel_new = 2131755521;
    public static final int upsdk_ota_notify_updatebtn = 2131755522;
    public static final int upsdk_ota_title = 2131755523;
    public static final int upsdk_storage_utils = 2131755524;
    public static final int upsdk_store_url = 2131755525;
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131755526;
    public static final int upsdk_third_app_dl_install_failed = 2131755527;
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131755528;
    public static final int upsdk_update_check_no_new_version = 2131755529;

    static {
        // Runs once during class initialization, before any code can read the field.
        hwid_huawei_login_button_text = 2131755441;
    }
}
