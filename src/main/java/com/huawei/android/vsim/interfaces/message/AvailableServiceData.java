/*
 * Flattens one of four sources (an activated order, an activated coupon, an available order or a
 * coupon) into a single display record. The record holds shared fields such as name, validity
 * window, tag, region and coverages next to the source object itself. The nested Builder chooses
 * the type code and copies fields from the source and its nested parts, using fluent setters that
 * return this so the calls chain. equals and hashCode cover every instance field. The Parcel form
 * carries only fourteen string and int fields, which the protected constructor reads back in the
 * order writeToParcel writes them.
 */
package com.huawei.android.vsim.interfaces.message;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 可用的加速服务/券数据
 */
public class AvailableServiceData implements Parcelable, Parcelable.Creator {
    /**
     * Android looks up this static creator to rebuild instances from a Parcel. Because it goes
     * through the protected Parcel constructor, fields that writeToParcel does not write come back
     * with their declared defaults. For example, enableState survives the trip, but pending
     * returns as false, payType as 0 and every nested object as null.
     */
    public static final Creator<AvailableServiceData> CREATOR = new Creator<AvailableServiceData>() {
        /**
         * Create a new instance of the Parcelable class, instantiating it
         * from the given Parcel whose data had previously been written by
         * {@link Parcelable#writeToParcel Parcelable.writeToParcel()}.
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        @Override
        public AvailableServiceData createFromParcel(Parcel source) {
            return new AvailableServiceData(source);
        }

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry
         * initialized to null.
         */
        @Override
        public AvailableServiceData[] newArray(int size) {
            return new AvailableServiceData[size];
        }
    };

    // 状态
    private int state;

    // 优先级：type为1时取AvailableOrder的state，type为2时取CouponInfo的available
    private int priority;

    // 标签：订单ID或券ID
    private String tag;

    // 类型：1-加速器 2-券 3-已激活的加速器 4-已激活的券
    private int type;

    /**
     * The two coupon builders set this from CouponInfo.isExperienceCoupon. The two order builders
     * leave it false.
     */
    private boolean pending = false;

    // 附加信息
    private String extraText;

    // 可用状态
    private int enableState = -1;

    // 服务展示名称
    private String name;

    // 描述
    private String description;

    // 备注
    private String remark;

    // 服务有效期开始
    private String validBegin;

    // 服务有效期结束
    private String validEnd;

    // 有效期类型
    private int validType;

    // 排序日期
    private String sortDate;

    // 周期
    private int cycle;

    // 使用门限值
    private int threshold;

    /**
     * Read by equals, hashCode, toString and the Parcel pair. No setter is defined for it in this
     * class.
     */
    private int count;

    // 券相关信息
    private CouponInfo couponInfo;

    /**
     * fromActivatedOrder and fromAvailableOrder set this from their source. The coupon builders
     * leave it null.
     */
    private Product product;

    /**
     * Both order builders attach the source's OrderTrade here. isTryout reads it, so a record
     * without one is never a tryout.
     */
    private OrderTrade orderTrade;

    /**
     * The builders first write the activated object's current value here. When a product or coupon
     * is present, they then overwrite it with the product id, so the product id takes precedence.
     */
    private String region;

    /**
     * Taken from the Product for order records and from the CouponInfo for coupon records. In
     * equals it is compared as a whole with List.equals.
     */
    private List<Coverage> coverages;

    // 已激活的订单
    private ActivatedOrder activatedOrder;

    // 已激活的券
    private ActivatedCoupon activatedCoupon;

    /**
     * Among the builders, only fromAvailableOrder sets this. AvailableOrder declares no equals of
     * its own, so equals compares it by identity.
     */
    private AvailableOrder availableOrder;

    /**
     * Has no setter in this class. It still takes part in equals and hashCode.
     */
    private boolean hasTrial;

    /**
     * The order builders copy this from OrderTrade.getAccountType. It defaults to 0 and is not
     * carried through the Parcel.
     */
    private int payType = 0;

