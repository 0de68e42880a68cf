/*
 * Request bean for a WLAN spot query around a GPS position. Callers fill base, position, aID,
 * tokenType and sign through the setters, and toJson serialises the whole object via JsonTool.
 * Unlike GetLangResParams, nothing is filled at construction and there is no completeness check,
 * so every field starts as null or 0 until it is set.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.mapwlanpot;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.util.gps.GPS;

/**
 * <get wlan spot info request Bean>
 */
public class WlanlistReq implements INonObfuscateable, IFStr {
    /**
     * 基本块对象
     */
    private Base base;
    /**
     * 请求位置
     */
    private GPS position;
    /**
     * 终端Id
     */
    private String aID;
    /**
     * 令牌类型
     */
    private int tokenType;
    /**
     * Signature string sent with the request, supplied only by the caller.
     */
    private String sign;

    /**
     * 获取基本对象
     *
     * @return base
     */
    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    /**
     * 获取gps对象
     *
     * @return GPS
     */
    public GPS getPosition() {
        return position;
    }

    public void setPosition(GPS position) {
        this.position = position;
    }

    /**
     * 获取设备ID
     *
     * @return aID
     */
    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * 获取令牌类型
     *
     * @return tokenType
     */
    public int getTokenType() {
        return tokenType;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * 获取签名
     *
     * @return sign
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * transfer json string
     *
     * @return String
     */
    public String toJson() {
        // Fields that were never set are handed to JsonTool as null or 0.
        return JsonTool.toJson(this);
    }

}
