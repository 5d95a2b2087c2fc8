package unnamed;

/**
 * An engine error: its code and message.
 */
public class ListItem {
    public final int code;
    public final String message;

    public ListItem(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
