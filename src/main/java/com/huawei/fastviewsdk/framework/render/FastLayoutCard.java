/*
 * Frame layout that holds one FastView at a time and renders a FastViewInstance with card data
 * into it. Each render call detaches the previous FastView and builds a fresh one before
 * rendering.
 */
package com.huawei.fastviewsdk.framework.render;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.fastengine.fastview.FastView;
import com.huawei.fastengine.fastview.FastViewInstance;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * FastView布局
 */
public class FastLayoutCard extends FrameLayout {
    private static final String TAG = "FastLayoutCard";

    private FastView fastView;

    public FastLayoutCard(Context context) {
        super(context);
    }

    public FastLayoutCard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FastLayoutCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Detaches the current FastView but leaves the field pointing at it; render replaces the field
     * right after.
     */
    public void removeFastView() {
        if (fastView != null) {
            removeView(fastView);
        }
    }

    public void render(FastViewInstance instance, String cardData) {
        Logger2.info(TAG, "Start to render instance");
        // Removing first keeps a single FastView child, and the new view is added before render so
        // it is already in the hierarchy when rendering starts.
        removeFastView();
        fastView = new FastView(getContext());
        addView(fastView);
        fastView.render(instance, cardData);
    }
}
