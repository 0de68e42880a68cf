/*
 * Plain data holder for one order, with each field tied by @BundleKeyName to a snake_case bundle
 * key. Getters return the fields as stored, and every setter returns this so that calls can be
 * chained. Int fields stay 0, and strings and detailsData stay null, until they are set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

public class OrderDetail {
    public interface OrderCode {
        int STATE_ZERO = 0;
        int STATE_ONE = 1;
    }

    /**
     * Key names differ from field names (account_id against accountId). Renaming a field therefore
     * leaves its key unchanged, while editing the annotation changes the key the field is tied to.
     */
    @BundleKeyName("account_id")
    private String accountId; // 帐号ID。
    @BundleKeyName("bill_status")
    private int billStatus; // 是否已开票。
    /**
     * detailsData is held by reference and the getter returns that same object, so changes made to
     * it show through this order.
     */
    @BundleKeyName("details_data")
    private RecordCouponDetail detailsData;
    @BundleKeyName("from")
    private int from;
    @BundleKeyName("invoice_type")
    private int invoiceType;
    @BundleKeyName("order_date")
    private String orderDate; // 订单产生日期。
    @BundleKeyName("order_id")
    private String orderId; // 订单编号。
    @BundleKeyName("order_name")
    private String orderName; // 订单名称。
    /**
     * The price is kept as a string, with no parsing or format check in this class.
     */
    @BundleKeyName("order_price")
    private String orderPrice; // 订单价格。
    /**
     * orderStatus and orderType are plain ints. OrderCode names the values 0 and 1, but nothing in
     * this class limits these fields to them.
     */
    @BundleKeyName("order_status")
    private int orderStatus; // 订单状态
    @BundleKeyName("order_symbol")
    private String orderSymbol;
    @BundleKeyName("order_type")
    private int orderType;// 订单类型。
    @BundleKeyName("pay_id")
    private String payId;
    @BundleKeyName("account_type")
    private int accountType; // 帐号类型。
    @BundleKeyName("present_card_record")
    private String presentCardRecord;

    public int getAccountType() {
        return accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public int getBillStatus() {
        return billStatus;
    }

    public RecordCouponDetail getDetailsData() {
        return detailsData;
    }

    public int getFrom() {
        return from;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderName() {
        return orderName;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderSymbol() {
        return orderSymbol;
    }

    public int getOrderType() {
        return orderType;
    }

    public String getPayId() {
        return payId;
    }

    public String getPresentCardRecord() {
        return presentCardRecord;
    }

    /**
     * Setters assign without any check, so they accept null strings and any int.
     */
    public OrderDetail setAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    public OrderDetail setAccountType(int accountType) {
        this.accountType = accountType;
        return this;
    }

    public OrderDetail setBillStatus(int billStatus) {
        this.billStatus = billStatus;
        return this;
    }

    public OrderDetail setDetailsData(RecordCouponDetail detailsData) {
        this.detailsData = detailsData;
        return this;
    }

    public OrderDetail setFrom(int from) {
        this.from = from;
        return this;
    }

    public OrderDetail setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
        return this;
    }

    public OrderDetail setOrderDate(String orderDate) {
        this.orderDate = orderDate;
        return this;
    }

    public OrderDetail setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderDetail setOrderName(String orderName) {
        this.orderName = orderName;
        return this;
    }

    public OrderDetail setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
        return this;
    }

    public OrderDetail setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public OrderDetail setOrderSymbol(String orderSymbol) {
        this.orderSymbol = orderSymbol;
        return this;
    }

    public OrderDetail setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderDetail setPayId(String payId) {
        this.payId = payId;
        return this;
    }

    /**
     * Like the other setters it returns this, which allows chains such as new
     * OrderDetail().setOrderId(id).setOrderPrice(price).
     */
    public OrderDetail setPresentCardRecord(String presentCardRecord) {
        this.presentCardRecord = presentCardRecord;
        return this;
    }
}
