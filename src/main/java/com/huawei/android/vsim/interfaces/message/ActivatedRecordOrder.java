/*
 * Flattens either an order returned by the server (an ActivatedOrder, source 0) or a locally
 * cached purchase record (an OrderRecord, source 1) into one set of trade fields. Each constructor
 * copies its source's getters into the same fields and keeps the source object in order or record,
 * so callers read both kinds the same way. Values a source does not supply keep their defaults:
 * orderType and subStatus start at -1, current at 0 and isOnCurrentDevice at false. orderType,
 * current, source, pending and selected can be changed later through setters.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.skytone.framework.utils.DateUtils;

/**
 * 已激活的订购记录数据实体
 */
public class ActivatedRecordOrder {
    /**
     * 订单类型
     */
    private int orderType = -1;

    /**
     * 关联数据源对象
     */
    private ActivatedOrder order;

    /**
     * 关联数据源对象
     */
    private OrderRecord record;

    /**
     * 订购记录数据源，0：服务器返回的订单，1：本地缓存的订购记录
     */
    private int source;

    /**
     * 当前数据是否为离线订购请求
     */
    private boolean pending = false;

    /**
     * 交易子状态
     */
    private int subStatus = -1;

    /**
     * 是否是当前正在使用的产品/套餐
     */
    private int current;

    /**
     * 是否同一个设备连接
     */
    private boolean isOnCurrentDevice;

    // -----------------------产品部分--------------------------
    /**
     * 产品信息
     */
    private Product product;

    /**
     * 产品名称(ICON)
     */
    private String productName;

    // ----------------------订单部分---------------------------

    /**
     * 我的账户标识
     */
    private String tradeNo;

    /**
     * 订单名称
     */
    private String tradeName;

    /**
     * 订单描述
     */
    private String tradeDesc;

    /**
     * 订单类型
     */
    private int tradeType;

    /**
     * 订单标识
     */
    private String orderId;

    /**
     * 订单头声明
     */
    private String tradeRemark;

    /**
     * 订单流量总量
     */
    private int tradeCount;

    /**
     * 订单的币种和费用
     */
    private int tradeAmount;

    /**
     * 订单极别
     */
    private int tradeLevel;

    /**
     * 更新时间
     */
    private String updateTime;

    /**
     * 订单的开始时间
     */
    private String tradeTime;

    /**
     * 订单的币种
     */
    private String tradeExtra;

    /**
     * 订单签名
     */
    private String tradeSign;

    /**
     * 是否已支付(true指交易成功，false指交易失败)
     */
    private boolean isPaid;

    /**
     * -1 until setOrderType is called; no constructor sets it.
     */
    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public String getTradeName() {
        return tradeName;
    }

    /**
     * Holds the source's valid-begin value.
     */
    public String getTradeDesc() {
        return tradeDesc;
    }

    public int getTradeType() {
        return tradeType;
    }

