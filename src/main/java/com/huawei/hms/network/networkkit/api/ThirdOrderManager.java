/*
 * Declares the contract for handling third-party orders, where get() returns whatever
 * implementation ServiceLocator holds for this interface. The methods take lists of ThirdOrder and
 * CardInfo, returning a boolean, a filtered order list or CardOrderState lists, and queryReady
 * reports its result through a callback. All behavior lives in the implementation.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.List;

public interface ThirdOrderManager {
    static ThirdOrderManager get() {
        return ServiceLocator.getService(ThirdOrderManager.class);
    }

    boolean isOrderChanged(List<ThirdOrder> lastOrder, List<ThirdOrder> newOrder);

    /**
     * 查询接口
     * @param callback 查询结果回调
     */
    void queryReady(ResultCallback10<Boolean> callback);

    List<CardOrderState> buildCardList(List<ThirdOrder> lastOrder, List<ThirdOrder> newOrder, List<CardInfo> cards);

    /**
     * 按卡片列表过滤订单
     * @param thirdOrders 三方卡列表
     * @param packageCards 三方卡包列表
     * @return 过滤后的订单
     */
    List<ThirdOrder> filterOrdersByCards(List<ThirdOrder> thirdOrders, List<CardInfo> packageCards);

    List<CardOrderState> buildOrderCards(List<ThirdOrder> thirdOrders, List<ThirdOrder> thirdPackageOrders,
            List<CardInfo> cards);
}
