/*
 * Lays out two children: the first fills the padded area from the top, and the second is a panel
 * whose top is interpolated by slideOffset between a collapsed position, with panelHeight showing
 * at the bottom, and an expanded one topMargin below the top padding. A drag that starts on the
 * panel and passes the touch slop is claimed in onInterceptTouchEvent, turned into offset changes
 * in onTouchEvent and, on release, finished by smoothSlideTo. slideOffset, panelState and the
 * single slideAnimator are shared by touch, animation and setters, and every change ends in
 * requestLayout so that onLayout moves the panel.
 */
package com.huawei.skytone.widget.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上滑面板布局：第一个子View为主内容，第二个子View为可上下滑动的面板。
 * 面板收起时露出panelHeight高度，展开时顶部距布局顶部topMargin；
 * slideOffset为0表示收起，1表示展开
 *
 */
public class SlidingUpPanelLayout extends ViewGroup {
    private static final int DEFAULT_PANEL_HEIGHT_DP = 68;

    private static final long SLIDE_DURATION = 250L;

    /**
     * 面板状态
     */
    public enum PanelState {
        EXPANDED,
        COLLAPSED,
        ANCHORED,
        HIDDEN,
        DRAGGING
    }

    private final ScrollableViewHelper scrollableViewHelper = new ScrollableViewHelper();

    private final int touchSlop;

    private int panelHeight;

    private int topMargin;

    private float slideOffset;

    private PanelState panelState = PanelState.COLLAPSED;

    private View scrollableView;

    private ValueAnimator slideAnimator;

    /**
     * Finger position and offset at ACTION_DOWN; each move recomputes the offset from these, not
     * from the previous event.
     */
    private float downY;

    private float downOffset;

    private boolean dragging;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 68 dp converted to pixels and rounded to nearest, for example density 2.625 gives 178.5
        // + 0.5, truncated to 179.
        panelHeight = (int) (DEFAULT_PANEL_HEIGHT_DP * context.getResources().getDisplayMetrics().density + 0.5f);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PanelState getPanelState() {
        return panelState;
    }

    /**
     * 直接切换到指定状态，不做动画
     */
    public void setPanelState(PanelState state) {
        // DRAGGING is only set transiently by touches and animations, so it and null are ignored.
        if (state == null || state == PanelState.DRAGGING) {
            return;
        }
        // Cancelling first keeps a running animation's next frame from overwriting this offset.
        cancelSlide();
        panelState = state;
        slideOffset = offsetOf(state);
        requestLayout();
    }

    public void setPanelHeight(int panelHeight) {
        this.panelHeight = panelHeight;
        requestLayout();
    }

    public int getPanelHeight() {
        return panelHeight;
    }

    /**
     * 展开时面板顶部与布局顶部的距离
     */
    public void setTopMargin(int topMargin) {
        this.topMargin = topMargin;
        requestLayout();
    }

    /**
     * 面板内可滚动的View：其未滚动到顶部时，下拉由它自己处理
     */
    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    public float getSlideOffset() {
        return slideOffset;
    }

