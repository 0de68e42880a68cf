/*
 * Stand-in for HwBlurEngine of Huawei EMUI widgets huawei.* (huawei.widget.effect.engine), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package huawei.widget.effect.engine;

public class HwBlurEngine {
    public void addBlurTargetView(Object a0, java.lang.Object a1) {
    }
    public void draw(android.graphics.Canvas a0, Object a1) {
    }
    public Object fromTypeValue(int a0) {
        return null;
    }
    public boolean isShowHwBlur(Object a0) {
        return false;
    }
    public void removeBlurTargetView(Object a0) {
    }
    public void setTargetViewBlurEnable(Object a0, boolean a1) {
    }
    /**
     * Gives null in this stub; the EMUI engine gives its shared instance.
     */
    public static huawei.widget.effect.engine.HwBlurEngine getInstance() {
        return null;
    }
}
