/*
 * Keeps a single-table SQLite store that maps each module name, held in the seqnumber column, to
 * an autoincrement integer id used as that module's alarm id. The singleton opens a writable
 * database once in its constructor and reuses that handle for every lookup and insert until
 * closeDatabase is called.
 */
package com.huawei.hiskytone.base.service.alarm.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 该类封装创建数据库及表，插入模板类型，获取模板类型对应Id等操作
 * 
 *
 */
public final class AlarmDbHelper extends SQLiteOpenHelper {
    /** 数据库名:一个数据库对应一个文件 */
    private static final String DB_NAME = "talarm.db";
    
    /** 数据库版本 */
    private static final int DB_VERSION = 1;
    
    private static AlarmDbHelper instance = null;
    
    private static final String TABLE_NAME = "talarm_table";
    
    /**
     * id字段
     */
    public static final String ID_COLUMN = "_id";
    
    /**
     * 定时器tag列
     */
    public static final String SEQ_NUMBER_COLUMN = "seqnumber";
    
    private static final String TAG = "TAlarmDB";
    
    /**
     * _id is an autoincrement primary key, so ids start at 1. IF NOT EXISTS lets this statement
     * run safely when the table is already there.
     */
    private static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME
        + " (" + ID_COLUMN + " INTEGER primary key autoincrement, " + SEQ_NUMBER_COLUMN + " TEXT"
        + ")";
    
    /**
     * 可写数据库
     */
    private final SQLiteDatabase database;
    
    /**
     * 构造方法，默认私有，通过getinstance方法调用
     * 
     * @param context Application Context
     */
    private AlarmDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        // getWritableDatabase creates the file and calls onCreate on first use, and calls
        // onUpgrade when DB_VERSION is higher than the stored version.
        database = getWritableDatabase();
    }
    
    /**
     * 获取数据库单实例
     * 
     * @param context 传入ApplicationContext
     * @return 返回AlarmDbHelper的单实例
     */
    public synchronized static AlarmDbHelper getInstance(Context context) {
        // The context passed on the first call opens the database; contexts passed later are
        // ignored.
        if (instance == null) {
            instance = new AlarmDbHelper(context);
        }
        
        return instance;
    }
    
    private int insertSeqNumber(String value) {
        ContentValues values = new ContentValues();
        values.put(SEQ_NUMBER_COLUMN, value);
        // insert returns the new row id, or -1 when the row could not be written; the long result
        // is narrowed to int.
        return (int) database.insert(TABLE_NAME, null, values);
    }
    
    /*
     * (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onCreate(android.database.sqlite.SQLiteDatabase)
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_SQL);
    }
    
    /*
     * (non-Javadoc)
     * @see android.database.sqlite.SQLiteOpenHelper#onUpgrade(android.database.sqlite.SQLiteDatabase,
     * int, int)
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table discards every stored name-to-id pair, so modules get new ids after
        // an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(db);
    }
    
    /**
     * 关闭已打开的数据库
     */
    public void closeDatabase() {
        if (null != database && database.isOpen()) {
            database.close();
        }
    }
    
    /**
     * getOrInsertId
     * 
     * @param moudleName template name
     * @return record Id
     */
    public int getOrInsertAlarmId(String moudleName) {
        String selection = SEQ_NUMBER_COLUMN + "=?";
        String[] selectionArgs = {moudleName};
        int id = -1;
        Cursor cursor = null;
        try {
            cursor = database.query(TABLE_NAME, null, selection, selectionArgs, null, null, null);
            if (null != cursor && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex(ID_COLUMN);
                id = cursor.getInt(idIndex);
            }
            
        }
        catch (Exception e) {
            Logger2.debug(TAG, e.getMessage());
        }
        finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        
        // Ids start at 1, so id <= 0 means no row matched or the query threw; in either case a new
        // row is inserted. For example, the first name ever stored gets row 1 and returns 1, and
        // every later call with that name finds and returns 1.
        if (id <= 0) {
            id = insertSeqNumber(moudleName);
        }
        Logger2.debug("AlarmV1.0.0", TAG, "moudleName : " + moudleName + " alarmID : " + id);
        return id;
    }
    
}
