/*
 * Formats a byte count as a localized size string, dividing by 1024 up to five times and picking
 * the unit string resource that matches the number of divisions.
 */
package com.huawei.hicloud.download.utils;

import android.content.Context;

import com.huawei.hicloud.download.R;

import java.util.Locale;

/**
 * 下载文件工具类
 *
 */
public class DownloadFileUtils {
    private static final int BINARY_UNIT = 1024;
    
    /**
     * 将字节数转化为更大的单位
     *
     * @param context 上下文
     * @param size 文件的大小
     * @param isMobileNetwork 是否使用较少的小数位
     */
    public static String formatFileSize(Context context, long size, boolean isMobileNetwork) {
        if (context == null) {
            return "";
        }
        // A division happens only while the value is at least 1024, so afterwards it is at least
        // 1; sizes beyond the last unit keep the petabyte resource with a value of 1024 or more.
        float value = size;
        int unitShortStr =R.string.downloadsdk_byteShort;
        int step = BINARY_UNIT;
        if (value >= step) {
            unitShortStr = R.string.downloadsdk_kilobyteShort;
            value = value / step;
        }
        if (value >= step) {
            unitShortStr = R.string.downloadsdk_megabyteShort;
            value = value / step;
        }
        if (value >= step) {
            unitShortStr = R.string.downloadsdk_gigabyteShort;
            value = value / step;
        }
        if (value >= step) {
            unitShortStr = R.string.downloadsdk_terabyteShort;
            value = value / step;
        }
        if (value >= step) {
            unitShortStr = R.string.downloadsdk_petabyteShort;
            value = value / step;
        }

        String strVal;
        // Only a size below 1 byte, such as 0, reaches this branch. 5,000,000 bytes gives 4.768 in
        // the megabyte unit, shown as "4.8" when isMobileNetwork is true and "4.77" otherwise.
        if (value < 1.0f) {
            strVal = String.format(Locale.getDefault(), "%.2f", value);
        } else if (value < 10.0f) {
            strVal = isMobileNetwork ? String.format(Locale.getDefault(), "%.1f", value)
                    : String.format(Locale.getDefault(), "%.2f", value);
        } else {
            strVal = isMobileNetwork ? String.format(Locale.getDefault(), "%.0f", value)
                    : String.format(Locale.getDefault(), "%.2f", value);
        }
        // The unit resource is a format string that receives the number text.
        return context.getString(unitShortStr, strVal);
    }
}
