/*
 * Runs a list of prepared statements inside one transaction and reports how many it counts as
 * done.
 */
package com.huawei.hiskytone.base.common.database.self.utils;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.database.self.bean.DBSqlParam;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * 数据库操作工具
 *
 */
public final class DbUtils {

    private static final String TAG = "DbUtils";

    private DbUtils() {
    }

    /**
     * 批量执行sql
     *
     * @param db 数据库
     * @param sqlParamList sql语句
     * @return 成功执行的条数
     */
    public static int executeSqlBatch(SQLiteDatabase db,
                                      List<DBSqlParam> sqlParamList) {
        int successNum = 0;

        if ((sqlParamList == null) || sqlParamList.isEmpty()) {
            return successNum;
        }

        // The count starts at the list size and only goes down. With three entries, one of them
        // having empty SQL, a run without exceptions returns 2. An entry with no bind args is
        // logged and not executed, but it stays counted.
        successNum = sqlParamList.size();

        try {
            db.beginTransaction();

            for (DBSqlParam sqlParam : sqlParamList) {
                if (TextUtils.isEmpty(sqlParam.getSql())) {
                    successNum--;
                    continue;
                }

                if ((sqlParam.getBindArgs() != null)
                        && !sqlParam.getBindArgs().isEmpty()) {

                    List<Object> bindArgs = sqlParam.getBindArgs();
                    db.execSQL(sqlParam.getSql(),
                            bindArgs.toArray(new Object[bindArgs.size()]));
                } else {
                    Logger.e(TAG, "getBindArgs is null.");
                }
            }

            // Reached only when the loop finishes. If any execSQL throws, this step is skipped,
            // endTransaction rolls back every statement, and the result is 0.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Logger.e(TAG, e);
            successNum = 0;
        } finally {
            try {
                // A failure while ending the transaction also forces the result to 0.
                db.endTransaction();
            } catch (Exception e) {
                Logger.e(TAG, e);
                successNum = 0;
            }
        }

        return successNum;
    }
}
