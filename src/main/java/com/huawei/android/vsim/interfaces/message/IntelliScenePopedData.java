/*
 * Pairs an int type with a data string and offers emptiness and exact-match checks on that string.
 * Both fields are set once, in the constructor.
 */
package com.huawei.android.vsim.interfaces.message;

import android.text.TextUtils;

public class IntelliScenePopedData {
    private int type;
    private String data;

    public int getType() {
        return type;
    }

    /**
     * intelliScenePopedData
     *
     * @param type int
     * @param data String
     */
    public IntelliScenePopedData(int type, String data) {
        this.type = type;
        this.data = data;
    }

    /**
     * 弹窗数据是否为空
     *
     * @return boolean
     */
    public boolean isEmpty() {
        // True for null or ""; a whitespace-only string such as " " counts as non-empty.
        return data == null || TextUtils.isEmpty(data);
    }

    /**
     * 匹配有没有丢进来的弹窗
     *
     * @param popedData String
     * @return boolean
     */
    public boolean matches(String popedData) {
        // False when either side is null, so two null values never match; otherwise the comparison
        // is exact and case-sensitive.
        if (popedData == null) {
            return false;
        }
        if (data == null) {
            return false;
        }
        return data.equals(popedData);
    }
}
