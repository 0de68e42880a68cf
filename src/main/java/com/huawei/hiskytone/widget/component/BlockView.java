/*
 * Hosts a scrolling list of modular blocks on a vlayout VirtualLayoutManager driven by a single
 * DelegateAdapter, which every constructor sets up. Subclasses turn data items into sub-adapters
 * through toBlockViews. Set-style calls clear the adapter and rebuild it as recorded head views,
 * then blocks, then (once foot settings exist) recorded foot views and a flagged adapter.
 * Add-style calls append blocks or insert a header or footer in place. Each adapter change is
 * passed through safeNotifyAdapterChanged as a callback receiving the DelegateAdapter, and click
 * and bind-position callbacks are kept in fields and pushed into existing SingleBlockAdapter
 * children.
 */
package com.huawei.hiskytone.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.ViewConfigurationCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 基于 vLayout 的模块化容器
 */
public abstract class BlockView<T, U> extends EmuiRecyclerView {

    private static final String TAG = "BlockView";

    /**
     * Value of activePointerId before any down event; a move then finds no pointer index and
     * interception is declined.
     */
    private static final int INVALID_POINTER_ID = -1;
    /**
     * Recorded header adapters that every full rebuild re-inserts; null until the first header is
     * added.
     */
    private HeadViews headViews;
    /**
     * Footer entries, footer count and empty-view flags; while this is null, a rebuild adds
     * neither footers nor the flagged adapter.
     */
    private FootViews footViews;
    /**
     * Rounded coordinates where the active pointer went down, used as the origin for move deltas
     * in onInterceptTouchEvent.
     */
    private int lastDownX;
    private int lastDownY;
    private int activePointerId = INVALID_POINTER_ID;
    /**
     * Distance in pixels a move must exceed before interception starts; stays 0 if no
     * ViewConfiguration is returned, and setScrollingTouchSlop can change it later.
     */
    private int touchSlop;

    // 各个block的点击事件
    private ResultCallback10<U> onClickAction;

    /**
     * Created by setOnScrollPositionChanged and reached only through the bind callback installed
     * there.
     */
    private ScrollPositionTracker scrollPositionTracker;

    // 各个block绑定数据时的回调
    private ResultCallback10<Integer> onBindDataAction;

    // 页面类型，默认0
    protected int pageType = 0;

    /**
     * Every constructor calls init after super, so the layout manager, view pool and
     * DelegateAdapter exist before any public method runs.
     */
    public BlockView(Context context) {
        super(context);

        init(context);
    }

    public BlockView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BlockView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // The configuration is read from the application context rather than the constructor's
        // context.
        ViewConfiguration vc = ViewConfiguration.get(ApplicationContextHolder.getContext());
        if (vc != null) {
            touchSlop = vc.getScaledTouchSlop();
        }

        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(context);
        setLayoutManager(virtualLayoutManager);

        setRecycledViewPool(new RecycledViewPool());

