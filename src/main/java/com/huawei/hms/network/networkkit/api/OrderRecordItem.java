/*
 * Wraps at most one of three order sources behind common getters. Each constructor sets the record
 * type and copies the in-use flag from its source. The getters read from orderRecord first and
 * otherwise from the OrderTrade of the activated or pay-after-use order, so one field can come
 * from different objects depending on how the item was built. An item made with the no-argument
 * constructor holds no order, and every getter then returns null, 0 or false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.utils.DateUtils;

/**
 * 可用订单列表的一项：包装一条激活订单（类型0）、订单记录（类型1）或先用后付订单（类型3），
 * 或者是一条没有订单的提示项（2）、登录项（4）、尾项（5）。
 * SortComparator 按更新时间（标签）或失效时间（备注）倒序排列订单项。
 */
public class OrderRecordItem extends BaseRecord implements LabeledEntry {
    /**
     * 记录类型：0 激活订单，1 订单记录，2 不可用提示，3 先用后付，4 登录，5 尾项
     */
    private int recordType;

    /**
     * A constructor sets at most one of these three; the others stay null, and the getters test
     * them in a fixed order.
     */
    private ActivatedOrder activatedOrder;

    private OrderRecord orderRecord;

    private PayAfterUseOrder payAfterUseOrder;

    /**
     * 可开启状态：10000 可开启，10001 不在覆盖范围，10002 订单无效，-1 其他设备的订单
     */
    private int enableState;

    /**
     * 1 表示当前正在使用的订单
     */
    private int usingFlag;

    /**
     * Display flags set from outside; the constructors leave them false.
     */
    private boolean showTip;

    private boolean lastItem;

    /**
     * The record type stays 0, the same value as an activated order, so callers building a prompt,
     * login or tail item must set the type afterwards.
     */
    public OrderRecordItem() {
    }

    public OrderRecordItem(ActivatedOrder activatedOrder) {
        this.recordType = 0;
        this.activatedOrder = activatedOrder;
        // A null order still gives type 0 but leaves usingFlag at 0.
        if (activatedOrder != null) {
            this.usingFlag = activatedOrder.getIsCurrent();
        }
    }

    public OrderRecordItem(OrderRecord orderRecord) {
        this.recordType = 1;
        this.orderRecord = orderRecord;
        if (orderRecord != null) {
            // The record's boolean enabled flag is mapped to 1 or 0 to match the int flag the
            // other sources carry.
            this.usingFlag = orderRecord.isEnabled() ? 1 : 0;
        }
    }

    public OrderRecordItem(PayAfterUseOrder payAfterUseOrder) {
        this.recordType = 3;
        this.payAfterUseOrder = payAfterUseOrder;
        if (payAfterUseOrder != null) {
            this.usingFlag = payAfterUseOrder.getCurrent();
        }
    }

