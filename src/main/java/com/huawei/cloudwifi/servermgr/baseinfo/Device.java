/*
 * Captures device identity for the request header at construction. IMEI and MAC come from
 * AccountInfo, CommonUtils.getMacAddress() serves as the MAC fallback, and the model comes from
 * Build.MODEL.
 */
package com.huawei.cloudwifi.servermgr.baseinfo;

import android.os.Build;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.util.CommonUtils;

public class Device implements INonObfuscateable {

    private String imei;

    private String mac;

    private String model;

    public Device() {
        imei = AccountInfo.getImei();
        mac = AccountInfo.getMac();
        // The fallback runs only when AccountInfo gives a null or empty MAC.
        if(TextUtils.isEmpty(mac)){
            mac = CommonUtils.getMacAddress();
        }
        model= Build.MODEL;
    }

    /**getImei
     *
     *@return imei
     */
    public String getImei() {
        return imei;
    }

    /**getMac
     *
     *@return mac
     */
    public String getMac() {
        return mac;
    }

    /**getModel
     *
     *@return model
     */
    public String getModel() {
        return model;
    }

    /**toString
     *
     *@return String
     */
    public String toString() {
        // Only the model is printed; IMEI and MAC stay out of this string.
        StringBuffer sb = new StringBuffer();
        sb.append(" model:" + model);
        return sb.toString();
    }
}
