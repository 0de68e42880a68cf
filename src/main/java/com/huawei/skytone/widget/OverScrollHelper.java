/*
 * Adds vertical over-scroll to a RecyclerView through OverScrollDecoratorHelper and stops the
 * list's own scrolling when the decor reports state 3; a null view is ignored.
 */
package com.huawei.skytone.widget;

import androidx.recyclerview.widget.RecyclerView;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class OverScrollHelper {
    public static void attachOverScroll(final RecyclerView recyclerView){
        if(recyclerView!=null){
            // Sets up vertical over-scroll.
            OverScrollDecoratorHelper.setUpOverScroll(recyclerView,OverScrollDecoratorHelper.ORIENTATION_VERTICAL).setOverScrollStateListener(new IOverScrollStateListener() {
                @Override
                public void onOverScrollStateChange(IOverScrollDecor decor, int oldState, int newState) {
                    // Only a change into state 3 calls stopScroll; other states leave scrolling
                    // alone.
                    if(newState == 3){
                        recyclerView.stopScroll();
                    }
                }
            });
        }
    }

}
