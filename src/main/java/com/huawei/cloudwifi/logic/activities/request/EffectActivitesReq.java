package com.huawei.cloudwifi.logic.activities.request;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.proguard.INonObfuscateable;
import com.huawei.cloudwifi.servermgr.baseinfo.Base;
import com.huawei.cloudwifi.util.CommonUtils;

import java.util.List;

/**
 * EffectActivities 查询生效活动请求参数。
 */
public class EffectActivitesReq implements IFStr, INonObfuscateable {
    /** 全量活动查询 */
    public static final int ALL_ACTIVITIES = 0;
    /** 取指定的activity进行查询 */
    public static final int SPECIFIED_ACTIVITIES = 1;
    /** 增量更新 */
    public static final int ADD_REFRESH = 0;
    /** 全量更新 */
    public static final int ALL_REFRESH = 1;
    /**分享活动ID*/
    public static final int SHARE_ACTIVITY_ID = 1001;
    /**
     * 应用商店活动ID
     */
    public static final int APPMARKET_ACTIVITY_ID = 2001;
    /**
     * 活动在线
     */
    public static final int STATUS_ONLINE =  1;
    
    /**
     * 活动离线
     */
    public static final int STATUS_OFFLINE = 0;
    
    /**
     * 活动状态异常
     */
    public static final int STATUS_ERROR = -1;

    /** protocol header */
    private Base base;

    /**
     * These fields and the sign declared at the bottom are all picked up by toParamString in
     * toRequestString; renaming any of them changes the parameter names sent to the server.
     */
    private String aID;
    private int tokenType;
    /**
     * Expected to hold ALL_ACTIVITIES or SPECIFIED_ACTIVITIES; with SPECIFIED_ACTIVITIES the
     * actlist field names the activities to query.
     */
    private int queryType;
    /**
     * Nothing here links ver to ADD_REFRESH or ALL_REFRESH, which also share the values 0 and 1
     * with the query type constants, so the constants are easy to mix up.
     */
    private int ver;
    
    public String toRequestString() {
        return (CommonUtils.toParamString(this));
    }

    /**
     * 对应服务器接口<b>“actlist”</b>字段。
     * */
    private List<Integer> actlist;

    /** 获取aID */
    public String getAID() {
        return aID;
    }

    /** 获取 actlist */
    public List<Integer> getActlist() {
        return actlist;
    }

    /** 获取base */
    public Base getBase() {
        return base;
    }

    /** 获取queryType */
    public int getQueryType() {
        return queryType;
    }

    /** 获取sign */
    public String getSign() {
        return sign;
    }
    
    /**获取账号类型*/
    public int getTokenType() {
        return tokenType;
    }
    
    /** 获取版本 */
    public int getVer() {
        return ver;
    }
    /** 设置aID */
    public void setAID(String aID) {
        this.aID = aID;
    }
    
    /** 设置actlist */
    public void setActlist(List<Integer> actlist) {
        this.actlist = actlist;
    }
    
    /** 设置base */
    public void setBase(Base base) {
        // base starts out null in this class, unlike the other request beans, so it has to be set
        // before toRequestString is called.
        this.base = base;
    }
   
    /** 设置queryType */
    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }
    
    /** 设置sign */
    public void setSign(String sign) {
        this.sign = sign;
    }
    /** 设置账号类型*/
    public void setTokenType(int tokenType) {
        this.tokenType = tokenType;
    }
    
    /** 设置版本 */
    public void setVer(int ver) {
        this.ver = ver;
    }
   
    /** requst signature */
    private String sign;

}
