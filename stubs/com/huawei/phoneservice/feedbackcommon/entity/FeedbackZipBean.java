/*
 * Stand-in for the vendor feedback SDK's FeedbackZipBean: a file that goes into the log zip.
 */
package com.huawei.phoneservice.feedbackcommon.entity;

public class FeedbackZipBean {
    public String filePath;
}
