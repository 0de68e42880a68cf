/*
 * A single recognized word with text, confidence and outline polygon; getPolygon returns the
 * stored polygon without copying.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * MLKit element class.
 * </p>
 */
public class WordResult extends ElementResult {
    public String text;

    public double confidence;

    public Polygon polygon;

    public Polygon getPolygon() {
        return this.polygon;
    }
}
