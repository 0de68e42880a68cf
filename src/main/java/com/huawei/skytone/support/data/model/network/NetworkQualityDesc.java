/*
 * Describes one rule for grading a score: qualityType holds a NetWorkQuality level and level lists
 * the scores that earn it. NetWorkQuality.valueOf walks an array of these rules, and the four
 * DEFAULT constants reproduce its fixed fallback table.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 配置上级网络质量分数关系
 *
 */
@Keep
public class NetworkQualityDesc implements Serializable {
    private static final long serialVersionUID = -6627515209501569134L;
    /**
     * 优秀
     */
    public static final NetworkQualityDesc DEFAULT_EXCELLENT = new NetworkQualityDesc(NetWorkQuality.EXCELLENT_NETWORK
            .getLevel(), Collections.unmodifiableList(Arrays.asList(5)));
    /**
     * 正常
     */
    public static final NetworkQualityDesc DEFAULT_NORMAL = new NetworkQualityDesc(NetWorkQuality.NORMAL_NETWORK
            .getLevel(), Collections.unmodifiableList(Arrays.asList(4)));
    /**
     * 一般
     */
    public static final NetworkQualityDesc DEFAULT_GENERAL = new NetworkQualityDesc(NetWorkQuality.GENERAL_NETWORK
            .getLevel(), Collections.unmodifiableList(Arrays.asList(2, 3)));
    /**
     * 较差
     */
    public static final NetworkQualityDesc DEFAULT_POOR = new NetworkQualityDesc(NetWorkQuality.POOR_NETWORK
            .getLevel(), Collections.unmodifiableList(Arrays.asList(0, 1)));
    /**
     * 网络质量对应的等级列表
     */
    @SerializedName("level")
    private List<Integer> level = null;

    /**
     * 网络质量类型
     */
    @SerializedName("qualityType")
    private int qualityType;

    /**
     * A rule made here, as Gson does, starts with level null and qualityType 0, the level of
     * POOR_NETWORK, so a rule lacking qualityType grades its scores as poor.
     */
    public NetworkQualityDesc() {
    }

    public NetworkQualityDesc(int type, List<Integer> level) {
        // The list is kept by reference, so later changes to the caller's list change this rule.
        this.qualityType = type;
        this.level = level;
    }

    public List<Integer> getLevel() {
        return level;
    }

    public int getQualityType() {
        return qualityType;
    }

    public void setLevel(List<Integer> level) {
        this.level = level;
    }

    public void setQualityType(int qualityType) {
        this.qualityType = qualityType;
    }
}
