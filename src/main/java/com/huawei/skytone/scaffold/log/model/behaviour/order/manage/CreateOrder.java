/*
 * Describes the log record written when an order is created, as a plain bean whose annotated
 * fields carry the payload. The class-level @LogModel places it in the order_management group as
 * type 3 at model version 12 with isOversea set. Each @LogNote gives a field's position, label and
 * the model version that introduced it, and for some fields a mapping translation or Base64
 * encoding. Callers fill the record through the setters, while the event type is fixed at
 * CREATE_ORDER. Two nested value types supply the purchase order kind and the component page, and
 * the page type also has a lookup from an integer page code.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.VsimActType;

/**
 * 订单生成请求
 */
@LogModel(group = "order_management", type = "3", version = "12", isOversea = true)
public class CreateOrder extends AppLog {
    /**
     * Declared explicitly so Java serialization compares this value instead of one computed from
     * the shape of the class.
     */
    private static final long serialVersionUID = -3734104666291126805L;

    /**
     * The order values across all fields run from 1 to 26 with each used exactly once, and the
     * declaration order does not follow them. A field's position therefore comes from its order
     * value, and the next free value is 27.
     */
    @LogNote(order = 21, value = "新增渠道号", version = "8")
    private String channelNo;
    @LogNote(order = 20, value = "新加活动版本号", version = "8")
    private String campaignVer;
    @LogNote(order = 19, value = "新加活动ID", version = "8")
    private String campaignId;

    @LogNote(order = 18, value = "新加套餐或加油包版本号", version = "8")
    private String productVer;

    /**
     * Stored as an int rather than a boolean, and nothing in this class limits its value.
     */
    @LogNote(order = 17, value = "详情页是否展开", version = "8")
    private int detailShow;

    /**
     * 组件类型
     */
    @LogNote(order = 15, value = "组件页面", version = "4", translateType = TranslateType.MAPPING)
    private CompPageType compPageType;
    /**
     * 当前正在使用的是哪个订单类型
     */
    @LogNote(order = 9, value = "当前正在使用的订单类型", version = "4", translateType = TranslateType.MAPPING)
    private OrderType currentProductType;
    /**
     * 当前正在使用的订单号
     */
    @LogNote(order = 10, value = "当前正在使用的订单号", version = "4")
    private String currentOrderId;
    /**
     * 当前正在使用的产品套餐ID
     */
    @LogNote(order = 11, value = "当前正在使用的产品套餐ID", version = "4")
    private String currentPid;
    /**
     * 当前正在使用的卡券ID
     */
    @LogNote(order = 12, value = "当前正在使用的券ID", version = "4")
    private String currentCouponId;

    /**
     * 订单号
     */
    @LogNote(order = 2, value = "订单号", version = "4")
    private String orderId;
    /**
     * 本次生成订单的结果
     */
    @LogNote(order = 4, value = "订单生成结果", version = "4")
    private int result;
    /**
     * 下载通道
     */
    @LogNote(order = 3, value = "下载通道", version = "4", translateType = TranslateType.MAPPING)
    private NetworkType channel;
    /**
     * 生成的类型码
     */
    @LogNote(order = 1, value = "订单生成类型", version = "4", translateType = TranslateType.MAPPING)
    private final OrderManagerType type = OrderManagerType.CREATE_ORDER;
    /**
     * 订购总费用
     */
    @LogNote(order = 7, value = "订购总费用", version = "4")
    private double fee;
    /**
     * 购买数量
     */
    @LogNote(order = 6, value = "订购数量", version = "4")
    private int num;
    /**
     * 产品id
     */
    @LogNote(order = 5, value = "产品id", version = "4")
    private String productId;
    /**
     * 备注
     */
    @LogNote(order = 8, value = "备注", encodeType = EncodeType.BASE64, version = "4")
    private String remark;

    /**
     * 购买的订单类型
     */
    @LogNote(order = 14, value = "购买的订单类型", version = "4", translateType = TranslateType.MAPPING)
    private PurchaseOrderType orderType;

    /**
     * from信息
     */
    @LogNote(order = 13, value = "from信息", version = "5")
    private String fromList;

    /**
     * 支付方式
     */
    @LogNote(order = 16, value = "支付方式", version = "7")
    private int payType;

    /**
     * 套餐类型
     */
    @LogNote(order = 22, value = "套餐类型", version = "8")
    private int packageType;

    /**
     * 是否有支付方式营销标签
     */
    @LogNote(order = 23, value = "是否有支付方式营销标签", version = "10")
    private int hasPayFlag;

    /**
     * 虚拟卡的状态
     */
    @LogNote(order = 24, value = "虚拟卡的状态", version = "10", translateType = TranslateType.MAPPING)
    private VsimActType vsimStatus;

    /**
     * 国家信息
     */
    @LogNote(order = 25, value = "国家信息", version = "10")
    private String mcc;

    /**
     * 企业支付标识ID
     */
    @LogNote(order = 26, value = "企业支付标识ID", version = "10")
    private String enterprisePayEventId;

    /**
     * The getters and setters below only read and write the fields. None of them validates, copies
     * or defaults a value, so the object-typed fields stay null until a setter is called.
     */
    public String getCampaignId() {
        return campaignId;
    }

    public String getCampaignVer() {
        return campaignVer;
    }

