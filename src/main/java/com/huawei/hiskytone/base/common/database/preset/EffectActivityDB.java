/*
 * Stores channel activity records (actID, endTime, status) in the activities table of "wifis.db",
 * the same file DataBaseManager opens, behind a lock-guarded singleton. syncActivities applies a
 * server batch: it optionally wipes the table, then applies each ContentValues row through
 * saveActivity according to its status. After the batch it records the server's version and time
 * in WlanSpManager, or resets them to -1 when any row failed so that the next sync starts from
 * scratch, and then notifies listeners with type 2. queryByActId reads rows back as
 * ChannelActivity objects. Any SQLException hands recovery to DataBaseManager.recreate.
 */
package com.huawei.hiskytone.base.common.database.preset;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.base.service.serverinterface.been.ChannelActivity;
import com.huawei.hiskytone.cloudwifi.servicelogic.activities.AppMarketManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public final class EffectActivityDB extends SQLiteOpenHelper {
    private static final Object LOCK = new Object();
    private static EffectActivityDB instance = null;
    /**
     * Guarded by synchronizing on the list itself. notifyDataChanged also holds this lock, so
     * listener callbacks run while it is held.
     */
    private List<DataBaseNotifyImpl> listeners = new ArrayList<DataBaseNotifyImpl>();
    /**
     * Counts saveActivity calls that finished without SQLException, including rows that were only
     * logged.
     */
    private int insertCount = 0;
    /**
     * This initializer runs after the super constructor, so the helper already knows its file and
     * version when it opens the database. On first use, opening the database runs onCreate.
     */
    private SQLiteDatabase database = getWritableDatabase();

    private EffectActivityDB(Context context) {
        super(context, "wifis.db", null, 1);
    }

    public static EffectActivityDB getInstance(Context context) {
        // The lock ensures a single instance is created across threads; the context only matters
        // on the first call.
        synchronized (LOCK) {
            if (instance == null)
                instance = new EffectActivityDB(context);
            return instance;
        }
    }

    public void addListener(DataBaseNotifyImpl dataBaseNotifyImpl) {
        synchronized (this.listeners) {
            // Null and duplicate listeners are ignored.
            if (dataBaseNotifyImpl != null && !this.listeners.contains(dataBaseNotifyImpl))
                this.listeners.add(dataBaseNotifyImpl);
            return;
        }
    }

    public void removeListener(DataBaseNotifyImpl dataBaseNotifyImpl) {
        synchronized (this.listeners) {
            if (dataBaseNotifyImpl != null)
                this.listeners.remove(dataBaseNotifyImpl);
            return;
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS activities (_id INTEGER primary key autoincrement, actID TEXT, endTime TEXT, status TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS activities");
        onCreate(db);
    }

    /**
     * updateType 1 clears the table before the batch is applied. The return value is always 0.
     */
    public long syncActivities(int updateType, List<ContentValues> valuesList, JSONObject response) {
        if (updateType == 1)
            clearAllData();
        if (this.database == null || !this.database.isOpen())
            this.database = getWritableDatabase();
        this.insertCount = 0;
        if (valuesList != null && !valuesList.isEmpty()) {
            Logger.i("EffectActivityDB", "activities number : " + valuesList.size());
            Iterator<ContentValues> iterator = valuesList.iterator();
            while (iterator.hasNext())
                saveActivity(iterator.next());
        }
        Logger.i("EffectActivityDB", "insert num : " + this.insertCount);
        // Example: 5 rows with one SQLException gives insertCount 4, which differs from 5, so a
        // full update is requested. A null list also requests one. An empty list gives 0 = 0, so
        // the response's version and time are stored.
        boolean needFullUpdate = (valuesList == null || this.insertCount != valuesList.size()) ? true : false;
        updateSyncStatus(response, needFullUpdate);
        notifyDataChanged(2);
        return 0L;
    }

    /**
     * On success it stores "ver" and "serversTime" from the response (each -1 when missing) and
     * passes the time to SynServerTimeLogic.
     */
    private void updateSyncStatus(JSONObject response, boolean needFullUpdate) {
        Logger.i("EffectActivityDB", "isNeedFullUpdate : " + needFullUpdate);
        if (needFullUpdate) {
            WlanSpManager.getInstance().setActivityVersion(-1);
            WlanSpManager.getInstance().setServerTime(-1L);
            Logger.i("EffectActivityDB", "sync e !");
            return;
        }
        AppMarketManager.getInstance().unregisterReceiver();
        WlanSpManager.getInstance().setActivityVersion(JsonTool.getInt(response, "ver", -1));
        long l = JsonTool.getLong(response, "serversTime", -1L);
        Logger.i("EffectActivityDB", "Current server time : " + l);
        WlanSpManager.getInstance().setServerTime(l);
        SynServerTimeLogic.getInstance().applyServerTime(l);
        Logger.i("EffectActivityDB", "sync success !");
    }

    // status 1 inserts or updates the row, status 0 deletes an existing row
    private void saveActivity(ContentValues values) {
        Cursor cursor = null;
        try {
            String[] selectionArgs = { values.getAsString("actID") };
            cursor = this.database.query("activities", null, "actID=?", selectionArgs, null, null, null);
            int status = -1;
            // A null cursor or zero rows means no record with this actID exists yet.
            boolean notExists = cursor == null || cursor.getCount() < 1;
            // A missing or null status stays -1 and falls through to the log branch, as does
            // status 0 for an absent row.
            if (values.containsKey("status") && values.getAsInteger("status") != null)
                status = values.getAsInteger("status");
            if (notExists && 1 == status) {
                this.database.insert("activities", null, values);
            } else if (!notExists && status == 0) {
                this.database.delete("activities", "actID=?", selectionArgs);
            } else if (!notExists && 1 == status) {
                this.database.update("activities", values, "actID=?", selectionArgs);
            } else {
                Logger.i("EffectActivityDB", "status is e !");
            }
            // The row is counted even when no write happened, so only exceptions make insertCount
            // fall short of the batch size.
            this.insertCount++;
        } catch (SQLException e) {
            Logger.w("EffectActivityDB", "operate db exception:" + e.getMessage());
            resetDatabase();
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

    public void clearAllData() {
        if (this.database == null || !this.database.isOpen())
            this.database = getWritableDatabase();
        try {
            this.database.execSQL("DROP TABLE IF EXISTS activities");
            onCreate(this.database);
        } catch (SQLException e) {
            Logger.i("EffectActivityDB", "clear all data exception : " + e.getMessage());
            resetDatabase();
        }
        // Reopens the database, because resetDatabase may have replaced the helper state.
        this.database = getWritableDatabase();
    }

    public List<ChannelActivity> queryByActId(String... actIds) {
        ArrayList<ChannelActivity> result = null;
        // A null argument returns null rather than an empty list.
        if (actIds == null)
            return result;
        result = new ArrayList();
        int i = actIds.length;
        int j = 0;
        // Each id is queried on its own, so results follow the order of the ids, and a repeated id
        // yields its rows again.
        while (j < i) {
            String actId = actIds[j];
            String[] selectionArgs = { actId };
            result.addAll(queryByCondition("actID=?", selectionArgs));
            j++;
        }
        return result;
    }

    private List<ChannelActivity> queryByCondition(String selection, String[] selectionArgs) {
        if (this.database == null || !this.database.isOpen())
            this.database = getWritableDatabase();
        ArrayList result = new ArrayList();
        Cursor cursor = null;
        try {
            cursor = this.database.query("activities", null, selection, selectionArgs, null, null, null);
            // An empty or null cursor yields an empty list; a SQLException also returns whatever
            // was collected before it was thrown.
            if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                do {
                    ChannelActivity channelActivity = new ChannelActivity();
                    channelActivity.setActId(cursor.getString(cursor.getColumnIndex("actID")));
                    channelActivity.setStatus(cursor.getInt(cursor.getColumnIndex("status")));
                    channelActivity.setEndTime(cursor.getString(cursor.getColumnIndex("endTime")));
                    result.add(channelActivity);
                } while (cursor.moveToNext());
            } else {
                Logger.w("EffectActivityDB", "Has no valid activity !");
            }
        } catch (SQLException e) {
            Logger.w("EffectActivityDB", "query from db exception:" + e.getMessage());
            resetDatabase();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return result;
    }

    private void notifyDataChanged(int type) {
        synchronized (this.listeners) {
            Logger.i("EffectActivityDB", "effect activities dataBaseChanged " + this.listeners.size());
            Iterator<DataBaseNotifyImpl> iterator = this.listeners.iterator();
            while (iterator.hasNext())
                iterator.next().onDataBaseChanged(type);
            return;
        }
    }

    public void clearListeners() {
        synchronized (this.listeners) {
            this.listeners.clear();
            return;
        }
    }

    private void resetDatabase() {
        // Recovery is delegated to DataBaseManager.recreate, which is limited by that class's
        // attempt counter.
        DataBaseManager.getInstance(ContextUtils.getContext()).recreate();
    }
}