    /**
     * Still compared in equals and hashCode, so changing it through setValid changes equality.
     */
    @Deprecated
    private boolean valid;

    /**
     * Written by setState, not by setState2, and read back only through getEnableState2. The
     * builders store 1000 or 1002 here.
     */
    private int period;

    /**
     * The order builders copy this from OrderTrade.getAccountID. It is not carried through the
     * Parcel.
     */
    private String cardId;

    // 当前选中状态
    private boolean selected;

    /**
     * This is the instance-level Creator implementation. It builds a new object from the parcel
     * and ignores this instance's own fields, the same as the static CREATOR.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return fromParcel(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns an array of the given size with every entry null.
        return createArray(i);
    }

    public interface EnableState {
    }

    /**
     * 设置period
     *
     * @param state state
     * @return AvailableServiceData
     */
    public AvailableServiceData setState(int state) {
        // The value goes into period rather than state. getEnableState2 returns it, and every
        // Builder factory passes either 1000 or 1002 through here.
        this.period = state;
        return this;
    }

    /**
     * 设置标签TAG
     *
     * @param tag TAG
     * @return AvailableServiceData
     */
    public AvailableServiceData setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * 设置状态
     *
     * @param state state
     * @return AvailableServiceData
     */
    public AvailableServiceData setState2(int state) {
        // This is the setter for state, which getState and isActive read. isActive is true only
        // when state is 1.
        this.state = state;
        return this;
    }

    /**
     * 设置附加信息
     *
     * @param extraText 附加信息
     * @return AvailableServiceData
     */
    public AvailableServiceData setExtraText(String extraText) {
        this.extraText = extraText;
        return this;
    }

    /**
     * 设置优先级
     *
     * @param priority priority
     * @return AvailableServiceData
     */
    public AvailableServiceData setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    /**
     * 设置region
     *
     * @param region region
     * @return AvailableServiceData
     */
    public AvailableServiceData setRegion(String region) {
        this.region = region;
        return this;
    }

    /**
     * 设置validType
     *
     * @param validType 有效期类型
     * @return AvailableServiceData
     */
    public AvailableServiceData setValidType(int validType) {
        this.validType = validType;
        return this;
    }

    /**
     * 设置validBegin
     *
     * @param validBegin validBegin
     * @return AvailableServiceData
     */
    public AvailableServiceData setValidBegin(String validBegin) {
        this.validBegin = validBegin;
        return this;
    }

    /**
     * 设置cycle
     *
     * @param cycle cycle
     * @return AvailableServiceData
     */
    public AvailableServiceData setCycle(int cycle) {
        this.cycle = cycle;
        return this;
    }

    /**
     * 设置ActivatedCoupon
     *
     * @param activatedCoupon activatedCoupon
     * @return AvailableServiceData
     */
    public AvailableServiceData setActivatedCoupon(ActivatedCoupon activatedCoupon) {
        this.activatedCoupon = activatedCoupon;
        return this;
    }

    /**
     * 设置AvailableOrder
     *
     * @param availableOrder availableOrder
     * @return AvailableServiceData
     */
    public AvailableServiceData setAvailableOrder(AvailableOrder availableOrder) {
        this.availableOrder = availableOrder;
        return this;
    }

    /**
     * 设置名称
     *
     * @param name name
     * @return AvailableServiceData
     */
    public AvailableServiceData setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * 设置覆盖列表
     *
     * @param coverages coverages
     * @return AvailableServiceData
     */
    public AvailableServiceData setCoverages(List<Coverage> coverages) {
        this.coverages = coverages;
        return this;
    }

    /**
     * 设置商品
     *
     * @param product product
     * @return AvailableServiceData
     */
    public AvailableServiceData setProduct(Product product) {
        this.product = product;
        return this;
    }

    /**
     * 设置描述
     *
     * @param description description
     * @return AvailableServiceData
     */
    public AvailableServiceData setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * 设置pending
     *
     * @param pending pending
     * @return AvailableServiceData
     */
    public AvailableServiceData setPending(boolean pending) {
        this.pending = pending;
        return this;
    }

