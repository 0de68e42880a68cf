/*
 * Writes debug-level dumps of travel query data under one log tag: the raw query result before it
 * is composed, and the composed travel list after that. Both public methods return at once unless
 * debug logging is enabled. Each catches any exception and logs only its message, so a malformed
 * item does not reach the caller. printTravelResult opens with the query start banner, and
 * printComposeTravelInfos closes with the conversion banners and the query end banner. Called in
 * that order, as TravelMemoryCache.fetchData does, they bracket one query. The private printers
 * each handle one nested item and return on null input.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.hms.network.networkkit.api.TravelQueryResult;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.TravelInfo;
import com.huawei.skytone.support.data.model.TravelOrderInfo;
import com.huawei.skytone.support.data.model.TravelOrderItem;
import com.huawei.skytone.support.data.model.TravelResult;
import com.huawei.skytone.support.data.model.TravelTitle;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;

import java.util.List;

/**
 * go{到外查询结果Title}
 *
 */
public class TravelDebugLogger {
    /**
     * Shared by every line this class writes, so all of its output can be filtered together.
     */
    private static final String LOG_TAG = "TravelsTestLog";

    /**
     * Logs one CP order block: industry code, travel destination, the first non-null title with
     * its language, and the number of CP order entries. With no card container or title list, the
     * title and language print as null.
     */
    private static void printCpOrderInfo(ComposeTravelCPOrderInfo composeTravelCPOrderInfo) {
        if (composeTravelCPOrderInfo == null) {
            return;
        }
        TravelCardContainer travelCardContainer = composeTravelCPOrderInfo.getCardContainer();
        String title = null ;
        String titleLang = null;
        if (travelCardContainer != null) {
            List<TravelTitle> titleList = travelCardContainer.getTitleList();
            if (titleList != null) {
                // Only the first non-null title is taken, because the break ends the scan; a list
                // of [null, T1, T2] yields T1.
                for (TravelTitle item : titleList) {
                    if (item == null) {
                        continue;
                    }
                    title = item.getValue();
                    titleLang = item.getLang();
                    break;
                }
            }
        }
        List<?> cpOrderInfos = composeTravelCPOrderInfo.getCpOrderInfos();
        Logger2.debug(LOG_TAG,"IndustryCode:" + composeTravelCPOrderInfo.getIndustryCode()
                + " ,Travel:" + composeTravelCPOrderInfo.getTravelDest()
                + ",title:" + title+",lang: "+titleLang+"  "+ CollectionUtils.sizeOfCollection(cpOrderInfos)
        );
    }

    /**
     * Prints the composed list: for each non-null entry its title, then every order item, then its
     * recommendation block. A null list still prints the start and end banners, with nothing
     * between them.
     */
    public static void printComposeTravelInfos(List<ComposeTravelInfo> composeTravelInfos){
        if (!Logger2.isDebugEnabled()) {
            return;
        }
        try {
            Logger2.debug(LOG_TAG, "    《《《《《《《《《《《转换start》》》》》》》》》》》");
            if (composeTravelInfos != null) {
                for (ComposeTravelInfo composeTravelInfo : composeTravelInfos) {
                    if (composeTravelInfo == null) {
                        continue;
                    }
                    Logger2.debug(LOG_TAG, "title:" + composeTravelInfo.getTitle());
                    List<BaseExpandItem> baseExpandItemList = composeTravelInfo.getOrderInfoList();
                    if (baseExpandItemList != null) {
                        Logger2.debug(LOG_TAG,"--------------订单------------------");
                        for (BaseExpandItem item : baseExpandItemList) {
                            // Both casts are tried on every item and both results are passed on.
                            // Each printer returns on null, so only the printer matching what the
                            // cast yields writes anything.
                            TravelTrafficOrderInfo trafficOrderInfo = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
                            ComposeTravelCPOrderInfo composeTrafficOrderInfo = ClassCastUtils.cast(item, ComposeTravelCPOrderInfo.class);
                            printTrafficOrderInfo(trafficOrderInfo);
                            printCpOrderInfo(composeTrafficOrderInfo);
                        }
                    }
                    // Called even when the order list is null, so every composed entry also
                    // reports its recommendation state, including the null messages.
                    printRecommendInfo(composeTravelInfo.getRecommendInfo());
                }
            }
            Logger2.debug(LOG_TAG, "    《《《《《《《《《《《转换end》》》》》》》》》》》");
            Logger2.debug(LOG_TAG, "=======================查询end============================");
        }catch (Exception e){
            Logger2.error(LOG_TAG, "printDescLog catch Exception:" + e.getMessage());
        }
    }

