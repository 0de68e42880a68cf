/*
 * Describes one account-opening report in the order_management log group (type 10, version 1).
 * Five annotated fields hold the event type, the evaluation id, the opening status, the opening
 * result and a remark tagged for BASE64 encoding. Each of the two nested NameValuePair classes
 * keeps two shared instances and a getType lookup that turns a raw int code into one of them.
 * Callers pass the result of AccountStateAidStatus.getType(code) or
 * AccountStateResult.getType(code) to the setters instead of building new objects. The type field
 * starts as OrderManagerType.ACCOUNT_STATE, so a fresh instance needs only the other four fields
 * set.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * 开户情况日志
 */
@LogModel(group = "order_management", type = "10", version = "1", isOversea = true)
public class AccountStateLog extends AppLog {

    /**
     * 开通状态
     */
    public static final class AccountStateAidStatus extends NameValuePair {

        /**
         * 序列化版本UID
         */
        private static final long serialVersionUID = 6793277771184515227L;

        /**
         * 未开户类型
         */
        public static final AccountStateAidStatus AID_STATUS_NOT_OPEN_TYPE = new AccountStateAidStatus(AidStatus.AID_STATUS_NOT_OPEN, "未开户");

        /**
         * 已开户类型
         */
        public static final AccountStateAidStatus AID_STATUS_OPEN_TYPE = new AccountStateAidStatus(AidStatus.AID_STATUS_OPEN, "已开户");

        /**
         * 类型
         */
        private final int type;

        /**
         * 备注
         */
        private final String note;

        /**
         * 构造方法
         *
         * @param type 类型
         * @param note 备注
         */
        AccountStateAidStatus(int type, String note) {
            // The constructor is package-private, so code outside this package can reach instances
            // only through the two constants and getType.
            this.type = type;
            this.note = note;
        }

        /**
         * 根据类型取对象,无匹配时返回默认值
         *
         * @param value 类型值
         * @return 对应的类型，无匹配时返回默认值
         */
        public static AccountStateAidStatus getType(int value) {

            // Any code other than 1 falls through to the not-opened instance. For example,
            // getType(1) gives AID_STATUS_OPEN_TYPE, while getType(0), getType(7) and getType(-1)
            // all give AID_STATUS_NOT_OPEN_TYPE. A null input can't occur because the parameter is
            // a primitive int.
            switch (value) {
                case AidStatus.AID_STATUS_OPEN:
                    return AID_STATUS_OPEN_TYPE;
                case AidStatus.AID_STATUS_NOT_OPEN:
                default:
                    return AID_STATUS_NOT_OPEN_TYPE;
            }
        }

        @Override
        public String getName() {
            // The numeric code, rendered as text, serves as the pair's name; the not-opened
            // instance yields "0".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            // The label is the pair's value, so name and value together carry both the raw code
            // and its readable meaning.
            return note;
        }

        /**
         * Holds the raw codes 0 and 1 used by both the constants and the switch in getType. They
         * repeat the outer class's public AID_STATUS_* ints but are defined separately, so
         * changing one set leaves the other untouched.
         */
        private interface AidStatus {
            /**
             * aid_status：开户情况 0：未开户 1：已开户
             */
            int AID_STATUS_NOT_OPEN = 0;
            int AID_STATUS_OPEN = 1;
        }
    }

    /**
     * 开通结果
     */
    public static final class AccountStateResult extends NameValuePair {

        /**
         * 序列化版本UID
         */
        private static final long serialVersionUID = 4766638701438036420L;

        /**
         * 开户失败
         */
        public static final AccountStateResult RESULT_FAILED_TYPE = new AccountStateResult(Result.RESULT_FAILED, "开户失败");

        /**
         * 开户成功
         */
        public static final AccountStateResult RESULT_SUC_TYPE = new AccountStateResult(Result.RESULT_SUC, "已开户");

        /**
         * 类型
         */
        private final int type;

        /**
         * 备注
         */
        private final String note;

