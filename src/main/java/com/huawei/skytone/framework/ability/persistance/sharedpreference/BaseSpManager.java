package com.huawei.skytone.framework.ability.persistance.sharedpreference;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DEUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreference基类
 */
public class BaseSpManager {

    private static final String TAG = "BaseSpManager";

    /**
     * Stays null when the no-argument constructor is used; every method dereferences it directly,
     * so a subclass must assign it before calling any accessor or a NullPointerException follows.
     */
    protected SharedPreferences preferences = null;

    /**
     * 不初始化sharedPreference，由子类自行设置
     */
    public BaseSpManager() {
    }

    /**
     * 初始化sharedPreference
     *
     * @param name SP文件名称
     */
    public BaseSpManager(String name) {
        this(name, false);
    }

    /**
     * 初始化sharedPreference
     *
     * @param name  - SP文件名称
     * @param useDe - true: 使用设备加密存储；
     *              false: 使用用户加密存储；
     */
    public BaseSpManager(String name, boolean useDe) {
        Context context = ApplicationContextHolder.getContext();
        if (useDe) {
            // Only the device-protected path swaps the context; the result of migrateSharedPrefs is used
            // unchecked, so getSharedPreferences is called on whatever it returns.
            context = DEUtils.migrateSharedPrefs(context, name);
        }
        // MODE_PRIVATE limits the file to this app's uid; the same name with a different useDe
        // value goes through a different context and so may not share data.
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * 清空所有配置项，并异步提交修改
     *
     */
    public void clearAll() {
        // apply() writes to disk in the background and gives no result, so callers cannot learn
        // whether the clear reached storage.
        preferences.edit().clear().apply();
    }

    /**
     * 清空所有配置项，并同步提交修改
     *
     * @return 是否清空成功
     */
    public boolean clearAllSync() {
        // commit() blocks the calling thread until the write finishes, so avoid calling it on the
        // main thread.
        return preferences.edit().clear().commit();
    }

    /**
     * Checks whether the preferences contains a preference.
     *
     * @param key The name of the preference to check.
     * @return True if the preference exists in the preferences, otherwise false.
     */
    public boolean containsKey(String key) {
        // Any exception from the store is reported as "absent", so false does not tell a missing
        // key from a read failure.
        try {
            return preferences.contains(key);
        } catch (Exception e) {
            Logger2.error(TAG, "catch Exception when judge contains");
            return false;
        }
    }

    /**
     * 获取所有配置项
     *
     * @return 所有配置项，异常时返回空Map
     */
    public Map<String, ?> getAll() {
        try {
            return preferences.getAll();
        } catch (Exception e) {
            Logger2.error(TAG, "catch Exception when getAll key");
            // A fresh mutable map is returned on failure, so callers never get null here.
            return new HashMap<>();
        }
    }

    /**
     * 获取配置项
     *
     * @param key      配置项
     * @param defValue 默认值
     * @return 配置值
     */
    public boolean getBoolean(String key, boolean defValue) {
        try {
            // A value stored under this key with another type throws ClassCastException, which is
            // caught and turned into defValue.
            return preferences.getBoolean(key, defValue);
        } catch (Exception mce) {
            Logger2.error(TAG, "catch Exception when get boolean key");
        }
        return defValue;
    }

    /**
     * 获取配置项
     *
     * @param key      配置项
     * @param defValue 默认值
     * @return 配置值
     */
    public int getInt(String key, int defValue) {
        try {
            return preferences.getInt(key, defValue);
        } catch (Exception mce) {
            Logger2.error(TAG, "catch Exception when get int key");
        }
        return defValue;
    }

    /**
     * 获取配置项
     *
     * @param key      配置项
     * @param defValue 默认值
     * @return 配置值
     */
    public long getLong(String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (Exception mce) {
            Logger2.error(TAG, "catch Exception when get long key");
        }
        return defValue;
    }

    /**
     * 获取配置项
     *
     * @param key      配置项
     * @param defValue 默认值
     * @return 配置值
     */
    public String getString(String key, String defValue) {
        try {
            return preferences.getString(key, defValue);
        } catch (Exception mce) {
            Logger2.error(TAG, "catch Exception when get String key");
        }
        return defValue;
    }

    /**
     * 获取配置项
     *
     * @param key      配置项
     * @param defValue 默认值
     * @return 配置值
     */
    public Set<String> getStringSet(String key, Set<String> defValue) {
        try {
            // The returned set may be the store's own instance; callers should copy it before
            // changing it.
            return preferences.getStringSet(key, defValue);
        } catch (Exception mce) {
            Logger2.error(TAG, "catch Exception when get StringSet key");
        }
        return defValue;
    }

    /**
     * 设置配置项，异步提交
     *
     * @param key   配置项
     * @param value 配置值
     */
    public void putBoolean2(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 设置配置项，同步执行
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    @SuppressLint("ApplySharedPref")
    public boolean putBooleanSync(String key, boolean value) {
        return preferences.edit().putBoolean(key, value).commit();
    }

    /**
     * Same as putBooleanSync: writes the value and commits at once.
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    public boolean commitBoolean(String key, boolean value) {
        return putBooleanSync(key, value);
    }

    /**
     * 设置配置项，异步提交
     *
     * @param key   配置项
     * @param value 配置值
     */
    public void putInt2(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /**
     * 设置配置项，同步执行
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    @SuppressLint("ApplySharedPref")
    public boolean putIntSync(String key, int value) {
        return preferences.edit().putInt(key, value).commit();
    }

    /**
     * 设置配置项，异步提交
     *
     * @param key   配置项
     * @param value 配置值
     */
    public void putLong2(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * 设置配置项，同步执行
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    @SuppressLint("ApplySharedPref")
    public boolean putLongSync(String key, long value) {
        return preferences.edit().putLong(key, value).commit();
    }

    /**
     * 设置配置项，异步提交
     *
     * @param key   配置项
     * @param value 配置值
     */
    public void putString2(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * 设置配置项，异步提交
     *
     * @param key   配置项
     * @param value 配置值
     */
    public void putStringSet2(String key, Set<String> value) {
        // A null value removes the key, matching the Editor contract.
        preferences.edit().putStringSet(key, value).apply();
    }

    /**
     * 设置配置项，同步执行
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    public boolean putStringSetSync(String key, Set<String> value) {
        return preferences.edit().putStringSet(key, value).commit();
    }

    /**
     * 设置配置项，同步执行
     *
     * @param key   配置项
     * @param value 配置值
     * @return 返回true表示设置成功，false表示设置失败
     */
    @SuppressLint("ApplySharedPref")
    public boolean putStringSync(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    /**
     * 移除配置项，异步提交
     *
     * @param key 配置项
     */
    public void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

    /**
     * 移除多个配置项，异步提交。
     *
     * @param keys 配置项列表
     * @return 参数为空时返回false，否则返回true
     */
    public boolean removeKeys(String... keys) {
        // An empty call returns false without opening an editor; this is the only failure signal,
        // since apply() reports nothing.
        if (keys == null || keys.length == 0) {
            return false;
        }

        SharedPreferences.Editor editor = preferences.edit();
        // All removals go into one editor so they land in a single write rather than one per key.
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
        return true;
    }


    /*
     * The forms the callers use; each goes to the method written above it for the same job.
     */
    public void putInt(String key, int value) {
        putInt2(key, value);
    }

    public void putString(String key, String value) {
        putString2(key, value);
    }

    public void putLong(String key, long value) {
        putLong2(key, value);
    }

    public int getInt2(String key, int defValue) {
        return getInt(key, defValue);
    }

    public long getLong3(String key, long defValue) {
        return getLong(key, defValue);
    }

    public boolean contains2(String key) {
        return containsKey(key);
    }

    public boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public String getString2(String key, String defValue) {
        return getString(key, defValue);
    }

    public void clear3() {
        clearAll();
    }
}
