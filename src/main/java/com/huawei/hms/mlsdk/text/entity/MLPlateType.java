package com.huawei.hms.mlsdk.text.entity;

/**
 * Used by MLPlate.getMLPlateType to tell text plates from image plates.
 */
public enum MLPlateType {
    /**
     * The plate type is text.
     *
     */
    TEXT,
    /**
     * The plate type is image.
     *
     */
    IMAGE
}
