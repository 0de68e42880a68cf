/*
 * Holds one online-notification log record in the order_prepare group; eventType is preset to
 * OrderPrepareType.ONLINE, and callers set the rest (the encrypted IP address, its random value,
 * the network type, the request result code and a remark) through plain accessors.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

/**
 * The type "10" equals the id of OrderPrepareType.ONLINE, the default of eventType.
 */
@LogModel(
        type = "10",
        group = "order_prepare",
        isOversea = true,
        version = "2"
)
public class Online extends AppLog {

    private static final long serialVersionUID = 9198863044573258469L;

    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private OrderPrepareType eventType = OrderPrepareType.ONLINE;

    /**
     * encodeArgsOrder 3 points at rand, the field with order 3, so the two order numbers must
     * change together.
     */
    @LogNote(order = 2, value = "IP地址", version = "1",
            encodeType = EncodeType.WB, encodeArgsOrder = 3)
    private String ipEncrypted;

    @LogNote(order = 3, value = "IP地址加密随机数", translateType = TranslateType.NONE, version = "1")
    private String rand;

    @LogNote(order = 4, value = "网络类型", translateType = TranslateType.MAPPING, version = "1")
    private NetworkType networkType;

    /**
     * Primitive int, so a record whose code was never set reports 0, which cannot be told apart
     * from a real code of 0.
     */
    @LogNote(order = 5, value = "上线网络请求返回码", version = "1")
    private int resCode;

    @LogNote(order = 6, value = "备注", encodeType = EncodeType.BASE64, version = "1")
    private String remark;

    public OrderPrepareType getEventType() {
        return eventType;
    }

    public String getIpEncrypted() {
        return ipEncrypted;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getRand() {
        return rand;
    }

    public String getRemark() {
        return remark;
    }

    public int getResCode() {
        return resCode;
    }

    /**
     * Replacing the preset ONLINE value breaks the match with the model type "10".
     */
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }

    public void setIpEncrypted(String ipEncrypted) {
        this.ipEncrypted = ipEncrypted;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setRand(String rand) {
        this.rand = rand;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResCode(int resCode) {
        this.resCode = resCode;
    }

}