    /**
     * The activated order is tried before the pay-after-use order. orderRecord has no OrderTrade,
     * so each caller checks orderRecord itself before reaching this method.
     */
    private OrderTrade getTrade() {
        if (activatedOrder != null) {
            return activatedOrder.getOrderTrade();
        }
        if (payAfterUseOrder != null) {
            return payAfterUseOrder.getOrderTrade();
        }
        return null;
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public ActivatedOrder getActivatedOrder() {
        return activatedOrder;
    }

    public OrderRecord getOrderRecord() {
        return orderRecord;
    }

    public PayAfterUseOrder getPayAfterUseOrder() {
        return payAfterUseOrder;
    }

    public int getEnableState() {
        return enableState;
    }

    public void setEnableState(int enableState) {
        this.enableState = enableState;
    }

    public int getUsingFlag() {
        return usingFlag;
    }

    public void setUsingFlag(int usingFlag) {
        this.usingFlag = usingFlag;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public boolean isLastItem() {
        return lastItem;
    }

    public void setLastItem(boolean lastItem) {
        this.lastItem = lastItem;
    }

    /**
     * Unlike the trade-based getters, each source is asked directly for its product, with
     * orderRecord still first.
     */
    public Product2 getProduct() {
        if (orderRecord != null) {
            return orderRecord.getProduct();
        }
        if (activatedOrder != null) {
            return activatedOrder.getProduct();
        }
        if (payAfterUseOrder != null) {
            return payAfterUseOrder.getProduct();
        }
        return null;
    }

    public String getOrderName() {
        if (orderRecord != null) {
            return orderRecord.getProductName();
        }
        OrderTrade trade = getTrade();
        return trade == null ? null : trade.getName();
    }

    public String getOrderId() {
        if (orderRecord != null) {
            return orderRecord.getOrderId();
        }
        OrderTrade trade = getTrade();
        return trade == null ? null : trade.getOrderId();
    }

    /**
     * 订单有效期开始时间
     */
    public String getStartTime() {
        if (orderRecord != null) {
            return orderRecord.getValidBegin();
        }
        OrderTrade trade = getTrade();
        return trade == null ? null : trade.getValidBegin();
    }

    /**
     * 订单有效期结束时间
     */
    public String getExpireTime() {
        if (orderRecord != null) {
            return orderRecord.getValidEnd();
        }
        OrderTrade trade = getTrade();
        return trade == null ? null : trade.getValidEnd();
    }

    public int getOrderType() {
        if (orderRecord != null) {
            return orderRecord.getOrderType();
        }
        OrderTrade trade = getTrade();
        // With no source this returns 0.
        return trade == null ? 0 : trade.getOrderType();
    }

    public int getAccountType() {
        if (orderRecord != null) {
            return orderRecord.getAccountType();
        }
        OrderTrade trade = getTrade();
        return trade == null ? 0 : trade.getAccountType();
    }

    /**
     * 订单是否属于本设备
     */
    public boolean isCurrentDevice() {
        // An item built from an orderRecord always reports false, because only the activated and
        // pay-after-use sources are asked.
        if (activatedOrder != null) {
            return activatedOrder.isCurrentDevice();
        }
        if (payAfterUseOrder != null) {
            return payAfterUseOrder.isOnCurrentDevice();
        }
        return false;
    }

    /**
     * 特殊订单（订单类型6）
     */
    public boolean isSpecialOrder() {
        OrderTrade trade = getTrade();
        return trade != null && trade.isSpecialOrder();
    }

    /**
     * 企业订单：订单记录的支付方式为5，激活订单与先用后付订单的发票类型为5
     */
    public boolean isEnterprise() {
        if (orderRecord != null) {
            // Example: a record with pay type 5 counts as enterprise, while an activated order
            // counts only if its trade's invoice is 5, whatever its pay type.
            return orderRecord.getPayType() == 5;
        }
        OrderTrade trade = getTrade();
        return trade != null && trade.getInvoice() == 5;
    }

    /**
     * 先用后付订单的支付状态（交易状态）
     */
    public int getPayStatus() {
        // Items that are not pay-after-use report 0.
        return payAfterUseOrder == null ? 0 : payAfterUseOrder.getTrade();
    }

    public Fee getProductFee() {
        if (orderRecord != null) {
            return orderRecord.getProductFee();
        }
        OrderTrade trade = getTrade();
        return trade == null ? null : trade.getProductFee();
    }

    public int getPayType() {
        if (orderRecord != null) {
            return orderRecord.getPayType();
        }
        OrderTrade trade = getTrade();
        return trade == null ? 0 : trade.getPayType();
    }

    /**
     * 先用后付订单开启时可使用先用后付的免费权益订单
     */
    public boolean isUsePayAfterUseBenefits() {
        // Needs both type 3, which the pay-after-use constructor sets, and a non-null order, so an
        // item built with null, or retyped through setRecordType, gives false.
        return recordType == 3 && payAfterUseOrder != null;
    }

    /**
     * 传入的激活订单是否仍有效：失效时间晚于当前时间
     */
    public boolean isActivatedOrderValid(ActivatedOrder order) {
        // Reads only the order passed in, not this item's own, and the order must not be null.
        // Example: an end time one hour ahead parses to a later timestamp than now, so the result
        // is true.
        return System.currentTimeMillis() < DateUtils.parseTimestamp(order.getEndTime());
    }

    public boolean isSameOrder(String orderId) {
        // A null id never matches, even when this item's own id is also null.
        return orderId != null && orderId.equals(getOrderId());
    }

    /**
     * 备注：订单失效时间
     */
    @Override
    public String getRemark() {
        return getExpireTime();
    }

    /**
     * 标签：订单更新时间
     */
    @Override
    public String getLabel() {
        // Same priority as the other getters: the record date, then the activated order's update
        // time, then the pay-after-use date.
        if (orderRecord != null) {
            return orderRecord.getDate();
        }
        if (activatedOrder != null) {
            return activatedOrder.getUpdateTime();
        }
        return payAfterUseOrder == null ? null : payAfterUseOrder.getDate();
    }
}
