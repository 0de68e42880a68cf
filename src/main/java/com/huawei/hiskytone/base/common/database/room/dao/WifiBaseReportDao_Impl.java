/*
 * Reads and writes wifi_base_report rows through Room, with bssid as the column that delete and
 * update match on. insert and update each wrap one adapter call in a transaction. queryAll and
 * queryByBssids both build a RoomSQLiteQuery and hand it to the private query helper, which maps
 * each cursor row to a WifiBaseReport, then closes the cursor and releases the query. The adapters
 * and the shared delete statement are created once in the constructor over the same RoomDatabase.
 */
package com.huawei.hiskytone.base.common.database.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.base.common.database.room.model.WifiBaseReport;

import java.util.ArrayList;
import java.util.List;

public final class WifiBaseReportDao_Impl implements WifiBaseReportDao {
    private final RoomDatabase __db;
    private final EntityDeletionOrUpdateAdapter<WifiBaseReport> __deletionAdapterOfWifiBaseReport;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityInsertionAdapter<WifiBaseReport> __insertionAdapterOfWifiBaseReport;
    private final EntityDeletionOrUpdateAdapter<WifiBaseReport> __updateAdapterOfWifiBaseReport;

    public WifiBaseReportDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfWifiBaseReport = new EntityInsertionAdapter<WifiBaseReport>(roomDatabase) {
            @Override
            public String createQuery() {
                // bssid is bound as given with no nullif, so the entity carries its own key; OR
                // ABORT makes any constraint clash throw, which inside insert's transaction rolls
                // back the whole list.
                return "INSERT OR ABORT INTO `wifi_base_report` (`bssid`,`ssid`,`rssi`,`auth_type`,`longitude`,`latitude`,`is_report`,`scan_time`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiBaseReport wifiBaseReport) {
                if (wifiBaseReport.getBssid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiBaseReport.getBssid());
                }
                if (wifiBaseReport.getSsid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wifiBaseReport.getSsid());
                }
                // rssi, auth type and is_report are bound as numbers with no null check, while
                // longitude and latitude are stored as text.
                supportSQLiteStatement.bindLong(3, wifiBaseReport.getRssi());
                supportSQLiteStatement.bindLong(4, wifiBaseReport.getAuthType());
                if (wifiBaseReport.getLongitude() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wifiBaseReport.getLongitude());
                }
                if (wifiBaseReport.getLatitude() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, wifiBaseReport.getLatitude());
                }
                supportSQLiteStatement.bindLong(7, wifiBaseReport.getIsReport());
                // scanTime is nullable, unlike the numbers above: a null is stored as NULL rather
                // than 0, and query reads it back the same way.
                if (wifiBaseReport.getScanTime() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, wifiBaseReport.getScanTime());
                }
            }
        };
        this.__deletionAdapterOfWifiBaseReport = new EntityDeletionOrUpdateAdapter<WifiBaseReport>(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM `wifi_base_report` WHERE `bssid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiBaseReport wifiBaseReport) {
                if (wifiBaseReport.getBssid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiBaseReport.getBssid());
                }
            }
        };
        this.__updateAdapterOfWifiBaseReport = new EntityDeletionOrUpdateAdapter<WifiBaseReport>(roomDatabase) {
            @Override
            public String createQuery() {
                // With OR REPLACE, new values that clash with a uniqueness constraint held by
                // another row delete that row instead of failing. Positions 1 and 9 both take
                // getBssid, so bssid is written back unchanged; a null bssid makes WHERE bssid =
                // NULL match nothing.
                return "UPDATE OR REPLACE `wifi_base_report` SET `bssid` = ?,`ssid` = ?,`rssi` = ?,`auth_type` = ?,`longitude` = ?,`latitude` = ?,`is_report` = ?,`scan_time` = ? WHERE `bssid` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, WifiBaseReport wifiBaseReport) {
                if (wifiBaseReport.getBssid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, wifiBaseReport.getBssid());
                }
                if (wifiBaseReport.getSsid() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, wifiBaseReport.getSsid());
                }
                supportSQLiteStatement.bindLong(3, wifiBaseReport.getRssi());
                supportSQLiteStatement.bindLong(4, wifiBaseReport.getAuthType());
                if (wifiBaseReport.getLongitude() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, wifiBaseReport.getLongitude());
                }
                if (wifiBaseReport.getLatitude() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, wifiBaseReport.getLatitude());
                }
                supportSQLiteStatement.bindLong(7, wifiBaseReport.getIsReport());
                if (wifiBaseReport.getScanTime() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindLong(8, wifiBaseReport.getScanTime());
                }
                if (wifiBaseReport.getBssid() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, wifiBaseReport.getBssid());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(roomDatabase) {
            @Override
            public String createQuery() {
                return "DELETE FROM wifi_base_report";
            }
        };
    }

    @Override
    public void insert(List<WifiBaseReport> reports) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfWifiBaseReport.insert(reports);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(WifiBaseReport report) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of changed rows, which is dropped; a bssid that is not in
            // the table changes nothing and still commits.
            __updateAdapterOfWifiBaseReport.handle(report);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<WifiBaseReport> queryAll() {
        // Nothing to bind, so the query is acquired with zero arguments.
        return query(RoomSQLiteQuery.acquire("SELECT * FROM wifi_base_report", 0));
    }

    @Override
    public List<WifiBaseReport> queryByBssids(List<String> bssids) {
        StringBuilder sql = StringUtil.newStringBuilder();
        sql.append("SELECT * FROM wifi_base_report WHERE bssid IN (");
        // Writes one comma-separated ? per element, and the loop below fills positions 1..n in
        // list order: for ["a", "b", "c"] the SQL ends IN (?,?,?) with "a" at position 1. An empty
        // list gives IN (), which SQLite treats as false, so the result is empty; a null list
        // throws at bssids.size().
        StringUtil.appendPlaceholders(sql, bssids.size());
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), bssids.size());
        int index = 1;
        for (String bssid : bssids) {
            // A null element is bound as NULL, which equals no bssid, so it adds no rows but keeps
            // the later positions aligned.
            if (bssid == null) {
                query.bindNull(index);
            } else {
                query.bindString(index, bssid);
            }
            index++;
        }
        return query(query);
    }

    private List<WifiBaseReport> query(RoomSQLiteQuery query) {
        __db.assertNotSuspendingTransaction();
        // Consumes the caller's query and releases it in finally, so neither read method may reuse
        // it afterwards.
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            List<WifiBaseReport> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                WifiBaseReport item = new WifiBaseReport();
                // Each column index is looked up by name on every row; a missing column throws
                // IllegalArgumentException.
                item.setBssid(cursor.getString(cursor.getColumnIndexOrThrow("bssid")));
                item.setSsid(cursor.getString(cursor.getColumnIndexOrThrow("ssid")));
                item.setRssi(cursor.getInt(cursor.getColumnIndexOrThrow("rssi")));
                item.setAuthType(cursor.getInt(cursor.getColumnIndexOrThrow("auth_type")));
                item.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("longitude")));
                item.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("latitude")));
                item.setIsReport(cursor.getInt(cursor.getColumnIndexOrThrow("is_report")));
                // isNull is checked because getLong gives 0 for a NULL column, which would lose
                // the difference between no scan time and time 0; the int columns above have no
                // such check, so a NULL there reads as 0.
                int scanTime = cursor.getColumnIndexOrThrow("scan_time");
                item.setScanTime(cursor.isNull(scanTime) ? null : cursor.getLong(scanTime));
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
