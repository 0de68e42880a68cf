/*
 * Builds a horizontally scrolling tab bar that is driven by a ViewPager. setViewPager clears the
 * strip, registers an InternalPageListener and calls populateTabs, which adds one tab view per
 * adapter page. Each tab is inflated from the layout set by setTabViewResources, or is a default
 * TextView, and all tabs share one TabClickListener. Page callbacks move the strip's indicator,
 * scroll the bar so the current tab sits near the left edge, and then forward to an optional
 * outside listener. Every touch first passes through handleTouchForNesting, which reports vertical
 * drag distance to a nested-scrolling parent, before normal horizontal handling.
 * updateScrollPosition and updateTabSize animate text size, colour, typeface and arrow icons
 * between tab views whose first child is a TextView and whose second child is an ImageView.
 */
package com.huawei.hiskytone.widget.waterfall;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import java.util.ArrayList;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 滑动
 */
public class SlidingTabLayout extends HorizontalScrollView implements NestedScrollingChild {
    /**
     * Converted to pixels in the constructor as edgeScrollOffset, the gap scrollToTab leaves to
     * the left of the target tab.
     */
    private static final int EDGE_PADDING_DP = 24;
    /**
     * Inner padding in dp for default tab views; it is scaled by display density in
     * createDefaultTabView.
     */
    private static final int TAB_PADDING_DP = 8;
    private static final int SECONDARY_PADDING_DP = 16;

    /**
     * Both typefaces are built once, from font family names held in string resources;
     * animateTabTransition swaps them once a transition passes 80%.
     */
    private static final Typeface MEDIUM_TYPEFACE =
        Typeface.create(ResourceUtils.getString(R.string.h_textFontFamilyMedium),
            Typeface.NORMAL);
    private static final Typeface REGULAR_TYPEFACE =
        Typeface.create(ResourceUtils.getString(R.string.h_textFontFamilyRegular),
            Typeface.NORMAL);

    /**
     * 当前滚动的位置
     */
    private int lastScrollPosition;
    /**
     * 上次点击的位置
     */
    private int lastSelectedPosition;

    /**
     * Null until setViewPager is given a pager; onAttachedToWindow and TabClickListener read it.
     */
    private ViewPager viewPager;
    /**
     * Single outside listener; each InternalPageListener callback forwards to it after the bar has
     * updated itself.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Sole child of this scroll view; child index in the strip equals page index for tabs added by
     * populateTabs.
     */
    private final SlidingTabStrip tabStrip;

    /**
     * Zero means populateTabs builds default TextView tabs; tabTextViewId is the id of the title
     * TextView inside the inflated layout.
     */
    private int tabLayoutResId;
    private int tabTextViewId;

    /**
     * Reused output array that receives the window offset the nested parent reports after each
     * pre-scroll or scroll dispatch.
     */
    private final int[] nestedOffset = new int[2];
    private final int[] nestedConsumed = new int[2];
    /**
     * Window offset accumulated over one gesture; it is reset on ACTION_DOWN and applied to the
     * event copy so coordinates stay in the pre-scroll frame.
     */
    private final int[] scrollOffset = new int[2];
    private NestedScrollingChildHelper childHelper;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;
    /**
     * Last touch position of the active pointer; handleNestedDrag computes dy as lastTouchY minus
     * the new y, so dy is positive when the finger moves up.
     */
    private int lastTouchX;
    private int lastTouchY;
    private final int touchSlop;
    /**
     * Set once vertical movement first exceeds touchSlop, and cleared on ACTION_UP or
     * ACTION_CANCEL.
     */
    private boolean isBeingDragged;

    /**
     * Filled by setOnPageSelectedListener; only clicks on custom tab views notify these listeners.
     */
    private final ArrayList<OnTabSelectedListener> tabSelectedListeners = new ArrayList<>();

    private ValueAnimator tabAnimator;
    private final int edgeScrollOffset;

