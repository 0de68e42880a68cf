/*
 * Collects version strings for the VSim component, the UI app, TA, ROM and several companion apps,
 * plus a free-text remark and two permission flags, into one detail-group record. Each field's
 * LogNote gives its order, from 1 to 14, and the model version that added it. The twelve strings
 * date from version 1 and the two flags from version 2, matching the class's version. Setters
 * return the same instance, so calls can be chained while the record is filled.
 */
package com.huawei.skytone.scaffold.log.model.behaviour;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * App的一些细节信息
 *
 */
@LogModel(actionType = 1, version = "2", group = "detail")
public class DetailLog extends AppLog {

    private static final long serialVersionUID = -7940112969302948976L;

    @LogNote(order = 1, value = "旧Skytone版本号", version = "1")
    private String oldVSimVer;

    /**
     * Of all the fields, only this one carries the key-action sub-name mark. uiVer below carries
     * the matching sub-description mark.
     */
    @LogNote(isKeyActionSubName = true, order = 2, value = "当前Skytone版本号", version = "1")
    private String currVSimVer;

    @LogNote(isKeyActionSubDes = true, order = 3, value = "HiSkytone版本号", version = "1")
    private String uiVer;

    @LogNote(order = 4, value = "TA版本号", version = "1")
    private String taVer;

    @LogNote(order = 5, value = "ROM版本号", version = "1")
    private String romVer;

    @LogNote(order = 6, value = "微信版本号", version = "1")
    private String wechatVer;

    @LogNote(order = 7, value = "支付宝版本号", version = "1")
    private String alipayVer;

    @LogNote(order = 8, value = "华为支付版本号", version = "1")
    private String hwpayVer;

    @LogNote(order = 9, value = "HMS版本号", version = "1")
    private String hmsVer;

    @LogNote(order = 10, value = "文件管理器版本号", version = "1")
    private String hfmVer;

    @LogNote(order = 11, value = "浏览器版本号", version = "1")
    private String browserVer;

    /**
     * The remark is the only string here whose note declares an encoding, Base64. The version
     * strings carry no encode type.
     */
    @LogNote(order = 12, value = "备注", encodeType = EncodeType.BASE64, version="1")
    private String remark;

    /** 是否允许后台运行 */
    @LogNote(order = 13, value = "是否允许后台运行", version = "2")
    private boolean allowBackgroundService;

    /** 是否允许自动更新 */
    @LogNote(order = 14, value = "是否允许自动更新", version = "2")
    private boolean allowAutoUpgrade;

    public String getAlipayVer() {
        return alipayVer;
    }

    public String getBrowserVer() {
        return browserVer;
    }

    public String getCurrVSimVer() {
        return currVSimVer;
    }

    public String getHfmVer() {
        return hfmVer;
    }

    public String getHmsVer() {
        return hmsVer;
    }

    public String getHwpayVer() {
        return hwpayVer;
    }

    /**
     * Like every version getter here, this returns null until its setter has run.
     */
    public String getOldVSimVer() {
        return oldVSimVer;
    }

    public String getRemark() {
        return remark;
    }

    public String getRomVer() {
        return romVer;
    }

    public String getTaVer() {
        return taVer;
    }

    public String getUiVer() {
        return uiVer;
    }

    public String getWechatVer() {
        return wechatVer;
    }

    /**
     * Returns false if the setter was never called, the default for a primitive boolean. An unset
     * flag and one set to false therefore look the same.
     */
    public boolean isAllowAutoUpgrade() {
        return allowAutoUpgrade;
    }

    public boolean isAllowBackgroundService() {
        return allowBackgroundService;
    }

    /**
     * Stores the value as given, null included, and returns this for chaining, e.g. new
     * DetailLog().setAlipayVer(a).setHmsVer(h) fills both fields on one instance.
     */
    public DetailLog setAlipayVer(String alipayVer) {
        this.alipayVer = alipayVer;
        return this;
    }

    public DetailLog setAllowAutoUpgrade(boolean allowAutoUpgrade) {
        this.allowAutoUpgrade = allowAutoUpgrade;
        return this;
    }

    public DetailLog setAllowBackgroundService(boolean allowBackgroundService) {
        this.allowBackgroundService = allowBackgroundService;
        return this;
    }

    public DetailLog setBrowserVer(String browserVer) {
        this.browserVer = browserVer;
        return this;
    }

    public DetailLog setCurrVSimVer(String currVSimVer) {
        this.currVSimVer = currVSimVer;
        return this;
    }

    public DetailLog setHfmVer(String hfmVer) {
        this.hfmVer = hfmVer;
        return this;
    }

    public DetailLog setHmsVer(String hmsVer) {
        this.hmsVer = hmsVer;
        return this;
    }

    public DetailLog setHwpayVer(String hwpayVer) {
        this.hwpayVer = hwpayVer;
        return this;
    }

    public DetailLog setOldVSimVer(String oldVSimVer) {
        this.oldVSimVer = oldVSimVer;
        return this;
    }

    public DetailLog setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public DetailLog setRomVer(String romVer) {
        this.romVer = romVer;
        return this;
    }

    public DetailLog setTaVer(String taVer) {
        this.taVer = taVer;
        return this;
    }

    public DetailLog setUiVer(String uiVer) {
        this.uiVer = uiVer;
        return this;
    }

    public DetailLog setWechatVer(String wechatVer) {
        this.wechatVer = wechatVer;
        return this;
    }
}
