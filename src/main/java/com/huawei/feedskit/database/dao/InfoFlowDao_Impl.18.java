package com.huawei.feedskit.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Room DAO implementation of InfoFlowDao that maps rows of the info_flow_record table onto
 * InfoFlowRecord objects. Every query runs synchronously on the calling thread against __db.
 */
public final class InfoFlowDao_Impl implements InfoFlowDao {
  /**
   * Database every query in this class runs against. It must be open whenever a DAO method is
   * called, because DBUtil.query and assertNotSuspendingTransaction both go through it.
   */
  private final RoomDatabase __db;

  @Override
  public List<InfoFlowRecord> findByChannelId(final String channelId) {
    // With a bound NULL, "channel_id = ?" is never true in SQL. A null channelId therefore returns
    // an empty list, not the rows whose channel_id is NULL.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ?";
    // The statement comes from Room's shared pool and is sized for exactly one argument. It must
    // be handed back by release() in the finally block, and must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    // bindString does not accept a null value, so null is bound explicitly through bindNull.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Room throws here if the call is made from inside a suspending (coroutine) transaction. This
    // blocking query must not run on a connection held by such a transaction.
    __db.assertNotSuspendingTransaction();
    // The false argument means no CancellationSignal is wired in, so the query cannot be cancelled
    // once it has started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // The try/finally guarantees that the cursor is closed and the statement released. This holds
    // even when a column lookup below throws, or when a row fails to map.
    try {
      // Column positions are resolved once, before the row loop, rather than for every row.
      // getColumnIndexOrThrow throws IllegalArgumentException if the table lacks any named column,
      // so the table schema and these names must match exactly.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      // "idx" is a separate column from "id". Both are read as int.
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
      // "like" is an SQL keyword. It is safe only because the SELECT * above never names it; any
      // hand-written query touching this column must quote it with backticks.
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
      // "read" is passed as a plain column name in the same way. The cursor lookup compares names
      // only and never parses them as SQL.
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
      // The list is pre-sized to the row count. For a large channel this count forces the whole
      // result window to be filled before the loop starts.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // moveToNext returns false at once on an empty cursor, so the loop body never runs and the
      // empty, pre-sized list is returned.
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        // A new record is created for every row. Each returned item is independent of the cursor,
        // and stays usable after the cursor is closed.
        _item = new InfoFlowRecord();
        final int _tmpId;
        // getInt turns a NULL column into 0. Every int and long field below therefore cannot tell
        // "missing" apart from zero.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL column. String fields may therefore be null on the
        // returned record even if the writer never stored null.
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
        final String _tmpChannelId;
        _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannelId);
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
        // date is read as a long. Reading it with getInt would truncate any value that needs more
        // than 32 bits, such as millisecond timestamps.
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
        // is_del is read as a plain int and is not checked here. Rows flagged as deleted are still
        // returned, and callers must filter them out themselves.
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
        // expire_time is also read as a long. Expired rows are not filtered out, because the query
        // checks only channel_id.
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
      // The caller owns the returned list. Nothing in this class keeps a reference to it after
      // return.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so the pooled statement is never
      // handed back while a cursor over it is still open.
      _cursor.close();
      _statement.release();
    }
  }

}
