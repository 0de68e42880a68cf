/*
 * Turns one ComposeTravelInfo into the ordered list of vlayout sub-adapters for the travel page.
 * Each adapter gets its view type, the shared RecycledViewPool and a cap of MAX_RECYCLED_VIEWS
 * recycled views for that type. getAdapters drives the work: if the default-recommend adapter
 * binds, the result is just a head plus that adapter. Otherwise sections go in a fixed order:
 * out-of-service tip, notices, title, order cards, pay-after-use and translation entries, and
 * recommendations last. The private create methods build and bind one adapter each and turn
 * IllegalDataException into null, so every caller checks for null before adding.
 */
package com.huawei.hiskytone.travels;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.widget.component.base.BaseSingleRowAdapter;
import com.huawei.hiskytone.widget.component.subadapter.PayAfterUseTravelAdapter;
import com.huawei.hiskytone.widget.component.subadapter.XiaoYiTranslationAdapter;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.NoticeInfo;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the ordered list of sub-adapters for the travel page. Every factory method returns null
 * when binding throws IllegalDataException, and callers skip that section instead of failing the whole
 * page.
 */
public class TravelAdapterFactory {
    private static final String TAG = "TravelAdapterFactory";

    // RecycledViewPool 缓存最大个数
    private static final int MAX_RECYCLED_VIEWS = 10;

    /**
     * Adapter使用的ViewType。
     */
    interface AdapterType {
        /**
         * Each constant is a view-type key into the shared RecycledViewPool, so the values must
         * stay distinct from each other and from the 4000 and 5001-upward values below, or
         * unrelated adapters would share recycled views.
         */
        int TYPE_HEAD = 1;
        int TYPE_DEFAULT_RECOMMEND = 2;
        int TYPE_TITLE = 3;
        int TYPE_TRAFFIC = 4;
        int TYPE_NOTICE = 5;
        int TYPE_RECOMMEND = 6;

        // 小艺翻译
        int TYPE_TRANSLATION = 7;

        // 不在服务范围提示
        int TYPE_OUT_OF_SERVICE = 8;

        int TYPE_PAY_AFTER_USE = 9;

        // 使用中状态的流量订单ViewType
        int TYPE_TRAFFIC_USING = 4000;

        // CP订单ViewType的基数，按序号递增
        int TYPE_CP_ORDER = 5000;
    }

    /**
     * Returns a bound DefaultRecommendAdapter, or null when bind rejects the data; a non-null
     * result makes getAdapters show only the default-recommend layout.
     */
    private static DefaultRecommendAdapter createDefaultRecommendAdapter(ComposeTravelInfo composeTravelInfo) {
        DefaultRecommendAdapter defaultRecommendAdapter;
        try {
            defaultRecommendAdapter = new DefaultRecommendAdapter();
            defaultRecommendAdapter.bind(composeTravelInfo, ComposeTravelInfo.class);
            return defaultRecommendAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no DefaultRecommendAdapter");
        }
        return null;
    }

    /**
     * Returns null without binding when the notice list is null or empty, so an empty notice
     * section is never added; otherwise binds the whole ComposeTravelInfo and returns null if bind
     * throws.
     */
    private static NoticeInfoListAdapter createNoticeInfoAdapter(ComposeTravelInfo composeTravelInfo) {
        try {
            List<NoticeInfo> noticeInfos = composeTravelInfo.getNoticeInfoList();
            final boolean flag = noticeInfos == null || noticeInfos.size() <= 0;
            if (flag) {
                return null;
            }
            NoticeInfoListAdapter noticeInfoAdapter = new NoticeInfoListAdapter();
            noticeInfoAdapter.bind(composeTravelInfo, ComposeTravelInfo.class);
            return noticeInfoAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no NoticeInfoListAdapter.");
        }
        return null;
    }

    /**
     * getAdapters calls this only after its destination and coverage checks pass; a null result
     * just omits the tip.
     */
    private static OutOfServiceTipAdapter createOutOfServiceTipAdapter(ComposeTravelInfo composeTravelInfo) {
        try {
            OutOfServiceTipAdapter outOfServiceTipAdapter = new OutOfServiceTipAdapter();
            outOfServiceTipAdapter.bind(composeTravelInfo, ComposeTravelInfo.class);
            return outOfServiceTipAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no OutOfServiceTipAdapter.");
        }
        return null;
    }

