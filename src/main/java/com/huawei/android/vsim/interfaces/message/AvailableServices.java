/*
 * Parses a JSON string into four lists (activated coupons, activated orders, available coupons,
 * available orders) and mirrors every parsed entry into one combined AvailableServiceData list.
 * isAutoOrder then checks those lists in a fixed order and returns on the first entry whose
 * coverage or arrival-execute status includes a given MCC. The lists are final and are only
 * appended to by decode, so decode must run before isAutoOrder can see any entries.
 */
package com.huawei.android.vsim.interfaces.message;

import android.util.Log;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AvailableServices {
    private final List<ActivatedCoupon> activatedCoupons;
    private final List<ActivatedOrder> activatedOrders;
    private final List<CouponInfo> availableCoupons;
    private final List<AvailableOrder> availableOrders;
    /**
     * Combined view of all four lists, filled by decode in this order: activated coupons,
     * activated orders, available coupons, available orders.
     */
    private final List<AvailableServiceData> availableServiceData;
    /**
     * lang and updateTimeCache are never touched by decode and change only through their setters.
     */
    private String lang;
    private long updateTimeCache;

    public interface Type {
    }

    public AvailableServices() {
        this.activatedCoupons = new ArrayList<>();
        this.activatedOrders = new ArrayList<>();
        this.availableCoupons = new ArrayList<>();
        this.availableOrders = new ArrayList<>();
        this.availableServiceData = new ArrayList<>();
    }

    public void setUpdateTimeCache(long updateTimeCache) {
        this.updateTimeCache = updateTimeCache;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public long getUpdateTimeCache() {
        return this.updateTimeCache;
    }

    public String getLang() {
        return this.lang;
    }

    /**
     * Each getter returns the live list, not a copy, so a caller that edits it changes what
     * isAutoOrder and toString see.
     */
    public List<ActivatedCoupon> getActivatedCoupons() {
        return this.activatedCoupons;
    }

    public List<ActivatedOrder> getActivatedOrders() {
        return this.activatedOrders;
    }

    public List<CouponInfo> getAvailableCoupons() {
        return this.availableCoupons;
    }

    public List<AvailableOrder> getAvailableOrders() {
        return this.availableOrders;
    }

    public List<AvailableServiceData> getAvailableServiceData() {
        return this.availableServiceData;
    }

    /**
     * Appends to the existing lists without clearing them, so decoding twice duplicates entries.
     * Null or empty input is logged and changes nothing, and a missing key is skipped. Invalid
     * JSON, or a key present but not an array, throws JSONException, and any entries added before
     * the failure stay in the lists.
     */
    public void decode(String data) throws JSONException {
        if (StringUtils.isEmpty(data)) {
            Logger.error("AvailableServices", "decode failed! data is null or empty!");
            return;
        }
        JSONObject jObect = new JSONObject(data);
        if (jObect.has("activatedCoupons")) {
            JSONArray jArray = jObect.getJSONArray("activatedCoupons");
            for (int i = 0; i < jArray.length(); i++) {
                ActivatedCoupon activatedCoupon = new ActivatedCoupon();
                // Each element is read through getString and parsed by the entity's own restore.
                activatedCoupon.restore(jArray.getString(i));
                this.activatedCoupons.add(activatedCoupon);
                this.availableServiceData.add(AvailableServiceData.Builder.fromActivatedCoupon(activatedCoupon));
            }
        }
        if (jObect.has("activatedOrders")) {
            JSONArray jArray2 = jObect.getJSONArray("activatedOrders");
            for (int j = 0; j < jArray2.length(); j++) {
                ActivatedOrder activatedOrder = new ActivatedOrder();
                activatedOrder.restore(jArray2.getString(j));
                this.activatedOrders.add(activatedOrder);
                this.availableServiceData.add(AvailableServiceData.Builder.fromActivatedOrder(activatedOrder));
            }
        }
        if (jObect.has("availableCoupons")) {
            JSONArray jArray3 = jObect.getJSONArray("availableCoupons");
            for (int k = 0; k < jArray3.length(); k++) {
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.restore(jArray3.getString(k));
                this.availableCoupons.add(couponInfo);
                this.availableServiceData.add(AvailableServiceData.Builder.fromCouponInfo(couponInfo));
            }
        }
        if (jObect.has("availableOrders")) {
            JSONArray jArray4 = jObect.getJSONArray("availableOrders");
            for (int l = 0; l < jArray4.length(); l++) {
                AvailableOrder availableOrder = new AvailableOrder();
                availableOrder.restore(jArray4.getString(l));
                this.availableOrders.add(availableOrder);
                this.availableServiceData.add(AvailableServiceData.Builder.fromAvailableOrder(availableOrder));
            }
        }
    }

    @Override // java.lang.Object
    public String toString() {
        return "AvailableServices{updateTimeCache=" + this.updateTimeCache + ", lang='" + this.lang + "', activatedCoupons size=" + ArrayUtils.size(this.activatedCoupons) + ", activatedOrders size=" + ArrayUtils.size(this.activatedOrders) + ", availableCoupons size=" + ArrayUtils.size(this.availableCoupons) + ", availableOrders size=" + ArrayUtils.size(this.availableOrders) + "}";
    }

    /**
     * Checks run in this order: activated coupons, activated orders, available coupons, available
     * orders. A blank MCC returns false before any list is read. isGreySwitchOn matters only for
     * the two available-list checks, where it gates the arrival path; activated entries need only
     * coverage.
     */
    public boolean isAutoOrder(String mcc, boolean isGreySwitchOn) {
        Logger.info("AvailableServices", (Object) ("isAutoOrder mcc:" + mcc));
        if (StringUtils.isBlank(mcc, true)) {
            return false;
        }
        if (hasAutoExecActivatedCoupon(mcc)) {
            return true;
        }
        if (hasAutoExecActivatedOrder(mcc)) {
            return true;
        }
        Logger.info("AvailableServices", (Object) ("isAutoOrder: isGreySwitchOn =" + isGreySwitchOn));
        if (hasAutoExecAvailableCoupon(mcc, isGreySwitchOn)) {
            return true;
        }
        return hasAutoExecAvailableOrder(mcc, isGreySwitchOn);
    }

    /**
     * Null orders, trades or products are skipped. Order type 3 is decided by product coverage
     * alone and never reaches the arrival check. Every other type goes only through
     * isArrivalAutoExec with the product's coverages.
     */
    private boolean hasAutoExecAvailableOrder(String mcc, boolean isGreySwitchOn) {
        for (AvailableOrder availableOrder : this.availableOrders) {
            if (availableOrder != null) {
                OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (orderTrade != null) {
                    Product product = availableOrder.getProduct();
                    if (product != null) {
                        if (orderTrade.getOrderType() == 3) {
                            if (isMccInCoverage(mcc, product.getCoverages())) {
                                Logger.info("AvailableServices", (Object) ("isAutoOrder() | Gift is Auto Order. And order:" + orderTrade.getName()));
                                return true;
                            }
                        } else if (isArrivalAutoExec(isGreySwitchOn, mcc, availableOrder.getArrivalExecuteStatus(), product.getCoverages())) {
                            Logger.info("AvailableServices", (Object) ("isAutoOrder() | hasArrivalAutoExec. And order:" + orderTrade.getName() + " orderType:" + orderTrade.getOrderType()));
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Experience coupons never count. A coupon with execute type 1 matches when its coverage holds
     * the MCC. Any other coupon, including one of type 1 whose coverage misses the MCC, falls back
     * to the arrival check.
     */
    private boolean hasAutoExecAvailableCoupon(String mcc, boolean isGreySwitchOn) {
        for (CouponInfo couponInfo : this.availableCoupons) {
            if (couponInfo != null && !couponInfo.isExperienceCoupon()) {
                if (couponInfo.getExecuteType() == 1 && isMccInCoverage(mcc, couponInfo.getCoverages())) {
                    Logger.info("AvailableServices", (Object) ("isAutoOrder() | availableCoupons has auto execute. And coupon:" + couponInfo.getBrand()));
                    return true;
                } else if (isArrivalAutoExec(isGreySwitchOn, mcc, couponInfo.getArrivalExecuteStatus(), couponInfo.getCoverages())) {
                    Logger.info("AvailableServices", (Object) ("isAutoOrder() | hasArrivalAutoExec.And coupon:" + couponInfo.getBrand()));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * An activated order counts only when isOrderAutoExec returns false for it and its product
     * covers the MCC. Orders for which isOrderAutoExec returns true are logged and skipped.
     */
    private boolean hasAutoExecActivatedOrder(String mcc) {
        for (ActivatedOrder activatedOrder : this.activatedOrders) {
            if (!(activatedOrder == null || activatedOrder.getProduct() == null)) {
                if (isOrderAutoExec(activatedOrder)) {
                    Logger.info("AvailableServices", (Object) "hasAutoOrderInActivateOrders orderNotAutoExec");
                } else if (isMccInCoverage(mcc, activatedOrder.getProduct().getCoverages())) {
                    Log.i("AvailableServices", "isAutoOrder: hasValidActivated order. name:" + activatedOrder.getProduct().getName());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Any activated coupon whose coupon info covers the MCC matches, with no execute-type or
     * grey-switch condition.
     */
    private boolean hasAutoExecActivatedCoupon(String mcc) {
        for (ActivatedCoupon activatedCoupon : this.activatedCoupons) {
            if (activatedCoupon != null) {
                CouponInfo couponInfo = activatedCoupon.getCouponInfo();
                if (couponInfo != null && isMccInCoverage(mcc, couponInfo.getCoverages())) {
                    Log.i("AvailableServices", "isAutoOrder: hasValidActivated coupon." + couponInfo.getBrand());
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a non-null status, the grey switch on and the status flagged auto-execute. When
     * isCoverageAll holds, the MCC is checked against the passed coverage list; otherwise it must
     * appear in the status's own MCC list. Example: type 0 with list ["460"] is not all-coverage,
     * so MCC "460" matches through the list and "234" does not.
     */
    private boolean isArrivalAutoExec(boolean isGreySwitchOn, String mcc, ArrivalExecuteStatus arrivalExecuteStatus, List<Coverage> coverage) {
        if (arrivalExecuteStatus == null) {
            return false;
        }
        if (!isGreySwitchOn) {
            return false;
        }
        if (!arrivalExecuteStatus.isAutoExecute()) {
            return false;
        }
        if (isCoverageAll(arrivalExecuteStatus)) {
            if (isMccInCoverage(mcc, coverage)) {
                return true;
            }
            return false;
        } else if (arrivalExecuteStatus.getMccList() == null || !arrivalExecuteStatus.getMccList().contains(mcc)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only when the trade exists, its account type is non-zero, its account ID equals the one
     * VSim reports, and the order is not on the current device.
     */
    private boolean isOrderAutoExec(ActivatedOrder activatedOrder) {
        if (activatedOrder == null) {
            Logger.info("AvailableServices", (Object) "isOrderAutoExec order is null");
            return false;
        }
        OrderTrade orderTrade = activatedOrder.getOrderTrade();
        if (orderTrade == null) {
            Logger.info("AvailableServices", (Object) "isOrderAutoExec orderTrade is null");
            return false;
        }
        int accountType = orderTrade.getAccountType();
        boolean isAccountData = StringUtils.isEqual(orderTrade.getAccountID(), VSim.getInstance().getAccountId());
        boolean isOnCurrentDevice = activatedOrder.isOnCurrentDevice();
        Logger.info("AvailableServices", (Object) ("orderNotAutoExec isAccountData: " + isAccountData + ", accountType:" + accountType + ", currentDevice:" + isOnCurrentDevice));
        if (accountType == 0 || !isAccountData || isOnCurrentDevice) {
            return false;
        }
        return true;
    }

    /**
     * Type 1 is always all-coverage. For type 0, two or more MCCs count as all-coverage, while a
     * single entry counts only if it is the literal "000": ["234","460"] and ["000"] give true,
     * ["460"] gives false without a warning. Any other type, or type 0 with an empty list, logs
     * the warning and returns false.
     */
    private boolean isCoverageAll(ArrivalExecuteStatus arrivalExecuteStatus) {
        int type = arrivalExecuteStatus.getCoverageType();
        if (type == 1) {
            return true;
        }
        if (type == 0) {
            List<String> mcc = arrivalExecuteStatus.getMccList();
            int mccCount = mcc.size();
            if (mccCount > 1) {
                return true;
            }
            if (mccCount == 1) {
                return "000".equals(mcc.get(0));
            }
        }
        Logger.warn("AvailableServices", "isCoverageAll() false: coverage is part,but Mcc list is empty.");
        return false;
    }

    /**
     * True when any country info in any coverage reports containsMcc for the MCC. A null list or
     * null MCC gives false, and coverages with null or empty country lists are skipped.
     */
    private boolean isMccInCoverage(String mcc, List<Coverage> coverageList) {
        if (coverageList == null) {
            return false;
        }
        for (Coverage coverage : coverageList) {
            List<Coverage.CountryInfo> countryList = coverage.getCountryInfos();
            if (!ArrayUtils.isEmpty(countryList)) {
                for (Coverage.CountryInfo countryInfo : countryList) {
                    if (!(countryInfo == null || mcc == null || !countryInfo.containsMcc(mcc))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
