/*
 * Stand-in for the Huawei FAQ/feedback SDK's media list of a feedback row (com.huawei.phoneservice.feedback.mvp.base), outside
 * code that no Maven registry serves: a plain RecyclerView.
 */
package com.huawei.phoneservice.feedback.mvp.base;

import android.content.Context;
import android.util.AttributeSet;
import androidx.recyclerview.widget.RecyclerView;

public class FeedbackCITListView extends RecyclerView {
    public FeedbackCITListView(Context context) {
        super(context);
    }

    public FeedbackCITListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FeedbackCITListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
