/*
 * Renders a block of big banner items as a single list row that holds a horizontally paging
 * carousel. setViewPool2 must run before binding: it records the row type and the child item type
 * that onBindViewHolder passes to the banners, and it caps the child view pool. On foldable or
 * square screens the row shows BannerView with half-width pages and a fixed animation. Elsewhere
 * it shows BannerViewNormal with full-width pages, a dot indicator and auto-scroll, and
 * createViewHolder builds each page and records it in pageViews. In that mode, page selection runs
 * updateAnimationForPage, which starts a back-and-forth MotionLayout animation on the selected
 * page and resets the others, keeping the direction in each MotionLayout's tag.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopBig;
import com.huawei.hiskytone.model.http.skytone.response.block.LoopBigItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.ListDataAdapter;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.loopview.BannerView;
import com.huawei.hiskytone.widget.loopview.BannerViewNormal;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图样式，可包含多张轮播图。
 */
public class LoopBigAdapter extends ListDataAdapter<Block, LoopBigItem, ComponentBehaviorList>
    implements BannerView.BannerAdapter<LoopBigItem>, BannerViewNormal.BannerNormalAdapter<LoopBigItem> {
    private static final String TAG = "LoopBigAdapter";

    /**
     * Upper bound on recycled child views kept for the child item type; setViewPool2 uses the
     * smaller of this and the item count.
     */
    private static final int MAX_POOL_VIEWS = 3;
    /**
     * Horizontal page padding in dp for full-width pages: 16 on normal screens and 24 when
     * DisplayHelper reports a large screen.
     */
    private static final int PADDING_DP_NARROW = 16;
    private static final int PADDING_DP_WIDE = 24;
    /**
     * Tag put on the MotionLayout of a page that is not selected; onTransitionCompleted matches
     * neither state for it, so no reverse run is scheduled.
     */
    private static final int INVALID_TAG_VALUE = -1;
    /**
     * Tag values that tell onTransitionCompleted which end the animation last ran toward: after
     * START it schedules toEnd, and after END it schedules toStart.
     */
    private static final int TRANSITION_STATE_START = 1;
    private static final int TRANSITION_STATE_END = 2;
    /**
     * Interval handed to startLoopWithInterval for auto-scrolling: 18000 ms, or 18 s per page.
     */
    private static final int AUTO_SCROLL_DELAY_MS = 18000;

    /**
     * Child view type derived from itemType in setViewPool2. It is passed to both banners and is
     * the key for the recycled-pool cap, and it stays 0 until setViewPool2 runs.
     */
    private int childItemType;

    /**
     * Row type given to setViewPool2 and forwarded to the banners on bind.
     */
    private int itemType;

    /**
     * Pages built by createViewHolder, each paired with its position. The list is cleared on every
     * onBindViewHolder, and updateAnimationForPage walks it to find the selected page.
     */
    private final List<Pair<Integer, View>> pageViews = new ArrayList<>();

    /**
     * The whole block is one row; its items are shown inside the carousel, not as separate rows.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_big_loop_page);
    }

    /**
     * Clears the adapters of both banners, since either one may have been bound, depending on the
     * screen type.
     */
    @Override
    public void onViewRecycled(BaseViewHolder holder) {
        if (holder == null) {
            return;
        }
        BannerView vBanner = holder.getView2(R.id.v_banner, BannerView.class);
        BannerViewNormal vpBanner = holder.getView2(R.id.vp_banner, BannerViewNormal.class);
        if (vpBanner != null) {
            vpBanner.clearAdapter();
        }
        if (vBanner != null) {
            vBanner.clearAdapter();
        }
    }

    /**
     * Creates a pool when none is given and caps recycled child views at min(item count, 3). For
     * example, 5 items give 3, 2 items give 2 and an empty list gives 0. This must run before
     * onBindViewHolder, because childItemType and itemType are set here.
     */
    @Override
    public SingleBlockAdapter<Block, List<LoopBigItem>, ComponentBehaviorList> setViewPool2(
        int type, RecyclerView.RecycledViewPool viewPool) {
        itemType = type;
        childItemType = getChildItemType(type);
        Logger2.info(TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);
        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        int size = CollectionUtils.sizeOfCollection(getTitle());
        viewPool.setMaxRecycledViews(childItemType, Math.min(size, MAX_POOL_VIEWS));
        return super.setViewPool2(type, viewPool);
    }

    /**
     * Returns null when the block is not a BlockLoopBig; otherwise returns its getItems2 list.
     */
    @Override
    protected List<LoopBigItem> resolveData(@NonNull Block data) {
        BlockLoopBig block = BundleParser.safeCast(data, BlockLoopBig.class);
        return block == null ? null
            : block.getItems2();
    }

    /**
     * Binds one carousel page through the same sizing and filling path that createViewHolder uses.
     */
    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, LoopBigItem blockItem, int itemPosition) {
        bindBannerItem(viewHolder, blockItem);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        // getTitle() yields this row's resolved item list. With no items, nothing is rebound and
        // both banners keep their previous state.
        List<LoopBigItem> itemList = getTitle();
        if (CollectionUtils.isCollectionEmpty(itemList)) {
            Logger2.warn(TAG, "onBindViewHolder itemList is null. position:" + position + " type:" + getItems());
            return;
        }
        BannerView vBanner = holder.getView2(R.id.v_banner, BannerView.class);
        BannerViewNormal vpBanner = holder.getView2(R.id.vp_banner, BannerViewNormal.class);
        EmuiDotsPageIndicator emuiDotsPageIndicator = holder.getView2(R.id.indicator_dot, EmuiDotsPageIndicator.class);
        if (vBanner == null || vpBanner == null || emuiDotsPageIndicator == null) {
            Logger2.warn(TAG, "onBindViewHolder view is null. position:" + position + " type:" + getItems());
            return;
        }
        // Old page references are dropped before rebinding; createViewHolder adds pages again as
        // they are built, so updateAnimationForPage works on pages created after this bind.
        pageViews.clear();
        // Foldable or square: BannerView uses the shared child pool and loops only with 2 or more
        // items, while the pager is stopped and hidden along with the dots. Otherwise the roles
        // swap: BannerView is stopped and hidden, and BannerViewNormal is shown.
        if (ScreenUtils.isFoldableOrSquare()) {
            if (getFillContents() != null) {
                vBanner.setRecycledViewPool(getFillContents());
            }
            vBanner.setBannerAdapter(this);
            vBanner.loadData(itemList, childItemType, itemType, CollectionUtils.sizeOfCollection(itemList) > 1);
            vBanner.requestLayout();
            ViewUtils2.setVisibilityValue(vBanner, View.VISIBLE);
            vpBanner.stopLoop();
            ViewUtils2.setVisibilityValue(vpBanner, View.GONE);
            ViewUtils2.setVisibilityValue(emuiDotsPageIndicator, View.GONE);
        } else {
            vBanner.stopLoop();
            ViewUtils2.setVisibilityValue(vBanner, View.GONE);
            vBanner.requestLayout();
            ViewUtils2.setVisibilityValue(vpBanner, View.VISIBLE);
            vpBanner.setMBannerAdapter(this);
            vpBanner.bindData(itemList, childItemType, itemType);
            // Looping is off only for exactly one item, because empty lists already returned. The
            // offscreen limit is the item count + 2; for example, 3 items give 5.
            vpBanner.setSupportLoop(CollectionUtils.sizeOfCollection(itemList) != 1);
            vpBanner.setOffscreenPageLimit(CollectionUtils.sizeOfCollection(itemList) + 2);
            // Only page selection is handled; it moves the MotionLayout animation to the newly
            // selected page.
            vpBanner.setOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    dispatchPageSelected(position);
                }
            });
            // A single item gets neither auto-scroll nor dots. Two or more items auto-scroll every
            // 18 s and drive the dot indicator.
            if (CollectionUtils.sizeOfCollection(itemList) == 1) {
                ViewUtils2.setVisibilityValue(emuiDotsPageIndicator, View.GONE);
            } else {
                vpBanner.startLoopWithInterval(AUTO_SCROLL_DELAY_MS);
                vpBanner.setIndicator(emuiDotsPageIndicator);
                emuiDotsPageIndicator.setViewPager(vpBanner);
                ViewUtils2.setVisibilityValue(emuiDotsPageIndicator, View.VISIBLE);
            }
        }
    }

    /**
     * Sizes and fills one banner page and returns its root view. It returns null when the holder,
     * the item or the root view is missing; createViewHolder adds the returned view to the pager
     * container.
     */
    private View bindBannerItem(BaseViewHolder holder, LoopBigItem blockItem) {
        if (holder == null) {
            Logger2.error(TAG, "onBindBannerViewHolder viewHolder is null");
            return null;
        }
        if (blockItem == null) {
            Logger2.error(TAG, "onBindBannerViewHolder BlockItem is null");
            return null;
        }
        View holderView = holder.getView2(R.id.ll_banner_big_item, View.class);
        if (holderView == null) {
            Logger2.error(TAG, "onBindBannerViewHolder holderView is null");
            return null;
        }
        ViewGroup.LayoutParams layoutParams = holderView.getLayoutParams();
        int padding;
        // On foldable or square screens each page is half of (screen width − (2 × side inset − 8
        // dp)), with 4 dp padding on each side. For example, width 1000 px, inset 24 px and 8 dp =
        // 8 px give 1000 − (48 − 8) = 960, so each page is 480 px. The inset is the big padding on
        // large screens and the screen margin otherwise.
        if (ScreenUtils.isFoldableOrSquare()) {
            int ippx = DisplayHelper.getInstance().isLargeScreen()
                ? DisplayHelper.getInstance().getBigPadding() : ScreenInfo.getInstance().getMargin();
            int itemWidth = ScreenUtils.getScreenWidth(true) - (2 * ippx
                - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp));
            layoutParams.width = itemWidth / 2;
            padding = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
            holderView.setPadding(padding, 0, padding, 0);
        } else {
            // Full-width pages get 24 dp side padding on large screens and 16 dp otherwise; the
            // existing top and bottom padding is kept.
            if (DisplayHelper.getInstance().isLargeScreen()) {
                padding = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), PADDING_DP_WIDE);
            } else {
                padding = BigScreenUtils.dpToPx(ApplicationContextHolder.getContext(), PADDING_DP_NARROW);
            }
            holderView.setPadding(padding, holderView.getPaddingTop(), padding, holderView.getPaddingBottom());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        holderView.setLayoutParams(layoutParams);
        ImageView ivContent = holder.getView2(R.id.iv_banner_big_item_bg, ImageView.class);
        if (ivContent != null) {
            GlideImageLoader2.loadBanner(blockItem.getBacIcon(), ivContent);
        }
        ImageView ivText = holder.getView2(R.id.iv_banner_big_item_text, ImageView.class);
        if (ivText != null) {
            GlideImageLoader2.loadBanner(blockItem.getTextIcon(), ivText);
        }
        // The content description goes on the background image, while the click behaviors go on
        // the text image.
        AccessibilityUtils.setContentDescriptionSafe(ivContent, blockItem.getAccessibilityTitle());
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        componentBehaviorList.setBehaviorList(blockItem.getBehaviors());
        componentBehaviorList.setBlockBehavior(blockItem.getBehavior());
        // Clicks on the text image run the item's single behavior and behavior list within the
        // current fragment.
        holder.setOnClickListener(R.id.iv_banner_big_item_text, getCurrentFragment(), componentBehaviorList);
        MotionLayout motionLayout = holder.getView2(R.id.ml_banner_big_item, MotionLayout.class);
        bindMotionLayout(motionLayout);
        return holderView;
    }

    /**
     * Foldable or square pages get the fixed middle transition. Otherwise the move transition is
     * set with a listener that reads the tag on each completion and runs the opposite direction
     * after 2000 ms, which repeats as long as the tag is START or END.
     */
    private void bindMotionLayout(MotionLayout motionLayout) {
        if (motionLayout == null) {
            return;
        }
        if (ScreenUtils.isFoldableOrSquare()) {
            // 折叠屏状态动画，固定为中间态，无切换动画
            motionLayout.setTransition(R.id.banner_big_transition_middle);
        } else {
            motionLayout.setTransition(R.id.banner_big_transition_move);
            // 动画结束后延时反向播放，往返循环
            motionLayout.setTransitionListener(new MotionLayout.TransitionListener() {
                @Override
                public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                }

                @Override
                public void onTransitionChange(MotionLayout motionLayout, int startId, int endId,
                    float progress) {
                }

                @Override
                public void onTransitionCompleted(MotionLayout mMotionLayout, int currentId) {
                    // A missing or non-Integer tag counts as INVALID_TAG_VALUE and falls to the
                    // default branch, which ends the cycle; updateAnimationForPage sets that value
                    // on pages that are not selected.
                    int state =
                        BoxingUtils.unboxIntOrDefault(BundleParser.safeCast(mMotionLayout.getTag(),
                            Integer.class), INVALID_TAG_VALUE);
                    switch (state) {
                        case TRANSITION_STATE_START:
                            mMotionLayout.postDelayed(() -> toEnd(mMotionLayout), 2000);
                            break;
                        case TRANSITION_STATE_END:
                            mMotionLayout.postDelayed(() -> toStart(mMotionLayout), 2000);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onTransitionTrigger(MotionLayout motionLayout, int triggerId,
                    boolean positive, float progress) {
                }
            });
        }
    }

    /**
     * The tag is set together with the transition so that the next completion reverses toward the
     * end.
     */
    private static void toStart(MotionLayout motionLayout) {
        motionLayout.transitionToStart();
        motionLayout.setTag(TRANSITION_STATE_START);
    }

    /**
     * The tag is set together with the transition so that the next completion reverses toward the
     * start.
     */
    private static void toEnd(MotionLayout motionLayout) {
        motionLayout.transitionToEnd();
        motionLayout.setTag(TRANSITION_STATE_END);
    }

    @Override
    public BaseViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent,
            R.layout.component_banner_big_item_layout);
    }

    /**
     * Builds one pager page: it inflates the layout, binds it, requests accessibility focus, adds
     * it to the container and records it in pageViews. Page 0 starts its animation as soon as it
     * is created, without waiting for a page-selected callback.
     */
    @Override
    public Object createViewHolder(ViewGroup container, LoopBigItem blockItem, int position) {
        BaseViewHolder baseViewHolder = BaseViewHolder.create(container,
            R.layout.component_banner_big_item_layout);
        View holderView = bindBannerItem(baseViewHolder, blockItem);
        AccessibilityUtils.requestViewFocus(holderView);
        container.addView(holderView);
        pageViews.add(new Pair<>(position, holderView));
        Logger2.debug(TAG, "pageInstantiateItem: index = " + position);
        if (position == 0) {
            updateAnimationForPage(0);
        }
        return holderView;
    }

    /**
     * One full-width row in the block layout.
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    /**
     * Does nothing on foldable or square screens, where pages keep the fixed middle transition.
     * The recorded page whose position equals the selected one has the move transition enabled and
     * run to the end with tag END, which the completion listener turns into the 2 s
     * back-and-forth. Every other recorded page is disabled, reset to progress 0 and tagged
     * INVALID so that its loop stops.
     */
    private void updateAnimationForPage(int combinePagePosition) {
        if (ScreenUtils.isFoldableOrSquare()) {
            return;
        }
        for (Pair<Integer, View> pair : pageViews) {
            View view = pair.second;
            if (view == null) {
                continue;
            }
            MotionLayout motionLayout = ViewUtils2.findViewOfType(view, R.id.ml_banner_big_item, MotionLayout.class);
            if (motionLayout == null) {
                continue;
            }
            int position = pair.first;
            if (position == combinePagePosition) {
                Logger2.debug(TAG, "startAnimation page =" + combinePagePosition);
                motionLayout.enableTransition(R.id.banner_big_transition_move, true);
                motionLayout.transitionToEnd();
                motionLayout.setTag(TRANSITION_STATE_END);
            } else {
                Logger2.debug(TAG, "stopAnimation page =" + combinePagePosition);
                motionLayout.enableTransition(R.id.banner_big_transition_move, false);
                motionLayout.setProgress(0);
                motionLayout.setTag(INVALID_TAG_VALUE);
            }
        }
    }

    /**
     * Called from the pager's onPageSelected with the selected position.
     */
    private void dispatchPageSelected(int position) {
        updateAnimationForPage(position);
    }
}
