/*
 * Holds the request body for a location upload: account base, a GPS position, the access point,
 * and aID, tokenType and sign, serialized via JsonTool.toJson. The public constructor takes base
 * from AccountInfo when the object is built. aID is set afterwards by
 * SendLocationRequest.getParams. paramsIsOk requires base, a position with both coordinates, an
 * access point with an SSID, and aID.
 */
package com.huawei.cloudwifi.logic.wifis.request.sendlocation;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.AccessPoint;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

/**
 * 
 * <位置上报接口  请求参数>
 *  
 */
public class SendLocationParams extends BaseParams implements IFStr {
    private Base base;
    
    private GPS position;
    
    private AccessPoint ap;
    
    private String aID;
    
    private int tokenType;

    private String sign;

    private SendLocationParams() {
    }

    public SendLocationParams(GPS position,AccessPoint ap) {
        base = AccountInfo.getBase();
        this.position = position;
        this.ap = ap;
    }

    public AccessPoint getAp() {
        return ap;
    }

    public void setAp(AccessPoint ap) {
        this.ap = ap;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public Base getBase() {
        return base;
    }

    public void setPosition(GPS position) {
        this.position = position;
    }

    public GPS getPosition() {
        return position;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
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
    

    public String toJson() {
        return JsonTool.toJson(this);
    }

    @Override
    public boolean paramsIsOk() {
        // Latitude and longitude are checked as non-empty strings. Of the access point, only the
        // SSID is required; its wMac is not inspected, so a missing MAC still passes. The
        // short-circuit order makes the null checks on position and ap run before their getters
        // are called.
        return base.allMustFieldIsOK() && position != null
               && !TextUtils.isEmpty(position.getLatitude()) 
               && !TextUtils.isEmpty(position.getLongitude())
               && ap!= null
               &&!TextUtils.isEmpty(ap.getSsID()) 
               && !TextUtils.isEmpty(aID);
    }

}
