/*
 * Stand-in for the vendor ML SDK's NV21ToBitmapConverter: turns an NV21 camera frame into an
 * ARGB bitmap turned clockwise by 0, 90, 180 or 270 degrees (BT.601 colours).
 */
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

public class NV21ToBitmapConverter {
    public NV21ToBitmapConverter(Context context) {
    }

    public Bitmap convert(byte[] nv21, int width, int height, int dstWidth, int dstHeight, int rotation) {
        Bitmap bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int luma = (nv21[y * width + x] & 0xff) - 16;
                int chroma = width * height + (y / 2) * width + (x / 2) * 2;
                int v = (nv21[chroma] & 0xff) - 128;
                int u = (nv21[chroma + 1] & 0xff) - 128;
                int color = Color.rgb(clamp(1.164f * luma + 1.596f * v),
                        clamp(1.164f * luma - 0.392f * u - 0.813f * v), clamp(1.164f * luma + 2.017f * u));
                int dx = rotation == 90 ? height - 1 - y : rotation == 180 ? width - 1 - x : rotation == 270 ? y : x;
                int dy = rotation == 90 ? x : rotation == 180 ? height - 1 - y : rotation == 270 ? width - 1 - x : y;
                if (dx < dstWidth && dy < dstHeight) {
                    bitmap.setPixel(dx, dy, color);
                }
            }
        }
        return bitmap;
    }

    private static int clamp(float value) {
        return Math.max(0, Math.min(255, Math.round(value)));
    }
}
