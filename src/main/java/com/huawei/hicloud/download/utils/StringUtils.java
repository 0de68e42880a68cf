/*
 * Builds display strings for downloads: a locale-aware percentage for a progress value, and a
 * shortened file name that keeps a head and a tail joined by one ellipsis character.
 */
package com.huawei.hicloud.download.utils;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hicloud.download.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * 处理String的工具类
 */
public class StringUtils {
    private static final String ELLIPSIS = "\u2026";

    /**
     * 根据进度参数，返回根据本地语言格式化后的进度字符串，超出范围则返回downloading占位
     *
     * @param context Context
     * @param progress 进度
     * @return 根据本地语言格式化后的进度字符串
     */
    public static String formatProgressStr(Context context, int progress) {
        NumberFormat percentInstance = NumberFormat.getPercentInstance(Locale.getDefault());
        if (progress >= 0 && progress <= 100) {
            // The percent formatter scales its input by 100, so progress 42 becomes 0.42 and
            // prints as 42% in a locale such as English.
            return percentInstance.format(progress / 100.0);
        }
        // Negative values and values over 100 show the localized downloading label instead of a
        // number.
        return context.getResources().getString(R.string.downloadsdk_download_status_downloading);
    }

    /**
     * 获取缩写文件名，保留正常的文件名和文件后缀名，中间用省略号代替
     *
     * @param fileName 文件名
     * @param abbreviateTo 缩写完最大字符长度
     * @return 缩写文件名
     */
    public static String getAbbreviatedStr(String fileName, int abbreviateTo) {
        if (!TextUtils.isEmpty(fileName) && fileName.length() > abbreviateTo) {
            int indexOfDot = fileName.lastIndexOf(".");
            String tmp;
            // If the part from the last dot is at least the limit long, or there is no dot
            // (lastIndexOf gives -1), only the first abbreviateTo characters are kept, followed by
            // the ellipsis.
            if (fileName.length() - indexOfDot >= abbreviateTo) {
                tmp = fileName.substring(0, abbreviateTo) + ELLIPSIS;
            } else {
                // Example: "longfilename.txt" with abbreviateTo 9 gives real = 4, so the result is
                // "long" + ellipsis + the last 5 characters "e.txt".
                int real = (abbreviateTo - ELLIPSIS.length()) / 2;
                tmp = fileName.substring(0, real) + ELLIPSIS + fileName.substring(fileName.length() - (real + ELLIPSIS.length()));
            }
            return tmp;
        }
        return fileName;
    }
}
