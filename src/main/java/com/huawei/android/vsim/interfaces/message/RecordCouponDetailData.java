/*
 * Flattens one of several source records (a coupon, a used coupon, an available or activated
 * package order, an order record, or a present-card record) into a single serializable set of
 * display fields. Each constructor keeps a reference to its source, sets recordType to a fixed
 * code and copies values from the source, its OrderTrade and its Product into the shared fields.
 * The available-order, activated-order and present-card constructors all reuse
 * fillFromAvailableOrder and fillFromActivatedOrder. The present-card constructor then overwrites
 * recordType, couponCode and payToolType after the fill. Getters return the flattened fields,
 * except getOrderCategory, which reads the kept source object again. DetailData is a separate
 * holder of display strings.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠券详情数据类
 */
public class RecordCouponDetailData implements Serializable {
    private static final long serialVersionUID = 2328923650397995842L;
    /**
     * Code chosen by the constructor: 1 coupon, 2 activated coupon, 3 available order, 4 activated
     * order, 5 order record, 6, 7 or 8 for a present card holding an available order, an activated
     * order or neither; 0 for the no-arg constructor or a null present card.
     */
    private int recordType;
    private String name;
    private String productName;
    private String productDesc;
    /**
     * Holds the source's validBegin value, not an order number.
     */
    private String orderNo;
    /**
     * Holds the source's validEnd value.
     */
    private String orderTime;
    /**
     * Holds the source's getValidType value, not an amount.
     */
    private int price;
    private String orderCode;
    private int duration;
    private int productCode;
    private int quantity;
    private int validity;
    /**
     * Stays -1 unless setOrderFlag is called or fillFromActivatedOrder copies the trade's invoice
     * value; no other constructor path sets it.
     */
    private int orderFlag = -1;
    private String couponCode;
    /**
     * Meaning depends on the source: current == 1 for activated coupons and orders, isAvailable
     * for coupons, isRenewable for order records, isActive for available orders.
     */
    private boolean available;
    /**
     * Copied from getCurrentDevice by the activated coupon and activated order paths only;
     * otherwise 0, which makes isCurrentDevice false.
     */
    private int couponStatus;
    private CouponInfo couponInfo;
    private AvailableOrder availableOrder;
    private ActivatedOrder activatedOrder;
    private OrderRecord orderRecord;
    private ActivatedCoupon activatedCoupon;
    /**
     * Holds the payId from a trade or record; starts as "" so it is not null when no source
     * supplied it.
     */
    private String orderExtra = "";
    private int payChannel;
    private List<Coverage> coverages;
    private String couponId;
    private ArrivalExecuteStatus arrivalStatus; // 实时到账对象
    private String extra;
    /**
     * Holds the source's fee, while tradeNo below holds its currency.
     */
    private int serviceCount;
    private String tradeNo;
    private Product product;

    /**
     * 支付工具类型
     */
    private int payToolType;

    public String getTradeNo() {
        return tradeNo;
    }

    public Product getProduct() {
        return product;
    }

    public List<Coverage> getCoverages() {
        return coverages;
    }

