/*
 * Typed accessors over one shared-preference store named vsim_properties, held in a single eager
 * instance, for order, coupon, token, MCC, timestamp and flag values. Getters read fixed keys and
 * return false, 0 or null when a key is absent. Setters write those same keys through the base
 * class's put methods, so a getter and its setter stay paired only while both use the identical
 * key string. The token expiry setters turn the duration they receive into an absolute deadline
 * before storing it. The nested VSimSpCleaner, registered in the Cleaner hub group, wipes the
 * whole store.
 */
package com.huawei.hiskytone.com.sp;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * vSIM SharePerference配置。
 *
 */
public final class VSimProperties extends BaseSpManager {
    /**
     * Created when the class loads, so every caller shares one BaseSpManager over the same store.
     */
    private static final VSimProperties INSTANCE = new VSimProperties();

    private VSimProperties() {
        super("vsim_properties", true);
    }

    public static VSimProperties getInstance() {
        return INSTANCE;
    }

    public boolean getHasCpOrders() {
        return this.getBoolean("has_cp_orders", false);
    }

    public int getNewCouponCount() {
        return this.getInt("new_coupon_count", 0);
    }

    public int getNewOrderCount() {
        return this.getInt("new_order_count", 0);
    }

    public String getOrderData() {
        // Returns null, not an empty string, when no order data has been saved, so callers must
        // handle null.
        return this.getString("order_data", null);
    }

    public boolean getPayAfterUseSubscribed() {
        return this.getBoolean(
                "pay_after_use_subscribed", false
        );
    }

    public int getPayFailedOrdersCount() {
        return this.getInt("pay_failed_orders_count", 0);
    }

    /**
     * product_list_mcc is stored apart from destination_search_mcc; the two MCC values are written
     * and read independently.
     */
    public String getProductListMcc() {
        return this.getString("product_list_mcc", null);
    }

    public String getReadCouponIdList() {
        return this.getString("read_coupon_id_list", null);
    }

    public String getReadOrderIdList() {
        return this.getString("read_order_id_list", null);
    }

    public boolean getTakeCouponPopupFlag() {
        return this.getBoolean("take_coupon_popup_flag", false);
    }

    public long getTokenExpireTime() {
        // An absolute epoch time in milliseconds written by setTokenExpireTime, or 0 if it was
        // never set.
        return this.getLong("token_expire_time", 0);
    }

    public boolean getOfflineGetSlaveFlag() {
        // The key is spelled offline_get_slave_glag both here and in setOfflineGetSlaveFlag; the
        // two must keep the same string, or the stored flag is no longer found.
        return this.getBoolean("offline_get_slave_glag", false);
    }

    /**
     * The absolute deadline from setWebtokenExpireTime, with the same unit and default as
     * getTokenExpireTime.
     */
    public long getWebtokenExpireTime() {
        return this.getLong("webtoken_expire_time", 0);
    }

    public boolean getNewCouponFlag() {
        return this.getBoolean("new_coupon_flag", false);
    }

    public boolean getNewOrderFlag() {
        return this.getBoolean("new_order_flag", false);
    }

    public boolean getNewTravelFlag() {
        return this.getBoolean("new_travel_flag", false);
    }

    public boolean getReportAgreementFlag() {
        return this.getBoolean("report_agreement_flag", false);
    }

    public void setAutoEventUpdateTime(long time) {
        // Callers pass the time value as it is, with no conversion; getAutoEventUpdateTime returns
        // 0 until this has been called.
        this.putLong2("auto_event_update_time", time);
    }

    public void setCpGpsPermissionList(String value) {
        this.putString2("cp_gps_permission_list", value);
    }

    public void setDestinationSearchMcc(String mcc) {
        this.putString2("destination_search_mcc", mcc);
    }

    public void setHasCpOrders(boolean value) {
        this.putBoolean2("has_cp_orders", value);
    }

    public void setNewCouponCount(int count) {
        this.putInt2("new_coupon_count", count);
    }

    public void setNewCouponFlag(boolean flag) {
        this.putBoolean2("new_coupon_flag", flag);
    }

    public void setNewOrderCount(int count) {
        this.putInt2("new_order_count", count);
    }

    public void setNewOrderFlag(boolean flag) {
        this.putBoolean2("new_order_flag", flag);
    }

    public void setNewTravelFlag(boolean flag) {
        this.putBoolean2("new_travel_flag", flag);
    }

    public void setOrderData(String value) {
        this.putString2("order_data", value);
    }

    public void setPayAfterUseSubscribed(boolean value) {
        this.putBoolean2("pay_after_use_subscribed", value);
    }

    public void setPayFailedOrdersCount(int count) {
        this.putInt2("pay_failed_orders_count", count);
    }

    public void setProductListMcc(String mcc) {
        this.putString2("product_list_mcc", mcc);
    }

    public void setReadCouponIdList(String value) {
        this.putString2("read_coupon_id_list", value);
    }

    public void setReadOrderIdList(String value) {
        this.putString2("read_order_id_list", value);
    }

    public boolean getReportAgreementFlagOrDefault(boolean def) {
        return this.putBooleanSync("report_agreement_flag", def);
    }

    public void setTakeCouponPopupFlag(boolean bool) {
        this.putBoolean2("take_coupon_popup_flag", bool);
    }

    /**
     * The argument is a duration in seconds, and the stored value is the current time plus that
     * many milliseconds: with the current time at 1,000,000 ms and 3600 s, 1,000,000 + 3,600,000 =
     * 4,600,000 is stored.
     */
    public void setTokenExpireTime(long tokenExpireTime) {
        this.putLong2("token_expire_time",
                System.currentTimeMillis() + tokenExpireTime * 1000);
    }

    public void setOfflineGetSlaveFlag(boolean offlineFlag) {
        this.putBoolean2("offline_get_slave_glag", offlineFlag);
    }

    /**
     * The same seconds-to-deadline conversion as setTokenExpireTime, stored under a separate key
     * so the two expiries are tracked independently.
     */
    public void setWebtokenExpireTime(long tokenExpireTime) {
        this.putLong2("webtoken_expire_time",
                System.currentTimeMillis() + tokenExpireTime * 1000);
    }

    public boolean isTokenExpired() {
        return this.removeKeys("token_expire_time",
                "webtoken_expire_time");
    }


    public long getAutoEventUpdateTime() {
        return this.getLong("auto_event_update_time", 0);
    }

    public String getCpGpsPermissionList() {
        return this.getString("cp_gps_permission_list", null);
    }

    public String getDestinationSearchMcc() {
        return this.getString("destination_search_mcc", null);
    }

    /**
     * 服务清理类。
     */
    @HubService(group = Cleaner.class)
    public static class VSimSpCleaner implements Cleaner {
        @Override
        @NonNull
        public String getName() {
            // The name this cleaner is identified by; @NonNull means it must never return null.
            return "VSimSpManagerCleaner";
        }

        @Override
        public boolean clean() {
            // Clears every key in vsim_properties, not just the token or order entries, and always
            // reports success whatever the store held.
            VSimProperties.getInstance().clearAll();
            return true;
        }
    }
}
