/*
 * Keeps a SQLite table that maps a name string to an integer id, so each name keeps the same id
 * across calls. One lazily created instance opens the writable database in its constructor and
 * keeps it for all queries. queryAlarmId looks up the name and inserts a new autoincrement row
 * when none is found. An upgrade drops and recreates the table, which loses every stored id.
 */
package com.huawei.hiskytone.base.service.alarm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * TAlarm定时器DB类
 *
 */
public final class TAlarmDB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "talarm.db";
    private static TAlarmDB sInstance = null;
    private SQLiteDatabase database = null;

    private TAlarmDB(Context context) {
        // Schema version 1 with no cursor factory; onUpgrade runs only when this number is raised.
        super(context, DATABASE_NAME, null, 1);
        database = getWritableDatabase();
    }

    public synchronized static TAlarmDB getInstance(Context appContext) {
        if (null == sInstance) {
            sInstance = new TAlarmDB(appContext);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        final String createTable =
                "CREATE TABLE IF NOT EXISTS talarm_table (_id INTEGER primary key autoincrement, seqnumber TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        final String deleteTable = "DROP TABLE IF EXISTS talarm_table";
        db.execSQL(deleteTable);
        onCreate(db);
    }

    /**
     * 根据模块名获取AlarmId
     *
     * @param  moudleName 模块名
     * @return 对应的AlarmId
     */
    public int queryAlarmId(String moudleName) {
        Cursor queryCursor = null;
        // Stays -1 when no row matches or the query throws, which makes the insert below run.
        int alarmID = -1;
        try {
            final String whereClause = "seqnumber=?";
            final String[] whereArgs = new String[] {moudleName};
            queryCursor = database.query("talarm_table", null, whereClause, whereArgs, null,
                null, null);
            // Only the first matching row is read if a name was stored more than once.
            if (queryCursor != null && queryCursor.moveToFirst()) {
                alarmID = queryCursor.getInt(queryCursor.getColumnIndex("_id"));
            }
        } catch (Exception e) {
            // A failed query is only logged; control still reaches the insert below.
            Logger.error("TAlarmDB", e.getMessage());
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
        // Autoincrement ids start at 1, so any value of 0 or less means no row was found.
        if (alarmID <= 0) {
            alarmID = insertAlarmId(moudleName);
        }
        Logger.info("AlarmV1.0.0", "TAlarmDB", "moudleName : " + moudleName + " alarmID : " + alarmID);
        return alarmID;
    }

    private int insertAlarmId(String moudleName) {
        final ContentValues contentValues = new ContentValues();
        contentValues.put("seqnumber", moudleName);
        // SQLiteDatabase.insert returns the new row id, or -1 if the insert fails; the long is
        // narrowed to int.
        return (int) database.insert("talarm_table", null, contentValues);
    }
}
