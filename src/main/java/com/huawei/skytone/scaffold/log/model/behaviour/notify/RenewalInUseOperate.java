/*
 * Holds one log record of a user pressing a button on the renewal reminder, as a plain bean that
 * callers fill through setters and then pass on as an AppLog. Each field carries a LogNote with a
 * label, an order from 1 to 12 and a version. Fields that hold code values are marked with MAPPING
 * translation, and the remark alone is marked BASE64. The nested ConfirmRes and ProductRes types
 * supply the fixed codes used for the confirm result and the service query result.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.IsExpPkg;
import com.huawei.skytone.scaffold.log.model.common.IsLaterEvent;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NotifyStyle;

/**
 * 续购提醒用户操作，用户点击界面上的按钮的行为
 *
 */
@LogModel(version = "4", type = "8", group = "notify", isOversea = true, actionType = 3)
public class RenewalInUseOperate extends AppLog {

    /**
     * Pinned so that serialization compatibility depends on this value rather than on a hash
     * computed from the class shape; changing it makes instances serialized earlier fail to
     * deserialize.
     */
    private static final long serialVersionUID = 4654223599203065172L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", order = 1, translateType = TranslateType.MAPPING, isKeyActionSubName = true, version = "1")
    private final NotifyType type = NotifyType.RENEWAL_IN_USE_OPERATE;

    /**
     * 续购ID
     */
    @LogNote(value = "续购ID", order = 2, version = "1")
    private Long renewalId;

    /**
     * 用户确认结果
     */
    @LogNote(value = "用户确认结果", order = 3, translateType = TranslateType.MAPPING, version = "1")
    private ConfirmRes confirmRes;

    /**
     * 备注
     */
    @LogNote(value = "备注", order = 4, encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    /**
     * 提醒样式
     */
    @LogNote(value = "提醒样式", order = 5, translateType = TranslateType.MAPPING, version = "2")
    private NotifyStyle style;
    /**
     * 查询可用服务结果
     */
    @LogNote(value = "查询可用服务结果", order = 6, translateType = TranslateType.MAPPING, version = "3")
    private ProductRes productRes = ProductRes.DEFAULT;

    /**
     * 订单ID
     */
    @LogNote(value = "订单ID", order = 7, version = "3")
    private String orderId;

    /**
     * 套餐ID
     */
    @LogNote(value = "套餐ID", order = 8, version = "3")
    private String pid;

    /**
     * 券ID
     */
    @LogNote(value = "券ID", order = 9, version = "3")
    private String couponId;

    /**
     * Starts as NOT_EXP, so a record reports a non-experience package unless setIsExpPkg is
     * called.
     */
    @LogNote(value = "当前套餐为先用后买券", order = 10, translateType = TranslateType.MAPPING, version = "3")
    private IsExpPkg isExpPkg = IsExpPkg.NOT_EXP;

    /**
     * 是否点击稍后再说按钮
     */
    @LogNote(value = "是否点击稍后再说按钮", order = 11, translateType = TranslateType.MAPPING, version = "3")
    private IsLaterEvent isLaterEvt = IsLaterEvent.NO_CLICKED;

    /**
     * 触达ID
     */
    @LogNote(value = "触达ID", order = 12, version = "4")
    private String touchId;

    /**
     * Returns null until setConfirmRes is called, because the field has no initializer, unlike
     * productRes, isExpPkg and isLaterEvt.
     */
    public ConfirmRes getConfirmRes() {
        return confirmRes;
    }

    public String getCouponId() {
        return couponId;
    }

    /**
     * Returns NOT_EXP by default; a null passed to the setter replaces that default with null.
     */
    public IsExpPkg getIsExpPkg() {
        return isExpPkg;
    }

    /**
     * Starts as NO_CLICKED, so the record reports no later-button click unless the setter changes
     * it.
     */
    public IsLaterEvent getIsLaterEvt() {
        return isLaterEvt;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPid() {
        return pid;
    }

    /**
     * Starts as ProductRes.DEFAULT (value 0) and moves to CONTAINS_DATA (value 1) only when a
     * caller sets it.
     */
    public ProductRes getProductRes() {
        return productRes;
    }

    /**
     * Returns the text as stored; the BASE64 marking sits on the field's annotation, not in this
     * getter.
     */
    public String getRemark() {
        return remark;
    }

    public Long getRenewalId() {
        return renewalId;
    }

    /**
     * Returns null until set; the field is tagged version 2, so it was not part of the version 1
     * fields.
     */
    public NotifyStyle getStyle() {
        return style;
    }

    /**
     * The field is tagged version 4, the highest in this class, matching the model version on the
     * class annotation.
     */
    public String getTouchId() {
        return touchId;
    }

    /**
     * Has no setter and the field is final, so every instance reports the same NotifyType
     * constant.
     */
    public NotifyType getType() {
        return type;
    }

    public void setConfirmRes(ConfirmRes confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setIsExpPkg(IsExpPkg isExpPkg) {
        this.isExpPkg = isExpPkg;
    }

    public void setIsLaterEvt(IsLaterEvent isLaterEvt) {
        this.isLaterEvt = isLaterEvt;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    /**
     * Passing null replaces the DEFAULT value the field starts with.
     */
    public void setProductRes(ProductRes productRes) {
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

    public void setTouchId(String touchId) {
        this.touchId = touchId;
    }

    /**
     * Four fixed confirm codes: 0 default, 1 confirmed, 2 cancelled by the user through cancel or
     * back, and 3 closed automatically when the countdown ends.
     */
    public static class ConfirmRes extends NameValueSimplePair {
        private static final long serialVersionUID = 8875851942532750060L;
        public static final ConfirmRes DEFAULT = new ConfirmRes(0, "默认");
        public static final ConfirmRes OK = new ConfirmRes(1, "确认执行");
        public static final ConfirmRes USER_CANCEL = new ConfirmRes(2, "主动取消（用户点击取消或返回）");
        public static final ConfirmRes AUTO_CANCEL = new ConfirmRes(3, "自动取消（倒计时结束自动关闭）");

        /**
         * Package-private, so only code in this package can create confirm codes beyond the four
         * constants.
         */
        ConfirmRes(int value, String name) {
            super(value, name);
        }
    }

    /**
     * Two fixed query codes: 0 default, and 1 when the available-service query returned a result.
     */
    public static class ProductRes extends NameValueSimplePair {
        private static final long serialVersionUID = 2101275170555893982L;
        public static final ProductRes DEFAULT = new ProductRes(0, "默认");
        public static final ProductRes CONTAINS_DATA = new ProductRes(1, "查询到服务结果有值");

        /**
         * Public, unlike the ConfirmRes constructor, so code outside this package can build
         * further query codes with any value.
         */
        public ProductRes(int value, String name) {
            super(value, name);
        }
    }
}
