package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * DetectResult class.
 * </p>
 */
public class DetectResult {
    /**
     * When null, detect returns an empty TextParcel instead of blocks.
     */
    public PageResult detection;
}
