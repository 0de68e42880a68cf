/*
 * Hosts a WaterfallLayout in one row that is sized to fill the screen below the status and search
 * bars. The constructor reads those bar heights and the screen height once, and bindItem reuses
 * them. bindItem shows a footer instead when there is no connected network, the master network is
 * in use or the block is null. Otherwise it sizes the row and turns the block's waterfall items
 * into paired title and card-id lists. It passes them to WaterfallLayout.setData with tabKey and
 * the block type. The last lists passed are kept in fields so that an identical bind skips
 * setData, and createItemViewHolder empties them for each new holder.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.WaterfallItem;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.widget.component.base.BaseAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.waterfall.WaterfallLayout;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SystemUiUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.ui.destselect.DestTabInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 瀑布流RecycleView真实的Adapter
 */
public class WaterFallAdapter extends BaseAdapter {
    /**
     * Last card ids and titles given to the WaterfallLayout; each bind compares against them, and
     * the two lists stay index-aligned.
     */
    List<String> cardIDList = new ArrayList<>();
    List<DestTabInfo> titleList = new ArrayList<>();
    /**
     * Stays 0 outside VSim mode; in VSim mode the same search-bar dimension is subtracted twice
     * from the row height.
     */
    private int vsimSearchBarHeight;
    private int searchBarHeight;
    private int statusBarHeight;
    private int navigationBarHeight;
    private int screenHeight;
    public String tabKey;

