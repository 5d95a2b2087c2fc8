/*
 * Callback handed to FaqHwFrameworkUtil. It forwards every result code to FaqDeviceUtils. Only
 * when the code is 3 does it make a second FaqDeviceUtils call with the stored activity, option
 * array and code.
 */
package unnamed;

import android.app.Activity;

import com.huawei.phoneservice.faq.base.util.FaqDeviceUtils;
import com.huawei.phoneservice.faq.base.util.FaqHwFrameworkUtil;

public final class HwFrameworkCallback implements FaqHwFrameworkUtil.a {
    public final Activity activity;
    public final int[] options;
    public final int code;

    public HwFrameworkCallback(Activity activity, int[] options, int code) {
        this.activity = activity;
        this.options = options;
        this.code = code;
    }

    @Override
    public void a(int errno) {
        FaqDeviceUtils.a(errno);
        if (3 == errno) {
            FaqDeviceUtils.a(this.activity, options, code);
        }
    }
}
