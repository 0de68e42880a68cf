/*
 * Shows a sticky tabbed waterfall that fills the space left below the bars, or a footer when it
 * cannot. onBindViewHolder checks network state and the block from getTitle(), sizes the root
 * view, and turns the block's detail items into parallel tab and card-ID lists. It then passes
 * those lists to the WaterfallLayout together with the scroll helper, over-scroll layout and
 * blockKey. The last lists sent are kept in titleList and cardIdList so an identical rebind is
 * skipped, and onCreateViewHolder replaces them for each new holder. resetBottomLayout is the
 * shared fallback that hides the waterfall and shows the footer.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.bo.countrycity.DestTabInfo;
import com.huawei.hiskytone.model.http.skytone.response.WaterfallItem;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ScrollHelper;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.waterfall.WaterfallLayout;
import com.huawei.hms.network.networkkit.api.CountryCityRepository;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 粘性瀑布流布局
 */
public class StickRecyclerAdapter extends
        SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    public static final String chinaMcc = "460";
    private static final String stickAdapterTag = "StickRecyclerAdapter";
    private static final String defaultMcc = "454";
    private static final String defaultCityId = "810000";

    /**
     * Card IDs last passed to the waterfall. Entry i belongs to titleList entry i, since both are
     * filled in the same loop pass.
     */
    List<String> cardIdList = new ArrayList<>();
    /**
     * 标题集合
     */
    List<DestTabInfo> titleList = new ArrayList<>();
    private final EmuiOverScrollLayout overScrollLayout;
    private final int searchBarHeight;
    private final int statusBarHeight;
    private final int navigationBarHeight;
    private final int screenHeight;
    /**
     * Stays 0 when VSimContext reports no support, so the height sum in onBindViewHolder then
     * subtracts the search bar height only once.
     */
    private int vsimSearchBarHeight;
    public String blockKey;
    private ScrollHelper searchScrollerHelper;

    public StickRecyclerAdapter(String blockKey, EmuiOverScrollLayout overScrollLayout) {
        if (VSimContext.getInstance().isVSimSupported()) {
            vsimSearchBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.searchbar_height);
        }
        searchBarHeight = ResourceUtils.getDimensionPixelSize(R.dimen.searchbar_height);
        statusBarHeight = SystemBarUtils.getStatusBarHeight(ApplicationContextHolder.getContext());
        navigationBarHeight = SystemBarUtils.getNavigationBarHeight(ApplicationContextHolder.getContext());
        screenHeight = ScreenUtils.getScreenHeight(true);
        this.blockKey = blockKey;
        this.overScrollLayout = overScrollLayout;
    }

    /**
     * Height given to the footer's bottom view: margin_xl when VSimContext reports support,
     * otherwise h_margin_32_dp.
     */
    private int getBottomMargin() {
        if (VSimContext.getInstance().isVSimSupported()) {
            return ResourceUtils.getDimensionPixelSize(R.dimen.margin_xl);
        }
        return ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_32_dp);
    }

    private static void setDisallowIntercept(EmuiOverScrollLayout overScrollLayout) {
        overScrollLayout.setDisallowInterceptTouchEvent(false);
    }

    /**
     * Fallback for every case where the waterfall cannot be shown. The bottom view must exist for
     * the intercept flag and layout params to change; without it only the visibility swap happens.
     */
    private void resetBottomLayout(View adapterLayoutView,
                                   View footView, View waterFallView) {
        ViewUtils2.setVisibilityValue(waterFallView, View.GONE);
        ViewUtils2.setVisibilityValue(footView, View.VISIBLE);
        View bottomView = ViewUtils2.findViewOfType(footView, R.id.bottom_view, View.class);
        if (bottomView == null) {
            return;
        }
        // Clears the over-scroll layout's disallow-intercept flag, so touch interception is
        // allowed again while only the footer is shown. This is skipped when no over-scroll layout
        // was passed to the constructor.
        Optional.ofNullable(overScrollLayout).ifPresent(StickRecyclerAdapter::setDisallowIntercept);
        ViewGroup.LayoutParams layoutParams = bottomView.getLayoutParams();
        layoutParams.height = getBottomMargin();
        bottomView.setLayoutParams(layoutParams);
        if (adapterLayoutView != null) {
            // Replaces the adapter layout's params with wrap-content ones, dropping any fixed size
            // so the layout only takes the room its content needs.
            adapterLayoutView.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            Logger2.error(stickAdapterTag, "onBindViewHolder holder is null");
            return;
        }
        View waterFallView = ViewUtils2.findViewOfType(viewHolder.getRootView(),
                R.id.water_fall, View.class);
        View footView = ViewUtils2.findViewOfType(viewHolder.getRootView(), R.id.foot_view, View.class);
        View adapterLayoutView = ViewUtils2.findViewOfType(viewHolder.getRootView(),
                R.id.water_fall_adapter_layout, View.class);
        // No network, or isMasterNetwork() returning true, falls back to the footer layout without
        // touching the cached lists.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                || VSimManager2.getVSimInitService().isMasterNetwork()) {
            Logger2.debug(stickAdapterTag, "disconnect or isMasterNetWork");
            resetBottomLayout(adapterLayoutView, footView, waterFallView);
            return;
        }
        Block block = getTitle();
        if (block == null) {
            Logger2.error(stickAdapterTag, "onBindViewHolder block is null");
            resetBottomLayout(adapterLayoutView, footView, waterFallView);
            return;
        }
        ViewUtils2.setVisibilityValue(footView, View.GONE);
        ViewUtils2.setVisibilityValue(waterFallView, View.VISIBLE);
        // viewpager动态高度
        int remainingHeight = screenHeight - statusBarHeight - searchBarHeight - vsimSearchBarHeight
                - ResourceUtils.getDimensionPixelSize(R.dimen.navigation_margin);
        // Example: screen 2400, status bar 100, search bar 150, VSim search bar 150 and
        // navigation_margin 50 give 1950 px. When the navigation bar is reported hidden, its
        // height (say 120) is also subtracted, giving 1830.
        if (SystemBarUtils.isNavigationBarHidden(viewHolder.getRootView().getContext())) {
            remainingHeight = screenHeight - statusBarHeight - searchBarHeight - vsimSearchBarHeight
                    - navigationBarHeight - ResourceUtils.getDimensionPixelSize(R.dimen.navigation_margin);
        }
        Logger2.info(stickAdapterTag, "viewpagerHight " + remainingHeight);
        // The root view height is set before the item list is checked, so even an empty item list
        // leaves the holder at the computed height with the footer hidden.
        ViewGroup.LayoutParams linearLayoutParam = viewHolder.getRootView().getLayoutParams();
        linearLayoutParam.height = remainingHeight;
        viewHolder.getRootView().setLayoutParams(linearLayoutParam);
        List<WaterfallItem> blockItemList = block.getDetailItems();
        if (CollectionUtils.isCollectionEmpty(blockItemList)) {
            Logger2.error(stickAdapterTag, "onBindViewHolder BlockItem is null");
            return;
        }
        // 后台数据转换,ID和tab名称集合.
        List<DestTabInfo> tempTitleList = new ArrayList<>();
        List<String> tempCardkeyList = new ArrayList<>();

        // Items with no text or no card ID are skipped for both lists at once, which keeps the two
        // lists the same length.
        for (WaterfallItem temp : blockItemList) {
            if (temp == null || StringUtils3.isEmpty(temp.getText())
                    || StringUtils3.isEmpty(temp.getWaterfallCardID())) {
                continue;
            }
            DestTabInfo destTabInfo = new DestTabInfo();
            // A destination tab whose MCC equals chinaMcc is replaced by the repository's tab info
            // for defaultCityId and defaultMcc; the item's own text and city are not used.
            if (temp.getIsDestTab() == 1 && StringUtils3.equalsNullSafe(temp.getMcc(), chinaMcc)) {
                Logger2.debug(stickAdapterTag, "destTabInfo is dest tab and mcc is 460");
                destTabInfo = CountryCityRepository.get().getDestTabInfo(defaultCityId,
                        defaultMcc);
            } else {
                destTabInfo.setMcc(temp.getMcc());
                destTabInfo.setCityId(temp.getCityId());
                destTabInfo.setText(temp.getText());
                destTabInfo.setIsDestTab(temp.getIsDestTab());
            }
            tempTitleList.add(destTabInfo);
            tempCardkeyList.add(temp.getWaterfallCardID());
        }
        Logger2.debug(stickAdapterTag, "titleList :: " + tempTitleList);
        Logger2.debug(stickAdapterTag, "cardIDList :: " + tempCardkeyList);
        Logger2.debug(stickAdapterTag, "mTitleList :: " + titleList);
        Logger2.debug(stickAdapterTag, "mCardIDList :: " + cardIdList);
        // List.equals compares element by element, so this check depends on DestTabInfo's equals.
        // Unchanged data returns before the waterfall is touched, so its current tabs are kept.
        if (cardIdList.equals(tempCardkeyList) && titleList.equals(tempTitleList)) {
            Logger2.error(stickAdapterTag, "onBindViewHolder data is same");
            return;
        }
        // Cleared and refilled in place rather than reassigned, so the fields keep pointing at the
        // same list objects until onCreateViewHolder replaces them.
        cardIdList.clear();
        titleList.clear();
        // 最新的数据取出放到集合里面
        cardIdList.addAll(tempCardkeyList);
        titleList.addAll(tempTitleList);
        // Reached when every item was skipped. The stored lists are now empty, so a later bind
        // with no valid items also matches and returns at the equality check.
        if (CollectionUtils.isCollectionEmpty(cardIdList)) {
            Logger2.error(stickAdapterTag, "onBindViewHolder cardIDList is null");
            return;
        }
        if (CollectionUtils.isCollectionEmpty(titleList)) {
            Logger2.error(stickAdapterTag, "onBindViewHolder titleList is null");
            return;
        }
        // The helper and the over-scroll layout are set before setData. The scroll helper is
        // whatever setSearchScrollerHelper last stored, and is null if it was never called.
        WaterfallLayout recyclerView = viewHolder.getView2(R.id.water_fall, WaterfallLayout.class);
        recyclerView.setSearchScrollerHelper(searchScrollerHelper);
        recyclerView.setOverScrollLayout(overScrollLayout);
        recyclerView.setData(titleList, cardIdList, blockKey, block.getType());
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A new holder has an empty waterfall, so its first bind must not match the last data.
        cardIdList = new ArrayList<>();
        titleList = new ArrayList<>();
        return BaseViewHolder.create(parent, R.layout.water_fall_adapter_layout);
    }

    /**
     * Only read during onBindViewHolder, so a new helper reaches the waterfall on the next bind
     * that gets past the same-data check.
     */
    public void setSearchScrollerHelper(ScrollHelper scrollerHelper) {
        this.searchScrollerHelper = scrollerHelper;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    protected Block resolveData(@NonNull Block block) {
        return block;
    }
}
