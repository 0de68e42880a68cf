/*
 * Runs a Room query and maps each cursor row to an ExchangeRateEntity holding its currency and
 * rate. call delegates to loadRates, which queries the dao's database, finds the columns by name,
 * copies every row and always closes the cursor. finalize releases the query once the object is
 * collected.
 */
package com.huawei.hiskytone.logic.exchangerate.database.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Callable that reads every row of a query into a list; the dao and query must be set before call.
 */
class ExchangeRateListCallable implements Callable<List<ExchangeRateEntity>> {
    ExchangeRateDao_Impl dao;
    RoomSQLiteQuery query;

    @Override
    public List<ExchangeRateEntity> call() throws Exception {
        return loadRates();
    }

    public List<ExchangeRateEntity> loadRates() throws Exception {
        // false tells Room not to copy the cursor into memory, and null passes no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(this.dao.database, this.query, false, null);
        try {
            // Column indexes are looked up once, by name, before the loop. A missing column throws
            // before any row is read.
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            // The list is sized from the row count, and an empty result gives an empty list, never
            // null.
            final List<ExchangeRateEntity> _result = new ArrayList<ExchangeRateEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ExchangeRateEntity _item = new ExchangeRateEntity();
                _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
                // Both columns are read as strings, and a SQL NULL becomes null in the entity.
                _item.setRate(_cursor.getString(_cursorIndexOfRate));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closing in finally frees the cursor both after a normal return and after an
            // exception such as a missing column.
            _cursor.close();
        }
    }

    /**
     * The query is only returned to the pool when this object is collected, because the callable
     * can run more than once.
     */
    @Override
    protected void finalize() {
        this.query.release();
    }
}
