/*
 * Stand-in for the vendor ML SDK's TextDetectorFrameParcel: the picture to read, either a bitmap
 * or NV21 bytes of the given size and rotation code (0 to 3 for 0 to 270 degrees).
 */
package com.huawei.hms.ml.common.ocr;

import android.graphics.Bitmap;

public class TextDetectorFrameParcel {
    public final Bitmap bitmap;
    public final byte[] bytes;
    public final int width;
    public final int height;
    public final int rotation;

    public TextDetectorFrameParcel(Bitmap bitmap, byte[] bytes, int width, int height, int rotation) {
        this.bitmap = bitmap;
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }
}
