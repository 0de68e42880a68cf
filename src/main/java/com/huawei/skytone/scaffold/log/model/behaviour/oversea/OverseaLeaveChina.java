/*
 * Models the log record for a device leaving China as a serializable bean extending AppLog. Its
 * LogModel annotation gives type 1, version 13, group overseas, action type 1 and the oversea
 * flag. Each of the 25 instance fields carries a LogNote with a unique order from 1 to 25, a label
 * and a version string. The versions never fall as the order rises, going from 1 to 12. Callers
 * fill the record through the setters and read it back through the getters, which only store and
 * return fields; nothing here validates, converts or derives a value.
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
 * 离开境内事件.
 */
@LogModel(type = "1", version = "13", group = "overseas",
        actionType = 1, isOversea = true)
public class OverseaLeaveChina extends AppLog {
    /**
     * Fixed serialization id; changing it makes streams written with the current value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -7082541722674298159L;

    /**
     * 事件类型
     */
    @LogNote(
            order = 1, value = "事件类型",
            version = "1", translateType = TranslateType.MAPPING, isKeyActionSubName = true)
    private final OverseaType eventType = OverseaType.LEAVE_CHINA;

    /**
     * 事件MCC
     */
    @LogNote(
            order = 2, value = "MCC",
            version = "1", isKeyActionSubDes = true)
    private String mcc;

    /**
     * 网络类型.
     */
    @LogNote(
            order = 3, value = "网络类型",
            version = "1", translateType = TranslateType.MAPPING)
    private NetworkType networkType;


    /**
     * 描述信息
     */
    @LogNote(
            order = 4, value = "网络信息",
            version = "1", encodeType = EncodeType.WB, encodeArgsOrder = 5)
    private NetworkInfo networkInfo;

    /**
     * 随机数
     */
    @LogNote(order = 5, value = "随机数", version = "1", translateType = TranslateType.NONE)
    private String rand;

    /**
     * 备注
     */
    @LogNote(order = 6, value = "备注", version = "1", encodeType = EncodeType.BASE64)
    private String remark;
    /**
     * 硬卡归属MCC和MNC
     */
    @LogNote(order = 7, value = "硬卡归属MCC和MNC", version = "1")
    private String homeMccMnc;

    /**
     * 手机类型.
     */
    @LogNote(order = 8, value = "手机类型", version = "1")
    private int phoneType;

    /**
     * 旧MCC
     */
    @LogNote(order = 9, value = "旧MCC", version = "1")
    private String oldMcc;

    /**
     * 运营商名称
     */
    @LogNote(order = 10, value = "运营商名称", version = "1")
    private String operatorName;
    /**
     * 国家信息
     */
    @LogNote(order = 11, value = "国家信息", version = "1")
    private String country;

    /**
     * 热点状态
     */
    @LogNote(order = 12, value = "热点状态", version = "6", translateType = TranslateType.MAPPING)
    private OverseaWifiApState apState;

    /**
     * IIN
     */
    @LogNote(order = 13, value = "IIN", version = "6")
    private String iin;

    /**
     * 漫游开关
     */
    @LogNote(order = 14, value = "漫游开关", version = "7")
    private int roamingSwitch;

    /**
     * WLAN开关状态
     */
    @LogNote(order = 15, value = "WLAN开关状态", version = "7", translateType = TranslateType.MAPPING)
    private OverseaWifiState wlanState;

    /**
     * 天际通接收通知提醒开关状态
     */
    @LogNote(order = 16, value = "天际通接收通知提醒开关状态", version = "8", translateType = TranslateType.MAPPING)
    private OverseaNotificationState skytoneNotificationSwitcher;

    /**
     * 系统中的天际通数据服务的通知开关状态
     */
    @LogNote(order = 17, value = "系统中的天际通数据服务的通知开关状态", version = "8",
            translateType = TranslateType.MAPPING)
    private OverseaSystemNotificationState systemNotificationSwitcher;

    /**
     * 旅行助手服务开关状态
     */
    @LogNote(order = 18, value = "旅行助手服务开关状态", version = "8",
            translateType = TranslateType.MAPPING)
    private OverseaServiceHelperState serviceHelperSwitcher;

    /**
     * 旅行助手增强服务开关状态
     */
    @LogNote(order = 19, value = "旅行助手增强服务开关状态", version = "8",
            translateType = TranslateType.MAPPING)
    private OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher;

    /**
     * 网络连接可靠性增强开关状态
     */
    @LogNote(order = 20, value = "网络连接可靠性增强开关状态", version = "8",
            translateType = TranslateType.MAPPING)
    private OverseaSkytoneLocState skytoneLocSwitcher;

