/*
 * Sizes text for remaining-time and remaining-data displays. adjustMaxWidth caps a TextView at the
 * screen width minus a small end margin, twice the maximum start padding and five vertical
 * dividers. buildSizedSpan wraps a string in a SpannableStringBuilder and gives one part of it a
 * caption-sized font. It picks that part by whether the trimmed text starts with '¥'. It returns
 * null when resources are missing or either string is empty.
 */
package com.huawei.hiskytone.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 为剩余时间和频率控件设置最大宽度.
 *
 */
public class MaxWidthUtils {

    /**
     * 设置剩余时间和频率控件的最大宽度.
     *
     * @param tv 剩余时间View
     */
    public static void adjustMaxWidth(TextView tv) {
        int endMargin = ResUtils.getDimensionPixelSize(R.dimen.component_small_margin);
        int divideMargin = ResUtils.getDimensionPixelSize(R.dimen.component_vertical_divider) * 5;
        int maxPaddingStart = ResUtils.getDimensionPixelSize(R.dimen.h_maxPaddingStart) * 2;
        Point point = ScreenUtils.getScreenSize();
        // For example, a 1080 px screen with endMargin 16, maxPaddingStart 2×24=48 and
        // divideMargin 5×1=5 gives 1080-16-48-5 = 1011 px. The width is computed even when tv is
        // null, in which case nothing is set.
        int maxWidth = point.x - endMargin - maxPaddingStart - divideMargin;
        if (null != tv) {
            tv.setMaxWidth(maxWidth);
        }
    }

    /**
     * 剩余时间23,剩余流量21%,剩余时间天数24.
     * @param leftTime 文本
     * @param compareString compareString
     * @return SpannableStringBuilder
     */
    public static SpannableStringBuilder buildSizedSpan(String leftTime, String compareString) {
        Context context = ContextUtils.getApplicationContext();
        Resources res = context.getResources();
        if (res == null || StringUtils.isEmpty(leftTime) || StringUtils.isEmpty(compareString)) {
            return null;
        }

        SpannableStringBuilder result = new SpannableStringBuilder(leftTime);
        // 字符串有正常语序和非正常语序,非正常语序处理需调换思路
        if ('¥' == leftTime.trim().charAt(0)) {
            Logger.buildHeader("MaxWidthUtils", "normal grammar");
            // The span runs from the end of compareString to the end of the text. For leftTime
            // "¥12.50" and compareString "¥12", positions 3 to 6 cover ".50".
            result.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.emui_master_caption_2)),
                compareString.length(), leftTime.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            Logger.buildHeader("MaxWidthUtils", "unNormal grammar");
            int beginIndex = 0;
            // Here compareString is taken to be the trailing part. For leftTime "21 days" and
            // compareString " days", endIndex is 7-5 = 2, so "21" gets the caption size.
            int endIndex = leftTime.length() - compareString.length();
            // A compareString longer than leftTime would make the end negative, so the method
            // returns null instead of building that range.
            if (0 > endIndex) {
                Logger.error("MaxWidthUtils", "getSpan() : param error , end < 0");
                return null;
            }
            result.setSpan(new AbsoluteSizeSpan(res.getDimensionPixelSize(R.dimen.emui_master_caption_2)),
                beginIndex, endIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return result;
    }
}
