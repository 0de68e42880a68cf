/*
 * Holds a string key and value on top of PageParams; both setters return this, so new
 * KeyValueItem().setKey("a").setValue("b") builds one in a single chain.
 */
package com.huawei.hms.network.networkkit.api;

public class KeyValueItem extends PageParams {
    private String key;
    private String value;

    public String getValue() {
        return this.value;
    }

    public String getKey() {
        return this.key;
    }

    public KeyValueItem setValue(String value2) {
        this.value = value2;
        return this;
    }

    public KeyValueItem setKey(String key2) {
        this.key = key2;
        return this;
    }
}
