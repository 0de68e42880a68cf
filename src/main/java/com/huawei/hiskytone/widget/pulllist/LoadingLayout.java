package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * Base for header and footer indicators. The constructor calls overridable methods before the
 * subclass constructor body runs.
 */
public abstract class LoadingLayout extends FrameLayout implements ILoadingLayout {

    private View innerView;

    public LoadingLayout(Context context, TypedArray a) {
        super(context);

        // Inflate
        View headerView = LayoutInflater.from(context).inflate(getContentLayoutId(), this);
        // Null if the layout lacks that id. getContentSize then reports 0.
        innerView = ViewUtils.findViewOfType(headerView, getInnerViewId(), View.class);

        bindViews(context, headerView);

        applyAttributes(a);
        reset();
    }

    /**
     * Precondition: layout params must already be set, for example by adding this view to a
     * parent, or getLayoutParams() returns null.
     */
    public final void setHeight(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    public final int getContentSize() {
        // Also 0 before the first layout pass, when the height is still unmeasured.
        if (innerView != null) {
            return innerView.getHeight();
        }
        return 0;
    }

    protected void applyAttributes(TypedArray attrs) {
        // index 1: background drawable
        if (attrs.hasValue(1)) {
            Drawable background = attrs.getDrawable(1);
            if (null != background) {
                ViewCompat.setBackgroundCompat(this, background);
            }
        }
    }

    /**
     * When the UI state changes to PULL_TO_REFRESH, this method is called.
     */
    public abstract void pullToRefresh();

    /**
     * When the UI state changes to RELEASE_TO_REFRESH, this method is called.
     */
    public abstract void releaseToRefresh();

    /**
     * When the UI state changes to REFRESHING, this method is called.
     */
    public abstract void refreshing();

    /**
     * Hides the content views of this layout.
     */
    public abstract void hideContent();

    /**
     * When the UI state changes to RESET, this method is called.
     */
    public abstract void reset();

    /**
     * Callback from parent when the user makes changes to the layout height.
     *
     * @param scaleOfLayout - scale of the layout
     */
    public abstract void onPull(float scaleOfLayout);

    protected abstract void bindViews(Context context, View headerView);

    protected abstract int getContentLayoutId();

    protected abstract int getInnerViewId();

    /**
     * Shows the content views of this layout.
     */
    public abstract void showContent();
}
