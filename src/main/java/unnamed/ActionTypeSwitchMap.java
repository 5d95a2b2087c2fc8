/*
 * Builds, once at class load, a table from ActionType ordinals to case numbers: DEFAULT 1, SHARE
 * 2, AUTH 3.
 */
package unnamed;

// Maps ActionType constants to switch case indices.
public class ActionTypeSwitchMap {
    public static final int[] $SwitchMap$unnamed$ActionType = new int[ActionType.values().length];

    static {
        // Each entry has its own try, so a constant missing at run time leaves only its slot at 0.
        try {
            $SwitchMap$unnamed$ActionType[ActionType.DEFAULT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ActionType[ActionType.SHARE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$unnamed$ActionType[ActionType.AUTH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
