/*
 * Stand-in for HwColumnSystem of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwcolumnsystem.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwcolumnsystem.widget;

public class HwColumnSystem {
    public HwColumnSystem(android.content.Context a0) {
    }
    public HwColumnSystem(android.content.Context a0, int a1) {
    }
    public HwColumnSystem(Object a0) {
    }
    public HwColumnSystem() {
    }
    public float getColumnWidth(int a0) {
        return 0;
    }
    public int getGutter() {
        return 0;
    }
    public int getMargin() {
        return 0;
    }
    public Object getMinColumnWidth() {
        return null;
    }
    public int getSuggestWidth() {
        return 0;
    }
    public int getTotalColumnCount() {
        return 0;
    }
    public void setColumnType(int a0) {
    }
    public void updateConfigation(android.content.Context a0) {
    }
}
