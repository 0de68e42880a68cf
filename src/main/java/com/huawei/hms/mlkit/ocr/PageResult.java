/*
 * Page-level detector output: text blocks, detected language, rotation angle and plate results.
 * The plate accessors shallow-copy the array on both set and get, so callers never hold the stored
 * array itself.
 */
package com.huawei.hms.mlkit.ocr;

/**
 * <p>
 * PageResult class.
 * </p>
 */
public class PageResult {
    public BlockResult[] blocks;

    public String language;

    public double angle;

    public PlateResult[] plates;

    public PageResult() {
    }

    public void setAngle(double angle) {
        this.angle = angle;
    }

    public void setPlates(PlateResult[] plates) {
        this.plates = plates == null ? null : plates.clone();
    }

    public PlateResult[] getPlates() {
        return plates == null ? null : plates.clone();
    }
}
