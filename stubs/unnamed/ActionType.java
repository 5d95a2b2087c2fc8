/*
 * Stand-in for the Weibo SDK's ActionType: what its web screen was opened for.
 */
package unnamed;

public enum ActionType {
    DEFAULT, SHARE, AUTH
}