    /**
     * 动画滑动到指定位置，1为展开，0为收起
     */
    public boolean smoothSlideTo(float offset, int velocity) {
        if (!isEnabled() || getChildCount() < 2) {
            return false;
        }
        // Clamping to 0..1 means a slide never reaches HIDDEN; only setPanelState does.
        final float target = Math.max(0f, Math.min(1f, offset));
        cancelSlide();
        slideAnimator = ValueAnimator.ofFloat(slideOffset, target);
        slideAnimator.setDuration(SLIDE_DURATION);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slideOffset = (float) animation.getAnimatedValue();
                panelState = PanelState.DRAGGING;
                requestLayout();
            }
        });
        slideAnimator.addListener(new AnimatorListenerAdapter() {
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                // ValueAnimator.cancel also calls onAnimationEnd, so this flag keeps a cancelled
                // slide from snapping to its target over the state set by whoever cancelled it.
                canceled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    slideOffset = target;
                    panelState = stateOf(target);
                    requestLayout();
                }
            }
        });
        slideAnimator.start();
        return true;
    }

    /**
     * Same as {@link #smoothSlideTo(float, int)}.
     */
    public boolean slideTo(float offset, int velocity) {
        return smoothSlideTo(offset, velocity);
    }

    /**
     * 收起面板
     */
    public boolean collapsePanel() {
        return smoothSlideTo(0f, 0);
    }

    /**
     * 展开面板
     */
    public boolean expandPanel() {
        return smoothSlideTo(1f, 0);
    }

    private void cancelSlide() {
        if (slideAnimator != null) {
            slideAnimator.cancel();
            slideAnimator = null;
        }
    }

    private float offsetOf(PanelState state) {
        switch (state) {
            case EXPANDED:
            // ANCHORED is placed like EXPANDED, and stateOf never returns it.
            case ANCHORED:
                return 1f;
            case HIDDEN:
                int range = getSlideRange();
                // Pushes the panel down by its own height: with range 832 and panelHeight 68 this
                // is about -0.082, which puts the panel top on the inner bottom edge; a range of 0
                // or less gives 0.
                return range <= 0 ? 0f : -(float) panelHeight / range;
            default:
                return 0f;
        }
    }

    private static PanelState stateOf(float offset) {
        if (offset >= 1f) {
            return PanelState.EXPANDED;
        }
        if (offset < 0f) {
            return PanelState.HIDDEN;
        }
        return PanelState.COLLAPSED;
    }

    /**
     * 面板从收起到展开滑过的距离
     */
    private int getSlideRange() {
        // Example: height 1000, no padding, topMargin 100 and panelHeight 68 give 832, the
        // distance from the collapsed top at 932 to the expanded top at 100.
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - topMargin - panelHeight;
    }

    private int computePanelTop(float offset) {
        int collapsedTop = getMeasuredHeight() - getPaddingBottom() - panelHeight;
        return (int) (collapsedTop - offset * getSlideRange());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidth = width - getPaddingLeft() - getPaddingRight();
        int childHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // The panel is topMargin shorter than the content area, so when expanded it reaches
            // exactly from its top down to the bottom padding.
            int h = i == 0 ? childHeight : childHeight - topMargin;
            child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, h), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (panelState == PanelState.HIDDEN) {
            // The hidden offset depends on the measured height, so it is recomputed on each layout
            // to keep the panel just below the content area after a size change.
            slideOffset = offsetOf(panelState);
        }
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int top = i == 0 ? getPaddingTop() : computePanelTop(slideOffset);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    private boolean isInPanel(float y) {
        return getChildCount() >= 2 && y >= computePanelTop(slideOffset);
    }

    private boolean scrollableAtTop() {
        // Without a scrollable view the panel counts as at its top, so any pull down can move it.
        return scrollableView == null || scrollableViewHelper.getScrollOffset(scrollableView, true) <= 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Only gestures begun on the panel qualify, and movement is measured from the down
                // point, so jitter under the slop still reaches the children.
                if (Math.abs(dy) > touchSlop && isInPanel(downY)) {
                    boolean expanded = slideOffset >= 1f;
                    // Expanded: only a pull down with the list at its top moves the panel.
                    if (!expanded || (dy > 0 && scrollableAtTop())) {
                        dragging = true;
                        // Returning true sends the rest of the gesture to onTouchEvent; the slide
                        // is cancelled so the finger continues from the current offset.
                        cancelSlide();
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || getChildCount() < 2) {
            return super.onTouchEvent(ev);
        }
        int range = getSlideRange();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                downOffset = slideOffset;
                // Returning false for a down outside the panel means this view gets no further
                // events of that gesture.
                return isInPanel(downY);
            case MotionEvent.ACTION_MOVE:
                if (range > 0) {
                    dragging = true;
                    // Movement divided by the slide range becomes offset change, clamped to 0..1:
                    // with range 832, starting collapsed and moving up 416 px gives 0.5.
                    slideOffset = Math.max(0f, Math.min(1f, downOffset - (ev.getY() - downY) / range));
                    panelState = PanelState.DRAGGING;
                    requestLayout();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Snaps to the nearer end, with 0.5 or more expanding; a gesture with no move
                    // event in between animates nothing.
                    smoothSlideTo(slideOffset >= 0.5f ? 1f : 0f, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
