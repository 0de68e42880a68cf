/*
 * Log record for the enter-China event in the overseas group, type 2, model version 13, with
 * actionType 1. Callers fill it through the setters, while eventType is fixed to
 * OverseaType.ENTER_CHINA. Each field carries a @LogNote whose order gives its position, running 1
 * to 25 without gaps, and whose version lies between 1 and 12. Some notes also choose a
 * translation mapping or an encoding.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

/**
 * 进入中国事件信息
 *
 * <P>日志组：{@value LogModel#group}
 * <P>类型：{@value LogModel#type}
 * <P>版本：{@value LogModel#version}
 *
 */
@LogModel(actionType = 1, group = "overseas", type = "2", version = "13", isOversea = true)
public class OverseaEnterChina extends AppLog {
    private static final long serialVersionUID = 7165596929348162633L;

    /**
     * The fixed event type is marked as the key action sub-name, and the MCC below is marked as
     * its sub-description.
     */
    @LogNote(value = "事件类型", order = 1, version = "1", translateType = TranslateType.MAPPING, isKeyActionSubName = true)
    private final OverseaType eventType = OverseaType.ENTER_CHINA;
    @LogNote(value = "MCC", order = 2, version = "1", isKeyActionSubDes = true)
    private String mcc;
    /**
     * Object-typed fields such as this stay null until their setter is called; the int fields
     * default to 0.
     */
    @LogNote(value = "网络类型", order = 3, version = "1", translateType = TranslateType.MAPPING)
    private NetworkType networkType;
    /**
     * Network info is encoded with EncodeType.WB and encodeArgsOrder 5, the same number as rand's
     * order, so renumbering one without the other breaks that match.
     */
    @LogNote(value = "网络信息", order = 4, version = "1", encodeType = EncodeType.WB, encodeArgsOrder = 5)
    private NetworkInfo networkInfo;
    @LogNote(value = "随机数", order = 5, version = "1", translateType = TranslateType.NONE)
    private String rand;
    /**
     * remark and networkInfo are the only two fields given an encodeType; this one uses Base64.
     */
    @LogNote(value = "备注", order = 6, version = "1", encodeType = EncodeType.BASE64)
    private String remark;
    @LogNote(value = "硬卡归属MCC和MNC", order = 7, version = "1")
    private String homeMccMnc;
    /**
     * phoneType, roamingSwitch, romVer and dsdsMode are plain ints with no range check in this
     * class, so any value a caller passes is logged.
     */
    @LogNote(value = "手机类型", order = 8, version = "1")
    private int phoneType;
    /**
     * oldMcc and mcc are independent strings; nothing here compares them.
     */
    @LogNote(value = "旧MCC", order = 9, version = "1")
    private String oldMcc;
    @LogNote(value = "运营商名称", order = 10, version = "1")
    private String operatorName;
    @LogNote(value = "国家信息", order = 11, version = "1")
    private String country;
    /**
     * apState uses the same OverseaWifiApState type and MAPPING note as OverseaApState.
     */
    @LogNote(value = "热点状态", order = 12, version = "6", translateType = TranslateType.MAPPING)
    private OverseaWifiApState apState;
    @LogNote(value = "IIN", order = 13, version = "6")
    private String iin;
    @LogNote(value = "漫游开关", order = 14, version = "7")
    private int roamingSwitch;
    @LogNote(value = "WLAN开关状态", order = 15, version = "7", translateType = TranslateType.MAPPING)
    private OverseaWifiState wlanState;
    /**
     * Orders 16 to 21 are six switch states that share note version 8, each mapped for
     * translation.
     */
    @LogNote(value = "天际通接收通知提醒开关状态", order = 16, version = "8", translateType = TranslateType.MAPPING)
    private OverseaNotificationState skytoneNotificationSwitcher;
    @LogNote(value = "系统中的天际通数据服务的通知开关状态", order = 17, version = "8", translateType = TranslateType.MAPPING)
    private OverseaSystemNotificationState systemNotificationSwitcher;
    @LogNote(value = "旅行助手服务开关状态", order = 18, version = "8", translateType = TranslateType.MAPPING)
    private OverseaServiceHelperState serviceHelperSwitcher;
    /**
     * OverseaEnhancedServiceHelperState.getType yields one of its three shared constants; a null
     * here means no state was set.
     */
    @LogNote(value = "旅行助手增强服务开关状态", order = 19, version = "8", translateType = TranslateType.MAPPING)
    private OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher;
    @LogNote(value = "网络连接可靠性增强开关状态", order = 20, version = "8", translateType = TranslateType.MAPPING)
    private OverseaSkytoneLocState skytoneLocSwitcher;
    @LogNote(value = "天际通服务能力升级开关状态", order = 21, version = "8", translateType = TranslateType.MAPPING)
    private OverseaUpdateServiceState updSericeSwitcher;
    @LogNote(value = "homeSsid", order = 22, version = "9")
    private String homeSsid;
    /**
     * Kept as a String, not as a HardInfo, so no structure is checked here.
     */
    @LogNote(value = "硬卡信息", order = 23, version = "10")
    private String hardInfo;
    @LogNote(value = "ROM版本号", order = 24, version = "11")
    private int romVer;
    @LogNote(value = "DSDS模式", order = 25, version = "12")
    private int dsdsMode;

