/*
 * Stand-in for LayoutParamsEx of EMUI framework ext com.huawei.android.* (com.huawei.android.view), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.android.view;

public class LayoutParamsEx {
    public LayoutParamsEx(Object a0) {
    }
    public LayoutParamsEx() {
    }
    public void addHwFlags(int a0) {
    }
    public void clearHwFlags(int a0) {
    }
}
