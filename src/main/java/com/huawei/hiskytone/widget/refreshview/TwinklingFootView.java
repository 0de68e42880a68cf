/*
 * A footer view for loading more items. It inflates the load_more_progress layout once in the
 * constructor and adds it as its only child. Every IBottomView callback is empty, so the footer's
 * appearance changes only through showLoading. getView hands this frame itself to the container.
 */
package com.huawei.hiskytone.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * 加载更多的底部View
 *
 */
public class TwinklingFootView extends FrameLayout implements IBottomView {

    private static final String TAG = "TwinklingFootView";

    private final View loadingView;

    public TwinklingFootView(@NonNull Context context) {
        // All constructors chain down to the three-argument one, which builds the child view.
        this(context, null);
    }

    public void showLoading() {

        if(loadingView != null)
            loadingView.setVisibility(VISIBLE);
    }
    public TwinklingFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingFootView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with no parent, so any layout params in the XML root are dropped. addView then
        // uses FrameLayout's default params, which match the parent in both dimensions.
        View view = View.inflate(context, R.layout.load_more_progress, null);
        this.loadingView = view;
        // The field is assigned before the view is added, so showLoading can act on it once
        // construction finishes.
        this.addView(view);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void reset() {

    }

    @Override
    public void startAnim(float maxFootHeight, float footHeight) {

    }

    @Override
    public void onPullingUp(float fraction, float maxFootHeight, float footHeight) {

    }

    @Override
    public void onPullReleasing(float fraction, float maxFootHeight, float footHeight) {

    }
}
