/*
 * Keeps small named settings in one shared key-value store and converts typed values to and from
 * text. Each typed reader loads the text for a key, decrypts it through EncryptUtils when asked,
 * parses it, and falls back to a default (0, -1, false or "") instead of throwing. Each writer
 * turns the value into text, encrypts it when asked and puts it under the key. The numbered
 * accessors bind fixed keys and use encryption, except STRING_007 and LONG_008, which are kept as
 * plain text; setString007 also records the write time under LONG_008. The reader and writer of
 * one key must agree on encryption, or the stored text will not be read back as written.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.preset.WifiInfoDbSaveMgr;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.skytone.framework.ability.log.Logger;

public abstract class InfoMgr {
    private static final String TAG = "IFMgr";

    // 0 整型值1
    private static final String INT_001 = "infomgr001";
    // 0 整型值2
    private static final String INT_002 = "infomgr002";
    // 0 整型值3
    private static final String INT_003 = "infomgr003";
    // false 布尔值1
    private static final String BOOLEAN_004 = "infomgr004";
    // "" 字符串值1
    private static final String STRING_006 = "infomgr006";
    // "" 字符串值2
    private static final String STRING_007 = "infomgr007";
    // 0 长整型1
    private static final String LONG_008 = "infomgr008";
    // "" 字符串值3
    private static final String STRING_011 = "infomgr011";

    /**
     * Single store shared by every static method here and by subclasses; every read and write goes
     * through its load, put, save or delete.
     */
    protected static final WifiInfoSaveInterface dbSaver = new WifiInfoDbSaveMgr();

    private static int mode = -1;

    private static boolean enabled = false;

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enable) {
        InfoMgr.enabled = enable;
    }

    public static void setMode(int paramMode) {
        InfoMgr.mode = paramMode;
    }

    public static String getString006() {
        return getString(STRING_006);
    }

    public static void setString006(String paramWlanConfig) {
        setString(STRING_006, paramWlanConfig);
    }

    public static boolean getBoolean004() {
        return getBoolean(BOOLEAN_004);
    }

    public static void setBoolean004(boolean connected) {
        setBoolean(BOOLEAN_004, connected);
    }

    public static int getInt001() {
        return getInt(INT_001);
    }

    public static void setInt001(int type) {
        setInt(INT_001, type);
    }

    public static int getInt002() {
        return getInt(INT_002);
    }

    public static void setInt002(int validity) {
        setInt(INT_002, validity);
    }

    public static int getInt003() {
        return getInt(INT_003);
    }

    public static void setInt003(int internetCode) {
        setInt(INT_003, internetCode);
    }

    public static String getString007() {
        // Reads without decryption because setString007 writes without encryption.
        return readString(STRING_007, false);
    }

    public static void setString007(String abilityState) {
        writeString(STRING_007, abilityState, false);
        saveCurrentTime();
    }

    /**
     * 读取 setString007 最后一次写入时保存的时间戳
     */
    public static long getLong008() {
        // Read as plain text to match saveCurrentTime, which writes this key unencrypted; 0 means
        // no time was saved or the text was not a number.
        return readLong(LONG_008, false);
    }

    public static void setLong009(long lastTime) {
        // This key has no named constant; it is written encrypted, so it reads back with
        // getLong("infomgr009").
        setLong("infomgr009", lastTime);
    }

    public static String getString011() {
        return getString(STRING_011);
    }

    public static void setString011(String sdkVersion) {
        setString(STRING_011, sdkVersion);
    }

    public static void clearAll() {
        Logger.i(TAG, "clear");
        // Only these four keys are passed; BOOLEAN_004, STRING_007, LONG_008, STRING_011 and the
        // infomgr009 key keep their values.
        removeKeys(STRING_006, INT_001, INT_002, INT_003);
    }

    public static int getInt(String key) {
        return readInt(key, true);
    }

    protected static int readInt(String key, boolean isNeedDecrypt) {
        // Empty or missing text, a failed decryption and unparsable text all return 0, so a stored
        // 0 cannot be told apart from no value. readIntOrMinusOne returns -1 for the same cases.
        String value = dbSaver.load(key);
        int result = 0;
        if (!TextUtils.isEmpty(value)) {
            if (isNeedDecrypt) {
                value = EncryptUtils.decrypt(value);
                if (value == null) {
                    Logger.w(TAG, "decry err");
                    return result;
                }
            }
            try {
                result = Integer.parseInt(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static int getIntOrMinusOne(String key) {
        return readIntOrMinusOne(key, true);
    }

    protected static int readIntOrMinusOne(String key, boolean isNeedDecrypt) {
        String value = dbSaver.load(key);
        int result = -1;
        if (!TextUtils.isEmpty(value)) {
            if (isNeedDecrypt) {
                value = EncryptUtils.decrypt(value);
                if (value == null) {
                    Logger.w(TAG, "ex decry err");
                    return result;
                }
            }
            try {
                // Example: stored "12" gives 12, while stored "1x" logs the parse error and gives
                // -1.
                result = Integer.parseInt(value);
            } catch (NumberFormatException e) {
                Logger.w(TAG, "ex parse int err:" + e.getMessage());
            }
        }
        return result;
    }

    public static void setInt(String key, int value) {
        writeInt(key, value, true);
    }

    protected static void writeInt(String key, int value, boolean isNeedEncrypt) {
        // Stored as decimal text; for example, 42 becomes "42" before any encryption.
        String valueStr = value + "";
        if (isNeedEncrypt) {
            valueStr = EncryptUtils.encrypt(valueStr + "");
            dbSaver.put(key, valueStr);
        } else {
            dbSaver.put(key, valueStr);
        }
    }

    public static long getLong(String key) {
        return readLong(key, true);
    }

    public static long readLong(String key, boolean isNeedDecrypt) {
        String value = dbSaver.load(key);
        // Same fallbacks as readInt, but parsed as a long, so "3000000000" reads as 3000000000
        // here while readInt would give 0.
        long result = 0;
        if (!TextUtils.isEmpty(value)) {
            if (isNeedDecrypt) {
                value = EncryptUtils.decrypt(value);
                if (value == null) {
                    Logger.w(TAG, "decry err");
                    return result;
                }
            }
            try {
                result = Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    public static void setLong(String key, long value) {
        writeLong(key, value, true);
    }

    protected static void writeLong(String key, long value, boolean isNeedEncrypt) {
        String valueStr = value + "";
        if (isNeedEncrypt) {
            valueStr = EncryptUtils.encrypt(valueStr + "");
            dbSaver.put(key, valueStr);
        } else {
            dbSaver.put(key, valueStr);
        }
    }

    public static boolean getBoolean(String key) {
        return readBoolean(key, true);
    }

    protected static boolean readBoolean(String key, boolean isNeedDecrypt) {
        String value = dbSaver.load(key);
        boolean result = false;
        if (!TextUtils.isEmpty(value)) {
            if (isNeedDecrypt) {
                value = EncryptUtils.decrypt(value);
                if (value == null) {
                    Logger.w(TAG, "decry err");
                    return result;
                }
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case; every other
            // text, including a malformed value, reads as false.
            result = Boolean.parseBoolean(value);
        }
        return result;
    }

    public static void setBoolean(String key, boolean value) {
        // Always encrypted, with no plain-text variant; the text is "true" or "false" before
        // encryption.
        String encrypted = EncryptUtils.encrypt(value + "");
        dbSaver.put(key, encrypted);
    }

    public static String getString(String key) {
        return readString(key, true);
    }

    public static String readString(String key, boolean isNeedDecrypt) {
        // Never returns null: missing or empty text and a failed decryption both give "", and
        // otherwise the loaded or decrypted text is returned as it is.
        String value = dbSaver.load(key);
        if (!TextUtils.isEmpty(value)) {
            if (isNeedDecrypt) {
                value = EncryptUtils.decrypt(value);
                if (value == null) {
                    Logger.w(TAG, "decry err");
                    value = "";
                }
            }
        } else {
            value = "";
        }
        return value;
    }

    public static void setString(String key, String value) {
        writeString(key, value, true);
    }

    public static void writeString(String key, String value, boolean isNeedEncrypt) {
        if (isNeedEncrypt) {
            value = EncryptUtils.encrypt(value);
        }
        dbSaver.put(key, value);
    }

    public static void saveCurrentTime() {
        // Milliseconds since the epoch, stored as plain digits, which getLong008 reads back
        // without decryption.
        writeLong(LONG_008, System.currentTimeMillis(), false);
    }

    public static void removeKeys(String... keys) {
        dbSaver.save(keys);
    }

    public static void removeKey(String key) {
        // Removes a single key through delete, whereas removeKeys hands its whole list to save.
        dbSaver.delete(key);
    }
}
