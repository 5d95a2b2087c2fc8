/*
 * Unchecked exception with an optional message; callers need not declare it.
 */
package unnamed;

public final class SdkException extends RuntimeException {

    public SdkException() {
        super();
    }

    public SdkException(String message) {
        super(message);
    }
}
