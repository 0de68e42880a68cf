package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * CharacterResult class.
 * </p>
 */
public class CharacterResult extends ElementResult {
}
