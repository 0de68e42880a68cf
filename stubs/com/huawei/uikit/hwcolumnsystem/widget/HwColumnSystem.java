/*
 * Stand-in for HwColumnSystem of Huawei UIKit (com.huawei.uikit.hwcolumnsystem.widget), outside
 * code that no Maven registry serves: only the members this app calls, written from its callers.
 * A responsive column grid: 4, 8 or 12 columns by window width (under 600dp, under 840dp, wider),
 * 24dp margins and 24dp gutters; a column type picks how many columns a view spans.
 */
package com.huawei.uikit.hwcolumnsystem.widget;

import android.content.Context;
import android.util.DisplayMetrics;

public class HwColumnSystem {
    private static final int MARGIN_DP = 24;
    private static final int GUTTER_DP = 24;

    private int columnType;
    private float density = 1f;
    private int windowWidth;
    private int totalColumns = 4;

    public HwColumnSystem(Context context) {
        this(context, 0);
    }

    public HwColumnSystem(Context context, int columnType) {
        this.columnType = columnType;
        updateConfigation(context);
    }

    public void setColumnType(int columnType) {
        this.columnType = columnType;
    }

    /** Reads the window width again (after a configuration change). */
    public void updateConfigation(Context context) {
        if (context == null) {
            return;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        density = dm.density <= 0 ? 1f : dm.density;
        windowWidth = dm.widthPixels;
        float widthDp = windowWidth / density;
        totalColumns = widthDp < 600 ? 4 : (widthDp < 840 ? 8 : 12);
    }

    public int getTotalColumnCount() {
        return totalColumns;
    }

    public int getMargin() {
        return Math.round(MARGIN_DP * density);
    }

    public int getGutter() {
        return Math.round(GUTTER_DP * density);
    }

    /** The width of {@code count} columns with the gutters between them. */
    public float getColumnWidth(int count) {
        int n = Math.max(0, Math.min(count, totalColumns));
        if (n == 0) {
            return 0;
        }
        float single = (windowWidth - 2f * getMargin() - (totalColumns - 1) * (float) getGutter()) / totalColumns;
        return Math.max(0f, n * single + (n - 1) * getGutter());
    }

    public float getMinColumnWidth() {
        return getColumnWidth(1);
    }

    /** The width a view of the current column type should take: the full grid for type 0. */
    public int getSuggestWidth() {
        int span = columnType <= 0 ? totalColumns : Math.min(totalColumns, spanOf(columnType));
        return Math.round(getColumnWidth(span));
    }

    private int spanOf(int type) {
        // Narrower content (dialogs, cards, buttons) spans fewer columns on wider windows.
        if (totalColumns == 4) {
            return 4;
        }
        return totalColumns == 8 ? 6 : 8;
    }
}