    public NetworkType getChannel() {
        return channel;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public CompPageType getCompPageType() {
        return compPageType;
    }

    public String getCurrentCouponId() {
        return currentCouponId;
    }

    public String getCurrentOrderId() {
        return currentOrderId;
    }

    public String getCurrentPid() {
        return currentPid;
    }

    public OrderType getCurrentProductType() {
        return currentProductType;
    }

    public int getDetailShow() {
        return detailShow;
    }

    public String getEnterprisePayEventId() {
        return enterprisePayEventId;
    }

    /**
     * The total is a double, kept exactly as given, with no rounding or currency handling in this
     * class.
     */
    public double getFee() {
        return fee;
    }

    public String getFromList() {
        return fromList;
    }

    public int getHasPayFlag() {
        return hasPayFlag;
    }

    public String getMcc() {
        return mcc;
    }

    public int getNum() {
        return num;
    }

    public String getOrderId() {
        return orderId;
    }

    public PurchaseOrderType getOrderType() {
        return orderType;
    }

    public int getPackageType() {
        return packageType;
    }

    public int getPayType() {
        return payType;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductVer() {
        return productVer;
    }

    public String getRemark() {
        return remark;
    }

    public int getResult() {
        return result;
    }

    /**
     * There is no setter for the type because the field is final and initialised to CREATE_ORDER,
     * so every instance reports that type.
     */
    public OrderManagerType getType() {
        return type;
    }

    public VsimActType getVsimStatus() {
        return vsimStatus;
    }

    public void setCampaignId(String campaignId) {
        this.campaignId = campaignId;
    }

    public void setCampaignVer(String campaignVer) {
        this.campaignVer = campaignVer;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    public void setCompPageType(CompPageType compPageType) {
        this.compPageType = compPageType;
    }

    public void setCurrentCouponId(String currentCouponId) {
        this.currentCouponId = currentCouponId;
    }

    public void setCurrentOrderId(String currentOrderId) {
        this.currentOrderId = currentOrderId;
    }

    public void setCurrentPid(String currentPid) {
        this.currentPid = currentPid;
    }

    public void setCurrentProductType(OrderType currentProductType) {
        this.currentProductType = currentProductType;
    }

    public void setDetailShow(int detailShow) {
        this.detailShow = detailShow;
    }

    public void setEnterprisePayEventId(String enterprisePayEventId) {
        this.enterprisePayEventId = enterprisePayEventId;
    }

    public void setFee(double fee) {
        this.fee = fee;
    }

    public void setFromList(String fromList) {
        this.fromList = fromList;
    }

    public void setHasPayFlag(int hasPayFlag) {
        this.hasPayFlag = hasPayFlag;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderType(PurchaseOrderType orderType) {
        this.orderType = orderType;
    }

    public void setPackageType(int packageType) {
        this.packageType = packageType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setProductVer(String productVer) {
        this.productVer = productVer;
    }

    /**
     * The string is stored exactly as passed. The BASE64 encodeType in the remark field's
     * annotation is what marks it for encoding, not this setter.
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setVsimStatus(VsimActType vsimStatus) {
        this.vsimStatus = vsimStatus;
    }

    /**
     * Kind of purchase, held as a value/name pair. The two constants cover code 0 for a normal
     * order and code 1 for an accelerated order.
     */
    public static class PurchaseOrderType extends NameValueSimplePair {

        private static final long serialVersionUID = 8170228900223768336L;
        /**
         * 正常订单
         */
        public static final PurchaseOrderType NORMAL_ORDER = new PurchaseOrderType(0, "Normal Order");

        /**
         * 加速订单
         */
        public static final PurchaseOrderType ACCELERATE_ORDER = new PurchaseOrderType(1, "Accelerate Order");

        /**
         * The constructor is public, so code elsewhere can build pairs beyond the two constants.
         */
        public PurchaseOrderType(int value, String name) {
            super(value, name);
        }
    }

    /**
     * Component page reported with the order. It keeps its own numeric code and label instead of
     * passing them to the NameValuePair constructor.
     */
    public static class CompPageType extends NameValuePair {

        private static final long serialVersionUID = -2318375727586457206L;
        // 推荐页
        public static final CompPageType RECOMMEND_PAGE = new CompPageType(Page.RECOMMEND, "Recommend Page");
        // 发现页
        public static final CompPageType DISCOVERY_PAGE = new CompPageType(Page.DISCOVERY, "Discovery Page");
        // 其它
        public static final CompPageType OTHER_PAGE = new CompPageType(Page.OTHER, "Other Page");

        private final int type;
        private final String name;

        /**
         * super() calls the no-argument parent constructor, so the pair data lives only in the two
         * fields here and reaches callers through the overridden getters.
         */
        public CompPageType(int type, String name) {
            super();
            this.type = type;
            this.name = name;
        }

        /**
         * Maps an integer page code to a shared constant: 1 gives RECOMMEND_PAGE and 2 gives
         * DISCOVERY_PAGE. Code 0, negative numbers and any other number give OTHER_PAGE, so the
         * method never returns null.
         */
        public static CompPageType getType(int type) {
            if (type == Page.RECOMMEND) {
                return RECOMMEND_PAGE;
            }
            if (type == Page.DISCOVERY) {
                return DISCOVERY_PAGE;
            }
            return OTHER_PAGE;
        }

        /**
         * Returns the numeric code as text, so RECOMMEND_PAGE yields "1" here while getValue
         * yields "Recommend Page".
         */
        @Override
        public String getName() {
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return name;
        }

        /**
         * Private codes used both by the constants and by the comparisons in getType. Adding a
         * page means adding a code here, a constant and a branch in getType.
         */
        private interface Page {

            int RECOMMEND = 1;
            int DISCOVERY = 2;
            int OTHER = 0;
        }
    }

}
