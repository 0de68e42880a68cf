/*
 * Shows a horizontally scrolling banner on top of LoopPageView and turns its pages on its own with
 * a CycleTimer. Page data goes in through setPageData or loadData, which hand the list to the base
 * class and then set looping and infinite scroll on the BannerLayoutManager. Page holders are
 * created and bound by the BannerAdapter given to setBannerAdapter. Each timer tick runs playNext,
 * which smooth-scrolls one position on. Touch, attach, detach, display hints and window focus
 * start and stop the timer, and onInterceptTouchEvent decides when the parent may take a
 * horizontal drag.
 */
package com.huawei.hiskytone.widget.loopview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.bannerlayoutmanager.BannerLayoutManager;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hiskytone.widget.bannerlayoutmanager.BannerScrollHelper;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.List;
import java.util.Optional;

/**
 * 轮播图View
 */
public class BannerView<U> extends LoopPageView<U> {
    private static final String TAG = "BannerView";

    /**
     * 默认轮播间隔
     */
    public static final int LOOP_INTERVAL = 5000;

    /**
     * 轮播器对象
     */
    private final CycleTimer timer;

    /**
     * Set through setBannerAdapter; createPageViewHolder and bindPageViewHolder hand their work to
     * it.
     */
    private BannerAdapter<U> adapter;

