/*
 * Defines the fixed set of trial-eligibility verdicts as shared constants. Each constant pairs an
 * integer from the nested Code class with a Chinese description through the NameValueSimplePair
 * constructor. Callers test a verdict against SUCCESS with isSuccess. Adding a verdict needs both
 * a new Code entry and a matching constant, so that the number and the label stay together.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 判定结论
 */
public class TrialJudgeResultType extends NameValueSimplePair {

    private static final long serialVersionUID = -6445395376545524080L;

    public static final TrialJudgeResultType DEFAULT = new TrialJudgeResultType(Code.DEFAULT, "默认");
    public static final TrialJudgeResultType SUCCESS = new TrialJudgeResultType(Code.SUCCESS, "具备试用资格");
    public static final TrialJudgeResultType NOT_ACTIVE = new TrialJudgeResultType(Code.NOT_ACTIVE, "未开通");
    public static final TrialJudgeResultType NOT_ALLOWED_TODAY = new TrialJudgeResultType(Code.NOT_ALLOWED_TODAY, "当天不再允许试用");
    public static final TrialJudgeResultType NO_POLICY = new TrialJudgeResultType(Code.NO_POLICY, "无试用策略");
    public static final TrialJudgeResultType NO_AVAILABLE_POLICY = new TrialJudgeResultType(Code.NO_AVAILABLE_POLICY, "无有效策略");
    public static final TrialJudgeResultType MCC_NOT_MATCH = new TrialJudgeResultType(Code.MCC_NOT_MATCH, "MCC不在允许范围内");
    public static final TrialJudgeResultType NO_TRY_LIMIT_LEFT = new TrialJudgeResultType(Code.NO_TRY_LIMIT_LEFT, "无剩余试用次数");
    
    /**
     * Codes 8 and 9 follow 7 with no gap, so the Code values run contiguously from 0 to 9.
     */
    public static final TrialJudgeResultType MCC_INVALID = new TrialJudgeResultType(Code.MCC_INVALID, "MCC非法");
    public static final TrialJudgeResultType NOT_ALLOWED_FOR_TRAVELS = new TrialJudgeResultType(Code.NOT_ALLOWED_FOR_TRAVELS, "行程页云控开关关闭");

    public TrialJudgeResultType(int code, String value) {
        super(code, value);
    }

    public boolean isSuccess(){
        // Relies on the equals inherited from the base pair type rather than on reference
        // identity. Whether a separately built instance carrying Code.SUCCESS counts as a success
        // therefore depends on how that base type defines equality.
        return equals(SUCCESS);
    }

    /**
     * Holds the raw integer codes apart from the constants, so code that only has a number can
     * compare it without building an instance.
     */
    public static final class Code {
        /** 默认 */
        public static final int DEFAULT = 0;
        /** 成功 */
        public static final int SUCCESS = 1;
        /** 未开通 */
        public static final int NOT_ACTIVE = 2;
        /** 当天不再允许试用 */
        public static final int NOT_ALLOWED_TODAY = 3;
        /** 无试用策略 */
        public static final int NO_POLICY = 4;
        /** 无有效策略 */
        public static final int NO_AVAILABLE_POLICY = 5;
        /** MCC不在允许范围内 */
        public static final int MCC_NOT_MATCH = 6;
        /** 无剩余试用次数 */
        public static final int NO_TRY_LIMIT_LEFT = 7;

        /** MCC非法 */
        public static final int MCC_INVALID = 8;
        
        /** 行程页云控开关关闭 */
        public static final int NOT_ALLOWED_FOR_TRAVELS = 9;
    }
}