    /**
     * All heights are read once here with the application context; bindItem reuses them without
     * measuring again.
     */
    public WaterFallAdapter(String tabKey) {
        if (VSimContext.getInstance().isVSimMode()) {
            this.vsimSearchBarHeight = ResUtils.getDimensionPixelSize(R.dimen.searchbar_height);
        }
        searchBarHeight = ResUtils.getDimensionPixelSize(R.dimen.searchbar_height);
        statusBarHeight = SystemUiUtils.getStatusBarHeight(ContextUtils.getApplicationContext());
        navigationBarHeight = SystemUiUtils.getNavigationBarHeight(ContextUtils.getApplicationContext());
        screenHeight = ScreenUtils.getScreenHeight(true);
        // tabKey is passed unchanged to WaterfallLayout.setData.
        this.tabKey = tabKey;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public Object convertData(@NonNull Object data) {
        return toBlock((Block) data);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * viewType is ignored; every holder inflates water_fall_adapter_layout.
     */
    @NonNull
    public BaseViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new holder has an empty waterfall, so its first bind must not match the last data.
        this.cardIDList = new ArrayList<>();
        this.titleList = new ArrayList<>();
        return BaseViewHolder.create(parent, R.layout.water_fall_adapter_layout);
    }

    public void bindItem(@NonNull BaseViewHolder holder, int position) {
        // The null check still guards against callers that pass null despite the annotation.
        if (holder == null) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder holder is null");
            return;
        }
        View waterFallLayout = ViewUtils.findViewOfType(holder.getItemView(), R.id.water_fall, View.class);
        View footView = ViewUtils.findViewOfType(holder.getItemView(), R.id.foot_view, View.class);
        View adapterLayout = ViewUtils.findViewOfType(holder.getItemView(), R.id.water_fall_adapter_layout, View.class);
        // Returns before the block is read, so the stored lists keep their last values while the
        // footer shows.
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())
                || MasterNetworkProcessor.INST.isMasterNetWork()) {
            Logger.debug("StickRecyclerAdapter", "disconnect or isMasterNetWork");
            showFooter(adapterLayout, footView, waterFallLayout);
            return;
        }
        Block block = (Block) getData();
        if (block == null) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder block is null");
            showFooter(adapterLayout, footView, waterFallLayout);
            return;
        }
        // Undoes footer state that an earlier bind may have left on a reused holder.
        ViewUtils.setViewVisibility2(footView, View.GONE);
        ViewUtils.setViewVisibility2(waterFallLayout, View.VISIBLE);
        // Example: screen 2340, status bar 80, search bar 150. VSim mode gives 2340 - 80 - 150 -
        // 150 = 1960, other modes 2110. A navigation bar of 130 lowers these to 1830 and 1980.
        int viewpagerHight = screenHeight
                - statusBarHeight
                - searchBarHeight
                - vsimSearchBarHeight;
        // The navigation bar is subtracted only when the item view's context reports one.
        if (SystemUiUtils.hasNavigationBar(holder.getItemView().getContext())) {
            viewpagerHight = screenHeight
                    - statusBarHeight
                    - searchBarHeight
                    - vsimSearchBarHeight
                    - navigationBarHeight;
        }
        Logger.info("StickRecyclerAdapter", (Object) ("viewpagerHight " + viewpagerHight));
        // Edits the item view's existing params in place, then sets them back so the new height is
        // applied.
        ViewGroup.LayoutParams viewGroupLayout = holder.getItemView().getLayoutParams();
        viewGroupLayout.height = viewpagerHight;
        holder.getItemView().setLayoutParams(viewGroupLayout);

        List<WaterfallItem> waterfallItems = block.getWaterfallItems();
        // Returns after the row is sized, so the waterfall stays visible with whatever data it
        // last had.
        if (ArrayUtils.isEmpty(waterfallItems)) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder BlockItem is null");
            return;
        }

        // Local lists shadow the fields; they hold this bind's data until it is compared with the
        // stored lists.
        List<DestTabInfo> titleList = new ArrayList<>();
        List<String> cardIDList = new ArrayList<>();
        for (WaterfallItem waterfallItem : waterfallItems) {
            if (waterfallItem == null) {
                continue;
            }

            // An item is skipped unless both text and card id are non-empty. Both lists grow
            // together, so index i pairs a title with its card id.
            if (StringUtils.isEmpty(waterfallItem.getText())
                    || StringUtils.isEmpty(waterfallItem.getWaterfallCardId())) {
                continue;
            }

            DestTabInfo destTabInfo = new DestTabInfo();
            destTabInfo.setMcc(waterfallItem.getMcc());
            destTabInfo.setCityID(waterfallItem.getCityId());
            destTabInfo.setText(waterfallItem.getText());
            destTabInfo.setIsDestTab(waterfallItem.getIsDestTab());
            titleList.add(destTabInfo);
            cardIDList.add(waterfallItem.getWaterfallCardId());
        }

        Logger.debug("StickRecyclerAdapter", "titleList :: " + titleList);
        Logger.debug("StickRecyclerAdapter", "cardIDList :: " + cardIDList);
        Logger.debug("StickRecyclerAdapter", "mTitleList :: " + this.titleList);
        Logger.debug("StickRecyclerAdapter", "mCardIDList :: " + this.cardIDList);

        // List equality is element by element and in order, so the same items in a new order still
        // count as changed.
        if (this.cardIDList.equals(cardIDList)
                && this.titleList.equals(titleList)) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder data is same");
            return;
        }

        // The field list objects are kept and only their contents are replaced.
        this.cardIDList.clear();
        this.titleList.clear();

        this.cardIDList.addAll(cardIDList);
        this.titleList.addAll(titleList);

        // Reached when every item was filtered out. Empty lists are stored anyway, so a later bind
        // with no usable items takes the same-data return instead.
        if (ArrayUtils.isEmpty(this.cardIDList)) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder cardIDList is null");
            return;
        }

        if (ArrayUtils.isEmpty(this.titleList)) {
            Logger.error("StickRecyclerAdapter", "onBindViewHolder titleList is null");
            return;
        }

        // Receives the field lists themselves, with tabKey and the block type.
        holder.findView(R.id.water_fall, WaterfallLayout.class)
                .setData(this.titleList, this.cardIDList, tabKey, block.getType());
    }

    /**
     * Hides the waterfall, shows the footer and sets the footer's bottom view height from
     * getBottomViewHeight. It also replaces the adapter layout's params with wrap-content width
     * and height in place of the full-screen height set by bindItem.
     */
    private void showFooter(View adapterLayout, View footView, View waterFallLayout) {
        ViewUtils.setViewVisibility2(waterFallLayout, View.GONE);
        ViewUtils.setViewVisibility2(footView, View.VISIBLE);
        View bottomView = ViewUtils.findViewOfType(footView, R.id.bottom_view, View.class);
        if (bottomView == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.height = getBottomViewHeight();
        bottomView.setLayoutParams(layoutParams);
        // 水瀑流无数据时底部的高度调整
        if (adapterLayout != null) {
            LinearLayout.LayoutParams adapterParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            adapterLayout.setLayoutParams(adapterParams);
        }
    }

    /**
     * 获取底部视图高度
     *
     * @return 底部视图的高度
     */
    private int getBottomViewHeight() {
        // VSim mode uses the component bottom-view dimension; other modes use the navigation title
        // height.
        if (VSimContext.getInstance().isVSimMode()) {
            return ResUtils.getDimensionPixelSize(R.dimen.component_bottom_view_height);
        }
        return ResUtils.getDimensionPixelSize(R.dimen.navigation_title_height);
    }

    /**
     * Identity hook behind convertData; a subclass can override it to transform the Block before
     * it is stored.
     */
    protected Block toBlock(@NonNull Block data) {
        return data;
    }
}
