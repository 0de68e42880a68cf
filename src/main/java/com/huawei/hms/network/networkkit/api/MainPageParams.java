/*
 * Carries the parameters for opening the main page. Each field is tied to a bundle key by
 * BundleKeyName, and several keys differ from the field names ("tagID", "comp_page", "is_scan_qr",
 * "isFromMain", "from_where", "order_type"), so renaming a key changes what gets read and written.
 * Setters return this so a caller can chain them while building the parameters. Boxed fields
 * (tagId, compPage, fromWhere, orderType and the strings) stay null until set, while the boolean
 * flags default to false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.constants.OrderType;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 首页跳转参数
 *
 */
public class MainPageParams extends PageParams {
    /**
     * 页面来源
     */
    @BundleKeyName("from")
    private String from;
    /**
     * tab page id
     */
    @BundleKeyName("tagID")
    private Integer tagId;

    /**
     * compPage id
     */
    @BundleKeyName("comp_page")
    private Integer compPage;

    /**
     * 是否扫码跳转
     */
    @BundleKeyName("is_scan_qr")
    private boolean scanQr;

    /**
     * 是否是从首页启动
     */
    @BundleKeyName("isFromMain")
    private boolean fromMain;

    /**
     * 国家码
     */
    @BundleKeyName("country")
    private String country;

    /**
     * mcc
     */
    @BundleKeyName("mcc")
    private String mcc;

    /**
     * 来自哪个页面
     */
    @BundleKeyName("from_where")
    private Integer fromWhere;

    /**
     * 订单类型
     */
    @BundleKeyName("order_type")
    private OrderType orderType;

    /**
     * 是否来自出发前流程
     */
    @BundleKeyName("fromDepartureBefore")
    private boolean fromDepartureBefore;
    /**
     * 是否需要重新加载数据
     */
    @BundleKeyName("needReloadData")
    private boolean needReloadData;

    /**
     * 导入 mcc
     */
    @BundleKeyName("importMcc")
    private String importMcc;

    /**
     * Stored under the bundle key "is_scan_qr".
     */
    public MainPageParams setScanQr(boolean isScanQr) {
        this.scanQr = isScanQr;
        return this;
    }

    /**
     * Stored under "tagID"; passing null leaves the tab id unset.
     */
    public MainPageParams setTagId(Integer tagId) {
        this.tagId = tagId;
        return this;
    }

    /**
     * Read from key "comp_page"; may be null as the field is a boxed Integer.
     */
    public Integer getCompPage() {
        return compPage;
    }

    public String getCountry() {
        return country;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Key "from_where"; null when never set.
     */
    public Integer getFromWhere() {
        return fromWhere;
    }

    public String getImportMcc() {
        return importMcc;
    }

    public String getMcc() {
        return mcc;
    }

    /**
     * Key "order_type"; null when never set.
     */
    public OrderType getOrderType() {
        return orderType;
    }

    public Integer getTagId() {
        return tagId;
    }

    /**
     * Named get rather than is, unlike the other boolean getters.
     */
    public boolean getFromDepartureBefore() {
        return fromDepartureBefore;
    }

    public boolean isFromMain() {
        return fromMain;
    }

    public boolean isNeedReloadData() {
        return needReloadData;
    }

    public boolean isScanQr() {
        return scanQr;
    }

    /**
     * Chainable like every setter here.
     */
    public MainPageParams setCompPage(Integer compPage) {
        this.compPage = compPage;
        return this;
    }

    public MainPageParams setCountry(String country) {
        this.country = country;
        return this;
    }

    public MainPageParams setFrom(String from) {
        this.from = from;
        return this;
    }

    public MainPageParams setFromDepartureBefore(boolean fromDepartureBefore) {
        this.fromDepartureBefore = fromDepartureBefore;
        return this;
    }

    public MainPageParams setFromMain(boolean fromMain) {
        this.fromMain = fromMain;
        return this;
    }

    /**
     * Boxed, so null is allowed and means no source page.
     */
    public MainPageParams setFromWhere(Integer fromWhere) {
        this.fromWhere = fromWhere;
        return this;
    }

    public MainPageParams setImportMcc(String importMcc) {
        this.importMcc = importMcc;
        return this;
    }

    public MainPageParams setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * Stored under "needReloadData"; defaults to false.
     */
    public MainPageParams setNeedReloadData(boolean needReloadData) {
        this.needReloadData = needReloadData;
        return this;
    }

    public MainPageParams setOrderType(OrderType orderType) {
        this.orderType = orderType;
        return this;
    }
}
