/*
 * Holds a slot index that defaults to -1 and seven SIM description strings that default to null,
 * with no accessors.
 */
package com.huawei.android.vsim.model;

public class MasterParam {
    private int slotIndex = -1;

    private String simName = null;

    private String simSerial = null;

    private String simOperator = null;

    private String simCountry = null;

    private String simRegion = null;

    private String simTag = null;

    private String simNote = null;
}
