/*
 * Turns vertical drags on the content view into pull-to-refresh and pull-to-load-more. A touch is
 * intercepted only when the content cannot scroll further in the drag direction. Moves then grow a
 * header container at the top while shifting the content down, or grow a footer container at the
 * bottom. On release the view either springs back or starts a refresh or load, through
 * IHeaderView, IBottomView and RefreshListenerAdapter. The refreshing and loadingMore flags stay
 * set until finishRefreshing or finishLoadmore is called, and one ValueAnimator at a time drives
 * the header offset.
 */
package com.huawei.hiskytone.widget.refreshview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 支持下拉刷新和上拉加载更多的布局：头部View在内容上方，底部View在内容下方，
 * 内容View随手指下拉/上拉平移，释放时超过头部(底部)高度即触发刷新(加载更多)
 *
 */
public class TwinklingRefreshLayout extends FrameLayout {
    private static final String TAG = "TwinklingRefreshLayout";

    /**
     * Converted to pixels in the constructor; at density 3 the header is 168 px, which is also the
     * refresh threshold.
     */
    private static final float DEFAULT_HEAD_HEIGHT_DP = 56f;

    private static final float DEFAULT_BOTTOM_HEIGHT_DP = 56f;

    /**
     * Pulls are clamped to this multiple of the header or footer height, e.g. 2 × 168 = 336 px.
     */
    private static final float MAX_DRAG_RATE = 2f;

    /**
     * Finger travel is halved: a 100 px drag moves the content 50 px.
     */
    private static final float DRAG_RESISTANCE = 0.5f;

    private static final long ANIM_DURATION = 250L;

    /**
     * Starts at height 0 and grows with the pull through setOffset.
     */
    private final FrameLayout headContainer;

    /**
     * Its height is the pull distance while pulling up, bottomHeight while loading and 0
     * otherwise.
     */
    private final FrameLayout bottomContainer;

    private IHeaderView headerView;

    private IBottomView bottomView;

    /**
     * First child that is neither container, picked in attachChild; while null, it is treated as
     * unable to scroll either way.
     */
    private View childView;

    private RefreshListenerAdapter refreshListener;

    private OnRefreshScrolledListener refreshScrolledListener;

    private final float headHeight;

    private final float bottomHeight;

    private final int touchSlop;

    private boolean enableRefresh = true;

    private boolean enableLoadmore = true;

    private boolean autoLoadMore;

    private boolean enableOverScroll = true;

    private boolean refreshing;

    private boolean loadingMore;

    /**
     * Drag distances are measured from ACTION_DOWN, so the slop already travelled is part of the
     * first offset.
     */
    private float touchStartY;

    /**
     * Current header offset in pixels, written only by setOffset; animations start from it.
     */
    private float lastMoveOffset;

    /**
     * Set when a drag is intercepted and cleared on release; onTouchEvent routes moves by them.
     */
    private boolean pullingDown;

    private boolean pullingUp;

    private ValueAnimator animator;

    /**
     * Every scroll in the window's view tree re-checks auto load-more; it is registered on attach
     * and removed on detach.
     */
    private final ViewTreeObserver.OnScrollChangedListener autoLoadWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    /**
     * 下拉时内容平移的监听，offset为当前下拉的像素高度
     */
    public interface OnRefreshScrolledListener {
        void onRefreshScrolled(float offset);
    }

