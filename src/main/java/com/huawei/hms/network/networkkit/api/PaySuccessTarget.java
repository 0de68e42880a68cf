/*
 * Page parameters for the pay result screen, filled through chained setters and read back through
 * getters. Each field carries a BundleKeyName giving its key string. These keys are mixed in case
 * and form, for example ordertype, ProductCoverage and isHwIDOrder, so copy them exactly when the
 * same values are read elsewhere. Nothing is computed or checked here; every field holds exactly
 * what the caller set.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

import java.util.ArrayList;

/**
 * 支付成功页跳转目标：下单确认页支付完成后带给结果页的订单信息
 *
 */
public class PaySuccessTarget extends PageParams {
    /**
     * 到达自动执行状态
     */
    @BundleKeyName("arrivalExeStatus")
    private ArrivalExecuteStatus arrivalExecuteStatus;

    /**
     * 出发前购买时的国家
     */
    @BundleKeyName("country")
    private String country;

    /**
     * 券信息（json）
     */
    @BundleKeyName("couponTypeInfo")
    private String couponTypeInfo;

    /**
     * 是否华为帐号订单
     */
    @BundleKeyName("isHwIDOrder")
    private boolean hwIdOrder;

    /**
     * 是否出发前购买
     */
    @BundleKeyName("fromDepartureBefore")
    private boolean fromDepartureBefore;

    /**
     * 是否体验订单
     */
    @BundleKeyName("isTryout")
    private boolean tryout;

    /**
     * 出发前购买时的mcc
     */
    @BundleKeyName("mcc")
    private String mcc;

    /**
     * 产品是否需要帐号授权
     */
    @BundleKeyName("needAuthProduct")
    private boolean needAuthProduct;

    /**
     * 订单id
     */
    @BundleKeyName("orderId")
    private String orderId;

    /**
     * 订单类型
     */
    @BundleKeyName("ordertype")
    private int orderType;

    /**
     * 产品id
     */
    @BundleKeyName("productId")
    private String productId;

    /**
     * 产品
     */
    @BundleKeyName("product")
    private Product2 product;

    /**
     * 产品覆盖区域
     */
    @BundleKeyName("ProductCoverage")
    private ArrayList<Coverage> productCoverages;

    /**
     * 产品名称
     */
    @BundleKeyName("productName")
    private String productName;

    /**
     * 产品类型
     */
    @BundleKeyName("productType")
    private String productType;

    /**
     * 支付结果（支付通道返回的结果串）
     */
    @BundleKeyName("payResult")
    private String payResult;

    /**
     * 出发前购买时的围栏id
     */
    @BundleKeyName("fenceId")
    private String fenceId;

    public ArrivalExecuteStatus getArrivalExecuteStatus() {
        return arrivalExecuteStatus;
    }

    public String getCouponTypeInfo() {
        return couponTypeInfo;
    }

    /**
     * country, mcc and fenceId default to null and are independent; setting fromDepartureBefore
     * does not fill them.
     */
    public String getCountry() {
        return country;
    }

    public String getMcc() {
        return mcc;
    }

    /**
     * Returns 0 when setOrderType was never called.
     */
    public int getOrderType() {
        return orderType;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isTryout() {
        return tryout;
    }

    public String getOrderId() {
        return orderId;
    }

    public Product2 getProduct() {
        return product;
    }

    public String getProductId() {
        return productId;
    }

    public String getPayResult() {
        return payResult;
    }

    /**
     * Returns the list held here, not a copy, so changes made through it show in this target.
     */
    public ArrayList<Coverage> getProductCoverages() {
        return productCoverages;
    }

    public String getProductType() {
        return productType;
    }

    public boolean isFromDepartureBefore() {
        return fromDepartureBefore;
    }

    public boolean isHwIdOrder() {
        return hwIdOrder;
    }

    public boolean isNeedAuthProduct() {
        return needAuthProduct;
    }

    /**
     * Every setter returns this, so a target can be filled in one chained expression starting from
     * new PaySuccessTarget().
     */
    public PaySuccessTarget setArrivalExecuteStatus(ArrivalExecuteStatus arrivalExecuteStatus) {
        this.arrivalExecuteStatus = arrivalExecuteStatus;
        return this;
    }

    public PaySuccessTarget setCountry(String country) {
        this.country = country;
        return this;
    }

    public PaySuccessTarget setCouponTypeInfo(String couponTypeInfo) {
        this.couponTypeInfo = couponTypeInfo;
        return this;
    }

    public PaySuccessTarget setHwIdOrder(boolean hwIdOrder) {
        this.hwIdOrder = hwIdOrder;
        return this;
    }

    public PaySuccessTarget setFromDepartureBefore(boolean fromDepartureBefore) {
        this.fromDepartureBefore = fromDepartureBefore;
        return this;
    }

    public PaySuccessTarget setTryout(boolean tryout) {
        this.tryout = tryout;
        return this;
    }

    public PaySuccessTarget setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public PaySuccessTarget setNeedAuthProduct(boolean needAuthProduct) {
        this.needAuthProduct = needAuthProduct;
        return this;
    }

    /**
     * orderId, productId and product each come from the caller separately; nothing checks that
     * they describe the same order.
     */
    public PaySuccessTarget setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public PaySuccessTarget setOrderType(int orderType) {
        this.orderType = orderType;
        return this;
    }

    public PaySuccessTarget setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * The product is stored by reference, and productId and productName are not filled from it.
     */
    public PaySuccessTarget setProduct(Product2 product) {
        this.product = product;
        return this;
    }

    /**
     * Stores the given list itself, so later changes made by the caller show up here.
     */
    public PaySuccessTarget setProductCoverages(ArrayList<Coverage> productCoverages) {
        this.productCoverages = productCoverages;
        return this;
    }

    public PaySuccessTarget setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    /**
     * The pay result string is kept as given; nothing here parses it.
     */
    public PaySuccessTarget setPayResult(String payResult) {
        this.payResult = payResult;
        return this;
    }

    public PaySuccessTarget setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public PaySuccessTarget setFenceId(String fenceId) {
        this.fenceId = fenceId;
        return this;
    }
}
