/*
 * Builds the adapters of a block-based outer list and coordinates its touch scrolling with an
 * inner multi-column list. toBlockViews turns the bound items into vlayout delegate adapters in
 * three passes: blocks, then product grids, then search results. All of these adapters share one
 * recycled view pool and one lock. onStartNestedScroll records the inner list, and
 * onInterceptTouchEvent and scrollToTop then consult it. A scroll listener refreshes service
 * recommendation cards once scrolling settles. The fragment name, over-scroll layout and search
 * scroll helper are read inside toBlockViews, so they must be set before the adapters are built.
 */
package com.huawei.hiskytone.widget.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MotionEventCompat;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.widget.component.subadapter.ServiceRecommendCardAdapter;
import com.huawei.hiskytone.widget.component.subadapter.StickRecyclerAdapter;
import com.huawei.hiskytone.widget.productlist.ProductAdapterFactory;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentReportHelper;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hiskytone.widget.searchcountry.KeywordsResultFactory;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import com.huawei.skytone.widget.waterfall.MultiColumnListView;

import java.util.LinkedList;
import java.util.List;

/**
 * 瀑布流外层RecyclerView
 *
 */
@BindingMethods({
    // Maps binding attributes to methods by name. None of the four target methods is declared in
    // this class, so data binding resolves them on its superclasses.
    @BindingMethod(type = WaterComponetView.class, attribute = "android:setNoMoreDataView",
        method = "isNoMoreData"
    ),
    @BindingMethod(type = WaterComponetView.class, attribute = "android:setBlockData", method
        = "setData"),
    @BindingMethod(type = WaterComponetView.class, attribute = "android:onClickBlockAction",
        method = "setOnClickAction"
    ),
    @BindingMethod(type = WaterComponetView.class, attribute = "android:onScrollPositionChanged",
        method = "setOnScrollPositionChanged"
    )
})
public class WaterComponetView<T, U> extends BlockView<T, U> {

    private static final String LOG_TAG = "WaterComponetView";

    // Sentinel for "no tracked pointer"; an ACTION_MOVE looking up this id finds no index and is
    // not intercepted.
    private static final int INVALID_POINTER_ID2 = -1;

    // Stamped onto every parsed Block and handed to each waterfall adapter in toBlockViews, so it
    // must be set before data is bound.
    public String currentFragment;

    // Passed by reference to each waterfall adapter when it is created; assigning a new layout
    // later does not reach adapters that already exist.
    public EmuiOverScrollLayout scrollLayout;

    // Captured in onStartNestedScroll and null until the first nested scroll; while null, downward
    // drags are always intercepted.
    private MultiColumnListView childRecyclerView;

    // Given to every waterfall adapter built in toBlockViews.
    private ScrollHelper searchScrollerHelper;

    // 创建子适配器时共享的锁对象
    private final Object lock = new Object();

    // Rounded coordinates where the tracked pointer went down; ACTION_MOVE measures dx and dy from
    // these.
    private int downX;

    private int downY;

    // Id of the pointer being followed; ACTION_POINTER_DOWN replaces it with the newest pointer.
    private int activePointerId2 = INVALID_POINTER_ID2;

    // Written only by setScrollingTouchSlop and only logged during interception.
    private int touchSlop2;

    public WaterComponetView(Context context) {
        super(context);
        init();
    }

