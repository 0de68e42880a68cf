/*
 * Stand-in for HwBlurEngine of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hweffect.engine), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.hweffect.engine;

public class HwBlurEngine {
    public void addBlurTargetView(Object a0, int a1) {
    }
    public void draw(android.graphics.Canvas a0, Object a1) {
    }
    public boolean isBlurEnable() {
        return false;
    }
    public boolean isShowBlur(android.content.Context a0) {
        return false;
    }
    public boolean isShowHwBlur(Object a0) {
        return false;
    }
    public void removeBlurTargetView(Object a0) {
    }
    public void setTargetViewBlurEnable(Object a0, boolean a1) {
    }
    public void setTargetViewOverlayColor(Object a0, int a1) {
    }
    /**
     * Gives null in this stub, unlike the library, which returns its shared engine instance.
     */
    public static com.huawei.uikit.hweffect.engine.HwBlurEngine getInstance() {
        return null;
    }
}