    /**
     * Logs a different message when the recommend block is null and when its list is null, so the
     * two cases can be told apart. Otherwise it logs each entry's type, plus the product name and
     * pid when a traffic recommendation is present.
     */
    private static void printRecommendInfo(RecommendInfo recommendInfo) {
        if (recommendInfo == null) {
            Logger2.debug(LOG_TAG, "RecommendInfo null");
            return;
        }
        List<ComposeTravelRecommendInfo> recommendInfoList = recommendInfo.getTravelRecommendInfos();
        if (recommendInfoList == null) {
            Logger2.debug(LOG_TAG, "RecommendInfoList null");
            return;
        }
        Logger2.debug(LOG_TAG, "--------------推荐--------------");
        for (ComposeTravelRecommendInfo composeTravelRecommendInfo : recommendInfoList) {
            Logger2.debug(LOG_TAG, "type:" + composeTravelRecommendInfo.getType());
            if (composeTravelRecommendInfo.getTravelTrafficRecommend() != null) {
                Logger2.debug(LOG_TAG, "流量推荐：" + composeTravelRecommendInfo.getTravelTrafficRecommend().getProductName() + "  " + composeTravelRecommendInfo.getTravelTrafficRecommend().getPid());
            }
        }
    }

    /**
     * Prints the raw result before composition. A missing result, a missing inner result or an
     * empty travel list each logs its own message and ends the method. An entry with no order info
     * or no order list is skipped after its title is logged. For example, two entries where only
     * the second has orders print two titles and one group of order lines.
     */
    public static void printTravelResult(TravelQueryResult resultEx) {
        if (!Logger2.isDebugEnabled()) {
            return;
        }
        try {
            Logger2.debug(LOG_TAG, "=======================查询start============================");
            if (resultEx == null) {
                Logger2.debug(LOG_TAG, "TravelResultEx is empty");
                return;
            }
            TravelResult travelResult = resultEx.getTravelResult();
            if (travelResult == null) {
                Logger2.debug(LOG_TAG, "TravelResult is empty");
                return;
            }
            List<TravelInfo> travelInfoList = travelResult.getTraveList();
            if (CollectionUtils.isCollectionEmpty(travelInfoList)) {
                Logger2.debug(LOG_TAG, "travelInfoList is empty");
                return;
            }
            for (TravelInfo travelInfo : travelInfoList) {
                if(travelInfo == null){
                    continue;
                }
                Logger2.debug(LOG_TAG, "title:" + travelInfo.getTitle());
                TravelOrderInfo travelOrderInfo = travelInfo.getTravelOrderInfo();
                if (travelOrderInfo == null) {
                    continue;
                }
                List<TravelOrderItem> travelOrderItemList = travelOrderInfo.getOrders();
                if (travelOrderItemList == null) {
                    continue;
                }
                for (TravelOrderItem travelOrderItem : travelOrderItemList) {
                    Logger2.debug(LOG_TAG, "orderId:" + travelOrderItem.getCpOrderID()+ ", IndustryCode:"+travelOrderItem.getIndustryCode());
                }
            }
        }catch (Exception e){
            Logger2.error(LOG_TAG, "printSrcLog catch Exception:" + e.getMessage());
        }
    }

    /**
     * Logs one traffic order: industry code, travel MCC, and the first non-null title and
     * language, picked the same way as for CP orders. It then logs one line for each non-null
     * available service entry.
     */
    private static void printTrafficOrderInfo(TravelTrafficOrderInfo travelTrafficOrderInfo) {
        if (travelTrafficOrderInfo == null) {
            return;
        }
        TravelCardContainer travelCardContainer = travelTrafficOrderInfo.getCardContainer();
        String title = null ;
        String titleLang = null;
        if (travelCardContainer != null) {
            List<TravelTitle> titleList = travelCardContainer.getTitleList();
            if (titleList != null) {
                for (TravelTitle item : titleList) {
                    if (item == null) {
                        continue;
                    }
                    title = item.getValue();
                    titleLang =item.getLang();
                    break;
                }
            }
        }
        Logger2.debug(LOG_TAG,"IndustryCode:" + travelTrafficOrderInfo.getIndustryCode()
                + " ,Travel:" + travelTrafficOrderInfo.getTravelMcc()
                + ",title:" + title + ",lang: " + titleLang);
        List<AvailableServiceData> serviceDataList = travelTrafficOrderInfo.getAvailableServiceDatas();
        // A null service list ends the method after the header line; null entries inside the list
        // are skipped.
        if (serviceDataList == null) {
            return;
        }
        for (AvailableServiceData availableServiceData : serviceDataList) {
            if (availableServiceData == null) {
                continue;
            }
            // The service name is printed under the orderId label, followed by the name, the
            // in-use flag and the type.
            Logger2.debug(LOG_TAG, "orderId:" + availableServiceData.getServiceName() + " name:" + availableServiceData.getName() +
                    " isUsing:" + availableServiceData.isUserUsing()+ ", type:" + availableServiceData.getType());
        }
    }

}
