package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of {@link InfoFlowDao}: saves, deletes and updates info flow records
 * and reads them back by channel.
 */
public final class InfoFlowDao_Impl implements InfoFlowDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfInfoFlowRecord;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfInfoFlowRecord;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfInfoFlowRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpireRecordAndKeepMinSize;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCityData;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChannelData;

  private final SharedSQLiteStatement __preparedStmtOfSetDelByDocId;

  private final SharedSQLiteStatement __preparedStmtOfSetDelByUuid;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpireRecord;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfUpdateChannelID;

  @Override
  public void saveRecord(List<InfoFlowRecord> records) {
    // Blocking calls are rejected while a suspending transaction is open on this thread, because
    // mixing the two could deadlock the connection.
    __db.assertNotSuspendingTransaction();
    // Every insert of the list runs in one transaction, so either all records are written or, if
    // one fails, none are. What happens on a conflict is set by the insertion adapter, not here.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfoFlowRecord.insert(records);
      // The transaction is marked successful only after the insert returns. If insert throws,
      // endTransaction rolls everything back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void saveRecord(InfoFlowRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfoFlowRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteRecord(List<InfoFlowRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Records are matched by primary key. Records not found in the table are skipped without
      // error, and an empty list deletes nothing.
      __deletionAdapterOfInfoFlowRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(List<InfoFlowRecord> records) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each record updates the row with the same primary key. Records without a matching row
      // change nothing. The whole list commits or rolls back together.
      __updateAdapterOfInfoFlowRecord.handleMultiple(records);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRecord(InfoFlowRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The update affects only the row whose primary key matches this record's id.
      __updateAdapterOfInfoFlowRecord.handle(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only after
    // endTransaction. This way no other caller reuses it while it is still executing.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing inside finally returns the statement to its shared slot even when the update
      // throws. Without it, the next acquire would have to compile a new statement.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteExpireRecordAndKeepMinSize(String channelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireRecordAndKeepMinSize.acquire();
    int _argIndex = 1;
    // A null channel id is bound as SQL NULL. A "= ?" comparison against NULL matches no rows, so
    // the call then changes nothing.
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpireRecordAndKeepMinSize.release(_stmt);
    }
  }

  @Override
  public int deleteChannelData(String channelIdRet) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireRecordAndKeepMinSize.acquire();
    int _argIndex = 1;
    if (channelIdRet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelIdRet);
    }
    __db.beginTransaction();
    try {
      // The returned count is the number of rows the statement deleted. It is 0 when nothing
      // matched, including when the argument is null.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpireRecordAndKeepMinSize.release(_stmt);
    }
  }

  @Override
  public int deleteCityData(String city, String channelIdRet) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCityData.acquire();
    int _argIndex = 1;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    // city is bound to the first placeholder and channelIdRet to the second, which is the reverse
    // of the parameter order. The binds must follow the order of the placeholders in the SQL
    // statement, not the order of the method's parameters.
    _argIndex = 2;
    if (channelIdRet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelIdRet);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCityData.release(_stmt);
    }
  }

  @Override
  public int deleteChannelData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChannelData.acquire();
    __db.beginTransaction();
    try {
      // This statement takes no arguments. It runs over whatever rows its SQL selects and returns
      // how many it deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChannelData.release(_stmt);
    }
  }

  @Override
  public void setDelByDocId(String docId) {
    __db.assertNotSuspendingTransaction();
    // The flag is set on the rows that match this doc id, while the rows stay in the table.
    // Soft-deleted rows are then hidden from queryByChannelId by its is_del filter.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDelByDocId.acquire();
    int _argIndex = 1;
    if (docId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, docId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDelByDocId.release(_stmt);
    }
  }

  @Override
  public void setDelByUuid(String uuid) {
    __db.assertNotSuspendingTransaction();
    // This is the same soft delete as setDelByDocId, but the rows are matched by uuid.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetDelByUuid.acquire();
    int _argIndex = 1;
    if (uuid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uuid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetDelByUuid.release(_stmt);
    }
  }

  @Override
  public void deleteExpireRecord(String channelIdRet, String city) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpireRecord.acquire();
    int _argIndex = 1;
    if (channelIdRet == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelIdRet);
    }
    // In this statement the channel id comes first and the city second, which is the opposite of
    // deleteCityData. Keep each bind order matched to its own SQL statement.
    _argIndex = 2;
    if (city == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, city);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpireRecord.release(_stmt);
    }
  }

  @Override
  public void deleteById(String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void updateChannelID(String oldChannelId, String newChannelId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateChannelID.acquire();
    int _argIndex = 1;
    // The new id is bound to the first placeholder and the old id to the second, so the
    // statement's SET value comes before its WHERE value. Swapping these two binds would move rows
    // the other way or match nothing.
    if (newChannelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newChannelId);
    }
    _argIndex = 2;
    if (oldChannelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldChannelId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateChannelID.release(_stmt);
    }
  }

  @Override
  public List<InfoFlowRecord> queryByChannelId(String channelIdRet) {
    // Rows whose is_del is 1 are left out, but rows where is_del is NULL stay in, because in SQL
    // "NULL != 1" is not true and would drop them without the IS NULL branch. Rows come back
    // sorted by recommend as text in ascending order, then by order_flag with the largest first.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelIdRet == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelIdRet);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is opened without a cancellation signal. The statement stays bound until the
    // finally block releases it, so both are returned to their pools even if reading a column
    // throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column index is looked up once, before the loop, and an exception is thrown if a
      // column is missing. A change in the entity's column names must therefore match the table,
      // or every query fails here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfRealCpid = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
      final int _cursorIndexOfCpChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_channel_id");
      final int _cursorIndexOfFunctionId = CursorUtil.getColumnIndexOrThrow(_cursor, "function_id");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "display_type");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_urls");
      final int _cursorIndexOfDocId = CursorUtil.getColumnIndexOrThrow(_cursor, "doc_id");
      final int _cursorIndexOfPageId = CursorUtil.getColumnIndexOrThrow(_cursor, "page_id");
      final int _cursorIndexOfImpId = CursorUtil.getColumnIndexOrThrow(_cursor, "imp_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfCommentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_url");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRecommend = CursorUtil.getColumnIndexOrThrow(_cursor, "recommend");
      final int _cursorIndexOfUp = CursorUtil.getColumnIndexOrThrow(_cursor, "up");
      final int _cursorIndexOfDown = CursorUtil.getColumnIndexOrThrow(_cursor, "down");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "comment_count");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfPlayCount = CursorUtil.getColumnIndexOrThrow(_cursor, "play_count");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfGalleryItemCount = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery_item_count");
      final int _cursorIndexOfCardId = CursorUtil.getColumnIndexOrThrow(_cursor, "card_id");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfTopicType = CursorUtil.getColumnIndexOrThrow(_cursor, "topic_type");
      final int _cursorIndexOfLinkText = CursorUtil.getColumnIndexOrThrow(_cursor, "link_text");
      final int _cursorIndexOfLinkUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "link_url");
      final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "sub_title");
      final int _cursorIndexOfItemType = CursorUtil.getColumnIndexOrThrow(_cursor, "item_type");
      final int _cursorIndexOfIsDel = CursorUtil.getColumnIndexOrThrow(_cursor, "is_del");
      final int _cursorIndexOfOrderFlag = CursorUtil.getColumnIndexOrThrow(_cursor, "order_flag");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfAdMaterial = CursorUtil.getColumnIndexOrThrow(_cursor, "adMaterial");
      final int _cursorIndexOfSubcat = CursorUtil.getColumnIndexOrThrow(_cursor, "subcat");
      final int _cursorIndexOfHwTopicImageUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "hwTopicImageUrls");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfExpireTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      final int _cursorIndexOfRefreshNum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfDislikeReasons = CursorUtil.getColumnIndexOrThrow(_cursor, "dislike_reasons");
      final int _cursorIndexOfDocuments = CursorUtil.getColumnIndexOrThrow(_cursor, "documents");
      final int _cursorIndexOfOpTagC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagC");
      final int _cursorIndexOfOpTagStickC = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickC");
      final int _cursorIndexOfOpTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagCode");
      final int _cursorIndexOfOpTagStickCode = CursorUtil.getColumnIndexOrThrow(_cursor, "opTagStickCode");
      final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
      final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
      final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
      final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
      final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
      final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
      final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
      final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
      final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
      // The list is sized to the row count up front. An empty result gives an empty list, never
      // null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        final int _tmpId;
        // In the loop, getInt and getLong return 0 for a NULL cell, so numeric fields cannot tell
        // a stored NULL from a stored zero. The String fields keep null as null.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
        _item.setVideoSize(_tmpVideoSize);
        final String _tmpIconOfSource;
        _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
        _item.setIconOfSource(_tmpIconOfSource);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _item.setVideoUrl(_tmpVideoUrl);
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        _item.setIdx(_tmpIdx);
        final String _tmpChannelIdRet;
        _tmpChannelIdRet = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelIdRet);
        final String _tmpChannelTraceInfo;
        _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
        _item.setChannelTraceInfo(_tmpChannelTraceInfo);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCpId);
        final String _tmpRealCpid;
        _tmpRealCpid = _cursor.getString(_cursorIndexOfRealCpid);
        _item.setRealCpid(_tmpRealCpid);
        final String _tmpCpChannelId;
        _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
        _item.setCpChannelId(_tmpCpChannelId);
        final String _tmpFunctionId;
        _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
        _item.setFunctionId(_tmpFunctionId);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _item.setCardType(_tmpCardType);
        final String _tmpDisplayType;
        _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        _item.setDisplayType(_tmpDisplayType);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpImageUrls;
        _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
        _item.setImageUrls(_tmpImageUrls);
        final String _tmpDocId;
        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        _item.setDocId(_tmpDocId);
        final String _tmpPageId;
        _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        _item.setPageId(_tmpPageId);
        final String _tmpImpId;
        _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
        _item.setImpId(_tmpImpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpCommentUrl;
        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
        _item.setCommentUrl(_tmpCommentUrl);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(_tmpTags);
        final String _tmpRecommend;
        _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
        _item.setRecommend(_tmpRecommend);
        final int _tmpUp;
        _tmpUp = _cursor.getInt(_cursorIndexOfUp);
        _item.setUp(_tmpUp);
        final int _tmpDown;
        _tmpDown = _cursor.getInt(_cursorIndexOfDown);
        _item.setDown(_tmpDown);
        final int _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
        _item.setLike(_tmpLike);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpCommentCount);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _item.setPlayCount(_tmpPlayCount);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpGalleryItemCount;
        _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
        _item.setGalleryItemCount(_tmpGalleryItemCount);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCardId);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpTopicType;
        _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
        _item.setTopicType(_tmpTopicType);
        final String _tmpLinkText;
        _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
        _item.setLinkText(_tmpLinkText);
        final String _tmpLinkUrl;
        _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        _item.setLinkUrl(_tmpLinkUrl);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSubTitle);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _item.setItemType(_tmpItemType);
        final int _tmpIsDel;
        // is_del is read back as an int. A NULL is_del row passes the WHERE clause and arrives
        // here as 0.
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _item.setIsDel(_tmpIsDel);
        final int _tmpOrderFlag;
        _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
        _item.setOrderFlag(_tmpOrderFlag);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _item.setRead(_tmpRead);
        final String _tmpAdMaterial;
        _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
        _item.setAdMaterial(_tmpAdMaterial);
        final String _tmpSubcat;
        _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
        _item.setSubcat(_tmpSubcat);
        final String _tmpHwTopicImageUrls;
        _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
        _item.setHwTopicImageUrls(_tmpHwTopicImageUrls);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _item.setUuid(_tmpUuid);
        final long _tmpExpireTime;
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.setExpireTime(_tmpExpireTime);
        final int _tmpRefreshNum;
        _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
        _item.setRefreshNum(_tmpRefreshNum);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpDislikeReasons;
        _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
        _item.setDislikeReasons(_tmpDislikeReasons);
        final String _tmpDocuments;
        _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
        _item.setDocuments(_tmpDocuments);
        final String _tmpOpTagC;
        _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
        _item.setOpTagC(_tmpOpTagC);
        final String _tmpOpTagStickC;
        _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
        _item.setOpTagStickC(_tmpOpTagStickC);
        final String _tmpOpTagCode;
        _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
        _item.setOpTagCode(_tmpOpTagCode);
        final String _tmpOpTagStickCode;
        _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
        _item.setOpTagStickCode(_tmpOpTagStickCode);
        final String _tmpTitleHash;
        _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
        _item.setTitleHash(_tmpTitleHash);
        final String _tmpLogInfo;
        _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
        _item.setLogInfo(_tmpLogInfo);
        final String _tmpPipelineTraceInfo;
        _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
        _item.setPipelineTraceInfo(_tmpPipelineTraceInfo);
        final String _tmpDislikeReasonCodes;
        _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
        _item.setDislikeReasonCodes(_tmpDislikeReasonCodes);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _item.setCityId(_tmpCityId);
        final int _tmpCpCooperationMode;
        _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
        _item.setCpCooperationMode(_tmpCpCooperationMode);
        final String _tmpUserTagInfo;
        _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
        _item.setUserTagInfo(_tmpUserTagInfo);
        final String _tmpDocTagInfo;
        _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
        _item.setDocTagInfo(_tmpDocTagInfo);
        final String _tmpDocTagCode;
        _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
        _item.setDocTagCode(_tmpDocTagCode);
        final String _tmpOriDoc;
        _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
        _item.setOriDoc(_tmpOriDoc);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns its argument array to the shared pool. It must come after the
      // cursor is closed, because the cursor was built from this statement.
      _statement.release();
    }
  }
}
