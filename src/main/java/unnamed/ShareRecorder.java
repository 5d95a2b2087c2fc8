package unnamed;

/**
 * Holds the content of the latest share for the Weibo screen, which starts without it.
 */
public class ShareRecorder {
    public static volatile ShareRecorder instance;
    public ShareContent shareContent;

    public static ShareRecorder getInstance() {
        if (instance == null) {
            synchronized (ShareRecorder.class) {
                if (instance == null) {
                    instance = new ShareRecorder();
                }
            }
        }
        return instance;
    }

    public ShareContent getShareContent() {
        return shareContent;
    }

    public void setShareContent(ShareContent content) {
        this.shareContent = content;
    }
}
