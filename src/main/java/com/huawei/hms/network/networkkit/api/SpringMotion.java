package com.huawei.hms.network.networkkit.api;

/**
 * 定义弹簧动画接口
 */
public interface SpringMotion {
    /**
     * 获取开始位置
     *
     * @return 开始位置
     */
    float getStartPosition();

    /**
     * 获取开始速度
     *
     * @return 开始速度
     */
    float getStartVelocity();

    /**
     * 获取开始时间
     *
     * @return 开始时间
     */
    float getStartTime();

    /**
     * 获取结束位置
     *
     * @return 结束位置
     */
    float getEndPosition();

    /**
     * 修改结束位置
     *
     * @param endPosition 结束位置
     * @return SpringMotion
     */
    SpringMotion setEndPosition(float endPosition);

    /**
     * 获取预估的持续时间
     *
     * @return 持续时间
     */
    float getEstimatedDuration();

    /**
     * 设置弹簧末尾的允许误差
     *
     * @param threshold 允许误差
     * @return SpringMotion
     */
    SpringMotion setValueThreshold(float threshold);

    /**
     * 获取弹簧的绝对值
     *
     * @return 绝对值
     */
    float getMaxAbsX();

    /**
     * 获取此时的位置
     *
     * @param time 当前时刻
     * @return 此时的位置
     */
    float getPosition(float time);

    /**
     * 获取此时的速度大小
     *
     * @param time 当前时刻
     * @return 此时的速度大小
     */
    float getVelocity(float time);

    /**
     * 获取此时的加速度大小
     *
     * @param time 当前时刻
     * @return 此时的加速度大小
     */
    float getAcceleration(float time);

    /**
     * 获取当前位置的信息
     *
     * @return 当前位置
     */
    float getPosition();

    /**
     * 获取当前的速度
     *
     * @return 当前的速度
     */
    float getVelocity();

    /**
     * 获取当前的加速度
     *
     * @return 当前的加速度
     */
    float getAcceleration();

    /**
     * 是否在指定的绝对值下
     *
     * @param time 当前时刻
     * @return 是否在绝对值之间
     */
    boolean isAtEquilibrium(float time);

    /**
     * 当前是否处于平衡状态
     *
     * @param position 当前位置
     * @param velocity 当前速度
     * @return 是否处于平衡状态
     */
    boolean isAtEquilibrium(float position, float velocity);

    /**
     * 是否在指定的绝对值下
     *
     * @return 是否在绝对值之间
     */
    boolean isAtEquilibrium();
}
