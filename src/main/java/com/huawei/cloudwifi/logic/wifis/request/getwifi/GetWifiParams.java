/*
 * Parameter bean for the Wi-Fi account request, serialised through JsonTool. The constructor fills
 * base from AccountInfo and GetWifiRequest fills the remaining fields through setters before
 * sending. paramsIsOk gates sending on the base info, the account ID and the operator list.
 */
package com.huawei.cloudwifi.logic.wifis.request.getwifi;

import android.text.TextUtils;

import com.huawei.cloudwifi.common.IFStr;
import com.huawei.cloudwifi.logic.wifis.request.BaseParams;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.ErrorWifiAccount;
import com.huawei.hiskytone.base.service.serverinterface.been.ExpSessionInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.OpSerType;
import com.huawei.hiskytone.base.service.serverinterface.been.WifiBaseInfo;
import com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.baseinfo.Base;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;

import java.util.List;

public class GetWifiParams extends BaseParams implements IFStr {

    /**
     * 客户端基础信息
     */
    private Base base;
    /**
     * 账号ID
     */
    private String aID;
    /**
     * sim卡运营商信息列表
     */
    private List<OpSerType> ops;
    /**
     * 已失效错误Wi-Fi账号
     */
    private List<ErrorWifiAccount> errWifiAcc;
    /**
     * 申请时间
     */
    private long timestamp;

    /**
     * GetWifiRequest never sets this, so it stays 0 unless another caller sets it.
     */
    private int tokenType;
    /**
     * 签名
     */
    private String sign;

    /**
     * 任务类型
     */
    private int taskFlag;

    /**
     * 会话到期信息
     */
    private ExpSessionInfo expSession;

    /**
     * 流量模式
     */
    private String trafficMode = "1.0";

    /**
     * 手机号码
     */
    private String pnum;
    /**
     * 周围网络
     */
    private List<WifiBaseInfo> wifiList;

    /**
     * base comes from AccountInfo.getBase() here; every other field starts at its default, with
     * trafficMode at "1.0".
     */
    public GetWifiParams() {
        super();
        base = AccountInfo.getBase();
    }

    public Base getBase() {
        return base;
    }

    public void setBase(Base base) {
        this.base = base;
    }

    public String getAID() {
        return aID;
    }

    public void setAID(String aID) {
        this.aID = aID;
    }

    public List<OpSerType> getOps() {
        return ops;
    }

    public void setOps(List<OpSerType> ops) {
        this.ops = ops;
    }

    public List<ErrorWifiAccount> getErrWifiAcc() {
        return errWifiAcc;
    }

    public void setErrWifiAcc(List<ErrorWifiAccount> accs) {
        errWifiAcc = accs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * GetWifiRequest sets this to System.currentTimeMillis() each time it builds params.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    public int getTaskFlag() {
        return taskFlag;
    }

    public void setTaskFlag(int flag) {
        taskFlag = flag;
    }

    public ExpSessionInfo getExpSession() {

        return expSession;
    }

    public void setExpSession(ExpSessionInfo expSessionInfo) {
        expSession = expSessionInfo;

    }

    public String getTrafficMode() {
        return trafficMode;
    }

    /**
     * Replaces the default "1.0"; GetWifiRequest leaves the default in place.
     */
    public void setTrafficMode(String mode) {
        trafficMode = mode;
    }

    public String getPnum() {
        return pnum;
    }

    /**
     * GetWifiRequest sets this only when a phone number is known, leaving it null otherwise.
     */
    public void setPnum(String pn) {
        pnum = pn;
    }

    public List<WifiBaseInfo> getWifiList() {
        return wifiList;
    }

    /**
     * GetWifiRequest calls this only with a non-empty list, so wifiList is either null or has
     * entries.
     */
    public void setWifiList(List<WifiBaseInfo> list) {
        this.wifiList = list;
    }

    /**
     * Serialises this bean's fields with JsonTool.
     */
    public String toJson() {
        return JsonTool.toJson(this);
    }

    /**
     * True only when base reports all required fields set, aID is non-empty and ops has at least
     * one entry; the other fields are not checked and may be null.
     */
    @Override
    public boolean paramsIsOk() {
        return base.allMustFieldIsOK() && !TextUtils.isEmpty(aID) && ops != null && !ops
                .isEmpty();
    }

}
