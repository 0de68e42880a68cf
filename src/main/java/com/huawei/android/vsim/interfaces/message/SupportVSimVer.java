/*
 * Holds a supported VSim version as three integers, major, minor and patch, set once in the public
 * constructor and read through getters, with no setters.
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * the supported vsim version.
 *
 */
public class SupportVSimVer {

    private int major;

    private int minor;

    private int patch;


    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public SupportVSimVer(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    private SupportVSimVer() {
    }
}
