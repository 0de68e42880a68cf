/*
 * Carries the common header fields sent with server requests. The constructor stamps a new
 * sequence id, language, app version, app type and id, the current time and account values, and
 * wraps the given IMEI and MAC in a Device. Every field except the device model can be replaced
 * afterwards through setters. Callers check completeness with allMustFieldIsOK or
 * allMustFieldExcludeUidIsOK, and both require a device with a non-empty IMEI.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.SeqUtils;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

/**
 * basis
 */
public class Base implements INonObfuscateable {
    private String reqID;
    private String ver;
    private Device device;
    private String channel;
    private String uID; // NOSONAR: sonar ignore it.
    private String lang;
    private String st;
    private String deviceID;
    private String deviceType;
    private int appType;
    private String appID;
    private long ts;

    /**
     * Leaves every field at its Java default (null or zero) and can only be called from inside the
     * class or through reflection.
     */
    private Base() {}

    /**
     * Each call draws a new value from SeqUtils.getSeq and reads the clock, so two instances built
     * back to back carry their own reqID and ts. Channel and uid are stored as given, even if null
     * or empty.
     */
    public Base(final String channelStr, final String uidStr, final String imeiStr, final String macStr) {
        reqID = SeqUtils.getSeq();
        lang = EnvironmentConfig.getLanguage();
        ver = PackageUtils.getVersionName();
        device = new Device(imeiStr, macStr);
        channel = channelStr;
        uID = uidStr;
        appType = EnvironmentConfig.getAppType();
        appID=EnvironmentConfig.getAppId();
        // Milliseconds since the epoch at construction time, not at send time; setTs replaces it.
        ts = System.currentTimeMillis();
        st = AccountInfo.getSt();
        deviceID = AccountInfo.getDeviceId();
        deviceType = AccountInfo.getDeviceType();
    }

    // GETTER
    public String getReqID() {
        return reqID;
    }

    public String getVer() {
        return ver;
    }

    public Device getDevice() {
        return device;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public String getUID() {
        return uID;
    }

    public void setUID(String uid) {
        this.uID = uid;
    }

    public String getSt() {
        return st;
    }

    public void setSt(String st) {
        this.st = st;
    }

    public String getDeviceID() {
        return deviceID;
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getLang() {
        return lang;
    }

    public int getAppType() {
        return appType;
    }

    public String getAppID() {
        return appID;
    }
    
    public long getTs() {
        return ts;
    }
    
	// SETTER
   
	public void setVer(String ver) {
		this.ver = ver;
	}

	public void setDevice(Device device) {
		this.device = device;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}



	public void setTs(long ts) {
		this.ts = ts;
	}

	public void setReqID(String reqID) {
		this.reqID = reqID;
	}

	/**
	 * Passes only when reqID, ver, channel, uID and lang are all non-null and non-empty and the
	 * device has an IMEI; st, deviceID, deviceType and appID are not checked. Evaluation stops at
	 * the first failing test, and the result is logged either way.
	 */
	public boolean allMustFieldIsOK() {
        boolean result = !TextUtils.isEmpty(reqID) && !TextUtils.isEmpty(ver) && !TextUtils.isEmpty(channel)
                && !TextUtils.isEmpty(uID) && !TextUtils.isEmpty(lang) && deviceFieldIsOK();
        Logger.i("Base", "SYZD OK:" + result);

        return result;
    }
	
	 /**
	  * Same test as allMustFieldIsOK without the uID check, so an instance built with a null or
	  * empty uid can still pass.
	  */
	 public boolean allMustFieldExcludeUidIsOK() {
        boolean result = !TextUtils.isEmpty(reqID) && !TextUtils.isEmpty(ver) && !TextUtils.isEmpty(channel)
               && !TextUtils.isEmpty(lang) && deviceFieldIsOK();
        Logger.i("Base", "SYZD OK:" + result);

        return result;
    }
    
    /**
     * False when setDevice stored null or when the IMEI is null or empty.
     */
    private boolean deviceFieldIsOK() {
        return null != device && !TextUtils.isEmpty(device.getImei());
    }

    /**
     * Prints only reqID, ver, the device model, channel, lang and appType; uID, st, deviceID,
     * deviceType, appID and ts never appear in the text.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append(" reqID:" + reqID);
        sb.append(" ver:" + ver);
        sb.append(" device:" + device);
        sb.append(" channel:" + channel);
        sb.append(" lang:" + lang);
        sb.append(" appType:" + appType);

        return sb.toString();
    }
    
}
