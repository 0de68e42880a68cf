package com.huawei.feedskit.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

@SuppressWarnings("unchecked")
public final class InfoFlowDao_Impl implements InfoFlowDao {
  private final RoomDatabase __db;

  @Override
  public InfoFlowRecord getInfoFlowRecordByUuid(String uuid) {
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `uuid` = ? LIMIT 1";
    // The statement comes from Room's shared pool sized for one argument; it must be handed back
    // through release() in the finally block, or the pooled entry is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Room binds arguments by 1-based index, so index 1 is the single ? in the query; a null uuid
    // is bound as SQL NULL, and since "uuid = NULL" is never true in SQLite, a null argument
    // always yields no row and the method returns null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Fails fast when called from inside a suspending (coroutine) transaction, where a blocking
    // query on this thread could deadlock against the transaction's own connection.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cancellation signal, so this query runs to completion once
    // started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // Everything that can throw after the cursor opens sits inside this try, so the cursor and
    // statement are freed even when a column lookup or read fails.
    try {
      // Column indexes are looked up by name once, before reading, so the mapping survives any
      // change in column order in the table; any missing column throws IllegalArgumentException
      // here rather than reading the wrong field, which means a schema without one of these names
      // fails the whole call.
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
      // The quoted column names like "like", "date" and "read" reach the cursor by name, so they
      // work here even though some are SQL keywords; the backticks in the query guard only the
      // table and uuid names.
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
      final InfoFlowRecord _result;
      // moveToFirst() is false on an empty result, which is how a missing uuid turns into a null
      // return rather than an exception.
      if(_cursor.moveToFirst()) {
        // Each field is copied by its setter from the current row only; the cursor is not
        // advanced, so at most one record is ever built.
        _result = new InfoFlowRecord();
        final int _tmpId;
        // getInt on a NULL column returns 0 on Android's SQLite cursor, so nullable integer
        // columns read back as 0 and cannot be told apart from a stored zero here.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL column, so string fields on the record may be null and
        // callers must allow for that.
        _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
        _result.setVideoSize(_tmpVideoSize);
        final String _tmpIconOfSource;
        _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
        _result.setIconOfSource(_tmpIconOfSource);
        final String _tmpVideoUrl;
        _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
        _result.setVideoUrl(_tmpVideoUrl);
        final int _tmpIdx;
        _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
        _result.setIdx(_tmpIdx);
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _result.setChannelId(_tmpChannelId);
        final String _tmpChannelTraceInfo;
        _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
        _result.setChannelTraceInfo(_tmpChannelTraceInfo);
        final String _tmpCpId;
        _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
        _result.setCpId(_tmpCpId);
        final String _tmpRealCpid;
        _tmpRealCpid = _cursor.getString(_cursorIndexOfRealCpid);
        _result.setRealCpid(_tmpRealCpid);
        final String _tmpCpChannelId;
        _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
        _result.setCpChannelId(_tmpCpChannelId);
        final String _tmpFunctionId;
        _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
        _result.setFunctionId(_tmpFunctionId);
        final String _tmpCardType;
        _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        _result.setCardType(_tmpCardType);
        final String _tmpDisplayType;
        _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
        _result.setDisplayType(_tmpDisplayType);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _result.setImage(_tmpImage);
        final String _tmpImageUrls;
        _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
        _result.setImageUrls(_tmpImageUrls);
        final String _tmpDocId;
        _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
        _result.setDocId(_tmpDocId);
        final String _tmpPageId;
        _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
        _result.setPageId(_tmpPageId);
        final String _tmpImpId;
        _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
        _result.setImpId(_tmpImpId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _result.setTitle(_tmpTitle);
        final long _tmpDate;
        // date is read as a long; a value stored beyond int range, such as a millisecond timestamp
        // like 1700000000000, would be cut if this were changed to getInt.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _result.setDate(_tmpDate);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _result.setUrl(_tmpUrl);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _result.setSource(_tmpSource);
        final String _tmpCommentUrl;
        _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
        _result.setCommentUrl(_tmpCommentUrl);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _result.setTags(_tmpTags);
        final String _tmpRecommend;
        _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
        _result.setRecommend(_tmpRecommend);
        final int _tmpUp;
        _tmpUp = _cursor.getInt(_cursorIndexOfUp);
        _result.setUp(_tmpUp);
        final int _tmpDown;
        _tmpDown = _cursor.getInt(_cursorIndexOfDown);
        _result.setDown(_tmpDown);
        final int _tmpLike;
        _tmpLike = _cursor.getInt(_cursorIndexOfLike);
        _result.setLike(_tmpLike);
        final int _tmpCommentCount;
        _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        _result.setCommentCount(_tmpCommentCount);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _result.setDuration(_tmpDuration);
        final int _tmpPlayCount;
        _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
        _result.setPlayCount(_tmpPlayCount);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _result.setSummary(_tmpSummary);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _result.setWidth(_tmpWidth);
        final int _tmpGalleryItemCount;
        _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
        _result.setGalleryItemCount(_tmpGalleryItemCount);
        final String _tmpCardId;
        _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
        _result.setCardId(_tmpCardId);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _result.setScore(_tmpScore);
        final String _tmpTopicType;
        _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
        _result.setTopicType(_tmpTopicType);
        final String _tmpLinkText;
        _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
        _result.setLinkText(_tmpLinkText);
        final String _tmpLinkUrl;
        _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
        _result.setLinkUrl(_tmpLinkUrl);
        final String _tmpSubTitle;
        _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
        _result.setSubTitle(_tmpSubTitle);
        final String _tmpItemType;
        _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
        _result.setItemType(_tmpItemType);
        final int _tmpIsDel;
        // is_del, order_flag and read come back as plain ints, not booleans; any nonzero value the
        // table holds is passed through unchanged.
        _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
        _result.setIsDel(_tmpIsDel);
        final int _tmpOrderFlag;
        _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
        _result.setOrderFlag(_tmpOrderFlag);
        final int _tmpRead;
        _tmpRead = _cursor.getInt(_cursorIndexOfRead);
        _result.setRead(_tmpRead);
        final String _tmpAdMaterial;
        _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
        _result.setAdMaterial(_tmpAdMaterial);
        final String _tmpSubcat;
        _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
        _result.setSubcat(_tmpSubcat);
        final String _tmpHwTopicImageUrls;
        _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
        _result.setHwTopicImageUrls(_tmpHwTopicImageUrls);
        final String _tmpUuid;
        _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        _result.setUuid(_tmpUuid);
        final long _tmpExpireTime;
        // expire_time is read as a long for the same reason as date, keeping the full 64-bit
        // value.
        _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
        _result.setExpireTime(_tmpExpireTime);
        final int _tmpRefreshNum;
        _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
        _result.setRefreshNum(_tmpRefreshNum);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpDislikeReasons;
        _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
        _result.setDislikeReasons(_tmpDislikeReasons);
        final String _tmpDocuments;
        _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
        _result.setDocuments(_tmpDocuments);
        final String _tmpOpTagC;
        _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
        _result.setOpTagC(_tmpOpTagC);
        final String _tmpOpTagStickC;
        _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
        _result.setOpTagStickC(_tmpOpTagStickC);
        final String _tmpOpTagCode;
        _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
        _result.setOpTagCode(_tmpOpTagCode);
        final String _tmpOpTagStickCode;
        _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
        _result.setOpTagStickCode(_tmpOpTagStickCode);
        final String _tmpTitleHash;
        _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
        _result.setTitleHash(_tmpTitleHash);
        final String _tmpLogInfo;
        _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
        _result.setLogInfo(_tmpLogInfo);
        final String _tmpPipelineTraceInfo;
        _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
        _result.setPipelineTraceInfo(_tmpPipelineTraceInfo);
        final String _tmpDislikeReasonCodes;
        _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
        _result.setDislikeReasonCodes(_tmpDislikeReasonCodes);
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _result.setCityId(_tmpCityId);
        final int _tmpCpCooperationMode;
        _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
        _result.setCpCooperationMode(_tmpCpCooperationMode);
        final String _tmpUserTagInfo;
        _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
        _result.setUserTagInfo(_tmpUserTagInfo);
        final String _tmpDocTagInfo;
        _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
        _result.setDocTagInfo(_tmpDocTagInfo);
        final String _tmpDocTagCode;
        _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
        _result.setDocTagCode(_tmpDocTagCode);
        final String _tmpOriDoc;
        _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
        _result.setOriDoc(_tmpOriDoc);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement is never
      // handed to another query while a cursor over it is still open.
      _cursor.close();
      _statement.release();
    }
  }
}
