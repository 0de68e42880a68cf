/*
 * Describes a trial policy read from JSON through Gson: the markets and labels it covers, its
 * validity window, and a total and a remaining trial count, which recoverTryLimit resets and
 * onTrialSuccess lowers.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.DateUtils;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

/**
 * 试用策略。
 */
@Keep
@Data
public class TryPolicy implements Serializable {
    private static final long serialVersionUID = -7575367208411979558L;

    @SerializedName(value = "policyID") private int policyId;

    private List<String> mccList;

    private List<String> whiteLabels;

    private List<String> blackLabels;

    private int tryTraffic;

    private int tryTime;

    private String beginTime;

    private String endTime;

    private int tryLimit;

    public int obtainTryLimit() {
       // A negative limit falls back to the larger of the two counters: tryLimit -1 with
       // tryLimitLeft 3 gives 3.
       return tryLimit < 0 ? Math.max(tryLimit, tryLimitLeft) : tryLimit;
    }

    public int obtainTryLimitLeft() {
        // Same fallback for the remaining count: with tryLimitLeft still -1 and tryLimit 5, this
        // gives 5.
        return tryLimitLeft < 0 ? Math.max(tryLimit, tryLimitLeft) : tryLimitLeft;
    }

    private String promotionText;

    private int tryLimitLeft = -1;

    /**
     * 试用策略是否有效。
     *
     * @return 有效返回true；否则，返回false。
     */
    public boolean isValid() {
        // All three values are in whole seconds; begin is inclusive and end exclusive, so now
        // equal to end is already invalid.
        final long now = System.currentTimeMillis() / 1000L;
        final long begin = DateUtils.parseTimestamp(beginTime) / 1000L;
        final long end = DateUtils.parseTimestamp(endTime) / 1000L;
        return now >= begin && now < end;
    }

    /**
     * 判定MCC是否在试用策略内。
     *
     * @param mcc MCC。
     * @return 在试用策略内返回true；否则，返回false。
     */
    public boolean isMccValid(final String mcc) {
        if (TextUtils.isEmpty(mcc)) {
            return false;
        }
        return mccList != null && mccList.contains(mcc);
    }

    /**
     * 恢复次数
     */
    public void recoverTryLimit() {
        this.tryLimitLeft = tryLimit;
    }

    /**
     * 试用成功次数减1
     */
    public void onTrialSuccess() {
        // Only positive counts drop, so the count stops at 0 and a negative value such as -1 stays
        // as it is.
        if (tryLimitLeft > 0) {
            tryLimitLeft --;
        }
    }
}
