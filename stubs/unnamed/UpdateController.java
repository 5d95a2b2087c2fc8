/*
 * Stand-in for the vendor feedback SDK's request manager that AccessTokenUpdateRequest2 belongs to:
 * it keeps, in the token store, the listener waiting for a renewed access token.
 */
package unnamed;

public class UpdateController {
    public final TokenStore tokenStore = TokenStore.getInstance();
}
