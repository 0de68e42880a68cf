/*
 * Request parameters for the traffic query. The constructor pre-fills base, a DomInfo whose
 * version is "1.0", and an empty serType list. Callers then add aID, sign, tokenType and service
 * type codes. paramsIsOk checks base and aID, and toJsonString serializes the object through
 * CommonUtils.toJson.
 */
package com.huawei.cloudwifi.logic.trafficaccountinfo.request;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.been.DomInfo;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <流量查询接口>
 */
public class GetAccountInfoParams implements IFStr, INonObfuscateable {
    private String aID;
    private Base base;
    private DomInfo domInfo;
    private List<Integer> serType;
    private String sign;
    private int tokenType;

    /**
     * Because of this pre-filling, a caller can add codes to the list from getSerType() without
     * creating one, and domInfo is non-null right after construction.
     */
    public GetAccountInfoParams() {
        base = new Base();
        domInfo = new DomInfo();
        domInfo.setVersion("1.0");
        serType = new ArrayList<Integer>();
    }

    public String toJsonString() {
        return CommonUtils.toJson(this);
    }

    public String getAID() {
        return aID;
    }

    public Base getBase() {
        return base;
    }

    public DomInfo getDomInfo() {
        return domInfo;
    }

    public List<Integer> getSerType() {
        return serType;
    }

    public String getSign() {
        return sign;
    }

    public int getTokenType() {
        return tokenType;
    }

    /**
     * 判断必选的公共字段及aID是否有效
     */
    public boolean paramsIsOk() {
        // Yields false when base is null, when base.allMustFieldIsOK() is false, or when aID is
        // null or empty. The null test on base comes first, so it cannot throw there. domInfo and
        // serType are not checked, so an empty serType still passes.
        return base != null && base.allMustFieldIsOK()
                && !TextUtils.isEmpty(aID);
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public void setDomInfo(DomInfo domInfo) {
        this.domInfo = domInfo;
    }

    public void setSerType(List<Integer> serType) {
        this.serType = serType;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }

    @Override
    public String toString() {
        // serType is printed through List.toString, so codes 1 and 2 appear as " serType:[1, 2]".
        // sign is left out.
        StringBuffer sbf = new StringBuffer();
        sbf.append(" base:" + base);
        sbf.append(" aID:" + aID);
        sbf.append(" serType:" + serType);
        sbf.append(" domInfo:" + domInfo);
        sbf.append(" tokenType:" + tokenType);
        return sbf.toString();
    }
}
