/*
 * Logs the user's action on a renewal reminder shown after a package is used up. It sits in the
 * notify group as type 10 at model version 5, with the same isOversea and actionType 3 markers as
 * RenewalAfterUseCondition. It records the renewal id, the confirmation result, whether the later
 * button was clicked, the reminder style, lock-screen and try-first flags, a remark and a touch
 * id. The confirmation result type comes from RenewalInUseOperate.ConfirmRes. Three fields start
 * at defaults, and unlike the sibling condition model the event type can be replaced through
 * setType.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsLaterEvent;
import com.huawei.skytone.scaffold.log.model.common.IsLockScreen;
import com.huawei.skytone.scaffold.log.model.common.IsTryPkg;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * 事件：(10)已使用完续购提醒用户操作
 */
@LogModel(group = "notify", 
        type = "10", 
        version = "5",
        isOversea = true,
        actionType = 3)
public class RenewalAfterUseOperate extends AppLog {

    private static final long serialVersionUID = 7370206603003891516L;

    /**
     * Not final here: it starts as the renewal-after-use operate type, but setType can overwrite
     * this field, which is the one flagged as key-action sub-name.
     */
    @LogNote(order = 1, version = "5",isKeyActionSubName = true, translateType = TranslateType.MAPPING, value = "提醒类型")
    private NotifyType type = NotifyType.RENEWAL_AFTER_USE_OPERATE;

    @LogNote(order = 2, version = "5", value = "续购ID")
    private Long renewalId;

    /**
     * Typed with the nested ConfirmRes of RenewalInUseOperate, so only that class's constants can
     * be stored.
     */
    @LogNote(order = 3, version = "5", translateType = TranslateType.MAPPING,  value = "用户确认结果")
    private RenewalInUseOperate.ConfirmRes confirmRes;

    /**
     * Marked with the Base64 encoding type, as the remark in RenewalAfterUseCondition is.
     */
    @LogNote(order = 4, version = "5", encodeType = EncodeType.BASE64, value = "备注")
    private String remark;

    /**
     * Defaults to NO_CLICKED, so a record sent without calling setIsLaterEvt reports the later
     * button as not clicked.
     */
    @LogNote(order = 5, version = "5", translateType = TranslateType.MAPPING, value = "是否点击稍后再说按钮")
    private IsLaterEvent isLaterEvt = IsLaterEvent.NO_CLICKED;

    @LogNote(order = 6, version = "5", translateType = TranslateType.MAPPING, value = "提醒类型")
    private NotifyStyle notifyType;

    /**
     * Defaults to UNKNOWN here and NOT_TRY below, the same starting values as in
     * RenewalAfterUseCondition.
     */
    @LogNote(order = 7, version = "5", translateType = TranslateType.MAPPING, value = "弹窗或通知是否在锁屏下")
    private IsLockScreen isLockScreen = IsLockScreen.UNKNOWN;

    @LogNote(order = 8, version = "5", translateType = TranslateType.MAPPING, value = "已使用完的是先试用后购买启用的订单")
    private IsTryPkg isTryPkg = IsTryPkg.NOT_TRY;

    @LogNote(order = 9, version = "5", value = "触达ID")
    private String touchId;

    public RenewalInUseOperate.ConfirmRes getConfirmRes() {
        return confirmRes;
    }

    public IsLaterEvent getIsLaterEvt() {
        return isLaterEvt;
    }

    public IsLockScreen getIsLockScreen() {
        return isLockScreen;
    }

    public IsTryPkg getIsTryPkg() {
        return isTryPkg;
    }

    public NotifyStyle getNotifyType() {
        return notifyType;
    }

    public String getRemark() {
        return remark;
    }

    public Long getRenewalId() {
        return renewalId;
    }

    public String getTouchId() {
        return touchId;
    }

    public NotifyType getType() {
        return type;
    }

    public void setConfirmRes(RenewalInUseOperate.ConfirmRes confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setIsLaterEvt(IsLaterEvent isLaterEvt) {
        this.isLaterEvt = isLaterEvt;
    }

    public void setIsLockScreen(IsLockScreen isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    public void setIsTryPkg(IsTryPkg isTryPkg) {
        this.isTryPkg = isTryPkg;
    }

    public void setNotifyType(NotifyStyle notifyType) {
        this.notifyType = notifyType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setRenewalId(Long renewalId) {
        this.renewalId = renewalId;
    }

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * No other model in this package has a setter for its event type; passing null leaves this
     * record with no event type.
     */
    public void setType(NotifyType type) {
        this.type = type;
    }
}
