/*
 * Declares an outer type whose nested Builder has no members.
 */
package com.huawei.android.vsim.model;

public class AreaInfo {
    public static class Builder {
    }
}
