/*
 * Holds a resource key, an int type, a value and a default value, as described on each field, with
 * plain getters and setters. No code here picks defValue when value is missing.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class ResWithDef {
    /**
     * 资源键/关键字
     */
    private String key;
    /**
     * 资源类型
     */
    private int type;
    /**
     * 资源值
     */
    private String value;
    /**
     * 资源缺省值
     */
    private String defValue;

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDefValue() {
        return this.defValue;
    }

    public void setDefValue(String defValue) {
        this.defValue = defValue;
    }

    @Override
    public String toString() {
        // Example: key "k", type 1, value null and defValue "d" give " resKey:k resType:1
        // resValue:null resValueDef:d".
        StringBuffer sb = new StringBuffer();
        sb.append(" resKey:").append(this.key);
        sb.append(" resType:").append(this.type);
        sb.append(" resValue:").append(this.value);
        sb.append(" resValueDef:").append(this.defValue);
        return sb.toString();
    }
}
