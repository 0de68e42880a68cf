/*
 * Fixes one side of a two-string comparison. Each compute call passes the stored target as the
 * first argument and the given string as the second to the held CharSequenceCombiner, and returns
 * its result.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 固定一侧字符串的编辑距离计算
 *
 * @param <R> 结果类型
 */
public class EditDistanceQuery<R> {

    private final CharSequenceCombiner<R> editDistance;
    private final CharSequence target;

    public EditDistanceQuery(CharSequenceCombiner<R> editDistance, CharSequence target) {
        // Only the combiner is checked for null. A null target is accepted and later handed to the
        // combiner.
        Preconditions.checkArgument(editDistance != null, "The edit distance may not be null.");
        this.editDistance = editDistance;
        this.target = target;
    }

    public R compute(CharSequence other) {
        return editDistance.combine(target, other);
    }

    public CharSequence getTarget() {
        return target;
    }

    public CharSequenceCombiner<R> getEditDistance() {
        return editDistance;
    }
}
