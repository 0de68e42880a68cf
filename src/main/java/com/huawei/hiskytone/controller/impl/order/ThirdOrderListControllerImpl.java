/*
 * Prepares third-party orders for display as CardOrderState rows. filterOrdersByCards keeps orders
 * whose card id matches a card that the installed FastView engine version can show.
 * buildOrderCards and buildCardList wrap orders in rows and add marker rows identified only by a
 * status value. isOrderChanged compares list sizes to decide on one of those markers. queryReady
 * reports, from the cached ServiceParams, whether third-party orders are available.
 */
package com.huawei.hiskytone.controller.impl.order;

import com.huawei.fastviewsdk.api.FastViewSDK;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ThirdOrderManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import lombok.NonNull;

/**
 * 3码订单列表的controller
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = ThirdOrderManager.class)
public class ThirdOrderListControllerImpl implements ThirdOrderManager {
    private static final String TAG = "ThirdOrderListControllerImpl";


    @Override
    public List<ThirdOrder> filterOrdersByCards(List<ThirdOrder> orders, List<CardInfo> cardInfos) {
        // An empty list is returned when the engine is missing, its version is 0 or less, or
        // either input list is empty. Null orders are skipped.
        boolean engineExists = FastViewSDKImpl.getInstance().isEngineExists();
        //获取引擎版本，有可能传0
        int age = FastViewSDK.getEngineVersion();
        Logger2.debug(TAG, "thirdOrderComposer engineVersion ==" + age + "engineExists == " + engineExists);
        List<ThirdOrder> orderList = new ArrayList<>();
        if (!engineExists || age <= 0) {
            return orderList;
        }

        if (CollectionUtils.isEmpty(orders) || CollectionUtils.isEmpty(cardInfos)) {
            return orderList;
        }

        for (ThirdOrder thirdOrder : orders) {
            if (thirdOrder == null) {
                continue;
            }
            // Example: an order with card id 7 whose matching card needs minimum version 1100 is
            // dropped when the engine version is 1099, and kept at 1100.
            if (!hasSupportedCard(cardInfos, thirdOrder.getCardID(), age)) {
                continue;
            }
            orderList.add(thirdOrder);
        }
        return orderList;
    }

    @Override
    public boolean isOrderChanged(List<ThirdOrder> totalOrderWithExpired, List<ThirdOrder> composeOrderList) {
        int totalSize = CollectionUtils.size(totalOrderWithExpired);
        int currentSize = CollectionUtils.size(composeOrderList);
        Logger2.debug(TAG, "resetData() " + " totalSize: " + totalSize + " ,composeOrderList： " + composeOrderList);
        return totalSize != currentSize;
    }

    @Override
    public List<CardOrderState> buildCardList(final List<ThirdOrder> expiredOrders,
                       final List<ThirdOrder> currentOrders,
                       final List<CardInfo> cardInfos) {
        // cardInfos and currentOrders are dereferenced, so neither may be null.
        Logger2.debug(TAG, "resetHistoryData() " + " totalSize: " + cardInfos.toString());
        List<CardOrderState> orderAdItemList = new ArrayList<>();
        ArrayList<CardOrderState> cardOrderList = new ArrayList<>();

        CardOrderState historyTitle = new CardOrderState();
        historyTitle.setStatus(3);
        // The status-3 row always comes first, ahead of the order rows.
        orderAdItemList.add(historyTitle);

        for (ThirdOrder thirdOrder : currentOrders) {
            CardOrderState orderAdItem = new CardOrderState();
            orderAdItem.setCardInfos(cardInfos);
            orderAdItem.setThirdOrder(thirdOrder);
            orderAdItemList.add(orderAdItem);
        }

        // Above three orders, only the first four rows are kept (the status-3 row and three
        // orders), followed by a status-4 row. Example: five orders make six rows, which are cut
        // to four plus the status-4 row, five in all.
        if (currentOrders.size() > 3) {
            cardOrderList.addAll(orderAdItemList.subList(0, 4));
            CardOrderState expand = new CardOrderState();
            expand.setStatus(4);
            cardOrderList.add(expand);
        } else {
            cardOrderList.addAll(orderAdItemList);
        }
        return cardOrderList;

    }

    @Override
    public void queryReady(@NonNull ResultCallback10<Boolean> action) {
        Objects.requireNonNull(action, "action is marked non-null but is null");
        if (ServiceParamsCache.getInstance().isValid()) {
            ServiceParams params = ServiceParamsCache.getInstance().getCachedParams();
            if(params==null){
                Logger2.w(TAG,"serviceParamsCache null");
                return;
            }
            boolean showOrderEntry = params.isThirdPartOrderAvailable();
            Logger2.debug(TAG, "ServiceParamsCache valid, showOrderEntry: " + showOrderEntry);
            action.call(showOrderEntry);
        }
        ServiceParamsCache.getInstance().getAsync().addCallback(new MainThreadCallback<ServiceParams>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<ServiceParams> taskResult) {
                // A null result is logged and action is not called.
                ServiceParams params = CallResults.getResult2(taskResult, null);
                if(params==null){
                    Logger2.w(TAG,"Async serviceParamsCache null");
                    return;
                }
                boolean showOrderEntry = params.isThirdPartOrderAvailable();
                Logger2.debug(TAG, "ServiceParamsCache valid, Async showOrderEntry: " + showOrderEntry);
                action.call(showOrderEntry);
            }
        });
    }

    @Override
    public List<CardOrderState> buildOrderCards(List<ThirdOrder> totalOrderWithExpired,
                       List<ThirdOrder> composeOrderList,
                       List<CardInfo> activeCardList) {
        Logger2.debug(TAG, "resetData() " + " totalSize: " + activeCardList.toString());
        List<CardOrderState> newCardList = new ArrayList<>();
        //添加卡片列表
        for (ThirdOrder thirdOrder : composeOrderList) {
            CardOrderState orderAdItem = new CardOrderState();
            orderAdItem.setCardInfos(activeCardList);
            orderAdItem.setThirdOrder(thirdOrder);
            newCardList.add(orderAdItem);
        }
        CardOrderState mainhead = new CardOrderState();
        mainhead.setStatus(1);
        newCardList.add(mainhead);
        if (isOrderChanged(totalOrderWithExpired, composeOrderList)) {
            Logger2.debug(TAG, "checkLowVersionFooter ");
            CardOrderState mainfoot = new CardOrderState();
            mainfoot.setStatus(2);
            newCardList.add(mainfoot);
        }
        return newCardList;
    }

    /**
     * The first card with a matching id decides the answer, and later cards with the same id are
     * ignored. With no matching id the result is false.
     */
    private boolean hasSupportedCard(List<CardInfo> cardInfos, int cardID, int age) {
        for (CardInfo cardInfo : cardInfos) {
            if (cardInfo == null || cardID != cardInfo.getCardID()) {
                continue;
            }
            return age >= cardInfo.getMinDeltaVer();
        }
        return false;
    }
}
