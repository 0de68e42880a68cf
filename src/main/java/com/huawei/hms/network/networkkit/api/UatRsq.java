/*
 * Holds a response code, uid and uat, with setters that return this for chaining. toString always
 * shows the code but includes uid and uat only when debug logging is enabled.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.Logger2;

public class UatRsq {

    private int code;

    private String uid;

    private String uat;

    public int getCode() {
        return code;
    }

    public String getUat() {
        return uat;
    }

    public String getUid() {
        return uid;
    }

    public UatRsq setCode(int code) {
        this.code = code;
        return this;
    }

    public UatRsq setUat(String uat) {
        this.uat = uat;
        return this;
    }

    public UatRsq setUid(String uid) {
        this.uid = uid;
        return this;
    }

    @Override
    public String toString() {
        if (Logger2.isDebugEnabled()) {
            return "UatRsq{" +
                    "code=" + code +
                    ", uid='" + uid + '\'' +
                    ", uat='" + uat + '\'' +
                    '}';
        }
        return "UatRsq{" +
                "code=" + code +
                '}';
    }
}
