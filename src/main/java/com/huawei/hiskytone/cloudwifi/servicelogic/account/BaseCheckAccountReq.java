/*
 * Request body shared by the account checks; toRequestString serializes the object with
 * JsonTool.toJson. At construction, base is taken from AccountInfo.getBase(), timestamp is set to
 * the current time in milliseconds and ver is set to 1. Sign and tokenType stay unset until their
 * setters are called. CheckAccountReq extends it with an account ID.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;

/**
 * 基础检查帐户请求类
 * <p>
 */
public class BaseCheckAccountReq implements INonObfuscateable, IFStr {

    /**
     * Captured when the request object is built; AnonymousAccountRequest rejects the request if
     * this is null, and OpenTAccountRequest also requires allMustFieldIsOK.
     */
    private Base base = AccountInfo.getBase();
    /**
     * Records construction time, not send time; setTimestamp replaces it.
     */
    private long timestamp = System.currentTimeMillis();
    private String sign;
    private int tokenType;

    private int ver = 1;

    /**
     * getBase
     *
     * @return Base
     */
    public Base getBase() {
        return base;
    }

    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * 取时间戳
     *
     * @return 时间戳
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * constructor
     */
    public BaseCheckAccountReq() {
    }

    public void setBase(Base base) {
        this.base = base;
    }

    /**
     * set
     *
     * @param time 时间戳
     */
    public void setTimestamp(long time) {
        this.timestamp = time;
    }

    public String toRequestString() {
        return JsonTool.toJson(this);
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }
}
