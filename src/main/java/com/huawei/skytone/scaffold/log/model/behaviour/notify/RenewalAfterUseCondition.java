/*
 * Logs the condition check for a renewal reminder shown after a package is used up. The LogModel
 * puts it in the notify group as type 9 at model version 5, marked isOversea and with actionType
 * 3. It records the renewal id, the available-service query result and error code, the download
 * channel, the reminder result and style, lock-screen and try-first flags, a remark and a touch
 * id. Every field note is at version 5, and the event-type note is flagged as the key-action
 * sub-name. Callers set fields through setters; type is fixed, and isLockScreen and isTryPkg start
 * at defaults rather than null.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsLockScreen;
import com.huawei.skytone.scaffold.log.model.common.IsTryPkg;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

@LogModel(group = "notify", 
        type = "9",
        version = "5",
        isOversea = true,
        actionType = 3)
public class RenewalAfterUseCondition extends AppLog {

    private static final long serialVersionUID = 4047297369925780229L;

    /**
     * Final, so the field flagged as key-action sub-name is always the renewal-after-use condition
     * type for this model.
     */
    @LogNote(order = 1, version = "5", isKeyActionSubName = true, translateType = TranslateType.MAPPING, value = "事件类型")
    private final NotifyType type = NotifyType.RENEWAL_AFTER_USE_CONDITION;

    /**
     * Boxed Long, so an unset renewal id stays null rather than 0, unlike the int error code
     * below.
     */
    @LogNote(order = 2, version = "5", value = "续购ID")
    private Long renewalId;

    @LogNote(order = 3, version = "5", translateType = TranslateType.MAPPING, value = "查询可用服务结果")
    private AvailableServiceResult productRes;

    /**
     * Plain int, so 0 is logged when no failure code is set; read it together with productRes.
     */
    @LogNote(order = 4, version = "5", value = "查询可用服务失败错误码")
    private int productErrorCode;

    @LogNote(order = 5, version = "5", translateType = TranslateType.MAPPING, value = "下载渠道")
    private NetworkType channel;

    @LogNote(order = 6,  version = "5", translateType = TranslateType.MAPPING, value = "提醒结果")
    private NotifyResult notifyResult;

    /**
     * The only field here marked with the Base64 encoding type; the other fields carry no
     * encodeType.
     */
    @LogNote(order = 7,  version = "5", encodeType = EncodeType.BASE64, value = "备注")
    private String remark;

    @LogNote(order = 8,  version = "5", translateType = TranslateType.MAPPING, value = "提醒类型")
    private NotifyStyle notifyType;

    /**
     * Defaults to UNKNOWN, so the field is non-null unless a caller passes null to
     * setIsLockScreen.
     */
    @LogNote(order = 9, version = "5", translateType = TranslateType.MAPPING, value = "弹窗或通知是否在锁屏下")
    private IsLockScreen isLockScreen = IsLockScreen.UNKNOWN;

    /**
     * Defaults to NOT_TRY, so a record never given a value reports the used-up order as not
     * started through try-before-buy.
     */
    @LogNote(order = 10, version = "5", translateType = TranslateType.MAPPING, value = "已使用完的是先试用后购买启用的订单")
    private IsTryPkg isTryPkg = IsTryPkg.NOT_TRY;

    @LogNote(order = 11, version = "5", value = "触达ID")
    private String touchId;

    public NetworkType getChannel() {
        return channel;
    }

    public IsLockScreen getIsLockScreen() {
        return isLockScreen;
    }

    public IsTryPkg getIsTryPkg() {
        return isTryPkg;
    }

    public NotifyResult getNotifyResult() {
        return notifyResult;
    }

    public NotifyStyle getNotifyType() {
        return notifyType;
    }

    public int getProductErrorCode() {
        return productErrorCode;
    }

    public AvailableServiceResult getProductRes() {
        return productRes;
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

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setIsLockScreen(IsLockScreen isLockScreen) {
        this.isLockScreen = isLockScreen;
    }

    public void setIsTryPkg(IsTryPkg isTryPkg) {
        this.isTryPkg = isTryPkg;
    }

    public void setNotifyResult(NotifyResult notifyResult) {
        this.notifyResult = notifyResult;
    }

    public void setNotifyType(NotifyStyle notifyType) {
        this.notifyType = notifyType;
    }

    public void setProductErrorCode(int productErrorCode) {
        this.productErrorCode = productErrorCode;
    }

    public void setProductRes(AvailableServiceResult productRes) {
        this.productRes = productRes;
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


}
