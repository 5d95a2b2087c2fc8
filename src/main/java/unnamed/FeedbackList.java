package unnamed;

/**
 * How zipping the device logs ended.
 */
public enum FeedbackList {
    ZIP_COMPRESS_SUCCESS,
    ZIP_COMPRESS_FAILED
}
