/*
 * Stand-in for a vendor feedback SDK request that needs the user's access token: it keeps the token
 * it was last given and is sent again once the host has renewed a refused one
 * (AccessTokenUpdateRequest2, TokenStore.retryWithToken).
 */
package unnamed;

public abstract class Callback2 {
    public String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Sends the request with the current token.
     */
    public abstract void send();
}
