/*
 * Holds one country-switch event record as an AppLog subclass whose fields each carry @LogNote
 * metadata: a label, an order from 1 to 25 that follows declaration order, the version (1 to 12)
 * tagged on the field, and optional translate or encode settings. The event type is fixed to
 * SWITCH_COUNTRY, and every other field is written by its setter and read back by its getter with
 * no checks or conversions in between. Fields never set stay null for references and 0 for the int
 * fields. The class-level @LogModel fixes version 13, type 3, action type 1 and the overseas
 * group.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.oversea;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.customized.NetworkInfo;

@LogModel(
        version = "13",
        type = "3",
        actionType = 1,
        group = "overseas",
        isOversea = true
)
public class OverseaSwitchCountry extends AppLog {

    private static final long serialVersionUID = 3829366654904186301L;


    @LogNote(
            version = "1",
            order = 1,
            value = "事件类型",
            isKeyActionSubName = true,
            translateType = TranslateType.MAPPING)
    private final OverseaType eventType = OverseaType.SWITCH_COUNTRY;


    /**
     * Along with eventType, this is one of only two fields carrying key-action flags: eventType
     * marks the sub-name and mcc marks the sub-description.
     */
    @LogNote(
            version = "1",
            order = 2,
            value = "MCC",
            isKeyActionSubDes = true)
    private String mcc;


    @LogNote(
            version = "1",
            order = 3,
            value = "网络类型",
            translateType = TranslateType.MAPPING)
    private NetworkType networkType;

    /**
     * encodeArgsOrder 5 is the same number as the order carried by rand, so renumbering either one
     * leaves that value pointing at a different field.
     */
    @LogNote(
            version = "1",
            order = 4,
            encodeType = EncodeType.WB,
            encodeArgsOrder = 5,
            value = "网络信息")
    private NetworkInfo networkInfo;

    @LogNote(
            version = "1",
            order = 5,
            value = "随机数",
            translateType = TranslateType.NONE)
    private String rand;


    /**
     * The only field tagged for BASE64 encoding; the value is stored here as given, and nothing in
     * this class encodes it.
     */
    @LogNote(
            version = "1",
            order = 6,
            value = "备注",
            encodeType = EncodeType.BASE64)
    private String remark;


    @LogNote(
            version = "1",
            order = 7,
            value = "硬卡归属MCC和MNC")
    private String homeMccMnc;


    /**
     * A plain int with no mapping that reads 0 if never set, as do roamingSwitch, romVer and
     * dsdsMode.
     */
    @LogNote(
            version = "1",
            order = 8,
            value = "手机类型")
    private int phoneType;


    @LogNote(
            version = "1",
            order = 9,
            value = "旧MCC")
    private String oldMcc;


    @LogNote(
            version = "1",
            order = 10,
            value = "运营商名称")
    private String operatorName;


    @LogNote(
            version = "1",
            order = 11,
            value = "国家信息")
    private String country;


    /**
     * From here down, the version values rise from 6 to 12 while order keeps counting on from 11,
     * so the next field added would take order 26.
     */
    @LogNote(
            version = "6",
            order = 12,
            value = "热点状态",
            translateType = TranslateType.MAPPING)
    private OverseaWifiApState apState;


    @LogNote(
            version = "6",
            order = 13,
            value = "IIN")
    private String iin;


    /**
     * Kept as a raw int rather than a mapped state object, unlike wlanState just below it.
     */
    @LogNote(
            version = "7",
            order = 14,
            value = "漫游开关")
    private int roamingSwitch;


    @LogNote(
            version = "7",
            order = 15,
            value = "WLAN开关状态",
            translateType = TranslateType.MAPPING)

    private OverseaWifiState wlanState;


    /**
     * This field opens a run of six switch fields that all share version 8 and MAPPING
     * translation, with orders 16 to 21.
     */
    @LogNote(
            version = "8",
            order = 16,
            value = "天际通接收通知提醒开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaNotificationState skytoneNotificationSwitcher;


    @LogNote(
            version = "8",
            order = 17,
            value = "系统中的天际通数据服务的通知开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaSystemNotificationState systemNotificationSwitcher;


    @LogNote(
            version = "8",
            order = 18,
            value = "旅行助手服务开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaServiceHelperState serviceHelperSwitcher;


    @LogNote(
            version = "8",
            order = 19,
            value = "旅行助手增强服务开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher;


    /**
     * Built from a raw code through OverseaSkytoneLocState.getType: for example, getType(2) yields
     * ENABLED (code 1), and getType(0) yields DEFAULT (code -1).
     */
    @LogNote(
            version = "8",
            order = 20,
            value = "网络连接可靠性增强开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaSkytoneLocState skytoneLocSwitcher;


    @LogNote(
            version = "8",
            order = 21,
            value = "天际通服务能力升级开关状态",
            translateType = TranslateType.MAPPING)
    private OverseaUpdateServiceState updSericeSwitcher;


    /**
     * The label is the field name itself, with no translate or encode setting.
     */
    @LogNote(
            version = "9",
            order = 22,
            value = "switchSsid")
    private String switchSsid;

    @LogNote(
            version = "10",
            order = 23,
            value = "硬卡信息")
    private String hardInfo;


    /**
     * Version 11 and order 24; dsdsMode below follows with version 12 and order 25, the highest of
     * both in this class.
     */
    @LogNote(
            version = "11",
            order = 24,
            value = "ROM版本号")
    private int romVer;


    @LogNote(
            version = "12",
            order = 25,
            value = "DSDS模式")
    private int dsdsMode;

    /**
     * Always returns the same SWITCH_COUNTRY instance, whatever the setters have done.
     */
    public OverseaType getEventType() {
        return eventType;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public NetworkInfo getNetworkInfo() {
        return networkInfo;
    }

    public void setNetworkInfo(NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
    }

    public String getRand() {
        return rand;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getHomeMccMnc() {
        return homeMccMnc;
    }

    public void setHomeMccMnc(String homeMccMnc) {
        this.homeMccMnc = homeMccMnc;
    }

    public int getPhoneType() {
        return phoneType;
    }

    public void setPhoneType(int phoneType) {
        this.phoneType = phoneType;
    }

    public String getOldMcc() {
        return oldMcc;
    }

    public void setOldMcc(String oldMcc) {
        this.oldMcc = oldMcc;
    }

    public String getOperatorName() {
        return operatorName;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public OverseaWifiApState getApState() {
        return apState;
    }

    public void setApState(OverseaWifiApState apState) {
        this.apState = apState;
    }

    public String getIin() {
        return iin;
    }

    public void setIin(String iin) {
        this.iin = iin;
    }

    public int getRoamingSwitch() {
        return roamingSwitch;
    }

    public void setRoamingSwitch(int roamingSwitch) {
        this.roamingSwitch = roamingSwitch;
    }

    public OverseaWifiState getWlanState() {
        return wlanState;
    }

    public void setWlanState(OverseaWifiState wlanState) {
        this.wlanState = wlanState;
    }

    public OverseaNotificationState getSkytoneNotificationSwitcher() {
        return skytoneNotificationSwitcher;
    }

    public void setSkytoneNotificationSwitcher(OverseaNotificationState skytoneNotificationSwitcher) {
        this.skytoneNotificationSwitcher = skytoneNotificationSwitcher;
    }

    public OverseaSystemNotificationState getSystemNotificationSwitcher() {
        return systemNotificationSwitcher;
    }

    public void setSystemNotificationSwitcher(OverseaSystemNotificationState systemNotificationSwitcher) {
        this.systemNotificationSwitcher = systemNotificationSwitcher;
    }

    public OverseaServiceHelperState getServiceHelperSwitcher() {
        return serviceHelperSwitcher;
    }

    public void setServiceHelperSwitcher(OverseaServiceHelperState serviceHelperSwitcher) {
        this.serviceHelperSwitcher = serviceHelperSwitcher;
    }

    public OverseaEnhancedServiceHelperState getEnhancedServiceHelperSwitcher() {
        return enhancedServiceHelperSwitcher;
    }

    public void setEnhancedServiceHelperSwitcher(OverseaEnhancedServiceHelperState enhancedServiceHelperSwitcher) {
        this.enhancedServiceHelperSwitcher = enhancedServiceHelperSwitcher;
    }

    public OverseaSkytoneLocState getSkytoneLocSwitcher() {
        return skytoneLocSwitcher;
    }

    /**
     * Stores null as given; passing OverseaSkytoneLocState.getType(code) instead always supplies a
     * non-null instance.
     */
    public void setSkytoneLocSwitcher(OverseaSkytoneLocState skytoneLocSwitcher) {
        this.skytoneLocSwitcher = skytoneLocSwitcher;
    }

    public OverseaUpdateServiceState getUpdSericeSwitcher() {
        return updSericeSwitcher;
    }

    /**
     * Same pattern as the other state setters: a value from OverseaUpdateServiceState.getType is
     * never null, but a direct null is kept.
     */
    public void setUpdSericeSwitcher(OverseaUpdateServiceState updSericeSwitcher) {
        this.updSericeSwitcher = updSericeSwitcher;
    }

    public String getSwitchSsid() {
        return switchSsid;
    }

    public void setSwitchSsid(String switchSsid) {
        this.switchSsid = switchSsid;
    }

    public String getHardInfo() {
        return hardInfo;
    }

    public void setHardInfo(String hardInfo) {
        this.hardInfo = hardInfo;
    }

    public int getRomVer() {
        return romVer;
    }

    public void setRomVer(int romVer) {
        this.romVer = romVer;
    }

    public int getDsdsMode() {
        return dsdsMode;
    }

    /**
     * Stores any int without checking its range; if this is never called, the field reads 0.
     */
    public void setDsdsMode(int dsdsMode) {
        this.dsdsMode = dsdsMode;
    }
}
