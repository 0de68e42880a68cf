/*
 * Stand-in for HwSubTab of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwsubtab.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hwsubtab.widget;

public class HwSubTab {
    public boolean getCallback() {
        return false;
    }
    public int getPosition() {
        return 0;
    }
    public boolean getTag() {
        return false;
    }
    public void setSubTabListener(Object a0) {
    }
    public void setTag(Object a0) {
    }
}
