/*
 * An unchecked exception for application errors, with constructors taking a message, a cause, or
 * both.
 */
package unnamed;

public class AppException extends RuntimeException {
    public static final long serialVersionUID = -4086729973971783390L;

    public AppException(String message) {
        super(message);
    }

    public AppException(String message, Throwable e) {
        super(message, e);
    }

    public AppException(Throwable e) {
        super(e);
    }
}
