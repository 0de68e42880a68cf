/*
 * Acts as the load-more footer of a refresh layout: it inflates a progress bar and a hint text
 * into itself and reacts to refresh-state changes. The PullUpToLoad and Loading states show the
 * progress bar with a waiting message. Other states and onFinish hide the bar; onFinish also
 * notifies NewsIsFinishListener. setResultHintContent then replaces the hint with the load result.
 * Drag, color and animation callbacks are left empty.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StyleRes;

import com.huawei.feedskit.R;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshFooter;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;

import huawei.widget.HwProgressBar;

public class NewsLoadMoreFootView extends FrameLayout implements RefreshFooter {
    private static final String LOG_TAG = "NewsLoadMoreFootView";
    private TextView hintView;
    private HwProgressBar progressBar;
    private NewsIsFinishListener isFinishListener;

    public NewsLoadMoreFootView(@NonNull Context context) {
        this(context, null);
    }

    public NewsLoadMoreFootView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsLoadMoreFootView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewsLoadMoreFootView(@NonNull Context context,
                                @Nullable AttributeSet attrs,
                                @AttrRes int defStyleAttr,
                                @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView() {
        // The layout is attached directly to this FrameLayout, and the progress bar starts hidden
        // until a loading state arrives.
        LayoutInflater.from(getContext()).inflate(R.layout.feedskit_news_loadmore_foot_view, this, true);
        progressBar = (HwProgressBar) findViewById(R.id.loadmore_progress);
        if (progressBar != null) {
            progressBar.setVisibility(GONE);
        }
        hintView = (TextView) findViewById(R.id.loadmore_hint);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState, @Nullable Object extras) {
        // Pulling up and loading look the same. Any other state only hides the bar and leaves the
        // hint text as it was.
        switch (newState) {
            case PullUpToLoad:
                showLoading();
                break;
            case Loading:
                showLoading();
                break;
            default:
                if (progressBar != null) {
                    progressBar.setVisibility(GONE);
                }
                break;
        }
    }

    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onPulling(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // The finish listener fires only when the progress bar was found. The method returns 0 for
        // every outcome, whether or not the load succeeded.
        if (progressBar != null) {
            if (isFinishListener != null) {
                isFinishListener.onNewsIsFinishListener();
            }
            progressBar.setVisibility(GONE);
        }
        return 0;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drags are declined, so onHorizontalDrag is never expected to do work.
        return false;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // This returns false and ignores noMoreData, so the footer shows no separate no-more-data
        // state.
        return false;
    }

    public void setResultHintContent(String loadResultMessage) {
        // If either view is missing, the call is ignored entirely, so the bar is not hidden
        // either.
        if (progressBar != null && hintView != null) {
            progressBar.setVisibility(GONE);
            hintView.setText(loadResultMessage);
        }
    }

    public void showLoading() {
        // This is called from onStateChanged, and it can also be called directly to force the
        // waiting message.
        if (progressBar != null && hintView != null) {
            progressBar.setVisibility(VISIBLE);
            hintView.setText(R.string.feedskit_wait_for_loading);
        }
    }

    public void setOnIsFinishListener(NewsIsFinishListener newsIsFinishListener) {
        this.isFinishListener = newsIsFinishListener;
    }

    public interface NewsIsFinishListener {
        void onNewsIsFinishListener();
    }
}
