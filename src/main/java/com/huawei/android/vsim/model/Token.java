/*
 * Mutable holder for a token value, its key and an expiry time, each set and read through plain
 * accessors; nothing here checks the expiry.
 */
package com.huawei.android.vsim.model;

public class Token {
    private String value;

    private String key;

    private long expireTime;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
