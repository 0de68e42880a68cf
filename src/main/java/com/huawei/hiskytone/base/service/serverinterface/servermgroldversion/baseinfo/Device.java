/*
 * Holds the caller-supplied IMEI and MAC of the handset together with its model name, which the
 * public constructor copies from Build.MODEL; all three can be overwritten through setters.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo;

import android.os.Build;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

/**
 * information of device
 */
public class Device implements INonObfuscateable {
    private String imei;
    private String mac;
    private String model;

    private Device() {

    }

    public Device(final String imeiStr, final String macStr) {
        imei = imeiStr;
        mac = macStr;
        model = Build.MODEL;
    }

    public String getImei() {
        return imei;
    }

    public String getMac() {
        return mac;
    }

    public String getModel() {
        return model;
    }
    
    public void setImei(String imei) {
    	this.imei=imei;
    }
    
    public void setMac(String mac) {
    	this.mac=mac;
    }
    
    public void setModel(String model) {
    	this.model=model;
    }

    /**
     * Emits only the model, so the IMEI and MAC stay out of any text built from Base.toString.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append(" model:" + model);

        return sb.toString();
    }

}
