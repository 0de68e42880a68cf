/*
 * Describes one virtual-SIM activation report in the order_management group (type 9, version 1).
 * It holds the event type, the evaluation id, the core service status, the activation result and a
 * remark tagged for BASE64 encoding. Each of the two nested NameValuePair classes holds two shared
 * instances and a getType lookup that maps a raw int code to one of them. Those instances reach
 * coreServiceStatus and result through the setters. The event-type field is named tye, with
 * matching getTye and setTye, and starts as OrderManagerType.ACTIVATE_VSIM.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * 开通虚拟卡结果日志
 */
@LogModel(group = "order_management", type = "9", version = "1", isOversea = true)
public class ActivateVSimLog extends AppLog {

    /**
     * These string keys and int codes cover the result and core_service_status fields. They are
     * public so callers can pass codes to ActivateVSimResult.getType and
     * ActivateVSimStatus.getType. The nested private interfaces repeat the same 0 and 1 values
     * separately.
     */
    public static final String RESULT = "result";
    public static final int RESULT_FAILED = 0;
    public static final int RESULT_SUC = 1;
    public static final String CORE_SERVICE_STATUS = "core_service_status";
    public static final int CORE_SERVICE_STATUS_NOT_OPEN = 0;
    public static final int CORE_SERVICE_STATUS_OPEN = 1;
    public static final String REMARK = "remark";
    /**
     * 事件类型:开通虚拟卡结果上报
     */
    @LogNote(value = "事件类型", translateType = TranslateType.MAPPING, order = 1, version = "1")
    private OrderManagerType tye = OrderManagerType.ACTIVATE_VSIM;

    /**
     * 评估Id
     */
    @LogNote(value = "评估Id", order = 2, version = "1")
    private String evaId;

    /**
     * 核心服务开通状态
     */
    @LogNote(value = "开通情况", translateType = TranslateType.MAPPING, order = 3, version = "1")
    private ActivateVSimStatus coreServiceStatus;

    /**
     * 开通结果
     */
    @LogNote(value = "开通结果", translateType = TranslateType.MAPPING, order = 4, version = "1")
    private ActivateVSimResult result;

    /**
     * 备注
     */
    @LogNote(value = "备注", encodeType = EncodeType.BASE64, order = 5, version = "1")
    private String remark;

    private static final long serialVersionUID = 8822432944253805342L;

    public ActivateVSimStatus getCoreServiceStatus() {
        return coreServiceStatus;
    }

    public String getEvaId() {
        return evaId;
    }

    public String getRemark() {
        return remark;
    }

    public ActivateVSimResult getResult() {
        return result;
    }

    public OrderManagerType getTye() {
        return tye;
    }

    /**
     * A null argument is ignored and keeps the earlier evaId, whereas setEvaId overwrites it with
     * null.
     */
    public void refreshEvaId(String evaId) {
        if (evaId != null) {
            this.evaId = evaId;
        }
    }

    public void setCoreServiceStatus(ActivateVSimStatus coreServiceStatus) {
        this.coreServiceStatus = coreServiceStatus;
    }

    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(ActivateVSimResult result) {
        this.result = result;
    }

    /**
     * Replaces the ACTIVATE_VSIM value the field is initialized with.
     */
    public void setTye(OrderManagerType tye) {
        this.tye = tye;
    }

    /**
     * 开通状态
     */
    public static final class ActivateVSimStatus extends NameValuePair {

        /**
         * 序列化版本UID
         */
        private static final long serialVersionUID = -1578040599395083199L;

        /**
         * 未开通类型
         */
        public static final ActivateVSimStatus CORE_SERVICE_STATUS_NOT_OPEN_TYPE = new ActivateVSimStatus(Status.CORE_SERVICE_STATUS_NOT_OPEN, "未开通");

        /**
         * 已开通类型
         */
        public static final ActivateVSimStatus CORE_SERVICE_STATUS_OPEN_TYPE = new ActivateVSimStatus(Status.CORE_SERVICE_STATUS_OPEN, "已开通");

        /**
         * 类型
         */
        private final int type;
        /**
         * 备注
         */
        private final String note;

        /**
         * The constructor is package-private, so instances outside this package come only from the
         * two constants or getType.
         */
        ActivateVSimStatus(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * 根据类型取对象,无匹配时返回默认值
         *
         * @param value 类型值
         * @return 对应的类型，无匹配时返回默认值
         */
        public static ActivateVSimStatus getType(int value) {

            // Unknown codes default to opened here. Only 0 gives the not-opened instance, while 1,
            // 5 or -3 all return CORE_SERVICE_STATUS_OPEN_TYPE.
            switch (value) {
                case Status.CORE_SERVICE_STATUS_NOT_OPEN:
                    return CORE_SERVICE_STATUS_NOT_OPEN_TYPE;
                case Status.CORE_SERVICE_STATUS_OPEN:
                default:
                    return CORE_SERVICE_STATUS_OPEN_TYPE;
            }
        }

        @Override
        public String getName() {
            // The name is the code as text, "0" or "1"; the value is the readable label.
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }

        /**
         * These private codes are shared by the constants and the switch in getType. The outer
         * class repeats them as the public CORE_SERVICE_STATUS_* ints.
         */
        private interface Status {
            // 核心服务开通状态  0:未开通; 1:已开通
            int CORE_SERVICE_STATUS_NOT_OPEN = 0;
            int CORE_SERVICE_STATUS_OPEN = 1;
        }
    }

    /**
     * 开通结果
     */
    public static final class ActivateVSimResult extends NameValuePair {

        /**
         * 序列化版本UID
         */
        private static final long serialVersionUID = 2351479228512927320L;

        /**
         * 开通失败
         */
        public static final ActivateVSimResult RESULT_FAILED_TYPE = new ActivateVSimResult(Result.RESULT_FAILED, "开通失败");

        /**
         * 开通成功
         */
        public static final ActivateVSimResult RESULT_SUC_TYPE = new ActivateVSimResult(Result.RESULT_SUC, "开通成功");

        /**
         * 类型
         */
        private final int type;
        /**
         * 备注
         */
        private final String note;

        /**
         * The constructor is package-private, like the status pair's, so outside code uses
         * RESULT_FAILED_TYPE, RESULT_SUC_TYPE or getType.
         */
        ActivateVSimResult(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * 根据类型取对象,无匹配时返回默认值
         *
         * @param value 类型值
         * @return 对应的类型，无匹配时返回默认值
         */
        public static ActivateVSimResult getType(int value) {

            // Only 0 maps to failure. 1 and any other int default to RESULT_SUC_TYPE, so
            // getType(9) is logged as a successful activation.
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
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }

        /**
         * These private result codes back the constants and the switch. They match the outer
         * class's public RESULT_FAILED and RESULT_SUC values.
         */
        private interface Result {
            /**
             * result 虚拟卡开通结果  0:开通失败 1:开通成功
             */
            int RESULT_FAILED = 0;
            int RESULT_SUC = 1;
        }
    }
}
