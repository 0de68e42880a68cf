package com.huawei.hicloud.framework.persistance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.hicloud.base.log.Logger;
import com.huawei.skytone.framework.utils.DEUtils;
import com.huawei.hicloud.base.utils.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 通过 {@link Context#getSharedPreferences(String name, int mode)} 持久化数据
 */
public class BaseSpManager {

    private static final String TAG = "BaseSpManager";

    protected SharedPreferences mPreferences = null;

    /**
     * constructor
     * @param context context
     * @param fileName file name
     */
    public BaseSpManager(Context context, String fileName) {
        this(context, fileName, false);
    }

    /**
     * constructor
     * @param context  context
     * @param fileName file name
     * @param attemptMigrate attempt
     */
    protected BaseSpManager(Context context, String fileName, boolean attemptMigrate) {
        Context appContext = context.getApplicationContext();
        if (attemptMigrate) {
            appContext = DEUtils.migrateSharedPrefs(appContext, fileName);
        }
        mPreferences = appContext.getSharedPreferences(fileName,
            Context.MODE_PRIVATE);
    }

    /**
     * get value
     * @param key key
     * @param defaultValue defaultValue
     * @return boolean getBoolean(String key, boolean defValue)
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        // A key stored under another type makes getBoolean throw ClassCastException; that case is
        // caught here and yields defaultValue.
        try {
            return mPreferences.getBoolean(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get boolean key");
            return defaultValue;
        }
    }

    /**
     *  得到int类型的value
     * @param key  key
     * @param defaultValue default
     * @return int getInt(String key, int defaultValue)
     */
    public int getInt(String key, int defaultValue) {
        try {
            return mPreferences.getInt(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get int key");
            return defaultValue;
        }
    }

    /**
     * 得到长整型的value
     * @param key key
     * @param defaultValue default
     * @return long getLong(String key, long defaultValue)
     */
    public long getLong(String key, long defaultValue) {
        try {
            return mPreferences.getLong(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get long key");
            return defaultValue;
        }
    }

    /**
     * 得到String类型的value
     * @param key key
     * @param defaultValue default
     * @return String getString(String key, String defaultValue)
     */
    public String getString(String key, String defaultValue) {
        try {
            return mPreferences.getString(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get String key");
            return defaultValue;
        }
    }

    /**
     * 得到Set类型的value
     * @param key key
     * @param defaultValue default
     * @return Set<String> getStringSet(String key, Set<String> defaultValue)
     */
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        try {
            // The returned set is the one SharedPreferences holds, or defaultValue itself. Callers
            // should not modify it.
            return mPreferences.getStringSet(key, defaultValue);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get StringSet key");
            return defaultValue;
        }
    }

    /**
     * 保存boolean类型的value
     * @param key key
     * @param value value
     */
    public void putBoolean(String key, boolean value) {
        // The put* methods use apply(): the write is queued and the caller gets no result. The
        // *Sync variants use commit(), which blocks the calling thread and reports success.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 保存int类型的value
     * @param key key
     * @param value value
     */
    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 保存long类型的value
     * @param key key
     * @param value value
     */
    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 保存字符串到SP文件中
     * @param key 存储的key值
     * @param value 存储的String类型value
     */
    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 保存set集合到SP文件中
     * @param key key
     * @param values 存储的Set<String>类型values
     */
    public void putStringSet(String key, Set<String> values) {
        mPreferences.edit().putStringSet(key, values).apply();
    }

    /**
     * put进去一个BooleanValue，同步提交。
     * @param key key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public boolean putBooleanSync(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * put进去一个intValue，同步提交。
     * @param key key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public boolean putIntSync(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    /**
     * put进去一个longValue
     * @param key 存入的key值
     * @param value 存入的value
     * @return boolean
     */
    @SuppressLint("ApplySharedPref")
    public boolean putLongSync(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * put进去一个String，同步提交。
     * @param key key
     * @param value value
     */
    @SuppressLint("ApplySharedPref")
    public boolean putStringSync(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    /**
     * put进去一个stringSet
     * @param key key
     * @param values value
     * @return boolean
     */
    public boolean putStringSetSync(String key, Set<String> values) {
        return mPreferences.edit().putStringSet(key, values).commit();
    }

    /**
     * 查找是否存储了key的相应信息
     * @param key key
     * @return boolean contains(String key)
     */
    public boolean contains(String key) {
        try {
            return mPreferences.contains(key);
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when judge contains");
            return false;
        }
    }

    /**
     * 移除SP文件中，key对应的那一行
     * @param key key
     */
    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }

    /**
     * remove keys
     * @param keys String[] keys
     * @return boolean
     */
    public boolean remove(String ...keys) {
        // A null or empty array returns false and opens no editor. Otherwise every key is removed
        // in one apply(), and the call returns true whether or not the keys existed.
        if (keys == null || keys.length == 0) {
            return false;
        }

        SharedPreferences.Editor editor = mPreferences.edit();
        for (String key : keys) {
            editor.remove(key);
        }
        editor.apply();
        return true;
    }

    /**
     * 清除所有数据
     */
    public void clearAll() {
        mPreferences.edit().clear().apply(); // 清除所有数据
    }

    /**
     * 清除所有数据，同步提交。
     */
    public boolean clearAllSync() {
        return mPreferences.edit().clear().commit(); // 清除所有数据
    }

    /**
     * put one list data as json
     * @param key key
     * @param dataList data list
     * @param <T> T
     * @return boolean
     */
    public <T> boolean putListData(String key, List<T> dataList) {
        // An empty list is refused, so "no list" and "empty list" cannot be told apart on reading.
        // Both come back from getListData as an empty list.
        if (dataList == null || dataList.isEmpty()) {
            Logger.e(TAG, "input is null when put list data");
            return false;
        }
        String json = GsonUtils.instance().toJson(dataList);
        // Null is treated as a serialization failure; in that case nothing is written and the
        // previous value is kept.
        if (json == null) {
            Logger.e(TAG, "catch Exception when put list data");
            return false;
        }
        putString(key, json);
        return true;
    }

    /**
     * get one list data
     * @param key key
     * @param cls Class<T>
     * @param <T> T
     * @return List<T>
     */
    public <T> List<T> getListData(String key, Class<T> cls) {
        List<T> dataList = new ArrayList<>();
        String json = getString(key, "");
        try {
            // The length check repeats the equals("") test. getString falls back to "", so a read
            // failure also ends up here as an empty result.
            if (!json.equals("") && json.length() > 0) {
                Gson gson = new Gson();
                JsonArray jsonArray = new JsonParser().parse(json).getAsJsonArray();
                for (JsonElement jsonElement : jsonArray) {
                    dataList.add(gson.fromJson(jsonElement, cls));
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when get list data");
            // 清除数据
            remove(key);
            return null;
        }
        return dataList;
    }

    /**
     * 返回SharedPreferences中所有的<key,value>
     * @return Map<String, ?>
     */
    public Map<String, ?> getAll() {
        try {
            // Returns null if the read throws, so callers must check for null.
            return mPreferences.getAll();
        } catch (Exception e) {
            Logger.e(TAG, "catch Exception when getAll " + e.getMessage());
            return null;
        }
    }
}
