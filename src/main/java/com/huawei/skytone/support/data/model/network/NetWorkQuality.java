/*
 * Grades network quality on levels from 3 (excellent) down to 0 (poor), with -1 for unknown, and
 * turns a raw score into a grade. valueOf first tries caller-supplied NetworkQualityDesc rules,
 * then a fixed table, and stores the score on the chosen constant. Constants are shared, so
 * getScore returns the score last stored on that constant by any caller.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 网络质量结果
 *
 */
@Keep
public enum NetWorkQuality {
    EXCELLENT_NETWORK(3), NORMAL_NETWORK(2),
    GENERAL_NETWORK(1), POOR_NETWORK(0), UNKNOWN_NETWORK(-1);

    private static final String TAG = "NetWorkQuality";

    private final int level;
    private int score;

    NetWorkQuality(int level) {
        this.level = level;
    }

    /**
     * Maps a level back to its constant; -1 or any unlisted value gives null, which valueOf treats
     * as no match.
     */
    private static NetWorkQuality getQualityType(int qualityType) {
        if (qualityType == EXCELLENT_NETWORK.getLevel()) {
            return EXCELLENT_NETWORK;
        } else if (qualityType == NORMAL_NETWORK.getLevel()) {
            return NORMAL_NETWORK;
        } else if (qualityType == GENERAL_NETWORK.getLevel()) {
            return GENERAL_NETWORK;
        } else if (qualityType == POOR_NETWORK.getLevel()) {
            return POOR_NETWORK;
        }
        return null;
    }

    private NetWorkQuality setScore(int score) {
        this.score = score;
        return this;
    }

    /**
     * 比较网络质量
     *
     * @param netWorkQuality network
     * @return int
     */
    public int compare(NetWorkQuality netWorkQuality) {
        // A null argument ranks below this; otherwise the sign follows the level gap, e.g. NORMAL
        // (2) against POOR (0) gives 2.
        if (netWorkQuality == null) {
            return 1;
        }
        return this.getLevel() - netWorkQuality.getLevel();
    }

    public int getLevel() {
        return level;
    }

    public int getScore() {
        return score;
    }

    public boolean isStable() {
        return this.compare(GENERAL_NETWORK) >= 0;
    }

    public static NetWorkQuality valueOf(int score, NetworkQualityDesc[] netWorkQualityLevels) {
        NetWorkQuality result = null;
        if (!CollectionUtils.isEmptyArray(netWorkQualityLevels)) {
            for (NetworkQualityDesc level : netWorkQualityLevels) {
                // The first rule whose list holds the score decides, e.g. {qualityType 2, level
                // [4,5]} turns score 5 into NORMAL_NETWORK; a rule whose qualityType is no level
                // stops the search with null.
                if (level != null && level.getLevel().contains(score)) {
                    result = getQualityType(level.getQualityType());
                    Logger2.debug(TAG, TAG + " calc score:" + score
                            + " result:" + result);
                    break;
                }
            }
        }

        if (result != null) {
            return result.setScore(score);
        }

        // Fallback mirrors the NetworkQualityDesc defaults: 0–1 poor, 2–3 general, 4 normal, 5
        // excellent, anything else such as 6 unknown.
        switch (score) {
            case 0:
            case 1:
                return POOR_NETWORK.setScore(score);
            case 2:
                return GENERAL_NETWORK.setScore(score);
            case 3:
                return GENERAL_NETWORK.setScore(score);
            case 4:
                return NORMAL_NETWORK.setScore(score);
            case 5:
                return EXCELLENT_NETWORK.setScore(score);
            default:
                return UNKNOWN_NETWORK.setScore(score);
        }
    }
}
