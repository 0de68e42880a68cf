/*
 * Drives an endless spinning loading effect on a ring of dial blocks. As an animator it steps an
 * integer start block from 0 to dialCount-1 every 2 seconds. On each step it builds a fresh list
 * of block data and passes it to the update listener. The lit segment covers colorCount
 * consecutive blocks from the start block, wrapping around the ring. Alpha rises linearly from 0
 * to 255 along the segment, and each color is composited over the background color.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import androidx.core.graphics.ColorUtils;

import java.util.List;

/**
 * 菊花圈加载控制器 * <p> 细分动画到事件驱动，控制器本身不设置监听接口，通过外部获取监听接口 * <p> 菊花圈加载过程思路
 * <ol> <li>设置加载动画总时长； <li>
 * 利用ValueAnimator根据value的变化设置频率，交给监听实现，监听根据value生成要颜色集合； </ol> <p> 菊花圈渐变方案 <ol>
 * <li>从起点块开始，依次为各块的颜色设置透明度；
 * <li>设指定位置渐变百分比(渐变位置/(渐变块数-1))，透明度按百分比在0到255之间插值； <li>渐变后的颜色与背景色叠加； </ol>
 */
public class LoadingAnimalHelper extends ValueAnimator
        implements ValueAnimator.AnimatorUpdateListener {

    /**
     * 菊花圈加载监听
     */
    private final DialViewUpdateListener updateListener;

    /**
     * 菊花圈配置
     */
    private final DialAttribute dialAttribute;

    /**
     * 加载控制器
     *
     * @param attribute 菊花圈属性
     * @param listener  加载触发回调监听
     */
    public LoadingAnimalHelper(DialAttribute attribute, DialViewUpdateListener listener) {
        this.updateListener = listener;
        // Each cycle visits every block index once, and RESTART jumps from the last block back to
        // block 0, so the head keeps moving in one direction.
        this.setIntValues(0, attribute.getDialCount() - 1);
        this.setDuration(2000);
        this.addUpdateListener(this);
        this.setRepeatCount(ValueAnimator.INFINITE);
        this.setRepeatMode(ValueAnimator.RESTART);
        this.setInterpolator(new LinearInterpolator());
        this.dialAttribute = attribute;
    }

    /**
     * 开始动画
     */
    @Override
    public void start() {
        // Cancelling first means a call made while the animator is already running begins again at
        // block 0 rather than carrying on.
        cancel();
        super.start();
    }

    /**
     * 触发加载监听更新
     *
     * @param animation ValueAnimator，通过animation.getAnimatedValue()获取value即可
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer value = (Integer) animation.getAnimatedValue();
        if (updateListener != null) {
            updateListener.onDialDataChanged(createFrameData(value));
        }
    }

    /**
     * 生成帧数据
     *
     * @param progress 起点坐标
     * @return 生成帧数据
     */
    private List<DialData> createFrameData(int progress) {
        List<DialData> data = DialData.createList(dialAttribute);
        int contractLength = dialAttribute.getColorCount();
        for (int i = 0; i < contractLength; i++) {
            // Wraps past the end of the ring with a single subtraction, e.g. 12 blocks, progress
            // 10 and i 3 give 13, then 1; one subtraction only covers indexes below twice the
            // block count.
            int index = i + progress;
            if (index >= dialAttribute.getDialCount()) {
                index -= dialAttribute.getDialCount();
            }
            int color = dialAttribute.getDialColors().get(index);
            int calcColor;
            // A segment of one block gets fraction 0, which avoids dividing by colorCount - 1 = 0.
            if (contractLength == 1) {
                calcColor = ColorUtils.setAlphaComponent(color, interpolate(0f, 0, 255));
            } else {
                // With colorCount 5, i from 0 to 4 gives fractions 0, 0.25, 0.5, 0.75 and 1, and
                // alphas 0, 63, 127, 191 and 255; the tail is transparent and the last block of
                // the segment is opaque.
                calcColor = ColorUtils
                        .setAlphaComponent(color, interpolate((float) i / ((float) contractLength - 1), 0, 255));
            }
            // Blending the partly transparent color onto the background gives the final block
            // color, so faded blocks shade toward the background.
            calcColor = ColorUtils.compositeColors(calcColor, dialAttribute.getBackgroundColor());
            DialData dialData = new DialData.Builder().setIndex(index).setBorderColor(dialAttribute.getBorderColor())
                    .setColor(calcColor).build();
            data.set(index, dialData);
        }
        return data;
    }

    /**
     * 插值
     *
     * @param fraction 百分比
     * @param start 起点值
     * @param end 终点值
     * @return 插值结果
     */
    private int interpolate(float fraction, int start, int end) {
        return (int) (start + fraction * (end - start));
    }
}
