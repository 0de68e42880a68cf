package com.huawei.hms.network.networkkit.api;

/**
 * 图片位置
 *
 */
public class Size2 {
    /**
     * 宽度
     */
    private int width;

    /**
     * 高度
     */
    private int height;

    /**
     * getHeight
     *
     * @return height
     */
    public int getHeight() {
        // Both fields default to 0 until they are set.
        return height;
    }

    /**
     * getWidth
     *
     * @return width
     */
    public int getWidth() {
        return width;
    }

    /**
     * setHeight
     *
     * @param height height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * setWidth
     *
     * @param width width
     */
    public void setWidth(int width) {
        this.width = width;
    }
}
