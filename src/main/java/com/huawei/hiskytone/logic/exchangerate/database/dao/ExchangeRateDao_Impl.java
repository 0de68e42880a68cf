/*
 * Stores and reads exchange rates in the exchange_rate_entity table. The constructor builds one
 * insertion adapter that binds each entity's currency and rate into an INSERT OR REPLACE
 * statement. insertAll runs that adapter inside a transaction, and findByCurrency runs a
 * parameterised SELECT and maps the first row back to an entity. Both methods check that no
 * suspending transaction is open on the shared RoomDatabase before touching it.
 */
package com.huawei.hiskytone.logic.exchangerate.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.logic.exchangerate.database.entity.ExchangeRateEntity;

import java.util.List;

public final class ExchangeRateDao_Impl implements ExchangeRateDao {
    final RoomDatabase database;

    private final EntityInsertionAdapter<ExchangeRateEntity> insertionAdapter;

    public ExchangeRateDao_Impl(final RoomDatabase database) {
        this.database = database;
        // Parameter 1 is currency and parameter 2 is rate, matching the column order in
        // createQuery. A null field is bound as SQL NULL rather than as a string.
        this.insertionAdapter = new EntityInsertionAdapter<ExchangeRateEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ExchangeRateEntity entity) {
                if (entity.getCurrency() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCurrency());
                }
                if (entity.getRate() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getRate());
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means a row whose currency primary key already exists is overwritten,
                // so saving a rate again for the same currency updates it instead of failing.
                return "INSERT OR REPLACE INTO `exchange_rate_entity` (`currency`,`rate`) VALUES (?,?)";
            }
        };
    }

    @Override
    public void insertAll(List<ExchangeRateEntity> entities) {
        this.database.assertNotSuspendingTransaction();
        // The whole list goes in as one transaction. setTransactionSuccessful is reached only if
        // every insert succeeds, and endTransaction in finally then commits, or rolls back every
        // row if an insert threw.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(entities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ExchangeRateEntity findByCurrency(String currency) {
        final String _sql = "SELECT * FROM exchange_rate_entity WHERE currency = ?";
        // The statement is taken from a shared pool and must be handed back by release in the
        // finally block below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null argument binds NULL, and since NULL = NULL is not true in SQL, the query then
        // matches no row and the method returns null.
        if (currency == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, currency);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
            final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
            final ExchangeRateEntity _result;
            // Only the first row is read, and currency is the primary key, so at most one row can
            // match. No match yields null.
            if(_cursor.moveToFirst()) {
                _result = new ExchangeRateEntity();
                _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
                _result.setRate(_cursor.getString(_cursorIndexOfRate));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