    /**
     * 构造函数
     */
    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     */
    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造函数
     */
    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Scaled touch slop is the vertical distance a finger must travel before a nested drag
        // starts.
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        // 隐藏水平滚动条
        setHorizontalScrollBarEnabled(false);
        // Stretches the strip to the bar's width when the tabs together are narrower than the bar.
        setFillViewport(true);

        // For example, at density 3.0 this gives 24 * 3 = 72 px.
        edgeScrollOffset = (int) (EDGE_PADDING_DP * getResources().getDisplayMetrics().density);
        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Tracks the active pointer and forwards vertical motion to the nested-scrolling parent. It
     * works on a copy of the event shifted by scrollOffset; dispatchTouchEvent ignores the
     * returned value.
     */
    private boolean handleTouchForNesting(MotionEvent ev) {
        // 滑动事件冲突需要区分是上下滑动还是左右滑动
        MotionEvent vtev = MotionEvent.obtain(ev);
        final int action = MotionEventCompat.getActionMasked(ev);
        final int actionIndex = MotionEventCompat.getActionIndex(ev);

        // A new gesture starts from zero offset, so an offset left over from the previous gesture
        // cannot shift the copy.
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffset[0] = 0;
            scrollOffset[1] = 0;
        }

        vtev.offsetLocation(scrollOffset[0], scrollOffset[1]);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                activePointerId = ev.getPointerId(0);
                lastTouchX = (int) ev.getX();
                lastTouchY = (int) ev.getY();
                // Only the vertical axis is offered to parents; horizontal motion stays with
                // HorizontalScrollView.
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
                break;
            }
            // The newest finger to go down becomes the active pointer.
            case MotionEvent.ACTION_POINTER_DOWN: {
                activePointerId = ev.getPointerId(actionIndex);
                lastTouchX = (int) ev.getX(actionIndex);
                lastTouchY = (int) ev.getY(actionIndex);
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // When the active finger lifts, another remaining finger takes over.
                if (ev.getPointerId(actionIndex) == activePointerId) {
                    // With two pointers, whichever of index 0 or 1 did not lift takes over.
                    int newPointerIndex = actionIndex == 0 ? 1 : 0;
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastTouchX = (int) ev.getX(newPointerIndex);
                    lastTouchY = (int) ev.getY(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // handleNestedDrag returns true only when the active pointer is missing from the
                // event; this method then returns false.
                if (handleNestedDrag(ev, vtev)) {
                    return false;
                }
                break;
            }
            // End of gesture: closes the nested scroll and resets the drag flag and the pointer id
            // for the next ACTION_DOWN.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                stopNestedScroll();
                isBeingDragged = false;
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            default:
                break;
        }

        vtev.recycle();
        return true;
    }

    /**
     * Created on first use. setNestedScrollingEnabled calls back into this method, and because the
     * field is already assigned by then, it reaches the helper without recursing.
     */
    private NestedScrollingChildHelper getChildHelper() {
        if (childHelper == null) {
            childHelper = new NestedScrollingChildHelper(this);
            setNestedScrollingEnabled(true);
        }
        return childHelper;
    }

    /**
     * Computes the finger delta since the last event, offers it to the parent first, then reports
     * the remaining vertical distance as unconsumed scroll. Example: lastTouchY 500 and y 480 give
     * dy 20.
     */
    private boolean handleNestedDrag(MotionEvent ev, MotionEvent vtev) {
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        if (pointerIndex < 0) {
            Logger2.error("SlidingTabLayout", "Error processing scroll; pointer index for id "
                + activePointerId + " not found. Did any MotionEvents get skipped?");
            return true;
        }

        final int x = (int) ev.getX(pointerIndex);
        final int y = (int) ev.getY(pointerIndex);
        int dx = lastTouchX - x;
        int dy = lastTouchY - y;

        // Only the parent's vertical share is subtracted; dx is reported to the parent but never
        // reduced here.
        if (dispatchNestedPreScroll(dx, dy, nestedConsumed, nestedOffset)) {
            dy -= nestedConsumed[1];
            vtev.offsetLocation(nestedOffset[0], nestedOffset[1]);
            scrollOffset[0] += nestedOffset[0];
            scrollOffset[1] += nestedOffset[1];
        }

        // Crossing the slop stops the parent from intercepting, and the slop is removed from dy so
        // the first step does not jump. Example: touchSlop 24 and dy 30 leave 6.
        if (!isBeingDragged && Math.abs(dy) > touchSlop) {
            final ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            isBeingDragged = true;
            if (dy > 0) {
                dy -= touchSlop;
            } else {
                dy += touchSlop;
            }
        }

        if (isBeingDragged) {
            // The next delta is measured from the current y, corrected for any window shift the
            // parent caused.
            lastTouchY = y - nestedOffset[1];
            // Reports zero consumed distance and all of dy as unconsumed, so the parent scrolls by
            // it.
            if (dispatchNestedScroll(0, 0, 0, dy, nestedOffset)) {
                lastTouchX = lastTouchX - nestedOffset[0];
                lastTouchY = lastTouchY - nestedOffset[1];
                vtev.offsetLocation(nestedOffset[0], nestedOffset[1]);
                scrollOffset[0] += nestedOffset[0];
                scrollOffset[1] += nestedOffset[1];
            }
        }
        return false;
    }

    /**
     * Every NestedScrollingChild method here only delegates to the helper that getChildHelper
     * creates lazily.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return getChildHelper().dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return getChildHelper().dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return getChildHelper().dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed,
        int dyUnconsumed, int[] offsetInWindow) {
        return getChildHelper()
            .dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Nested bookkeeping runs for every event, but its result is ignored, so the normal scroll
        // and click handling still receives the event.
        handleTouchForNesting(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 构造默认的TextView标签
     */
    protected TextView createDefaultTabView(Context context, int position, int tabItemCount) {
        final TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        // setAllCaps needs API 14; on older devices the titles keep their case.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            textView.setAllCaps(true);
        }
        // The first tab takes the DisplayHelper padding on its left and the last tab takes it on
        // its right; all other sides use TAB_PADDING_DP, e.g. 16 px at density 2. With a single
        // tab, the position-0 branch wins, so only the left side is widened.
        int paddingLeft = DisplayHelper.getInstance().getPadding();
        int paddingSecondary =
            (int) (TAB_PADDING_DP * this.getResources().getDisplayMetrics().density);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == 0) {
            textView.setPadding(paddingLeft, paddingSecondary, paddingSecondary, paddingSecondary);
        } else if (position == tabItemCount - 1) {
            textView.setPadding(paddingSecondary, paddingSecondary, paddingLeft, paddingSecondary);
        } else {
            textView.setPadding(paddingSecondary, paddingSecondary, paddingSecondary, paddingSecondary);
        }

        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * 滚动栏代表一个选项卡
     */
    public SlidingTabStrip getTabStrip() {
        return tabStrip;
    }

    /**
     * 获取滚动中的标签数量。
     *
     * @return 获取滚动中的标签数量
     */
    public int getTabStripCount() {
        // Counts every child of the strip, including any custom views added by setCustomTabView.
        return tabStrip.getChildCount();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return getChildHelper().hasNestedScrollingParent();
    }

    /**
     * 获取子视图指定索引一个标签位置的选项卡
     */
    public View getTabAt(int index) {
        // Returns null when index is outside the strip's children, as ViewGroup.getChildAt does.
        return tabStrip.getChildAt(index);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return getChildHelper().isNestedScrollingEnabled();
    }

    /**
     * 从指定位置删除选项卡
     */
    public void removeTabAt(int index) {
        // Removes only the view; the pager and its adapter are not touched.
        tabStrip.removeViewAt(index);
    }

    /**
     * 设置指示器的的位置
     */
    public void updateScrollPosition(int position, float positionOffset, int scrollingState) {
        // Moves the indicator and scrolls the bar the same way onPageScrolled does, then animates
        // tabs 0 and 1 while offset is non-zero. When offset is zero, it settles the sizes once
        // the position has changed.
        tabStrip.setIndicatorPosition(position, positionOffset);
        View selectedTitle = tabStrip.getChildAt(position);
        int extra = selectedTitle != null ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        scrollToTab(position, extra);

        // Direction comes from comparing scrollingState with the value stored on the previous
        // call. When it grew, tab 1 is the growing tab; otherwise tab 0 grows as the offset falls
        // toward 0.
        if (positionOffset != 0 && lastScrollPosition < scrollingState) {
            View first = tabStrip.getChildAt(0);
            View second = tabStrip.getChildAt(1);
            boolean isLeft = false;
            if (first != null && second != null) {
                animateTabTransition(second, first, positionOffset, isLeft);
            }
        } else if (positionOffset != 0 && lastScrollPosition >= scrollingState) {
            View first = tabStrip.getChildAt(0);
            View second = tabStrip.getChildAt(1);
            boolean isLeft = true;
            if (first != null && second != null) {
                animateTabTransition(first, second, positionOffset, isLeft);
            }
        } else {
            Logger2.debug("SlidingTabLayout", "position: " + position + ";mLastPosition: "
                + lastSelectedPosition);
            // Settled case: sizes are finalised only when the position differs from the last
            // settled one, and that position is then remembered.
            if (position != lastSelectedPosition) {
                updateTabSize(position, lastSelectedPosition);
                lastSelectedPosition = position;
            }
        }
        // Stored for the direction comparison on the next call.
        lastScrollPosition = scrollingState;
    }

    /**
     * 设置标签ResourceIds。
     */
    public void setTabViewResources(int tabLayoutResId, int tabTextViewId) {
        this.tabLayoutResId = tabLayoutResId;
        this.tabTextViewId = tabTextViewId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // Restores the scroll for the current page when the bar is reattached, and colours
            // that tab only when the cast yields a TextView.
            scrollToTab(viewPager.getCurrentItem(), 0);
            TextView view = ClassCastUtils
                .cast(tabStrip.getChildAt(viewPager.getCurrentItem()), TextView.class);
            if (view != null) {
                int colorID = R.color.skytone_brand_btn_textColor;
                view.setTextColor(ResourceUtils.getColor(colorID));
            }
        }
    }

    /**
     * Jumps straight to the finished transition state for position. Position 0 uses offset 0 with
     * isLeft true, and any other position uses offset 1 with isLeft false; both give change equal
     * to the full size difference. It is skipped when the target title already has the
     * h_text_size_30_dp size.
     */
    public void updateTabSize(int position, int mLastPosition) {
        if (position == mLastPosition) {
            Logger2.debug("SlidingTabLayout", "position same");
            return;
        }
        View nextView = tabStrip.getChildAt(position);
        View lastView = tabStrip.getChildAt(mLastPosition);
        if (nextView == null || lastView == null) {
            return;
        }
        ViewGroup nextViewGroup = ClassCastUtils.cast(nextView, ViewGroup.class);
        TextView nextTextView = null;
        if (nextViewGroup != null) {
            nextTextView = ClassCastUtils.cast(nextViewGroup.getChildAt(0), TextView.class);
        }
        int selectedTextSize = ResourceUtils
            .getDimensionPixelSize(R.dimen.h_text_size_30_dp);
        float textSize =
            nextTextView == null ? 0 : nextTextView.getTextSize();
        Logger2.debug("SlidingTabLayout", "setTabSize, nextTextViewSize： " + textSize);
        // The float comparison uses a tiny tolerance, so a title already at the selected size is
        // left alone.
        if (nextTextView != null && !(Math.abs(selectedTextSize - textSize) < 0.0000001F)) {
            boolean isLeft = position == 0;
            // 根据位置设置动画资源
            animateTabTransition(nextView, lastView, isLeft ? 0 : 1, isLeft);
        }
    }

    /**
     * 动画tab
     */
    private void animateTabTransition(View nextView, View lastView, float positionOffset,
        boolean isLeft) {
        // change is the share of the size difference for this offset, rounded by adding 0.5 and
        // truncating. Example: selected 24 px, normal 18 px, offset 0.5, isLeft false gives (6 *
        // 0.5 + 0.5) = 3.5, truncated to 3. isLeft uses 1 - offset instead.
        int selectedTextSize = ResourceUtils
            .getDimensionPixelSize(R.dimen.h_textSizeHeadline7);
        int mTextSize = ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeHeadline9);
        int change;
        int mSelectedColor;
        int mColor;
        ArgbEvaluator evaluator = new ArgbEvaluator();
        if (isLeft) {
            change = (int) (((1 - positionOffset) * (selectedTextSize - mTextSize)) + 0.5f);
            // Colours blend in opposite directions, so the fading tab moves toward the off colour
            // while the growing tab moves toward the title colour.
            mColor = (Integer) evaluator.evaluate((1 - positionOffset),
                ResourceUtils.getColor(R.color.h_colorAppbarTitle),
                ResourceUtils.getColor(R.color.emui_appbar_title_off));
            mSelectedColor = (Integer) evaluator
                .evaluate((1 - positionOffset),
                    ResourceUtils.getColor(R.color.emui_appbar_title_off),
                    ResourceUtils.getColor(R.color.h_colorAppbarTitle));
        } else {
            change = (int) (((selectedTextSize - mTextSize) * positionOffset) + 0.5f);
            mColor = (Integer) evaluator
                .evaluate(positionOffset, ResourceUtils.getColor(R.color.h_colorAppbarTitle),
                    ResourceUtils.getColor(R.color.emui_appbar_title_off));
            mSelectedColor = (Integer) evaluator
                .evaluate(positionOffset, ResourceUtils.getColor(R.color.emui_appbar_title_off),
                    ResourceUtils.getColor(R.color.h_colorAppbarTitle));
        }
        Logger2.info("SlidingTabLayout",
            "change: " + change + ";selectedSize: " + selectedTextSize + ";lastSize: "
                + mTextSize);
        // Sizes and colours are computed, but nothing is applied unless both tabs are ViewGroups.
        if (!(lastView instanceof ViewGroup) || !(nextView instanceof ViewGroup)) {
            return;
        }
        ViewGroup currentViewGroup = (ViewGroup) nextView;
        TextView textView1 = ClassCastUtils.cast(currentViewGroup.getChildAt(0), TextView.class);
        ViewGroup lastViewGroup = (ViewGroup) lastView;
        TextView textView2 = ClassCastUtils.cast(lastViewGroup.getChildAt(0), TextView.class);
        // 动画中字号设置
        ViewUtils2.setTextSizeValue(textView1, change + mTextSize);
        ViewUtils2.setTextSizeValue(textView2, selectedTextSize - change);
        if (textView1 != null && textView2 != null) {
            textView1.setTextColor(mSelectedColor);
            textView1.setGravity(Gravity.CENTER);
            // The shrinking tab is aligned to the bottom with extra bottom padding, while the
            // growing tab is centred with no padding.
            textView2.setGravity(Gravity.BOTTOM);
            textView2.setTextColor(mColor);
            textView2.setPadding(0, 0, 0, ResourceUtils
                .getDimensionPixelSize(R.dimen.h_margin_13_dp));
            textView1.setPadding(0, 0, 0, 0);
            // Example: a difference of 6 px switches the weight when change is at least 4.8, so at
            // 5 or 6. Below that threshold, this call leaves typefaces unchanged.
            if (change >= (selectedTextSize - mTextSize) * 0.8) {
                // 超过80%时切换字重
                textView1.setTypeface(MEDIUM_TYPEFACE);
                textView2.setTypeface(REGULAR_TYPEFACE);
            }
        }
        Logger2.debug("SlidingTabLayout", "selectedAnimate:ImageView ");
        // The second child of each tab is its arrow icon: the growing tab gets the normal arrow
        // and the shrinking tab gets the grey arrow with top padding.
        ImageView textView3 = ClassCastUtils.cast(currentViewGroup.getChildAt(1), ImageView.class);
        ImageView textView4 = ClassCastUtils.cast(lastViewGroup.getChildAt(1), ImageView.class);
        // 设置箭头图标
        ViewUtils2.setImageResourceId(textView3, R.drawable.ic_public_spinner_arrow);
        ViewUtils2.setImageResourceId(textView4, R.drawable.ic_public_spinner_arrow_gray);
        if (textView3 != null) {
            textView3.setPadding(0, 0, 0, 0);
        }
        if (textView4 != null) {
            textView4.setPadding(0, ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_6_dp),
                0, 0);
        }
    }

    /**
     * 设置选项卡布局下面的自定义视图。
     *
     * @param view 用于在滑动选项卡上
     */
    public void setCustomTabView(final View view) {
        // A null view is ignored. Otherwise the view is appended with WRAP_CONTENT width (-2) and
        // MATCH_PARENT height (-1), and the strip's line drawing is turned off.
        if (view == null) {
            return;
        }
        tabStrip.setNeedDrawLine(false);
        tabStrip.addView(view, -2, -1);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 遍历点击选项卡的所有监听器并报告选项卡选择
                int i = 0;
                // Finds the clicked view's index in the strip; i stays 0 if the view is no longer
                // a child.
                for (int k = 0; k < tabStrip.getChildCount(); ++k) {
                    if (view == tabStrip.getChildAt(k)) {
                        i = k;
                    }
                }
                // 倒序回调
                for (int j = tabSelectedListeners.size() - 1; j >= 0; j--) {
                    tabSelectedListeners.get(j).onTabSelected(i);
                }
            }
        });
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        getChildHelper().setNestedScrollingEnabled(enabled);
    }

    /**
     * 设置要与选项卡一起使用的ViewPager.OnPageChangeListener侦听器。
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        pageChangeListener = listener;
    }

    /**
     * 分配一个当选项卡回调时收到的侦听器。
     */
    public void setOnPageSelectedListener(OnTabSelectedListener listener) {
        // The same listener is added only once, and nothing here removes listeners.
        if (!tabSelectedListeners.contains(listener)) {
            tabSelectedListeners.add(listener);
        }
    }

    /**
     * 颜色设置为选项卡指示器。
     *
     * @param colors 为滚动选项卡指示灯设置的颜色
     */
    public void setSelectedIndicatorColors(int colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * 将此引用设置为使用标签和指示符实例化ViewPager。
     *
     * @param viewPager ViewPager实例
     */
    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first; with a null pager the bar is left empty. populateTabs reads
        // tabLayoutResId, so setTabViewResources must be called before this method to take effect.
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(new InternalPageListener());
            populateTabs();
        }
    }

    /**
     * 选项卡被选中时的回调
     */
    public interface OnTabSelectedListener<T extends Integer> {

        /**
         * 为类型创建的界面抽象方法
         */
        void onTabSelected(T tab);
    }

    /**
     * 映射
     */
    /**
     * 提供各位置指示条的颜色
     */
    public interface IndicatorColorProvider {
        int getIndicatorColor(int position);
    }

    public interface IndexMapper {

        /**
         * 内部方法
         */
        int apply(int origPos);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return getChildHelper().startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        getChildHelper().stopNestedScroll();
    }

    /**
     * One instance is shared by all tabs from one populateTabs call, so preIndex is the last tab
     * clicked through it, starting at 0; swipes do not update it.
     */
    private class TabClickListener implements View.OnClickListener {
        private int preIndex;

        @Override
        public void onClick(View v) {
            // With no connection, a restricted network or a slave network, the click only shows a
            // throttled toast and the page stays.
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                || VSimManager2.getVSimInitService().isNetworkRestricted()) {
                ThrottledToast.showThrottled(R.string.nererrot_tip_txt);
                return;
            }
            if (VsimUtils.isSlaveNet()) {
                ThrottledToast.showThrottled(R.string.please_order_and_retry);
                return;
            }
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                if (v == tabStrip.getChildAt(i)) {
                    // Example: preIndex 0 and a click on tab 3 jump without animation; a click on
                    // tab 1 scrolls smoothly.
                    if (Math.abs(preIndex - i) >= 2) {
                        // 跨度两个及以上时直接切换，不做平滑滚动
                        viewPager.setCurrentItem(i, false);
                    } else {
                        viewPager.setCurrentItem(i);
                    }
                    preIndex = i;
                    return;
                }
            }
        }
    }

    /**
     * Keeps the last scroll state the pager reported, so onPageSelected can tell settling from
     * idle selection.
     */
    private class InternalPageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrollStateChanged(int state) {
            this.scrollState = state;
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = tabStrip.getChildCount();
            // Positions with no matching tab are ignored, including when the adapter has more
            // pages than the strip has tabs.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            tabStrip.setIndicatorPosition(position, positionOffset);

            View selectedTitle = tabStrip.getChildAt(position);
            // Example: a tab 200 px wide at offset 0.25 adds 50 px, so the bar follows the swipe
            // part of the way to the next tab.
            int extraOffset =
                (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
            scrollToTab(position, extraOffset);

            TextView view = ClassCastUtils.cast(tabStrip.getChildAt(position), TextView.class);
            if (view != null) {
                int colorID = R.color.skytone_brand_btn_textColor;
                view.setTextColor(ResourceUtils.getColor(colorID));
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            // 仅在空闲状态下直接更新指示器
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.setIndicatorPosition(position, 0f);
                scrollToTab(position, 0);
                TextView view = ClassCastUtils.cast(tabStrip.getChildAt(position), TextView.class);
                if (view != null) {
                    int colorID = R.color.skytone_brand_btn_textColor;
                    view.setTextColor(ResourceUtils.getColor(colorID));
                }
            }
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(position);
            }
        }
    }

    /**
     * Creates one tab per adapter page: an inflated layout with its title looked up by
     * tabTextViewId, or else a default TextView. A tab that is itself a TextView serves as its own
     * title. Each tab gets the page title, the secondary text colour and the shared click
     * listener.
     */
    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final TabClickListener tabClickListener = new TabClickListener();
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < adapter.getCount(); i++) {
            TextView titleView = null;
            View tabView = null;
            if (tabLayoutResId != 0) {
                tabView =
                    LayoutInflater.from(getContext()).inflate(tabLayoutResId, tabStrip, false);
                titleView = ViewUtils2.findViewOfType(tabView, tabTextViewId, TextView.class);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext(), i, adapter.getCount());
            }

            if (titleView == null && tabView instanceof TextView) {
                titleView = (TextView) tabView;
            }

            ViewUtils2.setTextSequence(titleView, adapter.getPageTitle(i));
            ViewUtils2.setTextColorValue(titleView,
                ResourceUtils.getColor(R.color.h_textColorSecondary));
            ViewUtils2.setOnClickListenerSafe(tabView, tabClickListener);

            tabStrip.addView(tabView);
        }
    }

    /**
     * Scrolls so the tab's left edge, plus extraOffset, sits edgeScrollOffset from the bar's left.
     * Example: left 300, extra 50, edge 72 gives scrollTo(278). The first tab with no offset
     * scrolls to its own left without the gap.
     */
    private void scrollToTab(int tabIndex, int extraOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            Logger2.debug("SlidingTabLayout", "scrollToTab don't allow");
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int scrollAmountX = selectedChild.getLeft() + extraOffset;

            if (tabIndex > 0 || extraOffset > 0) {
                // 非首个标签或存在偏移时，预留边缘间距
                scrollAmountX -= edgeScrollOffset;
            }
            scrollTo(scrollAmountX, 0);
        }
    }
}
