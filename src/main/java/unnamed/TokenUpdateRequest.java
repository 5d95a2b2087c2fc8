/*
 * SDK update callback waiting for an access token: on a callback of type "accessToken" it
 * unregisters itself, clears and drops the token store's pending request, puts the result on the
 * callback and asks the token store to request again with it; other types are ignored.
 */
package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;
import com.huawei.phoneservice.faq.base.util.FaqSdk;

public class TokenUpdateRequest extends BaseSdkUpdateRequest<TokenCallback> {
    public final Owner owner;

    public TokenUpdateRequest(Owner _owner, TokenCallback _callback) {
        super(_callback);
        this.owner = _owner;
    }

    @Override
    public void onCallback(String type, String callId, String resultData, TokenCallback callback) {
        if ("accessToken".equals(type)) {
            FaqSdk.getISdk().unregisterUpdateListener(this);
            if (this.owner.tokenStore.pendingRequest != null) {
                this.owner.tokenStore.pendingRequest.clear();
                this.owner.tokenStore.pendingRequest = null;
            }
            callback.setAccessToken(resultData);
            TokenStore.requestToken(this.owner.tokenStore, callback);
        }
    }
}
