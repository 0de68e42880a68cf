/*
 * Works out a present card record's order id and remaining time by restoring the serialized
 * available and activated orders it carries, and sorts lists of such records. sortPresentCards
 * copies the input and orders it with createComparator, which delegates to compareRecords: end
 * time first, then card type, then left fee. When asked, prioritizeMatchingRecords then looks up
 * the service currently in use from AvailableServiceMemoryCache. It moves a card with status 1 or
 * 2 to the front when getOrderId of that card equals the service tag, so getOrderId serves both
 * callers and the sort.
 */
package com.huawei.hiskytone.vsim.utils;

import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceUsing;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 赠送/通用流量卡处理的工具类
 */
public final class PresentCardUtils {

    /**
     * 获取赠送卡的orderId
     *
     * @param cardRecord PresentCard
     * @return orderId
     */
    public static String getOrderId(PresentCardRecord cardRecord) {
        // A null record yields a null order id, the same result as a record with no parsable
        // order.
        if (cardRecord == null) {
            Logger.error("PresentCardUtils", "getOrderIdFromPresentCardRecord cardRecord is null.");
            return null;
        }

        // 1.get orderId from availableOrder
        String availableOrderStr = cardRecord.getAvailableOrder();
        // The available order takes precedence; the activated order is only tried when this string
        // is empty or restores without an OrderTrade.
        if (!StringUtils.isEmpty(availableOrderStr)) {
            AvailableOrder order = new AvailableOrder();
            order.restore(availableOrderStr);
            OrderTrade orderTrade = order.getOrderTrade();
            if (orderTrade != null) {
                Logger.info("PresentCardUtils", (Object) "return availableOrder id.");
                return orderTrade.getOrderId();
            }
        }

        // 2.get orderId from activatedOrder
        String activatedOrderStr = cardRecord.getActivatedOrder();
        // Fallback source, reached only when the available order gave no trade.
        if (!StringUtils.isEmpty(activatedOrderStr)) {
            ActivatedOrder order = new ActivatedOrder();
            order.restore(activatedOrderStr);
            OrderTrade orderTrade = order.getOrderTrade();
            if (orderTrade != null) {
                Logger.info("PresentCardUtils", (Object) "return activatedOrder id.");
                return orderTrade.getOrderId();
            }
        }

        // Both order strings were empty or neither restored an OrderTrade.
        Logger.info("PresentCardUtils", (Object) "getOrderIdFromPresentCardRecord return parse null.");
        return null;
    }

    /**
     * 获取赠送卡剩余时间
     *
     * @param cardRecord 赠送流量实体
     * @return leftTime
     */
    public static long getLeftTime(PresentCardRecord cardRecord) {
        // A null record and a record without an activated order both give 0, so callers cannot
        // tell them apart.
        if (cardRecord == null) {
            return 0L;
        }

        // Only the activated order carries a left time; the available order is not consulted here.
        String activatedOrderStr = cardRecord.getActivatedOrder();
        if (StringUtils.isEmpty(activatedOrderStr)) {
            Logger.info("PresentCardUtils", (Object) "activatedOrderStr is null.");
            return 0L;
        }

        ActivatedOrder order = new ActivatedOrder();
        order.restore(activatedOrderStr);
        long time = order.getLeftTime();
        Logger.debug("PresentCardUtils", "getLeftTimeFromActivateOrder leftTime " + time);
        return time;
    }

    /**
     * 先按有效期时间升序排列，有效期时间相同时按卡的类型排列（非套餐卡在前、套餐卡在后），
     * 需要时再把正在使用的卡放到列表首位
     *
     * @param cardRecords PresentCardRecord列表
     * @param isFirst     判断是否需要优先匹配
     * @return 排序后的列表
     */
    public static List<PresentCardRecord> sortPresentCards(List<PresentCardRecord> cardRecords, boolean isFirst) {
        // The result is always a new list, so the caller's list is never reordered; empty input
        // gives an empty list.
        List<PresentCardRecord> presentCardRecords = new ArrayList<>();
        if (ArrayUtils.isEmpty(cardRecords)) {
            return presentCardRecords;
        }

        // 先按正常排序
        presentCardRecords.addAll(cardRecords);
        // Collections.sort is a stable sort, so records that compare equal keep their input order.
        Collections.sort(presentCardRecords, createComparator());

        // 再判断是否优先推荐
        if (isFirst) {
            // 有数据，且需要优先匹配则判断是否能匹配成功
            return prioritizeMatchingRecords(presentCardRecords);
        }
        return presentCardRecords;
    }

