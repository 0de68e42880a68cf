/*
 * Describes one cloud-management authorization result for an enterprise-payment event, in the
 * order_management group as type 17, version 1. Fields carry the evaluation id, the payment event
 * id, the network channel, the in-place virtual SIM status, a raw int authorization result and an
 * employee account. The event type is a final AuthorizationLogType built for each instance with
 * code 17, matching the LogModel type. The nested class only forwards its code and name to
 * NameValueSimplePair. All other fields are set through plain setters with no checks.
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
 * 企业支付事件云管授权结果上报日志类
 */
@LogModel(group = "order_management", type = "17", version = "1")
public class AuthorizationLog extends AppLog {

    private static final long serialVersionUID = -4044222434318185462L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private final AuthorizationLogType type = new AuthorizationLogType(17, "企业支付方式下，授权通知结果");

    /**
     * 外部跳转产生的唯一标识
     */
    @LogNote(value = "外部跳转产生的唯一标识", order = 2, version = "1")
    private String mEvaid;

    /**
     * 企业支付标识ID
     */
    @LogNote(value = "企业支付标识ID", order = 3, version = "1")
    private String enterprisePayEventId;

    /**
     * 当前的网络通道
     */
    @LogNote(value = "当前的网络通道", translateType = TranslateType.MAPPING, order = 4, version = "1")
    private NetworkType channel;

    /**
     * 在位虚拟卡状态
     */
    @LogNote(value = "在位虚拟卡状态", translateType = TranslateType.MAPPING, order = 5, version = "1")
    private VsimActType vsimStatus;

    /**
     * 授权结果
     */
    @LogNote(value = "授权结果", order = 6, version = "1")
    private int authorizationRes;

    /**
     * 员工账号
     */
    @LogNote(value = "示例公司员工账号", order = 7, version = "1")
    private String w3Account;

    /**
     * authorizationRes is a bare int with no mapping type, so it reads 0 until setAuthorizationRes
     * is called.
     */
    public int getAuthorizationRes() {
        return authorizationRes;
    }

    public NetworkType getChannel() {
        return channel;
    }

    public String getEnterprisePayEventId() {
        return enterprisePayEventId;
    }

    /**
     * The accessor names follow the mEvaid field, giving getMEvaid and setMEvaid.
     */
    public String getMEvaid() {
        return mEvaid;
    }

    /**
     * Always returns the code-17 instance created with the log, since the field is final and has
     * no setter.
     */
    public AuthorizationLogType getType() {
        return type;
    }

    public VsimActType getVsimStatus() {
        return vsimStatus;
    }

    public String getW3Account() {
        return w3Account;
    }

    /**
     * Any int is accepted and stored unchanged; no code-to-label lookup is applied.
     */
    public void setAuthorizationRes(int authorizationRes) {
        this.authorizationRes = authorizationRes;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setEnterprisePayEventId(String enterprisePayEventId) {
        this.enterprisePayEventId = enterprisePayEventId;
    }

    public void setMEvaid(String mEvaid) {
        this.mEvaid = mEvaid;
    }

    public void setVsimStatus(VsimActType vsimStatus) {
        this.vsimStatus = vsimStatus;
    }

    /**
     * Stores the employee account as given, including null.
     */
    public void setW3Account(String w3Account) {
        this.w3Account = w3Account;
    }

    /**
     * 日志类型
     */
    public static final class AuthorizationLogType extends NameValueSimplePair {

        private static final long serialVersionUID = -4175877048187787118L;

        /**
         * 构造方法
         *
         * @param code 日志类型
         * @param name 日志描述
         */
        public AuthorizationLogType(int code, String name) {
            // The constructor is public, so any code and label can be built, though this log only
            // creates the code-17 instance.
            super(code, name);
        }
    }
}