    /**
     * Getters return the stored references directly; nothing is copied.
     */
    public OverseaWifiApState getApState() {
        return apState;
    }

    public String getCountry() {
        return country;
    }

    public int getDsdsMode() {
        return dsdsMode;
    }

    public OverseaEnhancedServiceHelperState getEnhancedServiceHelperSwitcher() {
        return enhancedServiceHelperSwitcher;
    }

    /**
     * Always returns ENTER_CHINA, since the field is final and set at declaration.
     */
    public OverseaType getEventType() {
        return eventType;
    }

    public String getHardInfo() {
        return hardInfo;
    }

    public String getHomeMccMnc() {
        return homeMccMnc;
    }

    public String getHomeSsid() {
        return homeSsid;
    }

    public String getIin() {
        return iin;
    }

    public String getMcc() {
        return mcc;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getOldMcc() {
        return oldMcc;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public String getRand() {
        return rand;
    }

    public String getRemark() {
        return remark;
    }

    public int getRoamingSwitch() {
        return roamingSwitch;
    }

    public int getRomVer() {
        return romVer;
    }

    public OverseaServiceHelperState getServiceHelperSwitcher() {
        return serviceHelperSwitcher;
    }

    public OverseaSkytoneLocState getSkytoneLocSwitcher() {
        return skytoneLocSwitcher;
    }

    public OverseaNotificationState getSkytoneNotificationSwitcher() {
        return skytoneNotificationSwitcher;
    }

    public OverseaSystemNotificationState getSystemNotificationSwitcher() {
        return systemNotificationSwitcher;
    }

    public OverseaUpdateServiceState getUpdSericeSwitcher() {
        return updSericeSwitcher;
    }

    public OverseaWifiState getWlanState() {
        return wlanState;
    }

    /**
     * 设置热点状态
     *
     * @param apState 热点状态
     */
    public void setApState(OverseaWifiApState apState) {
        this.apState = apState;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDsdsMode(int dsdsMode) {
        this.dsdsMode = dsdsMode;
    }

    /**
     * Accepts any instance, including ones built directly with the public constructor rather than
     * the shared constants.
     */
    public void setEnhancedServiceHelperSwitcher(OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher) {
        this.enhancedServiceHelperSwitcher = enhancedServiceHelperSwitcher;
    }

    /**
     * Stores the text unchanged; no JSON check is made.
     */
    public void setHardInfo(String hardInfo) {
        this.hardInfo = hardInfo;
    }

    public void setHomeMccMnc(String homeMccMnc) {
        this.homeMccMnc = homeMccMnc;
    }

    public void setHomeSsid(String homeSsid) {
        this.homeSsid = homeSsid;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setOldMcc(String oldMcc) {
        this.oldMcc = oldMcc;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRoamingSwitch(int roamingSwitch) {
        this.roamingSwitch = roamingSwitch;
    }

    public void setRomVer(int romVer) {
        this.romVer = romVer;
    }

    public void setServiceHelperSwitcher(OverseaServiceHelperState serviceHelperSwitcher) {
        this.serviceHelperSwitcher = serviceHelperSwitcher;
    }

    public void setSkytoneLocSwitcher(OverseaSkytoneLocState skytoneLocSwitcher) {
        this.skytoneLocSwitcher = skytoneLocSwitcher;
    }

    public void setSkytoneNotificationSwitcher(OverseaNotificationState skytoneNotificationSwitcher) {
        this.skytoneNotificationSwitcher = skytoneNotificationSwitcher;
    }

    public void setSystemNotificationSwitcher(OverseaSystemNotificationState systemNotificationSwitcher) {
        this.systemNotificationSwitcher = systemNotificationSwitcher;
    }

    public void setUpdSericeSwitcher(OverseaUpdateServiceState updSericeSwitcher) {
        this.updSericeSwitcher = updSericeSwitcher;
    }

    /**
     * Passing null clears a previously set state, as with every object setter here.
     */
    public void setWlanState(OverseaWifiState wlanState) {
        this.wlanState = wlanState;
    }
}
