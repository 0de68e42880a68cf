/*
 * Gathers the common header sent with requests: a new request id, the language, app version,
 * device details, channel, user id, app type and id, and a timestamp, all read once in the
 * constructor. allMustFieldIsOK() decides whether the header is complete, and setChannel() is the
 * only setter that changes a field afterwards.
 */
package com.huawei.cloudwifi.servermgr.baseinfo;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.huawei.cloudwifi.logic.account.AccountInfo;
import com.huawei.cloudwifi.logic.account.config.AppConfig;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.IdGenerator;
import com.huawei.cloudwifi.util.log.Logger;

public class Base implements INonObfuscateable {

    private String reqID;

    private String ver;

    private Device device;

    private String channel;

    private String uID;

    private String lang;

    private String appID;

    private int appType;

    private long ts;



    public Base() {
        reqID = IdGenerator.newRequestId();

        lang = AppConfig.getLanguage();

        // ver stays null when the package lookup returns null, which makes allMustFieldIsOK()
        // return false.
        PackageInfo packageInfo = CommonUtils.getPackageInfo(AppContext.getContext().getPackageName());
        if (null != packageInfo) {
            ver = packageInfo.versionName;
        }

        device = new Device();

        channel = AccountInfo.getChannel();
        // A null or empty channel from AccountInfo is replaced by the fixed value "998", so the
        // channel check passes unless setChannel() later clears it.
        if (TextUtils.isEmpty(channel)) {
            channel = "998";
        }

        uID = AccountInfo.getUserId();

        appType = AppConfig.getAppType();

        appID = AppConfig.getAppId();

        // Timestamp in epoch milliseconds, fixed at construction.
        ts = System.currentTimeMillis();
    }

    /**
     * Only the IMEI is required here; an empty MAC or model does not fail the check.
     */
    private boolean deviceFieldIsOK() {
        return null != device && !TextUtils.isEmpty(device.getImei());
    }

    public boolean allMustFieldIsOK() {
        // appID, appType and ts are not checked. For example, a header with every checked string
        // set but an empty IMEI still yields false.
        boolean isOk = !TextUtils.isEmpty(reqID) && !TextUtils.isEmpty(ver) &&
            !TextUtils.isEmpty(channel) && !TextUtils.isEmpty(uID) &&
            !TextUtils.isEmpty(lang) && deviceFieldIsOK();
        Logger.debug("Base", "SYZD OK:" + isOk);
        return isOk;
    }

    /**getAppID
     *
     *@return appID
     */
    public String getAppID() {
        return appID;
    }

    /**getAppType
     *
     *@return appType
     */
    public int getAppType() {
        return appType;
    }

    /**getChannel
     *
     *@return channel
     */
    public String getChannel() {
        return channel;
    }

    /**getDevice
     *
     *@return device
     */
    public Device getDevice() {
        return device;
    }

    /**getLang
     *
     *@return lang
     */
    public String getLang() {
        return lang;
    }

    /**getReqID
     *
     *@return reqID
     */
    public String getReqID() {
        return reqID;
    }

    /**getTs
     *
     *@return ts
     */
    public long getTs() {
        return ts;
    }

    /**getuID
     *
     *@return uID
     */
    public String getUID() {
        return uID;
    }

    /**getVer
     *
     *@return ver
     */
    public String getVer() {
        return ver;
    }

    /**setChannel
     *
     *@param channel channel
     */
    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**toString
     *@return String
     */
    public String toString() {
        String strReqID = " reqID:" + reqID;
        String strVer = " ver:" + ver;
        String strDevice = " device:" + device;
        String strChannel = " channel:" + channel;
        String strLang = " lang:" + lang;
        String strAppType = " appType:" + appType;
        return strReqID + strVer + strDevice + strChannel + strLang + strAppType;
    }
}
