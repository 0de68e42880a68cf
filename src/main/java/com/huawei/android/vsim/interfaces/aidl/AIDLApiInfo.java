/*
 * Holds an AIDL API version, request code and API type. The version reads -1 until it is set, and
 * only the version has a getter.
 */
package com.huawei.android.vsim.interfaces.aidl;

public class AIDLApiInfo {
    private int apiVersion = -1;
    private int requestCode;
    private int apiType;

    public int getApiVersion() {
        return apiVersion;
    }

    public void setApiVersion(int apiVersion) {
        this.apiVersion = apiVersion;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setApiType(int apiType) {
        this.apiType = apiType;
    }
}
