package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * 偏移值
 *
 */
public class OffsetValueBean {
    /**
     * The serialized names must stay "offset" and "value" for JSON compatibility.
     */
    @SerializedName("offset")
    private int offset;

    @SerializedName("value")
    private int value;

    /**
     * 获取偏移值
     *
     * @return 偏移值
     */
    public int getOffset() {
        // Unset fields read as 0.
        return offset;
    }

    /**
     * 获取自身的值
     *
     * @return 自身的值
     */
    public int getValue() {
        return value;
    }

    /**
     * 设置偏移值
     *
     * @param offset 偏移值
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    /**
     * 设置值
     *
     * @param value 值
     */
    public void setValue(int value) {
        this.value = value;
    }
}
