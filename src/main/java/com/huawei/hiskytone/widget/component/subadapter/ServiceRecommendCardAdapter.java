/*
 * Collects the type-2 recommendation children from a block's travel infos and renders them as one
 * row, one FastViewContainer per recommendation inside a LinearLayout root. onCreateViewHolder
 * adds containers for the data size at creation time, and each bind adds or removes containers
 * until their count equals the current data size. Each container is filled by
 * CpRecommendAdapterHelper using spanCount and cardViewPixel, which start from screen and FastView
 * values and can be replaced through their setters. The last bound holder is kept so that
 * refreshItem can rebind it directly.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.travels.CpRecommendAdapterHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;

import java.util.ArrayList;
import java.util.List;

public class ServiceRecommendCardAdapter
        extends SingleBlockAdapter<Block, List<ComposeTravelRecommendInfo>, Boolean> {
    private static final String logTag = "ServiceRecommendCardAdapter";

    /**
     * Last holder passed to onBindViewHolder; refreshItem rebinds it, and it stays null until the
     * first bind.
     */
    private BaseViewHolder holder;

    /**
     * Starts from ScreenUtils.getScreenWidth(true); a value set through setSpanCount or
     * setCardViewPixel takes effect at the next bind.
     */
    private int spanCount = ScreenUtils.getScreenWidth(true);
    private float cardViewPixel = FastViewUtils.getCardViewPixel();

    @Override
    protected List<ComposeTravelRecommendInfo> resolveData(@NonNull Block block) {
        // Returns null, not an empty list, when the block has no travel infos or no type-2
        // children. For example, infos [null, info with child types 1, 2, 2] give a list of two.
        List<ComposeTravelRecommendInfo> travelRecommends = new ArrayList<>();
        List<ComposeTravelInfo> composeTravelInfos = block.getTravelInfos();
        if (CollectionUtils.isCollectionEmpty(composeTravelInfos)) {
            return null;
        }
        for (ComposeTravelInfo travelInfo : composeTravelInfos) {
            if (travelInfo == null) {
                continue;
            }
            RecommendInfo recommendInfo = travelInfo.getRecommendInfo();
            if (recommendInfo == null || CollectionUtils.isCollectionEmpty(recommendInfo.getChildList())) {
                continue;
            }
            for (ComposeTravelRecommendInfo travelRecommendInfo
                    : (List<ComposeTravelRecommendInfo>) recommendInfo.getChildList()) {
                if (travelRecommendInfo.getType() == 2) {
                    travelRecommends.add(travelRecommendInfo);
                }
            }
        }
        Logger2.debug(logTag, "data size:" + CollectionUtils.sizeOfCollection(travelRecommends));
        if (CollectionUtils.isCollectionEmpty(travelRecommends)) {
            return null;
        }
        return travelRecommends;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger2.error(logTag, "onBindViewHolder holder is null, type:" + getItems());
            return;
        }
        // Saved before the data check, so refreshItem can rebind this holder even when it
        // currently has no data.
        holder = viewHolder;
        List<ComposeTravelRecommendInfo> travelRecommends = getTitle();
        if (CollectionUtils.isCollectionEmpty(travelRecommends)) {
            Logger2.error(logTag, "onBindViewHolder travelRecommends is null, type:" + getItems());
            return;
        }
        // dataSize counts the same list just checked, so the loop below and the container count
        // agree.
        int dataSize = CollectionUtils.sizeOfCollection(getTitle());
        LinearLayout rootLayout = ClassCastUtils.cast(viewHolder.getRootView(), LinearLayout.class);
        if (rootLayout != null) {
            // Adds containers until the count reaches the data size and removes extras from the
            // end, e.g. 3 containers and 2 items removes 1 starting at index 2.
            while (rootLayout.getChildCount() < dataSize) {
                rootLayout.addView(new FastViewContainer(rootLayout.getContext()));
            }
            if (rootLayout.getChildCount() > dataSize) {
                rootLayout.removeViews(dataSize, rootLayout.getChildCount() - dataSize);
            }
        }
        // Child i of the root layout is paired with recommendation i. The container count is
        // matched to the data size above, so there is one container per item.
        for (int i = 0; i < dataSize; i++) {
            // A null entry, a non-LinearLayout root or a child that is not a FastViewContainer
            // stops binding of this and all later items.
            ComposeTravelRecommendInfo travelRecommendInfo = ClassCastUtils.cast(travelRecommends
                    .get(i), ComposeTravelRecommendInfo.class);
            if (travelRecommendInfo == null) {
                Logger2.error(logTag, "onBindViewHolder travelRecommendInfo is null ,type:" + getItems());
                return;
            }
            LinearLayout layout = ClassCastUtils.cast(viewHolder.getRootView(),
                    LinearLayout.class);
            if (layout == null) {
                Logger2.error(logTag,
                        "onBindViewHolder ItemView is not LinearLayout,ItemView:" + viewHolder.getRootView()
                                + " ,type:" + getItems());
                return;
            }
            Logger2.debug(logTag, "onBindViewHolder() FastViewContainers size:" + layout.getChildCount() + " ,type:" + getItems());
            View child = layout.getChildAt(i);
            FastViewContainer fastViewContainer = ClassCastUtils.cast(child, FastViewContainer.class);
            if (fastViewContainer == null) {
                Logger2.error(logTag, "onBindViewHolder fastViewContainer is null");
                return;
            }
            // Renders the recommendation into its container; the labels from getLabels() and false
            // are passed through unchanged.
            CpRecommendAdapterHelper.bindRecommendCard(travelRecommendInfo,
                    fastViewContainer, cardViewPixel,
                    spanCount, getLabels(), false);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A root that is not a LinearLayout gets no containers, and later binds then log an error
        // and return.
        BaseViewHolder viewHolder = BaseViewHolder.create(parent, R.layout.service_recommend_card_layout);
        LinearLayout rootLayout = ClassCastUtils.cast(viewHolder.getRootView(),
                LinearLayout.class);
        if (rootLayout == null) {
            Logger2.warn(logTag,
                    "onCreateViewHolder() LinearLayout null, itemView:" + viewHolder.getRootView()
                            + ",type:" + getItems());
            return viewHolder;
        }
        // The initial number of containers is set when the holder is created, using the data size
        // at that moment.
        int dataSize = CollectionUtils.sizeOfCollection(getTitle());
        Logger2.debug(logTag,
                "onCreateViewHolder: dataSize:" + dataSize + ", type:" + getItems());
        for (int i = 0; i < dataSize; i++) {
            FastViewContainer fastViewContainer = new FastViewContainer(parent.getContext());
            rootLayout.addView(fastViewContainer);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder baseViewHolder) {
        // Only adds logging to the superclass handling; containers stay attached for reuse.
        super.onViewRecycled(baseViewHolder);
        Logger2.debug(logTag, "onViewRecycled() type:" + getItems());
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    public void setCardViewPixel(float cardViewPixel) {
        this.cardViewPixel = cardViewPixel;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        com.alibaba.android.vlayout.layout.MarginLayoutHelper layoutHelper = new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
        // On large screens the row gets 8dp margins left and right; otherwise there are no
        // margins.
        if (DisplayHelper.getInstance().isLargeScreen()) {
            int margin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
            layoutHelper.setMarginLeft(margin);
            layoutHelper.setMarginRight(margin);
        }
        return layoutHelper;
    }

    @Override
    public void refreshItem(int indexOfData) {
        // Whatever indexOfData is, the stored holder is then rebound at position 0, rebuilding all
        // cards of the row.
        super.refreshItem(indexOfData);
        if (holder != null) {
            onBindViewHolder(holder, 0);
        }
    }
}
