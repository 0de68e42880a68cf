/*
 * Lists the core service switches, each holding a default flag parsed from a string and an
 * internal field name.
 */
package com.huawei.hicloud.vsim.switches;

/**
 * 云核心业务开关
 */
public enum CoreSrvSwitchType {
    TESTDEMO("true", "testDemo"),
    ;

    // 开关默认值
    private final boolean def;

    // vSim中APP内部的名称
    private final String fieldName;

    /**
     * Only "true", ignoring case, makes def true.
     */
    CoreSrvSwitchType(String def, String fieldName) {
        this.def = Boolean.parseBoolean(def);
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }

    public boolean isDef() {
        return def;
    }
}
