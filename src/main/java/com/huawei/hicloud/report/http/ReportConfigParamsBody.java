/*
 * Plain Gson data holder: the SerializedName keys map the JSON fields "name" and "value" onto
 * these two strings, and the accessors only read and write them.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

/**
 * One config item of the config query response: a name and its value as text.
 */
public class ReportConfigParamsBody {

    @SerializedName("name")
    private String name;

    @SerializedName("value")
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
