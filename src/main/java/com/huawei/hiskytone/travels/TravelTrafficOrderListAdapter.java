/*
 * Builds the collapsible list of available traffic services for a travel page. convertData
 * prepares a TravelTrafficOrderInfo by dropping lists that hold only a preload entry and, in one
 * abnormal state, removing the first preload entry. createChildView turns each
 * AvailableServiceData into a service card, a buy-more view, or null to hide it. createTitleView
 * builds the header (icon, title, arrow) from the item's TravelCardContainer. State passes through
 * adapter fields in the base class's hook order: hasTryOut and showSplitLine are set while
 * children are built and read by the title view, and the container stored by createTitleView is
 * read by bindExpandState. Clicks open service details, start a purchase through TravelJumpUtils,
 * or toggle expansion and record the new state in TravelExpandStateRecord.
 */
package com.huawei.hiskytone.travels;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.hiskytone.widget.vsimview.VSimCardView;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.widget.emui.EmuiExpandView;

import java.util.Iterator;
import java.util.List;

/**
 * 处理流量包可用服务列表
 */
class TravelTrafficOrderListAdapter
    extends ExpandAdapter<TravelTrafficOrderInfo, TravelTrafficOrderInfo, Boolean> {

    private static final String TAG = "TravelTrafficOrderListAdapter";
    private static final int DEFAULT_VIEW_TYPE = 2;
    /**
     * Null until createTitleView has run for a TravelTrafficOrderInfo; afterwards it holds the
     * container of the most recently built title.
     */
    private TravelCardContainer travelCardContainer;
    /**
     * 标志可用服务列表中是否需要显示分割线
     */
    private boolean showSplitLine = false;

    /**
     * 标志可用服务列表中是否存在体验卡，用户是否经历过体验卡
     */
    private boolean hasTryOut = false;

    /**
     * 创建子卡片
     *
     * @param viewHolder BaseTravelViewHolder
     * @param item         内容的实体
     * @param data         材料
     * @param indexOfChild 索引
     * @return View
     */
    @Override
    protected View createChildView(@NonNull BaseTravelViewHolder viewHolder, BaseExpandItem item, Object data,
                                   int indexOfChild) {
        // A child of any other type gives null, which ExpandAdapter skips when collecting content
        // views.
        AvailableServiceData availableServiceData = ClassCastUtils.cast(data, AvailableServiceData.class);
        if (availableServiceData == null) {
            Logger2.error(TAG, "onBindContentView availableServiceData is null");
            return null;
        }

        String orderId = availableServiceData.getServiceName();
        Logger2.debug(TAG, "onBindContentView orderId = " + orderId);
        // A buy-more entry is handled before the service card layout and before the preload and
        // in-use checks, so whenever it is present it yields a view.
        if ("Buy_More_Item".equals(orderId)) {
            int layout = R.layout.vsim_card_buy_more;
            // Views are cached in the holder under layout id + child index, so a later bind for
            // the same child index finds and reuses the view inflated here.
            View buyMoreView = viewHolder.getIndexedView(layout, indexOfChild, View.class);
            if (buyMoreView == null) {
                buyMoreView = LayoutInflater.from(ApplicationContextHolder.getContext()).inflate(layout,
                    null, false);
                viewHolder.getIndexedViews().put(layout + indexOfChild, buyMoreView);
            }

            final TextView btnBuyMore = ViewUtils2.findViewOfType(buyMoreView, R.id.awailable_service_purchase, TextView.class);
            ViewUtils2.setOnClickListenerSafe(btnBuyMore, createBuyMoreListener(item));
            // The purchase button is disabled whenever getPageView returns true.
            ViewUtils2.setEnabledState(btnBuyMore, !getPageView());
            return buyMoreView;
        }

        SparseArray<View> viewTypes = viewHolder.getTagViews();
        int layout = R.layout.travel_available_service;
        // Service cards use the holder's tag views with the same key scheme, layout id + child
        // index.
        View view = viewHolder.getViewFrom(viewTypes, layout, indexOfChild, View.class);
        if (view == null) {
            view = LayoutInflater.from(ApplicationContextHolder.getContext()).inflate(layout, null, false);
            viewHolder.getTagViews().put(layout + indexOfChild, view);
        }
        VSimCardView vSimCardView = ViewUtils2.findViewOfType(view, R.id.traffic_vsim_card, VSimCardView.class);
        Logger2.debug(TAG, "onBindContentView orderId = " + orderId + "  " + vSimCardView);
        if (vSimCardView == null) {
            Logger2.error(TAG, "onBindContentView vSimCardView is null. ");
            return null;
        }
        // Checked after the view is looked up or inflated, so a preload entry still gets a cached
        // view but returns null and stays hidden.
        if ("Preload_Item".equals(orderId)) {
            Logger2.info(TAG, "this is preload item. hide");
            return null;
        }

        // Auto-renew entries that are not in use are hidden; auto-renew entries in use are shown,
        // but clicks on them are ignored below.
        if (availableServiceData.isAutoRenew() && !availableServiceData.isUserUsing()) {
            Logger2.warn(TAG, "isExperienceCoupon but is not using.");
            return null;
        }
        // Entries in use are hidden while the VSim state is one of the three abnormal states
        // checked in isCardInUse.
        if (isCardInUse(availableServiceData)) {
            Logger2.info(TAG, "this card is using. hide");
            return null;
        }
        // 获取首页透传页面
        String currentPageSecond = "";
        // Stays empty when there is no item.
        if (getItems() != null) {
            currentPageSecond = getItems().getCurrentPageSecond();
        }
        vSimCardView.setAvailableServiceData(availableServiceData);
        vSimCardView.setCurrentPageSecond(currentPageSecond);
        final boolean isTryOut = availableServiceData.isTryout();
        if (isTryOut) {
            // hasTryOut is only ever set to true and never reset, so once a try-out card has been
            // bound it stays true for every later bind on this adapter.
            hasTryOut = true;
        }
        final boolean isAutoRenewExperienceCoupon = availableServiceData.isAutoRenew();
        // Cleared on each bind because the view may come from the cache, and the click handler
        // checks this flag.
        vSimCardView.setPreloadView(false);
        Logger2.debug(TAG, "onBindContentView current isTryOut " + isTryOut + " isExperienceCoupon " + isAutoRenewExperienceCoupon);
        // Copied to a final local because currentPageSecond is reassigned, and the anonymous
        // listener can only capture effectively final values.
        final String currentPage = currentPageSecond;
        ViewUtils2.setVisibilityValue(vSimCardView, View.VISIBLE);
        ViewUtils2.setOnClickListenerSafe(vSimCardView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vSimCardView.isPreloadView()) {
                    Logger2.info(TAG, "click preload card , ignore !!!");
                    return;
                }

                if (isAutoRenewExperienceCoupon) {
                    Logger2.info(TAG, "click experienceCoupon , ignore !!!");
                    return;
                }
                // 跳转到可用服务详情页面
                Logger2.debug(TAG, "go Detail availableData id is "
                    + ((availableServiceData == null) ? "<NULL>" : availableServiceData.getPkgCode())
                    + " is UserUsing " + ((availableServiceData == null) ? "<NULL>" : availableServiceData.isUserUsing()));
                OperatorNetworkQualityActivity.jumpToDetails(availableServiceData, 1, null, currentPage);
            }
        });
        View divider = ViewUtils2.findViewOfType(view, R.id.traffic_vsim_card_divider, View.class);
        // Counts every child in the list, including hidden, preload and buy-more entries.
        int size = CollectionUtils.sizeOfCollection(item.getChildList());
        Logger2.info(TAG, "size is:" + size + ", isTryOut is:" + isTryOut);
        // indexOfChild is position + j, so these checks match the first children only when the row
        // is at position 0. Like hasTryOut, showSplitLine is only ever set to true.
        if (indexOfChild == 0 && (availableServiceData.isUserUsing() || isTryOut) && size > 1) {
            showSplitLine = true;
        }
        Logger2.info(TAG, "showSplitLine is:" + showSplitLine + ", position is: " + indexOfChild);
        // Worked example: with size 3 and child 0 in use, showSplitLine becomes true, so the
        // dividers of children 0 and 1 are gone and child 2's is visible; if child 0 is neither in
        // use nor a try-out, only child 0 loses its divider.
        if ((showSplitLine && indexOfChild == 1) || indexOfChild == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * True only when the VSim state is abnormal, low-version or slave-abnormal and the service is
     * being used by the user.
     */
    private boolean isCardInUse(AvailableServiceData availableServiceData) {
        final State state = VSimStateManager.getInstance().getState();
        if ((state == VSimStateManager.abnormalState
            || state == VSimStateManager.lowVersionState
            || state == VSimStateManager.slaveAbnormalState) && availableServiceData.isUserUsing()) {
            return true;
        }
        return false;
    }

    /**
     * The lambda captures the item of this bind; the clicked view is passed on but not used.
     */
    private View.OnClickListener createBuyMoreListener(BaseExpandItem item) {
        return view -> onBuyMoreClick(item, view);
    }

    /**
     * Does nothing unless the top BaseActivity is alive; an item of another type leads to empty
     * mcc and page values being passed on.
     */
    private static void onBuyMoreClick(BaseExpandItem item, View view) {
        Logger2.info(TAG, "getBuyMoreListener buyMore onClick");
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "getOnBuyClickListener activity is null");
            return;
        }
        TravelTrafficOrderInfo travelInfo = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
        String travelMcc = "";
        String currentPageSecond = "";
        if (travelInfo != null) {
            travelMcc = travelInfo.getTravelMcc();
            currentPageSecond = travelInfo.getCurrentPageSecond();
        }
        TravelJumpUtils.getInstance().handleBuyMore(activity, travelMcc, currentPageSecond);
    }

    /**
     * 创建收起展开视图
     *
     * @param emuiExpandView emui展开控件
     * @param viewHolder     BaseTravelViewHolder
     * @param item             内容的实体
     * @param viewType       索引
     * @return View
     */
    @Override
    protected View createTitleView(EmuiExpandView emuiExpandView, BaseTravelViewHolder viewHolder,
                                   BaseExpandItem item, int viewType) {
        // A null return here becomes the title passed to setTitleView by ExpandAdapter.
        TravelTrafficOrderInfo travelTrafficOrderInfo = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
        if (travelTrafficOrderInfo == null) {
            Logger2.error(TAG, "onBindTitleView travelTrafficOrderInfo is null.");
            return null;
        }

        // The title is inflated anew on every bind, unlike child views, which are cached in the
        // holder.
        View titleView = LayoutInflater.from(ApplicationContextHolder.getContext())
            .inflate(R.layout.travel_card_title, null, false);
        // Stored on the adapter because bindExpandState reads the container later; the click
        // handler uses its own captured copy.
        travelCardContainer = travelTrafficOrderInfo.getCardContainer();
        final LinearLayout llCardContainer = ViewUtils2.findViewOfType(titleView, R.id.travel_card_container, LinearLayout.class);
        final ImageView arrowView = ViewUtils2.findViewOfType(
            titleView, R.id.ic_arrow, ImageView.class);
        ImageView titleIcon = ViewUtils2.findViewOfType(
            titleView, R.id.title_icon, ImageView.class);
        TextView titleContent = ViewUtils2.findViewOfType(
            titleView, R.id.title_content, TextView.class);
        final View placeholder = viewHolder.getView3(R.id.placeholder, View.class);
        // Hidden first, then set again once the expand state is known.
        ViewUtils2.setVisibilityValue(placeholder, View.GONE);
        // Title text and icon are filled only for type-one containers; for other containers the
        // layout's own content stays.
        if (TravelContainerUtils.isTypeOneContainer(travelCardContainer)) {
            String containerTitle = TravelContainerUtils.getTitle(travelCardContainer);
            String containerIcon = travelCardContainer.getLogo();
            ViewUtils2.setTextSequence(titleContent, containerTitle);
            GlideImageLoader2.loadDefault2(containerIcon, titleIcon);
        }
        // When true the arrow gets the down drawable, and when false the up drawable (see
        // setArrowDrawable).
        boolean isShowContent = TravelContainerUtils.isItemExpanded(travelCardContainer, travelTrafficOrderInfo);
        setArrowDrawable(isShowContent, arrowView);

        Logger2.debug(TAG, "onBindTitleView  hasTryOut." + hasTryOut);
        // Visible only when the item is expanded and no try-out card has been bound;
        // createChildView runs before this hook, so the children of this bind are already counted.
        ViewUtils2.setVisibilityValue(placeholder, isShowContent && !hasTryOut ? View.VISIBLE : View.GONE);

        // The click handler repeats this check, so a title with a hidden arrow does not toggle.
        if (TravelContainerUtils.isItemDisplayable(travelCardContainer, item)) {
            ViewUtils2.setVisibilityValue(arrowView, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(arrowView, View.GONE);
        }
        ViewUtils2.setEnabledState(titleView, !getPageView());

        // Captured in a final local so a click uses this bind's container even after a later bind
        // replaces the field.
        final TravelCardContainer container = travelCardContainer;
        llCardContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info(TAG, "onBindTitleView travelCardContainer onClick.");
                if (!TravelContainerUtils.isItemDisplayable(container, item)) {
                    return;
                }
                // The arrow and the placeholder are computed from isExpanded read before
                // toggleExpand, while the state recorded afterwards is read after the toggle;
                // hasTryOut is read at click time through the static accessor.
                updateArrowDrawable(TravelTrafficOrderListAdapter.this, emuiExpandView.isExpanded(), arrowView);
                ViewUtils2.setVisibilityValue(placeholder, emuiExpandView.isExpanded() && !isHasTryOut(TravelTrafficOrderListAdapter.this) ? View.VISIBLE : View.GONE);
                emuiExpandView.toggleExpand();
                // The state is recorded per item, so it can be read back for this item later.
                TravelExpandStateRecord.getInstance().setExpandState(item, emuiExpandView.isExpanded());
            }
        });
        return titleView;
    }

    /**
     * 创建父卡片ViewHolder
     *
     * @param viewGroup viewGroup
     * @param viewType  资源业务类类型
     * @return 资源业务类
     */
    @Override
    protected BaseTravelViewHolder createParentViewHolder(ViewGroup viewGroup, int viewType) {
        // ExpandAdapter looks up an EmuiExpandView with id parent in this holder; without it,
        // binding stops once the children are built.
        return BaseTravelViewHolder.create(viewGroup, R.layout.expand_parent);
    }

    /**
     * @param emuiExpandView 展开卡片控件
     * @param expandableData DataBean
     */
    @Override
    protected void bindExpandState(EmuiExpandView emuiExpandView, BaseExpandItem expandableData) {
        // Uses the container stored by createTitleView in the same bind; if that method returned
        // early because the cast failed, the container from an earlier bind, or null, is used
        // instead.
        emuiExpandView.setDefaultExpandState(!TravelContainerUtils.isItemExpanded(travelCardContainer, expandableData));
        emuiExpandView.setIsShowDefaultView(true);
        emuiExpandView.showContent();
    }

    @Override
    protected TravelTrafficOrderInfo convertData(@NonNull final TravelTrafficOrderInfo data) {
        // Returns null for an empty list, and also for a list of exactly two entries whose first
        // entry is null or a preload entry; a three-entry list starting with a preload entry is
        // kept.
        List<AvailableServiceData> availableServiceDatas = data.getAvailableServiceDatas();
        if (CollectionUtils.isCollectionEmpty(availableServiceDatas)) {
            Logger2.warn(TAG, "availableServiceDatas is null.");
            return null;
        }
        if (CollectionUtils.sizeOfCollection(availableServiceDatas) == 2) {
            AvailableServiceData serviceData = CollectionUtils.getListItemOrDefault(availableServiceDatas, 0, null);
            if (serviceData == null || "Preload_Item".equals(serviceData.getServiceName())) {
                Logger2.info(TAG, "only has preload card.");
                return null;
            }
        }
        State state = VSimStateManager.getInstance().getState();
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        // Entries are removed only when the VSim state is abnormal and the view status is none of
        // the three preload or closing statuses.
        if (state == VSimStateManager.abnormalState && viewStatus != ViewStatus.SLAVE_PRELOAD
                && viewStatus != ViewStatus.CLOSING && viewStatus != ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
            // Removes only the first preload entry (the loop breaks after it) and skips null
            // entries; the list from data is changed in place and then set back on data.
            Iterator<AvailableServiceData> it = availableServiceDatas.iterator();
            while (it.hasNext()) {
                AvailableServiceData serviceData = it.next();
                if (serviceData == null) {
                    Logger2.warn(TAG, "ergodic data is null.");
                    continue;
                }
                if ("Preload_Item".equals(serviceData.getServiceName())) {
                    it.remove();
                    Logger2.info(TAG, "ergodic data has remove preload item.");
                    break;
                }
            }
            data.setAvailableServiceDatas(availableServiceDatas);
            return data;
        }
        return data;
    }

    /**
     * Lets the title click handler read hasTryOut at click time rather than at bind time.
     */
    static boolean isHasTryOut(TravelTrafficOrderListAdapter travelTrafficOrderListAdapter) {
        return travelTrafficOrderListAdapter.hasTryOut;
    }

    static TravelCardContainer getTravelCardContainer(TravelTrafficOrderListAdapter travelTrafficOrderListAdapter) {
        return travelTrafficOrderListAdapter.travelCardContainer;
    }

    /**
     * Lets the title click handler update the arrow through the adapter.
     */
    static void updateArrowDrawable(TravelTrafficOrderListAdapter travelTrafficOrderListAdapter, boolean showContent, ImageView imageView) {
        travelTrafficOrderListAdapter.setArrowDrawable(showContent, imageView);
    }

    /**
     * 设置箭头图标
     *
     * @param mIsShowContent 标志是否展开卡片
     * @param arrowView     箭头图标
     */
    private void setArrowDrawable(boolean mIsShowContent, ImageView arrowView) {
        // true gives the arrow-down drawable and false gives the arrow-up drawable.
        Logger2.warn(TAG, "setArrowDrawable isArrowUp" + mIsShowContent);
        if (mIsShowContent) {
            arrowView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_down));
        } else {
            arrowView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_up));
        }
    }
}
