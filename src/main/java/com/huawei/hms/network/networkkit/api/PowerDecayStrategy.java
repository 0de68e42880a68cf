package com.huawei.hms.network.networkkit.api;

/**
 * 一个用于取值抽样的策略方法.
 *
 */
public class PowerDecayStrategy implements Transformer3<Float> {

    /**
     * A factor of 0 means no decay; larger factors shrink deeper levels faster.
     */
    private float decayFactor;

    /**
     * 使用衰减因子构造一个采样器
     *
     * @param factor 衰减因子
     */
    public PowerDecayStrategy(float factor) {
        this.decayFactor = factor;
    }

    /**
     * 当前衰减因数
     *
     * @return 衰减因数
     */
    public float getDecayFactor() {
        return decayFactor;
    }

    /**
     * 修改采样因数
     *
     * @param factor 采用因数
     * @return {@link PowerDecayStrategy}
     */
    public PowerDecayStrategy setDecayFactor(float factor) {
        this.decayFactor = factor;
        return this;
    }

    @Override
    public Float transform(Float source, int level) {
        // Level 0 returns the source unchanged, which matches the formula, since 1^(-f) = 1.
        if (0 == level) {
            return source;
        }

        // 结果为 权重 * (level + 1)^(-factor), 比如当factor=0.4, level=1 时候, 2^(-0.4) ≈ 0.76 * 权重.
        return source * (float) Math.pow(level + 1, (-1.0f * decayFactor));
    }
}