    /**
     * 实时到账
     */
    public ArrivalExecuteStatus getArrivalStatus() {
        return arrivalStatus;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderFlag(int orderFlag) {
        this.orderFlag = orderFlag;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * 获取订单记录详情
     * @return OrderRecord
     */
    public OrderRecord getOrderRecord() {
        return orderRecord;
    }

    public void setRecordType(int type) {
        recordType = type;
    }

    /**
     * 获取优惠券数据
     */
    public CouponInfo getCouponInfo() {
        return couponInfo;
    }

    /**
     * 获取优惠券使用记录
     */
    public ActivatedCoupon getActivatedCoupon() {
        return activatedCoupon;
    }

    /**
     * 获取可用的套餐数据
     */
    public AvailableOrder getAvailableOrder() {
        return availableOrder;
    }

    /**
     * 获取生效的套餐
     */
    public ActivatedOrder getActivatedOrder() {
        return activatedOrder;
    }

    /**
     * 获取需要显示的商品名
     */
    public String getName() {
        return name;
    }

    public String getProductName() {
        return productName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCouponId() {
        return couponId;
    }

    public int getPrice() {
        return price;
    }

    /**
     * 获取优惠券码
     */
    public String getCouponCode() {
        return couponCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getRecordType() {
        return recordType;
    }

    /**
     * 获取套餐失效时间
     */
    public String getOrderTime() {
        return orderTime;
    }

    /**
     * 获取订单分类值
     */
    public int getOrderCategory() {
        // Checks the sources in a fixed order: availableOrder, then activatedOrder, then
        // orderRecord. It returns 0 when the chosen order has no OrderTrade or when no source is
        // kept, for example for coupons.
        if (availableOrder != null) {
            return availableOrder.getOrderTrade() != null ? availableOrder.getOrderTrade().getAccountType() : 0;
        } else if (activatedOrder != null) {
            return activatedOrder.getOrderTrade() != null ? activatedOrder.getOrderTrade().getAccountType() : 0;
        } else if (orderRecord != null) {
            return orderRecord.getAccountType();
        }
        return 0;
    }

    public int getServiceCount() {
        return serviceCount;
    }

    public int getOrderFlag() {
        return orderFlag;
    }

    /**
     * 支付工具类型
     */
    public int getPayToolType() {
        return payToolType;
    }

    public boolean isCurrentDevice() {
        // Only the value 1 counts as the current device, so 0 and any other status give false.
        return couponStatus == 1;
    }

    public RecordCouponDetailData() {
    }

    /**
     * 优惠券使用记录
     */
    public RecordCouponDetailData(ActivatedCoupon coupon) {
        activatedCoupon = coupon;
        // recordType is set even for a null coupon, and then every other field keeps its default.
        recordType = 2;
        if (coupon != null) {
            // Unlike the CouponInfo constructor, couponCode comes from the coupon's orderId rather
            // than from the coupon info's couponId.
            couponCode = coupon.getOrderId();
            couponInfo = coupon.getCouponInfo();
            available = coupon.getCurrent() == 1;
            couponStatus = coupon.getCurrentDevice();
        }

        // Reads the couponInfo field just taken from the coupon, so it is skipped when either the
        // coupon or its info is null.
        if (couponInfo != null) {
            name = couponInfo.getBrand();
            productName = couponInfo.getDescription();
            productDesc = couponInfo.getLogoUrl();
            orderNo = couponInfo.getValidBegin();
            orderTime = couponInfo.getValidEnd();
            price = couponInfo.getValidType();
            orderCode = couponInfo.getTakeTime();
            duration = couponInfo.getCycle();
            productCode = couponInfo.getThreshold();
            quantity = couponInfo.getProductCount();
            validity = couponInfo.getExecuteType();
            coverages = couponInfo.getCoverages();
            arrivalStatus = couponInfo.getArrivalExecuteStatus();
            couponId = couponInfo.getProductId();
            extra = couponInfo.getIntroduction();
        }
    }

    /**
     * 生效的套餐
     * @param order 套餐数据
     */
    public RecordCouponDetailData(ActivatedOrder order) {
        fillFromActivatedOrder(order);
    }

    /**
     * 可用的套餐
     * @param order 套餐数据
     */
    public RecordCouponDetailData(AvailableOrder order) {
        fillFromAvailableOrder(order);
    }

    /**
     * 优惠券
     * @param info 优惠券数据
     */
    public RecordCouponDetailData(CouponInfo info) {
        couponInfo = info;
        recordType = 1;
        // Defaults to false and is only replaced by isAvailable when info is non-null.
        available = false;

        if (couponInfo != null) {
            name = couponInfo.getBrand();
            productName = couponInfo.getDescription();
            productDesc = couponInfo.getLogoUrl();
            orderNo = couponInfo.getValidBegin();
            orderTime = couponInfo.getValidEnd();
            price = couponInfo.getValidType();
            orderCode = couponInfo.getTakeTime();
            couponCode = couponInfo.getCouponId();
            duration = couponInfo.getCycle();
            productCode = couponInfo.getThreshold();
            quantity = couponInfo.getProductCount();
            validity = couponInfo.getExecuteType();
            coverages = couponInfo.getCoverages();
            arrivalStatus = couponInfo.getArrivalExecuteStatus();
            couponId = couponInfo.getProductId();
            extra = couponInfo.getIntroduction();
            available = couponInfo.isAvailable();
        }
    }

    /**
     * 订单记录详情
     * @param record 订单记录
     */
    public RecordCouponDetailData(OrderRecord record) {
        orderRecord = record;
        recordType = 5;
        // Defaults to false and is only replaced by isRenewable when record is non-null.
        available = false;
        if (record != null) {
            name = record.getName();
            orderNo = record.getValidBegin();
            orderTime = record.getValidEnd();
            price = record.getValidType();
            orderCode = record.getDate();
            couponCode = record.getOrderId();
            quantity = record.getDays();
            serviceCount = record.getFee();
            tradeNo = record.getCurrency();
            product = record.getProduct();
            orderExtra = record.getPayId();
            payChannel = record.getOrderType();
            arrivalStatus = record.getArrivalExecuteStatus();
            available = record.isRenewable();
            payToolType = record.getPayType();
        }

        // The product fields need their own null check because a record may carry no Product; in
        // that case productName, duration, coverages and similar fields keep their defaults.
        if (record != null && record.getProduct() != null) {
            Product product = record.getProduct();
            productName = product.getDescription();
            productDesc = product.getIcon();
            duration = product.getCycle();
            productCode = product.getThreshold();
            coverages = product.getCoverages();
        }
    }

    /**
     * 赠送卡记录
     * @param presentCardRecord 赠送卡记录
     */
    public RecordCouponDetailData(PresentCardRecord presentCardRecord, String orderId) {
        // With a null record the object keeps all defaults: recordType 0, orderFlag -1 and
        // couponCode null, because the orderId assignment below is skipped.
        if (presentCardRecord == null) {
            return;
        }
        String availableOrderStr = presentCardRecord.getAvailableOrder();
        String activatedOrderStr = presentCardRecord.getActivatedOrder();

        // The raw order strings are logged only when the logger reports extended debug support.
        if (Logger.isSupportDebug2()) {
            Logger.buildHeader("RecordCouponDetailData", "availableOrderStr :" + presentCardRecord.getAvailableOrder());
            Logger.buildHeader("RecordCouponDetailData", "activatedOrderStr :" + presentCardRecord.getActivatedOrder());
        }

        // An available order takes priority: if both strings are present, the activated one is
        // never parsed.
        if (!StringUtils.isEmpty7(availableOrderStr)) {
            AvailableOrder order = new AvailableOrder();
            order.restore(availableOrderStr);
            fillFromAvailableOrder(order);
            // Must come after the fill, because fillFromAvailableOrder sets recordType to 3 and
            // this overwrites it with 6.
            recordType = 6;
        } else if (!StringUtils.isEmpty7(activatedOrderStr)) {
            ActivatedOrder activatedOrder = new ActivatedOrder();
            activatedOrder.restore(activatedOrderStr);
            fillFromActivatedOrder(activatedOrder);
            // Must come after the fill, because fillFromActivatedOrder sets recordType to 4 and
            // this overwrites it with 7.
            recordType = 7;
        } else {
            // With neither string present, only recordType, couponCode and payToolType are set.
            recordType = 8;
        }

        // 补充其他信息
        couponCode = orderId;
        // Also overrides the pay type from the trade with the card record's own value.
        payToolType = presentCardRecord.getPayToolType();
    }

    /**
     * Plain holder of display strings; no code here fills it from the outer object's fields.
     */
    public static class DetailData {
        private String title;

        private String subtitle;

        private String content;

        private String footer;

        private String actionUrl;

        private String buttonText;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setActionUrl(String actionUrl) {
            this.actionUrl = actionUrl;
        }

        public void setButtonText(String buttonText) {
            this.buttonText = buttonText;
        }

        public void setFooter(String footer) {
            this.footer = footer;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public String getContent() {
            return content;
        }

        public String getFooter() {
            return footer;
        }

        public String getButtonText() {
            return buttonText;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * Sets recordType to 3, which the present-card constructor then replaces. A null order leaves
     * every field except availableOrder and recordType unchanged.
     */
    private void fillFromAvailableOrder(AvailableOrder order) {
        availableOrder = order;
        recordType = 3;

        if (order != null) {
            product = order.getProduct();
            arrivalStatus = order.getArrivalExecuteStatus();
            available = order.isActive();
        }

        // Trade and product are checked separately, so a missing trade still lets the product
        // fields load, and a missing product still lets the trade fields load.
        if (order != null && order.getOrderTrade() != null) {
            OrderTrade trade = order.getOrderTrade();
            name = trade.getName();
            orderNo = trade.getValidBegin();
            orderTime = trade.getValidEnd();
            price = trade.getValidType();
            orderCode = trade.getOrderTime();
            couponCode = trade.getOrderId();
            quantity = trade.getCount();
            serviceCount = trade.getFee();
            tradeNo = trade.getCurrency();
            orderExtra = trade.getPayId();
            payChannel = trade.getOrderType();
            payToolType = trade.getPayType();
        }

        if (order != null && order.getProduct() != null) {
            Product product = order.getProduct();
            productName = product.getDescription();
            productDesc = product.getIcon();
            duration = product.getCycle();
            productCode = product.getThreshold();
            coverages = product.getCoverages();
        }
    }

    private void fillFromActivatedOrder(ActivatedOrder order) {
        activatedOrder = order;
        recordType = 4;
        // Cleared explicitly because activated orders supply no arrival status here.
        arrivalStatus = null;
        if (order != null) {
            product = order.getProduct();
            available = order.getCurrent() == 1;
            couponStatus = order.getCurrentDevice();
        }

        if (order != null && order.getOrderTrade() != null) {
            OrderTrade trade = order.getOrderTrade();
            name = trade.getName();
            orderNo = trade.getValidBegin();
            orderTime = trade.getValidEnd();
            price = trade.getValidType();
            orderCode = trade.getOrderTime();
            couponCode = trade.getOrderId();
            quantity = trade.getCount();
            serviceCount = trade.getFee();
            tradeNo = trade.getCurrency();
            orderExtra = trade.getPayId();
            payChannel = trade.getOrderType();
            payToolType = trade.getPayType();
            // Only this path fills orderFlag from the trade's invoice value.
            orderFlag = trade.getInvoice();
        }

        if (order != null && order.getProduct() != null) {
            Product product = order.getProduct();
            productName = product.getDescription();
            productDesc = product.getIcon();
            duration = product.getCycle();
            productCode = product.getThreshold();
            coverages = product.getCoverages();
        }
    }
}
