/*
 * Implements the exchange-rate DAO on a Room database, where each row pairs a currency with a rate
 * stored as text. One insertion adapter writes whole lists with INSERT OR REPLACE inside a single
 * transaction, and findByCurrency reads at most one row. getAll does not query right away: it
 * returns a LiveData whose Callable reruns the query whenever the invalidation tracker reports a
 * change to exchange_rate_entity. That Callable keeps one pooled statement for the life of the
 * LiveData.
 */
package com.huawei.hiskytone.repositories.room.city.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.repositories.room.city.po.ExchangeRateEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ExchangeRateDaoImpl implements ExchangeRateDao {
    private final RoomDatabase database;
    // Caches the compiled INSERT OR REPLACE statement, which is reused for each entity in a list.
    private final EntityInsertionAdapter<ExchangeRateEntity> insertionAdapter;

    public ExchangeRateDaoImpl(final RoomDatabase database) {
        super();
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ExchangeRateEntity>(database) {
            @Override
            public String createQuery() {
                // A row that clashes with an existing key is replaced, so writing a currency again
                // overwrites its old rate instead of failing.
                return "INSERT OR REPLACE INTO `exchange_rate_entity` (`currency`,`rate`) VALUES (?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement stmt, final ExchangeRateEntity value) {
                if (value.getCurrency() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getCurrency());
                }
                if (value.getRate() == null) {
                    stmt.bindNull(2);
                } else {
                    // The rate is bound as a string, so it is stored and returned exactly as text,
                    // with no numeric parsing.
                    stmt.bindString(2, value.getRate());
                }
            }
        };
    }

    @Override
    public void insert(final List<ExchangeRateEntity> exchangeRateEntityEntities) {
        this.database.assertNotSuspendingTransaction();
        // All entities share one transaction: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back the whole list.
        this.database.beginTransaction();
        try {
            this.insertionAdapter.insert(exchangeRateEntityEntities);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public ExchangeRateEntity findByCurrency(final String currency) {
        final String _sql = "SELECT * FROM exchange_rate_entity WHERE currency = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null currency binds NULL, which matches no row, so the result is null.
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
            ExchangeRateEntity _result = null;
            // Only the first row is mapped; with no match, the method returns null.
            if (_cursor.moveToFirst()) {
                _result = new ExchangeRateEntity();
                final String _tmpCurrency;
                if (_cursor.isNull(_cursorIndexOfCurrency)) {
                    _tmpCurrency = null;
                } else {
                    _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                }
                _result.setCurrency(_tmpCurrency);
                final String _tmpRate;
                if (_cursor.isNull(_cursorIndexOfRate)) {
                    _tmpRate = null;
                } else {
                    _tmpRate = _cursor.getString(_cursorIndexOfRate);
                }
                _result.setRate(_tmpRate);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<ExchangeRateEntity>> getAll() {
        final String _sql = "SELECT * FROM exchange_rate_entity ";
        // The statement is acquired once here and reused by every rerun of the Callable, so it is
        // not released in the Callable's finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return this.database.getInvalidationTracker()
                .createLiveData(new String[] {"exchange_rate_entity"}, false, new Callable<List<ExchangeRateEntity>>() {
            @Override
            public List<ExchangeRateEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(ExchangeRateDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
                    final List<ExchangeRateEntity> _result = new ArrayList<ExchangeRateEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ExchangeRateEntity _item;
                        _item = new ExchangeRateEntity();
                        final String _tmpCurrency;
                        if (_cursor.isNull(_cursorIndexOfCurrency)) {
                            _tmpCurrency = null;
                        } else {
                            _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        }
                        _item.setCurrency(_tmpCurrency);
                        final String _tmpRate;
                        if (_cursor.isNull(_cursorIndexOfRate)) {
                            _tmpRate = null;
                        } else {
                            _tmpRate = _cursor.getString(_cursorIndexOfRate);
                        }
                        _item.setRate(_tmpRate);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each run closes its own cursor but keeps the shared statement for the next
                    // run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when the Callable is garbage-collected, so
                // its return to the pool depends on when collection happens.
                _statement.release();
            }
        });
    }

    public static List<Class<?>> getRequiredConverters() {
        // Returns an empty list because both columns are plain strings and need no type converter.
        return Collections.emptyList();
    }
}
