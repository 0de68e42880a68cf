package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * ResultSet class.
 * </p>
 */
public class ResultSet {
    /**
     * May be null; mergeResults skips such sets without failing.
     */
    public TextScore[] results;
}
