/*
 * Debug-only dump of travel data to the log, in two stages. printTravelResult writes the raw query
 * result: each trip title with its order IDs and industry codes. printComposeTravels writes the
 * composed form, handing each order item to printTrafficOrderInfo and printCpOrderInfo and each
 * trip's recommendations to printRecommendInfo. Both public methods do nothing unless
 * Logger.isSupportDebug2() is true, and a catch-all turns any exception into one error line. The
 * start banner written by printTravelResult and the end banner written by printComposeTravels
 * bracket one query when the two are called in that order.
 */
package com.huawei.android.vsim.memory;

import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.TravelInfo;
import com.huawei.skytone.support.data.model.TravelOrderInfo;
import com.huawei.skytone.support.data.model.TravelOrderItem;
import com.huawei.skytone.support.data.model.TravelResult;
import com.huawei.skytone.support.data.model.TravelResultEx;
import com.huawei.skytone.support.data.model.TravelTitle;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.support.data.model.compose.TravelTrafficOrderInfo;

import java.util.List;

/**
 * 差旅信息查询日志
 *
 */
public class TravelsTestLog {
    /**
     * 打印差旅查询结果
     *
     * @param travelResultEx 差旅查询结果
     */
    public static void printTravelResult(TravelResultEx travelResultEx) {
        // Returning first means none of the string concatenations below are built when this debug
        // level is off.
        if (!Logger.isSupportDebug2()) {
            return;
        }

        try {
            Logger.buildHeader("TravelsTestLog", "=======================查询start============================");

            // Each level of the model is checked in turn: the wrapper, the result, then an empty
            // trip list. The first missing level is logged by name and the dump stops there, so at
            // most one of these three messages appears.
            if (travelResultEx == null) {
                Logger.buildHeader("TravelsTestLog", "TravelResultEx is empty");
                return;
            }

            TravelResult travelResult = travelResultEx.getTravelResult2();
            if (travelResult == null) {
                Logger.buildHeader("TravelsTestLog", "TravelResult is empty");
                return;
            }

            List<TravelInfo> travelInfoList = travelResult.getTraveList();
            if (ArrayUtils.isEmpty(travelInfoList)) {
                Logger.buildHeader("TravelsTestLog", "travelInfoList is empty");
                return;
            }

            // Null trips are skipped without a log line. A trip with no order info or no order
            // list still has its title logged before it is skipped.
            for (TravelInfo travelInfo : travelInfoList) {
                if (travelInfo == null) {
                    continue;
                }

                Logger.buildHeader("TravelsTestLog", "title:" + travelInfo.getTitle());
                TravelOrderInfo travelOrderInfo = travelInfo.getTravelOrderInfo();
                if (travelOrderInfo == null) {
                    continue;
                }

                List<TravelOrderItem> orderItemList = travelOrderInfo.getOrders();
                if (orderItemList == null) {
                    continue;
                }

                // Order items are not null-checked, so a null entry throws; the catch below turns
                // that into one error line and no further orders are printed.
                for (TravelOrderItem item : orderItemList) {
                    Logger.buildHeader("TravelsTestLog", "orderId:" + item.getCpOrderID() + ", IndustryCode:" + item
                        .getIndustryCode());
                }
            }
        } catch (Exception e) {
            Logger.error("TravelsTestLog", "printSrcLog catch Exception:" + e.getMessage());
        }
    }

    /**
     * 打印差旅解析结果
     *
     * @param composeTravelInfoList 解析的出的差旅信息
     */
    public static void printComposeTravels(List<ComposeTravelInfo> composeTravelInfoList) {
        if (!Logger.isSupportDebug2()) {
            return;
        }

        try {
            Logger.buildHeader("TravelsTestLog", "    《《《《《《《《《《《转换start》》》》》》》》》》》");
            // A null list still produces the start and end banners, with nothing between them.
            if (composeTravelInfoList != null) {
                for (ComposeTravelInfo composeTravelInfo : composeTravelInfoList) {
                    if (composeTravelInfo == null) {
                        continue;
                    }

                    Logger.buildHeader("TravelsTestLog", "title:" + composeTravelInfo.getTitle());

                    List<BaseExpandItem> orderInfoList = composeTravelInfo.getOrderInfoList();
                    if (orderInfoList != null) {
                        Logger.buildHeader("TravelsTestLog", "--------------订单------------------");
                        for (BaseExpandItem orderItem : orderInfoList) {
                            // Each item is cast to both order types and passed to both printers.
                            // Each printer returns at once on a null argument, so only a non-null
                            // cast produces output.
                            TravelTrafficOrderInfo trafficOrderInfo = ClassCastUtils.cast(orderItem,
                                TravelTrafficOrderInfo.class);
                            ComposeTravelCPOrderInfo cpOrderInfo = ClassCastUtils.cast(orderItem,
                                ComposeTravelCPOrderInfo.class);

                            printTrafficOrderInfo(trafficOrderInfo);
                            printCpOrderInfo(cpOrderInfo);
                        }
                    }

                    // Recommendations are printed for every non-null trip, even one with no order
                    // list; a missing one logs "RecommendInfo null".
                    RecommendInfo recommendInfo = composeTravelInfo.getRecommendInfo();
                    printRecommendInfo(recommendInfo);
                }
            }
            Logger.buildHeader("TravelsTestLog", "    《《《《《《《《《《《转换end》》》》》》》》》》》");
            Logger.buildHeader("TravelsTestLog", "=======================查询end============================");
        } catch (Exception e) {
            Logger.error("TravelsTestLog", "printDescLog catch Exception:" + e.getMessage());
        }
    }

