/*
 * Stand-in for the vendor feedback SDK's FeedMedia: an attachment of a problem on the server.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedMedia {
    public String attachId;
    public String downloadURL;
    /** Bytes, as decimal text. */
    public String size;

    public String getAttachId() {
        return attachId;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getSize() {
        return size;
    }
}