    /**
     * 创建比较器
     *
     * @return 比较器
     */
    private static Comparator<PresentCardRecord> createComparator() {
        // Wraps compareRecords so the ordering rules live in one static method.
        return new Comparator<PresentCardRecord>() {
            @Override
            public int compare(PresentCardRecord cardRecord1, PresentCardRecord cardRecord2) {
                return compareRecords(cardRecord1, cardRecord2);
            }
        };
    }

    /**
     * 校验记录顺序
     *
     * @param record1 卡记录1
     * @param record2 卡记录2
     * @return 顺序
     */
    private static int compareRecords(PresentCardRecord record1, PresentCardRecord record2) {
        // A null on either side compares as equal, so the comparator never dereferences a null
        // entry; prioritizeMatchingRecords later drops nulls.
        if (record1 == null || record2 == null) {
            return 0;
        }
        // 先按endTime小的在前、大的在后排列
        String endTime1 = record1.getEndTime();
        String endTime2 = record2.getEndTime();
        // End times are compared as strings through StringUtils.compareStrings rather than parsed
        // as numbers.
        int flag = StringUtils.compareStrings(endTime1, endTime2, true);
        Logger.debug("PresentCardUtils", "endTime1: " + endTime1 + ";endTime2: " + endTime2 + ";flag: "
                + flag);
        if (flag == 0) {
            // endTime相等，再按卡的类型，低等级在前、高等级在后排列
            PresentCard card1 = record1.getCardInfo();
            PresentCard card2 = record2.getCardInfo();
            // Without card info on both sides the tie from the end time stands.
            if (card1 == null || card2 == null) {
                return flag;
            }
            //卡的类型 0:非套餐卡 1套餐卡，套餐卡放在下面
            int flag1 = card1.getCardType();
            int flag2 = card2.getCardType();
            // Example: equal end times, card1 type 0 and card2 type 1 gives -1, so the non-package
            // card sorts first.
            if (flag1 == 0 && flag2 == 1) {
                return -1;
            } else if (flag1 == 1 && flag2 == 0) {
                return 1;
            } else if (flag1 == 1 && flag2 == 1) {
                return flag;
            } else if (flag1 == 0 && flag2 == 0) {
                // 同为非套餐卡时按剩余额度小的在前、大的在后排列
                return record1.getLeftFee() - record2.getLeftFee();
            }
        }

        return flag;
    }

    /**
     * 优先推荐正在使用的数据
     *
     * @param presentCardRecords 待排序卡
     * @return 推荐排序后的卡
     */
    private static List<PresentCardRecord> prioritizeMatchingRecords(List<PresentCardRecord> presentCardRecords) {
        // 进行数据校验，有数据且有校验必要进行后续步骤
        if (ArrayUtils.isEmpty(presentCardRecords)) {
            // Nothing to reorder.
            Logger.info("PresentCardUtils", (Object) "getSortPresentCardRecord params list is null.");
            return presentCardRecords;
        }

        // With no service in use the sorted order is returned unchanged.
        AvailableServiceData getUsingData = AvailableServiceUsing.findUsingData(
                AvailableServiceMemoryCache.getInstance().getCachedServices());
        if (getUsingData == null) {
            return presentCardRecords;
        }
        // This tag is matched against each record's order id from getOrderId.
        String usingTag = getUsingData.getTag();

        List<PresentCardRecord> list = new ArrayList<>();
        // Null elements are skipped, so the returned list can be shorter than the input.
        for (int i = 0; i < presentCardRecords.size(); i++) {
            PresentCardRecord cardRecord = presentCardRecords.get(i);
            if (cardRecord == null) {
                Logger.error("PresentCardUtils", "presentCardRecord element is null. index = " + i);
                continue;
            }

            int cardStatus = cardRecord.getCardStatus();
            Logger.debug("PresentCardUtils", "sort cardStatus " + cardStatus + " position:" + i);
            // Only statuses 1 and 2 are eligible for promotion; every other record keeps its
            // sorted position among the appended ones.
            if (cardStatus == 1 || cardStatus == 2) {
                // 正在使用的卡放到列表首位
                if (StringUtils.isEqual(usingTag, getOrderId(cardRecord))) {
                    // Each match is inserted at index 0, so if several records match, the last one
                    // found ends up first.
                    list.add(0, cardRecord);
                    Logger.info("PresentCardUtils", (Object) "Contrast success add top.");
                } else {
                    list.add(cardRecord);
                }
            } else {
                // 其他状态的卡按原顺序添加
                list.add(cardRecord);
            }
        }

        return list;
    }
}
