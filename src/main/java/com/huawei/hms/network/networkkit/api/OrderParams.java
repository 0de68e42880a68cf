/*
 * Holds order parameters as a mutable bean on top of PageParams. Every field carries a key name in
 * its BundleKeyName annotation. Each setter stores its argument and returns this so calls can be
 * chained, and each getter returns the stored value unchanged. Boxed Integer and Boolean fields
 * stay null until set, while the primitive booleans default to false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

import java.util.ArrayList;

public class OrderParams extends PageParams {
    /**
     * The annotation key is snake case (card_fee) while the field is camel case, so lookups by key
     * must use the annotated string, not the field name.
     */
    @BundleKeyName("card_fee")
    private Integer cardFee;
    @BundleKeyName("couponId")
    private String couponId;
    @BundleKeyName("presentCardIds")
    private ArrayList<String> presentCardIds;
    /**
     * Integer, so an unset total reads back as null; unboxing getTotalPrice() into an int before
     * setTotalPrice has run throws NullPointerException.
     */
    @BundleKeyName("total_price")
    private Integer totalPrice;
    @BundleKeyName("present_count")
    private Integer presentCount;
    @BundleKeyName("fenceId")
    private String fenceId;
    /**
     * Primitive flag: absent means false, so false cannot be told apart from never set.
     */
    @BundleKeyName("needAuthProduct")
    private boolean needAuthProduct;
    @BundleKeyName("from_where")
    private String fromWhere;
    @BundleKeyName("count")
    private Integer count;
    @BundleKeyName("product")
    private Product2 product;
    /**
     * OrderType and ProductType fields are null until their setters run; the getters do not
     * substitute a default.
     */
    @BundleKeyName("order_type")
    private OrderType orderType;
    @BundleKeyName("productType")
    private ProductType productType;
    @BundleKeyName("mcc")
    private String mcc;
    @BundleKeyName("importMcc") private String importMcc;
    @BundleKeyName("comp_page")
    private Integer compPage;
    /**
     * The key is lowercase wotaskid, unlike the camel-case field name.
     */
    @BundleKeyName("wotaskid")
    private String wotaskId;
    @BundleKeyName("pid")
    private String pid;
    @BundleKeyName("pageType")
    private String pageType;
    @BundleKeyName("evaid")
    private String evaid;
    @BundleKeyName("channel")
    private String channel;
    /**
     * The key spells campaignID with a capital ID, while the field ends in Id.
     */
    @BundleKeyName("campaignID")
    private String campaignId;
    @BundleKeyName("goto_detail")
    private boolean gotoDetail;
    @BundleKeyName("needStart")
    private Integer needStart;
    @BundleKeyName("backToProductList") private Integer backToProductList;
    @BundleKeyName("country")
    private String country;
    @BundleKeyName("fromDepartureBefore") private boolean fromDepartureBefore;
    /**
     * Field orderId is keyed order_id, whereas the key orderId belongs to orderRef below; mixing
     * the two up reads the wrong value.
     */
    @BundleKeyName("order_id")
    private String orderId;
    /**
     * Key orderId maps here, not to the orderId field; it is set through setOrderRef and read
     * through getOrderRef.
     */
    @BundleKeyName("orderId")
    private String orderRef;
    /**
     * Boxed Boolean keyed isHwIDOrder; unlike the primitive flags it has three states: true,
     * false, and null when never set.
     */
    @BundleKeyName("isHwIDOrder")
    private Boolean hwIdOrder;
    /**
     * Kept as a String; no date parsing or validation happens on set or get.
     */
    @BundleKeyName("invalid_date")
    private String invalidDate;
    @BundleKeyName("coupon_fee")
    private Integer couponFee;

    public Integer getPresentCount() {
        return this.presentCount;
    }

    public Product2 getProduct() {
        return this.product;
    }

    public ProductType getProductType() {
        return this.productType;
    }

    public Integer getTotalPrice() {
        return this.totalPrice;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public String getWotaskId() {
        return this.wotaskId;
    }

    /**
     * Reads the primitive flag, which is false when setFromDepartureBefore was never called.
     */
    public boolean isFromDepartureBefore() {
        return this.fromDepartureBefore;
    }

    public boolean isGotoDetail() {
        return this.gotoDetail;
    }

    public boolean isNeedAuthProduct() {
        return this.needAuthProduct;
    }

    /**
     * Each setter returns this, e.g. new OrderParams().setCount(2).setCountry(c) leaves count 2
     * and country c with every other field untouched.
     */
    public OrderParams setBackToProductList(Integer num) {
        this.backToProductList = num;
        return this;
    }

    public OrderParams setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public OrderParams setCardFee(Integer num) {
        this.cardFee = num;
        return this;
    }

    public OrderParams setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public OrderParams setCompPage(Integer num) {
        this.compPage = num;
        return this;
    }

    public OrderParams setCount(Integer num) {
        this.count = num;
        return this;
    }

    public OrderParams setCountry(String country) {
        this.country = country;
        return this;
    }

    public OrderParams setCouponFee(Integer num) {
        this.couponFee = num;
        return this;
    }

    public OrderParams setCouponId(String couponId) {
        this.couponId = couponId;
        return this;
    }

    public OrderParams setEvaid(String evaid) {
        this.evaid = evaid;
        return this;
    }

    public OrderParams setFenceId(String fenceId) {
        this.fenceId = fenceId;
        return this;
    }

    public OrderParams setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public OrderParams setFromDepartureBefore(boolean fromDepartureBefore) {
        this.fromDepartureBefore = fromDepartureBefore;
        return this;
    }

    public OrderParams setGotoDetail(boolean gotoDetail) {
        this.gotoDetail = gotoDetail;
        return this;
    }

    public OrderParams setImportMcc(String importMcc) {
        this.importMcc = importMcc;
        return this;
    }

    public OrderParams setInvalidDate(String invalidDate) {
        this.invalidDate = invalidDate;
        return this;
    }

    /**
     * Null is stored as well, which makes getHwIdOrder return null again.
     */
    public OrderParams setHwIdOrder(Boolean bool) {
        this.hwIdOrder = bool;
        return this;
    }

    public OrderParams setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public OrderParams setNeedAuthProduct(boolean needAuthProduct) {
        this.needAuthProduct = needAuthProduct;
        return this;
    }

    public OrderParams setNeedStart(Integer num) {
        this.needStart = num;
        return this;
    }

    public OrderParams setOrderRef(String orderRef) {
        this.orderRef = orderRef;
        return this;
    }

    public OrderParams setOrderType(OrderType orderType) {
        this.orderType = orderType;
        return this;
    }

    public OrderParams setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public OrderParams setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPresentCardIds.
     */
    public OrderParams setPresentCardIds(ArrayList<String> arrayList) {
        this.presentCardIds = arrayList;
        return this;
    }

    public OrderParams setPresentCount(Integer num) {
        this.presentCount = num;
        return this;
    }

    /**
     * Keeps the Product2 reference as given; no copy is taken.
     */
    public OrderParams setProduct(Product2 product) {
        this.product = product;
        return this;
    }

    public OrderParams setProductType(ProductType productType) {
        this.productType = productType;
        return this;
    }

    public OrderParams setTotalPrice(Integer num) {
        this.totalPrice = num;
        return this;
    }

    /**
     * Writes the order_id field only; orderRef is left as it was.
     */
    public OrderParams setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderParams setWotaskId(String wotaskId) {
        this.wotaskId = wotaskId;
        return this;
    }

    public Integer getBackToProductList() {
        return this.backToProductList;
    }

    public String getCampaignId() {
        return this.campaignId;
    }

    public Integer getCardFee() {
        return this.cardFee;
    }

    public String getChannel() {
        return this.channel;
    }

    public Integer getCompPage() {
        return this.compPage;
    }

    public Integer getCount() {
        return this.count;
    }

    public String getCountry() {
        return this.country;
    }

    public Integer getCouponFee() {
        return this.couponFee;
    }

    public String getCouponId() {
        return this.couponId;
    }

    public String getEvaid() {
        return this.evaid;
    }

    public String getFenceId() {
        return this.fenceId;
    }

    public String getFromWhere() {
        return this.fromWhere;
    }

    public String getImportMcc() {
        return this.importMcc;
    }

    public String getInvalidDate() {
        return this.invalidDate;
    }

    /**
     * May return null, so check before unboxing to boolean.
     */
    public Boolean getHwIdOrder() {
        return this.hwIdOrder;
    }

    public String getMcc() {
        return this.mcc;
    }

    public Integer getNeedStart() {
        return this.needStart;
    }

    public String getOrderRef() {
        return this.orderRef;
    }

    public OrderType getOrderType() {
        return this.orderType;
    }

    public String getPid() {
        return this.pid;
    }

    public String getPageType() {
        return this.pageType;
    }

    /**
     * Returns the stored list itself, or null if it was never set.
     */
    public ArrayList<String> getPresentCardIds() {
        return this.presentCardIds;
    }
}
