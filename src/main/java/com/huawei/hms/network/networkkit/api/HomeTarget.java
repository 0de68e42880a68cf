/*
 * Page parameters for opening the home screen, with each field tagged with the bundle key it
 * travels under. A target is created through create or one of its aliases, each returning a fresh
 * instance with all defaults, or through the tab constructor. It is then configured with chained
 * setters that each return this. Only orderId and productPackages have getters here.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

import java.util.ArrayList;

/**
 * 首页跳转目标：打开首页时选中的tab、子tab和页面
 *
 */
public class HomeTarget extends PageParams {
    /**
     * 首页tab id
     */
    @BundleKeyName("tab")
    private int tab;

    /**
     * 子tab序号
     */
    @BundleKeyName("sub_tab")
    private int subTab;

    /**
     * 页面id
     */
    @BundleKeyName("page_id")
    private int pageId;

    /**
     * 是否试用
     */
    @BundleKeyName("tryout")
    private boolean tryout;

    /**
     * 是否弹框
     */
    @BundleKeyName("show_dialog")
    private boolean showDialog;

    /**
     * 跳转原因错误码
     */
    @BundleKeyName("error_code")
    private int errorCode;

    /**
     * 渠道
     */
    @BundleKeyName("channel")
    private String channel;

    /**
     * 活动id
     */
    @BundleKeyName("campaign_id")
    private String campaignId;

    /**
     * 产品id
     */
    @BundleKeyName("pid")
    private String pid;

    /**
     * 是否返回产品列表
     */
    @BundleKeyName("back_to_product_list")
    private int backToProductList;

    /**
     * 通知的类型码
     */
    @BundleKeyName("type")
    private int type;

    /**
     * 目标券id
     */
    @BundleKeyName("target_coupon_id")
    private String targetCouponId;

    /**
     * 目标产品id
     */
    @BundleKeyName("target_pid")
    private String targetPid;

    /**
     * 目标订单id
     */
    @BundleKeyName("target_order_id")
    private String targetOrderId;

    /**
     * 购买数量
     */
    @BundleKeyName("count")
    private int count;

    /**
     * 通知类型
     */
    @BundleKeyName("notifyType")
    private int notifyType;

    /**
     * 国家码mcc
     */
    @BundleKeyName("mcc")
    private String mcc;

    /**
     * 是否需要开启
     */
    @BundleKeyName("need_start")
    private int needStart;

    /**
     * 加速包订单号（errorCode 11606时首页弹出加速包列表）
     */
    @BundleKeyName("order_id")
    private String orderId;

    /**
     * 加速包列表（errorCode 11606时首页弹出加速包列表）
     */
    @BundleKeyName("product_packages")
    private ArrayList<ProductPackage> productPackages;

    /**
     * Leaves every int at 0, the booleans false, and the strings and the list null.
     */
    public HomeTarget() {
    }

    /**
     * 选中指定tab的首页跳转目标
     *
     * @param tab 首页tab id
     */
    public HomeTarget(int tab) {
        // Same as new HomeTarget().setTab(tab), and all other fields keep their defaults.
        this.tab = tab;
    }

    /**
     * 创建首页跳转目标
     *
     * @return 首页跳转目标
     */
    public static HomeTarget create() {
        // Every call returns a new instance, so setters on one target never affect another.
        return new HomeTarget();
    }

    /**
     * Same as create().
     */
    public static HomeTarget uiMainTarget() {
        return create();
    }

    /**
     * Same as create().
     */
    public static HomeTarget createMain() {
        return create();
    }

    /**
     * Same as create().
     */
    public static HomeTarget mainActivityTarget() {
        return create();
    }

    /**
     * Same as create().
     */
    public static HomeTarget createDefault() {
        return create();
    }

    /**
     * 获取默认的首页跳转目标
     *
     * @return 首页跳转目标
     */
    public static HomeTarget getTarget() {
        // Also delegates to create(), so it does not return a shared default target.
        return create();
    }

    /**
     * Setters return this so calls can be chained, as in create().setTab(1).setSubTab(0).
     */
    public HomeTarget setTab(int tab) {
        this.tab = tab;
        return this;
    }

    public HomeTarget setSubTab(int subTab) {
        this.subTab = subTab;
        return this;
    }

    public HomeTarget setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public HomeTarget setTryout(boolean tryout) {
        this.tryout = tryout;
        return this;
    }

    public HomeTarget setShowDialog(boolean showDialog) {
        this.showDialog = showDialog;
        return this;
    }

    public HomeTarget setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public HomeTarget setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public HomeTarget setCampaignId(String campaignId) {
        this.campaignId = campaignId;
        return this;
    }

    public HomeTarget setPid(String pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Stored as an int flag rather than a boolean, unlike tryout and showDialog.
     */
    public HomeTarget setBackToProductList(int backToProductList) {
        this.backToProductList = backToProductList;
        return this;
    }

    /**
     * type and notifyType are separate fields under their own keys, and setting one leaves the
     * other unchanged.
     */
    public HomeTarget setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Any int is accepted, including 0 or negative values, because no bounds are checked here.
     */
    public HomeTarget setCount(int count) {
        this.count = count;
        return this;
    }

    public HomeTarget setNotifyType(int notifyType) {
        this.notifyType = notifyType;
        return this;
    }

    public HomeTarget setTargetCouponId(String targetCouponId) {
        this.targetCouponId = targetCouponId;
        return this;
    }

    public HomeTarget setTargetPid(String targetPid) {
        this.targetPid = targetPid;
        return this;
    }

    public HomeTarget setTargetOrderId(String targetOrderId) {
        this.targetOrderId = targetOrderId;
        return this;
    }

    public HomeTarget setMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    /**
     * needStart is an int as well, and its range is not checked.
     */
    public HomeTarget setNeedStart(int needStart) {
        this.needStart = needStart;
        return this;
    }

    /**
     * Used together with productPackages, but neither setter checks errorCode, so the pair can be
     * set whatever the code is.
     */
    public HomeTarget setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    /**
     * The list reference is stored as given, so later changes the caller makes to it show through
     * getProductPackages.
     */
    public HomeTarget setProductPackages(ArrayList<ProductPackage> productPackages) {
        this.productPackages = productPackages;
        return this;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Null when setProductPackages was never called.
     */
    public ArrayList<ProductPackage> getProductPackages() {
        return productPackages;
    }
}
