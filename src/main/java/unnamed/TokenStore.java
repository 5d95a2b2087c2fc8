package unnamed;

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
}
