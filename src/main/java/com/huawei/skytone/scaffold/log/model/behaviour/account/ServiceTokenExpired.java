/*
 * Holds one account-group log record for a ServiceToken expiry, type "3" in its @LogModel, which a
 * caller fills through plain setters. Seven fields carry @LogNote orders 1 to 7: event type,
 * network type, SkyToneStatus, order type, package ID, coupon ID and the account-order flag. The
 * event type starts as ActionType.ST_EXPIRED, whose value 3 matches the annotation's type. Every
 * other field stays null until its setter runs.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.OrderType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

/**
 * 上报Service Token过期日志.
 *
 */
@LogModel(group = "account", type = "3", version = "1")
public class ServiceTokenExpired extends AppLog {

    /**
     * Kept constant so serialized records stay readable by later builds; changing it breaks
     * deserialization of existing forms.
     */
    private static final long serialVersionUID = 7360785809716168877L;

    /** 事件类型. */
    @LogNote(order = 1, value = "行为类型", translateType = TranslateType.MAPPING, version = "1")
    private ActionType eventType = ActionType.ST_EXPIRED;

    /** 网络类型. */
    @LogNote(order = 2, value = "网络类型", translateType = TranslateType.MAPPING, version = "1")
    private NetworkType networkType;

    /** 天际通状态. */
    @LogNote(order = 3, value = "天际通状态", translateType = TranslateType.MAPPING, version = "1")
    private SkyToneStatus skyToneStatus;

    /** 订单类型. */
    @LogNote(order = 4, value = "订单类型", translateType = TranslateType.MAPPING, version = "1")
    private OrderType orderType;

    /** 套餐编号. */
    @LogNote(order = 5, value = "套餐编号", version = "1")
    private String currPackageId;

    /** 券编号. */
    @LogNote(order = 6, value = "券编号", version = "1")
    private String currCouponId;

    /** 是否账号订单. */
    @LogNote(order = 7, value = "是否账号订单", translateType = TranslateType.MAPPING, version = "1")
    private BooleanResponse isAccountOrder;

    /** 券编号<br/>. */
    public String getCurrCouponId() {
        // The coupon and package IDs are plain strings with no translateType, while the other
        // annotated fields use MAPPING.
        return currCouponId;
    }

    /** 套餐编号<br/>. */
    public String getCurrPackageId() {
        return currPackageId;
    }

    /** 行为类型<br/>. */
    public ActionType getEventType() {
        return eventType;
    }

    /** 是否账号订单<br/>. */
    public BooleanResponse getIsAccountOrder() {
        return isAccountOrder;
    }

    /** 网络类型<br/>. */
    public NetworkType getNetworkType() {
        return networkType;
    }

    /** 订单类型<br/>. */
    public OrderType getOrderType() {
        return orderType;
    }

    /** 天际通状态<br/>. */
    public SkyToneStatus getSkyToneStatus() {
        return skyToneStatus;
    }

    /** 券编号<br/>. */
    public void setCurrCouponId(final String currCouponId) {
        // Stores the string as given; no format, empty or null check is made.
        this.currCouponId = currCouponId;
    }

    /** 套餐编号<br/>. */
    public void setCurrPackageId(final String currPackageId) {
        this.currPackageId = currPackageId;
    }

    /** 行为类型<br/>. */
    public void setEventType(final ActionType eventType) {
        // Overwrites the ST_EXPIRED default with any ActionType, including null, so the value 3 no
        // longer matches the @LogModel type.
        this.eventType = eventType;
    }

    /** 是否账号订单<br/>. */
    public void setIsAccountOrder(final BooleanResponse isAccountOrder) {
        // Without this call, isAccountOrder stays null, because the field has no default.
        this.isAccountOrder = isAccountOrder;
    }

    /** 网络类型<br/>. */
    public void setNetworkType(final NetworkType networkType) {
        this.networkType = networkType;
    }

    /** 订单类型<br/>. */
    public void setOrderType(final OrderType orderType) {
        // Stores the OrderType unchanged; nothing ties it to the package or coupon ID fields.
        this.orderType = orderType;
    }

    /** 天际通状态<br/>. */
    public void setSkyToneStatus(final SkyToneStatus skyToneStatus) {
        this.skyToneStatus = skyToneStatus;
    }
}
