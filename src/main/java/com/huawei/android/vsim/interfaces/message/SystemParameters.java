/*
 * Holds system parameters decoded from JSON: allowed pay types, appendTrafficPackageLimitTime, a
 * dnsConfigList string and the switchOffRoamingFun flag. decode reads each key leniently and
 * builds the result through chained setters that return this. getPayTypes falls back to the shared
 * default list 1 to 5 when the stored list is null or empty. isWorksAppInstalled is a separate
 * static check that picks a package name by environment and asks PackageUtils whether it is
 * installed.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * systemParameters
 */
public class SystemParameters {

    /**
     * One shared list; each new instance starts with this same list object, and getDefaultPayTypes
     * and getPayTypes hand out that object itself.
     */
    private static final List<Integer> defaultPayTypes = new ArrayList<Integer>(Arrays.asList(1, 2, 3, 4, 5));

    private List<Integer> payTypes = defaultPayTypes;

    public SystemParameters setSwitchOffRoamingFunOn(boolean switchOffRoamingFunOn) {
        this.switchOffRoamingFun = switchOffRoamingFunOn;
        return this;
    }

    public SystemParameters setAppendTrafficPackageLimitTime(int appendTrafficPackageLimitTime) {
        this.appendTrafficPackageLimitTime = appendTrafficPackageLimitTime;
        return this;
    }

    public SystemParameters setDnsConfigList(String dnsConfigList) {
        this.dnsConfigList = dnsConfigList;
        return this;
    }

    public SystemParameters setPayTypes(List<Integer> payTypes) {
        this.payTypes = payTypes;
        return this;
    }

    private boolean switchOffRoamingFun;

    private int appendTrafficPackageLimitTime;
    private String dnsConfigList;

    public int getAppendTrafficPackageLimitTime() {
        return appendTrafficPackageLimitTime;
    }

    public boolean isSwitchOffRoamingFun() {
        return switchOffRoamingFun;
    }

    public static List<Integer> getDefaultPayTypes() {
        return defaultPayTypes;
    }

    /**
     * 支付方式
     *
     * @return 返回支付方式列表，为空时返回默认列表
     */
    public List<Integer> getPayTypes() {
        Logger.buildHeader("SystemParameters", "getPayTypeList()" + payTypes);
        // Example: a response with payTypes [] or no payTypes key yields [1, 2, 3, 4, 5] here,
        // while [3] yields [3].
        if (ArrayUtils.isEmpty(payTypes)) {
            return defaultPayTypes;
        }
        return payTypes;
    }

    /**
     * decode SystemParameters from jsonObject
     *
     * @param jObj the jObj to decode
     * @return SystemParameters
     */
    public static SystemParameters decode(JSONObject jObj) {
        if (jObj == null) {
            Logger.error("SystemParameters", "decode jObj is null.");
            return null;
        }

        try {
            // payTypes starts empty, so a missing array still gives a non-null list and
            // getPayTypes later substitutes the defaults.
            List<Integer> payTypes = new ArrayList<Integer>();
            JSONArray array = jObj.optJSONArray("payTypes");
            if (array != null) {
                Logger.info("SystemParameters", "array payTypeList is not null.");
                for (int i = 0; i < array.length(); i++) {
                    // getInt throws on an element that is not a number, which makes decode return
                    // null.
                    payTypes.add(array.getInt(i));
                }
            }
            int appendTrafficPackageLimitTime = jObj.optInt("appendTrafficPackageLimitTime");
            Logger.info("SystemParameters", "appendTrafficPackageLimitTime " + appendTrafficPackageLimitTime);
            final String dnsConfigList = jObj.optString("dnsConfigList");
            Logger.buildHeader("SystemParameters", "dnsConfigList " + dnsConfigList);

            // Only exactly 1 turns the flag on; 0, 2 or a missing key all give false.
            int switchOffRoamingFun = jObj.optInt("switchOffRoamingFun");
            boolean isSwitchOffRoamingFunOn = switchOffRoamingFun == 1;
            Logger.info("SystemParameters", "switchOffRoamingFun is " + switchOffRoamingFun
                    + " isSwitchOffRoamingFunOn:" + isSwitchOffRoamingFunOn);
            // Each setter returns this, so the whole object is built in one chained expression.
            return new SystemParameters().setPayTypes(payTypes)
                    .setAppendTrafficPackageLimitTime(appendTrafficPackageLimitTime)
                    .setDnsConfigList(dnsConfigList)
                    .setSwitchOffRoamingFunOn(isSwitchOffRoamingFunOn);
        } catch (JSONException e) {
            Logger.error("SystemParameters", "decode found JSONException ");
        }
        // Reached only after a JSONException, so the caller gets null instead of parameters.
        return null;
    }

    /**
     * the status of switches
     *
     */
    interface SwitchStatus {
    }

    /**
     * isWorksAppInstalled
     *
     * @return boolean
     */
    public static boolean isWorksAppInstalled() {
        // When isOnline is true the production package name is checked, otherwise the uat variant.
        String pkgName = VSimContext.getInstance().isOnline() ? "com.huawei.works"
            : "com.huawei.works.uat";
        return PackageUtils.isPackageInstalled(
            ContextUtils.getApplicationContext(), pkgName);
    }
}
