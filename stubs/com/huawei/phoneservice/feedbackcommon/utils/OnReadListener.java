/*
 * Stand-in for the vendor feedback SDK's OnReadListener: told when a problem is marked read, and
 * of the unread count.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

public interface OnReadListener {
    void read(Throwable error, String problemId);

    void unread(Throwable error, String moduleId, int unreadCount);
}
