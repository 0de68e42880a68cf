/*
 * Mutable width and height pair that defaults to 1 by 1, compares sizes exactly and prints as WxH.
 */
package com.huawei.hms.network.networkkit.api;

public class FloatSize {
    private float width;
    private float height;
    
    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    
    public FloatSize() {
        this(1.0f, 1.0f);
    }
    
    /**
     * Exact float comparison: values that differ only by rounding do not match, and a NaN width or
     * height never matches.
     */
    public boolean matchesSize(float width, float height) {
        return this.width == width && this.height == height;
    }
    
    public float getWidth() {
        return width;
    }
    
    public float getHeight() {
        return height;
    }
    
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
    
    @Override
    public String toString() {
        // For example, width 2 and height 1.5 print as 2.0x1.5.
        return getWidth() + "x" + getHeight();
    }
}
