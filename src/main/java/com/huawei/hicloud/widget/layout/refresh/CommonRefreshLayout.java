/*
 * Drives the whole pull gesture from touch events. onInterceptTouchEvent decides when a vertical
 * drag at the content's edge becomes a pull, onTouchEvent turns finger travel into an offset
 * through moveSpinnerInfinitely, and lifting calls overSpinner, which starts refreshing or loading
 * or animates back with animSpinner. Every state change goes through mKernel.setState into
 * notifyStateChanged. The single reboundAnimator field is shared by animSpinner, autoRefresh,
 * autoLoadMore and the two auto listeners, and no new drag starts while it is set. Delayed work
 * runs on a main-looper Handler.
 */
package com.huawei.hicloud.widget.layout.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.widget.layout.refresh.api.RefreshFooter;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshHeader;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshInternal;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;

/**
 * Pull-to-refresh layout: holds a header (a RefreshHeader child), the content and a footer (a
 * RefreshFooter child). A vertical drag at the content's top or bottom moves them by the spinner
 * offset (positive: header open, negative: footer open) and walks the RefreshState machine; the
 * header/footer get their callbacks, the listeners get onRefresh/onLoadMore, and finishRefresh /
 * finishLoadMore close it again.
 */
public class CommonRefreshLayout extends ViewGroup implements RefreshLayout {
    /**
     * Written only by notifyStateChanged in this class, so header and footer hear of every change.
     */
    protected RefreshState mState = RefreshState.None;
    protected boolean mEnableRefresh = true;
    protected boolean mEnableLoadMore = false;
    /**
     * Decides what a release in PullUpToLoad does: load when true, cancel and close when false.
     */
    protected boolean mEnableAutoLoadMore = true;
    /**
     * Handed to header and footer in onInitialized, so they change state through the same path as
     * the layout.
     */
    protected RefreshKernel mKernel = new Kernel();
    /**
     * Package-visible so the auto listeners can centre it. It is updated on touch down and on each
     * drag move.
     */
    float mLastTouchX;
    /**
     * Non-null while a rebound or auto animation runs. Drags cannot start then, and
     * setStateRefreshing and setStateLoading do not start their own rebound.
     */
    ValueAnimator reboundAnimator;

