/*
 * Stand-in for HwColumnSystem of Huawei UIKit com.huawei.uikit.* (com.huawei.support.hwcolumnsystem), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.support.hwcolumnsystem;

public class HwColumnSystem {
    public HwColumnSystem(android.content.Context a0) {
    }
    public HwColumnSystem() {
    }
    public int getChildMinWidth() {
        return 0;
    }
    public int getMaxWidth() {
        return 0;
    }
    public int getMinWidth() {
        return 0;
    }
    public void setColumnType(int a0) {
    }
    public void setDefaultMetrics(android.content.Context a0) {
    }
    public void setRatioMetrics(android.content.Context a0, int a1, int a2, float a3) {
    }
}
