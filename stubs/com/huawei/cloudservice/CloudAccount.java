/*
 * Stand-in for CloudAccount of Huawei ID SDK (com.huawei.cloudservice), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.cloudservice;

public class CloudAccount {
    public android.os.Bundle getAccountInfo() {
        return null;
    }
    public Object getAccountType() {
        return null;
    }
    public java.lang.String getAuthToken() {
        return null;
    }
    public String getCountryCode() {
        return null;
    }
    public String getDeviceId() {
        return null;
    }
    public String getDeviceType() {
        return null;
    }
    public java.lang.String getLoginUserName() {
        return null;
    }
    public java.lang.String getServiceCountryCode() {
        return null;
    }
    public java.lang.String getServiceToken() {
        return null;
    }
    public java.lang.String getStStatus() {
        return null;
    }
    public java.lang.String getUserId() {
        return null;
    }
    public Object getUserInfo(android.content.Context a0, java.lang.String a1, Object a2) {
        return null;
    }
}
