/*
 * Request body for querying campaigns. A caller fills the bean through its setters, and
 * toRequestString hands the whole object to JsonTool.toJson, so the fields and their values at
 * call time decide what JSON is sent. Renaming or adding a field can therefore change the request
 * body. The constants give the values meant for queryType and actlist.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.request;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;

import java.util.List;

/**
 * 有效活动列表请求体
 */
public class EffectActivitesReq implements INonObfuscateable, IFStr {
    /**
     * Values for queryType; with SPECIFIED_ACTIVITIES the IDs to look up go in actlist.
     */
    public static final int ALL_ACTIVITIES = 0;
    public static final int SPECIFIED_ACTIVITIES = 1;

    //1001为分享活动
    public static final int SHARE_ACTIVITY_ID = 1001;
    //2001为应用市场活动
    public static final int APPMARKET_ACTIVITY_ID = 2001;
    public static final int ADD_REFRESH = 0;
    public static final int ALL_REFRESH = 1;

    public static final int STATUS_OFFLINE = 0;
    public static final int STATUS_ONLINE = 1;
    public static final int STATUS_ERROR = -1;

    //公共头
    private Base base;
    //历史版本号
    private int ver;
    //0查询所有；1查询指定
    private int queryType;
    //要查询的活动列表，1001是共享活动，2001是应用市场活动
    private List<Integer> actlist;

    //设备ID
    private String aID;
    //凭证类型
    private int tokenType;
    //sign
    private String sign;

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public List<Integer> getActlist() {
        return actlist;
    }

    public void setActlist(List<Integer> actlist) {
        this.actlist = actlist;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String AID) {
        this.aID = AID;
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
     * Serializes the bean as it stands when called; fields never set reach JsonTool as null or 0,
     * and JsonTool decides how those appear in the output.
     */
    @Override
    public String toRequestString() {
        return JsonTool.toJson(this);
    }
}
