/*
 * Represents the outcome of deciding whether a trial card can be used, as one of a set of shared
 * constant instances, each pairing a result type with a policy.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.skytone.scaffold.log.model.common.TrialJudgeResultType;

import java.io.Serializable;

/**
 * 试用判断结果
 *
 */
public class TrialJudgeResult implements Serializable {
    private static final long serialVersionUID = 30736442430163334L;

    /**
     * 试用卡接口调用出错的标记
     */
    public static final TrialJudgeResult INTERFACE_ERROR = new TrialJudgeResult(TrialJudgeResultType.INTERFACE_ERROR, null);

    /**
     * 试用卡不可用的标记
     */
    public static final TrialJudgeResult UNAVAILABLE = new TrialJudgeResult(TrialJudgeResultType.UNAVAILABLE, null);

    /**
     * 试用卡套餐使用频次限额出错的标记
     */
    public static final TrialJudgeResult TRY_LIMIT_ERROR = new TrialJudgeResult(TrialJudgeResultType.TRY_LIMIT_ERROR, null);

    /**
     * 试用卡开关关闭的标记
     */
    public static final TrialJudgeResult SWITCH_OFF = new TrialJudgeResult(TrialJudgeResultType.SWITCH_OFF, null);

    /**
     * 试用卡的运营商黑名单限制
     */
    public static final TrialJudgeResult CARRIER_BLACKLISTED = new TrialJudgeResult(TrialJudgeResultType.CARRIER_BLACKLISTED, null);

    /**
     * 试用卡判断成功的标记
     */
    public static final TrialJudgeResult JUDGE_SUCCESS = new TrialJudgeResult(TrialJudgeResultType.JUDGE_SUCCESS, null);

    /**
     *试用卡时间限制
     */
    public static final TrialJudgeResult TIME_LIMITED = new TrialJudgeResult(TrialJudgeResultType.TIME_LIMITED, null);

    /**
     *试用卡不存在标记
     */
    public static final TrialJudgeResult NOT_EXIST = new TrialJudgeResult(TrialJudgeResultType.NOT_EXIST, null);

    /**
     *试用卡可用
     */
    public static final TrialJudgeResult AVAILABLE = new TrialJudgeResult(TrialJudgeResultType.AVAILABLE, null);

    /**
     * Final, so each constant keeps its type for its whole lifetime.
     */
    private final TrialJudgeResultType type;

    /**
     * Null in every constant declared here; only the private constructor sets it, so a non-null
     * policy can only come from code inside this class.
     */
    private final TryPolicy policy;

    /**
     * Private, so callers use the shared constants instead of building results; type and policy
     * are stored as given, without checks.
     */
    private TrialJudgeResult(TrialJudgeResultType type, TryPolicy policy) {
        this.type = type;
        this.policy = policy;
    }
}
