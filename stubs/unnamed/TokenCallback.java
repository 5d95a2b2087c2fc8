/*
 * Stand-in for the vendor feedback SDK's token-carrying request that TokenUpdateRequest sends again
 * with a renewed token (TokenStore.requestToken); it is a Callback2.
 */
package unnamed;

public abstract class TokenCallback extends Callback2 {
}
