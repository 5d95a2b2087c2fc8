package com.huawei.hms.support.sms;

import android.app.Activity;
import android.content.Context;

import com.huawei.hms.api.Api;
import com.huawei.hms.hwid.ah;
import com.huawei.hms.hwid.aj;

import unnamed.Task;

/**
 * Read Sms manager, used to start the permission request.
 *
 */

public class ReadSmsManager {
    /**
     * Every request built by this class shares this one API instance.
     */
    public static final Api<Api.ApiOptions.NoOptions> API =
            new Api<Api.ApiOptions.NoOptions>("HuaweiID.API");

    public static final ah helper = new ah();

    /**
     * The permission request.
     *
     * @param activity A {@link Activity} instance.
     *
     * @return A {@link Task} of {@link Void}.
     */
    public static Task<Void> start(Activity activity) {
        // Each call builds a new aj around the shared API and helper. The Activity and Context
        // overloads differ only in the first argument.
        return new aj(activity, API, null, helper).a();
    }

    /**
     * The permission request.
     *
     * @param context A {@link Context} instance.
     *
     * @return A {@link Task} of {@link Void}.
     */
    public static Task<Void> start(Context context) {
        return new aj(context, API,null, helper).a();
    }

    /**
     * Start read SMS messages consent.
     *
     * @param activity A {@link Activity} instance.
     * @param phoneNumber The phone number passed on to the consent request.
     *
     * @return A {@link Task} of {@link Void}.
     */
    public static Task<Void> startConsent(Activity activity,String phoneNumber) {
        // The phone number is handed to a(phoneNumber) as given, with no checks here.
        return new aj(activity, API, null, helper).a(phoneNumber);
    }
}
