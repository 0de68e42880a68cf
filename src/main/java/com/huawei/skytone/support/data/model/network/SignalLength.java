/*
 * Grades signal strength from strong to weak, with UNKNOWN as fallback, and turns a 0–5 score into
 * a grade.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

@Keep
public enum SignalLength {
    STRONG, // 5. 强
    GENERAL_STRONG,// 4. 较强
    MEDIUM, // 2. 中
    WEAK, // 0. 弱
    UNKNOWN; // -1. 未知

    private int score;

    private SignalLength setScore(int score) {
        this.score = score;
        return this;
    }

    public int getScore() {
        return score;
    }

    public static SignalLength valueOf(int score) {
        // 0–1 give WEAK, 2 MEDIUM, 3–4 GENERAL_STRONG, 5 STRONG, others such as -1 UNKNOWN;
        // getScore on a constant returns the score from the latest call that chose it.
        switch (score) {
            case 0:
            case 1:
                return WEAK.setScore(score);
            case 2:
                return MEDIUM.setScore(score);
            case 3:
            case 4:
                return GENERAL_STRONG.setScore(score);
            case 5:
                return STRONG.setScore(score);
            default:
                return UNKNOWN.setScore(score);
        }
    }
}
