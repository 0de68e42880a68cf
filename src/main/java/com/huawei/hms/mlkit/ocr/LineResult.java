/*
 * One recognized text line: its text, confidence, box and corner polygons, plus the word results
 * in symbols, which getSymbols returns as a shallow copy.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * LineResult class.
 * </p>
 */
public class LineResult {
    public String text;
    public double confidence;

    public Polygon bounds;
    public Polygon corners;

    public LineResult() {
    }

    public WordResult[] getSymbols() {
        return symbols == null ? null : symbols.clone();
    }

    public WordResult[] symbols;
}