    /**
     * X of the last ACTION_DOWN seen by onInterceptTouchEvent; each ACTION_MOVE measures its
     * horizontal drag from here.
     */
    private float downX;

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, R.attr.bannerStyle);
    }

    public BannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Reads loopInterval from the layout attributes, then from the bannerStyle theme default,
        // and falls back to LOOP_INTERVAL when neither sets it; only this one value is needed, so
        // the array is recycled at once.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerView,
                defStyleAttr, 0);
        int loopInterval = typedArray.getInteger(R.styleable.BannerView_loopInterval, LOOP_INTERVAL);
        typedArray.recycle();

        // The timer is only configured here and does not run until startLoop calls timer.start;
        // its action is onAnimationUpdate.
        this.timer = CycleTimer.create();
        timer.setInterval(loopInterval);
        timer.setAction(this::onAnimationUpdate);
    }

    /**
     * 设置view adapter
     */
    public interface BannerAdapter<U> {
        /**
         * 创建holder的方法
         *
         * @param parent 父view
         * @param viewType viewType
         * @return BaseViewHolder
         */
        BaseViewHolder createChildViewHolder(ViewGroup parent, int viewType);

        /**
         * 绑定holder的方法
         *
         * @param viewHolder viewHolder
         * @param u u对象
         * @param position position
         */
        void bindViewHolder(BaseViewHolder viewHolder, U u, int position);
    }

    /**
     * 轮播器回调方法
     *
     * @param position 位置
     */
    private void onAnimationUpdate(@Nullable Integer position) {
        // The position the timer passes in is only logged; the next page is worked out from the
        // layout manager in playNext.
        Logger.debug(TAG, "onAnimationUpdate Pos:" + position);
        playNext();
    }

    @Override
    public void clearAdapter() {
        // The timer is stopped as well, so no later tick tries to scroll a list whose adapter was
        // just removed.
        super.clearAdapter();
        // 停止轮播
        timer.stop();
    }

    @Override
    public void setPageData(List<U> sourceData, int itemType, int blockTypeFinal) {
        // Plain page data never loops: this is loadData with isLoop false.
        loadData(sourceData, itemType, blockTypeFinal, false);
    }

    /**
     * Only stores the adapter and returns this for chaining; pages already created keep the
     * holders they got.
     */
    public BannerView<U> setBannerAdapter(BannerAdapter adapter) {
        this.adapter = adapter;
        return this;
    }

    /**
     * 设置adapter
     *
     * @param sourceData 数据list
     * @param itemType 类型表示
     * @param blockTypeFinal 模板id
     * @param isLoop 是否循环轮播
     */
    public void loadData(List<U> sourceData, int itemType, int blockTypeFinal, boolean isLoop) {
        // The base data must be set first, because getPageCount below reads the new list.
        super.setPageData(sourceData, itemType, blockTypeFinal);

        BannerLayoutManager layoutManager =
                ClassCastUtils.cast(getLayoutManager(), BannerLayoutManager.class);
        // If the layout manager is not a BannerLayoutManager, the data is still shown but the loop
        // settings are left as they were.
        if (layoutManager == null) {
            Logger.error(TAG, "BannerLayoutManager is null.");
            return;
        }
        layoutManager.setLoopEnabled(isLoop);
        // Infinite scroll is on only with two or more pages; an empty list counts as one page, so
        // it stays off as for a single item.
        layoutManager.setInfiniteScroll(getPageCount() > 1);
    }

    /**
     * 按下时停止轮播，抬起或取消时重新开始轮播
     *
     * @param ev 触点事件
     * @return 事件表示
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The timer pauses while a finger is down; on up or cancel startLoop runs again, and it
        // still refuses on a locked screen, with a screen reader on, or with one page. Each event
        // is passed to the base class in any case.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                stopLoop();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                startLoop();
                break;
            }
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void playNext() {
        BannerLayoutManager layoutManager =
                ClassCastUtils.cast(getLayoutManager(), BannerLayoutManager.class);
        if (layoutManager == null) {
            Logger.error(TAG, "playNext,LinearLayoutManager is null.");
            return;
        }

        // Reverse layouts count positions the other way, so the sign is flipped before one is
        // added: scroll position 3 targets 4 normally and -2 when reversed.
        int scrollPos =
                layoutManager.getScrollPosition() * (layoutManager.getReverseLayout() ? -1 : 1);

        Logger.debug(TAG, "now position = " + scrollPos);

        BannerScrollHelper.smoothScrollToPosition(this, layoutManager, scrollPos + 1);
    }

    /**
     * 开始轮播
     */
    public void startLoop() {
        // Auto-scroll does not start while the keyguard is locked or while a screen reader is
        // active.
        if (ScreenUtils.isKeyguardLocked()) {
            Logger.info(TAG, "startLoop fail, screen lock");
            return;
        }
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            return;
        }
        // getPageCount returns 1 for empty data, so empty and single-item banners never start the
        // timer.
        int pageCount = getPageCount();
        if (pageCount <= 1) {
            Logger.info(TAG, "startRoll fail, pageCount:" + pageCount);
            return;
        }
        Logger.info(TAG, "startRoll pageCount:" + pageCount);
        timer.start();
    }

    /**
     * 停止轮播
     */
    public void stopLoop() {
        timer.stop();
    }

    /**
     * 开启或关闭播放
     *
     * @param play true开启，false关闭
     */
    private void setPlayState(boolean play) {
        // Shared by the visibility and focus callbacks; a start still goes through every check in
        // startLoop.
        if (play) {
            this.startLoop();
        } else {
            this.stopLoop();
        }
    }

    @Override
    void bindPageViewHolder(BaseViewHolder holder, int realPos) {
        if (holder == null) {
            return;
        }
        final List<U> data = getData();
        if (CollectionUtils.isCollectionEmpty(data)) {
            Logger.error(TAG, "onBindViewHolder.getData() is null");
            return;
        }
        // Positions wrap onto the data: with 3 items, adapter position 7 binds item 1, and the
        // wrapped index, not realPos, is what the adapter receives.
        final int position = realPos % data.size();

        U itemData = CollectionUtils.getListItemOrDefault(data, position, null);
        // Null entries in the list are skipped, so the holder is not bound for that position.
        if (itemData == null) {
            Logger.warn(TAG,
                "onBindPageViewHolder(), data is null. position:" + realPos + ", indexId:"
                    + position);
            return;
        }
        adapter.bindViewHolder(holder, itemData, position);
    }

    @Override
    BaseViewHolder createPageViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Returns null when no BannerAdapter has been set.
        return (adapter != null) ? adapter.createChildViewHolder(parent, viewType) : null;
    }

    private static void disallowParentIntercept(@NonNull ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(true);
    }

    private static void allowParentIntercept(@NonNull ViewParent parent) {
        parent.requestDisallowInterceptTouchEvent(false);
    }

    /**
     * 水平滑动超过阈值且当前位于首页或末页时，禁止父布局截获事件并由本View处理
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        try {
            ViewParent viewParent = getParent();
            final float eventX = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    // Only the down position is stored here; each move is measured against it.
                    downX = eventX;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    float diffX = eventX - downX;
                    BannerLayoutManager viewPagerLayoutManager =
                        ClassCastUtils.cast(getLayoutManager(), BannerLayoutManager.class);
                    // Without a BannerLayoutManager the index falls back to 0, which counts as the
                    // first page.
                    int currentIndex = (viewPagerLayoutManager != null)
                        ? viewPagerLayoutManager.getCurrentPosition() : 0;
                    // Drags of 6 px or less count as taps. A larger drag on the first or last
                    // page keeps the parent from taking the gesture, and this view intercepts it.
                    if ((Math.abs(diffX) > 6) &&
                        (currentIndex == 0 || currentIndex == getPageCount() - 1)) {
                        Optional.ofNullable(viewParent).ifPresent(
                            BannerView::disallowParentIntercept);
                        return true;
                    }
                    break;
                }
                default:
                    break;
            }
            // Every event not taken above, including each new down, lets the parent intercept
            // again, so a disallow from an earlier gesture does not carry over.
            Optional.ofNullable(viewParent).ifPresent(BannerView::allowParentIntercept);
            return super.onInterceptTouchEvent(event);
        } catch (IllegalArgumentException ex) {
            // An IllegalArgumentException during handling is logged and the event is not
            // intercepted.
            Logger.error(TAG, "onInterceptTouchEvent found IllegalArgumentException. "
                + ex.getMessage());
            return false;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.info(TAG, "onAttachedToWindow startLoop");

        // currentPosition stays -1 until the base class's scroll listener records a page, which it
        // does only when a PageListener is set; after that, a reattached banner jumps back to that
        // page before the timer restarts.
        if (currentPosition != -1) {
            this.scrollToPosition(currentPosition);
        }
        this.startLoop();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.info(TAG, "onDetachedFromWindow stopLoop");
        this.stopLoop();
    }

    @Override
    protected void onDisplayHint(int hint) {
        super.onDisplayHint(hint);
        Logger.info(TAG, "onDisplayHint hint:" + hint);
        // Only View.VISIBLE starts the loop; any other hint stops it.
        this.setPlayState(hint == View.VISIBLE);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        Logger.info(TAG, "onWindowFocusChanged hasWindowFocus:" + hasWindowFocus);
        this.setPlayState(hasWindowFocus);
    }

    @Override
    void recyclePageViewHolder(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        // A page whose root view is itself an EmuiRecyclerView has that list's adapter removed
        // when it is recycled; any other root is left alone after a warning.
        EmuiRecyclerView safeRecyclerView =
            ClassCastUtils.cast(holder.getRootView(), EmuiRecyclerView.class);
        if (safeRecyclerView == null) {
            Logger.warn(TAG, "onPageViewRecycled(), SafeRecyclerView is null.");
            return;
        }
        safeRecyclerView.setAdapter(null);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger.info(TAG, "onSaveInstanceState");
        return super.onSaveInstanceState();
    }

}
