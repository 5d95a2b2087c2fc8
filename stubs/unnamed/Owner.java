/*
 * Stand-in for the vendor feedback SDK's request manager that TokenUpdateRequest belongs to: it
 * keeps, in the token store, the request waiting for a renewed access token.
 */
package unnamed;

public class Owner {
    public final TokenStore tokenStore = TokenStore.getInstance();
}
