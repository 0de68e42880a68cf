package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * ParserBase abstract class.
 * </p>
 */
public abstract class ParserBase {
}
