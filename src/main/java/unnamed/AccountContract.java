package unnamed;

/**
 * The account presenter's work: an account code or refresh token for the app's tokens.
 */
public interface AccountContract {
    void requestAccessToken(String refreshOrAuthcode, String grantType, HmsAccountManager.AuthListener authListener,
        boolean islogin);
}
