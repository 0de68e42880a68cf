/*
 * Holds two private strings, with no accessors and no constructor beyond the default.
 */
package com.huawei.hms.network.networkkit.api;

public class StringPair {
    private String first;
    private String second;

}
