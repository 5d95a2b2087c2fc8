/*
 * Stand-in for the vendor ML SDK's MLAnalyzer: the base of the analyzers that a LensEngine feeds
 * with camera frames; each analyzer does its own work on them.
 */
package com.huawei.hms.mlsdk.common;

public abstract class MLAnalyzer<T> {
    public abstract void obtainPicture(MLFrame frame);

    public abstract void destroy();
}
