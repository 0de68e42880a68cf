package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * MLKit element class.
 * </p>
 */
public class ElementResult {
    /**
     * Read by mergeResults, which skips it when its results are null.
     */
    public ResultSet result;
}
