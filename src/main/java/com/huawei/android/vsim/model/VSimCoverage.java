/*
 * Empty class whose only member is an empty nested Builder class.
 */
package com.huawei.android.vsim.model;

public class VSimCoverage {
    public static class Builder {}
}
