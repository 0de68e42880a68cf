/*
 * Builds the text stating how many minutes the preload lasts, as a plural resource string filled
 * with a minute count. getLeftTimeText first takes the value already held by
 * SlavePreloadLeftTimeMemoryCache, and asks that cache's getLeftTimeCloseInfo for a new Promise
 * only when the held value reads as null. It then maps the info's total time to minutes through
 * getLeftMinutes, using 30 minutes when there is no info or the total time is 0. showLeftTime puts
 * the 30-minute default text into a view at once and replaces it when that Promise resolves.
 */
package com.huawei.hiskytone.logic;

import android.view.View;

import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.memory.SlavePreloadLeftTimeMemoryCache;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NumberUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 展示时间的计算
 */
public class PreloadMgrShowTimeUtils {
    private static final String TAG = "PreloadMgrShowTimeUtils";

    /**
     * Fallback minute count used when there is no info or the total time is 0; getDefaultText
     * builds from the same value, so both texts match.
     */
    private static final int DEFAULT_MINUTES = 30;

    /**
     * 获取时间相关内容，未取到时，使用默认的30分钟来代替
     *
     * @return 时间内容
     */
    public static Promise<String> getLeftTimeText() {
        return Promise.of(SlavePreloadLeftTimeMemoryCache.getInstance().getCachedValue()).chain(
            new Function<Promise.Result<LeftTimeCloseInfo>, Promise<LeftTimeCloseInfo>>() {
                @Override
                public Promise<LeftTimeCloseInfo> apply(Promise.Result<LeftTimeCloseInfo> leftTimeCloseInfoResult) {
                    return fetchLeftTime(leftTimeCloseInfoResult);
                }

                private Promise<LeftTimeCloseInfo> fetchLeftTime(Promise.Result<LeftTimeCloseInfo> result) {
                    // Read with a null default, so an absent cached value and a failed Result both
                    // lead to the fetch below.
                    LeftTimeCloseInfo leftTimeCloseInfo = PromiseUtils.getResult2(result, null);
                    if (leftTimeCloseInfo == null) {
                        return SlavePreloadLeftTimeMemoryCache.getInstance().getLeftTimeCloseInfo();
                    }
                    return Promise.of(leftTimeCloseInfo);
                }
            }).map(new Function<Promise.Result<LeftTimeCloseInfo>, Promise.Result<String>>() {
                @Override
                public Promise.Result<String> apply(Promise.Result<LeftTimeCloseInfo> leftTimeCloseInfoResult) {
                    return formatLeftTime(leftTimeCloseInfoResult);
                }

                private Promise.Result<String> formatLeftTime(Promise.Result<LeftTimeCloseInfo> result) {
                    LeftTimeCloseInfo leftTimeCloseInfo = PromiseUtils.getResult2(result, null);
                    // Stays 30 when the info is null or its total time is 0, so a missing info or
                    // an unset total of 0 yields the 30-minute text rather than 0 minutes.
                    int minutes = DEFAULT_MINUTES;
                    if (leftTimeCloseInfo != null) {
                        long totalTime = leftTimeCloseInfo.getTotalTime();
                        Logger.info(TAG, "totalTime." + totalTime);
                        if (totalTime != 0) {
                            minutes = NumberUtils.toInt(getLeftMinutes(totalTime));
                        }
                    }
                    // The minute count is both the plural quantity that picks the wording and the
                    // string inserted into it.
                    return new Promise.Result<>(0, ResUtils.getQuantityString2(
                        R.plurals.guide_experience_slave_preload_content_2, minutes, String.valueOf(minutes)));
                }
            });
    }

    /**
     * 获取默认展示内容
     *
     * @return 默认展示内容
     */
    public static String getDefaultText() {
        return ResUtils.getQuantityString2(R.plurals.guide_experience_slave_preload_content_2,
            DEFAULT_MINUTES, String.valueOf(DEFAULT_MINUTES));
    }

    /**
     * 展示时间到指定view中
     *
     * @param view 设定内容的view
     */
    public static void showLeftTime(final View view) {
        // The default text is set first so the view is filled while the async lookup runs; the
        // callback then overwrites it, again falling back to the default if the Result holds no
        // value.
        ViewUtils.setTextValue(view, getDefaultText());
        getLeftTimeText().onResult(new ConsumerEx<String>() {
            @Override
            public void onResult2(Promise.Result<String> result) {
                ViewUtils.setTextValue(view, PromiseUtils.getResult2(result, getDefaultText()));
            }
        });
    }

    /**
     * 获取分钟
     *
     * @param time 时间
     * @return 分钟数，不满一分钟，算作一分钟
     */
    private static long getLeftMinutes(long time) {
        // Milliseconds are truncated to whole seconds before rounding, then any leftover seconds
        // round up: 90500 gives 90 s, which is 1 full minute plus 30 s, so 2; 60500 gives 60 s and
        // exactly 1, because the 500 ms is dropped.
        long second = time / 1000;
        long minute = second / 60;
        if (second % 60 != 0) {
            minute++;
        }
        Logger.debug(TAG, "getLeftMinute." + minute);
        return minute;
    }
}
