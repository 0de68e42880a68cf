/*
 * Holds the display state of one order (number, name, status text, price, plan, start and end
 * time, plus expand, auto-renew and action flags) for a data-binding layout, extending
 * BaseViewModel. Every setter only stores its argument in the matching field and every getter
 * returns it unchanged, so no value is formatted, validated or derived here.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

/**
 * 订单信息页面的ViewModel
 */
public class OrderInfoViewModel extends BaseViewModel {

    /**
     * The order strings are kept exactly as set; with no null check, a null passed to a setter
     * comes back from its getter.
     */
    private String orderNo;
    private String orderName;
    private String orderStatusText;
    private String orderPrice;
    private String orderPlan;
    private String orderEndTime;
    private String orderStartTime;
    /**
     * Like the other boolean fields, this reads false until its setter runs, so a fresh instance
     * starts collapsed with auto-renew off.
     */
    private boolean showDetail;
    private boolean autoRenew;

    /**
     * 是否可以取消
     */
    private boolean cancelable;

    /**
     * 是否可以退款
     */
    private boolean refundable;

    /**
     * 是否可以支付
     */
    private boolean payAvailable;

    /**
     * 绑定订单单号
     *
     * @return 订单单号
     */
    @Bindable
    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The parameter is named orderNum, but it is stored in orderNo and read back by getOrderNo.
     */
    public void setOrderNo(String orderNum) {
        this.orderNo = orderNum;
    }

    /**
     * 绑定订单名称
     *
     * @return 订单名称
     */
    @Bindable
    public String getOrderName() {
        return orderName;
    }

    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * 绑定订单状态
     *
     * @return 订单状态
     */
    @Bindable
    public String getOrderStatusText() {
        return orderStatusText;
    }

    public void setOrderStatusText(String orderState) {
        this.orderStatusText = orderState;
    }

    /**
     * 绑定套餐价格
     *
     * @return 套餐价格
     */
    @Bindable
    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    /**
     * 绑定套餐计划
     *
     * @return 套餐计划
     */
    @Bindable
    public String getOrderPlan() {
        return orderPlan;
    }

    public void setOrderPlan(String orderPlan) {
        this.orderPlan = orderPlan;
    }

    /**
     * 绑定套餐结束时间
     *
     * @return 套餐结束时间
     */
    @Bindable
    public String getOrderEndTime() {
        return orderEndTime;
    }

    public void setOrderEndTime(String orderEndTime) {
        this.orderEndTime = orderEndTime;
    }

    /**
     * 绑定套餐生效时间
     *
     * @return 套餐生效时间
     */
    @Bindable
    public String getOrderStartTime() {
        return orderStartTime;
    }

    public void setOrderStartTime(String orderStartTime) {
        this.orderStartTime = orderStartTime;
    }

    /**
     * 绑定展开/折叠状态
     *
     * @return false:折叠； true:展开
     */
    @Bindable
    public boolean getShowDetail() {
        return showDetail;
    }

    /**
     * Only the field changes here; this class itself sends no property-change notice.
     */
    public void setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
    }

    /**
     * 绑定自动续费状态
     *
     * @return false:未开启自动续费； true:已开启自动续费
     */
    @Bindable
    public boolean getAutoRenew() {
        return autoRenew;
    }

    /**
     * Passing true marks auto-renew as on, which getAutoRenew then returns.
     */
    public void setAutoRenew(boolean isOpen) {
        this.autoRenew = isOpen;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean getRefundable() {
        return refundable;
    }

    public void setRefundable(boolean refundable) {
        this.refundable = refundable;
    }

    public boolean getPayAvailable() {
        return payAvailable;
    }

    public void setPayAvailable(boolean payAvailable) {
        this.payAvailable = payAvailable;
    }
}
