package unnamed;

/**
 * A failure reported by the native SentencePiece library.
 */
public class SentencePieceNativeException extends Exception {
    public SentencePieceNativeException(String message) {
        super(message);
    }
}
