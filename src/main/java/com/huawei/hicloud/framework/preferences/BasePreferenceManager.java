/*
 * Wraps the app's default SharedPreferences in one lazily created, process-wide instance with
 * typed read and write helpers. getInstance uses double-checked locking over a volatile field, so
 * only the first call's context is used and later contexts are ignored. Each single-key write
 * opens its own editor and saves with apply, which returns before the data reaches disk, while
 * editPermissionsPref batches many keys into one editor. Permission-denial flags and a persistent
 * UUID are kept as ordinary keys in the same file.
 */
package com.huawei.hicloud.framework.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

public class BasePreferenceManager {
    private static final String PERSISTENT_UUID = "persistent_uuid";
    private static final String TAG = "BasePreferenceManager";
    @Nullable
    private static volatile BasePreferenceManager sPrefs;
    private final SharedPreferences mSharedPreferences;

    /**
     * Only the preferences object is kept, not the context.
     */
    private BasePreferenceManager(Context context) {
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static BasePreferenceManager getInstance(@NonNull Context context) {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (sPrefs == null) {
            Class clazz = BasePreferenceManager.class;
            synchronized (clazz) {
                if (sPrefs == null) {
                    sPrefs = new BasePreferenceManager(context);
                }
            }
        }
        return sPrefs;
    }

    public void clearPermissionWasDenied(String key) {
        writeBoolean(key, false);
    }

    /**
     * Allowed keys are stored as false and denied keys as true, matching what
     * wasPermissionWasDenied reads. If both lists are empty no editor is opened. A key in both
     * lists ends up true because the denied loop runs last, e.g. allowed=[CAMERA], denied=[CAMERA]
     * stores CAMERA=true.
     */
    public void editPermissionsPref(@NonNull List<String> allowed, @NonNull List<String> denied) {
        if (!allowed.isEmpty() || !denied.isEmpty()) {
            Editor edit = mSharedPreferences.edit();
            for (String key : allowed) {
                edit.putBoolean(key, false);
            }
            for (String key : denied) {
                edit.putBoolean(key, true);
            }
            edit.apply();
        }
    }

    public String getPersistentUUID() {
        // Yields "" when no UUID has been stored.
        return readString(PERSISTENT_UUID, "");
    }

    public boolean readBoolean(String key, boolean defValue) {
        return this.mSharedPreferences.getBoolean(key, defValue);
    }

    public float readFloat(String key, float defValue) {
        return this.mSharedPreferences.getFloat(key, defValue);
    }

    public int readInt(String key, int defValue) {
        return this.mSharedPreferences.getInt(key, defValue);
    }

    public long readLong(String key, long defValue) {
        return this.mSharedPreferences.getLong(key, defValue);
    }

    public Set readSet(String key, Set<String> defValue) {
        return this.mSharedPreferences.getStringSet(key, defValue);
    }

    public String readString(String key, String defValue) {
        SharedPreferences sharedPreferences = this.mSharedPreferences;
        // A null default is replaced so that a missing key yields "" rather than null.
        if (defValue == null) {
            defValue = "";
        }
        return sharedPreferences.getString(key, defValue);
    }

    public void setPersistentUUID(String uuid) {
        writeString(PERSISTENT_UUID, uuid);
    }

    /**
     * Defaults to false, so a key never written or cleared reads as not denied.
     */
    public boolean wasPermissionWasDenied(String key) {
        return this.mSharedPreferences.getBoolean(key, false);
    }

    public void writeBoolean(String key, boolean value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * The int argument is stored as a float, so it must be read back with readFloat; getInt on a
     * float entry throws ClassCastException.
     */
    public void writeFloat(String key, int value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putFloat(key, (float) value);
        edit.apply();
    }

    public void writeInt(String key, int value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putInt(key, value);
        edit.apply();
    }

    /**
     * Stored as a long, so it must be read back with readLong, not readInt.
     */
    public void writeLong(String key, int value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putLong(key, (long) value);
        edit.apply();
    }

    public void writeString(String key, String value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putString(key, value);
        edit.apply();
    }

    public void writeStringSet(String key, Set value) {
        Editor edit = this.mSharedPreferences.edit();
        edit.putStringSet(key, value);
        edit.apply();
    }
}