        setAdapter(new DelegateAdapter(virtualLayoutManager, true));
    }

    /**
     * Appends without clearing, so existing header, block and footer adapters stay in place; a
     * null or empty list changes nothing.
     */
    private void addBlocksToAdapter(List<T> dataList, DelegateAdapter adapter) {
        if (!CollectionUtils.isCollectionEmpty(dataList)) {
            Logger2.info(TAG, "addData blocks:" + dataList.size());
            List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();

            delegateAdapters.addAll(toBlockViews(dataList));
            adapter.addAdapters(delegateAdapters);
        }
    }

    private void addHeadViewToAdapter(View headView, DelegateAdapter adapter) {
        Logger2.info(TAG, "addHeadView success.");

        DelegateAdapter.Adapter da = DelegateAdapter.simpleAdapter(headView);

        if (headViews == null) {
            headViews = new HeadViews();
        }
        // The entry is recorded at index 0 and also inserted at 0. Because applyHeadViews
        // re-inserts entries at 0 in list order, headers A then B appear as B, A both now and
        // after a rebuild.
        headViews.addHeadViewEntry(0, da);

        adapter.addAdapter(0, da);
    }

    private void setDataToAdapter(List<T> dataList, ResultCallback10<DelegateAdapter> newDataAction, DelegateAdapter adapter) {
        // Clearing drops every sub-adapter, headers and footers included. They return only from
        // the records in headViews and footViews, so the order below (heads, blocks, feet) fixes
        // the final layout.
        adapter.clear();
        if (headViews != null) {
            headViews.applyHeadViews(adapter);
        }
        if (!CollectionUtils.isCollectionEmpty(dataList)) {
            Logger2.info(TAG, "setData end blocks:" + dataList.size());
            List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();

            delegateAdapters.addAll(toBlockViews(dataList));
            adapter.addAdapters(delegateAdapters);
        }
        if (null != footViews) {
            footViews.applyFootViews(adapter);
        }
        // The completion callback runs after the full rebuild, so it sees the finished adapter and
        // can append more adapters at the end.
        if (newDataAction != null) {
            newDataAction.call(adapter);
        }
    }

    /**
     * 将数据转换为 vlayout 子模块<br>
     *
     * @param dataList 数据域
     * @return 子模块集合
     */
    public abstract List<DelegateAdapter.Adapter> toBlockViews(List<T> dataList);

    /**
     * 向已有数据中追加数据块
     */
    public void addBlocks(List<T> dataList) {
        // Unlike addBlocksWithClickAction, this leaves onClickAction unchanged.
        safeNotifyAdapterChanged(DelegateAdapter.class, getAdapter -> {
            addBlocksToAdapter(dataList, getAdapter);
        }
        );
    }

    public void addBlocksWithClickAction(List<T> dataList, ResultCallback10<U> action) {
        safeNotifyAdapterChanged(DelegateAdapter.class, new ResultCallback10<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter getAdapter) {
                if (!CollectionUtils.isCollectionEmpty(dataList)) {
                    Logger2.info(TAG, "addData blocks:" + dataList.size());
                    List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();

                    // The action is stored only for a non-empty list and before toBlockViews runs,
                    // so getOnClickAction already returns it during conversion; an empty list
                    // keeps the previous action.
                    onClickAction = action;
                    delegateAdapters.addAll(toBlockViews(dataList));
                    getAdapter.addAdapters(delegateAdapters);
                }
            }
        }
        );
    }

    /**
     * 添加到脚部
     * @param footView 视图
     */
    public void addFootView2(final View footView) {
        if (footView == null) {
            Logger2.error(TAG, "addFootView fail, view is null.");
            return;
        }
        safeNotifyAdapterChanged(DelegateAdapter.class, new ResultCallback10<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter getAdapter) {
                Logger2.info(TAG, "addHeadView success.");

                DelegateAdapter.Adapter da = DelegateAdapter.simpleAdapter(footView);
                if (footViews == null) {
                    footViews = new FootViews();
                }
                Logger2.debug(TAG, "call() : footCount = " + footViews.getFootCount());
                // getAdaptersCount counts sub-adapters, not items, so the index is a slot position
                // among adapters.
                int itemCount = getAdapter.getAdaptersCount();
                int footCount = footViews.getFootCount();
                footViews.setFootCount(footCount + 1);
                // The footer goes after all current adapter slots plus the footers already recorded.
                // For example, with 12 slots and 2 earlier footers, the index is 14. footCount is read
                // before being incremented so that the first footer lands at itemCount.
                int index = itemCount + footCount;
                footViews.addFootViewEntry(index, da);
                getAdapter.addAdapter(index, da);
            }
        });
    }

    /**
     * 添加头部
     * @param headView 头部视图
     */
    public void addHeadView(final View headView) {
        if (headView == null) {
            Logger2.error(TAG, "addHeadView fail, view is null.");
            return;
        }
        safeNotifyAdapterChanged(DelegateAdapter.class, getAdapter -> {
            addHeadViewToAdapter(headView, getAdapter);
        }
        );
    }

    /**
     * 只记录头部视图，不添加到adapter，也不通知刷新；
     * 下次设置数据时会被添加。
     * @param headView 头部视图
     */
    public void addHeadViewDirect(final View headView) {
        if (headView == null) {
            Logger2.error(TAG, "addHeadView fail, view is null.");
            return;
        }

        Logger2.info(TAG, "addHeadView success.");
        // Nothing is inserted now; the header appears at the next setData, setDataInternal,
        // clearData or setBlocks, since those apply headViews.
        DelegateAdapter.Adapter da = DelegateAdapter.simpleAdapter(headView);
        if (headViews == null) {
            headViews = new HeadViews();
        }
        headViews.addHeadViewEntry(0, da);
    }

    public void clearData() {
        // A null list clears the blocks while the recorded headers and footer adapters are
        // rebuilt.
        setData(null);
    }

    /**
     * 显式地enable/disable添加EmptyView
     * 国内版本上不生效
     * @param enabled 是否需要添加emptyView
     */
    public void setEmptyFootEnabled(boolean enabled) {
        // In the China build the call returns here and footViews is left as it was.
        if (VSimContext.getInstance().isChina()) {
            return;
        }
        // emptyEnabled becomes true only when this call creates the holder; a holder first created
        // by addFootView2 keeps it false.
        if (footViews == null) {
            footViews = new FootViews();
            footViews.setEmptyEnabled(true);
        }
        // The flag is read by applyFootViews, so it takes effect at the next rebuild rather than
        // on the current adapter.
        footViews.setAddEmpty(enabled);
    }

    /**
     * 为当前VlayoutView设置数据
     */
    public void setBlocks(List<T> dataList, ResultCallback10<U> action) {
        safeNotifyAdapterChanged(DelegateAdapter.class, new ResultCallback10<DelegateAdapter>() {
            @Override
            public void call(DelegateAdapter getAdapter) {
                // Follows the same clear-and-rebuild order as setDataToAdapter, but stores the
                // click action before conversion and runs no completion callback.
                getAdapter.clear();
                if (headViews != null) {
                    headViews.applyHeadViews(getAdapter);
                }
                if (!CollectionUtils.isCollectionEmpty(dataList)) {
                    Logger2.info(TAG, "setData blocks:" + dataList.size());
                    List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();

                    onClickAction = action;
                    delegateAdapters.addAll(toBlockViews(dataList));
                    getAdapter.addAdapters(delegateAdapters);
                }
                if (null != footViews) {
                    footViews.applyFootViews(getAdapter);
                }
            }
        }
        );
    }

    /**
     * 重新设置adapter中的头部、数据块和脚部，完成后回调newDataAction
     */
    public void setDataInternal(List<T> dataList, ResultCallback10<DelegateAdapter> newDataAction) {
        Logger2.info(TAG,
                "setData start blocks:" + CollectionUtils.sizeOfCollection(dataList));
        safeNotifyAdapterChanged(DelegateAdapter.class, getAdapter -> {
            setDataToAdapter(dataList, newDataAction, getAdapter);
        }
        );
    }

    public boolean scrollToTop() {
        // A direction of -1 asks whether the list can still move up; at the top this returns false
        // without scrolling.
        if (!canScrollVertically(-1)) {
            return false;
        }
        smoothScrollToPosition(0);

        return true;
    }

    public ResultCallback10<U> getOnClickAction() {
        return onClickAction;
    }

    /**
     * Null until setOnScrollPositionChanged installs the position callback.
     */
    public ResultCallback10<Integer> getOnBindDataAction() {
        return onBindDataAction;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // The masked action strips pointer-index bits, so the pointer-down case matches for any
        // finger.
        int action = MotionEventCompat.getActionMasked(e);
        int index = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture makes the first pointer the tracked one; super still decides
                // interception for the down itself.
                activePointerId = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, e.g. 10.6 becomes 11.
                lastDownX = (int) (e.getX() + 0.5F);
                lastDownY = (int) (e.getY() + 0.5F);
                return super.onInterceptTouchEvent(e);
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // A finger joining the gesture becomes the tracked pointer, so later moves are
                // measured from where it landed.
                activePointerId = MotionEventCompat.getPointerId(e, index);
                lastDownX = (int) (MotionEventCompat.getX(e, index) + 0.5F);
                lastDownY = (int) (MotionEventCompat.getY(e, index) + 0.5F);
                return super.onInterceptTouchEvent(e);
            case MotionEvent.ACTION_MOVE:
                // The tracked pointer may have lifted; in that case no index is found and this
                // move is not intercepted.
                int pointerIndex = MotionEventCompat.findPointerIndex(e, activePointerId);
                if (pointerIndex < 0) {
                    Logger2.warn(TAG, "onInterceptTouchEvent index invalid.");
                    return false;
                }
                int x = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5F);
                int y = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5F);
                // The slop check runs only before a drag starts; once dragging, super handles
                // every move.
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    int dx = x - lastDownX;
                    int dy = y - lastDownY;
                    RecyclerView.LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager == null) {
                        Logger2.warn(TAG, "onInterceptTouchEvent layoutManager is null.");
                        return false;
                    }
                    boolean canScrollHorizontally = layoutManager.canScrollHorizontally();
                    boolean canScrollVertically = layoutManager.canScrollVertically();
                    boolean startScroll = false;
                    // Example with touchSlop 8 and only horizontal scrolling: dx 10, dy 3 starts a
                    // scroll; dx 10, dy 20 does not, because 10 < 20 and vertical scrolling is
                    // off, so a mostly vertical gesture stays with the child. When both axes
                    // scroll, passing the slop on either axis suffices.
                    if (canScrollHorizontally && Math.abs(dx) > touchSlop && (Math.abs(dx) >= Math
                            .abs(dy) || canScrollVertically)) {
                        startScroll = true;
                    }
                    if (canScrollVertically && Math.abs(dy) > touchSlop && (Math.abs(dy) >= Math
                            .abs(dx) || canScrollHorizontally)) {
                        startScroll = true;
                    }
                    // Because of short-circuit evaluation, super is consulted only when
                    // startScroll is true; a move under the slop never reaches it.
                    return startScroll && super.onInterceptTouchEvent(e);
                }
                return super.onInterceptTouchEvent(e);
            default:
                return super.onInterceptTouchEvent(e);
        }
    }

    public void setData(final List<T> dataList) {
        Logger2.info(TAG,
                "setData start blocks:" + CollectionUtils.sizeOfCollection(dataList));
        setDataInternal(dataList, null);
    }

    private void setClickAction(ResultCallback10<U> action) {
        Logger2.debug(TAG, "setOnClickAction action:" + action);
        onClickAction = action;
    }

    /**
     *
     * 为当前VlayoutView设置block中事件的监听
     *
     */
    public void setOnClickAction(final ResultCallback10<U> action) {
        // The field is updated even for null, but a null action returns before the loop, so
        // existing blocks keep their earlier callback.
        setClickAction(action);
        if (action == null) {
            return;
        }
        DelegateAdapter getAdapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (getAdapter == null) {
            return;
        }
        int blockCount = getAdapter.getAdaptersCount();
        // Every sub-adapter is visited; only children that the cast yields as SingleBlockAdapter
        // get the callback, so header and footer wrappers are passed over.
        for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
            SingleBlockAdapter block = ClassCastUtils.cast(getAdapter.findAdapterByIndex(blockIndex),
                    SingleBlockAdapter.class);
            if (block != null) {
                block.setValueCallback(action);
            }
        }
    }

    public void setOnScrollPositionChanged(OnScrollPositionListener listener) {
        // Each call replaces the tracker and the bind callback. Blocks added afterwards are not
        // updated by this method; they can obtain the callback through getOnBindDataAction.
        scrollPositionTracker = new ScrollPositionTracker(listener);
        onBindDataAction = new ResultCallback10<Integer>() {
            @Override
            public void call(Integer dataPosition) {
                scrollPositionTracker.setPosition(dataPosition);
            }
        };
        // When the adapter is not a DelegateAdapter, the tracker and callback are still set; only
        // the push into existing blocks is skipped.
        DelegateAdapter getAdapter = ClassCastUtils.cast(getAdapter(), DelegateAdapter.class);
        if (getAdapter == null) {
            return;
        }
        int blockCount = getAdapter.getAdaptersCount();
        for (int blockIndex = 0; blockIndex < blockCount; blockIndex++) {
            SingleBlockAdapter block = ClassCastUtils.cast(getAdapter.findAdapterByIndex(blockIndex),
                    SingleBlockAdapter.class);
            if (block != null) {
                block.setPositionCallback(onBindDataAction);
            }
        }
    }
    
    public void setPageType(int type) {
        pageType = type;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc = ViewConfiguration.get(ApplicationContextHolder.getContext());
        if (vc == null) {
            Logger2.warn(TAG, "setScrollingTouchSlop vc is null.");
            return;
        }
        // Constants other than the two handled here leave touchSlop unchanged, though super has
        // already applied them.
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps header adapters paired with their insertion index so a cleared adapter can be refilled
     * in the same order.
     */
    private static class HeadViews {
        private final List<Pair<Integer, DelegateAdapter.Adapter>> headViewList = new ArrayList<>();

        void applyHeadViews(DelegateAdapter adapter) {
            Logger2.info(TAG, "addHeadView count:" + headViewList.size());
            for (Pair<Integer, DelegateAdapter.Adapter> headView : headViewList) {
                if (headView == null) {
                    continue;
                }
                Integer position = headView.first;
                DelegateAdapter.Adapter delegateAdapter = headView.second;
                if (position == null || delegateAdapter == null) {
                    continue;
                }
                // Inserting at the stored index, which is always 0 from the callers, puts later
                // entries above earlier ones.
                adapter.addAdapter(position, delegateAdapter);
            }
        }

        void addHeadViewEntry(int index, DelegateAdapter.Adapter da) {
            headViewList.add(new Pair<>(index, da));
        }
    }

    /**
     * Keeps footer adapters, the count of footers added through addFootView2, and the two flags
     * for the trailing adapter built by ComponentAdapterFactory.
     */
    private static class FootViews {
        private final List<Pair<Integer, DelegateAdapter.Adapter>> footViewList = new ArrayList<>();
        private boolean addEmpty;
        private boolean emptyEnabled;
        /**
         * Incremented once per footer in addFootView2 and never reset by a rebuild, so it keeps
         * counting all footers ever added.
         */
        private int footCount = 0;

        void applyFootViews(DelegateAdapter adapter) {
            Logger2.debug(TAG, "addFootView() : footCount = " + footCount);
            // Only entries with a non-null position and adapter are re-added, after the head views
            // and blocks, in the order they were first added.
            for (Pair<Integer, DelegateAdapter.Adapter> headView : footViewList) {
                if (headView == null) {
                    continue;
                }
                Integer position = headView.first;
                DelegateAdapter.Adapter delegateAdapter = headView.second;
                if (position == null || delegateAdapter == null) {
                    continue;
                }
                // Each footer is appended at the current end; the index stored with the entry is
                // not used here.
                adapter.addAdapter(adapter.getAdaptersCount(), delegateAdapter);
            }
            Logger2.debug(TAG, "addFootView isAddEmpty is :" + addEmpty);
            // This flagged adapter is added on every rebuild once FootViews exists, even with no
            // footers and both flags false; the factory receives both flags.
            adapter.addAdapter(adapter.getItemCount() + footCount, ComponentAdapterFactory
                .createFlaggedAdapter(addEmpty, emptyEnabled));
        }

        void addFootViewEntry(int index, DelegateAdapter.Adapter da) {
            footViewList.add(new Pair<>(index, da));
        }

        int getFootCount() {
            return footCount;
        }

        void setFootCount(int count) {
            this.footCount = count;
        }

        public void setEmptyEnabled(boolean enable) {
            this.emptyEnabled = enable;
        }

        void setAddEmpty(boolean addEmpty) {
            this.addEmpty = addEmpty;
        }
    }

    /**
     * 追踪Scroll的position的类
     *
     */
    private class ScrollPositionTracker {
        /**
         * Receives each new bind position together with the previous one.
         */
        private final OnScrollPositionListener listener;
        /**
         * Previous reported position; it starts at 0, so the first report passes 0 as the last
         * position.
         */
        private int position;

        ScrollPositionTracker(OnScrollPositionListener positionListener) {
            this.listener = positionListener;
        }

        private void setPosition(int position) {
            // The listener is called before the field is updated, so it gets both values; binding
            // positions 3 then 5 reports (3, 0) and then (5, 3).
            listener.onPositionChanged(position, this.position);
            this.position = position;
        }
    }

    /**
     * 滑动的position变化的监听
     */
    public interface OnScrollPositionListener {
        /**
         * position change
         * @param position current position
         * @param lastPostion last position
         */
        void onPositionChanged(int position, int lastPostion);
    }
}
