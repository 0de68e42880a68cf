/*
 * Lists character sets, each holding its standard charset name as a string, such as UTF-8 or
 * ISO-8859-1, in a private field.
 */
package com.huawei.hiskytone.base.common.http.httpcore;

/**
 * character content.
 * 
 */
public enum EContentCharset {
    /**
     * UTF_8
     */
    UTF_8("UTF-8"),
    /**
     * UTF_16
     */
    UTF_16("UTF-16"),
    /**
     * ASCII
     */
    ASCII("ASCII"),
    /**
     * ISO8859_1
     */
    ISO_8859_1("ISO-8859-1"),
    /**
     * US_ASCII
     */
    US_ASCII("US-ASCII");

    private String charsetName;

    EContentCharset(String charsetName) {
        this.charsetName = charsetName;
    }
}
