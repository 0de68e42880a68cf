package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * MLKit polygon class.
 * </p>
 */
public class Polygon {
    /**
     * Stays null when parsePolygon gets an odd or zero field count.
     */
    public PixelPoint[] points;
}
