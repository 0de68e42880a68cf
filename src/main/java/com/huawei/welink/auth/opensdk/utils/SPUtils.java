/*
 * Wraps the app's private auth_preferences store behind one shared instance for saving and reading
 * strings. Call getInstance before saveString or getString, because it opens the store and its
 * editor on the first call. Later calls reuse them, whatever Context is passed.
 */
package com.huawei.welink.auth.opensdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPUtils {
    private static SPUtils instance = new SPUtils();
    /**
     * 认证信息的偏好存储
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    public static synchronized SPUtils getInstance(Context context) {
        if (sharedPreferences == null) {
            sharedPreferences = context.getApplicationContext()
                    .getSharedPreferences(
                            "auth_preferences", Context.MODE_PRIVATE);
            editor = sharedPreferences.edit();
        }
        return instance;
    }

    private SPUtils() {
    }

    /**
     * 保存key,value
     *
     * @param key   保存的key
     * @param value 保存的值
     */
    public void saveString(String key, String value) {
        editor.putString(key, value);
        // commit writes to storage synchronously, so the calling thread waits until the value is
        // saved.
        editor.commit(); // 提交
    }

    /**
     * 读取保存的字符串值，不存在时返回空串
     *
     * @param key 保存的key
     * @return 返回取到的值
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, "");
    }
}
