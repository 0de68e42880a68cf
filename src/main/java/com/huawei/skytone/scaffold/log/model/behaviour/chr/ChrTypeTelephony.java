/*
 * Models one CHR telephony record, registered by @LogModel as group "chr", type "1", version "1"
 * with isOversea set. Its fourteen @LogNote fields carry order values 1 to 14. eventType is
 * translated by mapping and defaults to CHR_TELEPHONY_TYPE, while the rest are raw numbers and one
 * operator string, stored exactly as the setters receive them. The int fields start at 0 and
 * mSimOperator at null, so a field never set stays 0 or null and cannot be told apart from a
 * recorded zero.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.chr;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * CHR日志
 */
@LogModel(group = "chr", type = "1", version = "1", isOversea = true)
public class ChrTypeTelephony extends AppLog {

    /**
     * Pinned serial identity; changing it breaks reading back earlier serialized records.
     */
    private static final long serialVersionUID = -4008885347783775501L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private ChrTypeTelephonyType eventType = ChrTypeTelephonyType.CHR_TELEPHONY_TYPE;

    /**
     * 失败步骤
     */
    @LogNote(value = "失败步骤", version = "1", order = 2)
    private int mCauseType;

    /**
     * 结果类型
     */
    @LogNote(value = "结果类型", version = "1", order = 3)
    private int mResultType;

    /**
     * 流程类型
     */
    @LogNote(value = "流程类型", version = "1", order = 4)
    private int mProcessType;

    /**
     * 主卡or子卡
     */
    @LogNote(value = "主卡or子卡", version = "1", order = 5)
    private int mCardType;

    /**
     * 驻网时长
     */
    @LogNote(value = "驻网时长", version = "1", order = 6)
    private int mPsRegTime;

    /**
     * SIM卡运营商信息
     */
    @LogNote(value = "SIM卡运营商信息", version = "1", order = 7)
    private String mSimOperator;

    /**
     * 切模保存值
     */
    @LogNote(value = "切模保存值", version = "1", order = 8)
    private int mSavedCommrilMode;

    /**
     * 主卡位保存值
     */
    @LogNote(value = "主卡位保存值", version = "1", order = 9)
    private int mSavedMainSlot;

    /**
     * 卡模式
     */
    @LogNote(value = "卡模式", version = "1", order = 10)
    private int mSimMode;

    /**
     * 卡槽对应关系
     */
    @LogNote(value = "卡槽对应关系", version = "1", order = 11)
    private int mSlotsTable;

    /**
     * 网络模式保存值
     */
    @LogNote(value = "网络模式保存值", version = "1", order = 12)
    private int mSavedNetworkMode;

    /**
     * 卡状态
     */
    @LogNote(value = "卡状态", version = "1", order = 13)
    private int mCardPresent;

    /**
     * 软卡工作模式用户偏好设置
     */
    @LogNote(value = "软卡工作模式用户偏好设置", version = "1", order = 14)
    private int mWorkMode;

    /**
     * Returns CHR_TELEPHONY_TYPE unless setEventType replaced it.
     */
    public ChrTypeTelephonyType getEventType() {
        return eventType;
    }

    /**
     * Returns the card state code as stored; this class gives the numbers no meaning and enforces
     * no range.
     */
    public int getMCardPresent() {
        return mCardPresent;
    }

    public int getMCardType() {
        return mCardType;
    }

    public int getMCauseType() {
        return mCauseType;
    }

    public int getMProcessType() {
        return mProcessType;
    }

    /**
     * Returns the registration duration as the caller set it, with no unit conversion here.
     */
    public int getMPsRegTime() {
        return mPsRegTime;
    }

    public int getMResultType() {
        return mResultType;
    }

    public int getMSavedCommrilMode() {
        return mSavedCommrilMode;
    }

    public int getMSavedMainSlot() {
        return mSavedMainSlot;
    }

    public int getMSavedNetworkMode() {
        return mSavedNetworkMode;
    }

    public int getMSimMode() {
        return mSimMode;
    }

    /**
     * Returns null when setMSimOperator was never called.
     */
    public String getMSimOperator() {
        return mSimOperator;
    }

    public int getMSlotsTable() {
        return mSlotsTable;
    }

    public int getMWorkMode() {
        return mWorkMode;
    }

    /**
     * Overwrites the default with any value, null included, since no check is made.
     */
    public void setEventType(ChrTypeTelephonyType eventType) {
        this.eventType = eventType;
    }

    public void setMCardPresent(int mCardPresent) {
        this.mCardPresent = mCardPresent;
    }

    public void setMCardType(int mCardType) {
        this.mCardType = mCardType;
    }

    public void setMCauseType(int mCauseType) {
        this.mCauseType = mCauseType;
    }

    public void setMProcessType(int mProcessType) {
        this.mProcessType = mProcessType;
    }

    /**
     * Any int is accepted, negative values included, since no validation is done.
     */
    public void setMPsRegTime(int mPsRegTime) {
        this.mPsRegTime = mPsRegTime;
    }

    public void setMResultType(int mResultType) {
        this.mResultType = mResultType;
    }

    public void setMSavedCommrilMode(int mSavedCommrilMode) {
        this.mSavedCommrilMode = mSavedCommrilMode;
    }

    public void setMSavedMainSlot(int mSavedMainSlot) {
        this.mSavedMainSlot = mSavedMainSlot;
    }

    public void setMSavedNetworkMode(int mSavedNetworkMode) {
        this.mSavedNetworkMode = mSavedNetworkMode;
    }

    public void setMSimMode(int mSimMode) {
        this.mSimMode = mSimMode;
    }

    /**
     * Stores the string as given; null and empty are both accepted.
     */
    public void setMSimOperator(String mSimOperator) {
        this.mSimOperator = mSimOperator;
    }

    public void setMSlotsTable(int mSlotsTable) {
        this.mSlotsTable = mSlotsTable;
    }

    /**
     * Like every setter here it only assigns its field, so the order in which the setters are
     * called does not matter.
     */
    public void setMWorkMode(int mWorkMode) {
        this.mWorkMode = mWorkMode;
    }
}