    /**
     * 天际通服务能力升级开关状态
     */
    @LogNote(order = 21, value = "天际通服务能力升级开关状态", version = "8",
            translateType = TranslateType.MAPPING)
    private OverseaUpdateServiceState updSericeSwitcher;

    /**
     * 离开时连接的本地Ssid
     */
    @LogNote(order = 22, value = "leaveSsid", version = "9")
    private String leaveSsid;

    /**
     * 硬卡信息
     */
    @LogNote(order = 23, value = "硬卡信息", version = "10")
    private String hardInfo;

    /**
     * ROM版本号
     */
    @LogNote(order = 24, value = "ROM版本号", version = "11")
    private int romVer;

    /**
     * DSDS模式
     */
    @LogNote(order = 25, value = "DSDS模式", version = "12")
    private int dsdsMode;

    /**
     * Returns the stored hotspot state, or null if it was never set; its LogNote asks for MAPPING
     * translation, as do the state fields at orders 15 to 21 and the event and network types.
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
     * Always returns OverseaType.LEAVE_CHINA, because the field is final, initialised inline and
     * has no setter; its LogNote flags it as the key action sub-name.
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

    public String getIin() {
        return iin;
    }

    /**
     * The LogNote label for this field is the literal leaveSsid rather than a descriptive text,
     * and it carries version 9.
     */
    public String getLeaveSsid() {
        return leaveSsid;
    }

    /**
     * mcc is the only field here flagged isKeyActionSubDes, pairing with the sub-name flag on
     * eventType; the network event record puts this flag on networkType instead, so the two
     * classes differ at this point.
     */
    public String getMcc() {
        return mcc;
    }

    /**
     * Returns the stored reference itself, not a copy; the field's LogNote requests WB encoding
     * with encodeArgsOrder 5, which is the order number of the rand field.
     */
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

    /**
     * phoneType, like roamingSwitch, romVer and dsdsMode, is a primitive int, so a record whose
     * setter was never called reads 0, not null.
     */
    public int getPhoneType() {
        return phoneType;
    }

    /**
     * rand is the only field whose LogNote names translateType NONE; since networkInfo's
     * encodeArgsOrder points at order 5, giving rand a different order would break that link.
     */
    public String getRand() {
        return rand;
    }

    /**
     * Returns the remark text as set; the BASE64 encoding named in its LogNote is not applied by
     * this getter.
     */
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
     * Every setter stores its argument as given, with no null check, range check or copy, and a
     * later call overwrites an earlier one.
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

    public void setEnhancedServiceHelperSwitcher(
            OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher) {
        this.enhancedServiceHelperSwitcher = enhancedServiceHelperSwitcher;
    }

    public void setHardInfo(String hardInfo) {
        this.hardInfo = hardInfo;
    }

    public void setHomeMccMnc(String homeMccMnc) {
        this.homeMccMnc = homeMccMnc;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public void setLeaveSsid(String leaveSsid) {
        this.leaveSsid = leaveSsid;
    }

    /**
     * Any string is accepted, including null or empty; nothing here checks its format or compares
     * it with oldMcc.
     */
    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    /**
     * Keeps the caller's NetworkInfo reference, so changes made to that object after this call
     * also appear in this record.
     */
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

    /**
     * Any int is accepted; no set of allowed phone types is enforced here.
     */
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

    /**
     * A value from OverseaServiceHelperState.getType fits here: raw 1 becomes the disabled
     * constant, 2 the enabled one and any other input the default.
     */
    public void setServiceHelperSwitcher(OverseaServiceHelperState serviceHelperSwitcher) {
        this.serviceHelperSwitcher = serviceHelperSwitcher;
    }

    public void setSkytoneLocSwitcher(OverseaSkytoneLocState skytoneLocSwitcher) {
        this.skytoneLocSwitcher = skytoneLocSwitcher;
    }

    /**
     * OverseaNotificationState.getType gives values for this setter; for example, a raw switch
     * value of 2 yields the enabled constant, whose own code is 1.
     */
    public void setSkytoneNotificationSwitcher(
            OverseaNotificationState skytoneNotificationSwitcher) {
        this.skytoneNotificationSwitcher = skytoneNotificationSwitcher;
    }

    public void setSystemNotificationSwitcher(
            OverseaSystemNotificationState systemNotificationSwitcher) {
        this.systemNotificationSwitcher = systemNotificationSwitcher;
    }

    public void setUpdSericeSwitcher(OverseaUpdateServiceState updSericeSwitcher) {
        this.updSericeSwitcher = updSericeSwitcher;
    }

    /**
     * As with the other state setters, a null argument is stored as is and later read back as null
     * by getWlanState.
     */
    public void setWlanState(OverseaWifiState wlanState) {
        this.wlanState = wlanState;
    }
}
