/*
 * Header indicator for a pull list: the LoadingLayout constructor inflates the head layout, binds
 * a progress bar and a time text, applies the styled attributes and then calls reset. Each state
 * callback (pull, release, refreshing and reset) does the same thing: it writes the stored refresh
 * time into the time text and makes the progress bar visible if it is not. As a result, the header
 * looks the same in every state. hideContent and showContent toggle both views for the parent.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class HeadLoadingLayout extends LoadingLayout {

    /**
     * Written to the time text only on the next state callback, not at the moment
     * setRefreshingTime stores it.
     */
    private CharSequence refreshingTime;

    private TextView timeText;
    /**
     * Protected so subclasses can reach it; like timeText it is assigned in bindViews during the
     * super constructor and has no initializer that would later overwrite it.
     */
    protected EmuiProgressBar progressBar;

    public HeadLoadingLayout(Context context, TypedArray a) {
        super(context, a);
    }

    public void setRefreshingTime(CharSequence timeText) {
        this.refreshingTime = timeText;
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
    }

    @Override
    public final void onPull(float scaleOfLayout) {
        //Nothing to do
    }

    @Override
    public void pullToRefresh() {
        Logger.i("HeadLoadingLayout", "pullToRefresh");
        if (null != timeText) {
            timeText.setText(refreshingTime);
        }
        // Restores the bar if hideContent made it INVISIBLE earlier.
        if (!ViewUtils.isVisible(progressBar)) {
            ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        }
    }

    @Override
    public void refreshing() {
        Logger.i("HeadLoadingLayout", "refreshing");
        if (null != timeText) {
            timeText.setText(refreshingTime);
        }
        if (!ViewUtils.isVisible(progressBar)) {
            ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        }
    }

    @Override
    public void releaseToRefresh() {
        Logger.i("HeadLoadingLayout", "releaseToRefresh");
        if (null != timeText) {
            timeText.setText(refreshingTime);
        }
        if (!ViewUtils.isVisible(progressBar)) {
            ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        }
    }

    @Override
    public void reset() {
        Logger.i("HeadLoadingLayout", "reset");
        if (null != timeText) {
            timeText.setText(refreshingTime);
        }
        if (!ViewUtils.isVisible(progressBar)) {
            ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        }
    }

    @Override
    public final void hideContent() {
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            // INVISIBLE keeps the views' space, so hiding content does not change the header
            // height.
            progressBar.setVisibility(View.INVISIBLE);
        }

        if (timeText != null && timeText.getVisibility() == View.VISIBLE) {
            timeText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public final void showContent() {
        if (!ViewUtils.isVisible(progressBar)) {
            ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
        }

        if (!ViewUtils.isVisible(timeText)) {
            ViewUtils.setViewVisibility2(timeText, View.VISIBLE);
        }
    }

    @Override
    protected void applyAttributes(TypedArray attrs) {
        // The superclass applies the background from index 1 first; this method then reads index 2
        // for the time text color and index 0 for the loading drawable. It runs inside the super
        // constructor after bindViews, so timeText is already bound when setTextColor uses it.
        super.applyAttributes(attrs);

        // index 2: text color, index 0: loading drawable
        if (attrs.hasValue(2)) {
            ColorStateList colors = attrs.getColorStateList(2);
            if (colors != null) {
                setTextColor(colors);
            }
        }

        Drawable imageDrawable = null;
        if (attrs.hasValue(0)) {
            imageDrawable = attrs.getDrawable(0);
        }
        setLoadingDrawable(imageDrawable);
    }

    @Override
    protected void bindViews(Context context, View headerView) {
        progressBar = ViewUtils.findViewOfType(headerView, R.id.pull_to_refresh_progress, EmuiProgressBar.class);
        timeText = ViewUtils.findViewOfType(headerView, R.id.pull_to_refresh_time, TextView.class);
    }

    private void setTextColor(ColorStateList color) {
        if (null != timeText) {
            timeText.setTextColor(color);
        }
    }

    public void setLoadingDrawable(Drawable imageDrawable) {
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pull_to_refresh_head;
    }

    @Override
    protected int getInnerViewId() {
        return R.id.head_inner;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
    }
}