    public Product getProduct() {
        return product;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * 获取更新时间
     *
     * @return 更新时间
     */
    public String getUpdateTime() {
        // The order's update time for source 0, the record's date for source 1.
        return updateTime;
    }

    public String getTradeExtra() {
        return tradeExtra;
    }

    /**
     * The order time for source 0; for source 1 it is the record date, the same value as
     * getUpdateTime.
     */
    public String getTradeSign() {
        return tradeSign;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Null for objects built from an OrderRecord or with the no-arg constructor.
     */
    public ActivatedOrder getOrder() {
        return order;
    }

    /**
     * Null for objects built from an ActivatedOrder or with the no-arg constructor.
     */
    public OrderRecord getRecord() {
        return record;
    }

    /**
     * Only the ActivatedOrder constructor sets this, so objects from the local cache always report
     * false.
     */
    public boolean isOnCurrentDevice() {
        return isOnCurrentDevice;
    }

    /**
     * 获取订单/订购记录的交易子状态
     *
     * @return 子状态
     */
    public int getSubStatus() {
        // The source's account type, or -1 when no trade or record was given.
        return subStatus;
    }

    /**
     * Set from the ActivatedOrder in its constructor; objects built from an OrderRecord keep 0
     * unless setCurrent is called.
     */
    public int getCurrent() {
        return current;
    }

    public boolean isPaid() {
        return isPaid;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }

    // 用户选择标志位
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * source stays 0 here, the same value a server order gets, and all trade fields keep their
     * defaults.
     */
    public ActivatedRecordOrder() {
    }

    /**
     * 服务器返回的订单
     *
     * @param order 订单
     */
    public ActivatedRecordOrder(ActivatedOrder order) {
        this.order = order;
        source = 0;
        // Product, update time, current flag and device flag come from the order itself and are
        // set even when it has no OrderTrade.
        if (order != null) {
            this.product = order.getProduct();
            this.updateTime = order.getUpdateTime();
            this.current = order.getCurrent();
            this.isOnCurrentDevice = order.isOnCurrentDevice();
        }
        if (order != null && order.getOrderTrade() != null) {
            final OrderTrade orderTrade = order.getOrderTrade();
            this.tradeName = orderTrade.getName();
            this.tradeTime = orderTrade.getCurrency();
            this.tradeDesc = orderTrade.getValidBegin();
            this.tradeExtra = orderTrade.getValidEnd();
            this.tradeType = orderTrade.getValidType();
            this.orderId = orderTrade.getOrderId();
            this.tradeRemark = orderTrade.getPayId();
            this.tradeCount = orderTrade.getCount();
            this.tradeAmount = orderTrade.getFee();
            this.tradeLevel = orderTrade.getOrderType();
            this.tradeSign = orderTrade.getOrderTime();
            this.subStatus = orderTrade.getAccountType();
            this.tradeNo = orderTrade.getAccountID();
            // isPaid is true only when the trade's invoice value is exactly 5; the record
            // constructor applies the same test to its pay type.
            this.isPaid = orderTrade.getInvoice() == 5;
        }
        // productName is the product icon and stays null when the order has no product.
        if (order != null && order.getProduct() != null) {
            this.productName = order.getProduct().getIcon();
        }
    }

    /**
     * 本地缓存的已订购记录
     *
     * @param record 已缓存的订购记录
     */
    public ActivatedRecordOrder(OrderRecord record) {
        this.record = record;
        source = 1;
        if (record != null) {
            this.tradeName = record.getName();
            this.tradeTime = record.getCurrency();
            this.tradeDesc = record.getValidBegin();
            this.tradeExtra = record.getValidEnd();
            this.tradeType = record.getValidType();
            this.product = record.getProduct();
            this.orderId = record.getOrderId();
            this.tradeRemark = record.getPayId();
            // The record's date fills both updateTime and tradeSign.
            this.updateTime = record.getDate();
            // tradeCount takes the record's days, while the order constructor uses the trade
            // count.
            this.tradeCount = record.getDays();
            this.tradeAmount = record.getFee();
            this.tradeLevel = record.getOrderType();
            this.tradeSign = record.getDate();
            this.tradeNo = record.getAccountID();
            this.subStatus = record.getAccountType();
            this.isPaid = record.getPayType() == 5;
        }
        if (record != null && record.getProduct() != null) {
            this.productName = record.getProduct().getIcon();
        }
    }

    /**
     * 与目标订单orderId比较
     *
     * @param orderId 订单编号
     * @return true为相等
     */
    public boolean matchesOrderId(final String orderId) {
        // Null on either side gives false, so two objects without an order id never match each
        // other.
        return this.orderId != null && orderId != null && this.orderId.equals(orderId);
    }

    /**
     * 传入订单的失效时间是否晚于当前时间
     */
    public boolean isNotExpired(final ActivatedOrder activatedOrder) {
        // Reads the end time of the argument, not this record's own end value, so the argument
        // must be non-null.
        long endLong = DateUtils.parseTimestamp(activatedOrder.getEndTime());
        return System.currentTimeMillis() < endLong;
    }
}
