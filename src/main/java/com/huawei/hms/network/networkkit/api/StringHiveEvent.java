/*
 * HiveEvent carrying one string value, fixed at construction; the no-arg constructor leaves it
 * null and there is no setter.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.schema.HiveEvent;

import java.io.Serializable;

public class StringHiveEvent extends HiveEvent implements Serializable {
    private static final long serialVersionUID = 3657250784434360736L;

    private String value;

    public StringHiveEvent() {
    }

    public StringHiveEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
