package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * MLKit element class.
 * </p>
 */
public class BlockResult extends ElementResult {
    /**
     * Holds paragraphs; each becomes one page in the recognizer's output.
     */
    public ParagraphResult[] lines;
}
