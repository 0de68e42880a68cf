package com.huawei.android.vsim.sp;

import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;

/**
 * Description: VSim存储管理类
 * <p>
 */
public final class VSimSpManager extends BaseSpManager {

    private VSimSpManager() {
        super("vsim_properties", true);
    }

    /**
     * Built once when the class loads, so every caller shares the one "vsim_properties" store
     * opened by the private constructor.
     */
    private static final VSimSpManager instance = new VSimSpManager();

    /**
     * VSimSpManager单例
     *
     * @return VSimSpManager
     */
    public static VSimSpManager getInstance() {
        return instance;
    }

    /**
     * 获取新券标志
     *
     * @return boolean
     */
    public boolean getNewCouponFlag() {
        return getBoolean2("new_coupon_flag", false);
    }

    /**
     * 保存新券标志
     *
     * @param flag boolean
     */
    public void setNewCouponFlag(boolean flag) {
        putBoolean2("new_coupon_flag", flag);
    }

    /**
     * 保存新券数
     *
     * @param count int
     */
    public void setNewCouponCount(int count) {
        putInt2("new_coupon_count", count);
    }

    /**
     * 获取新订单标志
     *
     * @return boolean
     */
    public boolean getNewOrderFlag() {
        return getBoolean2("new_order_flag", false);
    }

    /**
     * 保存新订单标志
     *
     * @param flag boolean
     */
    public void setNewOrderFlag(boolean flag) {
        putBoolean2("new_order_flag", flag);
    }

    /**
     * 保存新订单数
     *
     * @param count int
     */
    public void setNewOrderCount(int count) {
        putInt2("new_order_count", count);
    }

    /**
     * 设置领券弹出标志
     *
     * @param flag 领券弹出标志
     */
    public void setTakeCouponPopupFlag(boolean flag) {
        putBoolean2("take_coupon_popup_flag", flag);
    }

    /**
     * 获取领券弹出标志
     *
     * @return 领券弹出标志
     */
    public boolean getTakeCouponPopupFlag() {
        return getBoolean2("take_coupon_popup_flag", false);
    }

    /**
     * 设置离线状态下是否获取过槽位
     *
     * @param flag 是否获取过标志
     */
    public void setOfflineGetSlaveFlag(boolean flag) {
        // The stored key is spelled "offline_get_slave_glag"; renaming it would lose values
        // already saved under that key.
        putBoolean2("offline_get_slave_glag", flag);
    }

    /**
     * 获取离线状态下是否获取过槽位标志
     *
     * @return 是否获取过标志
     */
    public boolean getOfflineGetSlaveFlag() {
        // Reads the same misspelled key as the setter, so the two must change together; it
        // defaults to false when nothing is stored.
        return getBoolean2("offline_get_slave_glag", false);
    }

    /**
     * 设置已读订单列表
     *
     * @param list 已读订单列表
     */
    public void setReadOrderIdList(String list) {
        putString2("read_order_id_list", list);
    }

    /**
     * 获取已读订单列表
     *
     * @return 已读订单列表
     */
    public String getReadOrderIdList() {
        // Returns null, not an empty string, when no list has been saved, so callers must handle
        // null.
        return getString2("read_order_id_list", null);
    }

    /**
     * 设置已读优惠券列表
     *
     * @param list 已读优惠券列表
     */
    public void setReadCouponIdList(String list) {
        putString2("read_coupon_id_list", list);
    }

    /**
     * 获取已读优惠券列表
     *
     * @return 已读优惠券列表
     */
    public String getReadCouponIdList() {
        // Returns null when no coupon list has been saved.
        return getString2("read_coupon_id_list", null);
    }

    /**
     * 保存定位授权列表
     *
     * @param cpList 定位授权列表
     */
    public void setCpGpsPermissionList(String cpList) {
        putString2("cp_gps_permission_list", cpList);
    }

    /**
     * 获取cp是否需要定位权限列表
     *
     * @return 定位授权列表
     */
    public String getCpGpsPermissionList() {
        // Returns null when no permission list has been saved.
        return getString2("cp_gps_permission_list", null);
    }

    /**
     * 设置webtoken过期时间
     *
     * @param time token有效时长(秒)
     */
    public void setWebtokenExpireTime(long time) {
        // Stores an absolute expiry in milliseconds, not the duration: with 3600 seconds given,
        // the saved value is the current time plus 3600000.
        putLong2("webtoken_expire_time", System.currentTimeMillis() + time * 1000);
    }

    /**
     * 获取webtoken过期时间
     *
     * @return time token过期时间
     */
    public long getWebtokenExpireTime() {
        // Returns 0 when no expiry was ever saved, which is earlier than any real current time.
        return getLong3("webtoken_expire_time", 0);
    }

    /**
     * 设置token过期时间
     *
     * @param expireTime token有效时长(秒)
     */
    public void setTokenExpireTime(long expireTime) {
        // Stores the current time in milliseconds plus expireTime times 1000, the same scheme as
        // the web token expiry, under its own key.
        putLong2("token_expire_time", System.currentTimeMillis() + expireTime * 1000);
    }

    /**
     * 设置上报协议标志
     *
     * @param flag 标志
     */
    public boolean setReportAgreementFlag(boolean flag) {
        // Uses commit rather than put, so the caller gets back whether the write succeeded.
        return commitBoolean("report_agreement_flag", flag);
    }

    /**
     * 获取上报是否授权标志
     *
     * @return 是否授权
     */
    public boolean getReportAgreementFlag() {
        return getBoolean2("report_agreement_flag", false);
    }

}
