package com.huawei.codevalueplatform.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.codevalueplatform.CodeValuePlatform;

/**
 * SharedPreferenceUtil
 *
 */
public class PreferenceUtil {
    private static final String SP_NAME = "code_rule_sp";

    /**
     * 读取被保存的 long 值.
     *
     * @param key key
     * @param defaultValue 默认值，没有或者异常的情况下返回
     * @return 返回的key对应的value
     */
    public static long readLong(String key, long defaultValue) {
        // Requires the platform context to be set first; otherwise this call fails instead of
        // returning the default.
        SharedPreferences sharedPreferences = CodeValuePlatform.getContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        // This returns the default only when the key is absent; a value of another type stored
        // under the key is not covered by the default.
        return sharedPreferences.getLong(key, defaultValue);
    }

    /**
     * 读取被保存的 String 值.
     *
     * @param key 键值
     * @param defaultValue 默认值，没有或者异常的情况下返回
     * @return 返回的key对应的value
     */
    public static String readString(String key, String defaultValue) {
        SharedPreferences sharedPreferences = CodeValuePlatform.getContext()
                .getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        return sharedPreferences.getString(key, defaultValue);
    }

    /**
     * 保存long值到sharedpreference.
     *
     * @param key 键值
     * @param value 要存储的值
     */
    public static void writeLong(String key, long value) {
        // The file name and private mode here must match the readers, or written values will not
        // be found.
        SharedPreferences sp = CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putLong(key, value);
        // apply writes to memory at once and to disk asynchronously, so a read right after sees
        // the value, but a crash can lose it.
        spEdit.apply();
    }

    /**
     * 保存String值到sharedpreference.
     *
     * @param key 键值
     * @param value 要存储的值
     */
    public static void writeString(String key, String value) {
        SharedPreferences sp = CodeValuePlatform.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

        SharedPreferences.Editor spEdit = sp.edit();
        spEdit.putString(key, value);
        spEdit.apply();
    }
}
