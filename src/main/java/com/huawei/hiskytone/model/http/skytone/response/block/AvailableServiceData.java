/*
 * Holds one entry from a user's list of available services. The nested Factory builds it from one
 * of five response types (ActivatedOrder, ActivatedCoupon, AvailableOrder, CouponInfo2 or
 * PayAfterUseOrder) and copies their data into shared fields such as name, validity window,
 * pkgCode, type and serviceKind. Each factory keeps the source object, sets type and sometimes
 * serviceKind, and then copies fields from the nested OrderTrade, Product2 or coupon when one is
 * present. Setters return this so the factories can chain them. Only fourteen scalar and string
 * fields pass through a Parcel, while equals and hashCode cover every instance field.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

public class AvailableServiceData implements Parcelable, Parcelable.Creator<AvailableServiceData> {
    /**
     * Android looks up this static field to rebuild instances from a Parcel. It uses the same
     * Parcel constructor as the instance-level createFromParcel further down.
     */
    public static final Parcelable.Creator<AvailableServiceData> CREATOR = new Parcelable.Creator<AvailableServiceData>() {
        public AvailableServiceData createFromParcel(Parcel source) {
            return new AvailableServiceData(source);
        }

        public AvailableServiceData[] newArray(int size) {
            return new AvailableServiceData[size];
        }
    };
    public static final int ENABLE_ONE = 1;
    /**
     * Public constants shared with callers. None of the methods here read them, although the
     * factories write the same literal values: 1002 and 1000 for serviceKind, and 1, 2, 3, 4, 7, 8
     * and 9 for type.
     */
    public static final int ERROR_CODE_BASE = 1000010;
    public static final int KIND_1000 = 1000;
    public static final int KIND_1001 = 1001;
    public static final int KIND_1002 = 1002;
    public static final int KIND_1004 = 1004;
    public static final int KIND_1005 = 1005;
    public static final int KIND_1006 = 1006;
    public static final int KIND_1007 = 1007;
    public static final int KIND_1008 = 1008;
    public static final int KIND_1009 = 1009;
    public static final int STATE_EIGHT = 8;
    public static final int STATE_NINE = 9;
    public static final int SUB_TYPE_ONE = 1;
    public static final int SUB_TYPE_TWO = 2;
    public static final int TYPE_BUNDLE = 3;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_PACKAGE = 2;
    public static final int TYPE_PAY_AFTER_USE = 7;
    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_PURCHASE = 4;
    public static final int TYPE_SIX = 6;
    private static final String TAG = "AvailableServiceData";
    /**
     * Set only by fromProductInfo, which stores its ActivatedOrder here; getActivatedOrder returns
     * this same field.
     */
    private ActivatedOrder productInfo;
    /**
     * Set only by fromOrderInfo, which stores its ActivatedCoupon here; getActivatedCoupon returns
     * this same field.
     */
    private ActivatedCoupon orderInfo;
    /**
     * Set only by fromPurchaseDetail, and only when its argument is non-null.
     */
    private AvailableOrder purchaseDetail;
    /**
     * Holds the CouponInfo2 from fromPackageInfo, or the coupon nested inside an ActivatedCoupon
     * in fromOrderInfo; getCouponInfo returns this same field.
     */
    private CouponInfo2 packageInfo;
    private String name;
    @Deprecated
    private boolean deprecatedFlag;
    private String description;
    private String subtitle;
    /**
     * The validity bounds and sortDate are kept as the strings the source objects return, so
     * nothing here parses or orders them.
     */
    private String validBegin;
    private String validEnd;
    private int validType;
    private String sortDate;
    /**
     * Holds the order id or coupon id the service is matched by; matchesPkgCode and getMatchId
     * read it, and every factory that sets it also sets serviceName to the same value.
     */
    private String pkgCode;
    private String regionDesc;
    private List<Coverage> coverages;
    private int cycle;
    private int threshold;
    private int count;
    private int type;
    /**
     * Stays 0 for services built by fromPayAfterUseOrder, because that factory never sets it.
     */
    private int serviceKind;
    /**
     * Filled from a different source field by each factory: isCurrent, state, validState or
     * current.
     */
    private int subType;
    private boolean autoRenew = false;
    private boolean enabled;
    /**
     * Starts at -1 and changes only through setEnableState or a Parcel read, so -1 marks a value
     * that was never set.
     */
    private int enableState = -1;
    private boolean userUsing;
    private OrderTrade serviceEntry;
    private PayAfterUseOrder payAfterUseOrder;
    /**
     * Filled by the order-based factories from the Product2 they carry; getProduct returns this
     * same field.
     */
    private Product2 packageDetail;
    /**
     * Filled from OrderTrade.getAccountType by the factories that carry an OrderTrade; otherwise
     * it keeps the initial 0.
     */
    private int displayStatus = 0;
    /**
     * Filled from isCurrentDevice or getCurrentDevice; isAvailable returns true only when it
     * equals 1.
     */
    private int availableState;
    private String orderId;
    private String productCode;
    private String serviceName;
    /**
     * fromPayAfterUseOrder fills this from the effective status; isSingleType checks it against 1.
     */
    private int serviceType;

    /**
     * Leaves every field at its default: enableState -1, displayStatus 0, autoRenew false and
     * references null. The factories start from this state.
     */
    public AvailableServiceData() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them: eight strings and six ints,
     * interleaved. Changing either method without the other makes every later value land in the
     * wrong field. Fields that are not read here, such as the source objects, userUsing, enabled,
     * serviceKind and autoRenew, keep their initial values after a round trip.
     */
    protected AvailableServiceData(Parcel in) {
        this.name = in.readString();
        this.description = in.readString();
        this.subtitle = in.readString();
        this.validBegin = in.readString();
        this.validEnd = in.readString();
        this.validType = in.readInt();
        this.sortDate = in.readString();
        this.pkgCode = in.readString();
        this.cycle = in.readInt();
        this.threshold = in.readInt();
        this.count = in.readInt();
        this.type = in.readInt();
        this.subType = in.readInt();
        this.enableState = in.readInt();
    }

    /**
     * Lists a subset of the scalar fields for logging. It leaves out the nested response objects,
     * coverages and identifiers such as pkgCode and orderId.
     */
    public String toString() {
        return "data: " + "name=" + this.name + ",description=" + this.description
                + ",validBegin=" + this.validBegin + ",validEnd=" + this.validEnd
                + ",validType=" + this.validType + ",sortDate=" + this.sortDate
                + ",cycle=" + this.cycle + ",threshold=" + this.threshold + ",count="
                + this.count + ",type=" + this.type + ",enableState=" + this.enableState
                + ",userUsing=" + this.userUsing;
    }

    public int getServiceKind() {
        return this.serviceKind;
    }

    /**
     * Every setter except setDeprecatedFlag returns this. That lets the factories build an
     * instance in one chained expression.
     */
    public AvailableServiceData setServiceKind(int kind) {
        this.serviceKind = kind;
        return this;
    }

    public AvailableServiceData setProductInfo(ActivatedOrder productInfo) {
        this.productInfo = productInfo;
        return this;
    }

    public ActivatedOrder getProductInfo() {
        return this.productInfo;
    }

    public AvailableServiceData setOrderInfo(ActivatedCoupon orderInfo) {
        this.orderInfo = orderInfo;
        return this;
    }

    public ActivatedCoupon getOrderInfo() {
        return this.orderInfo;
    }

    public AvailableServiceData setPurchaseDetail(AvailableOrder purchaseDetail) {
        this.purchaseDetail = purchaseDetail;
        return this;
    }

    public AvailableOrder getPurchaseDetail() {
        return this.purchaseDetail;
    }

    public AvailableServiceData setPackageInfo(CouponInfo2 packageInfo) {
        this.packageInfo = packageInfo;
        return this;
    }

    public CouponInfo2 getPackageInfo() {
        return this.packageInfo;
    }

    /**
     * Stores the caller's list reference as given, so later changes to that list show up here and
     * in equals and hashCode.
     */
    public AvailableServiceData setCoverages(List<Coverage> coverages) {
        this.coverages = coverages;
        return this;
    }

    public List<Coverage> getCoverages() {
        return this.coverages;
    }

    public AvailableServiceData setAutoRenew(boolean autoRenew) {
        this.autoRenew = autoRenew;
        return this;
    }

    public boolean isAutoRenew() {
        return this.autoRenew;
    }

    public AvailableServiceData setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return this.name;
    }

    public AvailableServiceData setRegionDesc(String regionDesc) {
        this.regionDesc = regionDesc;
        return this;
    }

    public String getRegionDesc() {
        return this.regionDesc;
    }

    public AvailableServiceData setCount(int count) {
        this.count = count;
        return this;
    }

    public int getCount() {
        return this.count;
    }

    public AvailableServiceData setType(int type) {
        this.type = type;
        return this;
    }

    public int getType() {
        return this.type;
    }

    public AvailableServiceData setValidBegin(String validBegin) {
        this.validBegin = validBegin;
        return this;
    }

    public String getValidBegin() {
        return this.validBegin;
    }

    public AvailableServiceData setValidEnd(String validEnd) {
        this.validEnd = validEnd;
        return this;
    }

    public String getValidEnd() {
        return this.validEnd;
    }

    public AvailableServiceData setValidType(int validType) {
        this.validType = validType;
        return this;
    }

    public int getValidType() {
        return this.validType;
    }

    public AvailableServiceData setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public AvailableServiceData setSortDate(String sortDate) {
        this.sortDate = sortDate;
        return this;
    }

    public String getSortDate() {
        return this.sortDate;
    }

    public AvailableServiceData setDescription(String description) {
        this.description = description;
        return this;
    }

    public String getDescription() {
        return this.description;
    }

    public AvailableServiceData setCycle(int cycle) {
        this.cycle = cycle;
        return this;
    }

    public int getCycle() {
        return this.cycle;
    }

    public AvailableServiceData setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public int getThreshold() {
        return this.threshold;
    }

    public AvailableServiceData setDisplayStatus(int displayStatus) {
        this.displayStatus = displayStatus;
        return this;
    }

    public int getDisplayStatus() {
        return this.displayStatus;
    }

    public AvailableServiceData setServiceType(int serviceType) {
        this.serviceType = serviceType;
        return this;
    }

    public int getServiceType() {
        return this.serviceType;
    }

    public AvailableServiceData setSubType(int subType) {
        this.subType = subType;
        return this;
    }

    public int getSubType() {
        return this.subType;
    }

    public AvailableServiceData setAvailableState(int availableState) {
        this.availableState = availableState;
        return this;
    }

    public int getAvailableState() {
        return this.availableState;
    }

    public AvailableServiceData setEnableState(int enableState) {
        this.enableState = enableState;
        return this;
    }

    public int getEnableState() {
        return this.enableState;
    }

    /**
     * Returns void, so unlike the other setters it cannot be chained.
     */
    public void setDeprecatedFlag(boolean deprecatedFlag) {
        this.deprecatedFlag = deprecatedFlag;
    }

    public boolean getDeprecatedFlag() {
        return this.deprecatedFlag;
    }

    public AvailableServiceData setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    /**
     * Reads the same flag that setUseable writes.
     */
    public boolean isEnabled() {
        return this.enabled;
    }

    public AvailableServiceData setProductCode(String productCode) {
        this.productCode = productCode;
        return this;
    }

    public String getProductCode() {
        return this.productCode;
    }

    public AvailableServiceData setUserUsing(boolean userUsing) {
        this.userUsing = userUsing;
        return this;
    }

    public boolean isUserUsing() {
        return this.userUsing;
    }

    public AvailableServiceData setPkgCode(String pkgCode) {
        this.pkgCode = pkgCode;
        return this;
    }

    public String getPkgCode() {
        return this.pkgCode;
    }

    public AvailableServiceData setServiceName(String serviceName) {
        this.serviceName = serviceName;
        return this;
    }

    public String getServiceName() {
        return this.serviceName;
    }

    public AvailableServiceData setServiceEntry(OrderTrade serviceEntry) {
        this.serviceEntry = serviceEntry;
        return this;
    }

    public OrderTrade getServiceEntry() {
        return this.serviceEntry;
    }

    public AvailableServiceData setPackageDetail(Product2 packageDetail) {
        this.packageDetail = packageDetail;
        return this;
    }

    public Product2 getPackageDetail() {
        return this.packageDetail;
    }

    public AvailableServiceData setPayAfterUseOrder(PayAfterUseOrder payAfterUseOrder) {
        this.payAfterUseOrder = payAfterUseOrder;
        return this;
    }

    public PayAfterUseOrder getPayAfterUseOrder() {
        return this.payAfterUseOrder;
    }

    public AvailableServiceData setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public String getOrderId() {
        return this.orderId;
    }

    /**
     * Returns the same field as getProductInfo, under the name of its type.
     */
    public ActivatedOrder getActivatedOrder() {
        return getProductInfo();
    }

    /**
     * Returns the same field as getOrderInfo.
     */
    public ActivatedCoupon getActivatedCoupon() {
        return getOrderInfo();
    }

    /**
     * Returns the same field as getPackageInfo.
     */
    public CouponInfo2 getCouponInfo() {
        return getPackageInfo();
    }

    /**
     * Returns the same field as getPackageDetail.
     */
    public Product2 getProduct() {
        return getPackageDetail();
    }

    /**
     * The id the service is matched by: the order id or coupon id the factories keep as pkgCode.
     */
    public String getMatchId() {
        return getPkgCode();
    }

    /**
     * Sorting callers get sortDate, which holds an update time, order time or take time depending
     * on which factory built the entry.
     */
    public String getSortKey() {
        return getSortDate();
    }

    /**
     * Writes the enabled flag, which isEnabled reads back.
     */
    public AvailableServiceData setUseable(boolean useable) {
        return setEnabled(useable);
    }

    /**
     * Returns false when either code is null or empty, even if both are empty. For example, stored
     * "A1" against "A1" gives true, but "" against "" gives false, whereas equals would treat two
     * empty pkgCodes as equal.
     */
    public boolean matchesPkgCode(String pkgCode) {
        return !TextUtils.isEmpty(this.pkgCode) && !TextUtils.isEmpty(pkgCode) && this.pkgCode.equals(pkgCode);
    }

    /**
     * For example, an ActivatedOrder whose isCurrentDevice returns 1 gives true here, and 0 gives
     * false.
     */
    public boolean isAvailable() {
        return this.availableState == 1;
    }

    /**
     * Only fromPayAfterUseOrder fills serviceType, from the effective status, so other entries
     * return false unless a caller sets it.
     */
    public boolean isSingleType() {
        return this.serviceType == 1;
    }

    /**
     * Writes a debug log line on every call before comparing type with the argument.
     */
    public boolean isOfType(int needType) {
        Logger.debug(TAG, "current type: " + this.type);
        return this.type == needType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.subtitle);
        dest.writeString(this.validBegin);
        dest.writeString(this.validEnd);
        dest.writeInt(this.validType);
        dest.writeString(this.sortDate);
        dest.writeString(this.pkgCode);
        dest.writeInt(this.cycle);
        dest.writeInt(this.threshold);
        dest.writeInt(this.count);
        dest.writeInt(this.type);
        dest.writeInt(this.subType);
        dest.writeInt(this.enableState);
    }

    /**
     * Duplicates CREATOR through the class's own Parcelable.Creator implementation. Both delegate
     * to the Parcel constructor.
     */
    @Override
    public AvailableServiceData createFromParcel(Parcel source) {
        return new AvailableServiceData(source);
    }

    @Override
    public AvailableServiceData[] newArray(int size) {
        return new AvailableServiceData[size];
    }

    /**
     * Checks only the stored OrderTrade. An entry without one, such as one built from a
     * CouponInfo2, always returns false.
     */
    public boolean isTryout() {
        OrderTrade orderTrade = getServiceEntry();
        // The order type is compared with the literal 4, and a match is logged before returning
        // true.
        if (orderTrade != null && orderTrade.getOrderType() == 4) {
            Logger.i(TAG, "getDataList currentService isTryout");
            return true;
        }
        return false;
    }

    /**
     * Compares every instance field, including the nested response objects through their own
     * equals. That keeps equality consistent with hashCode, which reads the same set of fields.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof AvailableServiceData)) {
            return false;
        }
        AvailableServiceData other = (AvailableServiceData) o;
        // The symmetric canEqual check lets a subclass that overrides canEqual refuse equality
        // with a plain instance in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        // Primitive and boolean fields are checked first because they are cheap, so a mismatch
        // returns before any string or object comparison.
        if (getValidType() != other.getValidType() || getCycle() != other.getCycle()
                || getThreshold() != other.getThreshold()
                || getCount() != other.getCount() || getType() != other.getType()
                || getServiceKind() != other.getServiceKind()
                || isEnabled() != other.isEnabled()
                || getDeprecatedFlag() != other.getDeprecatedFlag()
                || getSubType() != other.getSubType()
                || getServiceType() != other.getServiceType()
                || getDisplayStatus() != other.getDisplayStatus()
                || getAvailableState() != other.getAvailableState()
                || isAutoRenew() != other.isAutoRenew()) {
            return false;
        }
        if (isUserUsing() != other.isUserUsing() || getEnableState() != other.getEnableState()) {
            return false;
        }
        String name2 = getName();
        String name3 = other.getName();
        // The same null-safe pattern repeats for every reference field: two nulls match, a null
        // and a non-null do not, and otherwise the field's own equals decides.
        if (name2 != null ? !name2.equals(name3) : name3 != null) {
            return false;
        }
        String description2 = getDescription();
        String description3 = other.getDescription();
        if (description2 != null ? !description2.equals(description3) : description3 != null) {
            return false;
        }
        String subtitle2 = getSubtitle();
        String subtitle3 = other.getSubtitle();
        if (subtitle2 != null ? !subtitle2.equals(subtitle3) : subtitle3 != null) {
            return false;
        }
        String validBegin2 = getValidBegin();
        String validBegin3 = other.getValidBegin();
        if (validBegin2 != null ? !validBegin2.equals(validBegin3) : validBegin3 != null) {
            return false;
        }
        String validEnd2 = getValidEnd();
        String validEnd3 = other.getValidEnd();
        if (validEnd2 != null ? !validEnd2.equals(validEnd3) : validEnd3 != null) {
            return false;
        }
        String sortDate2 = getSortDate();
        String sortDate3 = other.getSortDate();
        if (sortDate2 != null ? !sortDate2.equals(sortDate3) : sortDate3 != null) {
            return false;
        }
        String pkgCode2 = getPkgCode();
        String pkgCode3 = other.getPkgCode();
        if (pkgCode2 != null ? !pkgCode2.equals(pkgCode3) : pkgCode3 != null) {
            return false;
        }
        String regionDesc2 = getRegionDesc();
        String regionDesc3 = other.getRegionDesc();
        if (regionDesc2 != null ? !regionDesc2.equals(regionDesc3) : regionDesc3 != null) {
            return false;
        }
        // The List comparison goes through List.equals, which compares elements in order. A list
        // with the same coverages in a different order is not equal.
        List<Coverage> coverages2 = getCoverages();
        List<Coverage> coverages3 = other.getCoverages();
        if (coverages2 != null ? !coverages2.equals(coverages3) : coverages3 != null) {
            return false;
        }
        ActivatedOrder productInfo2 = getProductInfo();
        ActivatedOrder productInfo3 = other.getProductInfo();
        if (productInfo2 != null ? !productInfo2.equals(productInfo3) : productInfo3 != null) {
            return false;
        }
        ActivatedCoupon orderInfo2 = getOrderInfo();
        ActivatedCoupon orderInfo3 = other.getOrderInfo();
        if (orderInfo2 != null ? !orderInfo2.equals(orderInfo3) : orderInfo3 != null) {
            return false;
        }
        AvailableOrder purchaseDetail2 = getPurchaseDetail();
        AvailableOrder purchaseDetail3 = other.getPurchaseDetail();
        if (purchaseDetail2 != null ? !purchaseDetail2.equals(purchaseDetail3) : purchaseDetail3 != null) {
            return false;
        }
        PayAfterUseOrder payAfterUseOrder2 = getPayAfterUseOrder();
        PayAfterUseOrder payAfterUseOrder3 = other.getPayAfterUseOrder();
        if (payAfterUseOrder2 != null ? !payAfterUseOrder2.equals(payAfterUseOrder3) : payAfterUseOrder3 != null) {
            return false;
        }
        CouponInfo2 packageInfo2 = getPackageInfo();
        CouponInfo2 packageInfo3 = other.getPackageInfo();
        if (packageInfo2 != null ? !packageInfo2.equals(packageInfo3) : packageInfo3 != null) {
            return false;
        }
        Product2 packageDetail2 = getPackageDetail();
        Product2 packageDetail3 = other.getPackageDetail();
        if (packageDetail2 != null ? !packageDetail2.equals(packageDetail3) : packageDetail3 != null) {
            return false;
        }
        OrderTrade serviceEntry2 = getServiceEntry();
        OrderTrade serviceEntry3 = other.getServiceEntry();
        if (serviceEntry2 != null ? !serviceEntry2.equals(serviceEntry3) : serviceEntry3 != null) {
            return false;
        }
        String orderId2 = getOrderId();
        String orderId3 = other.getOrderId();
        if (orderId2 != null ? !orderId2.equals(orderId3) : orderId3 != null) {
            return false;
        }
        String productCode2 = getProductCode();
        String productCode3 = other.getProductCode();
        if (productCode2 != null ? !productCode2.equals(productCode3) : productCode3 != null) {
            return false;
        }
        String serviceName2 = getServiceName();
        String serviceName3 = other.getServiceName();
        // The last field decides the result directly, so reaching this point means every earlier
        // field matched.
        if (serviceName2 == null) {
            if (serviceName3 != null) {
                return false;
            }
            return true;
        } else if (!serviceName2.equals(serviceName3)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Int constants grouped under a nested interface. None of the methods in this class read them.
     */
    public interface ResultCode {
        public static final int ERR_BASE = 10000;
        public static final int ERR_NEXT = 10001;
        public static final int ERR_LAST = 10002;
        public static final int NONE = -1;
    }

    /**
     * Static builders that turn each server response type into one entry. A null argument still
     * returns an instance with type, and where set serviceKind, filled in, so callers always get a
     * non-null result.
     */
    public static class Factory {
        /**
         * Sets type 3 and serviceKind 1002 before the null check, so a null ActivatedOrder still
         * gives a typed entry with productInfo set to null.
         */
        public static AvailableServiceData fromProductInfo(ActivatedOrder productInfo) {
            AvailableServiceData service = new AvailableServiceData().setProductInfo(
                    productInfo).setType(3).setServiceKind(AvailableServiceData.KIND_1002);
            if (productInfo == null) {
                return service;
            }
            // The service's state comes from the outer ActivatedOrder: sortDate from its update
            // time, subType from isCurrent and availableState from isCurrentDevice.
            service.setSortDate(productInfo.getUpdateTime());
            service.setSubType(productInfo.getIsCurrent());
            service.setAvailableState(productInfo.getIsCurrentDevice());
            OrderTrade orderTrade = productInfo.getOrderTrade();
            if (orderTrade != null) {
                // The order id fills both pkgCode and serviceName. The account id goes into
                // productCode and the account type into displayStatus.
                service.setPkgCode(orderTrade.getOrderId())
                        .setServiceName(orderTrade.getOrderId())
                        .setServiceEntry(orderTrade)
                        .setValidBegin(orderTrade.getValidBegin())
                        .setValidEnd(orderTrade.getValidEnd())
                        .setValidType(orderTrade.getValidType())
                        .setProductCode(orderTrade.getAccountId())
                        .setDisplayStatus(orderTrade.getAccountType())
                        .setName(orderTrade.getName());
                // An order type of 8 or 9 replaces the initial type 3 with that number. Any other
                // order type keeps 3.
                if (orderTrade.getOrderType() == 8) {
                    service.setType(8);
                }
                if (orderTrade.getOrderType() == 9) {
                    service.setType(9);
                }
            }
            Product2 detail = productInfo.getProduct();
            if (detail != null) {
                // The provider name goes into regionDesc and the icon into subtitle. Only this
                // factory and fromPurchaseDetail-style builders fill cycle and description from
                // Product2.
                service.setRegionDesc(detail.getProviderName())
                        .setPackageDetail(detail)
                        .setSubtitle(detail.getIcon())
                        .setDescription(detail.getDescription())
                        .setCycle(detail.getCycle())
                        .setThreshold(detail.getThreshold())
                        .setCoverages(detail.getCoverages());
            }
            return service;
        }

        /**
         * Sets type 4 and serviceKind 1002. Unlike fromProductInfo, it takes pkgCode from the
         * outer ActivatedCoupon's order id, not from any nested OrderTrade.
         */
        public static AvailableServiceData fromOrderInfo(ActivatedCoupon orderInfo) {
            AvailableServiceData service = new AvailableServiceData().setOrderInfo(
                    orderInfo).setType(4).setServiceKind(AvailableServiceData.KIND_1002);
            if (orderInfo == null) {
                return service;
            }
            service.setPkgCode(orderInfo.getOrderId());
            service.setSortDate(orderInfo.getUpdateTime());
            service.setSubType(orderInfo.getIsCurrent());
            service.setAvailableState(orderInfo.getIsCurrentDevice());
            CouponInfo2 packageInfo = orderInfo.getCouponInfo();
            if (packageInfo != null) {
                // serviceName takes the coupon id here, so pkgCode and serviceName differ for
                // these entries. The product id goes into regionDesc, the brand into name and the
                // experience-coupon flag into autoRenew. Cycle and description stay unset.
                service.setPackageInfo(packageInfo)
                        .setServiceName(packageInfo.getCouponId())
                        .setRegionDesc(packageInfo.getProductId())
                        .setSubtitle(packageInfo.getLogoUrl())
                        .setName(packageInfo.getBrand())
                        .setCoverages(packageInfo.getCoverages())
                        .setThreshold(packageInfo.getThreshold())
                        .setValidType(packageInfo.getValidType())
                        .setValidBegin(packageInfo.getValidBegin())
                        .setAutoRenew(packageInfo.isExperienceCoupon())
                        .setValidEnd(packageInfo.getValidEnd());
            }
            return service;
        }

        /**
         * Sets type 1 and serviceKind 1000. A null AvailableOrder returns before purchaseDetail is
         * stored.
         */
        public static AvailableServiceData fromPurchaseDetail(AvailableOrder purchaseDetail) {
            AvailableServiceData service = new AvailableServiceData().setType(1).setServiceKind(AvailableServiceData.KIND_1000);
            if (purchaseDetail == null) {
                return service;
            }
            // serviceEntry and packageDetail are stored even when the getters return null. subType
            // comes from the order's state.
            service.setPurchaseDetail(purchaseDetail).setServiceEntry(purchaseDetail.getOrderTrade()).setPackageDetail(purchaseDetail.getProduct()).setSubType(purchaseDetail.getState());
            OrderTrade orderTrade = purchaseDetail.getOrderTrade();
            if (orderTrade != null) {
                // sortDate comes from the OrderTrade's order time, not from an update time as in
                // the activated factories. The remaining copies match fromProductInfo.
                service.setPkgCode(orderTrade.getOrderId()).setServiceName(orderTrade.getOrderId()).setValidType(orderTrade.getValidType()).setValidBegin(orderTrade.getValidBegin()).setValidEnd(orderTrade.getValidEnd()).setSortDate(orderTrade.getOrderTime()).setProductCode(orderTrade.getAccountId()).setDisplayStatus(orderTrade.getAccountType()).setName(orderTrade.getName());
                // As in fromProductInfo, an order type of 8 or 9 replaces the initial type, here
                // 1.
                if (orderTrade.getOrderType() == 8) {
                    service.setType(8);
                }
                if (orderTrade.getOrderType() == 9) {
                    service.setType(9);
                }
            }
            Product2 detail = purchaseDetail.getProduct();
            if (detail != null) {
                // Copies the same Product2 fields as fromProductInfo. packageDetail was already
                // set on the earlier chained line.
                service.setRegionDesc(detail.getProviderName()).setSubtitle(detail.getIcon()).setDescription(detail.getDescription()).setCycle(detail.getCycle()).setThreshold(detail.getThreshold()).setCoverages(detail.getCoverages());
            }
            return service;
        }

        /**
         * Sets type 2 and serviceKind 1000. The coupon id fills both pkgCode and serviceName, the
         * take time becomes sortDate and validState becomes subType.
         */
        public static AvailableServiceData fromPackageInfo(CouponInfo2 packageInfo) {
            AvailableServiceData service = new AvailableServiceData().setType(2).setServiceKind(AvailableServiceData.KIND_1000);
            if (packageInfo == null) {
                return service;
            }
            service.setPackageInfo(packageInfo).setName(packageInfo.getBrand()).setPkgCode(packageInfo.getCouponId()).setServiceName(packageInfo.getCouponId()).setRegionDesc(packageInfo.getProductId()).setSortDate(packageInfo.getTakeTime()).setSubtitle(packageInfo.getLogoUrl()).setCoverages(packageInfo.getCoverages()).setThreshold(packageInfo.getThreshold()).setValidType(packageInfo.getValidType()).setValidBegin(packageInfo.getValidBegin()).setValidEnd(packageInfo.getValidEnd()).setAutoRenew(packageInfo.isExperienceCoupon()).setSubType(packageInfo.getValidState());
            return service;
        }

        /**
         * Sets only type 7 and never serviceKind, so these entries keep serviceKind 0. A null
         * argument is logged before the bare entry is returned.
         */
        public static AvailableServiceData fromPayAfterUseOrder(PayAfterUseOrder payAfterUseOrder) {
            AvailableServiceData service = new AvailableServiceData().setType(7);
            if (payAfterUseOrder == null) {
                Logger.i(AvailableServiceData.TAG, "payAfterUseOrder is null");
                return service;
            }
            // The current flag goes into subType and the current device flag into availableState.
            // The effective status goes into serviceType, which is what isSingleType reads.
            service.setPayAfterUseOrder(payAfterUseOrder).setServiceEntry(payAfterUseOrder.getOrderTrade()).setPackageDetail(payAfterUseOrder.getProduct()).setOrderId(payAfterUseOrder.getCreateTime()
            ).setSubType(payAfterUseOrder.getCurrent())
             .setAvailableState(payAfterUseOrder.getCurrentDevice())
             .setServiceType(payAfterUseOrder.getEffectiveStatus());
            OrderTrade orderTrade = payAfterUseOrder.getOrderTrade();
            if (orderTrade != null) {
                // Copies the same OrderTrade fields as fromPurchaseDetail. Unlike the other order
                // factories, an order type of 8 or 9 does not change type, which stays 7.
                service.setPkgCode(orderTrade.getOrderId()).setServiceName(orderTrade.getOrderId()).setValidType(orderTrade.getValidType()).setValidBegin(orderTrade.getValidBegin()).setValidEnd(orderTrade.getValidEnd()).setSortDate(orderTrade.getOrderTime()).setProductCode(orderTrade.getAccountId()).setDisplayStatus(orderTrade.getAccountType()).setName(orderTrade.getName());
            }
            Product2 detail = payAfterUseOrder.getProduct();
            if (detail != null) {
                // Copies the same Product2 fields as the other order-based factories.
                service.setRegionDesc(detail.getProviderName()).setSubtitle(detail.getIcon()).setDescription(detail.getDescription()).setCycle(detail.getCycle()).setThreshold(detail.getThreshold()).setCoverages(detail.getCoverages());
            }
            return service;
        }
    }

    /**
     * Lets equals reject instances of subclasses that narrow equality. Any AvailableServiceData,
     * including subclasses that do not override this, passes.
     */
    protected boolean canEqual(Object other) {
        return other instanceof AvailableServiceData;
    }

    /**
     * Folds each field into a running total by multiplying by 59 and adding. Booleans count as 79
     * when true and 97 when false, and null references count as 43. Overflow wraps silently in int
     * arithmetic. It reads the same fields equals compares, so equal instances always get equal
     * hashes.
     */
    public int hashCode() {
        boolean enabled2 = isEnabled();
        boolean deprecatedFlag2 = getDeprecatedFlag();
        boolean autoRenew2 = isAutoRenew();
        // Holds userUsing's contribution: 79 when true and 97 when false, matching how the other
        // booleans are folded in below.
        int i = 79;
        if (!isUserUsing()) {
            i = 97;
        }
        // Starts from validType + 59 and folds in fields in a fixed order. For example, validType
        // 0 and cycle 2 give (0 + 59) * 59 + 2 = 3483 before threshold is added. Reordering the
        // terms changes every hash, but it does not break the contract with equals.
        int hashCode = ((((((((((((((getValidType() + 59) * 59 + getCycle()) * 59 + getThreshold()) * 59
                + getCount()) * 59 + getType()) * 59 + getServiceKind()) * 59 + (enabled2 ? 79 : 97)) * 59
                + (deprecatedFlag2 ? 79 : 97)) * 59 + getSubType()) * 59 + getServiceType()) * 59
                + getDisplayStatus()) * 59 + getAvailableState()) * 59 + (autoRenew2 ? 79 : 97)) * 59 + i) * 59
                + getEnableState();
        String name2 = getName();
        int i2 = hashCode
                * 59;
        // Starts at 43, the value for a null serviceName. It is replaced below only when the name
        // is present.
        int i3 = 43;
        int hashCode2 = name2 == null ? 43 : name2.hashCode();
        String description2 = getDescription();
        // Each step multiplies the total so far by 59 and then adds the next field's hash, so the
        // field order here must stay in step with any fields added to equals.
        int i4 = (i2 + hashCode2) * 59;
        int hashCode3 = description2 == null ? 43 : description2.hashCode();
        String subtitle2 = getSubtitle();
        int i5 = (i4 + hashCode3) * 59;
        int hashCode4 = subtitle2 == null ? 43 : subtitle2.hashCode();
        String validBegin2 = getValidBegin();
        int i6 = (i5 + hashCode4) * 59;
        int hashCode5 = validBegin2 == null ? 43 : validBegin2.hashCode();
        String validEnd2 = getValidEnd();
        int i7 = (i6 + hashCode5) * 59;
        int hashCode6 = validEnd2 == null ? 43 : validEnd2.hashCode();
        String sortDate2 = getSortDate();
        int i8 = (i7 + hashCode6) * 59;
        int hashCode7 = sortDate2 == null ? 43 : sortDate2.hashCode();
        String pkgCode2 = getPkgCode();
        int i9 = (i8 + hashCode7) * 59;
        int hashCode8 = pkgCode2 == null ? 43 : pkgCode2.hashCode();
        String regionDesc2 = getRegionDesc();
        int i10 = (i9 + hashCode8) * 59;
        int hashCode9 = regionDesc2 == null ? 43 : regionDesc2.hashCode();
        List<Coverage> coverages2 = getCoverages();
        int i11 = (i10 + hashCode9) * 59;
        // The list hash comes from List.hashCode, which depends on element order, in line with the
        // order-sensitive List.equals used in equals.
        int hashCode10 = coverages2 == null ? 43 : coverages2.hashCode();
        ActivatedOrder productInfo2 = getProductInfo();
        int i12 = (i11 + hashCode10) * 59;
        int hashCode11 = productInfo2 == null ? 43 : productInfo2.hashCode();
        ActivatedCoupon orderInfo2 = getOrderInfo();
        int i13 = (i12 + hashCode11) * 59;
        int hashCode12 = orderInfo2 == null ? 43 : orderInfo2.hashCode();
        AvailableOrder purchaseDetail2 = getPurchaseDetail();
        int i14 = (i13 + hashCode12) * 59;
        int hashCode13 = purchaseDetail2 == null ? 43 : purchaseDetail2.hashCode();
        PayAfterUseOrder payAfterUseOrder2 = getPayAfterUseOrder();
        int i15 = (i14 + hashCode13) * 59;
        int hashCode14 = payAfterUseOrder2 == null ? 43 : payAfterUseOrder2.hashCode();
        CouponInfo2 packageInfo2 = getPackageInfo();
        int i16 = (i15 + hashCode14) * 59;
        int hashCode15 = packageInfo2 == null ? 43 : packageInfo2.hashCode();
        Product2 packageDetail2 = getPackageDetail();
        int i17 = (i16 + hashCode15) * 59;
        int hashCode16 = packageDetail2 == null ? 43 : packageDetail2.hashCode();
        OrderTrade serviceEntry2 = getServiceEntry();
        int i18 = (i17 + hashCode16) * 59;
        int hashCode17 = serviceEntry2 == null ? 43 : serviceEntry2.hashCode();
        String orderId2 = getOrderId();
        int i19 = (i18 + hashCode17) * 59;
        int hashCode18 = orderId2 == null ? 43 : orderId2.hashCode();
        String productCode2 = getProductCode();
        int i20 = (i19 + hashCode18) * 59;
        int hashCode19 = productCode2 == null ? 43 : productCode2.hashCode();
        String serviceName2 = getServiceName();
        int i21 = (i20 + hashCode19) * 59;
        if (serviceName2 != null) {
            i3 = serviceName2.hashCode();
        }
        // Adds serviceName's hash, or 43 when it is null, as the final term.
        return i21 + i3;
    }
}
