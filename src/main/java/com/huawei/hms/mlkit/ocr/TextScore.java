package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * As a composite object to a model prediction result.
 * </p>
 */
public class TextScore {
    public String text;

    /**
     * mergeResults compares this; the higher score wins for the same text.
     */
    public double score;
}
