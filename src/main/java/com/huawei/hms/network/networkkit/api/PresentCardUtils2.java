/*
 * Orders card records and reads order data stored on them. sortPresentCards copies the input and
 * sorts the copy with compareRecords, which orders by end time, then card type, then remaining
 * fee. When asked, it then passes the list to moveAvailableCardsToTop. That method fetches the
 * current available service from the memory cache and moves cards with status 1 or 2, whose order
 * id matches that service's package code, to the front. getOrderIdFromRecord and
 * getLeftTimeFromActivatedOrder parse the JSON order strings on a record into order objects.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 随行卡辅助工具类,专门用于处理随行卡相关功能
 *
 */
public final class PresentCardUtils2 {
    private static final String presentCardTag = "PresentCardUtils";

    /**
     * 创建随行卡记录比较器：先比较过期时间，相同时按卡类型比较，
     * 卡类型都为0时按剩余金额比较
     *
     * @return 随行卡记录比较器
     */
    private static Comparator<PresentCardRecord> createRecordComparator() {
        return (PresentCardRecord c1, PresentCardRecord c2) ->
                compareRecords(c1, c2);
    }

    /**
     * compare presentCardRecord
     *
     * @param c1 PresentCardRecord
     * @param c2 PresentCardRecord
     * @return compare result
     */
    private static int compareRecords(PresentCardRecord c1, PresentCardRecord c2) {
        // The pair compares equal when either record is null, or when end times tie and either
        // card info is null, or when the types are not both 0 or 1. Collections.sort is stable, so
        // such records keep their input order.
        if (c1 != null && c2 != null) {
            String endTime1 = c1.getEndTime();
            String endTime2 = c2.getEndTime();
            int flag = StringUtils3.compareStrings(endTime1, endTime2, true);
            Logger2.debug(PresentCardUtils2.presentCardTag,
                    "endTime1: " + endTime1 + ";endTime2: " + endTime2 + ";flag: " + flag);
            // A nonzero end-time result decides the order outright; card type and fee are only
            // consulted on a tie.
            if (flag != 0) {
                return flag;
            }
            if (flag == 0) {
                PresentCard card1 = c1.getCardInfo();
                PresentCard card2 = c2.getCardInfo();
                if (card1 != null && card2 != null) {
                    int type1 = card1.getCardType();
                    int type2 = card2.getCardType();
                    // Type 0 sorts before type 1, and two type-1 cards tie.
                    if (type1 == 0 && type2 == 1) {
                        return -1;
                    }
                    if (type1 == 1 && type2 == 0) {
                        return 1;
                    }
                    if (type1 == 1 && type2 == 1) {
                        return 0;
                    }
                    if (type1 == 0 && type2 == 0) {
                        // Two type-0 cards compare by subtracting fees, so the lower fee sorts
                        // first. For example, fees 300 and 500 give -200.
                        return c1.getLeftFee() - c2.getLeftFee();
                    }
                }
            }
        }
        return 0;
    }

    /**
     * 解析激活后的订单信息，获取剩余时间
     *
     * @param cardRecord 随行卡记录
     * @return 剩余时间
     */
    public static long getLeftTimeFromActivatedOrder(PresentCardRecord cardRecord) {
        // A null record or an empty activated-order string yields 0, the same value as a real zero
        // left time.
        if (cardRecord == null) {
            return 0;
        }
        String activatedOrderStr = cardRecord.getActivatedOrder();
        if (StringUtils3.isEmpty(activatedOrderStr)) {
            Logger2.info(presentCardTag, "activatedOrderStr is null.");
            return 0;
        }
        ActivatedOrder activatedOrder = new ActivatedOrder();
        // The left time is whatever value the restore parse leaves in the order object.
        activatedOrder.restore(activatedOrderStr);
        long leftTime = activatedOrder.getLeftTime();
        Logger2.debug(presentCardTag, "getLeftTimeFromActivateOrder leftTime " + leftTime);
        return leftTime;
    }

