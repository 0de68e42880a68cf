/*
 * Value for one payment log message. The public constructor sets its type, text, status and index,
 * and no method changes them afterwards; the getters only read them back.
 */
package com.huawei.android.vsim.model;

/**对应一个支付消息
 *
 */
public class PayLogInfo {
    /**
     * 支付日志类型
     */
    public enum TYPE {
        /**
         * 确认支付
         */
        COMFIRM_PAY,
        /**
         * 获取策略
         */
        GET_STRAYEGY,
    }

    public TYPE getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }

    public int getIndex() {
        return index;
    }

    private TYPE type;
    private String text;
    private int status;
    private int index;

    public PayLogInfo(TYPE type, String text, int status, int index) {
        this.type = type;
        this.text = text;
        this.status = status;
        this.index = index;
    }

    /**
     * Private, so outside code must supply all four values through the public constructor.
     */
    private PayLogInfo(){}

}
