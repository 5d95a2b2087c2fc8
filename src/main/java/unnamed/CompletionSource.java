package unnamed;

/**
 * The outcome of a model download, with its progress on the way.
 */
public interface CompletionSource extends ResultCallback<Void> {
    void onProcess(long bytesSaved, long totalSize);
}