        /**
         * 构造方法
         *
         * @param type 类型
         * @param note 备注
         */
        AccountStateResult(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * 根据类型取对象,无匹配时返回默认值
         *
         * @param value 类型值
         * @return 对应的类型，无匹配时返回默认值
         */
        public static AccountStateResult getType(int value) {

            // The default here is the opposite of the status lookup. Only 0 yields
            // RESULT_FAILED_TYPE, while 1 and every other int, such as 2 or -1, yield
            // RESULT_SUC_TYPE, so an unrecognized code is logged as success.
            switch (value) {
                case Result.RESULT_FAILED:
                    return RESULT_FAILED_TYPE;
                case Result.RESULT_SUC:
                default:
                    return RESULT_SUC_TYPE;
            }
        }

        @Override
        public String getName() {
            // As with the status pair, the name is the code as text, here "0" or "1".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }

        /**
         * These are private copies of the result codes that feed the constants and the switch
         * above. The outer class repeats them as the public RESULT_FAILED and RESULT_SUC.
         */
        private interface Result {
            /**
             * result 开户结果 0：开户失败 1：开户成功
             */
            int RESULT_FAILED = 0;
            int RESULT_SUC = 1;
        }
    }


    /**
     * 开户字段-开通情况
     */
    public static final String AID_STATUS = "aid_status";

    /**
     * These are public copies of the aid_status codes, needed because the nested AidStatus
     * interface is private. For example, AccountStateAidStatus.getType(AID_STATUS_OPEN) returns
     * the opened instance.
     */
    public static final int AID_STATUS_NOT_OPEN = 0;

    public static final int AID_STATUS_OPEN = 1;

    /**
     * 开户字段-开通结果
     */
    public static final String RESULT = "result";

    /**
     * These are public result codes to pass to AccountStateResult.getType. They mirror the private
     * Result interface; for example, RESULT_FAILED maps to RESULT_FAILED_TYPE.
     */
    public static final int RESULT_FAILED = 0;

    public static final int RESULT_SUC = 1;

    /**
     * 开户字段-备注信息
     */
    public static final String REMARK = "remark";

    /**
     * 序列化版本UID
     */
    private static final long serialVersionUID = 3510116410555976384L;

    /**
     * 事件类型:开户情况上报
     */
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private OrderManagerType type = OrderManagerType.ACCOUNT_STATE;

    /**
     * 评估Id
     */
    @LogNote(value = "评估Id", order = 2, version = "1")
    private String evaId;

    /**
     * 开户情况
     */
    @LogNote(value = "开户情况", translateType = TranslateType.MAPPING, order = 3, version = "1")
    private AccountStateAidStatus aidStatus;

    /**
     * 开户结果
     */
    @LogNote(value = "开户结果", translateType = TranslateType.MAPPING, order = 4, version = "1")
    private AccountStateResult result;

    /**
     * 备注
     */
    @LogNote(value = "备注", encodeType = EncodeType.BASE64, order = 5, version = "1")
    private String remark;

    /**
     * 获取aidStatus字段
     *
     * @return aidStatus aid status
     */
    public AccountStateAidStatus getAidStatus() {
        return aidStatus;
    }

    /**
     * 获取evaid字段
     *
     * @return evaid eva id
     */
    public String getEvaId() {
        return evaId;
    }

    /**
     * 获取remark字段
     *
     * @return remark remark
     */
    public String getRemark() {
        return remark;
    }

    /**
     * 获取result字段
     *
     * @return result result
     */
    public AccountStateResult getResult() {
        return result;
    }

    /**
     * 获取type字段
     *
     * @return type type
     */
    public OrderManagerType getType() {
        return type;
    }

    /**
     * 刷新evaid字段
     *
     * @param evaId eva id
     */
    public void refreshEvaId(String evaId) {
        // Unlike setEvaId, a null argument leaves the current evaId in place. That lets callers
        // pass a possibly missing id without clearing one set earlier.
        if (evaId != null) {
            this.evaId = evaId;
        }
    }

    /**
     * 设置aidStatus字段
     *
     * @param aidStatus aid status
     */
    public void setAidStatus(AccountStateAidStatus aidStatus) {
        this.aidStatus = aidStatus;
    }

    /**
     * 设置evaid字段
     *
     * @param evaId eva id
     */
    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    /**
     * 设置remark字段
     *
     * @param remark remark
     */
    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * 设置result字段
     *
     * @param result result
     */
    public void setResult(AccountStateResult result) {
        this.result = result;
    }

    /**
     * 设置type字段
     *
     * @param type type
     */
    public void setType(OrderManagerType type) {
        // Replaces the ACCOUNT_STATE value the field starts with; passing null clears it.
        this.type = type;
    }
}