    /**
     * The title adapter is built here, but getAdapters adds it only when at least one section
     * exists beneath it.
     */
    private static TravelTitleAdapter createTravelTitleAdapter(ComposeTravelInfo composeTravelInfo) {
        try {
            TravelTitleAdapter travelTitleAdapter = new TravelTitleAdapter();
            travelTitleAdapter.bind(composeTravelInfo, ComposeTravelInfo.class);
            return travelTitleAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no TravelTitleAdapter.");
        }
        return null;
    }

    /**
     * Picks the in-use layout or the plain order list by isShowUsing, then binds the single order;
     * a null return means this order card is dropped and the item is tried as a CP order.
     */
    private static BaseSingleRowAdapter<TravelTrafficOrderInfo, TravelTrafficOrderInfo, Boolean> createTravelTrafficAdapter(
        TravelTrafficOrderInfo trafficOrderInfo, boolean isShowUsing) {
        Logger2.debug(TAG, "getTravelBaseTravelAdapter isShowUsing " + isShowUsing);
        BaseSingleRowAdapter<TravelTrafficOrderInfo, TravelTrafficOrderInfo, Boolean> singleRow2;
        if (isShowUsing) {
            singleRow2 = new TravelOrderInUseAdapter();
        } else {
            singleRow2 = new TravelTrafficOrderListAdapter();
        }
        try {
            singleRow2.bindData(trafficOrderInfo, TravelTrafficOrderInfo.class);
            return singleRow2;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no BaseTravelAdapter");
        }
        return null;
    }

    private static TravelCPOrderListAdapter createTravelCPOrderAdapter(ComposeTravelCPOrderInfo composeTravelCPOrderInfo) {
        TravelCPOrderListAdapter travelCPOrderAdapter;
        try {
            travelCPOrderAdapter = new TravelCPOrderListAdapter();
            travelCPOrderAdapter.bindData(composeTravelCPOrderInfo, ComposeTravelCPOrderInfo.class);
            return travelCPOrderAdapter;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no travelCPOrderAdapter");
        }
        return null;
    }

    /**
     * The adapter is constructed outside the try, so only a bindData failure yields null.
     */
    private static TravelRecommendAdapter createTravelRecommendAdapter(ComposeTravelInfo data) {
        TravelRecommendAdapter singleRow = new TravelRecommendAdapter();
        try {
            singleRow.bindData(data, ComposeTravelInfo.class);
            return singleRow;
        } catch (IllegalDataException e) {
            Logger2.error(TAG, " has no TravelRecommendAdapter");
        }
        return null;
    }

