/*
 * Stand-in for HwProgressIndicator of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.phone.hwprogressindicator.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.uikit.phone.hwprogressindicator.widget;

/**
 * No onDraw here, so neither progress nor the waiting animation is drawn, unlike UIKit.
 */
public class HwProgressIndicator extends android.view.View {
    public HwProgressIndicator(android.content.Context a0) {
        super(a0);
    }
    public HwProgressIndicator(android.content.Context a0, android.util.AttributeSet a1) {
        super(a0, a1);
    }
    public HwProgressIndicator(android.content.Context a0, android.util.AttributeSet a1, int a2) {
        super(a0, a1, a2);
    }
    private int progress;

    public void setProgress(int a0) {
        progress = a0;
        invalidate();
    }
    public int getProgress() {
        return progress;
    }

    private boolean waitingAnimationEnabled;

    /**
     * Turns the indicator's waiting (indeterminate) animation on or off.
     */
    public void setWaitingAnimationEnabled(boolean enabled) {
        waitingAnimationEnabled = enabled;
        invalidate();
    }
}
