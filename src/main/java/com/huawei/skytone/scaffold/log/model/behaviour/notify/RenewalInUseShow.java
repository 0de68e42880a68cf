/*
 * Holds one log record of a renewal notification check under the in-use renewal configuration,
 * filled by callers through setters and carried as an AppLog. It collects the renewal and order
 * identifiers, the result and error code of the available-service query, the download channel, the
 * notify result, the style and package details. Each of these is tagged by LogNote with a label,
 * an order from 1 to 14 and a version.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsExpPkg;
import com.huawei.skytone.scaffold.log.model.common.IsTryPkg;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * 配置为“续购”时的通知行为
 *
 */
@LogModel(version = "5", type = "7", group = "notify", isOversea = true)
public class RenewalInUseShow extends AppLog {

    /**
     * Pinned so that serialization compatibility depends on this value; changing it makes
     * instances serialized earlier fail to deserialize.
     */
    private static final long serialVersionUID = -310631184270570948L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", order = 1, translateType = TranslateType.MAPPING, version = "2")
    private final NotifyType type = NotifyType.RENEWAL_IN_USE_SHOW_CONDITION;

    /**
     * 续购ID
     */
    @LogNote(value = "续购ID", order = 2, version = "2")
    private Long renewalId;

    /**
     * 订单号
     */
    @LogNote(value = "当前使用的订单号", order = 3, version = "2")
    private String orderId;
    /**
     * 可用服务查询结果
     */
    @LogNote(value = "可用服务查询结果", order = 4, translateType = TranslateType.MAPPING, version = "2")
    private AvailableServiceResult productRes;
    /**
     * 查询可用服务失败错误码
     */
    @LogNote(value = "查询可用服务失败错误码", order = 5, version = "2")
    private int productErrorCode;
    /**
     * 下载渠道
     */
    @LogNote(value = "下载渠道", order = 6, translateType = TranslateType.MAPPING, version = "2")
    private NetworkType channel;
    /**
     * 提醒结果
     */
    @LogNote(value = "提醒结果", order = 7, translateType = TranslateType.MAPPING, version = "2")
    private NotifyResult notifyResult;

    /**
     * 备注
     */
    @LogNote(value = "备注", order = 8, encodeType = EncodeType.BASE64, version = "2")
    private String remark;

    /**
     * 提醒样式
     */
    @LogNote(value = "提醒样式", order = 9, translateType = TranslateType.MAPPING, version = "3")
    private NotifyStyle style;

    /**
     * 套餐ID
     */
    @LogNote(value = "套餐ID", order = 10, version = "4")
    private String pid;

    /**
     * 券ID
     */
    @LogNote(value = "券ID", order = 11, version = "4")
    private String couponId;

    /**
     * Starts as NOT_EXP and is tagged version 4, one below the class's model version.
     */
    @LogNote(value = "当前套餐为先用后买券", order = 12, translateType = TranslateType.MAPPING, version = "4")
    private IsExpPkg isExpPkg = IsExpPkg.NOT_EXP;

    /**
     * Starts as NOT_TRY and is tagged version 5, the model version on the class annotation.
     */
    @LogNote(value = "先试用后购买的启用", order = 13, translateType = TranslateType.MAPPING, version = "5")
    private IsTryPkg isTryPkg = IsTryPkg.NOT_TRY;

    /**
     * 触达ID
     */
    @LogNote(value = "触达ID", order = 14, version = "5")
    private String touchId;

    /**
     * Returns null until set, as the field has no initializer.
     */
    public NetworkType getChannel() {
        return channel;
    }

    public String getCouponId() {
        return couponId;
    }

    public IsExpPkg getIsExpPkg() {
        return isExpPkg;
    }

    public IsTryPkg getIsTryPkg() {
        return isTryPkg;
    }

    /**
     * Returns null until setNotifyResult is called.
     */
    public NotifyResult getNotifyResult() {
        return notifyResult;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPid() {
        return pid;
    }

    /**
     * A primitive int, so it reads 0 when never set, and an unset value cannot be told apart from
     * an explicit 0.
     */
    public int getProductErrorCode() {
        return productErrorCode;
    }

    /**
     * Returns null until set; unlike RenewalInUseOperate, this class gives its query result no
     * default.
     */
    public AvailableServiceResult getProductRes() {
        return productRes;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * A boxed Long, so it can be null when no renewal ID was set.
     */
    public Long getRenewalId() {
        return renewalId;
    }

    public NotifyStyle getStyle() {
        return style;
    }

    public String getTouchId() {
        return touchId;
    }

    /**
     * The field is final with no setter, so every instance reports RENEWAL_IN_USE_SHOW_CONDITION.
     */
    public NotifyType getType() {
        return type;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setIsExpPkg(IsExpPkg isExpPkg) {
        this.isExpPkg = isExpPkg;
    }

    /**
     * Passing null replaces the NOT_TRY default.
     */
    public void setIsTryPkg(IsTryPkg isTryPkg) {
        this.isTryPkg = isTryPkg;
    }

    public void setNotifyResult(NotifyResult notifyResult) {
        this.notifyResult = notifyResult;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Any int is accepted unchecked, including 0 and negative values.
     */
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

    public void setStyle(NotifyStyle style) {
        this.style = style;
    }

    /**
     * The field is tagged version 5, like isTryPkg.
     */
    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }
}
