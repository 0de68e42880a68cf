/*
 * Stand-in for HwColumnSystem of the Huawei support widgets (com.huawei.support.hwcolumnsystem),
 * outside code that no Maven registry serves: only the members this app calls, written from its
 * callers. The widths come from the UIKit column grid
 * ({@link com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem}), or, after setRatioMetrics,
 * from the given total width and ratio.
 */
package com.huawei.support.hwcolumnsystem;

import android.content.Context;

public class HwColumnSystem {
    private final com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem grid;
    private int minWidth;
    private int maxWidth;

    public HwColumnSystem(Context context) {
        grid = new com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem(context);
        setDefaultMetrics(context);
    }

    public void setColumnType(int columnType) {
        grid.setColumnType(columnType);
        minWidth = Math.round(grid.getMinColumnWidth());
        maxWidth = grid.getSuggestWidth();
    }

    public void setDefaultMetrics(Context context) {
        grid.updateConfigation(context);
        minWidth = Math.round(grid.getMinColumnWidth());
        maxWidth = grid.getSuggestWidth();
    }

    /** Widths from a total width (pixels) and the share of it the content may take. */
    public void setRatioMetrics(Context context, int totalWidth, int gutterWidth, float widthRatio) {
        grid.updateConfigation(context);
        if (totalWidth > 0) {
            float ratio = widthRatio <= 0 ? 1f : Math.min(1f, widthRatio);
            maxWidth = Math.round(totalWidth * ratio);
            minWidth = Math.min(maxWidth, Math.round(grid.getMinColumnWidth()));
        } else {
            setDefaultMetrics(context);
        }
    }

    public int getMinWidth() {
        return minWidth;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public int getChildMinWidth() {
        return minWidth;
    }
}