    /**
     * getOrderIdFromRecord
     *
     * @param cardRecord cardRecord
     * @return orderId
     */
    public static String getOrderIdFromRecord(PresentCardRecord cardRecord) {
        if (cardRecord == null) {
            Logger2.error(presentCardTag, "getOrderIdFromPresentCardRecord cardRecord is null.");
            return null;
        }
        // The available order is tried first. The activated order is consulted only when the
        // available-order string is empty or yields no OrderTrade. The method returns null when
        // neither yields one.
        String availableOrderStr = cardRecord.getAvailableOrder();
        if (!StringUtils3.isEmpty(availableOrderStr)) {
            AvailableOrder availableOrder = new AvailableOrder();
            availableOrder.restore(availableOrderStr);
            OrderTrade orderTrade = availableOrder.getOrderTrade();
            if (orderTrade != null) {
                Logger2.info(presentCardTag, "return availableOrder id.");
                return orderTrade.getOrderId();
            }
        }
        String activatedOrderStr = cardRecord.getActivatedOrder();
        if (!StringUtils3.isEmpty(activatedOrderStr)) {
            ActivatedOrder activatedOrder = new ActivatedOrder();
            activatedOrder.restore(activatedOrderStr);
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            if (orderTrade != null) {
                Logger2.info(presentCardTag, "return activatedOrder id.");
                return orderTrade.getOrderId();
            }
        }
        Logger2.info(presentCardTag, "getOrderIdFromPresentCardRecord return parse null.");
        return null;
    }

    /**
     * 随行卡排序。按过期时间和卡类型排序；
     * 需要时把状态为1或2且订单与当前可用服务匹配的随行卡移到列表头部
     *
     * @param cardRecordList  随行卡列表
     * @param isMoveTopNeeded 是否需要移到头部
     * @return 随行卡记录列表
     */
    public static List<PresentCardRecord> sortPresentCards(List<PresentCardRecord> cardRecordList,
            boolean isMoveTopNeeded) {
        // Returns a new list and never reorders the input. When CollectionUtils reports the input
        // empty, the result is an empty list.
        List<PresentCardRecord> sortedCardList = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(cardRecordList)) {
            return sortedCardList;
        }
        sortedCardList.addAll(cardRecordList);
        Collections.sort(sortedCardList, createRecordComparator());
        if (isMoveTopNeeded) {
            return moveAvailableCardsToTop(sortedCardList);
        }
        return sortedCardList;
    }

    /**
     * 将可用随行卡移到顶部
     *
     * @param sortedCardList List<PresentCardRecord>
     * @return List<PresentCardRecord>
     */
    private static List<PresentCardRecord> moveAvailableCardsToTop(
            List<PresentCardRecord> sortedCardList) {
        if (CollectionUtils.isCollectionEmpty(sortedCardList)) {
            Logger2.info(presentCardTag, "getSortPresentCardRecord params list is null.");
            return sortedCardList;
        }
        // When the cached services yield no available service, the sorted list is returned
        // unchanged.
        AvailableServiceMemoryCache memoryCache2 = AvailableServiceMemoryCache.getInstance();
        AvailableServices temp = memoryCache2.getCachedServices();
        AvailableServiceData averageService = AvailableServiceCache.queryAvailableService(temp);
        if (averageService == null) {
            return sortedCardList;
        }
        String currentAvailableCardOrderId = averageService.getPkgCode();
        // Null elements are dropped from the result. Matches are inserted at index 0 as they are
        // found, so the last match in sorted order ends up first. Example: sorted [A, B(match), C,
        // D(match)] becomes [B, A], then [B, A, C], then [D, B, A, C].
        List<PresentCardRecord> result = new ArrayList<>();
        for (int i = 0; i < sortedCardList.size(); i++) {
            PresentCardRecord cardRecord = sortedCardList.get(i);
            if (cardRecord == null) {
                Logger2.error(
                        presentCardTag, "presentCardRecord element is null. index = " + i);
                continue;
            }
            int cardStatus = cardRecord.getCardStatus();
            Logger2.debug(
                    presentCardTag, "sort cardStatus " + cardStatus + " position:" + i);
            if (cardStatus == 1 || cardStatus == 2) {
                String orderId = getOrderIdFromRecord(cardRecord);
                if (StringUtils3.equalsNullSafe(currentAvailableCardOrderId, orderId)) {
                    Logger2.info(presentCardTag, "Contrast success add top.");
                    result.add(0, cardRecord);
                } else {
                    result.add(cardRecord);
                }
            } else {
                result.add(cardRecord);
            }
        }
        return result;
    }
}
