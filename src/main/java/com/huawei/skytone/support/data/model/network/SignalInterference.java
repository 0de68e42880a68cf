/*
 * Grades signal interference from small to big, with UNKNOWN as fallback, and turns a 0–5 score
 * into a grade.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

@Keep
public enum SignalInterference {
    SMALL,   // 5. 小
    MEDIUM,  // 4. 中
    GENERAL_BIG, // 2. 较大
    BIG,     // 0. 大
    UNKNOWN; // -1. 未知

    private int score;

    private SignalInterference setScore(int score) {
        this.score = score;
        return this;
    }

    public int getScore() {
        return score;
    }

    public static SignalInterference valueOf(int score) {
        // 0–1 give BIG, 2 GENERAL_BIG, 3–4 MEDIUM, 5 SMALL, others UNKNOWN; the score is kept on
        // the shared constant, so getScore reflects the last call that returned it.
        switch (score) {
            case 0:
            case 1:
                return BIG.setScore(score);
            case 2:
                return GENERAL_BIG.setScore(score);
            case 3:
            case 4:
                return MEDIUM.setScore(score);
            case 5:
                return SMALL.setScore(score);
            default:
                return UNKNOWN.setScore(score);
        }
    }
}
