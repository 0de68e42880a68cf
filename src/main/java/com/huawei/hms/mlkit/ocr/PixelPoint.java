package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * Pixel point class that has an x and y position.
 * </p>
 */
public class PixelPoint {
    /**
     * Copied into android Point objects by DetectionEngine.toPoints and toBoundingRect.
     */
    public int x;

    public int y;
}