    /**
     * 设置已激活的服务
     *
     * @param activatedOrder activatedOrder
     * @return AvailableServiceData
     */
    public AvailableServiceData setActivatedOrder(ActivatedOrder activatedOrder) {
        this.activatedOrder = activatedOrder;
        return this;
    }

    /**
     * 设置优惠信息
     *
     * @param couponInfo couponInfo
     * @return AvailableServiceData
     */
    public AvailableServiceData setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
        return this;
    }

    /**
     * 设置订单凭证
     *
     * @param orderTrade orderTrade
     * @return AvailableServiceData
     */
    public AvailableServiceData setOrderTrade(OrderTrade orderTrade) {
        this.orderTrade = orderTrade;
        return this;
    }

    /**
     * 设置备注
     *
     * @param remark remark
     * @return AvailableServiceData
     */
    public AvailableServiceData setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    /**
     * 设置选中状态
     *
     * @param selected selected
     * @return AvailableServiceData
     */
    public AvailableServiceData setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    /**
     * 设置可用状态
     *
     * @param enableState enableState
     * @return AvailableServiceData
     */
    public AvailableServiceData setEnableState(int enableState) {
        this.enableState = enableState;
        return this;
    }

    /**
     * 设置门限
     *
     * @param threshold threshold
     * @return AvailableServiceData
     */
    public AvailableServiceData setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    /**
     * 设置validEnd
     *
     * @param validEnd validEnd
     * @return AvailableServiceData
     */
    public AvailableServiceData setValidEnd(String validEnd) {
        this.validEnd = validEnd;
        return this;
    }

    /**
     * 设置sortDate
     *
     * @param sortDate sortDate
     * @return AvailableServiceData
     */
    public AvailableServiceData setSortDate(String sortDate) {
        this.sortDate = sortDate;
        return this;
    }

    /**
     * 设置payType
     *
     * @param payType payType
     * @return AvailableServiceData
     */
    public AvailableServiceData setPayType(int payType) {
        this.payType = payType;
        return this;
    }

    /**
     * 设置cardId
     *
     * @param cardId cardId
     * @return AvailableServiceData
     */
    public AvailableServiceData setCardId(String cardId) {
        this.cardId = cardId;
        return this;
    }

    /**
     * 设置类别
     *
     * @param type 类别
     * @return AvailableServiceData
     */
    public AvailableServiceData setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * First asks other.canEqual(this), so a subclass that overrides canEqual can refuse to equal a
     * plain instance. It then compares every instance field, using null-safe equals for references
     * and == for primitives. Nested objects are compared with their own equals.
     */
    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof AvailableServiceData)) {
            return false;
        }
        AvailableServiceData other = (AvailableServiceData) object;
        if (!other.canEqual(this)) {
            return false;
        }
        String name = getName();
        String otherName = other.getName();
        if (name == null ? otherName != null : !name.equals(otherName)) {
            return false;
        }
        String description = getDescription();
        String otherDescription = other.getDescription();
        if (description == null ? otherDescription != null : !description.equals(otherDescription)) {
            return false;
        }
        String remark = getRemark();
        String otherRemark = other.getRemark();
        if (remark == null ? otherRemark != null : !remark.equals(otherRemark)) {
            return false;
        }
        String validBegin = getValidBegin();
        String otherValidBegin = other.getValidBegin();
        if (validBegin == null ? otherValidBegin != null : !validBegin.equals(otherValidBegin)) {
            return false;
        }
        String validEnd = getValidEnd();
        String otherValidEnd = other.getValidEnd();
        if (validEnd == null ? otherValidEnd != null : !validEnd.equals(otherValidEnd)) {
            return false;
        }
        if (getValidType() != other.getValidType()) {
            return false;
        }
        String sortDate = getSortDate();
        String otherSortDate = other.getSortDate();
        if (sortDate == null ? otherSortDate != null : !sortDate.equals(otherSortDate)) {
            return false;
        }
        String tag = getTag();
        String otherTag = other.getTag();
        if (tag == null ? otherTag != null : !tag.equals(otherTag)) {
            return false;
        }
        if (getCycle() != other.getCycle()) {
            return false;
        }
        if (getThreshold() != other.getThreshold()) {
            return false;
        }
        if (getCount() != other.getCount()) {
            return false;
        }
        if (getType() != other.getType()) {
            return false;
        }
        // getEnableState2 returns period, so this line compares period. The getEnableState check
        // near the end compares enableState.
        if (getEnableState2() != other.getEnableState2()) {
            return false;
        }
        if (isHasTrial() != other.isHasTrial()) {
            return false;
        }
        if (isValid() != other.isValid()) {
            return false;
        }
        String region = getRegion();
        String otherRegion = other.getRegion();
        if (region == null ? otherRegion != null : !region.equals(otherRegion)) {
            return false;
        }
        List<Coverage> coverages = getCoverages();
        List<Coverage> otherCoverages = other.getCoverages();
        if (coverages == null ? otherCoverages != null : !coverages.equals(otherCoverages)) {
            return false;
        }
        ActivatedOrder activatedOrder = getActivatedOrder();
        ActivatedOrder otherActivatedOrder = other.getActivatedOrder();
        if (activatedOrder == null ? otherActivatedOrder != null :
                !activatedOrder.equals(otherActivatedOrder)) {
            return false;
        }
        ActivatedCoupon activatedCoupon = getActivatedCoupon();
        ActivatedCoupon otherActivatedCoupon = other.getActivatedCoupon();
        if (activatedCoupon == null ? otherActivatedCoupon != null :
                !activatedCoupon.equals(otherActivatedCoupon)) {
            return false;
        }
        AvailableOrder availableOrder = getAvailableOrder();
        AvailableOrder otherAvailableOrder = other.getAvailableOrder();
        if (availableOrder == null ? otherAvailableOrder != null :
                !availableOrder.equals(otherAvailableOrder)) {
            return false;
        }
        CouponInfo couponInfo = getCouponInfo();
        CouponInfo otherCouponInfo = other.getCouponInfo();
        if (couponInfo == null ? otherCouponInfo != null :
                !couponInfo.equals(otherCouponInfo)) {
            return false;
        }
        Product product = getProduct();
        Product otherProduct = other.getProduct();
        if (product == null ? otherProduct != null : !product.equals(otherProduct)) {
            return false;
        }
        OrderTrade orderTrade = getOrderTrade();
        OrderTrade otherOrderTrade = other.getOrderTrade();
        if (orderTrade == null ? otherOrderTrade != null :
                !orderTrade.equals(otherOrderTrade)) {
            return false;
        }
        if (getPriority() != other.getPriority()) {
            return false;
        }
        if (getPayType() != other.getPayType()) {
            return false;
        }
        String cardId = getCardId();
        String otherCardId = other.getCardId();
        if (cardId == null ? otherCardId != null : !cardId.equals(otherCardId)) {
            return false;
        }
        if (getState() != other.getState()) {
            return false;
        }
        String extraText = getExtraText();
        String otherExtraText = other.getExtraText();
        if (extraText == null ? otherExtraText != null : !extraText.equals(otherExtraText)) {
            return false;
        }
        if (isPending() != other.isPending()) {
            return false;
        }
        if (isSelected() != other.isSelected()) {
            return false;
        }
        if (getEnableState() != other.getEnableState()) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in the same order as equals using result = result * 59 + h. A null
     * reference contributes 43, and a boolean contributes 79 for true or 97 for false. For
     * example, a null name gives 1 * 59 + 43 = 102, and a null description next gives 102 * 59 +
     * 43 = 6061. Int overflow wraps around, which does not matter for a hash. Any field added to
     * equals must also be added here, or equal objects may hash differently.
     */
    @Override
    public int hashCode() {
        String name = getName();
        int result = 1;
        result = result * 59 + (name == null ? 43 : name.hashCode());
        String description = getDescription();
        result = result * 59 + (description == null ? 43 : description.hashCode());
        String remark = getRemark();
        result = result * 59 + (remark == null ? 43 : remark.hashCode());
        String validBegin = getValidBegin();
        result = result * 59 + (validBegin == null ? 43 : validBegin.hashCode());
        String validEnd = getValidEnd();
        result = result * 59 + (validEnd == null ? 43 : validEnd.hashCode());
        result = result * 59 + getValidType();
        String sortDate = getSortDate();
        result = result * 59 + (sortDate == null ? 43 : sortDate.hashCode());
        String tag = getTag();
        result = result * 59 + (tag == null ? 43 : tag.hashCode());
        result = result * 59 + getCycle();
        result = result * 59 + getThreshold();
        result = result * 59 + getCount();
        result = result * 59 + getType();
        result = result * 59 + getEnableState2();
        result = result * 59 + (isHasTrial() ? 79 : 97);
        result = result * 59 + (isValid() ? 79 : 97);
        String region = getRegion();
        result = result * 59 + (region == null ? 43 : region.hashCode());
        List<Coverage> coverages = getCoverages();
        result = result * 59 + (coverages == null ? 43 : coverages.hashCode());
        ActivatedOrder activatedOrder = getActivatedOrder();
        result = result * 59 + (activatedOrder == null ? 43 : activatedOrder.hashCode());
        ActivatedCoupon activatedCoupon = getActivatedCoupon();
        result = result * 59 + (activatedCoupon == null ? 43 : activatedCoupon.hashCode());
        AvailableOrder availableOrder = getAvailableOrder();
        result = result * 59 + (availableOrder == null ? 43 : availableOrder.hashCode());
        CouponInfo couponInfo = getCouponInfo();
        result = result * 59 + (couponInfo == null ? 43 : couponInfo.hashCode());
        Product product = getProduct();
        result = result * 59 + (product == null ? 43 : product.hashCode());
        OrderTrade orderTrade = getOrderTrade();
        result = result * 59 + (orderTrade == null ? 43 : orderTrade.hashCode());
        result = result * 59 + getPriority();
        result = result * 59 + getPayType();
        String cardId = getCardId();
        result = result * 59 + (cardId == null ? 43 : cardId.hashCode());
        result = result * 59 + getState();
        String extraText = getExtraText();
        result = result * 59 + (extraText == null ? 43 : extraText.hashCode());
        result = result * 59 + (isPending() ? 79 : 97);
        result = result * 59 + (isSelected() ? 79 : 97);
        result = result * 59 + getEnableState();
        return result;
    }

    /**
     * The hook that equals calls on the other object. A subclass that adds fields can override it
     * to return false for instances that are not of that subclass, which keeps equals symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AvailableServiceData;
    }

    public String getName() {
        return this.name;
    }

    public String getDescription() {
        return this.description;
    }

    public String getRemark() {
        return this.remark;
    }

    public String getValidBegin() {
        return this.validBegin;
    }

    public String getValidEnd() {
        return this.validEnd;
    }

    public int getValidType() {
        return this.validType;
    }

    public String getSortDate() {
        return this.sortDate;
    }

    public String getTag() {
        return this.tag;
    }

    public int getCycle() {
        return this.cycle;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public int getCount() {
        return this.count;
    }

    public int getType() {
        return this.type;
    }

    /**
     * Returns period, the value written by setState. It does not return enableState.
     */
    public int getEnableState2() {
        return this.period;
    }

    public boolean isHasTrial() {
        return this.hasTrial;
    }

    public String getRegion() {
        return this.region;
    }

    public List<Coverage> getCoverages() {
        return this.coverages;
    }

    public ActivatedOrder getActivatedOrder() {
        return this.activatedOrder;
    }

    public ActivatedCoupon getActivatedCoupon() {
        return this.activatedCoupon;
    }

    public AvailableOrder getAvailableOrder() {
        return this.availableOrder;
    }

    public CouponInfo getCouponInfo() {
        return this.couponInfo;
    }

    public Product getProduct() {
        return this.product;
    }

    public OrderTrade getOrderTrade() {
        return this.orderTrade;
    }

    public int getPriority() {
        return this.priority;
    }

    /**
     * All fields keep their declared defaults here: enableState is -1, payType is 0, pending is
     * false, and everything else is zero, false or null.
     */
    public AvailableServiceData() {
    }

    /**
     * Static factories, one for each kind of source. Each one sets type to a value from 1 to 4 and
     * period to 1000 for the two available kinds or 1002 for the two activated kinds. It then
     * copies fields from the source and its nested OrderTrade, Product or CouponInfo. A null
     * source still yields a record with type and period set. Later copies overwrite earlier ones,
     * so values from nested objects win over top-level ones.
     */
    public static class Builder {
        /**
         * 从ActivatedOrder创建AvailableServiceData
         *
         * @param activatedOrder 激活的服务
         * @return AvailableServiceData
         */
        public static AvailableServiceData fromActivatedOrder(ActivatedOrder activatedOrder) {
            // Type 3 with period 1002. The argument is attached even when it is null, so
            // getActivatedOrder always returns what was passed in.
            AvailableServiceData availableServiceData = new AvailableServiceData()
                    .setActivatedOrder(activatedOrder).setType(3)
                    .setState(1002);
            if (activatedOrder == null) {
                return availableServiceData;
            }
            // Top-level values go in first because the OrderTrade and Product blocks below may
            // overwrite region and extraText.
            availableServiceData.setSortDate(activatedOrder.getUpdateTime());
            availableServiceData.setRegion(activatedOrder.getCurrent());
            availableServiceData.setExtraText(activatedOrder.getCurrentDevice());
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            if (orderTrade != null) {
                // extraText becomes the order id and replaces the current device set above. For
                // example, an order with id A1 ends with both tag and extraText equal to A1.
                availableServiceData.setTag(orderTrade.getOrderId())
                        .setExtraText(orderTrade.getOrderId())
                        .setOrderTrade(orderTrade)
                        .setValidBegin(orderTrade.getValidBegin())
                        .setValidEnd(orderTrade.getValidEnd())
                        .setValidType(orderTrade.getValidType())
                        .setCardId(orderTrade.getAccountID())
                        .setPayType(orderTrade.getAccountType())
                        .setName(orderTrade.getName());
            }
            Product product = activatedOrder.getProduct();
            if (product != null) {
                // region is replaced by the product id, so a present product overrides getCurrent.
                // The product's icon is stored in remark.
                availableServiceData.setRegion(product.getId())
                        .setProduct(product)
                        .setRemark(product.getIcon())
                        .setDescription(product.getDescription())
                        .setCycle(product.getCycle())
                        .setThreshold(product.getThreshold())
                        .setCoverages(product.getCoverages());
            }
            return availableServiceData;
        }

        /**
         * 从ActivatedCoupon创建AvailableServiceData
         *
         * @param activatedCoupon 已激活的coupon
         * @return availableServiceData
         */
        public static AvailableServiceData fromActivatedCoupon(ActivatedCoupon activatedCoupon) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // Type 4 with period 1002. Unlike fromActivatedOrder, the tag comes from the activated
            // coupon itself rather than from a nested OrderTrade.
            availableServiceData.setActivatedCoupon(activatedCoupon).setType(4)
                    .setState(1002);
            if (activatedCoupon == null) {
                return availableServiceData;
            }
            availableServiceData.setTag(activatedCoupon.getOrderId());
            availableServiceData.setSortDate(activatedCoupon.getUpdateTime());
            availableServiceData.setRegion(activatedCoupon.getCurrent());
            availableServiceData.setExtraText(activatedCoupon.getCurrentDevice());
            CouponInfo couponInfo = activatedCoupon.getCouponInfo();
            if (couponInfo != null) {
                // The coupon id replaces the current device in extraText, and the product id
                // replaces the current value in region. pending follows isExperienceCoupon.
                // description, cycle, cardId and payType stay unset.
                availableServiceData.setCouponInfo(couponInfo)
                        .setExtraText(couponInfo.getCouponId())
                        .setRegion(couponInfo.getProductId())
                        .setRemark(couponInfo.getLogoUrl())
                        .setName(couponInfo.getBrand())
                        .setCoverages(couponInfo.getCoverages())
                        .setThreshold(couponInfo.getThreshold())
                        .setValidType(couponInfo.getValidType())
                        .setValidBegin(couponInfo.getValidBegin())
                        .setPending(couponInfo.isExperienceCoupon())
                        .setValidEnd(couponInfo.getValidEnd());
            }
            return availableServiceData;
        }

        /**
         * 通过AvailableOrder创建AvailableServiceData
         *
         * @param availableOrder availableOrder
         * @return AvailableServiceData
         */
        public static AvailableServiceData fromAvailableOrder(AvailableOrder availableOrder) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // Type 1 with period 1000. The AvailableOrder is attached only when it is not null,
            // unlike the activated builders, which attach the argument either way.
            availableServiceData.setType(1).setState(1000);
            if (availableOrder == null) {
                return availableServiceData;
            }
            // The order's state becomes the priority, so an active order with state 1 gets
            // priority 1 and a default order gets 0.
            availableServiceData.setAvailableOrder(availableOrder)
                    .setOrderTrade(availableOrder.getOrderTrade())
                    .setProduct(availableOrder.getProduct())
                    .setPriority(availableOrder.getState());
            OrderTrade orderTrade = availableOrder.getOrderTrade();
            if (orderTrade != null) {
                // Unlike the activated-order builder, sortDate here comes from the order time, not
                // from an update time. If the OrderTrade is absent, sortDate stays null.
                availableServiceData.setTag(orderTrade.getOrderId())
                        .setExtraText(orderTrade.getOrderId())
                        .setValidType(orderTrade.getValidType())
                        .setValidBegin(orderTrade.getValidBegin())
                        .setValidEnd(orderTrade.getValidEnd())
                        .setSortDate(orderTrade.getOrderTime())
                        .setCardId(orderTrade.getAccountID())
                        .setPayType(orderTrade.getAccountType())
                        .setName(orderTrade.getName());
            }
            Product product = availableOrder.getProduct();
            if (product != null) {
                // Product itself was already attached above. This block copies only its id, icon,
                // description, cycle, threshold and coverages.
                availableServiceData.setRegion(product.getId())
                        .setRemark(product.getIcon())
                        .setDescription(product.getDescription())
                        .setCycle(product.getCycle())
                        .setThreshold(product.getThreshold())
                        .setCoverages(product.getCoverages());
            }
            return availableServiceData;
        }

        /**
         * 通过CouponInfo创建AvailableServiceData
         *
         * @param couponInfo couponInfo
         * @return AvailableServiceData
         */
        public static AvailableServiceData fromCouponInfo(CouponInfo couponInfo) {
            AvailableServiceData availableServiceData = new AvailableServiceData();
            // Type 2 with period 1000. A null coupon yields a record holding only those two
            // values.
            availableServiceData.setType(2).setState(1000);
            if (couponInfo == null) {
                return availableServiceData;
            }
            // Every value here comes from the coupon. Tag and extraText both get the coupon id,
            // sortDate gets the take time, and priority gets getAvailable. description, cycle,
            // cardId and payType stay unset.
            availableServiceData.setCouponInfo(couponInfo)
                    .setName(couponInfo.getBrand())
                    .setTag(couponInfo.getCouponId())
                    .setExtraText(couponInfo.getCouponId())
                    .setRegion(couponInfo.getProductId())
                    .setSortDate(couponInfo.getTakeTime())
                    .setRemark(couponInfo.getLogoUrl())
                    .setCoverages(couponInfo.getCoverages())
                    .setThreshold(couponInfo.getThreshold())
                    .setValidType(couponInfo.getValidType())
                    .setValidBegin(couponInfo.getValidBegin())
                    .setValidEnd(couponInfo.getValidEnd())
                    .setPending(couponInfo.isExperienceCoupon())
                    .setPriority(couponInfo.getAvailable());
            return availableServiceData;
        }
    }

    /**
     * Reads the fourteen values in exactly the order writeToParcel writes them. Changing the order
     * on only one side shifts every later field onto the wrong one. Fields not in the stream keep
     * their declared defaults, so state, period, pending, payType, cardId, selected, region,
     * coverages and all nested objects are not restored.
     */
    protected AvailableServiceData(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.remark = in.readString();
        this.validBegin = in.readString();
        this.validEnd = in.readString();
        this.validType = in.readInt();
        this.sortDate = in.readString();
        this.tag = in.readString();
        this.cycle = in.readInt();
        this.threshold = in.readInt();
        this.count = in.readInt();
        this.type = in.readInt();
        this.priority = in.readInt();
        this.enableState = in.readInt();
    }

    public int getPayType() {
        return this.payType;
    }

    public String getCardId() {
        return this.cardId;
    }

    public int getState() {
        return state;
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean isPending() {
        return pending;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getEnableState() {
        return enableState;
    }

    /**
     * Reads state, which setState2 sets, and not period. It returns true only for 1.
     */
    public boolean isActive() {
        return state == 1;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public boolean isValid() {
        return valid;
    }

    public boolean isOfType(int requestType) {
        // Logs the current type at debug level on every call, then compares it with the requested
        // type code.
        Logger.debug("AvailableServiceData", "current type: " + this.type);
        return this.type == requestType;
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     *
     * @return a bitmask indicating the set of special object types marshaled
     * by the Parcelable.
     */
    @Override
    public int describeContents() {
        // Returns 0, since only strings and ints are written.
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     * May be 0 or
     * {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fourteen values that the Parcel constructor reads, in the same order. The
        // flags argument is not used.
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.remark);
        dest.writeString(this.validBegin);
        dest.writeString(this.validEnd);
        dest.writeInt(this.validType);
        dest.writeString(this.sortDate);
        dest.writeString(this.tag);
        dest.writeInt(this.cycle);
        dest.writeInt(this.threshold);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeInt(this.priority);
        dest.writeInt(this.enableState);

    }

    /**
     * 从Parcel创建AvailableServiceData
     *
     * @param parcel parcel
     * @return AvailableServiceData
     */
    public AvailableServiceData fromParcel(Parcel parcel) {
        // Builds a new object from the parcel. The receiver's own fields play no part in the
        // result.
        return new AvailableServiceData(parcel);
    }

    /**
     * createArray
     *
     * @param size size
     * @return AvailableServiceData[]
     */
    public AvailableServiceData[] createArray(int size) {
        // Returns an array of the given size with every entry null.
        return new AvailableServiceData[size];
    }

    /**
     * toString
     *
     * @return String
     */
    @Override
    public String toString() {
        // Lists only a subset of fields. Tag, region, state, priority, remark and the nested
        // objects are left out.
        return "data: name=" + name + ",description=" + description + ",validBegin=" + validBegin
                + ",validEnd=" + validEnd + ",validType=" + validType + ",sortDate="
                + sortDate + ",cycle=" + cycle + ",threshold=" + threshold + ",count=" + count
                + ",type=" + type + ",enableState=" + enableState;
    }

    /**
     * 当前商品是否为加速试用
     *
     * @return boolean
     */
    public boolean isTryout() {
        OrderTrade orderTrade = getOrderTrade();
        // Only the OrderTrade order type decides the result. A null OrderTrade, as in coupon
        // records, gives false, and a true result is logged at info level.
        if (orderTrade != null && orderTrade.getOrderType() == 4) {
            Logger.info("AvailableServiceData", (Object) "getDataList currentService isTryout");
            return true;
        }
        return false;
    }
}
