/*
 * Records one privacy agreement event for the order_management log group. A caller sets an
 * evaluation id, an agreement status, a result and an optional remark on an instance whose event
 * type starts as PRIVACY_AGREE. The two nested NameValuePair subclasses hold fixed shared
 * instances. Their getType factories turn an integer code into one of those instances, so callers
 * pass code 0 or 1 instead of building new objects. Each instance reports its code as the name and
 * its label as the value.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * 协议同意 日志
 */
@LogModel(group = "order_management", type = "8", isOversea = true, version = "1")
public class PrivacyAgreeLog extends AppLog {
    /**
     * 协议状态
     */
    public static final String PRIVACY_IS_AGREE_STATUS = "policy_status";

    /**
     * Integer codes for the policy status; these are the same numbers PrivacyAgreeStatus.getType
     * checks, where only 0 selects the refusal instance.
     */
    public static final int PRIVACY_IS_AGREE_STATUS_NO = 0;
    public static final int PRIVACY_IS_AGREE_STATUS_YES = 1;

    /**
     * Key name for the result, paired with the codes below; PrivacyAgreeResult.getType maps 0 to
     * failure and every other code to success.
     */
    public static final String PRIVACY_RESULT = "result";

    public static final int PRIVACY_RESULT_FAILED = 0;
    public static final int PRIVACY_RESULT_SUC = 1;

    private static final long serialVersionUID = -7754918858089547153L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型", version = "1", order = 1, translateType = TranslateType.MAPPING)
    private OrderManagerType type = OrderManagerType.PRIVACY_AGREE;

    /**
     * 评估id
     */
    @LogNote(value = "评估Id", version = "1", order = 2)
    private String evaId;

    /**
     * Set from the PrivacyAgreeStatus constants or its getType; unlike type it has no default, so
     * it stays null until a setter runs.
     */
    @LogNote(value = "协议同意情况", version = "1", order = 3, translateType = TranslateType.MAPPING)
    private PrivacyAgreeStatus policyStatus;

    @LogNote(value = "结果", version = "1", order = 4, translateType = TranslateType.MAPPING)
    private PrivacyAgreeResult result;

    /**
     * The only field in this record whose LogNote asks for BASE64 encoding.
     */
    @LogNote(value = "备注", version = "1", order = 5, encodeType = EncodeType.BASE64)
    private String remark;

    public String getEvaId() {
        return evaId;
    }

    public PrivacyAgreeStatus getPolicyStatus() {
        return policyStatus;
    }

    public String getRemark() {
        return remark;
    }

    public PrivacyAgreeResult getResult() {
        return result;
    }

    public OrderManagerType getType() {
        return type;
    }

    /**
     * Overwrites evaId only when the argument is non-null, so a null from the caller keeps any id
     * already stored; setEvaId below stores null as well.
     */
    public void refreshEvaId(String evaId) {
        if (evaId != null) {
            this.evaId = evaId;
        }
    }

    public void setEvaId(String evaId) {
        this.evaId = evaId;
    }

    public void setPolicyStatus(PrivacyAgreeStatus policyStatus) {
        this.policyStatus = policyStatus;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResult(PrivacyAgreeResult result) {
        this.result = result;
    }

    public void setType(OrderManagerType type) {
        this.type = type;
    }

    /**
     * Fixed result values: code 0 carries the failure label and code 1 the success label, shared
     * through the two constants below.
     */
    public static final class PrivacyAgreeResult extends NameValuePair {
        private static final long serialVersionUID = 4519506312794122646L;

        public static final PrivacyAgreeResult PRIVACY_RESULT_FAILED_TYPE = new PrivacyAgreeResult(0, "失败");

        public static final PrivacyAgreeResult PRIVACY_RESULT_SUC_TYPE = new PrivacyAgreeResult(1, "成功");

        private final int type;

        private final String note;

        /**
         * Package-private, so code outside this package gets instances only through the constants
         * or getType.
         */
        PrivacyAgreeResult(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Any code other than 0 yields the success constant: getType(1) and getType(7) both return
         * PRIVACY_RESULT_SUC_TYPE, and only getType(0) returns the failure constant.
         */
        public static PrivacyAgreeResult getType(int type) {
            if (type == 0) {
                return PRIVACY_RESULT_FAILED_TYPE;
            }
            return PRIVACY_RESULT_SUC_TYPE;
        }

        @Override
        public String getName() {
            // Returns the numeric code as text, e.g. "1" for the success constant, while getValue
            // returns the label.
            return String.valueOf(this.type);
        }

        @Override
        public String getValue() {
            return this.note;
        }

        private interface Result {
            int PRIVACY_RESULT_FAILED = 0;
            int PRIVACY_RESULT_SUC = 1;
        }
    }

    public static final class PrivacyAgreeStatus extends NameValuePair {
        private static final long serialVersionUID = -2790979250171803806L;

        PrivacyAgreeStatus(int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Same rule as PrivacyAgreeResult.getType: 0 returns the refusal constant, and any other
         * code, e.g. 1 or -1, returns the agreement constant.
         */
        public static PrivacyAgreeStatus getType(int type) {
            if (type == 0) {
                return PRIVACY_IS_AGREE_STATUS_NO_TYPE;
            }
            return PRIVACY_IS_AGREE_STATUS_YES_TYPE;
        }

        public static final PrivacyAgreeStatus PRIVACY_IS_AGREE_STATUS_NO_TYPE = new PrivacyAgreeStatus(0, "拒绝");

        public static final PrivacyAgreeStatus PRIVACY_IS_AGREE_STATUS_YES_TYPE = new PrivacyAgreeStatus(1, "同意");

        private final int type;

        private final String note;

        @Override
        public String getName() {
            return String.valueOf(this.type);
        }

        @Override
        public String getValue() {
            return this.note;
        }

        private interface Status {
            int PRIVACY_IS_AGREE_STATUS_NO = 0;
            int PRIVACY_IS_AGREE_STATUS_YES = 1;
        }
    }
}
