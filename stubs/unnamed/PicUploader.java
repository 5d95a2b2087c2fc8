/*
 * Stand-in for the Weibo SDK's picture uploader: only the callback it reports to.
 */
package unnamed;

public class PicUploader {
    public interface UploadCallback {
        void onComplete(String result);

        void onException(String message);
    }
}
