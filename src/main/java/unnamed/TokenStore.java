package unnamed;

import com.huawei.phoneservice.faq.base.util.BaseSdkUpdateRequest;

import java.lang.ref.WeakReference;

/**
 * Keeps the account's refresh token, encrypted, across starts.
 */
public class TokenStore {
    public static volatile TokenStore instance;

    public final PreferenceHelper preferences = new PreferenceHelper();

    public static TokenStore getInstance() {
        if (instance == null) {
            synchronized (TokenStore.class) {
                if (instance == null) {
                    instance = new TokenStore();
                }
            }
        }
        return instance;
    }

    public void saveRefreshToken(String refreshToken) {
        preferences.putEncryptedString("refresh_token", refreshToken);
    }

    public String getRefreshToken() {
        return preferences.getDecryptedString("refresh_token");
    }

    // The feedback SDK's requests that wait for the host to renew a refused access token
    // (AccessTokenUpdateRequest2, TokenUpdateRequest), sent again once it has.
    public WeakReference<BaseSdkUpdateRequest<?>> updateRequestRef;
    public WeakReference<BaseSdkUpdateRequest<?>> pendingRequest;

    public static void retryWithToken(TokenStore store, Callback2 request) {
        request.send();
    }

    public static void requestToken(TokenStore store, TokenCallback request) {
        request.send();
    }
}