    public TwinklingRefreshLayout(Context context) {
        this(context, null);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwinklingRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        headHeight = DEFAULT_HEAD_HEIGHT_DP * density;
        bottomHeight = DEFAULT_BOTTOM_HEIGHT_DP * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headContainer = new FrameLayout(context);
        LayoutParams headParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        headParams.gravity = Gravity.TOP;
        headContainer.setLayoutParams(headParams);

        bottomContainer = new FrameLayout(context);
        LayoutParams bottomParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        bottomParams.gravity = Gravity.BOTTOM;
        bottomContainer.setLayoutParams(bottomParams);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Also run on attach, so layouts built in code still get their content view and
        // containers.
        attachChild();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachChild();
        getViewTreeObserver().addOnScrollChangedListener(autoLoadWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(autoLoadWatcher);
        // Cancelling keeps a pending end action, such as starting a refresh, from running after
        // detach.
        cancelAnim();
        super.onDetachedFromWindow();
    }

    private void attachChild() {
        if (childView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != headContainer && child != bottomContainer) {
                    childView = child;
                    break;
                }
            }
        }
        // The parent checks stop the containers from being added twice; added after the content,
        // they are drawn above it.
        if (headContainer.getParent() == null) {
            addView(headContainer);
        }
        if (bottomContainer.getParent() == null) {
            addView(bottomContainer);
        }
    }

    public void setHeaderView(IHeaderView headerView) {
        if (headerView == null) {
            return;
        }
        // Only one header is shown at a time, and a null argument leaves the current one in place.
        headContainer.removeAllViews();
        this.headerView = headerView;
        headContainer.addView(headerView.getView());
    }

    public void setBottomView(IBottomView bottomView) {
        if (bottomView == null) {
            return;
        }
        bottomContainer.removeAllViews();
        this.bottomView = bottomView;
        bottomContainer.addView(bottomView.getView());
    }

    public void setOnRefreshListener(RefreshListenerAdapter refreshListener) {
        this.refreshListener = refreshListener;
    }

    public void setOnRefreshScrolledListener(OnRefreshScrolledListener listener) {
        this.refreshScrolledListener = listener;
    }

    public void setEnableRefresh(boolean enableRefresh) {
        this.enableRefresh = enableRefresh;
    }

    public void setEnableLoadmore(boolean enableLoadmore) {
        this.enableLoadmore = enableLoadmore;
    }

    public boolean isEnableLoadmore() {
        return enableLoadmore;
    }

    /**
     * 内容滚动到底部时自动触发加载更多
     */
    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /**
     * 打开加载更多
     */
    public void setupLoadMore() {
        setEnableLoadmore(true);
    }

    /**
     * 打开越界回弹
     */
    public void enableOverScroll() {
        enableOverScroll = true;
    }

    public void setEnableOverScroll(boolean enableOverScroll) {
        this.enableOverScroll = enableOverScroll;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * 主动开始刷新：头部展开并回调onRefresh
     */
    public void startRefresh() {
        if (refreshing || !enableRefresh) {
            return;
        }
        // Refreshing is set only when the expand animation ends; a second call before then
        // restarts the animation, and the canceled one never starts a refresh.
        animOffset(lastMoveOffset, headHeight, new Runnable() {
            @Override
            public void run() {
                onRefreshStart();
            }
        });
    }

    /**
     * 主动开始加载更多
     */
    public void startLoadMore() {
        if (loadingMore || !enableLoadmore) {
            return;
        }
        onLoadMoreStart();
    }

    /**
     * 结束刷新，头部收起
     */
    public void finishRefreshing() {
        if (!refreshing) {
            // Even with no refresh running, a header left open by a pull is collapsed.
            animOffset(lastMoveOffset, 0, null);
            return;
        }
        refreshing = false;
        Logger2.debug(TAG, "finishRefreshing");
        if (headerView != null) {
            // The collapse waits for the header's own finish animation; a header that never calls
            // onAnimEnd stays expanded.
            headerView.onFinish(new OnAnimEndListener() {
                @Override
                public void onAnimEnd() {
                    animOffset(lastMoveOffset, 0, null);
                }
            });
        } else {
            animOffset(lastMoveOffset, 0, null);
        }
        if (refreshListener != null) {
            // Listeners hear of the end at once, before the header has collapsed.
            refreshListener.onFinishRefresh();
        }
    }

    /**
     * 结束加载更多，底部收起
     */
    public void finishLoadmore() {
        boolean wasLoading = loadingMore;
        loadingMore = false;
        if (bottomView != null) {
            bottomView.onFinish();
        }
        setBottomHeight(0);
        animOffset(lastMoveOffset, 0, null);
        // onFinishLoadMore fires only if a load was running, though the footer is reset either
        // way.
        if (wasLoading && refreshListener != null) {
            refreshListener.onFinishLoadMore();
        }
    }

    /**
     * Same as {@link #finishLoadmore()}.
     */
    public void finishLoadMore() {
        finishLoadmore();
    }

    /**
     * Same as {@link #finishRefreshing()}.
     */
    public void K() {
        finishRefreshing();
    }

    /**
     * Same as {@link #finishLoadmore()}.
     */
    public void I() {
        finishLoadmore();
    }

    /**
     * Same as {@link #startRefresh()}.
     */
    public void T() {
        startRefresh();
    }

    /**
     * Same as {@link #setupLoadMore()}.
     */
    public void P() {
        setupLoadMore();
    }

    /**
     * Same as {@link #finishRefreshing()}.
     */
    public void ˊ() {
        finishRefreshing();
    }

    /**
     * Same as {@link #finishLoadmore()}.
     */
    public void ॱॱ() {
        finishLoadmore();
    }

    private boolean childCanScrollUp() {
        return childView != null && childView.canScrollVertically(-1);
    }

    private boolean childCanScrollDown() {
        return childView != null && childView.canScrollVertically(1);
    }

    private void checkAutoLoadMore() {
        if (autoLoadMore && enableLoadmore && !loadingMore && !refreshing && childView != null
            && childView.getVisibility() == VISIBLE && childView.canScrollVertically(-1) && !childCanScrollDown()) {
            onLoadMoreStart();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                pullingDown = false;
                pullingUp = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - touchStartY;
                // E.g. with a 24 px slop, a 30 px downward drag on content already at its top
                // becomes a pull-down unless a refresh is running.
                if (dy > touchSlop && enableRefresh && !refreshing && !childCanScrollUp()) {
                    pullingDown = true;
                    return true;
                }
                if (dy < -touchSlop && enableLoadmore && !loadingMore && !childCanScrollDown()) {
                    pullingUp = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Distance from ACTION_DOWN times the resistance, negative when the finger moves
                // up.
                float dy = (ev.getY() - touchStartY) * DRAG_RESISTANCE;
                if (pullingDown) {
                    // Clamped to 0..2 × headHeight: at density 3 a 400 px drag gives 200 px and an
                    // 800 px drag gives 336 px.
                    onPullingDown(Math.max(0, Math.min(dy, headHeight * MAX_DRAG_RATE)));
                    return true;
                }
                if (pullingUp) {
                    onPullingUp(Math.max(0, Math.min(-dy, bottomHeight * MAX_DRAG_RATE)));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is handled like a release, so an interrupted pull still ends in a
                // refresh or a spring-back.
                if (pullingDown) {
                    pullingDown = false;
                    onPullDownReleased();
                    return true;
                }
                if (pullingUp) {
                    pullingUp = false;
                    onPullUpReleased();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev) || pullingDown || pullingUp;
    }

    private void onPullingDown(float offset) {
        setOffset(offset);
        // Fraction 1 is the release threshold; 84 px over a 168 px header is 0.5.
        float fraction = offset / headHeight;
        if (headerView != null) {
            headerView.onPullingDown(fraction, headHeight * MAX_DRAG_RATE, headHeight);
        }
        if (refreshListener != null) {
            refreshListener.onPullingDown(this, fraction);
        }
    }

    private void onPullingUp(float offset) {
        // Footer height and the content's upward shift move together; lastMoveOffset is not
        // touched, so the release reads the distance back from the translation.
        setBottomHeight((int) offset);
        if (childView != null) {
            childView.setTranslationY(-offset);
        }
        float fraction = offset / bottomHeight;
        if (bottomView != null) {
            bottomView.onPullingUp(fraction, bottomHeight * MAX_DRAG_RATE, bottomHeight);
        }
        if (refreshListener != null) {
            refreshListener.onPullingUp(this, fraction);
        }
    }

    private void onPullDownReleased() {
        if (headerView != null) {
            headerView.onPullReleasing(lastMoveOffset / headHeight, headHeight * MAX_DRAG_RATE, headHeight);
        }
        // E.g. released at 200 px with a 168 px header, it animates to 168 px and then refreshes;
        // released at 100 px, it animates to 0.
        if (lastMoveOffset >= headHeight) {
            animOffset(lastMoveOffset, headHeight, new Runnable() {
                @Override
                public void run() {
                    onRefreshStart();
                }
            });
        } else {
            animOffset(lastMoveOffset, 0, null);
        }
    }

    private void onPullUpReleased() {
        float offset = -(childView == null ? 0 : childView.getTranslationY());
        if (bottomView != null) {
            bottomView.onPullReleasing(offset / bottomHeight, bottomHeight * MAX_DRAG_RATE, bottomHeight);
        }
        if (childView != null) {
            // The content snaps back without animation, and the footer alone shows the load state.
            childView.setTranslationY(0);
        }
        if (offset >= bottomHeight) {
            onLoadMoreStart();
        } else {
            setBottomHeight(0);
        }
    }

    private void onRefreshStart() {
        // Set before the callbacks, so a listener that calls finishRefreshing inside onRefresh is
        // not ignored.
        refreshing = true;
        if (headerView != null) {
            headerView.startAnim(headHeight * MAX_DRAG_RATE, headHeight);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    private void onLoadMoreStart() {
        loadingMore = true;
        // The footer stays at full height until finishLoadmore sets it to 0.
        setBottomHeight((int) bottomHeight);
        if (bottomView != null) {
            bottomView.startAnim(bottomHeight * MAX_DRAG_RATE, bottomHeight);
        }
        if (refreshListener != null) {
            refreshListener.onLoadMore(this);
        }
    }

    private void setOffset(float offset) {
        lastMoveOffset = offset;
        ViewGroup.LayoutParams params = headContainer.getLayoutParams();
        // Header height and content shift stay equal, so the header fills the gap above the
        // content.
        params.height = (int) offset;
        headContainer.setLayoutParams(params);
        if (childView != null) {
            childView.setTranslationY(offset);
        }
        // Sent only below the threshold while not refreshing, which covers the pull before release
        // and the collapse after finishRefreshing clears the flag.
        if (headerView != null && !refreshing && offset < headHeight) {
            headerView.onFinishOffset((int) offset);
        }
        if (refreshScrolledListener != null) {
            refreshScrolledListener.onRefreshScrolled(offset);
        }
    }

    private void setBottomHeight(int height) {
        ViewGroup.LayoutParams params = bottomContainer.getLayoutParams();
        params.height = height;
        bottomContainer.setLayoutParams(params);
    }

    private void cancelAnim() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animOffset(float from, float to, final Runnable end) {
        cancelAnim();
        // With nothing to animate, the offset is applied and the end action runs synchronously,
        // e.g. startRefresh when the header is already at headHeight.
        if (from == to) {
            setOffset(to);
            if (end != null) {
                end.run();
            }
            return;
        }
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(ANIM_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // ValueAnimator calls onAnimationEnd after onAnimationCancel, so this flag keeps a
            // canceled animation from running its end action.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled && end != null) {
                    end.run();
                }
            }
        });
        animator.start();
    }
}