    /**
     * Logs the recommendations of one composed trip. A null RecommendInfo or a null list each logs
     * a marker and stops. Otherwise each entry logs its type and, when it carries a traffic
     * recommendation, that product's name and pid.
     */
    private static void printRecommendInfo(RecommendInfo recommendInfo) {
        if (recommendInfo == null) {
            Logger.buildHeader("TravelsTestLog", "RecommendInfo null");
            return;
        }

        List<ComposeTravelRecommendInfo> travelRecommendInfoList = recommendInfo.getTravelRecommendInfos();
        if (travelRecommendInfoList == null) {
            Logger.buildHeader("TravelsTestLog", "RecommendInfoList null");
            return;
        }

        Logger.buildHeader("TravelsTestLog", "--------------推荐--------------");
        // Entries are not null-checked, so a null entry throws to the caller's catch.
        for (ComposeTravelRecommendInfo item : travelRecommendInfoList) {

            Logger.buildHeader("TravelsTestLog", "type:" + item.getType());

            if (item.getTravelTrafficRecommend() != null) {
                Logger.buildHeader("TravelsTestLog",
                    "流量推荐：" + item.getTravelTrafficRecommend().getProductName() + "  " + item.getTravelTrafficRecommend()
                        .getPid());

            }
        }
    }

    /**
     * Logs one traffic order: industry code, travel MCC, and the first non-null card title with
     * its language, then one line per non-null available service. Example: titles [null, {value
     * "Trip", lang "en"}] log title:Trip,lang: en. With no container, no list or only null titles,
     * both values stay null and print as "null".
     */
    private static void printTrafficOrderInfo(TravelTrafficOrderInfo trafficOrderInfo) {

        if (trafficOrderInfo == null) {
            return;
        }

        String title = null;
        String lang = null;
        TravelCardContainer cardContainer = trafficOrderInfo.getCardContainer();
        if (cardContainer != null) {
            List<TravelTitle> titleList = cardContainer.getTitleList();
            if (titleList != null) {
                for (TravelTitle itemTitle : titleList) {
                    if (itemTitle == null) {
                        continue;
                    }

                    title = itemTitle.getValue();
                    lang = itemTitle.getLang();
                    // Stopping at the first usable title keeps later titles from overwriting it.
                    break;
                }
            }
        }
        Logger.buildHeader("TravelsTestLog", "IndustryCode:" + trafficOrderInfo.getIndustryCode() + " ,Travel:"
            + trafficOrderInfo.getTravelMcc() + ",title:" + title + ",lang: " + lang);

        List<AvailableServiceData> servicesList = trafficOrderInfo.getAvailableServiceDatas();
        if (servicesList == null) {
            return;
        }

        for (AvailableServiceData item : servicesList) {

            if (item == null) {
                continue;
            }

            // getExtraText is printed under the orderId label and isSelected under isUsing.
            Logger.buildHeader("TravelsTestLog",
                "orderId:" + item.getExtraText() + " name:" + item.getName() + " isUsing:" + item.isSelected()
                    + ", type:" + item.getType());
        }
    }

    /**
     * Logs one CP order on a single line: industry code, travel destination, the first non-null
     * card title and language (chosen as in printTrafficOrderInfo), and the size of the CP order
     * list from ArrayUtils.size.
     */
    private static void printCpOrderInfo(ComposeTravelCPOrderInfo cpOrderInfo) {
        if (cpOrderInfo == null) {
            return;
        }

        String title = null;
        String lang = null;
        TravelCardContainer cardContainer = cpOrderInfo.getCardContainer();
        if (cardContainer != null) {
            List<TravelTitle> titleList = cardContainer.getTitleList();
            if (titleList != null) {
                for (TravelTitle itemTitle : titleList) {
                    if (itemTitle == null) {
                        continue;
                    }

                    title = itemTitle.getValue();
                    lang = itemTitle.getLang();
                    break;
                }
            }
        }

        List cpOrderInfoList = cpOrderInfo.getCpOrderInfos();
        Logger.buildHeader("TravelsTestLog", "IndustryCode:" + cpOrderInfo.getIndustryCode() + " ,Travel:"
            + cpOrderInfo.getTravelDest() + ",title:" + title + ",lang: " + lang + "  " + ArrayUtils.size(
            cpOrderInfoList));

    }

}
