package com.huawei.hicloud.base.utils;

import com.huawei.hicloud.log.Logger;

/**
 * 解析工具类
 *
 */
public class ParseUtil {
    /**
     * Only NumberFormatException is caught. Since Integer.parseInt and Long.parseLong throw it for
     * null input too, null returns the default.
     */
    private static final String TAG = "ParseUtil";

    /**
     * @param str : 解析的string
     * @return ：解析结果，失败的话为初始值0
     */
    public static int parseInt(String str) {
        // Zero is returned both for "0" and for a failed parse, so callers cannot tell the two
        // apart.
        int result = 0;
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt error " + e.toString());
        }
        return result;
    }

    /**
     * @param str : 解析的string
     * @return ：解析结果，失败的话为初始值0
     */
    public static long parseLong(String str) {
        long result = 0;
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseLong error " + e.toString());
        }
        return result;
    }

    /**
     * @param str : 解析的string
     * @param defaut ：默认值
     * @return ：解析结果，失败的话为默认值
     */
    public static int parseInt(String str, int defaut) {
        int result = defaut;
        try {
            result = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt error " + e.toString());
        }
        return result;
    }

    /**
     * @param str : 解析的string
     * @param defaut ：默认值
     * @return ：解析结果，失败的话为默认值
     */
    public static long parseLong(String str, long defaut) {
        long result = defaut;
        try {
            result = Long.parseLong(str);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseLong error " + e.toString());
        }
        return result;
    }

    /**
     * @param str : 解析的string
     * @param deciPlace : 进制
     * @param defaut : 默认值
     * @return ：解析结果，失败的话为默认值
     */
    public static int parseInt(String str, int deciPlace, int defaut) {
        // A radix outside 2 to 36 also throws NumberFormatException, so it returns the default as
        // well.
        int result = defaut;
        try {
            result = Integer.parseInt(str, deciPlace);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseInt error " + e.toString());
        }
        return result;
    }

    /**
     * @param str ：解析的string
     * @param deciPlace ：进制
     * @param defaut ：默认值
     * @return ：解析结果，失败的话为默认值
     */
    public static long parseLong(String str, int deciPlace, long defaut) {
        long result = defaut;
        try {
            result = Long.parseLong(str, deciPlace);
        } catch (NumberFormatException e) {
            Logger.e(TAG, "parseLong error " + e.toString());
        }
        return result;
    }
}
