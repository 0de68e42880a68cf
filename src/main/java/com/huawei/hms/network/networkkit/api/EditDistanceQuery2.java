package com.huawei.hms.network.networkkit.api;

/**
 * 编辑距离查询器
 *
 */
public class EditDistanceQuery2<R> {
    private final Combiner<R> editDistance;

    private final CharSequence target;

    /**
     * EditDistanceQuery2 的构造函数
     *
     * @param editDistance 传入编辑距离算法实现
     * @param target 要被查询的目标字符串
     */
    public EditDistanceQuery2(final Combiner<R> editDistance, final CharSequence target) {
        // Only the algorithm is checked; a null target is passed on to combine as it is.
        Preconditions.checkArgument(editDistance != null, "The edit distance may not be null.");
        this.editDistance = editDistance;
        this.target = target;
    }

    /**
     * 获取当前执行查询的字符串与 other 之间的编辑距离
     * @param other 此字符串与 target 的编辑距离将被计算
     * @return 此字符串与 other 的编辑距离
     */
    public R distanceTo(final CharSequence other) {
        return this.editDistance.combine(this.target, other);
    }

    /**
     * 获取当前使用的编辑距离算法
     *
     * @return 编辑距离算法实现
     */
    public Combiner<R> getEditDistance() {
        return this.editDistance;
    }

    /**
     * 获取当前查询执行的字符串
     *
     * @return 查询执行的字符串
     */
    public CharSequence getTarget() {
        return this.target;
    }
}
