/*
 * Stand-in for MLFrame of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code that no
 * Maven registry serves: an image handed to an analyzer, only the members this app calls. The
 * stand-in holds a bitmap (fromBitmap) or a camera buffer (Creator) and describes it through its Property.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

public class MLFrame {
    private Bitmap bitmap;

    private ByteBuffer byteBuffer;

    private Property property = new Property();

    public static MLFrame fromBitmap(Bitmap bitmap) {
        MLFrame frame = new MLFrame();
        frame.bitmap = bitmap;
        if (bitmap != null) {
            frame.property.width = bitmap.getWidth();
            frame.property.height = bitmap.getHeight();
        }
        return frame;
    }

    /**
     * Prepares the frame before an analyzer reads it; a bitmap frame needs nothing more.
     */
    public void initialize() {
    }

    /**
     * The frame an analyzer reads; the stand-in converts nothing and gives this frame back.
     */
    public MLFrame getFrame(boolean needByteBuffer, boolean needBitmap) {
        return this;
    }

    public Property acquireProperty() {
        return property;
    }

    public ByteBuffer getByteBuffer() {
        return byteBuffer;
    }

    public Bitmap readBitmap() {
        return bitmap;
    }

    /**
     * Builds a frame from a camera buffer of the given size and image format.
     */
    public static class Creator {
        private final MLFrame frame = new MLFrame();

        public Creator writeByteBufferData(ByteBuffer data, int width, int height, int formatType) {
            frame.byteBuffer = data;
            frame.property.width = width;
            frame.property.height = height;
            frame.property.formatType = formatType;
            return this;
        }

        public Creator setItemIdentity(int itemIdentity) {
            frame.property.itemIdentity = itemIdentity;
            return this;
        }

        public Creator setTimestamp(long timestamp) {
            frame.property.timestamp = timestamp;
            return this;
        }

        public Creator setQuadrant(int quadrant) {
            frame.property.quadrant = quadrant;
            return this;
        }

        public Creator setFramePropertyExt(Property.Ext ext) {
            frame.property.ext = ext;
            return this;
        }

        public MLFrame create() {
            return frame;
        }
    }

    /**
     * Size, format and rotation of a frame.
     */
    public static class Property {
        private int width;

        private int height;

        private int formatType = -1;

        private int quadrant;

        private int itemIdentity;

        private long timestamp;

        private Ext ext;

        /**
         * Camera zoom at the time of the frame.
         */
        public static class Ext {
            private int zoom;

            private int maxZoom;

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

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public int getFormatType() {
            return formatType;
        }

        public int getQuadrant() {
            return quadrant;
        }
    }
}
