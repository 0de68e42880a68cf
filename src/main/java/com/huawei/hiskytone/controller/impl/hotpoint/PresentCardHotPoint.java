/*
 * Groups the cash-card and package-card red dots. It gives each member a loading strategy and
 * splits present-card records into one id set per member by card type. parseCardIds always returns
 * both keys, so callers can look up either one without a null check.
 */
package com.huawei.hiskytone.controller.impl.hotpoint;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 赠送的卡相关红点:现金卡、套餐卡。
 *
 */
public class PresentCardHotPoint extends HotPointGroup {
    /**
     * 卡ID key。
     */
    public static final String CARD_IDS_KEY = "present_card_ids_key";

    private static final String TAG = "PresentCardHotPoint";

    /**
     * 构造方法。
     */
    public PresentCardHotPoint() {
        // The member list holds exactly these two red dots, matching the two keys used in
        // getStrategies and parseCardIds.
        super(Arrays.asList(HotPoint.CASH_CARD_HOT_POINT, HotPoint.PACKAGE_CARD_HOT_POINT));
    }

    private static void addCardId(Set<String> cardIds, PresentCardRecord cardRecord) {
        // A null set or record is logged and ignored rather than thrown, so one bad record does
        // not abort parsing.
        if (cardIds == null || cardRecord == null) {
            Logger2.warn(TAG, "parseCardData: cardIds/cardRecord is null ");
            return;
        }
        String cardId = cardRecord.getCardId();
        // Empty card ids, as judged by StringUtils3.isEmpty, are never added.
        if (StringUtils3.isEmpty(cardId)) {
            return;
        }
        cardIds.add(cardId);
    }

    public Map<HotPoint, Loader.Strategy> getStrategies() {
        Map<HotPoint, Loader.Strategy> result = new HashMap<>();
        // Cash cards are always loaded only from the server. Package cards follow the strategy of
        // a fresh PackageCardHotPoint, so they depend on the same NetworkUtils2.isNetworkConnected check.
        result.put(HotPoint.CASH_CARD_HOT_POINT, Loader.Strategy.ONLY_SERVER);
        result.put(HotPoint.PACKAGE_CARD_HOT_POINT, new PackageCardHotPoint().getStrategy());
        return result;
    }

    /**
     * 解析赠送卡数据。
     *
     * @param cardRecords 赠送卡记录列表
     * @return cashCardIds、packageCardIds，如果数据给的不正确，将返回空Set。如果cardRecords为null，将抛出NullPointerException
     */
    public Map<HotPoint, Set<String>> parseCardIds(List<PresentCardRecord> cardRecords) {
        // The initial capacity is 2 because exactly two keys are put below.
        Map<HotPoint, Set<String>> map = new HashMap<>(2);
        Set<String> packageCardIds = new HashSet<>();
        Set<String> cashCardIds = new HashSet<>();
        // A null list throws from size(), and a null element throws from getCardInfo(). Records
        // whose card info is null are skipped.
        for (int i = 0; i < cardRecords.size(); i++) {
            PresentCardRecord cardRecord = cardRecords.get(i);
            PresentCard cardInfo = cardRecord.getCardInfo();
            if (cardInfo == null) {
                Logger2.info(TAG, "parsePresentCardData: card info is null");
                continue;
            }
            // Type 1 goes to package cards and every other type goes to cash. Example: records (x,
            // type 1), (y, type 2), (z, type 1) give package {x,z} and cash {y}.
            if (cardInfo.getCardType() == 1) {
                addCardId(packageCardIds, cardRecord);
            } else {
                addCardId(cashCardIds, cardRecord);
            }
        }
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "cashCardIds size:  " + cashCardIds.size());
            Logger2.debug(TAG, "packageCardIds size:  " + packageCardIds.size());
        }
        // Both keys are put even when their sets are empty, so neither lookup returns null.
        map.put(HotPoint.CASH_CARD_HOT_POINT, cashCardIds);
        map.put(HotPoint.PACKAGE_CARD_HOT_POINT, packageCardIds);
        return map;
    }
}
