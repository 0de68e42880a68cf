/*
 * Holds order details in mutable fields, each tagged with a BundleKeyName key string, and gives
 * each field a getter and a setter. Setters return the same instance, so a caller can build one in
 * a single expression such as new OrderBundle().setOrderId(id).setFreeOrder(true). No field is
 * validated: unset objects stay null and unset booleans stay false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

import java.util.ArrayList;

public class OrderBundle {

    /**
     * The key string comes from the annotation value, not from the field name, so renaming a field
     * keeps its key.
     */
    @BundleKeyName("orderId")
    private String orderId;

    /**
     * This is a boxed Integer, so the order type can be null when unset, unlike the boolean flags.
     * Its key is spelled in lower case, unlike the field name.
     */
    @BundleKeyName("ordertype")
    private Integer orderType;

    @BundleKeyName("payResult")
    private String payResult;

    @BundleKeyName("productId")
    private String productId;

    @BundleKeyName("product")
    private Product2 product;

    /**
     * The key starts with a capital letter and is singular, unlike the field name, and it must be
     * matched exactly as written.
     */
    @BundleKeyName("ProductCoverage")
    private ArrayList<Coverage> productCoverages;

    /**
     * Primitive flags such as this one default to false, so an unset flag cannot be told apart
     * from an explicit false.
     */
    @BundleKeyName("isFreeOrder")
    private boolean isFreeOrder;

    @BundleKeyName("productName")
    private String productName;

    @BundleKeyName("productType")
    private String productType;

    @BundleKeyName("arrivalExeStatus")
    private ArrivalExecuteStatus arrivalExeStatus;

    @BundleKeyName("country")
    private String country;

    @BundleKeyName("couponTypeInfo")
    private String couponTypeInfo;

    /**
     * The key uses the upper-case ID spelling, while the field and its accessors use HwId.
     */
    @BundleKeyName("isHwIDOrder")
    private boolean isHwIdOrder;

    @BundleKeyName("mcc")
    private String mcc;

    @BundleKeyName("fenceId")
    private String fenceId;

    @BundleKeyName("fromDepartureBefore")
    private boolean fromDepartureBefore;

    @BundleKeyName("needAuthProduct")
    private boolean needAuthProduct;

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns this so several setters can be chained.
     */
    public OrderBundle setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public Integer getOrderType() {
        return orderType;
    }

    public OrderBundle setOrderType(Integer orderType) {
        this.orderType = orderType;
        return this;
    }

    public String getPayResult() {
        return payResult;
    }

    public OrderBundle setPayResult(String payResult) {
        this.payResult = payResult;
        return this;
    }

    public String getProductId() {
        return productId;
    }

    public OrderBundle setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public Product2 getProduct() {
        return product;
    }

    public OrderBundle setProduct(Product2 product) {
        this.product = product;
        return this;
    }

    public ArrayList<Coverage> getProductCoverages() {
        // Returns the stored list itself, so a caller that modifies it also changes this bundle's
        // contents.
        return productCoverages;
    }

    public OrderBundle setProductCoverages(ArrayList<Coverage> productCoverages) {
        // Stores the caller's list reference without copying and accepts null.
        this.productCoverages = productCoverages;
        return this;
    }

    public boolean isFreeOrder() {
        return isFreeOrder;
    }

    public OrderBundle setFreeOrder(boolean freeOrder) {
        // Setter names for boolean fields drop the is prefix, as in setFreeOrder and setHwIdOrder,
        // while the getters keep it.
        isFreeOrder = freeOrder;
        return this;
    }

    public String getProductName() {
        return productName;
    }

    public OrderBundle setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public String getProductType() {
        return productType;
    }

    public OrderBundle setProductType(String productType) {
        this.productType = productType;
        return this;
    }

    public ArrivalExecuteStatus getArrivalExeStatus() {
        return arrivalExeStatus;
    }

    public OrderBundle setArrivalExeStatus(ArrivalExecuteStatus arrivalExeStatus) {
        this.arrivalExeStatus = arrivalExeStatus;
        return this;
    }

    public String getCountry() {
        return country;
    }

    public OrderBundle setCountry(String country) {
        this.country = country;
        return this;
    }

    public String getCouponTypeInfo() {
        return couponTypeInfo;
    }

    public OrderBundle setCouponTypeInfo(String couponTypeInfo) {
        this.couponTypeInfo = couponTypeInfo;
        return this;
    }

    public boolean isHwIdOrder() {
        return isHwIdOrder;
    }

    public OrderBundle setHwIdOrder(boolean hwIdOrder) {
        isHwIdOrder = hwIdOrder;
        return this;
    }

    public String getMcc() {
        return mcc;
    }

    public OrderBundle setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public String getFenceId() {
        return fenceId;
    }

    public OrderBundle setFenceId(String fenceId) {
        this.fenceId = fenceId;
        return this;
    }

    public boolean isFromDepartureBefore() {
        return fromDepartureBefore;
    }

    public OrderBundle setFromDepartureBefore(boolean fromDepartureBefore) {
        this.fromDepartureBefore = fromDepartureBefore;
        return this;
    }

    public boolean isNeedAuthProduct() {
        return needAuthProduct;
    }

    public OrderBundle setNeedAuthProduct(boolean needAuthProduct) {
        this.needAuthProduct = needAuthProduct;
        return this;
    }
}
