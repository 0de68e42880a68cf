/*
 * Carries one third-party transport order: its status, fee, partner name list of Area, and two
 * click targets, an order link and a deeplink. It is a plain bean whose fields are null, or 0 for
 * orderStatus, until set.
 */
package com.huawei.skytone.support.data.model.compose;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * <p>
 * 第三方交通服务订单信息
 * </p>
 **/
@Keep
public class TrafficOrderInfo implements Serializable {

    private static final long serialVersionUID = -158205534545978444L;

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    /**
     * The fee stays a string as received. Nothing here parses it into a number or currency.
     */
    public String getOrderFee() {
        return orderFee;
    }

    /**
     * Returns 0 when never set, because int fields default to zero.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderUrl() {
        return orderUrl;
    }

    public List<Area> getPartnerName() {
        return partnerName;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setOrderFee(String orderFee) {
        this.orderFee = orderFee;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderUrl(String orderUrl) {
        this.orderUrl = orderUrl;
    }

    public void setPartnerName(List<Area> partnerName) {
        this.partnerName = partnerName;
    }

    /**
     * 订单状态
     */
    private int orderStatus;

    /**
     * 第三方交通服务资源订单费用
     * */

    private String orderFee;

    /**
     * 第三方交通服务资源订单名称
     * */
    private List<Area> partnerName;

    /**
     * 订单链接点击url
     */
    private String orderUrl;

    /**
     * 订单deeplink点击url
     */
    private String deeplinkUrl;
}
