/*
 * Converts activated and available orders that carry a card ID into stored-value card records, and
 * collects the card IDs of a given card type from the record service. The two converters share
 * fillOrderInfo, which copies trade fields, and fillCardInfo, which copies product fields onto a
 * PresentCard of type 1. getCardIdsByType queries the record service once. filterCardIds then
 * keeps records whose card info matches the type, and extractCardIds drops empty IDs.
 */
package com.huawei.hiskytone.vsim.utils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.vsim.service.basic.BasicService;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.support.data.model.PresentCardRecords;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * 储值卡相关转换util
 */
public class PackagePresentCardUtils {

    /**
     * 将已生效订单转换为储值卡记录，订单为null或没有卡号时返回null
     */
    public static PresentCardRecord fromActivatedOrder(ActivatedOrder order) {
        // Orders without a card ID produce null rather than a record.
        if (order == null || StringUtils.isEmpty(order.getCardId())) {
            Logger.info("PackagePresentCardUtils", "ActivatedOrder2PrentCardRecord: order is null or order is not package card");
            return null;
        }
        PresentCardRecord presentCardRecord = new PresentCardRecord();
        Product product = order.getProduct();
        // A null order trade leaves the order time, order ID, invoice status and pay ID unset.
        fillOrderInfo(presentCardRecord, order.getOrderTrade());
        presentCardRecord.setCardId(order.getCardId());
        presentCardRecord.setActivatedOrder(order.store());
        // Activated records get status 1 and copy the order's create, end and update times; the
        // available-order variant uses status 0 and sets none of these times.
        presentCardRecord.setCardStatus(1);
        presentCardRecord.setCreateTime(order.getCreateTime());
        presentCardRecord.setEndTime(order.getEndTime());
        presentCardRecord.setUpdateTime(order.getUpdateTime());

        PresentCard presentCard = new PresentCard();
        presentCard.setId(order.getCardId());
        presentCard.setCardType(1);
        // With no product the card info carries only the card ID and type.
        presentCardRecord.setCardInfo(fillCardInfo(presentCard, product));
        // Serializing the record to JSON happens only when this debug level is enabled.
        if (Logger.isSupportDebug2()) {
            Logger.debug("PackagePresentCardUtils", "record:  "+ JsonUtils.toJson(presentCardRecord));
        }
        return presentCardRecord;
    }

    public static PresentCardRecord fromAvailableOrder(AvailableOrder order) {
        if (order == null || StringUtils.isEmpty(order.getCardId())) {
            Logger.info("PackagePresentCardUtils", "AvailableOrder2PrentCardRecord: order is null or order is not package card");
            return null;
        }
        PresentCardRecord presentCardRecord = new PresentCardRecord();
        Product product = order.getProduct();
        fillOrderInfo(presentCardRecord, order.getOrderTrade());
        presentCardRecord.setCardId(order.getCardId());
        presentCardRecord.setAvailableOrder(order.store());

        PresentCard presentCard = new PresentCard();
        presentCard.setId(order.getCardId());
        presentCard.setCardType(1);
        presentCardRecord.setCardInfo(fillCardInfo(presentCard, product));
        presentCardRecord.setCardStatus(0);
        if (Logger.isSupportDebug2()) {
            Logger.debug("PackagePresentCardUtils", "record:  "+ JsonUtils.toJson(presentCardRecord));
        }
        return presentCardRecord;
    }

    /**
     * 获取相应类型的储值卡Id列表
     * @param type 卡类型
     * @return 相应类型的储值卡Id列表
     */
    public static Set<String> getCardIdsByType(int type) {
        // Only records returned by this single query are considered.
        CommonResult<PresentCardRecords> result = BasicService.getRecordService()
            .queryRecords(1, 100);
        // A non-zero result code or an absent or empty record list gives the immutable empty set;
        // a success returns a new HashSet.
        if (result.getCode() != 0) {
            return Collections.emptySet();
        }
        PresentCardRecords data = result.getData();
        if (data == null || ArrayUtils.isEmpty4(data.getRecords())) {
            return Collections.emptySet();
        }
        return filterCardIds(data.getRecords(), type);
    }

    @NonNull
    private static Set<String> filterCardIds(List<PresentCardRecord> data, int cardType) {
        Set<String> cardIdSet = new HashSet<>();
        List<PresentCardRecord> cardRecordList = new ArrayList<>();
        if (ArrayUtils.isEmpty4(data)) {
            return cardIdSet;
        }
        ListIterator<PresentCardRecord> i = data.listIterator();
        while (i.hasNext()) {
            final PresentCardRecord cardRecord = i.next();
            final PresentCard cardInfo = cardRecord.getCardInfo();
            // Records without card info or with another card type are skipped.
            if (cardInfo == null || cardInfo.getCardType() != cardType) {
                continue;
            }
            cardRecordList.add(cardRecord);
        }
        // Collecting into a set removes duplicate card IDs.
        cardIdSet.addAll(extractCardIds(cardRecordList));
        return cardIdSet;
    }

    /**
     * 提取卡Id
     */
    private static List<String> extractCardIds(@NonNull List<PresentCardRecord> availableOrders) {
        List<String> cardIdList = new ArrayList<>();
        for (int i = 0; i < availableOrders.size(); i++) {
            PresentCardRecord record = availableOrders.get(i);
            // Null records and empty card IDs are dropped.
            if (record == null || StringUtils.isEmpty(record.getCardId())) {
                continue;
            }
            cardIdList.add(record.getCardId());
        }
        return cardIdList;
    }
    /**
     * 补充cardInfo的产品信息
     */
    private static PresentCard fillCardInfo(PresentCard presentCard, Product product) {
        // Either argument null returns presentCard untouched, so the converters can pass a null
        // product.
        if (product == null || presentCard == null) {
            return presentCard;
        }
        presentCard.setName(product.getName());
        presentCard.setPackageId(product.getId());
        presentCard.setDescription(product.getDescription());
        presentCard.setLimit(product.getLimit());
        presentCard.setCycle(product.getCycle());
        presentCard.setThreshold(product.getThreshold());
        // The product price is copied into both fee and price.
        presentCard.setFee(product.getPrice());
        presentCard.setPrice(product.getPrice());
        presentCard.setFeeCurrency(product.getCurrency());
        presentCard.setIntroduction(product.getIntroduction());
        return presentCard;
    }

    /**
     * 补充订单相关信息
     */
    private static PresentCardRecord fillOrderInfo(PresentCardRecord presentCardRecord, OrderTrade orderTrade) {
        // Either argument null returns the record unchanged, leaving its order fields unset.
        if (presentCardRecord == null || orderTrade == null) {
            return presentCardRecord;
        }
        presentCardRecord.setOrderTime(orderTrade.getOrderTime());
        presentCardRecord.setOrderId(orderTrade.getOrderId());
        presentCardRecord.setInvoiceStatus(orderTrade.getInvoice());
        presentCardRecord.setPayId(orderTrade.getPayId());
        return presentCardRecord;
    }
}
