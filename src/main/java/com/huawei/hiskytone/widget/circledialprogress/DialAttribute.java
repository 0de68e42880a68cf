/*
 * Holds the tick count, the loading gradient count clamped to that tick count, one colour list per
 * tick for normal and for speed-limited progress, and the background and border colours.
 * DialData.createList uses it to build the idle ring.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 表盘配置：块数、加载渐变块数、每块的填充色（正常/限速）、背景色和边框色。
 */
public class DialAttribute {
    private final int dialCount;
    private final int colorCount;
    private final List<Integer> dialColors;
    private final List<Integer> speedLimitColors;
    private final int backgroundColor;
    private final int borderColor;

    /**
     * @param dialCount 表盘块数
     * @param colorCount 加载动画渐变的块数（不超过 dialCount）
     * @param progressColor 正常进度填充色
     * @param speedLimitColor 限速进度填充色
     * @param backgroundColor 背景色
     * @param borderColor 边框色
     */
    public DialAttribute(int dialCount, int colorCount, int progressColor, int speedLimitColor, int backgroundColor,
            int borderColor) {
        this.dialCount = dialCount;
        // Example: 30 with 120 ticks stays 30; 200 with 120 ticks becomes 120.
        this.colorCount = Math.min(colorCount, dialCount);
        // nCopies builds an immutable list; copying it into an ArrayList gives a modifiable list
        // with one entry per tick index. A negative dialCount makes nCopies throw
        // IllegalArgumentException.
        this.dialColors = new ArrayList<>(Collections.nCopies(dialCount, progressColor));
        this.speedLimitColors = new ArrayList<>(Collections.nCopies(dialCount, speedLimitColor));
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
    }

    public int getDialCount() {
        return dialCount;
    }

    public int getColorCount() {
        return colorCount;
    }

    /**
     * Returns the list this object holds, not a copy, so a caller's changes affect everyone
     * sharing this attribute.
     */
    public List<Integer> getDialColors() {
        return dialColors;
    }

    public List<Integer> getSpeedLimitColors() {
        return speedLimitColors;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderColor() {
        return borderColor;
    }
}
