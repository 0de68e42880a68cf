/*
 * Builds one flat, serializable view of an order or coupon record from any of seven server
 * response shapes, so a page can read the same getters whatever the record came from. Each
 * constructor keeps its source object, stamps sourceType with a SOURCE_* code for the shape, and
 * copies chosen values into shared fields. For order shapes the copy usually runs in two guarded
 * passes, trade values first and product values second. Several fields are filled from getters
 * with different names, so the constructor mapping, not the field name, says what a value holds.
 * Some checks, such as isTryoutActivated and getPackageId, read the kept source objects rather
 * than the copied fields.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.io.Serializable;
import java.util.List;
import java.util.Optional;

public class RecordCouponDetail implements Serializable {
    /**
     * TYPE_TWO has the same value that isSpecialType compares bizType against.
     */
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    /**
     * SOURCE_ONE through SOURCE_NINE are the values the constructors write into sourceType, one
     * per input shape. The PresentCardRecord constructor uses SIX, SEVEN or EIGHT depending on
     * which order string it holds. SOURCE_ZERO matches what the no-argument constructor leaves.
     */
    public static final int SOURCE_THREE = 3;
    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;
    public static final int SOURCE_FOUR = 4;
    public static final int SOURCE_FIVE = 5;
    public static final int SOURCE_SIX = 6;
    public static final int SOURCE_SEVEN = 7;
    public static final int SOURCE_EIGHT = 8;
    public static final int SOURCE_ZERO = 0;
    public static final int SOURCE_NINE = 9;
    public static final int SOURCE_NONE = -1;
    public static final int TYPE_ONE = 1;

    /**
     * Fixed serialVersionUID; changing it makes instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = 2328923650397995842L;
    private static final String TAG = "RecordCouponDetailData";
    /**
     * Among the constructors, only the OrderRecord and PayAfterUseOrder ones set this, from
     * getTrade. isSpecialType tests it against 2.
     */
    private int bizType;
    /**
     * Left at 0 by the no-argument constructor, and by the PresentCardRecord constructor when it
     * is given null.
     */
    private int sourceType;// 数据来源

    /**
     * Starts as an empty string, so it is non-null for the CouponInfo2 and ActivatedCoupon shapes,
     * which never assign it. The order shapes overwrite it with the pay id.
     */
    private String couponCode = "";
    private List<Coverage> coverage;
    /**
     * Holds the coupon logo URL for the coupon shapes and the product icon for the order shapes.
     */
    private String title;// icon地址;
    private String brandName;
    private Fee fee;
    private String currency; // 货币单位
    private Product2 feeDetail;
    private String description; // 商品详情
    private String validFrom; // 商品有效期开始时间
    private String validTo; // 商品有效期结束时间
    private int validDays; // 有效期类型
    /**
     * Filled from time values: getTakeTime for coupons, getOrderTime for trades and getDate for
     * OrderRecord.
     */
    private String countryCode;
    private String remark;
    private int speed;
    /**
     * Taken from getProductCount for coupons, getCount for trades and getDays for OrderRecord.
     */
    private int usageDays; // 使用天数
    private int dataLimit;
    /**
     * Only the two coupon shapes set this, from getExecuteType.
     */
    private int remainingDays;
    private String recordCode;// 记录

    private int amount;
    /**
     * Stays -1 unless the object is built from an ActivatedOrder or a PayAfterUseOrder, where it
     * takes the trade's getInvoice value.
     */
    private int couponType = -1;
    /**
     * Comes from the product type for AvailableOrder and PayAfterUseOrder, but from the trade or
     * record order type for ActivatedOrder and OrderRecord. isOrderTypeSix tests it for 6.
     */
    private int orderType;// 4为试用商品
    /**
     * Only the PayAfterUseOrder constructor sets this, from getEffectiveStatus; isCardActive is
     * true only for 1.
     */
    private int cardStatus;


    private int payToolType;// 计费类型
    /**
     * Holds the coupon brand for the coupon shapes, the trade name for the order shapes, and the
     * product name for OrderRecord.
     */
    private String productId;
    /**
     * Holds the coupon id for CouponInfo2 and the order id for the other shapes. The
     * PresentCardRecord constructor then overwrites it with its productId argument.
     */
    private String productName;// 订单ID
    /**
     * No constructor fills this; only setOrderId does.
     */
    private String orderId;// 订单ID
    /**
     * Each shape derives this differently. CouponInfo2 uses isValid, AvailableOrder uses
     * isAvailable, and OrderRecord uses isProductActive. ActivatedCoupon and ActivatedOrder use
     * getIsCurrent() == 1, and PayAfterUseOrder uses getCurrent() == 1.
     */
    private boolean activated;//   套餐是否已激活
    /**
     * Filled from the current-device getter of ActivatedCoupon, ActivatedOrder and
     * PayAfterUseOrder; isUsed is true only for 1.
     */
    private int state;// 套餐在当前设备是否已激活，0 未激活，1 已激活
    /**
     * Arrival execution status. It is copied by the coupon, AvailableOrder and OrderRecord shapes,
     * cleared by applyActivatedOrder, and left unset by PayAfterUseOrder.
     */
    private ArrivalExecuteStatus couponInfo;//到账执行

    private PayAfterUseOrder presentInfo;
    /**
     * Set directly by the CouponInfo2 constructor, or taken from the nested coupon info by the
     * ActivatedCoupon constructor. getPackageId checks it last.
     */
    private CouponInfo2 feeInfo;

    /**
     * The OrderRecord source, kept so getPackageId can read its account type.
     */
    private OrderRecord coupon;

    // 可用
    private AvailableOrder availableOrder;

    // 激活
    private ActivatedOrder activatedOrder;

    /**
     * The ActivatedCoupon source; its nested coupon info becomes feeInfo.
     */
    private ActivatedCoupon activationInfo;

    /**
     * The page the details page was opened from, kept for the analytics of the pages it opens.
     */
    private String prePageSecond;

    /**
     * Leaves every field at its default (sourceType 0, couponType -1, couponCode empty) for the
     * setters to fill.
     */
    public RecordCouponDetail() {
    }

    public PayAfterUseOrder getPresentInfo() {
        return presentInfo;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setBizType(int bizType) {
        this.bizType = bizType;
    }

    public int getPayToolType() {
        return payToolType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setValidFrom(String validFrom) {
        this.validFrom = validFrom;
    }

    public Product2 getFeeDetail() {
        return feeDetail;
    }

    public void setValidTo(String validTo) {
        this.validTo = validTo;
    }

    public Fee getFee() {
        return fee;
    }

    public void setValidDays(int validDays) {
        this.validDays = validDays;
    }

    public String getRemark() {
        return remark;
    }

    public OrderRecord getCoupon() {
        return coupon;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public int getSpeed() {
        return speed;
    }

    public int getBizType() {
        return bizType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public String getValidFrom() {
        return validFrom;
    }

    public String getValidTo() {
        return validTo;
    }

    public int getValidDays() {
        return validDays;
    }

    public boolean isActivated() {
        return activated;
    }

    public boolean isUsed() {
        // The source sets state from its current-device flag, so only 1 counts as used.
        return state == 1;
    }

    public boolean isOrderTypeSix() {
        return orderType == 6;
    }

    private static Boolean isTryout(Integer i) {
        // Optional.map stops at the first null, so this is only reached with a non-null Integer
        // and the unboxing comparison is safe. It logs once for each true result.
        boolean result = i == 4;
        if (result) {
            Logger2.info(TAG, "activatedOrder isTryout");
        }
        return result;
    }

    public boolean isTryoutActivated() {
        // Walks from activatedOrder to its OrderTrade to that trade's order type; a null at any
        // step ends in FALSE. Example: order type 4 gives true and logs, while type 6 gives false.
        // Only activatedOrder is consulted, so an object holding just an AvailableOrder returns
        // false.
        return Optional.ofNullable(activatedOrder)
                .map(ActivatedOrder::getOrderTrade)
                .map(OrderTrade::getOrderType)
                .map(RecordCouponDetail::isTryout)
                .orElse(Boolean.FALSE);
    }

    /**
     * 判断是否为特殊类型.
     *
     * @return bizType 为 2 时返回 true
     */
    public boolean isSpecialType() {
        return 2 == bizType;
    }

    public void setActivationInfo(ActivatedCoupon activationInfo) {
        this.activationInfo = activationInfo;
    }

    public void setActivatedOrder(ActivatedOrder activatedOrder) {
        this.activatedOrder = activatedOrder;
    }

    public void setCouponInfo(ArrivalExecuteStatus couponInfo) {
        this.couponInfo = couponInfo;
    }

    public void setAvailableOrder(AvailableOrder availableOrder) {
        this.availableOrder = availableOrder;
    }

    public void setUsageDays(int usageDays) {
        this.usageDays = usageDays;
    }

    public void setFeeInfo(CouponInfo2 feeInfo) {
        this.feeInfo = feeInfo;
    }

    public boolean isCardActive() {
        return cardStatus == 1;
    }

    public void setCoverage(List<Coverage> coverage) {
        this.coverage = coverage;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    /**
     * 获取订单套餐ID.
     *
     * @return 套餐ID
     */
    public int getPackageId() {
        // Picks the first non-null source in a fixed order: availableOrder, activatedOrder,
        // coupon, feeInfo. A present order whose OrderTrade is null yields 0 at once, without
        // trying later sources. Example: an object built from an ActivatedCoupon holds
        // activationInfo and feeInfo but none of the first three, so it returns
        // feeInfo.getAccountType().
        if (null != availableOrder) {
            return (null != availableOrder.getOrderTrade()) ? availableOrder.getOrderTrade().getAccountType() : 0;
        } else if (null != activatedOrder) {
            return (null != activatedOrder.getOrderTrade()) ? activatedOrder.getOrderTrade().getAccountType() : 0;
        } else if (null != coupon) {
            return coupon.getAccountType();
        } else if (null != feeInfo) {
            return feeInfo.getAccountType();
        }
        // Reached when none of the four sources is set, for example after the no-argument
        // constructor or when built from a PayAfterUseOrder.
        return 0;
    }

    public void setState(int state) {
        this.state = state;
    }

    public ActivatedCoupon getActivationInfo() {
        return activationInfo;
    }

    public void setDataLimit(int dataLimit) {
        this.dataLimit = dataLimit;
    }

    public ActivatedOrder getActivatedOrder() {
        return activatedOrder;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public ArrivalExecuteStatus getCouponInfo() {
        return couponInfo;
    }

    public void setCardStatus(int cardStatus) {
        this.cardStatus = cardStatus;
    }

    public AvailableOrder getAvailableOrder() {
        return availableOrder;
    }

    public void setRemainingDays(int remainingDays) {
        this.remainingDays = remainingDays;
    }

    public int getUsageDays() {
        return usageDays;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public CouponInfo2 getFeeInfo() {
        return feeInfo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public List<Coverage> getCoverage() {
        return coverage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCouponType(int couponType) {
        this.couponType = couponType;
    }

    public int getState() {
        return state;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDataLimit() {
        return dataLimit;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public int getCardStatus() {
        return cardStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getRemainingDays() {
        return remainingDays;
    }

    public void setPresentInfo(PayAfterUseOrder presentInfo) {
        this.presentInfo = presentInfo;
    }

    public int getAmount() {
        return amount;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setPayToolType(int payToolType) {
        this.payToolType = payToolType;
    }

    public String getDescription() {
        return description;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getCouponType() {
        return couponType;
    }

    public void setFeeDetail(Product2 feeDetail) {
        this.feeDetail = feeDetail;
    }

    public String getTitle() {
        return title;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    public String getProductId() {
        return productId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public void setCoupon(OrderRecord coupon) {
        this.coupon = coupon;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPrePageSecond() {
        return prePageSecond;
    }

    public void setPrePageSecond(String prePageSecond) {
        this.prePageSecond = prePageSecond;
    }

    /**
     * Copies coupon values under different names. Brand goes to productId, description to
     * brandName, logo URL to title, take time to countryCode, and coupon id to productName. Cycle
     * goes to dataLimit, threshold to speed, product count to usageDays, execute type to
     * remainingDays, and product id to remark. activated is set to false first, so a null coupon
     * gives an inactive record with sourceType SOURCE_ONE.
     */
    public RecordCouponDetail(CouponInfo2 couponInfo) {
        this.feeInfo = couponInfo;
        this.sourceType = SOURCE_ONE;
        this.activated = false;

        if (null != couponInfo) {
            productId = couponInfo.getBrand();
            brandName = couponInfo.getDescription();
            title = couponInfo.getLogoUrl();

            validFrom = couponInfo.getValidBegin();
            validTo = couponInfo.getValidEnd();
            validDays = couponInfo.getValidType();
            countryCode = couponInfo.getTakeTime();
            productName = couponInfo.getCouponId();

            dataLimit = couponInfo.getCycle();
            speed = couponInfo.getThreshold();

            usageDays = couponInfo.getProductCount();
            remainingDays = couponInfo.getExecuteType();
            coverage = couponInfo.getCoverages();

            this.couponInfo = couponInfo.getArrivalExecute();
            remark = couponInfo.getProductId();

            description = couponInfo.getIntroduction();

            activated = couponInfo.isValid();
        }
    }

    /**
     * Works in two steps. The activation record supplies productName (its order id), the nested
     * coupon info and the current flags. The nested coupon info then fills the same fields as the
     * CouponInfo2 constructor, except productName, which keeps the order id.
     */
    public RecordCouponDetail(ActivatedCoupon activationInfo) {
        this.activationInfo = activationInfo;
        this.sourceType = SOURCE_TWO;

        if (null != activationInfo) {
            productName = activationInfo.getOrderId();
            feeInfo = activationInfo.getCouponInfo();
            // Example: getIsCurrent() of 1 gives activated true; 0 or any other value gives false.
            activated = (activationInfo.getIsCurrent() == 1);
            state = activationInfo.getIsCurrentDevice();
        }
        // The nested coupon info is checked separately, so an activation record without one still
        // sets the order id and flags.
        if(null != feeInfo){
            productId = feeInfo.getBrand();
            brandName = feeInfo.getDescription();
            title = feeInfo.getLogoUrl();

            validFrom = feeInfo.getValidBegin();
            validTo = feeInfo.getValidEnd();
            validDays = feeInfo.getValidType();
            countryCode = feeInfo.getTakeTime();

            dataLimit = feeInfo.getCycle();
            speed = feeInfo.getThreshold();

            usageDays = feeInfo.getProductCount();
            remainingDays = feeInfo.getExecuteType();

            coverage = feeInfo.getCoverages();

            couponInfo = feeInfo.getArrivalExecute();
            remark = feeInfo.getProductId();
            description = feeInfo.getIntroduction();
        }
    }

    /**
     * Delegates to applyAvailableOrder, which the PresentCardRecord constructor also uses.
     */
    public RecordCouponDetail(AvailableOrder availableOrder) {
        applyAvailableOrder(availableOrder);
    }

    /**
     * Delegates to applyActivatedOrder, which the PresentCardRecord constructor also uses.
     */
    public RecordCouponDetail(ActivatedOrder activatedOrder) {
        applyActivatedOrder(activatedOrder);
    }

    /**
     * 设置可用订单信息.
     *
     * @param availableOrder 可用订单信息
     */
    private void applyAvailableOrder(AvailableOrder availableOrder) {
        this.availableOrder = availableOrder;
        // Writes SOURCE_THREE; the PresentCardRecord constructor calls this first and then
        // overwrites sourceType with its own code.
        this.sourceType = SOURCE_THREE;
        if (null != availableOrder) {
            feeDetail = availableOrder.getProduct();
            couponInfo = availableOrder.getArrivalExecuteStatus();
            activated = availableOrder.isAvailable();
        }
        // Trade values and product values are copied in separate guarded blocks. An order missing
        // one part still gets the other part's fields, and the fields of the missing part keep
        // their earlier values.
        if (null != availableOrder && availableOrder.getOrderTrade() != null) {
            OrderTrade orderTrade = availableOrder.getOrderTrade();
            productId = orderTrade.getName();
            validFrom = orderTrade.getValidBegin();
            validTo = orderTrade.getValidEnd();
            validDays = orderTrade.getValidType();
            countryCode = orderTrade.getOrderTime();
            productName = orderTrade.getOrderId();
            usageDays = orderTrade.getCount();
            amount = orderTrade.getFee();
            currency = orderTrade.getCurrency();
            couponCode = orderTrade.getPayId();
            payToolType = orderTrade.getPayType();
        }
        if (null != availableOrder && availableOrder.getProduct() != null) {
            Product2 product2 = availableOrder.getProduct();
            brandName = product2.getDescription();
            title = product2.getIcon();
            dataLimit = product2.getCycle();
            speed = product2.getThreshold();
            coverage = product2.getCoverages();
            // orderType comes from the product type here, whereas applyActivatedOrder takes it
            // from the trade.
            orderType = product2.getType();
        }
    }

    /**
     * 设置激活订单信息.
     *
     * @param activatedOrder 激活订单信息
     */
    private void applyActivatedOrder(ActivatedOrder activatedOrder) {
        this.activatedOrder = activatedOrder;
        // Writes SOURCE_FOUR, which the PresentCardRecord constructor replaces after this returns.
        this.sourceType = SOURCE_FOUR;
        // Unlike the other order shapes, no arrival status is copied, so the object leaves this
        // step with couponInfo null.
        couponInfo = null;
        if (null != activatedOrder) {
            feeDetail = activatedOrder.getProduct();
            activated = activatedOrder.getIsCurrent() == 1;
            state = activatedOrder.getIsCurrentDevice();
        }
        if (null != activatedOrder && activatedOrder.getOrderTrade() != null) {
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            productId = orderTrade.getName();
            validFrom = orderTrade.getValidBegin();
            validTo = orderTrade.getValidEnd();
            validDays = orderTrade.getValidType();
            countryCode = orderTrade.getOrderTime();
            productName = orderTrade.getOrderId();
            usageDays = orderTrade.getCount();
            amount = orderTrade.getFee();
            currency = orderTrade.getCurrency();
            couponCode = orderTrade.getPayId();
            orderType = orderTrade.getOrderType();
            // couponType takes the trade's invoice value, replacing the default -1.
            couponType = orderTrade.getInvoice();
            payToolType = orderTrade.getPayType();
        }
        if (null != activatedOrder && activatedOrder.getProduct() != null) {
            Product2 product2 = activatedOrder.getProduct();
            brandName = product2.getDescription();
            title = product2.getIcon();
            dataLimit = product2.getCycle();
            speed = product2.getThreshold();
            coverage = product2.getCoverages();
        }
    }

    /**
     * Reads most values straight from the record rather than from an OrderTrade, including bizType
     * from getTrade and fee from getProductFee. orderType also comes from the record, and the
     * product block below does not change it.
     */
    public RecordCouponDetail(OrderRecord coupon) {
        this.coupon = coupon;
        this.sourceType = SOURCE_FIVE;
        // Starts inactive, so a null record still yields a defined state.
        this.activated = false;
        if (null != coupon) {
            productId = coupon.getProductName();
            validFrom = coupon.getValidBegin();
            validTo = coupon.getValidEnd();
            validDays = coupon.getValidType();
            countryCode = coupon.getDate();
            productName = coupon.getOrderId();
            usageDays = coupon.getDays();
            amount = coupon.getFee();
            currency = coupon.getCurrency();
            feeDetail = coupon.getProduct();
            couponCode = coupon.getPayId();
            orderType = coupon.getOrderType();
            couponInfo = coupon.getArrivalExecuteStatus();
            activated = coupon.isProductActive();
            payToolType = coupon.getPayType();
            bizType = coupon.getTrade();
            fee = coupon.getProductFee();
        }
        if (null != coupon && coupon.getProduct() != null) {
            Product2 product2 = coupon.getProduct();
            brandName = product2.getDescription();
            title = product2.getIcon();
            dataLimit = product2.getCycle();
            speed = product2.getThreshold();
            coverage = product2.getCoverages();
        }
    }

    /**
     * 根据卡券记录构造，优先使用可用订单，其次使用激活订单
     *
     * @param recordCard 卡券记录
     * @param productId 写入商品名称的值
     */
    public RecordCouponDetail(PresentCardRecord recordCard, String productId) {
        // A null record returns at once. sourceType stays 0, every field keeps its default, and
        // productName does not receive the argument.
        if (recordCard == null) {
            return;
        }
        // Both strings hold serialized orders. When both are non-empty, the available order wins
        // over the activated one.
        String availableOrderStr = recordCard.getAvailableOrder();
        String activatedOrderStr = recordCard.getActivatedOrder();

        // The raw order strings are logged only when debug logging is on; the guard also skips
        // building the messages otherwise.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "availableOrderStr :" + recordCard.getAvailableOrder());
            Logger2.debug(TAG, "activatedOrderStr :" + recordCard.getActivatedOrder());
        }
        if (!StringUtils3.isEmpty(availableOrderStr)) {
            AvailableOrder availableOrder = new AvailableOrder();
            availableOrder.restore(availableOrderStr);
            applyAvailableOrder(availableOrder);
            // Must follow applyAvailableOrder, which writes SOURCE_THREE; swapping the two lines
            // would leave THREE instead of SIX.
            sourceType = SOURCE_SIX;
        } else if (!StringUtils3.isEmpty(activatedOrderStr)) {
            ActivatedOrder activatedOrder = new ActivatedOrder();
            activatedOrder.restore(activatedOrderStr);
            applyActivatedOrder(activatedOrder);
            // Must follow applyActivatedOrder, which writes SOURCE_FOUR; swapping the two lines
            // would leave FOUR instead of SEVEN.
            sourceType = SOURCE_SEVEN;
        } else {
            // Neither string has content, so no order is restored and only productName and
            // payToolType below are filled.
            sourceType = SOURCE_EIGHT;
        }
        // Overwrites the order id that the apply methods put into productName. The next line
        // likewise replaces the trade's pay type, so for a non-null record both values come from
        // the argument and the record.
        this.productName = productId;
        payToolType = recordCard.getPayToolType();
    }

    /**
     * Besides the usual order fields, this fills cardStatus from the effective status and bizType
     * from the trade. recordCode and productName both get the trade's order id, and fee gets the
     * trade's product fee. orderType is set only in the product block, from the product type.
     */
    public RecordCouponDetail(PayAfterUseOrder presentInfo) {
        this.presentInfo = presentInfo;
        sourceType = SOURCE_NINE;
        if (null != presentInfo) {
            feeDetail = presentInfo.getProduct();
            activated = presentInfo.getCurrent() == 1;
            state = presentInfo.getCurrentDevice();
            cardStatus = presentInfo.getEffectiveStatus();
            bizType = presentInfo.getTrade();
        }
        if (null != presentInfo && presentInfo.getOrderTrade() != null) {
            OrderTrade orderTrade = presentInfo.getOrderTrade();
            productId = orderTrade.getName();
            validFrom = orderTrade.getValidBegin();
            validTo = orderTrade.getValidEnd();
            validDays = orderTrade.getValidType();
            countryCode = orderTrade.getOrderTime();
            productName = orderTrade.getOrderId();
            usageDays = orderTrade.getCount();
            amount = orderTrade.getFee();
            currency = orderTrade.getCurrency();
            couponCode = orderTrade.getPayId();
            couponType = orderTrade.getInvoice();
            payToolType = orderTrade.getPayType();
            recordCode = orderTrade.getOrderId();
            fee = orderTrade.getProductFee();
        }
        if (null != presentInfo && presentInfo.getProduct() != null) {
            Product2 product2 = presentInfo.getProduct();
            brandName = product2.getDescription();
            title = product2.getIcon();
            dataLimit = product2.getCycle();
            speed = product2.getThreshold();
            coverage = product2.getCoverages();
            orderType = product2.getType();
        }
    }

    /**
     * Holds a route's origin and destination names and codes, plus its start and end times, all as
     * strings.
     */
    public static class RouteInfo {
        private String fromName;
        private String toCode;
        private String fromCode;
        private String toName;
        private String endTime;
        private String startTime;

        public String getFromName() {
            return fromName;
        }

        public String getToCode() {
            return toCode;
        }

        public String getFromCode() {
            return fromCode;
        }

        public String getToName() {
            return toName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setFromName(String fromName) {
            this.fromName = fromName;
        }

        public void setToCode(String toCode) {
            this.toCode = toCode;
        }

        public void setFromCode(String fromCode) {
            this.fromCode = fromCode;
        }

        public void setToName(String toName) {
            this.toName = toName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }
    }

    /**
     * Order information shown on the order info page: trade time and number, the product, coupon
     * and card fees, and the amount really paid. All values are display strings.
     */
    public static class Info implements Serializable {
        /**
         * Info has its own fixed serialVersionUID, separate from the outer class's.
         */
        private static final long serialVersionUID = 1L;
        private String couponFee;
        private String cradFee;
        private String productFee;
        private String realPay;
        private String tradingNumber;
        private String tradingTime;

        public String getCouponFee() {
            return couponFee;
        }

        public String getCradFee() {
            return cradFee;
        }

        public String getProductFee() {
            return productFee;
        }

        public String getRealPay() {
            return realPay;
        }

        public String getTradingNumber() {
            return tradingNumber;
        }

        public String getTradingTime() {
            return tradingTime;
        }

        public void setCouponFee(String couponFee) {
            this.couponFee = couponFee;
        }

        public void setCradFee(String cradFee) {
            this.cradFee = cradFee;
        }

        public void setProductFee(String productFee) {
            this.productFee = productFee;
        }

        public void setRealPay(String realPay) {
            this.realPay = realPay;
        }

        public void setTradingNumber(String tradingNumber) {
            this.tradingNumber = tradingNumber;
        }

        public void setTradingTime(String tradingTime) {
            this.tradingTime = tradingTime;
        }
    }
}
