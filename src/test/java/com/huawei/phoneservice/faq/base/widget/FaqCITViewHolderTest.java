/*
 * Wraps a plain View, attached to a FrameLayout, in a FaqCITViewHolder and sets both click and
 * long-click listeners. It then checks that a long click on itemView is reported as handled.
 */
package com.huawei.phoneservice.faq.base.widget;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaqCITViewHolderTest {
    @Test
    public void longClick_withListener_isConsumed() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(new View(parent.getContext()));
        FaqCITViewHolder holder = new FaqCITViewHolder(parent.getChildAt(0));
        holder.setOnClickListener((viewHolder, position) -> { });
        holder.setOnLongClickListener((viewHolder, position) -> { });

        // performLongClick returns true when a long-click listener consumed the event, so true
        // shows the holder's listener wiring handled it.
        assertTrue(holder.itemView.performLongClick());
    }
}
