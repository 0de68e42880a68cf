/*
 * Converts activated and available order responses into PresentCardRecord objects and collects
 * card ids of a given type. Each conversion first copies trade data through fillOrderInfo, then
 * builds a PresentCard of type 1 filled from the product through fillCardInfo. The two conversions
 * differ in the stored order string, the status code (1 or 0), and whether times are copied.
 * queryCardIdsByType fetches records from PresentCardService and narrows them through
 * filterCardIdsByType and extractCardIds.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PresentCardUtils {
    private static final String TAG = "PackagePresentCardUtils";

    /**
     * Returns null when the order is null or has an empty card id. Otherwise the record gets card
     * status 1, the order's create, end and update times, and the order's store() string.
     */
    public static PresentCardRecord activatedOrderToPresentCardRecord(ActivatedOrder activatedOrder) {
        if (activatedOrder == null || StringUtils3.isEmpty(activatedOrder.getCardId())) {
            Logger2.info(TAG, "ActivatedOrder2PrentCardRecord: order is null or order is not package card");
            return null;
        }
        // A null OrderTrade is tolerated: fillOrderInfo then returns the record untouched, leaving
        // order time, id, invoice and pay id unset.
        PresentCardRecord record = fillOrderInfo(new PresentCardRecord(), activatedOrder.getOrderTrade());
        Product2 product = activatedOrder.getProduct();
        record.setCardId(activatedOrder.getCardId());
        record.setActivatedOrder(activatedOrder.store());
        record.setCardStatus(1);
        record.setCreateTime(activatedOrder.getCreateTime());
        record.setEndTime(activatedOrder.getEndTime());
        record.setUpdateTime(activatedOrder.getUpdateTime());
        // Card type 1 is fixed here for every converted card, whatever the product.
        PresentCard record2 = new PresentCard();
        record2.setId(activatedOrder.getCardId());
        record2.setCardType(1);
        record.setCardInfo(fillCardInfo(record2, product));
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "record:  " + JsonUtils.toJson(record));
        }
        return record;
    }

    /**
     * Same null and empty-id guard as the activated variant, but the record gets status 0 and no
     * create, end or update time.
     */
    public static PresentCardRecord availableOrderToPresentCardRecord(AvailableOrder availableOrder) {
        if (availableOrder == null || StringUtils3.isEmpty(availableOrder.getCardId())) {
            Logger2.info(TAG, "AvailableOrder2PrentCardRecord: order is null or order is not package card");
            return null;
        }
        PresentCardRecord record = fillOrderInfo(new PresentCardRecord(), availableOrder.getOrderTrade());
        Product2 product = availableOrder.getProduct();
        record.setCardId(availableOrder.getCardId());
        record.setAvailableOrder(availableOrder.store());
        PresentCard record2 = new PresentCard();
        record2.setId(availableOrder.getCardId());
        record2.setCardType(1);
        record.setCardInfo(fillCardInfo(record2, product));
        record.setCardStatus(0);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "record:  " + JsonUtils.toJson(record));
        }
        return record;
    }

    /**
     * If either argument is null, nothing is copied and the first argument is returned as is,
     * possibly null.
     */
    private static PresentCardRecord fillOrderInfo(PresentCardRecord presentCardRecord, OrderTrade orderTrade) {
        if (!(presentCardRecord == null || orderTrade == null)) {
            presentCardRecord.setOrderTime(orderTrade.getOrderTime());
            presentCardRecord.setOrderId(orderTrade.getOrderId());
            presentCardRecord.setInvoiceStatus(orderTrade.getInvoice());
            presentCardRecord.setPayId(orderTrade.getPayId());
        }
        return presentCardRecord;
    }

    private static PresentCard fillCardInfo(PresentCard presentCard, Product2 product) {
        if (!(product == null || presentCard == null)) {
            presentCard.setName(product.getName());
            presentCard.setPackageId(product.getProductId());
            presentCard.setDescription(product.getDescription());
            presentCard.setLimit(product.getLimit());
            presentCard.setCycle(product.getCycle());
            presentCard.setThreshold(product.getThreshold());
            // The product price feeds both fee and price, so the two match after this call.
            presentCard.setFee(product.getPrice());
            presentCard.setPrice(product.getPrice());
            presentCard.setFeeCurrency(product.getCurrency());
            presentCard.setIntroduction(product.getIntroduction());
        }
        return presentCard;
    }

    @NonNull
    private static Set<String> filterCardIdsByType(List<PresentCardRecord> list, int cardType) {
        Set<String> hashSet = new HashSet<>();
        List<PresentCardRecord> arrayList = new ArrayList<>();
        if (CollectionUtils.isCollectionEmpty(list)) {
            return hashSet;
        }
        for (PresentCardRecord presentCardRecord : list) {
            if (presentCardRecord.getCardInfo() != null && presentCardRecord.getCardInfo().getCardType() == cardType) {
                arrayList.add(presentCardRecord);
            }
        }
        hashSet.addAll(extractCardIds(arrayList));
        return hashSet;
    }

    /**
     * Keeps list order and duplicates; skips null records and records whose card id is empty.
     */
    private static List<String> extractCardIds(@NonNull List<PresentCardRecord> list) {
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PresentCardRecord presentCardRecord = list.get(i);
            if (presentCardRecord != null && !StringUtils3.isEmpty(presentCardRecord.getCardId())) {
                arrayList.add(presentCardRecord.getCardId());
            }
        }
        return arrayList;
    }

    /**
     * Makes one getExpiredCards call with arguments 1 and 100 and uses only the records it
     * returns. A non-zero result code, or missing or empty records, yields Collections.EMPTY_SET,
     * which is immutable, whereas the success path returns a modifiable HashSet, so callers must
     * not add to the result.
     */
    public static Set<String> queryCardIdsByType(int cardType) {
        CommonResult<PresentCardResult> expiredCards = PresentCardService.get().getExpiredCards(1, 100);
        if (expiredCards.getCode() != 0) {
            return Collections.EMPTY_SET;
        }
        PresentCardResult data = expiredCards.getData();
        if (data == null || CollectionUtils.isCollectionEmpty(data.getRecords())) {
            return Collections.EMPTY_SET;
        }
        return filterCardIdsByType(data.getRecords(), cardType);
    }
}
