/*
 * Pull-to-refresh container for the news feed, built on CommonRefreshLayout. It remembers the
 * requested refresh-enabled flag. A disable request made during a header refresh is deferred, and
 * the forced enabling from autoRefreshWithEnable is undone; both are settled when the state
 * returns to None. It also slides the header with the pull distance and can scroll the inner list
 * to its top.
 */
package com.huawei.feedskit.newsfeedui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;

/**
 * NewsFeedRefreshLayout
 *
 */
public class NewsFeedRefreshLayout extends CommonRefreshLayout {
    private static final String TAG = "NewsFeedRefreshLayout";

    /**
     * Last value passed to setEnableRefresh, copied back into mEnableRefresh each time the state
     * becomes None.
     */
    private boolean originEnableRefresh = true;
    private int headerStartShow;
    private int headerNormal;

    public NewsFeedRefreshLayout(Context context) {
        this(context, null);
    }

    public NewsFeedRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsFeedRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setReboundInterpolator(new FastOutSlowInInterpolator());
    }

    @Override
    public void notifyStateChanged(RefreshState state) {
        super.notifyStateChanged(state);
        if (state == RefreshState.None) {
            FeedsLogger.info(TAG, "notifyStateChanged state:None originEnableRefresh:" + originEnableRefresh
                             + " enableRefresh:" + mEnableRefresh);
            // Applies a disable that was held back during the header refresh and resets the
            // temporary enabling from autoRefreshWithEnable.
            mEnableRefresh = originEnableRefresh;
        }
    }

    @Override
    public CommonRefreshLayout setEnableRefresh(boolean enabled) {
        CommonRefreshLayout layout = this;
        originEnableRefresh = enabled;
        // While a header state is active, a disable request is only recorded and this is returned;
        // super.setEnableRefresh is skipped until notifyStateChanged restores the flag.
        if (mState.isHeader() && !enabled) {
            FeedsLogger.info(TAG, "setEnableRefresh refresh animation is ongoing.");
        } else {
            layout = super.setEnableRefresh(enabled);
        }
        return layout;
    }

    public void autoRefreshWithEnable(int delayed, int duration, float dragRate,
                                      @Nullable Object animator) {
        // Enables refresh directly without touching originEnableRefresh, so the automatic refresh
        // runs even when disabled, and the earlier setting returns at None.
        mEnableRefresh = true;
        autoRefresh(delayed, duration, dragRate, animator);
    }

    /**
     * The header shows only once the pull passed startShow px, then follows it up to its normal
     * height.
     */
    public void setHeaderTranslationParams(int startShow, int normal) {
        headerStartShow = startShow;
        headerNormal = normal;
    }

    @Override
    protected void moveSpinner(int spinner, boolean isDragging) {
        super.moveSpinner(spinner, isDragging);
        View header = findViewById(R.id.refresh_head);
        // With startShow 40 and normal 120, spinner 30 gives 0, spinner 100 gives 60, and spinner
        // 200 is capped at 120. A headerNormal of 0, a missing header or a negative spinner leaves
        // the translation unchanged.
        if (header != null && headerNormal > 0 && spinner >= 0) {
            header.setTranslationY(Math.min(Math.max(spinner - headerStartShow, 0), headerNormal));
        }
    }

    /** Brings the list inside back to its first card. */
    public void scrollToTop() {
        View list = findViewById(R.id.recycler_view);
        // Does nothing when no view has that id or it is not a RecyclerView; scrollToPosition
        // jumps without animation.
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).scrollToPosition(0);
        }
    }
}
