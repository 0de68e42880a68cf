package com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;

/**
 * refresh advertisement request.
 *
 */
public class RefreshAdvReq implements INonObfuscateable, IFStr {
    private Base base;

    private String resolution;

    /**
     * Carries the feature type the ads are requested for; the response echoes a capbiliType.
     */
    private int capbiliType;

    /**
     * Version of the client's ad data, sent so the server can compare it against its own.
     */
    private long ver;

    private String aID;

    private int tokenType;

    private String sign;

    /**
     * get base.
     *
     * @return base
     */
    public Base getBase() {
        return base;
    }

    /**
     * set base.
     *
     * @param base base
     */
    public void setBase(Base base) {
        this.base = base;
    }

    /**
     * get resolution.
     *
     * @return resolution
     */
    public String getResolution() {
        return resolution;
    }

    /**
     * set resolution.
     *
     * @param resolution resolution
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    /**
     * get capbiliType.
     *
     * @return capbiliType
     */
    public int getCapbiliType() {
        return capbiliType;
    }

    /**
     * set capbiliType.
     *
     * @param capbiliType capbiliType
     */
    public void setCapbiliType(int capbiliType) {
        this.capbiliType = capbiliType;
    }

    /**
     * get ver.
     *
     * @return ver
     */
    public long getVer() {
        return ver;
    }

    /**
     * set ver.
     *
     * @param ver ver
     */
    public void setVer(long ver) {
        this.ver = ver;
    }

    /**
     * get aID.
     *
     * @return aID
     */
    public String getAID() {
        return aID;
    }

    /**
     * set aID.
     *
     * @param aID aID
     */
    public void setAID(String aID) {
        this.aID = aID;
    }

    /**
     * get tokenType.
     *
     * @return tokenType
     */
    public int getTokenType() {
        return tokenType;
    }

    /**
     * set tokenType.
     *
     * @param tokenType tokenType
     */
    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    /**
     * get sign.
     *
     * @return sign
     */
    public String getSign() {
        return sign;
    }

    /**
     * set sign.
     *
     * @param sign sign
     */
    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * construct to json.
     *
     * @return json string
     */
    public String toRequestString() {
        return JsonTool.toJson(this);
    }

    @Override
    public String toString() {
        // aID and sign are left out of this text, so logging the request never prints them.
        return "RefreshAdvReq{" + "base=" + base + ", resolution='" + resolution
            + '\'' + ", capbiliType=" + capbiliType + ", ver=" + ver + ", tokenType="
            + tokenType + '}';
    }
}
