/*
 * A singleton SQLiteOpenHelper on "wifis.db", version 1, whose onCreate and onUpgrade do nothing.
 * The activities table is instead managed by checkAppVersion: when the installed version code
 * differs from the one stored under "appVersion", the table is dropped and rebuilt, and the stored
 * server time and activity version are reset to -1. recreate swaps in a new singleton and reruns
 * that check, up to a bounded number of attempts.
 */
package com.huawei.hiskytone.base.common.database.preset;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.PackageUtils;

public final class DataBaseManager extends SQLiteOpenHelper {
    private static DataBaseManager instance = null;
    /**
     * Counts recreate attempts on this instance; a successful resetTable sets it back to 0.
     */
    private int recreateCount = 0;

    private DataBaseManager(Context context) {
        super(context, "wifis.db", null, 1);
    }

    public static DataBaseManager getInstance(Context context) {
        if (instance == null)
            instance = new DataBaseManager(context);
        return instance;
    }

    public void checkAppVersion(Context context) {
        int i = PackageUtils.getVersionCode(context, context.getPackageName());
        // On a first run the stored value is -1, so any normal version code counts as a change and
        // triggers a reset.
        boolean versionChanged = (WlanSpManager.getInstance().getInt("appVersion", -1) != i);
        if (versionChanged)
            resetTable(context);
        // The new version is stored even if the reset failed.
        WlanSpManager.getInstance().putInt("appVersion", i);
    }

    private void resetTable(Context context) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            if (db == null) {
                Logger.w("DataBaseManager", "db is null");
            } else {
                db.execSQL("DROP TABLE IF EXISTS activities");
                Logger.i("DataBaseManager", "drop old table");
                WlanSpManager.getInstance().setServerTime(-1L);
                WlanSpManager.getInstance().setActivityVersion(-1);
                db.execSQL("CREATE TABLE IF NOT EXISTS activities (_id INTEGER primary key autoincrement, actID TEXT, endTime TEXT, status TEXT)");
                this.recreateCount = 0;
            }
        } catch (SQLException e) {
            recreate();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {}

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void recreate() {
        Logger.i("DataBaseManager", "recreate db");
        // The counter goes 0→1→2→3→4, so four attempts proceed and the fifth call returns early.
        if (this.recreateCount > 3) {
            Logger.w("DataBaseManager", "recreate count max");
            return;
        }
        this.recreateCount++;
        Context context = ContextUtils.getContext();
        // Replaces the shared instance. The version check below still runs on this instance, which
        // holds the counter.
        createInstance(context);
        checkAppVersion(context);
        WlanSpManager.getInstance().setActivityVersion(-1);
        WlanSpManager.getInstance().setServerTime(-1L);
    }

    private static void createInstance(Context context) {
        instance = new DataBaseManager(context);
    }
}
