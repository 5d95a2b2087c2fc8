package unnamed;

import com.github.sellelin.sentencepiece.SentencePieceJNI;

/**
 * A SentencePiece model in the native library: text to pieces, pieces to ids and ids back to
 * text.
 */
public class LocalTranslateSession {
    public long handle = SentencePieceJNI.sppCtor();

    /**
     * A model that fails to load leaves the session empty: its encodings and decodings then fail.
     */
    public void loadModel(String path) {
        try {
            SentencePieceJNI.sppLoad(handle, path);
        } catch (SentencePieceNativeException e) {
            Logger2.error("LocalTranslateSession", e.getMessage());
        }
    }

    public void load(byte[] serializedProto) {
        try {
            SentencePieceJNI.sppLoadFromSerializedProto(handle, serializedProto);
        } catch (SentencePieceNativeException e) {
            Logger2.error("LocalTranslateSession", e.getMessage());
        }
    }

    /**
     * The pieces of the text; none if the library fails.
     */
    public String[] encodeAsPieces(String text) {
        try {
            String pieces = SentencePieceJNI.sppEncodeAsPieces(handle, text);
            return pieces.isEmpty() ? new String[0] : pieces.split(" ");
        } catch (SentencePieceNativeException e) {
            Logger2.error("LocalTranslateSession", e.getMessage());
            return new String[0];
        }
    }

    public int pieceToId(String piece) {
        return SentencePieceJNI.sppPieceToId(handle, piece);
    }

    /**
     * The text of the ids; empty if the library fails.
     */
    public String decodeIds(int[] ids) {
        try {
            return SentencePieceJNI.sppDecodeIds(handle, ids);
        } catch (SentencePieceNativeException e) {
            Logger2.error("LocalTranslateSession", e.getMessage());
            return "";
        }
    }

    public void close() {
        SentencePieceJNI.sppDtor(handle);
        handle = 0L;
    }
}
