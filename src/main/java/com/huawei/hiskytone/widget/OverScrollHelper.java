/*
 * Gives a RecyclerView vertical over-scroll behaviour through the over-scroll decorator helper and
 * stops the list's own scrolling whenever the decorator reports state 3.
 */
package com.huawei.hiskytone.widget;

import android.support.v7.widget.RecyclerView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class OverScrollHelper {

    public static void attachOverScroll(final RecyclerView recyclerView) {
        // A null list is ignored silently and gets no decorator.
        if (recyclerView != null) {
            // Sets up vertical over-scroll.
            OverScrollDecoratorHelper.setUpOverScroll(recyclerView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL).setOverScrollStateListener(new IOverScrollStateListener() {
                @Override
                public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                    if (newState == 3) {
                        recyclerView.stopScroll();
                    }
                }
            });
        }
    }
}
