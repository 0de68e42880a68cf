/*
 * Holds the body of a billing request: session identifiers, connection timing, Wi-Fi account
 * lists, flow counts and protocol flags, serialized as a whole through JsonTool.toJson. The caller
 * fills it through setters and hands it to TrafficPriceRequest, which returns this same object
 * from getParams. Only base is filled at construction. Every other field keeps its Java default
 * until set, except trafficMode, which starts at "1.0". paramsIsOk checks nothing but base, so
 * missing identifiers are not caught here.
 */
package com.huawei.cloudwifi.logic.wifis.request.trafficprice;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseAccount;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

public class TrafficPriceParams extends BaseParams implements IFStr {
    /**
     * Evaluated once, when the object is constructed; after that, setBase is the only way to
     * replace it.
     */
    private Base base = AccountInfo.getBase();
    
    private int oprType;
    
    private int oprSubType;

    /** 终端账号ID **/
    private String tID;

    /** 终端连接流水号 **/
    private int sn;

    /** 平台账号ID **/
    private String aID;

    /** 平台记账ID **/
    private String sID;
    
    private int duration;
   
    private String ssID;
    
    /** Wifi 唯一标识ID **/
    private String wID;
    
    private int wType;
    
    /**参数：aType，接入类型 **/
    private Integer aType;
    
    private int timeLimit;

    /** 终端连接开始时间 **/
    private long timestamp;
    
    /**
     * 认证状态标记
     */
    private int authStatus;
    
    /**
     * 认证失败的wifi账号列表
     */
    private List<ErrorWifiAccount> errWifiAcc;
    
    private List<WifiBaseAccount> unusedWifiList;
    
    private String pnum;
    
    /**
     * 计算出的确定消费的流量
     */
    private long usedFlow;
    
    /**
     * 计算出的疑似消费的流量
     */
    private long doubtFlow;
    
    private ExpSessionInfo expSession;
    
    /**
     * Besides base, this is the only field with a non-default starting value; setTrafficMode
     * overwrites it.
     */
    private String trafficMode = "1.0";
    
    /**
     * 表示操作类型
     */
    private Integer op;
    
    /**
     * 表示业务类型
     */
    private Integer serType;
    
    /**
     * 计费点版本号
     */
    private String cPVer;
    
    /**
     * 是否支持在线时长推送
     */
    private Integer supPush;
    
    public void setBase(Base base) {
        this.base = base;
    }

    public Base getBase() {
        return base;
    }
    
    public void setOprType(int oprType) {
        this.oprType = oprType;
    }

    public int getOprType() {
        return oprType;
    }

    public void setOprSubType(int oprSubType) {
        this.oprSubType = oprSubType;
    }

    public int getOprSubType() {
        return oprSubType;
    }

    public void setTID(String tID) {
        this.tID = tID;
    }

    public String getTID() {
        return tID;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public int getSn() {
        return sn;
    }
    
    public void setAID(String aID) {
        this.aID = aID;
    }

    public String getAID() {
        return aID;
    }
    
    public void setSID(String sID) {
        this.sID = sID;
    }

    public String getSID() {
        return sID;
    }
    
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }

    
    public void setSsID(String ssID) {
        this.ssID = ssID;
    }

    public String getSsID() {
        return ssID;
    }

    public void setWID(String wID) {
        this.wID = wID;
    }

    public String getWID() {
        return wID;
    }

    public void setWType(int wType) {
        this.wType = wType;
    }

    public int getWType() {
        return wType;
    }

    public Integer getAType() {
        return aType;
    }

    /**
     * aType is boxed, so unlike the int fields it stays null when never set, which keeps "unset"
     * apart from 0. op, serType and supPush behave the same way.
     */
    public void setAType(Integer aType) {
        this.aType = aType;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public int getTimeLimit() {
        return timeLimit;
    }
    
    public List<ErrorWifiAccount> getErrWifiAcc() {
        return errWifiAcc;
    }

    public void setErrWifiAcc(List<ErrorWifiAccount> errWifiAcc) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // these params. setUnusedWifiList does the same.
        this.errWifiAcc = errWifiAcc;
    }
    
    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(int authStatus) {
        this.authStatus = authStatus;
    }

    @Override
    public boolean paramsIsOk() {
        // Validates only base. oprType, aID, sID and the rest are not checked, so params with them
        // unset still pass.
        return base.allMustFieldIsOK();
    }
    
    public String toJson() {
        return JsonTool.toJson(this);
    }

    /**
     * Like every field apart from base and trafficMode, tokenType and sign stay at 0 and null
     * until a setter fills them. Nothing in this class computes the sign.
     */
    private int tokenType;

    private String sign;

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

    public List<WifiBaseAccount> getUnusedWifiList() {
        return unusedWifiList;
    }

    public void setUnusedWifiList(List<WifiBaseAccount> unusedWifiList) {
        this.unusedWifiList = unusedWifiList;
    }

    public long getUsedFlow() {
        return usedFlow;
    }

    /**
     * usedFlow and doubtFlow are set separately; nothing here combines them or checks one against
     * the other.
     */
    public void setUsedFlow(long usedFlow) {
        this.usedFlow = usedFlow;
    }

    /**
     * @return the doubtFlow
     */
    public long getDoubtFlow() {
        return doubtFlow;
    }

    /**
     * @param doubtFlow the doubtFlow to set
     */
    public void setDoubtFlow(long doubtFlow) {
        this.doubtFlow = doubtFlow;
    }

    public ExpSessionInfo getExpSession() {
        return expSession;
    }

    public void setExpSession(ExpSessionInfo expSession) {
        this.expSession = expSession;
    }

    public String getTrafficMode() {
        return trafficMode;
    }

    public void setTrafficMode(String trafficMode) {
        this.trafficMode = trafficMode;
    }
    
    public Integer getOp() {
        return op;
    }

    public void setOp(Integer op) {
        this.op = op;
    }

    public Integer getSerType() {
        return serType;
    }

    public void setSerType(Integer serType) {
        this.serType = serType;
    }

    public String getCPVer() {
        return cPVer;
    }

    public void setCPVer(String cPVer) {
        this.cPVer = cPVer;
    }

    public Integer getSupPush() {
        return supPush;
    }

    public void setSupPush(Integer supPush) {
        this.supPush = supPush;
    }
    
    public String getPnum() {
		return pnum;
	}

	public void setPnum(String pnum) {
		this.pnum = pnum;
	}

}
