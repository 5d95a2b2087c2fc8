/*
 * Stand-in for the vendor ML SDK's frame: the picture handed to an analyzer, a bitmap or a camera
 * frame (Creator), whose bitmap is made from its NV21 bytes when asked for.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class MLFrame {
    private Bitmap bitmap;
    private ByteBuffer data;
    private Property property;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }

    public Bitmap getPreviewBitmap() {
        if (bitmap == null && data != null) {
            YuvImage image = new YuvImage(data.array(), property.format, property.width, property.height, null);
            ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
            image.compressToJpeg(new Rect(0, 0, property.width, property.height), 100, jpeg);
            bitmap = BitmapFactory.decodeByteArray(jpeg.toByteArray(), 0, jpeg.size());
        }
        return bitmap;
    }

    public static class Property {
        public int width;
        public int height;
        public int format;
        public int itemIdentity;
        public long timestamp;
        public int quadrant;
        public Ext ext;

        public static class Ext {
            public int zoom;
            public int maxZoom;

            public static class Creator {
                private final Ext ext = new Ext();

                public Creator setZoom(int zoom) {
                    ext.zoom = zoom;
                    return this;
                }

                public Creator setMaxZoom(int maxZoom) {
                    ext.maxZoom = maxZoom;
                    return this;
                }

                public Ext build() {
                    return ext;
                }
            }
        }
    }

    public static class Creator {
        private final MLFrame frame = new MLFrame(null);
        private final Property property = new Property();

        public Creator writeByteBufferData(ByteBuffer data, int width, int height, int format) {
            frame.data = data;
            property.width = width;
            property.height = height;
            property.format = format;
            return this;
        }

        public Creator setItemIdentity(int itemIdentity) {
            property.itemIdentity = itemIdentity;
            return this;
        }

        public Creator setTimestamp(long timestamp) {
            property.timestamp = timestamp;
            return this;
        }

        public Creator setQuadrant(int quadrant) {
            property.quadrant = quadrant;
            return this;
        }

        public Creator setFramePropertyExt(Property.Ext ext) {
            property.ext = ext;
            return this;
        }

        public MLFrame create() {
            frame.property = property;
            return frame;
        }
    }
}
