/*
 * Linear layout manager whose vertical scrolling is fixed at construction: with scrollable false,
 * canScrollVertically always returns false; otherwise the super class decides.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public class EmuiExpandLayoutManager extends LinearLayoutManager {
    private final boolean scrollable;

    public EmuiExpandLayoutManager(Context context, boolean scrollable) {
        super(context);
        this.scrollable = scrollable;
    }

    @Override
    public boolean canScrollVertically() {
        if (!scrollable) {
            return false;
        }
        return super.canScrollVertically();
    }
}
