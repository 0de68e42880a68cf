/*
 * Stand-in for MLFrame of the HMS ML Kit SDK (com.huawei.hms.mlsdk.common), outside code that no
 * Maven registry serves: an image handed to an analyzer, only the members this app calls. The
 * stand-in holds a bitmap (fromBitmap) and describes it through its Property.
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
     * Size, format and rotation of a frame.
     */
    public static class Property {
        private int width;

        private int height;

        private int formatType = -1;

        private int quadrant;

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
