/*
 * Carries an IBinder across a Cursor by putting it, wrapped in HiveBinder, into the cursor's
 * extras Bundle. The matrix itself has one column and no rows. fromBinder builds such a cursor on
 * the serving side, and getBinder reads the binder back from any Cursor's extras. On any failure
 * getBinder returns null instead of throwing.
 */
package com.huawei.hive.core.linklayer;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.huawei.hive.core.Logger;

/**
 * 使用Cursor的extras打包传输IBinder对象。
 */
public class HiveCursor extends MatrixCursor {

    private static final String TAG = "HiveCursor";

    private static final String[] COLUMNS = new String[]{"col"};
    private static final String KEY_BINDER = "KeyBinder";

    private final Bundle binderExtras = new Bundle();

    private HiveCursor(String[] columnNames, IBinder binder) {
        super(columnNames);
        // The extras bundle is filled once at construction, and the overridden getExtras returns
        // that same bundle.
        binderExtras.putParcelable(KEY_BINDER, new HiveBinder(binder));
    }

    /**
     * 将Binder对象进行打包，通过Cursor传输。
     *
     * @param binder 需要被传输的Binder对象。
     * @return 创建的HiveCursor对象。
     */
    static HiveCursor fromBinder(IBinder binder) {
        return new HiveCursor(COLUMNS, binder);
    }

    @Nullable
    public static IBinder getBinder(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        try {
            Bundle bundle = cursor.getExtras();

            if (bundle == null) {
                Logger.e(TAG, "Get bundle from cursor is null!");
                return null;
            }
            // 使用当前类的ClassLoader读取HiveBinder
            bundle.setClassLoader(HiveCursor.class.getClassLoader());

            HiveBinder binder = bundle.getParcelable(KEY_BINDER);
            // Returns null both when the key is absent and when the wrapped binder is null. Any
            // exception while unparceling is logged and also turns into null.
            return binder == null ? null : binder.getBinder();
        } catch (Exception ex) {
            Logger.e(TAG, "Exception occurred while get extras from cursor!");
            Logger.d(TAG, "Details: " + ex.getMessage());
            return null;
        }
    }

    @Override
    public Bundle getExtras() {
        return binderExtras;
    }
}
