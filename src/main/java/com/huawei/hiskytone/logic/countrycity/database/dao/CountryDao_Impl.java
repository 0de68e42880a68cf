/*
 * Implements CountryDao on a RoomDatabase: each read borrows a pooled RoomSQLiteQuery, binds its
 * arguments by position, runs it through DBUtil.query and maps the cursor rows onto CountryEntity
 * objects, or onto strings for the MCC list query, closing the cursor and releasing the statement
 * in a finally block. Writes go through an insertion adapter that binds twelve country columns per
 * entity inside one transaction. The column order in the insert and update statements must match
 * the bind indexes in the adapters, and every column name read back must exist in the result set
 * or getColumnIndexOrThrow fails.
 */
package com.huawei.hiskytone.logic.countrycity.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.hiskytone.logic.countrycity.database.model.CountryEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CountryDao_Impl implements CountryDao {
  // Database every query runs against; it also opens, marks and ends the transaction in
  // insertCountries.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertCountries call, pairing the INSERT OR
  // REPLACE text with its binder.
  private final EntityInsertionAdapter<CountryEntity> __insertionAdapterOfCountryEntity;

  // Binds an UPDATE OR REPLACE that rewrites all twelve columns of the row whose countryCode
  // equals the entity's own countryCode.
  private final EntityDeletionOrUpdateAdapter<CountryEntity> __deletionOrUpdateAdapterOfCountryEntity;

  public CountryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column list of this insert fixes the positional indexes 1 to 12 that bind below must
    // follow.
    this.__insertionAdapterOfCountryEntity = new EntityInsertionAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes a row that collides on a key or unique constraint and writes the new
        // values, instead of aborting the whole batch.
        return "INSERT OR REPLACE INTO `country` (`enCountryName`,`zhCountryName`,`countryNamePy`,`mccList`,`countryCode`,`zhRegionName`,`enRegionName`,`regionCode`,`hot`,`iconUrl`,`homeMcc`,`onlyOneCity`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        // A null String getter is bound as SQL NULL because bindString rejects null; the same
        // pattern repeats for indexes 2 to 8, 10 and 11.
        if (value.getEnCountryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnCountryName());
        }
        if (value.getZhCountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZhCountryName());
        }
        if (value.getCountryNamePy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryNamePy());
        }
        if (value.getMccList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMccList());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        if (value.getZhRegionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZhRegionName());
        }
        if (value.getEnRegionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnRegionName());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegionCode());
        }
        // hot is numeric and bound with bindLong directly, with no null check.
        stmt.bindLong(9, value.getHot());
        if (value.getIconUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconUrl());
        }
        if (value.getHomeMcc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHomeMcc());
        }
        // onlyOneCity is numeric too, bound directly at the last insert slot.
        stmt.bindLong(12, value.getOnlyOneCity());
      }
    };
    this.__deletionOrUpdateAdapterOfCountryEntity = new EntityDeletionOrUpdateAdapter<CountryEntity>(__db) {
      @Override
      public String createQuery() {
        // SET uses indexes 1 to 12 in the same order as the insert, and index 13 feeds the WHERE
        // clause, so the row rewritten is the one whose countryCode equals the entity's
        // countryCode, e.g. an entity with code X rewrites the row with code X.
        return "UPDATE OR REPLACE `country` SET `enCountryName` = ?,`zhCountryName` = ?,`countryNamePy` = ?,`mccList` = ?,`countryCode` = ?,`zhRegionName` = ?,`enRegionName` = ?,`regionCode` = ?,`hot` = ?,`iconUrl` = ?,`homeMcc` = ?,`onlyOneCity` = ? WHERE `countryCode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CountryEntity value) {
        if (value.getEnCountryName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEnCountryName());
        }
        if (value.getZhCountryName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getZhCountryName());
        }
        if (value.getCountryNamePy() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCountryNamePy());
        }
        if (value.getMccList() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMccList());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCountryCode());
        }
        if (value.getZhRegionName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getZhRegionName());
        }
        if (value.getEnRegionName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEnRegionName());
        }
        if (value.getRegionCode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRegionCode());
        }
        stmt.bindLong(9, value.getHot());
        if (value.getIconUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconUrl());
        }
        if (value.getHomeMcc() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHomeMcc());
        }
        stmt.bindLong(12, value.getOnlyOneCity());
        // countryCode is bound a second time for WHERE; a null value makes countryCode = NULL,
        // which is true for no row, so nothing is updated.
        if (value.getCountryCode() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCountryCode());
        }
      }
    };
  }

  // Writes every entity of the list in one transaction: if any insert throws, endTransaction runs
  // without setTransactionSuccessful and the whole batch rolls back.
  @Override
  public void insertCountries(List<CountryEntity> countryEntities) {
    // Throws if called from inside a suspending Room transaction, before any database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCountryEntity.insert(countryEntities);
      // Reached only after all inserts returned, so only a complete batch is committed.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every country row into a list sized from the cursor's row count; an empty table yields
  // an empty list, not null.
  @Override
  public List<CountryEntity> getAllCountries() {
    final String _sql = "SELECT * FROM country";
    // Borrows a pooled statement with zero argument slots; the finally block must release it after
    // the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the cursor into memory first, and null means no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved by name once before the loop; a missing column throws
      // IllegalArgumentException instead of silently reading another field.
      final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
      final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
      final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
      final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
      final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        _item = new CountryEntity();
        _item.setEnCountryName(_cursor.getString(_cursorIndexOfEnCountryName));
        _item.setZhCountryName(_cursor.getString(_cursorIndexOfZhCountryName));
        _item.setCountryNamePy(_cursor.getString(_cursorIndexOfCountryNamePy));
        _item.setMccList(_cursor.getString(_cursorIndexOfMccList));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _item.setZhRegionName(_cursor.getString(_cursorIndexOfZhRegionName));
        _item.setEnRegionName(_cursor.getString(_cursorIndexOfEnRegionName));
        _item.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        // hot and onlyOneCity are the two columns read with getInt; every other field is read with
        // getString and may come back null.
        _item.setHot(_cursor.getInt(_cursorIndexOfHot));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setHomeMcc(_cursor.getString(_cursorIndexOfHomeMcc));
        _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first country whose mccList text contains mcc as a substring, or null when none
  // does; with several matches the row is whichever SQLite yields first, as the query has no ORDER
  // BY.
  @Override
  public CountryEntity getCountryByMcc(String mcc) {
    // The argument is wrapped in wildcards, e.g. mcc 123 becomes %123% and matches any mccList
    // text containing 123, including 01234; a null mcc makes the pattern NULL, so no row matches
    // and null is returned.
    final String _sql = "SELECT * FROM country WHERE mccList LIKE '%'||?||'%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
      final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
      final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
      final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
      final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
      final CountryEntity _result;
      // Only the first row is mapped; moveToFirst is false on an empty result, which leads to the
      // null branch.
      if(_cursor.moveToFirst()) {
        _result = new CountryEntity();
        _result.setEnCountryName(_cursor.getString(_cursorIndexOfEnCountryName));
        _result.setZhCountryName(_cursor.getString(_cursorIndexOfZhCountryName));
        _result.setCountryNamePy(_cursor.getString(_cursorIndexOfCountryNamePy));
        _result.setMccList(_cursor.getString(_cursorIndexOfMccList));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _result.setZhRegionName(_cursor.getString(_cursorIndexOfZhRegionName));
        _result.setEnRegionName(_cursor.getString(_cursorIndexOfEnRegionName));
        _result.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        _result.setHot(_cursor.getInt(_cursorIndexOfHot));
        _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _result.setHomeMcc(_cursor.getString(_cursorIndexOfHomeMcc));
        _result.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Collects the mccList value of every row whose homeMcc matches mcc, in cursor order, keeping
  // duplicates.
  @Override
  public List<String> getMccListByHomeMcc(String mcc) {
    // IS instead of = lets a null argument match rows whose homeMcc is NULL, while a non-null
    // argument behaves like equality.
    final String _sql = "select mcclist from country where homeMcc is ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (mcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mcc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the match count; no match yields an empty list.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query selects one column, so index 0 is read directly; a NULL mcclist adds a null
        // entry to the list.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Matches keyword as a substring of the Chinese name or the pinyin, then drops countries tied to
  // homeMcc and those whose onlyOneCity is 1.
  @Override
  public List<CountryEntity> searchCountriesByKeyword(String keyword, String homeMcc) {
    // Each ? is its own positional parameter, so keyword fills slots 1 and 2 and homeMcc fills
    // slots 3 and 4; a country is dropped if its mccList contains homeMcc or its homeMcc equals
    // it, and IS NOT keeps rows whose homeMcc column is NULL.
    final String _sql = "select * from country where (zhCountryName like '%'||?||'%' or countryNamePy like '%'||?||'%') and mccList not like '%'||?||'%' and homeMcc is not ? and onlyOneCity != 1";
    // The slot count must equal the four ? markers in the statement text.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 3;
    if (homeMcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeMcc);
    }
    // A null homeMcc here and at slot 3 makes NOT LIKE yield NULL for every row, so the method
    // returns an empty list.
    _argIndex = 4;
    if (homeMcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeMcc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
      final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
      final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
      final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
      final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
      // Every row that passes all filters is mapped in cursor order; no match yields an empty
      // list.
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        _item = new CountryEntity();
        _item.setEnCountryName(_cursor.getString(_cursorIndexOfEnCountryName));
        _item.setZhCountryName(_cursor.getString(_cursorIndexOfZhCountryName));
        _item.setCountryNamePy(_cursor.getString(_cursorIndexOfCountryNamePy));
        _item.setMccList(_cursor.getString(_cursorIndexOfMccList));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _item.setZhRegionName(_cursor.getString(_cursorIndexOfZhRegionName));
        _item.setEnRegionName(_cursor.getString(_cursorIndexOfEnRegionName));
        _item.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        _item.setHot(_cursor.getInt(_cursorIndexOfHot));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setHomeMcc(_cursor.getString(_cursorIndexOfHomeMcc));
        _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same exclusions as searchCountriesByKeyword, but the keyword is matched only against
  // enCountryName.
  @Override
  public List<CountryEntity> searchCountriesByEnglishNameExcludingHome(String keyword, String homeMcc) {
    // SQLite's LIKE ignores ASCII letter case by default, so keyword fra also matches a name
    // holding Fra; keyword fills slot 1 and homeMcc fills slots 2 and 3.
    final String _sql = "select * from country where enCountryName like '%'||?||'%' and mccList not like '%'||?||'%' and homeMcc is not ? and onlyOneCity != 1";
    // Three slots match the three ? markers, one fewer than the Chinese and pinyin search because
    // only one name column is tested.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    _argIndex = 2;
    if (homeMcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeMcc);
    }
    _argIndex = 3;
    if (homeMcc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, homeMcc);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfEnCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "enCountryName");
      final int _cursorIndexOfZhCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhCountryName");
      final int _cursorIndexOfCountryNamePy = CursorUtil.getColumnIndexOrThrow(_cursor, "countryNamePy");
      final int _cursorIndexOfMccList = CursorUtil.getColumnIndexOrThrow(_cursor, "mccList");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfZhRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "zhRegionName");
      final int _cursorIndexOfEnRegionName = CursorUtil.getColumnIndexOrThrow(_cursor, "enRegionName");
      final int _cursorIndexOfRegionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "regionCode");
      final int _cursorIndexOfHot = CursorUtil.getColumnIndexOrThrow(_cursor, "hot");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfHomeMcc = CursorUtil.getColumnIndexOrThrow(_cursor, "homeMcc");
      final int _cursorIndexOfOnlyOneCity = CursorUtil.getColumnIndexOrThrow(_cursor, "onlyOneCity");
      // Rows are mapped the same way as in the other list queries; a null keyword makes LIKE yield
      // NULL and so returns an empty list.
      final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CountryEntity _item;
        _item = new CountryEntity();
        _item.setEnCountryName(_cursor.getString(_cursorIndexOfEnCountryName));
        _item.setZhCountryName(_cursor.getString(_cursorIndexOfZhCountryName));
        _item.setCountryNamePy(_cursor.getString(_cursorIndexOfCountryNamePy));
        _item.setMccList(_cursor.getString(_cursorIndexOfMccList));
        _item.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _item.setZhRegionName(_cursor.getString(_cursorIndexOfZhRegionName));
        _item.setEnRegionName(_cursor.getString(_cursorIndexOfEnRegionName));
        _item.setRegionCode(_cursor.getString(_cursorIndexOfRegionCode));
        _item.setHot(_cursor.getInt(_cursorIndexOfHot));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setHomeMcc(_cursor.getString(_cursorIndexOfHomeMcc));
        _item.setOnlyOneCity(_cursor.getInt(_cursorIndexOfOnlyOneCity));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled statement run on both normal return and
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
