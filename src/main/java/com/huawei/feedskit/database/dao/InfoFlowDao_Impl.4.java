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
 * Room-backed access to the info_flow_record table. Every query goes through the single database
 * held in __db, and each call opens and closes its own cursor, so no cursor outlives a method.
 */
public final class InfoFlowDao_Impl implements InfoFlowDao {
  private final RoomDatabase __db;

  /**
   * Lists the set-top records of one channel: rows that are not deleted and have
   * {@code recommend} equal to '0', each mapped onto an InfoFlowRecord.
   */
  @Override
  public List<InfoFlowRecord> listAllSetTopRecord(String channel_id) {
    // A NULL is_del fails the "!= '1'" test, because a comparison with NULL is never true. The
    // same holds for a NULL recommend against '0'. Rows with either column NULL are therefore left
    // out, not kept as undeleted.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND `is_del` != '1' AND `recommend` = '0'";
    // The argument count of 1 must equal the number of '?' placeholders in the SQL above. The
    // statement comes from a shared pool and must go back through release() in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL keeps the placeholder filled. But "channel_id = NULL" matches no row, so a null
    // channel gives an empty list, not all records.
    if (channel_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channel_id);
    }
    // Fails fast when called from inside a suspending transaction, where this blocking query could
    // run on the wrong connection. It must come before the query is opened.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the live cursor rather than a copy held in memory. Rows are read
    // straight from the database while the loop runs, so the cursor must stay open until the list
    // is built.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Each column index is looked up once, before the loop, instead of once per row. A missing
      // column throws here, before any record is built. Renaming a column in the table without
      // updating these names makes every call fail.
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
      // getCount() presizes the list to the row count. With no matching rows the method returns an
      // empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // moveToNext() starts before the first row, so the first call lands on row one and the loop
      // ends after the last row.
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        final int _tmpId;
        // getInt and getLong cannot yield null. With the SQLite cursor a NULL cell reads as 0, so
        // a missing number is indistinguishable from a stored zero in the record.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // String columns keep NULL as a Java null, so any text field on the record may be null.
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
        final String _tmpChannel_id;
        _tmpChannel_id = _cursor.getString(_cursorIndexOfChannelId);
        _item.setChannelId(_tmpChannel_id);
        final String _tmpChannel_trace_info;
        _tmpChannel_trace_info = _cursor.getString(_cursorIndexOfChannelTraceInfo);
        _item.setChannelTraceInfo(_tmpChannel_trace_info);
        final String _tmpCp_id;
        _tmpCp_id = _cursor.getString(_cursorIndexOfCpId);
        _item.setCpId(_tmpCp_id);
        final String _tmpReal_cpid;
        _tmpReal_cpid = _cursor.getString(_cursorIndexOfRealCpid);
        _item.setRealCpid(_tmpReal_cpid);
        final String _tmpCp_channel_id;
        _tmpCp_channel_id = _cursor.getString(_cursorIndexOfCpChannelId);
        _item.setCpChannelId(_tmpCp_channel_id);
        final String _tmpFunction_id;
        _tmpFunction_id = _cursor.getString(_cursorIndexOfFunctionId);
        _item.setFunctionId(_tmpFunction_id);
        final String _tmpCard_type;
        _tmpCard_type = _cursor.getString(_cursorIndexOfCardType);
        _item.setCardType(_tmpCard_type);
        final String _tmpDisplay_type;
        _tmpDisplay_type = _cursor.getString(_cursorIndexOfDisplayType);
        _item.setDisplayType(_tmpDisplay_type);
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        _item.setImage(_tmpImage);
        final String _tmpImage_urls;
        _tmpImage_urls = _cursor.getString(_cursorIndexOfImageUrls);
        _item.setImageUrls(_tmpImage_urls);
        final String _tmpDoc_id;
        _tmpDoc_id = _cursor.getString(_cursorIndexOfDocId);
        _item.setDocId(_tmpDoc_id);
        final String _tmpPage_id;
        _tmpPage_id = _cursor.getString(_cursorIndexOfPageId);
        _item.setPageId(_tmpPage_id);
        final String _tmpImp_id;
        _tmpImp_id = _cursor.getString(_cursorIndexOfImpId);
        _item.setImpId(_tmpImp_id);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final long _tmpDate;
        // The date is read as a long. Reading it with getInt would cut off any value above
        // 2147483647.
        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        _item.setDate(_tmpDate);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        final String _tmpComment_url;
        _tmpComment_url = _cursor.getString(_cursorIndexOfCommentUrl);
        _item.setCommentUrl(_tmpComment_url);
        final String _tmpTags;
        _tmpTags = _cursor.getString(_cursorIndexOfTags);
        _item.setTags(_tmpTags);
        final String _tmpRecommend;
        // Given the WHERE clause, every row returned here compares equal to '0' in this column.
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
        final int _tmpComment_count;
        _tmpComment_count = _cursor.getInt(_cursorIndexOfCommentCount);
        _item.setCommentCount(_tmpComment_count);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _item.setCategory(_tmpCategory);
        final int _tmpDuration;
        _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
        _item.setDuration(_tmpDuration);
        final int _tmpPlay_count;
        _tmpPlay_count = _cursor.getInt(_cursorIndexOfPlayCount);
        _item.setPlayCount(_tmpPlay_count);
        final String _tmpSummary;
        _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        _item.setSummary(_tmpSummary);
        final int _tmpHeight;
        _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final int _tmpWidth;
        _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final int _tmpGallery_item_count;
        _tmpGallery_item_count = _cursor.getInt(_cursorIndexOfGalleryItemCount);
        _item.setGalleryItemCount(_tmpGallery_item_count);
        final String _tmpCard_id;
        _tmpCard_id = _cursor.getString(_cursorIndexOfCardId);
        _item.setCardId(_tmpCard_id);
        final String _tmpScore;
        _tmpScore = _cursor.getString(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final String _tmpTopic_type;
        _tmpTopic_type = _cursor.getString(_cursorIndexOfTopicType);
        _item.setTopicType(_tmpTopic_type);
        final String _tmpLink_text;
        _tmpLink_text = _cursor.getString(_cursorIndexOfLinkText);
        _item.setLinkText(_tmpLink_text);
        final String _tmpLink_url;
        _tmpLink_url = _cursor.getString(_cursorIndexOfLinkUrl);
        _item.setLinkUrl(_tmpLink_url);
        final String _tmpSub_title;
        _tmpSub_title = _cursor.getString(_cursorIndexOfSubTitle);
        _item.setSubTitle(_tmpSub_title);
        final String _tmpItem_type;
        _tmpItem_type = _cursor.getString(_cursorIndexOfItemType);
        _item.setItemType(_tmpItem_type);
        final int _tmpIs_del;
        // is_del is read as an int while the query compares it with the text '1'. Rows that passed
        // the filter never carry a value equal to '1'.
        _tmpIs_del = _cursor.getInt(_cursorIndexOfIsDel);
        _item.setIsDel(_tmpIs_del);
        final int _tmpOrder_flag;
        _tmpOrder_flag = _cursor.getInt(_cursorIndexOfOrderFlag);
        _item.setOrderFlag(_tmpOrder_flag);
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
        final long _tmpExpire_time;
        // The expire time is read as a long for the same reason as date: the full range must
        // survive.
        _tmpExpire_time = _cursor.getLong(_cursorIndexOfExpireTime);
        _item.setExpireTime(_tmpExpire_time);
        final int _tmpRefreshNum;
        _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
        _item.setRefreshNum(_tmpRefreshNum);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpDislike_reasons;
        _tmpDislike_reasons = _cursor.getString(_cursorIndexOfDislikeReasons);
        _item.setDislikeReasons(_tmpDislike_reasons);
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
        // Records are added in cursor order. The query has no ORDER BY, so that order is whatever
        // SQLite yields and callers should not rely on it.
        _result.add(_item);
      }
      // The return value is computed before the finally block runs. The cursor and statement are
      // released only after the list is complete.
      return _result;
    } finally {
      // The cursor is closed first, then the statement goes back to the pool. Releasing the
      // statement while the cursor still read from it could hand the pooled object to another
      // query. Both run even when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