    private RefreshInternal mRefreshHeader;
    private RefreshInternal mRefreshFooter;
    private View mRefreshContent;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    /**
     * Set by autoRefresh and passed to every state callback until the state returns to None.
     */
    private Object mStateExtras;
    private Interpolator mReboundInterpolator = new DecelerateInterpolator();
    /**
     * In milliseconds, used by animSpinner only. The auto animations take their own duration.
     */
    private int mReboundDuration = 300;
    /**
     * Offset per px of finger travel: with 0.5, a 200 px drag opens 100 px.
     */
    private float mDragRate = 0.5f;
    /**
     * Caps both sides: a 200 px header can be pulled 500 px with 2.5, a 150 px footer 375 px.
     */
    private float mMaxDragRate = 2.5f;
    private float mHeaderTriggerRate = 1f;
    /**
     * 0 or less means the trigger comes from mHeaderTriggerRate instead.
     */
    private int mTriggerHeight;
    /**
     * Once set by setHeaderHeightPx, onMeasure stops taking the header's measured height.
     */
    private boolean mHeaderHeightFixed;
    private PullDownToRefreshCallBack mPullDownCallBack;
    private int mHeaderHeight;
    private int mFooterHeight;
    /**
     * Current offset: positive opens the header, negative opens the footer, 0 is closed.
     */
    private int mSpinner;
    /**
     * Offset at touch down, so dragging while already open continues from the open position
     * instead of jumping to 0.
     */
    private int mDragStartSpinner;
    /**
     * Reference y for the drag. It is shifted by the slop when a drag starts.
     */
    private float mTouchY;
    private boolean mIsBeingDragged;
    private final int mTouchSlop;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    /**
     * Main looper, so the delayed finish and auto callbacks run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public CommonRefreshLayout(Context context) {
        this(context, null);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Told of every state change; headers and footers are such listeners too. */
    public interface OnStateChangedListener {
        void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState,
            @NonNull RefreshState newState, @Nullable Object extras);
    }

    public interface OnRefreshListener {
        void onRefresh(@NonNull RefreshLayout refreshLayout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(@NonNull RefreshLayout refreshLayout);
    }

    /** Told when a drag starts to pull the header down, before it moves. */
    public interface PullDownToRefreshCallBack {
        void pullDownToRefresh();
    }

    /**
     * Returns itself from setState so callers can chain, and adds nothing beyond
     * notifyStateChanged.
     */
    private class Kernel implements RefreshKernel {
        @Override
        public RefreshLayout getRefreshLayout() {
            return CommonRefreshLayout.this;
        }

        @Override
        public RefreshKernel setState(RefreshState state) {
            notifyStateChanged(state);
            return this;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Roles are tested in order: header, then footer, then content. A child that fails the
        // earlier tests because the slot is taken goes on to the later ones, so it can still
        // become the content if none was found yet.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && mRefreshHeader == null) {
                mRefreshHeader = (RefreshInternal) child;
            } else if (child instanceof RefreshFooter && mRefreshFooter == null) {
                mRefreshFooter = (RefreshInternal) child;
                // A footer child turns load more on; a later setEnableLoadMore(false) can still
                // turn it off.
                mEnableLoadMore = true;
            } else if (mRefreshContent == null) {
                mRefreshContent = child;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mRefreshContent) {
                // Only the content is forced to the layout's full height.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            } else {
                // Header and footer get UNSPECIFIED height so they report their natural height,
                // which becomes mHeaderHeight or mFooterHeight.
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(width, height);
        // onInitialized is repeated only when the height really changed, so ordinary measure
        // passes do not re-initialise header or footer. A fixed header height is never overwritten
        // here.
        if (mRefreshHeader != null && !mHeaderHeightFixed
            && mHeaderHeight != mRefreshHeader.getView().getMeasuredHeight()) {
            mHeaderHeight = mRefreshHeader.getView().getMeasuredHeight();
            // The second value is the maximum pull, for example 200 px times 2.5 gives 500.
            mRefreshHeader.onInitialized(mKernel, mHeaderHeight, (int) (mHeaderHeight * mMaxDragRate));
        }
        if (mRefreshFooter != null && mFooterHeight != mRefreshFooter.getView().getMeasuredHeight()) {
            mFooterHeight = mRefreshFooter.getView().getMeasuredHeight();
            mRefreshFooter.onInitialized(mKernel, mFooterHeight, (int) (mFooterHeight * mMaxDragRate));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (mRefreshContent != null) {
            mRefreshContent.layout(0, 0, width, height);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            // FixedBehind sits at the top behind the content and is uncovered as the content
            // slides. Other styles sit just above the top and are translated down by moveSpinner.
            int top = mRefreshHeader.getSpinnerStyle() == SpinnerStyle.FixedBehind ? 0 : -mHeaderHeight;
            header.layout(0, top, width, top + header.getMeasuredHeight());
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            // The footer mirrors the header: with a 1920 px layout and a 150 px footer,
            // FixedBehind lies at 1770, any other style at 1920, just below the bottom.
            int top = mRefreshFooter.getSpinnerStyle() == SpinnerStyle.FixedBehind ? height - mFooterHeight : height;
            footer.layout(0, top, width, top + footer.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mLastTouchX = ev.getX();
                // Remembers where the offset stood, because a drag may begin while the header or
                // footer is still open.
                mDragStartSpinner = mSpinner;
                mIsBeingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                // No new drag while one runs or while a rebound animator is set, so a gesture
                // never fights an animation.
                if (!mIsBeingDragged && reboundAnimator == null && mRefreshContent != null) {
                    // A pull-down needs travel past the slop, refresh on, a header, content
                    // already at its top, and no footer-side state.
                    boolean down = dy > mTouchSlop && mEnableRefresh && mRefreshHeader != null
                        && !mRefreshContent.canScrollVertically(-1) && !mState.isFooter();
                    // A pull-up mirrors this at the bottom. When mEnableLoadMoreWhenContentNotFull
                    // is off, the content must also be able to scroll back up, which content
                    // shorter than the layout cannot.
                    boolean up = dy < -mTouchSlop && mEnableLoadMore && mRefreshFooter != null
                        && !mRefreshContent.canScrollVertically(1) && !mState.isHeader()
                        && (mEnableLoadMoreWhenContentNotFull || mRefreshContent.canScrollVertically(-1));
                    if (down || up) {
                        mIsBeingDragged = true;
                        // Moving the reference by the slop makes the offset start at 0 instead of
                        // jumping. Example: slop 16, down at y 100, move to 120, so mTouchY
                        // becomes 116 and the offset is (120 - 116) * 0.5 = 2.
                        mTouchY += down ? mTouchSlop : -mTouchSlop;
                    }
                }
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture away from the content.
        return mIsBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Claiming the down keeps move events coming here when no child consumed them.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mIsBeingDragged) {
                    // Runs the same start detection, so a gesture that reached this method without
                    // a drag can still become one.
                    return onInterceptTouchEvent(ev);
                }
                mLastTouchX = ev.getX();
                // Example: start offset 0, finger 200 px past the reference, drag rate 0.5, so the
                // offset is 100.
                moveSpinnerInfinitely((ev.getY() - mTouchY) * mDragRate + mDragStartSpinner);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsBeingDragged) {
                    mIsBeingDragged = false;
                    // overSpinner runs only for a gesture that actually became a drag.
                    overSpinner();
                }
                return true;
            default:
                return mIsBeingDragged;
        }
    }

    /**
     * Follows a drag: clamps the offset to the side that may open and switches between the
     * pull and release-to states at the header's/footer's height.
     */
    protected void moveSpinnerInfinitely(float spinner) {
        // While refreshing or loading the offset follows the finger without clamping or state
        // changes.
        if (mState == RefreshState.Refreshing || mState == RefreshState.Loading) {
            moveSpinner((int) spinner, true);
            return;
        }
        if (spinner >= 0 && mRefreshHeader != null && mEnableRefresh && !mState.isFooter()) {
            // Fires only on the first move out of None, so once per pull.
            if (mState == RefreshState.None && mPullDownCallBack != null) {
                mPullDownCallBack.pullDownToRefresh();
            }
            // Clamped to the maximum pull, for example at most 500 for a 200 px header with rate
            // 2.5.
            int offset = (int) Math.min(spinner, mHeaderHeight * mMaxDragRate);
            // A positive fixed trigger height wins over the rate. With a 200 px header and rate 1
            // the trigger is 200, so an offset of 250 gives ReleaseToRefresh and 150 gives
            // PullDownToRefresh.
            int trigger = mTriggerHeight > 0 ? mTriggerHeight : (int) (mHeaderHeight * mHeaderTriggerRate);
            // Setting the same state on each move is cheap, since notifyStateChanged returns early
            // when nothing changes. A zero-height header never reaches the release state.
            mKernel.setState(offset >= trigger && mHeaderHeight > 0
                ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
            moveSpinner(offset, true);
        } else if (spinner < 0 && mRefreshFooter != null && mEnableLoadMore && !mState.isHeader()) {
            // The footer releases only once pulled its full height, for example offset -150 or
            // lower for a 150 px footer.
            int offset = (int) Math.max(spinner, -mFooterHeight * mMaxDragRate);
            mKernel.setState(-offset >= mFooterHeight && mFooterHeight > 0
                ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
            moveSpinner(offset, true);
        } else {
            // A pull toward a side that may not open stays closed.
            moveSpinner(0, true);
        }
    }

    /**
     * Moves content, header and footer to the offset and tells header/footer how far they are open.
     */
    protected void moveSpinner(int spinner, boolean isDragging) {
        // Stored first, so overSpinner and the next animSpinner start from the offset actually
        // shown.
        mSpinner = spinner;
        if (mRefreshContent != null) {
            mRefreshContent.setTranslationY(spinner);
        }
        if (mRefreshHeader != null) {
            // The header sees only the positive part of the offset and the footer only the
            // negative part, so the closed side always gets 0.
            int offset = Math.max(spinner, 0);
            // A FixedBehind header stays still while the content slides away from it.
            if (mRefreshHeader.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
                mRefreshHeader.getView().setTranslationY(offset);
            }
            notifyMoving(mRefreshHeader, isDragging, offset, mHeaderHeight);
        }
        if (mRefreshFooter != null) {
            int offset = Math.max(-spinner, 0);
            if (mRefreshFooter.getSpinnerStyle() != SpinnerStyle.FixedBehind) {
                mRefreshFooter.getView().setTranslationY(-offset);
            }
            notifyMoving(mRefreshFooter, isDragging, offset, mFooterHeight);
        }
    }

    private void notifyMoving(RefreshInternal view, boolean isDragging, int offset, int height) {
        // The maximum is recomputed from the current rate each time, so a changed mMaxDragRate
        // shows up at once.
        int maxDrag = (int) (height * mMaxDragRate);
        // A zero height gives 0 rather than a division by zero. Otherwise an offset of 100 against
        // a 200 px height gives 0.5.
        float percent = height == 0 ? 0f : offset / (float) height;
        view.onMoving(isDragging, percent, offset, height, maxDrag);
        // Drags and auto animations (isDragging true) report pulling, animSpinner's rebounds
        // report releasing.
        if (isDragging) {
            view.onPulling(percent, offset, height, maxDrag);
        } else {
            view.onReleasing(percent, offset, height, maxDrag);
        }
    }

    /**
     * The finger is lifted (or a rebound ended): refresh or load when released past the trigger,
     * otherwise fall back.
     */
    protected void overSpinner() {
        switch (mState) {
            case ReleaseToRefresh:
                setStateRefreshing();
                break;
            case ReleaseToLoad:
                setStateLoading();
                break;
            // Released before the footer height was reached: it still loads while auto load more
            // is on.
            case PullUpToLoad:
                if (mEnableAutoLoadMore) {
                    setStateLoading();
                } else {
                    mKernel.setState(RefreshState.PullUpCanceled);
                    animSpinner(0, RefreshState.None);
                }
                break;
            case PullDownToRefresh:
                mKernel.setState(RefreshState.PullDownCanceled);
                animSpinner(0, RefreshState.None);
                break;
            case Refreshing:
                // Keeps a refresh open at most at header height: with a 200 px header, 320
                // rebounds to 200, while 120 stays at 120.
                animSpinner(mSpinner > mHeaderHeight ? mHeaderHeight : mSpinner, null);
                break;
            case Loading:
                animSpinner(mSpinner < -mFooterHeight ? -mFooterHeight : mSpinner, null);
                break;
            default:
                // Every other state just closes without setting an end state.
                animSpinner(0, null);
                break;
        }
    }

    protected void setStateRefreshing() {
        // The guard keeps a second release from restarting a refresh. The header hears
        // RefreshReleased before Refreshing, and the listener is called last, after both header
        // callbacks.
        if (mRefreshHeader != null && mState != RefreshState.Refreshing) {
            mKernel.setState(RefreshState.RefreshReleased);
            mRefreshHeader.onReleased(this, mHeaderHeight, (int) (mHeaderHeight * mMaxDragRate));
            mKernel.setState(RefreshState.Refreshing);
            mRefreshHeader.onStartAnimator(this, mHeaderHeight, (int) (mHeaderHeight * mMaxDragRate));
            if (mRefreshListener != null) {
                mRefreshListener.onRefresh(this);
            }
        }
        // Skipped while an auto-refresh animation runs, so it is not cancelled. Otherwise this
        // opens the header to exactly its height.
        if (reboundAnimator == null) {
            animSpinner(mHeaderHeight, null);
        }
    }

    protected void setStateLoading() {
        // Same order as setStateRefreshing: LoadReleased, then Loading, then the load-more
        // listener.
        if (mRefreshFooter != null && mState != RefreshState.Loading) {
            mKernel.setState(RefreshState.LoadReleased);
            mRefreshFooter.onReleased(this, mFooterHeight, (int) (mFooterHeight * mMaxDragRate));
            mKernel.setState(RefreshState.Loading);
            mRefreshFooter.onStartAnimator(this, mFooterHeight, (int) (mFooterHeight * mMaxDragRate));
            if (mLoadMoreListener != null) {
                mLoadMoreListener.onLoadMore(this);
            }
        }
        // AutoLoadMoreAnimatorListener clears the field before overSpinner, so that path does
        // reach this rebound to the footer height.
        if (reboundAnimator == null) {
            animSpinner(-mFooterHeight, null);
        }
    }

    /** Animates the offset to the end value; the end state (if any) is set when it arrives. */
    protected void animSpinner(int endSpinner, @Nullable RefreshState endState) {
        if (reboundAnimator != null) {
            // Cancelling also runs the old animator's end listener before the new one is stored.
            reboundAnimator.cancel();
        }
        // Starts from the offset shown now, so an interrupted rebound continues smoothly.
        ValueAnimator animator = ValueAnimator.ofInt(mSpinner, endSpinner);
        animator.setDuration(mReboundDuration);
        animator.setInterpolator(mReboundInterpolator);
        animator.addUpdateListener(animation -> moveSpinner((int) animation.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the field only when this animator is still the current one, so an old one
                // finishing late cannot drop its successor.
                if (reboundAnimator == animation) {
                    reboundAnimator = null;
                }
                // The end state is applied on arrival: finishRefresh's animSpinner(0, None)
                // returns to None only once the header is closed.
                if (endState != null && mState != endState) {
                    mKernel.setState(endState);
                }
            }
        });
        reboundAnimator = animator;
        animator.start();
    }

    /**
     * Sets the state and tells header, footer and listeners. The extras handed to them are what
     * autoRefresh was given (null for a drag).
     */
    public void notifyStateChanged(RefreshState state) {
        RefreshState oldState = mState;
        // Repeated requests for the current state are ignored, so callbacks fire once per real
        // change.
        if (oldState == state) {
            return;
        }
        // Stored before the callbacks, so getState inside them already returns the new state.
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, oldState, state, mStateExtras);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, oldState, state, mStateExtras);
        }
        // Cleared after the None callbacks, so they still receive the extras.
        if (state == RefreshState.None) {
            mStateExtras = null;
        }
    }

    /**
     * Opens the header by itself after the delay and starts a refresh; extras reach the
     * header's onStateChanged.
     */
    public boolean autoRefresh(int delayed, int duration, float dragRate, @Nullable Object animator) {
        // True only means the animation was scheduled. Nothing starts unless the layout is idle
        // with refresh enabled and a header present.
        if (mState != RefreshState.None || !mEnableRefresh || mRefreshHeader == null) {
            return false;
        }
        mHandler.postDelayed(() -> {
            // Checked again, since a drag may have started during the delay.
            if (mState != RefreshState.None) {
                return;
            }
            // Stored before the animation, so every state callback of this refresh receives the
            // extras.
            mStateExtras = animator;
            // Target is the header height times dragRate, for example 200 * 1.5 = 300. The update
            // listener passes isDragging true, so the header gets onPulling.
            reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (mHeaderHeight * dragRate));
            reboundAnimator.setDuration(duration);
            reboundAnimator.setInterpolator(mReboundInterpolator);
            reboundAnimator.addUpdateListener(animation ->
                moveSpinner((int) animation.getAnimatedValue(), true));
            reboundAnimator.addListener(new AutoRefreshAnimatorListener(this));
            reboundAnimator.start();
        }, delayed);
        return true;
    }

    /** Opens the footer by itself after the delay and starts loading more. */
    public boolean autoLoadMore(int delayed, int duration, float dragRate) {
        if (mState != RefreshState.None || !mEnableLoadMore || mRefreshFooter == null) {
            return false;
        }
        mHandler.postDelayed(() -> {
            if (mState != RefreshState.None) {
                return;
            }
            // Negative target opens the footer, for example -150 * 1 = -150.
            reboundAnimator = ValueAnimator.ofInt(mSpinner, (int) (-mFooterHeight * dragRate));
            reboundAnimator.setDuration(duration);
            reboundAnimator.setInterpolator(mReboundInterpolator);
            reboundAnimator.addUpdateListener(animation ->
                moveSpinner((int) animation.getAnimatedValue(), true));
            reboundAnimator.addListener(new AutoLoadMoreAnimatorListener(this));
            reboundAnimator.start();
        }, delayed);
        return true;
    }

    public CommonRefreshLayout finishRefresh() {
        // The short overloads default to no delay and success true.
        return finishRefresh(0, true);
    }

    public CommonRefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true);
    }

    public CommonRefreshLayout finishRefresh(boolean success) {
        return finishRefresh(0, success);
    }

    /**
     * Ends a refresh: RefreshFinish, then (after the header's own finish delay) the header
     * closes and the state returns to None.
     */
    public CommonRefreshLayout finishRefresh(int delayed, boolean success) {
        return finishRefresh(delayed, success, 0);
    }

    /**
     * As {@link #finishRefresh(int, boolean)}; the header stays open at least minCloseDelay ms
     * after the finish (guess at the third argument).
     */
    public CommonRefreshLayout finishRefresh(int delayed, boolean success, int minCloseDelay) {
        mHandler.postDelayed(() -> {
            // Checked when the delay ends, so a finish while not refreshing does nothing.
            if (mState != RefreshState.Refreshing || mRefreshHeader == null) {
                return;
            }
            mKernel.setState(RefreshState.RefreshFinish);
            // The header returns how long its result should show before closing.
            int finishDelay = mRefreshHeader.onFinish(this, success);
            // Example: onFinish returns 500 and minCloseDelay is 800, so closing starts after 800
            // ms and the state reaches None when the header is closed.
            mHandler.postDelayed(() -> animSpinner(0, RefreshState.None), Math.max(finishDelay, minCloseDelay));
        }, Math.max(delayed, 0));
        return this;
    }

    /** What the running autoRefresh was given (null for a drag or when idle). */
    public Object getStateExtras() {
        return mStateExtras;
    }

    /** Whether a pull-up loads more when the content does not fill the layout (default true). */
    public CommonRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** The content always scrolls while the header shows its result; only true is supported. */
    public CommonRefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) {
        return this;
    }

    /** This layout has no over-scroll bounce; it stays off whatever is asked. */
    public CommonRefreshLayout setEnableOverScrollBounce(boolean enabled) {
        return this;
    }

    /** This layout has no over-scroll drag; it stays off whatever is asked. */
    public CommonRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        return this;
    }

    public CommonRefreshLayout finishLoadMore() {
        return finishLoadMore(0, true);
    }

    public CommonRefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true);
    }

    public CommonRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore(0, success);
    }

    public CommonRefreshLayout finishLoadMore(int delayed, boolean success) {
        mHandler.postDelayed(() -> {
            // Checked when the delay ends, so a finish outside Loading does nothing.
            if (mState != RefreshState.Loading || mRefreshFooter == null) {
                return;
            }
            mKernel.setState(RefreshState.LoadFinish);
            int finishDelay = mRefreshFooter.onFinish(this, success);
            // A negative delay from the footer is treated as 0.
            mHandler.postDelayed(() -> animSpinner(0, RefreshState.None), Math.max(finishDelay, 0));
        }, Math.max(delayed, 0));
        return this;
    }

    public CommonRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public CommonRefreshLayout setEnableLoadMore(boolean enabled) {
        // Read when a drag starts and by autoLoadMore. Turning it on still needs a footer child.
        mEnableLoadMore = enabled;
        return this;
    }

    /** A fixed header height in px; the measured height is not used any more. */
    public CommonRefreshLayout setHeaderHeightPx(int height) {
        // Re-initialises the header with the new maximum pull and requests layout, because the
        // header's resting position depends on this height.
        mHeaderHeightFixed = true;
        if (height != mHeaderHeight) {
            mHeaderHeight = height;
            if (mRefreshHeader != null) {
                mRefreshHeader.onInitialized(mKernel, height, (int) (height * mMaxDragRate));
            }
            requestLayout();
        }
        return this;
    }

    /** How far the header may be pulled, in header heights. */
    public CommonRefreshLayout setHeaderMaxDragRate(float rate) {
        // Also caps the footer, and is passed to header or footer only at their next
        // onInitialized.
        mMaxDragRate = rate;
        return this;
    }

    /** The pull, in header heights, past which a release refreshes. */
    public CommonRefreshLayout setHeaderTriggerRate(float rate) {
        // Used only while no positive trigger height is set.
        mHeaderTriggerRate = rate;
        return this;
    }

    /** The pull in px past which a release refreshes; when set, it wins over the trigger rate (a guess). */
    public CommonRefreshLayout setTriggerPullToRefreshHeight(int height) {
        mTriggerHeight = height;
        return this;
    }

    /** Content offset per px of finger travel. */
    public CommonRefreshLayout setDragRate(float rate) {
        mDragRate = rate;
        return this;
    }

    public CommonRefreshLayout setReboundDuration(int duration) {
        mReboundDuration = duration;
        return this;
    }

    public CommonRefreshLayout setPullDownToRefreshCallBack(PullDownToRefreshCallBack callBack) {
        mPullDownCallBack = callBack;
        return this;
    }

    /**
     * True only when idle, the same condition autoRefresh and autoLoadMore require.
     */
    public boolean isNone() {
        return mState == RefreshState.None;
    }

    public CommonRefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) {
        mReboundInterpolator = interpolator;
        return this;
    }

    public CommonRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public CommonRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }
}
