/*
 * Gives the two outcomes of a fence check as code-name pairs: 0 for outside the fence, 1 for
 * inside it; the public constructor allows further pairs.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class FenceJudgeResult extends NameValueSimplePair {

    private static final long serialVersionUID = -2366250816833662996L;

    public static final FenceJudgeResult NOT_IN_FENCE = new FenceJudgeResult(0, "不在围栏");

    public static final FenceJudgeResult IN_FENCE = new FenceJudgeResult(1, "在围栏内");

    public FenceJudgeResult(int value, String name) {
        super(value, name);
    }

}