    /**
     * Returns an empty list for null input. isTopPage reaches each adapter as its extra or
     * page-view flag, and spanCount reaches only the recommend adapter.
     */
    public static List<DelegateAdapter.Adapter> getAdapters(ComposeTravelInfo composeTravelInfo,
        boolean isTopPage, RecyclerView.RecycledViewPool viewPool, int spanCount) {
        Logger2.info(TAG, "getAdapters begin");
        List<DelegateAdapter.Adapter> adapters = new ArrayList<>();
        if (composeTravelInfo == null) {
            Logger2.info(TAG, "getAdapter composeTravelInfo is null.");
            return adapters;
        }
        DefaultRecommendAdapter defaultRecommendAdapter = createDefaultRecommendAdapter(composeTravelInfo);
        final boolean defaultRecommendAdapterListFlag = defaultRecommendAdapter != null;
        // A bound default-recommend adapter means the default layout: head plus recommendations,
        // returned early so none of the order-based sections below are built.
        if (defaultRecommendAdapterListFlag) {
            DefaultRecommendHeadAdapter headAdapter = new DefaultRecommendHeadAdapter();
            headAdapter.setViewPool2(AdapterType.TYPE_HEAD, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_HEAD, MAX_RECYCLED_VIEWS);
            adapters.add(headAdapter);
            defaultRecommendAdapter.setViewPool2(AdapterType.TYPE_DEFAULT_RECOMMEND, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_DEFAULT_RECOMMEND, MAX_RECYCLED_VIEWS);
            defaultRecommendAdapter.setExtra(isTopPage);
            adapters.add(defaultRecommendAdapter);
            return adapters;
        }
        String mcc = composeTravelInfo.getTravelDest();
        boolean hasTravelTrafficListType = false;
        boolean hasTravelCPOrderListAdapter = false;
        ViewStatus vSimViewStatus = VSimController.getInstance().getViewStatus();
        // The out-of-service tip needs all of: travel type 1, a destination mcc other than "460",
        // VSim view status CLOSED_OUT_OF_SERVICE, and the mcc absent from the cached coverage
        // list.
        if (composeTravelInfo.getTravelType() == 1
            && !"460".equals(mcc)
            && vSimViewStatus == ViewStatus.CLOSED_OUT_OF_SERVICE) {
            Logger2.warn(TAG, "travelDest: " + mcc);
            if (!Coverage.isMccInCoverage(mcc, CoverageCache.getInstance().getCoverages())) {
                Logger2.warn(TAG, "mcc not in Coverage,show OutOfServiceTip");
                OutOfServiceTipAdapter outOfServiceTipAdapter = createOutOfServiceTipAdapter(composeTravelInfo);
                if (outOfServiceTipAdapter != null) {
                    outOfServiceTipAdapter.setViewPool2(AdapterType.TYPE_OUT_OF_SERVICE, viewPool);
                    viewPool.setMaxRecycledViews(AdapterType.TYPE_OUT_OF_SERVICE, MAX_RECYCLED_VIEWS);
                    adapters.add(outOfServiceTipAdapter);
                }
            }
        }

        NoticeInfoListAdapter noticeInfoListAdapter = createNoticeInfoAdapter(composeTravelInfo);
        final boolean hasNoticeInfoListAdapter = noticeInfoListAdapter != null;
        if (hasNoticeInfoListAdapter) {
            noticeInfoListAdapter.setViewPool2(AdapterType.TYPE_NOTICE, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_NOTICE, MAX_RECYCLED_VIEWS);
            adapters.add(noticeInfoListAdapter);
        }

        TravelTitleAdapter titleAdapter = createTravelTitleAdapter(composeTravelInfo);
        final boolean hasTitleAdapter = titleAdapter != null;
        // Order adapters are buffered here so they can be appended after the title, whose presence
        // is only known once the loop has run.
        List<DelegateAdapter.Adapter> tempAdapters = new ArrayList<>();
        List<BaseExpandItem> certainTypeList = composeTravelInfo.getOrderInfoList();

        if (!CollectionUtils.isCollectionEmpty(certainTypeList)) {
            boolean isBelongThis = composeTravelInfo.isBelongThis();
            // i numbers the CP view types and advances for every item that does not become a
            // traffic adapter, because that branch continues before the increment. Example:
            // [traffic, CP, CP] gives 5001 and 5002; [CP, unparsable, CP] gives 5001 and 5003.
            int i = 1;
            for (BaseExpandItem orderInfo : certainTypeList) {
                // Each item is tried first as a traffic order and, if parsing or binding fails, as
                // a CP order; an item matching neither adds nothing.
                TravelTrafficOrderInfo trafficOrderInfo = BundleParser
                    .parse(orderInfo, TravelTrafficOrderInfo.class);
                if (trafficOrderInfo != null) {
                    trafficOrderInfo.setCurrentPageSecond(composeTravelInfo.getCurrentPageSecond());
                    Logger2.info(TAG, "getAdapters isBelongThis ***" + isBelongThis + "*** title: "
                        + composeTravelInfo.getTitle());
                    Logger2.info(TAG, "getAdapters availableservice data size "
                        + CollectionUtils.sizeOfCollection(trafficOrderInfo.getAvailableServiceDatas()));
                    // The in-use layout is chosen only when isVSimUsingState is true and
                    // composeTravelInfo.isBelongThis() is true.
                    boolean isShowUsing = isVSimUsingState() && isBelongThis;
                    // The service list is replaced by PayAfterUseUtils' filtered result before
                    // binding, so the adapter sees only the filtered services.
                    trafficOrderInfo.setAvailableServiceDatas(PayAfterUseUtils.filterUsingServices(
                            trafficOrderInfo.getAvailableServiceDatas()));
                    BaseSingleRowAdapter singleRow2 = createTravelTrafficAdapter(
                        trafficOrderInfo, isShowUsing);
                    if (singleRow2 != null) {
                        // In-use and plain traffic adapters use separate view types (4000 and 4),
                        // keeping their recycled views apart.
                        int viewTypeAndPool = isShowUsing ? AdapterType.TYPE_TRAFFIC_USING
                                        : AdapterType.TYPE_TRAFFIC;
                        singleRow2.setViewTypeAndPool(viewTypeAndPool, viewPool);
                        viewPool.setMaxRecycledViews(viewTypeAndPool, MAX_RECYCLED_VIEWS);
                        singleRow2.setPageView(isTopPage);
                        Logger2.debug(TAG, "add " + singleRow2.getClass().getName());
                        hasTravelTrafficListType = true;
                        tempAdapters.add(singleRow2);
                        continue;
                    }
                }

                ComposeTravelCPOrderInfo cpOrderInfo = BundleParser.parse(orderInfo,
                    ComposeTravelCPOrderInfo.class);
                if (cpOrderInfo != null) {
                    cpOrderInfo.setCurrentPageSecond(composeTravelInfo.getCurrentPageSecond());
                    TravelCPOrderListAdapter travelCPOrderAdapter = createTravelCPOrderAdapter(
                        cpOrderInfo);
                    if (travelCPOrderAdapter != null) {
                        // Each CP adapter gets its own view type, TYPE_CP_ORDER plus i, so CP
                        // cards never share recycled views with each other.
                        int viewTypeAndPoolCP = AdapterType.TYPE_CP_ORDER + i;
                        travelCPOrderAdapter.setViewTypeAndPool(viewTypeAndPoolCP, viewPool);
                        viewPool.setMaxRecycledViews(viewTypeAndPoolCP, MAX_RECYCLED_VIEWS);

                        travelCPOrderAdapter.setPageView(isTopPage);
                        Logger2.debug(TAG, "add travelCPOrderAdapter");
                        hasTravelCPOrderListAdapter = true;
                        tempAdapters.add(travelCPOrderAdapter);
                    }
                }
                i++;
            }
        }

        BaseSingleRowAdapter travelRecommendAdapter = createTravelRecommendAdapter(
            composeTravelInfo);
        final boolean hasTravelRecommendAdapter = travelRecommendAdapter != null;
        // The title is shown only with at least one traffic, CP or recommend adapter; the
        // recommend adapter itself is appended at the very end.
        if (hasTitleAdapter && (hasTravelTrafficListType || hasTravelCPOrderListAdapter
            || hasTravelRecommendAdapter)) {
            titleAdapter.setViewPool2(AdapterType.TYPE_TITLE, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_TITLE, MAX_RECYCLED_VIEWS);
            titleAdapter.setExtra(isTopPage);
            adapters.add(titleAdapter);
        }

        adapters.addAll(tempAdapters);

        int index = -1;
        int index2 = -1;
        // Stores in VSimProperties whether any CP order card exists and finds the first one's
        // index, which later serves as the insertion point for the pay-after-use and translation
        // entries.
        if (hasTravelCPOrderListAdapter) {
            VSimProperties.getInstance().setHasCpOrders(true);
            for (int i = 0; i < adapters.size(); ++i) {
                if (adapters.get(i) instanceof TravelCPOrderListAdapter) {
                    index2 = i;
                    break;
                }
            }
        } else {
            VSimProperties.getInstance().setHasCpOrders(false);
        }
        Logger2.debug(TAG, "travelCPOrderListAdapter index: " + index2);
        VSimUsingInfo vsimUsingInfo = VSimDataSupplier.getInstance().getVSimUsingInfo();
        boolean isPayAfterUserAdd = false;
        // The pay-after-use entry is added when the user has not subscribed and the using info's
        // product type is 13. It goes just before the first CP card, or at the end when there is
        // none; only the inserted case sets isPayAfterUserAdd.
        if (!VSimProperties.getInstance().getPayAfterUseSubscribed()
            && vsimUsingInfo.getProductType() == 13) {
            PayAfterUseTravelAdapter payAfterUseTravelAdapter = new PayAfterUseTravelAdapter();
            payAfterUseTravelAdapter.setViewPool2(AdapterType.TYPE_PAY_AFTER_USE, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_PAY_AFTER_USE, MAX_RECYCLED_VIEWS);
            if (index2 > -1) {
                adapters.add(index2, payAfterUseTravelAdapter);
                isPayAfterUserAdd = true;
            } else {
                adapters.add(payAfterUseTravelAdapter);
            }
        }
        // The entry was inserted at index2, so this search finds index2 and index becomes the
        // pay-after-use position.
        if (isPayAfterUserAdd) {
            for (int i = 0; i < adapters.size(); ++i) {
                if (adapters.get(i) instanceof PayAfterUseTravelAdapter) {
                    index = i;
                    break;
                }
            }
        }

        ServiceParams serviceParams = ServiceParamsCache.getInstance().getLocalParams();
        // The translation entry needs cached local service params that enable the tool.
        boolean isShowTranslate = serviceParams != null && serviceParams.isShowTranslateTool();
        if (isShowTranslate) {
            Logger2.debug(TAG, "add XiaoYiTranslationAdapter");
            XiaoYiTranslationAdapter translationAdapter = new XiaoYiTranslationAdapter(true);
            translationAdapter.setViewPool2(AdapterType.TYPE_TRANSLATION, viewPool);
            translationAdapter.setFallbackId(composeTravelInfo.getCurrentPageSecond());
            viewPool.setMaxRecycledViews(AdapterType.TYPE_TRANSLATION, MAX_RECYCLED_VIEWS);
            // Placement is before the pay-after-use entry if it was inserted, else before the
            // first CP card, else at the end. Example: [title, traffic, CP] with pay-after-use
            // inserted at 2 becomes [title, traffic, translation, pay-after-use, CP], and
            // setPosition2 gets 2.
            if (index > -1) {
                adapters.add(index, translationAdapter);
                translationAdapter.setPosition2(index);
            } else {
                if (index2 > -1) {
                    adapters.add(index2, translationAdapter);
                    translationAdapter.setPosition2(index2);
                } else {
                    adapters.add(translationAdapter);
                    translationAdapter.setPosition2(adapters.size() - 1);
                }
            }
        }
        // Recommendations go last, after every insertion above, so the computed indexes are not
        // shifted by them.
        if (hasTravelRecommendAdapter) {
            travelRecommendAdapter.setViewTypeAndPool(AdapterType.TYPE_RECOMMEND, viewPool);
            viewPool.setMaxRecycledViews(AdapterType.TYPE_RECOMMEND, MAX_RECYCLED_VIEWS);

            travelRecommendAdapter.setPageView(isTopPage);
            travelRecommendAdapter.setSpanCount(spanCount);
            adapters.add(travelRecommendAdapter);
        }
        Logger2.debug(TAG, "getAdapters hasTitleAdapter: " + hasTitleAdapter
            + " ,hasTravelTrafficListType: " + hasTravelTrafficListType
            + " ,hasTravelCPOrderListAdapter: " + hasTravelCPOrderListAdapter
            + " ,hasTravelRecommendAdapter: " + hasTravelRecommendAdapter
            + " ,hasNoticeInfoListAdapter：" + hasNoticeInfoListAdapter);
        return adapters;
    }

    /**
     * 判断当前VSim状态是否属于使用中的几种状态之一
     */
    private static boolean isVSimUsingState() {
        // True only for the slave-abnormal, low-version, abnormal or disabled states; any other
        // state, including null, gives false.
        State currentState = VSimStateManager.getInstance().getCurrentState();
        boolean isVsimState = currentState == VSimStateManager.slaveAbnormalState
            || currentState == VSimStateManager.lowVersionState
            || currentState == VSimStateManager.abnormalState
            || currentState == VSimStateManager.disabledState;
        Logger2.info(TAG, "isVSimUsingState:" + isVsimState + " state:" + currentState);
        return isVsimState;
    }
}
