/*
 * Log record for the result of the online notification under enterprise payment, in the
 * order_management group as type 16. Each instance builds its own event type pair with value 16,
 * matching the model type. Callers supply the enterprise payment event id, network channel,
 * virtual SIM state and an online result. The result pair type follows the same layout as the
 * authorization result in the enterprise pay log: shared constants on the outer class, reached
 * through package-private accessors and chosen by an int lookup.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.VsimActType;

/**
 * 企业支付上线结果
 */
@LogModel(group = "order_management", type = "16", version = "1")
public class EnterprisePayOnlineLog extends AppLog {
    private static final long serialVersionUID = 2328431859074870276L;

    /**
     * 事件类型
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private final EnterprisePayOnlineType type = new EnterprisePayOnlineType(16,
        "企业支付方式下，上线通知结果");

    /**
     * 当前点击的标识ID
     */
    @LogNote(order = 2, value = "企业支付标识ID", version = "1")
    private String enterprisePayEventId;

    /**
     * 当前的网络通道
     */
    @LogNote(order = 3, value = "当前的网络通道", translateType = TranslateType.MAPPING, version = "1")
    private NetworkType channel;

    /**
     * 当前在位虚拟卡状态
     */
    @LogNote(order = 4, value = "在位虚拟卡状态", translateType = TranslateType.MAPPING, version = "1")
    private VsimActType vsimStatus;

    /**
     * 上线结果
     */
    @LogNote(order = 5, value = "上线结果", translateType = TranslateType.MAPPING, version = "1")
    private OnlineResult onlineRes;

    public NetworkType getChannel() {
        return channel;
    }

    public String getEnterprisePayEventId() {
        return enterprisePayEventId;
    }

    public OnlineResult getOnlineRes() {
        return onlineRes;
    }

    public EnterprisePayOnlineType getType() {
        return type;
    }

    public VsimActType getVsimStatus() {
        return vsimStatus;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setEnterprisePayEventId(String enterprisePayEventId) {
        this.enterprisePayEventId = enterprisePayEventId;
    }

    /**
     * Stores whatever result is passed, so a caller can skip getResult and supply a pair made with
     * the public constructor.
     */
    public void setOnlineRes(OnlineResult onlineRes) {
        this.onlineRes = onlineRes;
    }

    public void setVsimStatus(VsimActType vsimStatus) {
        this.vsimStatus = vsimStatus;
    }

    public static final class EnterprisePayOnlineType extends NameValueSimplePair {

        private static final long serialVersionUID = 2078583828838022731L;

        public EnterprisePayOnlineType(int value, String name) {
            super(value, name);
        }
    }

    public static final class OnlineResult extends NameValueSimplePair {

        private static final long serialVersionUID = -2731820281638124269L;

        public OnlineResult(int value, String name) {
            super(value, name);
        }

        /**
         * Code 1 gives the success constant. Code 0 and any other code, such as -1 or 2, give the
         * failed constant, so an unknown code is logged as a failure and never as null.
         */
        public static OnlineResult getResult(int code) {
            switch (code) {
                case 1:
                    return getSuccessResult();
                case 0:
                    return getFailedResult();
                default:
                    return getFailedResult();
            }
        }
    }

    /**
     * Value 0 is failure and value 1 is success, and these are the only instances getResult hands
     * out.
     */
    private static final OnlineResult ONLINE_FAILED = new OnlineResult(0, "失败");
    private static final OnlineResult ONLINE_SUCCESS = new OnlineResult(1, "成功");

    static OnlineResult getFailedResult() {
        return ONLINE_FAILED;
    }

    static OnlineResult getSuccessResult() {
        return ONLINE_SUCCESS;
    }
}
