/*
 * Stand-in for Size of the HMS Core SDK (com.huawei.hms.common.size), outside code that no Maven
 * registry serves: a width and height.
 */
package com.huawei.hms.common.size;

public class Size {
    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public Size() {
        this(0, 0);
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}
