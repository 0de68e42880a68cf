/*
 * A mutable name/value pair of strings whose setters return this so that calls can be chained;
 * nothing is validated, and both fields stay null until set.
 */
package com.huawei.hms.network.networkkit.api;

public class ParamBuilder {

    private String value;
    private String name;

    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public ParamBuilder setValue(String value) {
        this.value = value;
        return this;
    }

    public ParamBuilder setName(String name) {
        this.name = name;
        return this;
    }

}
