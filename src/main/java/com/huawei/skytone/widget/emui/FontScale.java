/*
 * Named font scale levels with their multipliers; EmuiTextView tests its current scale against
 * HUGE1, HUGE2 and HUGE3.
 */
package com.huawei.skytone.widget.emui;

public enum FontScale {
    SMALL(0.85f),
    NORMAL(1.00f),
    LARGE(1.15f),
    EXTRA_LARGE(1.30f),
    HUGE(1.45f),
    HUGE1(1.75f),
    HUGE2(2.0f),
    HUGE3(3.2f);

    private final float scale;

    FontScale(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
