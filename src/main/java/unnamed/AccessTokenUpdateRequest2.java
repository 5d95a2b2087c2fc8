/*
 * Waits for an SDK update delivered with the code "accessToken". When it arrives, it stops
 * listening, drops the owner's stored request reference, puts the new token on the callback and
 * passes it to TokenStore.retryWithToken so the pending work runs again.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class AccessTokenUpdateRequest2 extends BaseSdkUpdateRequest<Callback2> {

    public final UpdateController owner;

    public AccessTokenUpdateRequest2(UpdateController owner,
                             Callback2 callback) {
        super(callback);
        this.owner = owner;
    }

    @Override
    public void onCallback(String errorCode, String errorMsg, String data,
                              Callback2 callback) {
        // Other codes are ignored, so the listener stays registered until a token arrives.
        if ("accessToken".equals(errorCode)) {
            FaqSdk.getISdk().unregisterUpdateListener(this);
            if (owner.tokenStore.updateRequestRef != null) {
                owner.tokenStore.updateRequestRef.clear();
                owner.tokenStore.updateRequestRef = null;
            }
            callback.setAccessToken(data);
            TokenStore.retryWithToken(owner.tokenStore, callback);
        }
    }
}
