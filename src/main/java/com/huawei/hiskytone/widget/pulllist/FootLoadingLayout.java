/*
 * Footer indicator for a pull list: the LoadingLayout constructor inflates the foot layout, then
 * this class binds a label and a progress bar and shows or hides them as state callbacks arrive.
 * Only the refreshing state changes what is shown; pull and release just log, and reset hides both
 * views. The refreshing label is stored by setRefreshingLabel and read only when refreshing()
 * runs, so it must be set before that call to take effect.
 */
package com.huawei.hiskytone.widget.pulllist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public class FootLoadingLayout extends LoadingLayout {

    /**
     * Assigned in bindViews, which the LoadingLayout constructor calls before this class's own
     * field setup runs; these fields have no initializers, so the values survive, and adding one
     * such as = null would wipe them after the constructor returns.
     */
    private TextView labelText;
    private EmuiProgressBar progressBar;

    private CharSequence refreshingLabel;

    public FootLoadingLayout(Context context, TypedArray a) {
        super(context, a);
    }

    public void setRefreshingTime(CharSequence timeText) {
    }

    @Override
    public void setRefreshingLabel(CharSequence refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    @Override
    public void onPull(float scaleOfLayout) {
    }

    @Override
    public void pullToRefresh() {
        Logger.i("FootLoadingLayout", "pullToRefresh");
    }

    @Override
    public void releaseToRefresh() {
        Logger.i("FootLoadingLayout", "releaseToRefresh");
    }

    @Override
    public void refreshing() {
        Logger.i("FootLoadingLayout", "refreshing");
        // A null label is shown as an empty string rather than passed on.
        ViewUtils.setTextValue(labelText, refreshingLabel == null ? "" : refreshingLabel.toString());
        ViewUtils.setViewVisibility2(labelText, View.VISIBLE);
        ViewUtils.setViewVisibility2(progressBar, View.VISIBLE);
    }

    @Override
    public void hideContent() {
        if (labelText != null && labelText.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, so the views keep their space and the footer height does
            // not change.
            labelText.setVisibility(View.INVISIBLE);
        }

        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showContent() {
        if (labelText != null && labelText.getVisibility() != View.VISIBLE) {
            labelText.setVisibility(View.VISIBLE);
        }

        if (progressBar != null && progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void bindViews(Context context, View headerView) {
        labelText = ViewUtils.findViewOfType(headerView, R.id.pull_to_refresh_text, TextView.class);
        progressBar = ViewUtils.findViewOfType(headerView, R.id.pull_to_refresh_progress, EmuiProgressBar.class);
    }

    @Override
    public void reset() {
        ViewUtils.setViewVisibility2(labelText, View.INVISIBLE);
        ViewUtils.setViewVisibility2(progressBar, View.INVISIBLE);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.pull_to_refresh_foot;
    }

    @Override
    protected int getInnerViewId() {
        return R.id.foot_inner;
    }

    @Override
    public void setPullLabel(CharSequence pullLabel) {
    }

    @Override
    public void setReleaseLabel(CharSequence releaseLabel) {
    }

    public void setLoadingDrawable(Drawable imageDrawable) {
    }
}
