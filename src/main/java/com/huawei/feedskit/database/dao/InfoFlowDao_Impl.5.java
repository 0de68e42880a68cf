package com.huawei.feedskit.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;

public final class InfoFlowDao_Impl implements InfoFlowDao {
  private final RoomDatabase __db;

  @Override
  public List<InfoFlowRecord> findByDocIdAndCpId(String channelId, String docId, String cpId) {
    // A null argument binds SQL NULL, and "= NULL" never matches, so any null parameter always
    // yields an empty list rather than rows whose column is NULL. Rows with a NULL card_type are
    // also left out, because "!= 'cpad'" evaluates to NULL for them, not true.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND `doc_id` = ? AND `cp_id` = ? AND `is_del` = '0' AND `card_type` != 'cpad'";
    // The argument count of 3 must equal the number of placeholders in the SQL; the pooled
    // statement taken here is handed back by release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Bind indexes are 1-based and follow the placeholder order in the SQL: channel, then
    // document, then cp id. Reordering the method parameters without changing these indexes would
    // silently query the wrong columns.
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    _argIndex = 3;
    if (cpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cpId);
    }
    // This is a blocking query, so it must not run inside a suspending transaction; this check
    // throws instead of letting it run there.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no copy of the cursor, so rows are read straight from the open
    // database cursor, which must therefore stay open until the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once, before the loop, and each lookup throws if the table
      // lacks that column. A renamed or dropped column fails here on every call, even when no row
      // matches.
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
      final int _cursorIndexOfExpiretime = CursorUtil.getColumnIndexOrThrow(_cursor, "expire_time");
      final int _cursorIndexOfRefreshnum = CursorUtil.getColumnIndexOrThrow(_cursor, "refreshNum");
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
      // The list is sized from the row count up front. With no matching rows the method returns an
      // empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        // getInt and getLong return 0 for a NULL column, so a missing number cannot be told apart
        // from a stored zero; getString returns null for NULL.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _item.setVideoSize(_cursor.getString(_cursorIndexOfVideoSize));
        _item.setIconOfSource(_cursor.getString(_cursorIndexOfIconOfSource));
        _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
        _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
        _item.setChannelId(_cursor.getString(_cursorIndexOfChannelId));
        _item.setChannelTraceInfo(_cursor.getString(_cursorIndexOfChannelTraceInfo));
        _item.setCpId(_cursor.getString(_cursorIndexOfCpId));
        _item.setRealCpid(_cursor.getString(_cursorIndexOfRealCpid));
        _item.setCpChannelId(_cursor.getString(_cursorIndexOfCpChannelId));
        _item.setFunctionId(_cursor.getString(_cursorIndexOfFunctionId));
        _item.setCardType(_cursor.getString(_cursorIndexOfCardType));
        _item.setDisplayType(_cursor.getString(_cursorIndexOfDisplayType));
        _item.setImage(_cursor.getString(_cursorIndexOfImage));
        _item.setImageUrls(_cursor.getString(_cursorIndexOfImageUrls));
        _item.setDocId(_cursor.getString(_cursorIndexOfDocId));
        _item.setPageId(_cursor.getString(_cursorIndexOfPageId));
        _item.setImpId(_cursor.getString(_cursorIndexOfImpId));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        // date and expire_time are read as long; reading them with getInt would cut off values
        // above the int range.
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        _item.setRecommend(_cursor.getString(_cursorIndexOfRecommend));
        _item.setUp(_cursor.getInt(_cursorIndexOfUp));
        _item.setDown(_cursor.getInt(_cursorIndexOfDown));
        _item.setLike(_cursor.getInt(_cursorIndexOfLike));
        _item.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setDuration(_cursor.getInt(_cursorIndexOfDuration));
        _item.setPlayCount(_cursor.getInt(_cursorIndexOfPlayCount));
        _item.setSummary(_cursor.getString(_cursorIndexOfSummary));
        _item.setHeight(_cursor.getInt(_cursorIndexOfHeight));
        _item.setWidth(_cursor.getInt(_cursorIndexOfWidth));
        _item.setGalleryItemCount(_cursor.getInt(_cursorIndexOfGalleryItemCount));
        _item.setCardId(_cursor.getString(_cursorIndexOfCardId));
        _item.setScore(_cursor.getString(_cursorIndexOfScore));
        _item.setTopicType(_cursor.getString(_cursorIndexOfTopicType));
        _item.setLinkText(_cursor.getString(_cursorIndexOfLinkText));
        _item.setLinkUrl(_cursor.getString(_cursorIndexOfLinkUrl));
        _item.setSubTitle(_cursor.getString(_cursorIndexOfSubTitle));
        _item.setItemType(_cursor.getString(_cursorIndexOfItemType));
        // The query filters is_del against the text '0' but reads it back as an int, so a kept row
        // always carries 0 here.
        _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
        _item.setOrderFlag(_cursor.getInt(_cursorIndexOfOrderFlag));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead));
        _item.setAdMaterial(_cursor.getString(_cursorIndexOfAdMaterial));
        _item.setSubcat(_cursor.getString(_cursorIndexOfSubcat));
        _item.setHwTopicImageUrls(_cursor.getString(_cursorIndexOfHwTopicImageUrls));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpiretime));
        _item.setRefreshNum(_cursor.getInt(_cursorIndexOfRefreshnum));
        _item.setPosition(_cursor.getInt(_cursorIndexOfPosition));
        _item.setDislikeReasons(_cursor.getString(_cursorIndexOfDislikeReasons));
        _item.setDocuments(_cursor.getString(_cursorIndexOfDocuments));
        _item.setOpTagC(_cursor.getString(_cursorIndexOfOpTagC));
        _item.setOpTagStickC(_cursor.getString(_cursorIndexOfOpTagStickC));
        _item.setOpTagCode(_cursor.getString(_cursorIndexOfOpTagCode));
        _item.setOpTagStickCode(_cursor.getString(_cursorIndexOfOpTagStickCode));
        _item.setTitleHash(_cursor.getString(_cursorIndexOfTitleHash));
        _item.setLogInfo(_cursor.getString(_cursorIndexOfLogInfo));
        _item.setPipelineTraceInfo(_cursor.getString(_cursorIndexOfPipelineTraceInfo));
        _item.setDislikeReasonCodes(_cursor.getString(_cursorIndexOfDislikeReasonCodes));
        _item.setCityId(_cursor.getString(_cursorIndexOfCityId));
        _item.setCpCooperationMode(_cursor.getInt(_cursorIndexOfCpCooperationMode));
        _item.setUserTagInfo(_cursor.getString(_cursorIndexOfUserTagInfo));
        _item.setDocTagInfo(_cursor.getString(_cursorIndexOfDocTagInfo));
        _item.setDocTagCode(_cursor.getString(_cursorIndexOfDocTagCode));
        _item.setOriDoc(_cursor.getString(_cursorIndexOfOriDoc));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
