/*
 * Implements CurrencyDao over a RoomDatabase in the form Room generates. The constructor builds an
 * insertion adapter and an update adapter that bind a CurrencyEntity's eight columns into prepared
 * statements. insertAll wraps the insertion adapter in an explicit transaction. Each query method
 * acquires a pooled RoomSQLiteQuery, binds its arguments by 1-based index, runs it through
 * DBUtil.query and copies each cursor row into a new CurrencyEntity by column name; in a finally
 * block it then closes the cursor and releases the statement. Each method first asserts that it is
 * not inside a suspending transaction.
 */
package com.huawei.hiskytone.logic.exchangerate.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.logic.exchangerate.database.entity.CurrencyEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class CurrencyDao_Impl implements CurrencyDao {
  /**
   * Database passed to both adapters and used by every method here.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement that insertAll uses.
   */
  private final EntityInsertionAdapter<CurrencyEntity> __insertionAdapterOfCurrencyEntity;

  /**
   * Builds and binds an UPDATE OR REPLACE statement that matches rows by zhCountry.
   */
  private final EntityDeletionOrUpdateAdapter<CurrencyEntity> __deletionOrUpdateAdapterOfCurrencyEntity;

  /**
   * Both adapters are created once here, tied to the given database, and reused for every call.
   */
  public CurrencyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCurrencyEntity = new EntityInsertionAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the 1-based bind indexes in bind: zhCountry is 1, and so on
        // through currencyType at 8.
        return "INSERT OR REPLACE INTO `currency_entity` (`zhCountry`,`enCountry`,`enCurrencyName`,`zhCurrencyName`,`currencyNamePy`,`sign`,`currency`,`currencyType`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrencyEntity value) {
        // bindString takes a non-null value, so each nullable string column binds NULL instead
        // when its getter returns null.
        if (value.getZhCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getZhCountry());
        }
        if (value.getEnCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEnCountry());
        }
        if (value.getEnCurrencyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEnCurrencyName());
        }
        if (value.getZhCurrencyName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getZhCurrencyName());
        }
        if (value.getCurrencyNamePy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCurrencyNamePy());
        }
        if (value.getSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSign());
        }
        if (value.getCurrency() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCurrency());
        }
        statement.bindLong(8, value.getCurrencyType());
      }
    };
    this.__deletionOrUpdateAdapterOfCurrencyEntity = new EntityDeletionOrUpdateAdapter<CurrencyEntity>(__db) {
      @Override
      public String createQuery() {
        // Nine placeholders: the eight SET values, then zhCountry again as the WHERE key at index
        // 9.
        return "UPDATE OR REPLACE `currency_entity` SET `zhCountry` = ?,`enCountry` = ?,`enCurrencyName` = ?,`zhCurrencyName` = ?,`currencyNamePy` = ?,`sign` = ?,`currency` = ?,`currencyType` = ? WHERE `zhCountry` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, CurrencyEntity value) {
        if (value.getZhCountry() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getZhCountry());
        }
        if (value.getEnCountry() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getEnCountry());
        }
        if (value.getEnCurrencyName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getEnCurrencyName());
        }
        if (value.getZhCurrencyName() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getZhCurrencyName());
        }
        if (value.getCurrencyNamePy() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getCurrencyNamePy());
        }
        if (value.getSign() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getSign());
        }
        if (value.getCurrency() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getCurrency());
        }
        statement.bindLong(8, value.getCurrencyType());
        // Index 9 repeats zhCountry for the WHERE clause, so the row is matched by the entity's
        // own zhCountry value.
        if (value.getZhCountry() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getZhCountry());
        }
      }
    };
  }

  @Override
  public void insertAll(List<CurrencyEntity> list) {
    // Throws if the current thread is inside a suspending transaction, before a blocking
    // transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back the whole batch, so a list is stored all or nothing. An empty list commits with no rows
    // written.
    try {
      __insertionAdapterOfCurrencyEntity.insert(list);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public CurrencyEntity findByCurrency(String currency) {
    // Room pools RoomSQLiteQuery objects; acquire takes one sized for a single argument, and
    // release in finally returns it to the pool.
    final String _sql = "SELECT * FROM currency_entity WHERE currency  = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code binds NULL, and currency = NULL is never true in SQL, so the method then returns
    // null.
    if (currency == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currency);
    }
    __db.assertNotSuspendingTransaction();
    // The false and null arguments ask for no cursor copy and no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before any row is read, and a missing column
      // throws rather than reading the wrong field.
      final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
      final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
      final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
      final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
      final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final CurrencyEntity _result;
      // Only the first matching row is read; if nothing matches, the result is null.
      if (_cursor.moveToFirst()) {
        _result = new CurrencyEntity();
        _result.setZhCountry(_cursor.getString(_cursorIndexOfZhCountry));
        _result.setEnCountry(_cursor.getString(_cursorIndexOfEnCountry));
        _result.setEnCurrencyName(_cursor.getString(_cursorIndexOfEnCurrencyName));
        _result.setZhCurrencyName(_cursor.getString(_cursorIndexOfZhCurrencyName));
        _result.setCurrencyNamePy(_cursor.getString(_cursorIndexOfCurrencyNamePy));
        _result.setSign(_cursor.getString(_cursorIndexOfSign));
        _result.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        // currencyType is read as an int, matching the bindLong used on insert.
        _result.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and then releasing the statement frees both, whether the mapping
      // succeeds or throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrencyEntity> findAllSorted(boolean isCN) {
    // The placeholder inside CASE lets one SQL string serve both languages, with the same GROUP BY
    // currency collapse as the interface query.
    final String _sql = "SELECT * FROM currency_entity GROUP BY currency ORDER BY CASE WHEN ? THEN currencyNamePy ELSE enCurrencyName END ASC ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQLite has no boolean type, so isCN binds as 1 or 0. With 1 the CASE sorts by
    // currencyNamePy, and with 0 by enCurrencyName, both ascending.
    _statement.bindLong(_argIndex, isCN ? 1 : 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
      final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
      final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
      final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
      final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      // Presizing to the row count avoids regrowth, and an empty table gives an empty list, not
      // null.
      final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
      // The cursor starts before the first row, so every row, the first included, becomes one new
      // CurrencyEntity.
      while (_cursor.moveToNext()) {
        final CurrencyEntity _item;
        _item = new CurrencyEntity();
        _item.setZhCountry(_cursor.getString(_cursorIndexOfZhCountry));
        _item.setEnCountry(_cursor.getString(_cursorIndexOfEnCountry));
        _item.setEnCurrencyName(_cursor.getString(_cursorIndexOfEnCurrencyName));
        _item.setZhCurrencyName(_cursor.getString(_cursorIndexOfZhCurrencyName));
        _item.setCurrencyNamePy(_cursor.getString(_cursorIndexOfCurrencyNamePy));
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
        _result.add(_item);
      }
      // Rows keep the order set by the SQL's ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrencyEntity> findCurrencyTypeOne() {
    // Only rows whose currencyType equals 1 are read, one per currency code.
    final String _sql = "SELECT * FROM currency_entity WHERE currencyType=1 GROUP BY currency";
    // There are no arguments because the currencyType filter is a literal in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
      final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
      final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
      final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
      final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurrencyEntity _item;
        _item = new CurrencyEntity();
        _item.setZhCountry(_cursor.getString(_cursorIndexOfZhCountry));
        _item.setEnCountry(_cursor.getString(_cursorIndexOfEnCountry));
        _item.setEnCurrencyName(_cursor.getString(_cursorIndexOfEnCurrencyName));
        _item.setZhCurrencyName(_cursor.getString(_cursorIndexOfZhCurrencyName));
        _item.setCurrencyNamePy(_cursor.getString(_cursorIndexOfCurrencyNamePy));
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CurrencyEntity> searchCurrencies(String like) {
    final String _sql = "SELECT * FROM currency_entity WHERE currency LIKE '%' || ? || '%' OR enCountry LIKE '%' || ? || '%' OR zhCountry LIKE '%' || ? || '%' OR currencyNamePy LIKE '%' || ? || '%' OR enCurrencyName LIKE '%' || ? || '%' OR zhCurrencyName LIKE '%' || ? || '%'GROUP BY currency";
    // Six placeholders, one per searched column, all bound to the same like value below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
    int _argIndex = 1;
    // For like = "us", each column is tested against '%us%', and a row matching any of them is
    // returned once per currency code. SQLite's default LIKE ignores ASCII case, so "US" matches
    // too. A null like turns every '%' || NULL || '%' into NULL, so no row matches. An empty
    // string gives '%%', which matches any row with a non-null value in one of the six columns.
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    _argIndex = 2;
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    _argIndex = 3;
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    _argIndex = 4;
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    _argIndex = 5;
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    _argIndex = 6;
    if (like == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, like);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfZhCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountry");
      final int _cursorIndexOfEnCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountry");
      final int _cursorIndexOfEnCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCurrencyName");
      final int _cursorIndexOfZhCurrencyName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCurrencyName");
      final int _cursorIndexOfCurrencyNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyNamePy");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
      final int _cursorIndexOfCurrencyType = CursorUtil.getColumnIndexOrThrow(_cursor, "currencyType");
      // Each result row maps to a new CurrencyEntity in cursor order, and the statement is
      // released in finally even when the mapping throws.
      final List<CurrencyEntity> _result = new ArrayList<CurrencyEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CurrencyEntity _item;
        _item = new CurrencyEntity();
        _item.setZhCountry(_cursor.getString(_cursorIndexOfZhCountry));
        _item.setEnCountry(_cursor.getString(_cursorIndexOfEnCountry));
        _item.setEnCurrencyName(_cursor.getString(_cursorIndexOfEnCurrencyName));
        _item.setZhCurrencyName(_cursor.getString(_cursorIndexOfZhCurrencyName));
        _item.setCurrencyNamePy(_cursor.getString(_cursorIndexOfCurrencyNamePy));
        _item.setSign(_cursor.getString(_cursorIndexOfSign));
        _item.setCurrency(_cursor.getString(_cursorIndexOfCurrency));
        _item.setCurrencyType(_cursor.getInt(_cursorIndexOfCurrencyType));
        _result.add(_item);
      }
      // An empty list, not null, is returned when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
