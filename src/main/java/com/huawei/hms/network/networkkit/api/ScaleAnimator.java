/*
 * Keeps one DynamicCurveRate per item and reshapes them around a selected index, giving each item
 * the factor interpolator.combine(scale, distance to the selected index). create builds the items
 * as if index 0 were selected, which matches the initial value of selected. setSelected recomputes
 * every factor when the index changes, and getItemValue maps a progress value through the chosen
 * item's curve.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.List;

public class ScaleAnimator {
    private int selected = 0;               // 当前选择项
    private float scale;
    private ValueCombiner<Float> interpolator;
    private List<DynamicCurveRate> items;   // 运动曲线项

    private ScaleAnimator(ValueCombiner<Float> interpolator) {
        this.interpolator = interpolator;
        items = new ArrayList<>();
    }

    /**
     * 创建ScaleAnimator
     * @param size 项总数
     * @param slope 运动曲线陡度
     * @param scale 缩放
     * @param interpolator 缩放系数生成函数
     * @return ScaleAnimator
     */
    public static ScaleAnimator create(int size, int slope, float scale, ValueCombiner<Float> interpolator) {
        // size must be positive and interpolator non-null, while slope and scale are accepted
        // unchecked.
        if (size <= 0 || interpolator == null) {
            throw new IllegalArgumentException("illegal parameter");
        }
        final ScaleAnimator animator = new ScaleAnimator(interpolator);
        animator.interpolator = interpolator;
        animator.scale = scale;
        for (int i = 0; i < size; ++i) {
            final Float factor = interpolator.combine(animator.scale, i);
            animator.items.add(new DynamicCurveRate(slope, factor));
        }
        return animator;
    }

    /**
     * 根据当前比率获取对应动画项的当前比率
     * @param item  动画项
     * @param value 当前比率
     * @return 返回动画项的当前比率
     */
    public float getItemValue(int item, float value) {
        // Throws IllegalArgumentException for an index outside 0..size-1 instead of returning a
        // default.
        if (item >= 0 && item < items.size() && items.get(item) != null){
            return items.get(item).interpolate(value);
        }else{
            throw new IllegalArgumentException("parameter out of range");
        }
    }

    /**
     * 设置当前项目
     * @param item 被选择的项目索引
     */
    public void setSelected(int item) {
        // Re-selecting the current index does nothing. item is not range-checked, so an
        // out-of-range index only makes every distance larger.
        if (item == selected){
            return;
        }
        selected = item;
        for (int i = 0; i < items.size(); ++i) {
            DynamicCurveRate animationItem = items.get(i);
            if (animationItem == null) {
                continue;
            }
            // Example: with four items and item 2, the distances are 2, 1, 0 and 1, so the
            // selected item gets combine(scale, 0) and both neighbours share combine(scale, 1).
            final int dist = Math.abs(i - item);
            final float factor = interpolator.combine(scale, dist);
            animationItem.setSteepness(factor);
        }
    }
}
