/*
 * Shows a list of LoopAdItem ads as one carousel row, which is why getItemCount is fixed at one.
 * On foldable or square screens the BannerView is filled and shown while the BannerViewNormal is
 * stopped and hidden. On other screens the reverse happens, and the carousel loops with a dots
 * indicator when there is more than one ad. The adapter acts as banner adapter for both views:
 * bindViewHolder fills reused child holders, and createViewHolder builds pages itself.
 * setViewPool2 records the view types that onBindViewHolder later hands to the banners.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.LoopAdItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.ListDataAdapter;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.loopview.BannerView;
import com.huawei.hiskytone.widget.loopview.BannerViewNormal;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;

import java.util.List;

public class LoopAdsAdapter extends ListDataAdapter<Block, LoopAdItem, ComponentBehaviorList>
        implements BannerViewNormal.BannerNormalAdapter<LoopAdItem>, BannerView.BannerAdapter<LoopAdItem> {

    private static final String LOG_TAG = "LoopAdsAdapter";
    /**
     * Set only in setViewPool2 and passed to the banners as their child view type; it stays 0
     * until that call.
     */
    private int childItemType;
    /**
     * Row view type recorded by setViewPool2; it is passed to the banners and appears in log
     * messages.
     */
    private int viewType;

    public static final int DEFAULT_VIEW_TYPE = 1;
    /**
     * Upper bound on how many recycled child holders the pool keeps for this ad row.
     */
    private static final int CHILD_POOL_LIMIT = 3;

    @Override
    protected List<LoopAdItem> resolveData(@NonNull Block block) {
        return block.getLoopAds();
    }

    /**
     * Binds one ad into a reused child holder: sizes it, loads its image and accessibility text,
     * and wires its click behaviours. A null holder, null ad or missing item view returns early
     * and leaves the holder as it was.
     */
    @Override
    public void bindViewHolder(BaseViewHolder viewHolder, LoopAdItem loopAdItem, int position) {
        if (viewHolder == null) {
            Logger2.error(LOG_TAG, "onBindChildViewHolder viewHolder is null");
            return;
        }

        if (loopAdItem == null) {
            Logger2.error(LOG_TAG, "onBindChildViewHolder blockItem is null");
            return;
        }

        View adsItem = viewHolder.getView2(R.id.banner_ads_item, View.class);
        if (adsItem == null) {
            Logger2.error(LOG_TAG, "onBindChildViewHolder adsItem is null");
            return;
        }

        // Item width is (screenWidth - (2 * dialog + margins)) / 2. For example, (1080 - (2 * 48 +
        // 16)) / 2 = 484 px. dialog comes from DisplayHelper when its i() flag is set, otherwise
        // from ScreenInfo.
        final int screenWidth = ScreenUtils.getScreenWidth(true);

        // The existing layout params are edited in place and then set back, so the new width
        // triggers a relayout.
        ViewGroup.LayoutParams layoutParams = adsItem.getLayoutParams();
        int screenDialog = ScreenInfo.getInstance().getMargin();
        int returnDialog = DisplayHelper.getInstance().getPadding();
        int dialog = DisplayHelper.getInstance().isLargeScreen() ? returnDialog : screenDialog;
        int margins = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
        layoutParams.width = (screenWidth - (dialog * 2 + margins)) / 2;
        adsItem.setLayoutParams(layoutParams);

        RoundCornerImageView imageViewSquare = viewHolder.getView2(R.id.iv_banner_ads_item_image, RoundCornerImageView.class);
        if (imageViewSquare != null) {
            GlideImageLoader2.loadBanner(loopAdItem.getIcon(), imageViewSquare);
        }
        AccessibilityUtils.setContentDescriptionSafe(imageViewSquare, loopAdItem.getAccessibilityTitle());

        // Clicks on the image run the ad's behaviour list together with its single block
        // behaviour.
        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(loopAdItem.getBehaviors());
        behavior.setBlockBehavior(loopAdItem.getBehavior());
        viewHolder.setOnClickListener(R.id.iv_banner_ads_item_image, getCurrentFragment(), behavior);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            return;
        }

        // An empty or missing ad list returns without changing the visibility of either banner.
        List<LoopAdItem> loopAdItemList = getTitle();
        if (CollectionUtils.isCollectionEmpty(loopAdItemList)) {
            Logger2.warn(LOG_TAG, "onBindViewHolder loopAdItemList is null. position:" + position
                    + " type:" + viewType);
            return;
        }

        BannerViewNormal bannerView = viewHolder.getView2(R.id.vp_banner, BannerViewNormal.class);
        EmuiDotsPageIndicator dotsPageIndicator = viewHolder.getView2(R.id.indicator_dot, EmuiDotsPageIndicator.class);
        BannerView bannerViewSquare = viewHolder.getView2(R.id.v_banner, BannerView.class);
        // Both banner views must exist, because each branch shows one banner and stops and hides
        // the other.
        if (bannerViewSquare == null || bannerView == null) {
            Logger2.warn(LOG_TAG, "onCreateViewHolder bannerViewSquare is null.");
            return;
        }

        // Square and foldable screens use the BannerView without dots. The BannerViewNormal is
        // stopped before it is hidden, so its loop does not keep running while it is out of sight.
        if (ScreenUtils.isFoldableOrSquare()) {
            // A recycled pool from getFillContents() is handed to the square banner, when one is
            // present, before its data is set.
            if (getFillContents() != null) {
                bannerViewSquare.setRecycledViewPool(getFillContents());
            }
            bannerViewSquare.setBannerAdapter(this);
            bannerViewSquare.setPageData(loopAdItemList, childItemType, viewType);
            bannerViewSquare.requestLayout();
            ViewUtils2.setVisibilityValue(bannerViewSquare, View.VISIBLE);
            bannerView.stopLoop();
            ViewUtils2.setVisibilityValue(bannerView, View.GONE);
            ViewUtils2.setVisibilityValue(dotsPageIndicator, View.GONE);
        } else {
            // On other screens the square banner is stopped and hidden first, and only then does
            // the normal banner receive this adapter and the data.
            bannerViewSquare.stopLoop();
            ViewUtils2.setVisibilityValue(bannerViewSquare, View.GONE);
            ViewUtils2.setVisibilityValue(bannerView, View.VISIBLE);
            bannerView.setMBannerAdapter(this);
            bannerView.bindData(loopAdItemList, childItemType, viewType);
            // Looping is enabled for any count other than one, since an empty list already
            // returned above. For example, three ads loop with dots, while a single ad stays
            // still, hides the indicator and returns before startLoop.
            bannerView.setSupportLoop(CollectionUtils.sizeOfCollection(loopAdItemList) != 1);
            if (CollectionUtils.sizeOfCollection(loopAdItemList) == 1) {
                ViewUtils2.setVisibilityValue(dotsPageIndicator, View.GONE);
                return;
            }
            // The loop starts before the indicator is checked, so a missing indicator view still
            // leaves a running carousel, just without dots.
            bannerView.startLoop();
            bannerView.setIndicator(dotsPageIndicator);
            if (dotsPageIndicator == null) {
                Logger2.warn(LOG_TAG, "onBindViewHolder PageIndicatorView is null. position:" + position
                        + " type:" + viewType);
                return;
            }
            dotsPageIndicator.setViewPager(bannerView);
            ViewUtils2.setVisibilityValue(dotsPageIndicator, View.VISIBLE);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_ads_loop_page);
    }

    /**
     * Clears the banner adapters when the row is recycled. When the square BannerView is present
     * it is cleared and the method returns, so BannerViewNormal.clearAdapter runs only when the
     * square view is absent.
     */
    @Override
    public void onViewRecycled(BaseViewHolder bannerHolder) {
        if (null == bannerHolder) {
            return;
        }
        BannerView bannerViewSquare = bannerHolder.getView2(R.id.v_banner, BannerView.class);
        BannerViewNormal bannerView = bannerHolder.getView2(R.id.vp_banner, BannerViewNormal.class);

        if (bannerViewSquare != null) {
            Logger2.warn(LOG_TAG, "onViewRecycled is null. type:" + getItemViewType(0));
            bannerViewSquare.clearAdapter();
            return;
        }

        if (bannerView != null) {
            bannerView.clearAdapter();
        }
    }

    /**
     * The whole list lives inside one carousel, so the outer adapter always reports exactly one
     * row.
     */
    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    /**
     * Records the row view type and its derived child type for later binds. It then limits the
     * pool for that child type to the ad count, capped at three: five ads give min(5, 3) = 3, two
     * ads give 2, and no ads give 0. A null pool is replaced with a new one before it is handed to
     * the superclass.
     */
    @Override
    public SingleBlockAdapter<Block, List<LoopAdItem>, ComponentBehaviorList>
    setViewPool2(int type, RecyclerView.RecycledViewPool viewPool) {

        viewType = type;
        childItemType = getChildItemType(type);
        Logger2.info(LOG_TAG, "setViewPool(), type:" + type + " childItemType:" + childItemType);

        if (viewPool == null) {
            viewPool = new RecyclerView.RecycledViewPool();
        }
        viewPool.setMaxRecycledViews(childItemType,
                Math.min(CollectionUtils.sizeOfCollection(getTitle()), CHILD_POOL_LIMIT));

        return super.setViewPool2(type, viewPool);
    }

    /**
     * Builds one page for an ad. The holder is inflated before the null check, so a null ad
     * returns null without adding anything to the container. Otherwise the method adds the root
     * view to the container itself and returns it as the page object.
     */
    @Override
    public Object createViewHolder(ViewGroup container, LoopAdItem blockItem, int position) {
        Logger2.info(LOG_TAG, "pageInstantiateItem");
        BaseViewHolder viewHolder = BaseViewHolder.create(container, R.layout.component_banner_ads_item_layout);

        if (blockItem == null) {
            Logger2.error(LOG_TAG, "pageInstantiateItem blockItem is null");
            return null;
        }

        View adsItem = viewHolder.getView2(R.id.banner_ads_item, View.class);
        if (adsItem == null) {
            Logger2.error(LOG_TAG, "pageInstantiateItem adsItem is null");
            return null;
        }
        // Only the horizontal padding is replaced with the large side padding; the top and bottom
        // padding from the layout are kept.
        int marginInstall = DisplayHelper.getInstance().getBigPadding();
        adsItem.setPadding(marginInstall, adsItem.getPaddingTop(), marginInstall, adsItem.getPaddingBottom());

        RoundCornerImageView imageViewSquare = viewHolder.getView2(R.id.iv_banner_ads_item_image, RoundCornerImageView.class);
        if (imageViewSquare != null) {
            GlideImageLoader2.loadBanner(blockItem.getIcon(), imageViewSquare);
        }
        AccessibilityUtils.setContentDescriptionSafe(imageViewSquare, blockItem.getAccessibilityTitle());

        ComponentBehaviorList behavior = new ComponentBehaviorList();
        behavior.setBehaviorList(blockItem.getBehaviors());
        behavior.setBlockBehavior(blockItem.getBehavior());
        viewHolder.setOnClickListener(R.id.iv_banner_ads_item_image, getCurrentFragment(), behavior);

        View itemView = viewHolder.getRootView();
        // Focus is requested for accessibility before the page is attached to the container.
        AccessibilityUtils.requestViewFocus(itemView);
        container.addView(itemView);

        return itemView;
    }

    /**
     * Child holders use the same ad item layout as the pages built by createViewHolder, whatever
     * the viewType.
     */
    @Override
    public BaseViewHolder createChildViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_banner_ads_item_layout);
    }

}