    public WaterComponetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WaterComponetView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    // On every scroll state change, walks all sub-adapters of the delegate adapter and acts on
    // each ServiceRecommendCardAdapter. When scrolling becomes idle it calls refreshItem with that
    // adapter's current card; in any other state it calls getMixItems.
    private void initScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                Logger2.info(LOG_TAG, "onScrollStateChanged newState: " + newState);
                // If the current adapter does not parse as a DelegateAdapter, the state change is
                // only logged.
                DelegateAdapter mDelegate = BundleParser.parse(getAdapter(),
                        DelegateAdapter.class);
                if (mDelegate != null) {
                    final int count = mDelegate.getAdaptersCount();
                    for (int i = 0; i < count; i++) {
                        ServiceRecommendCardAdapter serviceRecommendCardAdapter = BundleParser
                                .parse(mDelegate.findAdapterByIndex(i), ServiceRecommendCardAdapter.class);
                        if (serviceRecommendCardAdapter != null) {
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                serviceRecommendCardAdapter
                                        .refreshItem(serviceRecommendCardAdapter.getCard());
                            } else {
                                serviceRecommendCardAdapter.getMixItems();
                            }
                        }
                    }
                }
            }
        });
    }

    // Returns an adapter only for a non-null block of type 30004 whose bind succeeds, and null
    // otherwise; the caller skips nulls. It is static, so the fragment and layout arrive as
    // parameters.
    private static StickRecyclerAdapter createWaterfallAdapter(Block block,
                                                               String currentFragment,
                                                               EmuiOverScrollLayout scrollLayout) {
        if (block == null) {
            Logger2.error(LOG_TAG, "StickRecyclerAdapter, block is null!");
            return null;
        }

        // 30004: 瀑布流Block类型
        if (block.getType() != 30004) {
            Logger2.error(LOG_TAG, "StickRecyclerAdapter, block type is not waterfall!");
            return null;
        }

        try {
            Logger2.debug(LOG_TAG, "currentFragment :: " + currentFragment);
            StickRecyclerAdapter waterFallAdapter =
                    new StickRecyclerAdapter(currentFragment,scrollLayout);
            // bind can throw IllegalDataException; the exception is logged and turned into a null
            // result instead of aborting the whole list.
            waterFallAdapter.bind(block, Block.class);
            return waterFallAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(LOG_TAG, "getWaterFallAdapter got exception: " + e.getMessage());
            return null;
        }

    }

    // Called by all three constructors, so each instance registers exactly one scroll listener.
    private void init() {
        initScrollListener();
    }

    @Override
    public List<DelegateAdapter.Adapter> toBlockViews(List<T> blocks) {
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        // First pass: blocks. The loop uses break, not continue, so the first item that does not
        // parse as a Block ends this pass. A missing click action ends it before any adapter is
        // added.
        for (int parentPosition = 0; parentPosition < blocks.size(); parentPosition++) {
            final Block block = BundleParser.parse(blocks.get(parentPosition), Block.class);
            final ResultCallback10 onClickAction =
                    BundleParser.parse(getOnClickAction(), ResultCallback10.class);
            if (block == null || onClickAction == null) {
                break;
            }
            // Set before the factory call so the created adapters see the fragment.
            block.setCurrentFragment(currentFragment);
            // 将Block映射成对应的DelegateAdapter列表
            adapterList.addAll(ComponentAdapterFactory
                    .createAdapters(block, onClickAction, getOnBindDataAction(),
                            getRecycledViewPool(), lock, parentPosition, pageType));
            // The waterfall adapter is appended after that block's component adapters. For
            // example, a single waterfall block at index 0 yields [component adapters of block
            // 0..., waterfall adapter at position 0].
            StickRecyclerAdapter waterFallAdapter =
                    createWaterfallAdapter(block, currentFragment,scrollLayout);
            if (waterFallAdapter != null) {
                waterFallAdapter.setPosition(parentPosition);
                waterFallAdapter.setSearchScrollerHelper(searchScrollerHelper);
                adapterList.add(waterFallAdapter);
            }
            // Behaviour reports are attached with the same parent position that the adapters
            // received.
            ComponentReportHelper.attachBehaviorReports(parentPosition, block);
        }
        // Second pass: product grids. Their adapters come after every block adapter, and the loop
        // stops at the first item that is not a ProductGrid. An empty factory result is logged and
        // adds nothing.
        for (int parentPosition = 0; parentPosition < blocks.size(); parentPosition++) {
            ProductGrid productGrid = BundleParser.parse(blocks.get(parentPosition),
                    ProductGrid.class);
            final ResultCallback10 onClickAction =
                    BundleParser.parse(getOnClickAction(), ResultCallback10.class);
            if (productGrid == null || onClickAction == null) {
                break;
            }
            List<DelegateAdapter.Adapter> adapterList2 = ProductAdapterFactory
                    .createAdapters(productGrid, onClickAction, getRecycledViewPool());
            if (CollectionUtils.isCollectionEmpty(adapterList2)) {
                Logger2.error(LOG_TAG, "setData adapterList is null.");
            } else {
                Logger2.info(LOG_TAG, "adapterList size is " + adapterList2.size());
                adapterList.addAll(adapterList2);
            }
        }
        // Third pass: search results, appended last, with the same stop-at-first-mismatch rule.
        // onClickAction::call adapts the click callback to the type the keyword factory expects.
        for (int parentPosition = 0; parentPosition < blocks.size(); parentPosition++) {
            SearchResultData searchInfo =BundleParser.parse(blocks.get(parentPosition),
                    SearchResultData.class);
            final ResultCallback10 onClickAction =
                    BundleParser.parse(getOnClickAction(), ResultCallback10.class);
            if (searchInfo == null || onClickAction == null) {
                break;
            }
            List<DelegateAdapter.Adapter> adapterList2 = KeywordsResultFactory
                    .createAdapters(searchInfo, onClickAction::call, getRecycledViewPool());
            if (CollectionUtils.isCollectionEmpty(adapterList2)) {
                Logger2.error(LOG_TAG, "setData adapterList is null.");
            } else {
                Logger2.info(LOG_TAG, "adapterList size is " + adapterList2.size());
                adapterList.addAll(adapterList2);
            }
        }
        return adapterList;
    }

    @Override
    public boolean scrollToTop() {
        if (childRecyclerView != null) {
            childRecyclerView.scrollToTop();
        }
        // The inner list is reset even when the outer list is already at the top; false then means
        // the outer list did not move.
        if (!canScrollVertically(-1)) {
            return false;
        }

        smoothScrollToPosition(0);
        return true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(LOG_TAG, "onDetachedFromWindow");
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Uses the masked action so the pointer-index bits of pointer-down events do not affect
        // the switch.
        final int action = MotionEventCompat.getActionMasked(e);
        final int pointerIndex = MotionEventCompat.getActionIndex(e);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                activePointerId2 = MotionEventCompat.getPointerId(e, 0);
                // Adding 0.5 before the int cast rounds non-negative coordinates to the nearest
                // pixel, so 10.6 becomes 11.
                downX = (int) (e.getX() + 0.5f);
                downY = (int) (e.getY() + 0.5f);
                break;
            case MotionEventCompat.ACTION_POINTER_DOWN:
                // The newly pressed pointer becomes the tracked one, and its position becomes the
                // new baseline.
                activePointerId2 = MotionEventCompat.getPointerId(e, pointerIndex);
                downX = (int) (MotionEventCompat.getX(e, pointerIndex) + 0.5f);
                downY = (int) (MotionEventCompat.getY(e, pointerIndex) + 0.5f);
                break;
            case MotionEvent.ACTION_MOVE:
                final int activePointerIndex = MotionEventCompat.findPointerIndex(e,
                        activePointerId2);
                // The tracked pointer is not in this event, for example when its id is still the
                // sentinel, so the event is left to the children.
                if (activePointerIndex < 0) {
                    Logger2.warn(LOG_TAG,
                            "onInterceptTouchEvent index invalid.");
                    return false;
                }

                int x = (int) (MotionEventCompat.getX(e, activePointerIndex) + 0.5f);
                int y = (int) (MotionEventCompat.getY(e, activePointerIndex) + 0.5f);

                // 如果不是拖动状态
                if (getScrollState() != SCROLL_STATE_DRAGGING) {
                    final int dx = x - downX;
                    final int dy = y - downY;

                    // 对Layout进行判空
                    final LayoutManager layoutManager = getLayoutManager();
                    if (layoutManager == null) {
                        Logger2.warn(LOG_TAG,
                                "onInterceptTouchEvent layoutManager is null.");
                        return false;
                    }

                    Logger2.debug(LOG_TAG,
                            "dy： " + dy + "dx: " + dx + ";mTouchSlop" + touchSlop2);

                    // Moves that are horizontal, or equal on both axes including no movement, are
                    // never intercepted, so the children receive them.
                    if (Math.abs(dx) < Math.abs(dy)) {
                        boolean scrollUp;
                        // 如果上下滑动
                        if (dy < 0) {
                            scrollUp = canScrollVertically(1);
                        } else {
                            // 手指下滑时，内部列表已到顶部才拦截事件
                            if (childRecyclerView == null) {
                                Logger2.debug(LOG_TAG,
                                        "mChildRecyclerView is null!");
                                return true;
                            }
                            // Intercept a downward drag only when the inner list is already at its
                            // top. For example, with dy=+30, dx=5 and the inner list scrolled
                            // down, canScrollVertically(-1) is true, so the result is false and
                            // the inner list scrolls first.
                            scrollUp = !childRecyclerView.canScrollVertically(-1);
                        }
                        Logger2.debug(LOG_TAG, "MOVE： " + scrollUp);
                        return scrollUp;
                    } else {
                        return false;
                    }
                }
            // Down events, pointer-down events and moves during dragging reach super, so
            // RecyclerView keeps its own touch state current.
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Each nested scroll start overwrites the inner list reference with the parsed target,
        // before super handles the nested scroll.
        childRecyclerView = BundleParser.parse(target, MultiColumnListView.class);
        return super.onStartNestedScroll(child, target, axes);
    }

    public void setCurrentFragment(String fragment) {
        currentFragment = fragment;
    }

    public void setScrollLayout(EmuiOverScrollLayout emuiScrollLayout) {
        this.scrollLayout = emuiScrollLayout;
    }

    @Override
    public void setScrollingTouchSlop(int slopConstant) {
        super.setScrollingTouchSlop(slopConstant);
        ViewConfiguration vc =
                ViewConfiguration.get(ApplicationContextHolder.getContext());
        if (vc == null) {
            Logger2.warn(LOG_TAG, "setScrollingTouchSlop vc is null.");
            return;
        }
        switch (slopConstant) {
            case TOUCH_SLOP_DEFAULT:
                touchSlop2 = vc.getScaledTouchSlop();
                break;
            case TOUCH_SLOP_PAGING:
                touchSlop2 = androidx.core.view.ViewConfigurationCompat.getScaledPagingTouchSlop(vc);
                break;
            default:
                break;
        }
    }

    // Must be set before toBlockViews runs for the waterfall adapters to receive it.
    public void setSearchScrollerHelper(ScrollHelper scrollHelper) {
        searchScrollerHelper = scrollHelper;
    }
}
