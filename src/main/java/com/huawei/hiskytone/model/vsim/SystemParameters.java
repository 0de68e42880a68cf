/*
 * Holds system parameters parsed from a JSON object: allowed pay types, a limit time for appending
 * traffic packages, a DNS configuration string and a roaming switch flag. fromJson reads each key
 * with lenient defaults and assembles the object through chained setters. getPayTypes falls back
 * to the shared default list whenever the stored list is null or empty.
 */
package com.huawei.hiskytone.model.vsim;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("PMD.BooleanGetMethodName")
public class SystemParameters {
    private static final String TAG = "SystemParameters";

    /**
     * The default order is 1, 3, 5, 2, 4. This same mutable list instance is returned by
     * getDefaultPayTypes, and by getPayTypes whenever it falls back, so a caller that modifies it
     * changes the default for every instance.
     */
    private static final List<Integer> DEFAULT_PAY_TYPES = new ArrayList<>(Arrays.asList(1, 3, 5, 2, 4));

    private List<Integer> payTypes = DEFAULT_PAY_TYPES;

    private int appendLimitTime;

    /**
     * 下发的DNS配置信息
     */
    private String dnsConfig;

    /**
     * 默认为false
     */
    private boolean switchOffRoamingEnabled;

    public static SystemParameters fromJson(JSONObject jObj) {
        if (jObj == null) {
            Logger2.error(TAG, "decode jObj is null.");
            return null;
        }
        try {
            final List<Integer> payTypeList = new ArrayList<>();
            // A missing payTypes key leaves the list empty, which getPayTypes later turns into the
            // defaults. A non-integer entry makes getInt throw, and the whole parse then returns
            // null.
            JSONArray array = jObj.optJSONArray("payTypes");
            if (array != null) {
                Logger2.info(TAG, "array payTypeList is not null.");
                for (int i = 0; i < array.length(); i++) {
                    payTypeList.add(array.getInt(i));
                }
            }
            // Absent keys give 0 from optInt and an empty string from optString.
            int appendTrafficPackageLimitTime = jObj.optInt("appendTrafficPackageLimitTime");
            Logger2.info(TAG, "appendTrafficPackageLimitTime " + appendTrafficPackageLimitTime);
            // DNS配置
            String dnsConfig = jObj.optString("dnsConfigList");
            Logger2.debug(TAG, "dnsConfigList " + dnsConfig);
            // 漫游开关
            int switchOffRoamingFun = jObj.optInt("switchOffRoamingFun");
            // Only the value 1 turns the flag on. A value of 0, any other number, or a missing key
            // leaves it false.
            boolean roamingOn = switchOffRoamingFun == RoamingSwitch.ON;
            Logger2.info(TAG, "switchOffRoamingFun is " + switchOffRoamingFun + " isSwitchOffRoamingFunOn:" + roamingOn);
            return new SystemParameters().setPayTypes(payTypeList)
                .setAppendLimitTime(appendTrafficPackageLimitTime)
                .setDnsConfig(dnsConfig)
                .setSwitchOffRoamingEnabled(roamingOn);
        } catch (JSONException e) {
            Logger2.error(TAG, "decode found JSONException ");
        }
        return null;
    }

    /**
     * 默认支付方式
     *
     * @return 默认支付方式列表
     */
    public static List<Integer> getDefaultPayTypes() {
        return DEFAULT_PAY_TYPES;
    }

    public String getDnsConfig() {
        return dnsConfig;
    }

    /**
     * Example: a response with "payTypes": [] stores an empty list, so this returns the default
     * [1, 3, 5, 2, 4] instead.
     */
    public List<Integer> getPayTypes() {
        Logger2.debug(TAG, "getPayTypeList()" + payTypes);
        if (CollectionUtils.isCollectionEmpty(payTypes)) {
            return DEFAULT_PAY_TYPES;
        }
        return payTypes;
    }

    public int getAppendLimitTime() {
        return appendLimitTime;
    }

    private interface RoamingSwitch {
        /**
         * int 类型的 关
         */
        int OFF = 0;

        /**
         * int 类型的 开
         */
        int ON = 1;
    }

    public boolean isSwitchOffRoamingEnabled() {
        return switchOffRoamingEnabled;
    }

    public SystemParameters setDnsConfig(String dnsConfig) {
        this.dnsConfig = dnsConfig;
        return this;
    }

    public SystemParameters setPayTypes(List<Integer> payTypes) {
        this.payTypes = payTypes;
        return this;
    }

    public SystemParameters setSwitchOffRoamingEnabled(boolean switchOffRoamingEnabled) {
        this.switchOffRoamingEnabled = switchOffRoamingEnabled;
        return this;
    }

    public SystemParameters setAppendLimitTime(int appendLimitTime) {
        this.appendLimitTime = appendLimitTime;
        return this;
    }

}
