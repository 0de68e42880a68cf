/*
 * Log record written when the confirm-payment button is pressed under enterprise payment, in the
 * order_management group as type 15. Each instance builds its own event type pair with value 15,
 * matching the model type. Callers set the event id, network channel, virtual SIM state, product
 * id, jump id, authorization result, account and balance through the setters. The authorization
 * result is a nested pair type whose two shared values are private constants on the outer class,
 * reached through package-private static accessors.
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
 * 企业支付日志类
 */
@LogModel(group = "order_management", type = "15", version = "1")
public class EnterprisePayLog extends AppLog {

    private static final long serialVersionUID = -1833061067920502235L;

    /**
     * 事件类型
     */
    @LogNote(order = 1, value = "事件类型", translateType = TranslateType.MAPPING, version = "1")
    private final EnterPrisePayType type = new EnterPrisePayType(15,
        "企业支付方式下，点击确认支付按钮");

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
     * 购买的套餐ID
     */
    @LogNote(order = 5, value = "购买的套餐ID", version = "1")
    private String pid;

    /**
     * 外部跳转产生的唯一标识
     */
    @LogNote(order = 6, value = "外部跳转产生的唯一标识", version = "1")
    private String evaId;

    /**
     * 是否有员工的授权信息
     */
    @LogNote(order = 7, value = "是否有示例公司员工的授权信息", translateType = TranslateType.MAPPING, version = "1")
    private HwEmployInfoResult hasHwEmployInfo;

    /**
     * 员工账号
     */
    @LogNote(order = 8, value = "示例公司员工账号", version = "1")
    private String w3Account;

    /**
     * 当前获取到的员工额度
     */
    @LogNote(order = 9, value = "当前获取到的员工额度", version = "1")
    private String balance;

    /**
     * The balance is held as a string, so this class does no numeric parsing or range check on it.
     */
    public String getBalance() {
        return balance;
    }

    public NetworkType getChannel() {
        return channel;
    }

    public String getEnterprisePayEventId() {
        return enterprisePayEventId;
    }

    public String getEvaId() {
        return evaId;
    }

    public HwEmployInfoResult getHasHwEmployInfo() {
        return hasHwEmployInfo;
    }

    public String getPid() {
        return pid;
    }

    public EnterPrisePayType getType() {
        return type;
    }

    public VsimActType getVsimStatus() {
        return vsimStatus;
    }

    public String getW3Account() {
        return w3Account;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setEnterprisePayEventId(String enterprisePayEventId) {
        this.enterprisePayEventId = enterprisePayEventId;
    }

    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    /**
     * Accepts any HwEmployInfoResult, including ones built with the public constructor. getType is
     * the route that returns the shared instances.
     */
    public void setHasHwEmployInfo(HwEmployInfoResult hasHwEmployInfo) {
        this.hasHwEmployInfo = hasHwEmployInfo;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setVsimStatus(VsimActType vsimStatus) {
        this.vsimStatus = vsimStatus;
    }

    public void setW3Account(String w3Account) {
        this.w3Account = w3Account;
    }

    /**
     * Pair type for the event kind. In this file, only the field initialiser above creates one.
     */
    public static final class EnterPrisePayType extends NameValueSimplePair {

        private static final long serialVersionUID = 436268802365052709L;

        public EnterPrisePayType(int value, String name) {
            super(value, name);
        }
    }

    /**
     * Authorization result pair, where value 0 means no authorization info and value 1 means
     * authorized.
     */
    public static final class HwEmployInfoResult extends NameValueSimplePair {

        private static final long serialVersionUID = 3169131236086972872L;

        public HwEmployInfoResult(int value, String name) {
            super(value, name);
        }

        /**
         * Maps an int flag to a shared constant: 1 gives the authorized value. Code 0 and every
         * other number, such as -1 or 2, fall back to the unauthorized value, so the result is
         * never null.
         */
        public static HwEmployInfoResult getType(int type) {
            switch (type) {
                case 0:
                    return getUnauthorizedEmployInfo();
                case 1:
                    return getAuthorizedEmployInfo();
                default:
                    return getUnauthorizedEmployInfo();
            }
        }
    }

    /**
     * These constants are private to the outer class, so the nested type reads them only through
     * the two static accessors below. Each call returns the same shared instance.
     */
    private static final HwEmployInfoResult NO_HW_EMPLOY_INFO = new HwEmployInfoResult(0,
        "没有授权信息");
    private static final HwEmployInfoResult HAS_HW_EMPLOY_INFO = new HwEmployInfoResult(1, "已授权");

    /**
     * The accessors are package-private, so other classes in this package can fetch the shared
     * values too.
     */
    static HwEmployInfoResult getUnauthorizedEmployInfo() {
        return NO_HW_EMPLOY_INFO;
    }

    static HwEmployInfoResult getAuthorizedEmployInfo() {
        return HAS_HW_EMPLOY_INFO;
    }
}
