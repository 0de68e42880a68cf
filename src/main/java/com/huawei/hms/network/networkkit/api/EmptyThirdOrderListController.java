/*
 * Provides the third-party order manager for the DEFAULT region, registered under
 * ThirdOrderManager. Each method ignores its arguments, logs a warning and returns a neutral
 * value: a new empty list from the list builders, false from the change check, and no callback
 * call from the ready query.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 第三方订单列表模块，空实现类
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = ThirdOrderManager.class)
public class EmptyThirdOrderListController implements ThirdOrderManager {
    private static final String TAG = "ThirdOrderListControllerEmptyImpl";

    @Override
    public List<CardOrderState> buildCardList(List<ThirdOrder> availableThirdOrders,
                                              List<ThirdOrder> effectiveThirdOrders,
                                              List<CardInfo> cardInfo) {
        Logger2.warn(TAG,"prepareData is no implement");
        // A fresh ArrayList on each call, so callers can add to it without touching shared state.
        return new ArrayList<CardOrderState>();
    }

    @Override
    public List<ThirdOrder> filterOrdersByCards(List<ThirdOrder> availableOrder, List<CardInfo> card) {
        Logger2.warn(TAG,"getThirdOrderComposer is no implement");
        return new ArrayList<ThirdOrder>();
    }

    @Override
    public boolean isOrderChanged(List<ThirdOrder> availableOrder, List<ThirdOrder> effectiveOrder) {
        Logger2.warn(TAG, "checkLowVersionFooter is no implement");
        // Reports no change whatever lists are passed.
        return false;
    }

    @Override
    public void queryReady(ResultCallback10<Boolean> callback) {
        // The callback is never invoked, so a caller waiting on readiness gets no answer.
        Logger2.warn(TAG, "checkThirdPartyEntry is no implement");
    }

    @Override
    public List<CardOrderState> buildOrderCards(List<ThirdOrder> availableOrder, List<ThirdOrder> effectiveOrder,
                                          List<CardInfo> card) {
        Logger2.warn(TAG, "prepareData is no implement");
        return new ArrayList<CardOrderState>();
    }
}
