package com.huawei.feedskit.database.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * This Room DAO implementation maps rows of info_flow_record onto InfoFlowRecord objects through
 * its setters, one setter per column.
 */
public final class InfoFlowDao_Impl implements InfoFlowDao {
    private final RoomDatabase __db;

    @Override
    public List<InfoFlowRecord> findByTitleHash(final String channelId, final String[] titleHashs) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `info_flow_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        // Only rows not marked deleted and not of card type 'cpad' are returned. Both filters are
        // literals in the SQL text, so no argument slot is used for them.
        _stringBuilder.append(" AND `is_del` = '0' AND `card_type` != 'cpad'");
        // Each hash gets its own positional placeholder, so this list grows with the input. With
        // three hashes the tail becomes "IN (?,?,?)". An empty array gives "IN ()", which SQLite
        // accepts as a list that matches no rows, so the method returns an empty list.
        _stringBuilder.append("AND  titleHash IN  (");
        final int _inputSize = titleHashs.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One slot for channelId plus one per hash. With three hashes this is 4, and every index
        // from 1 to 4 must be bound before the query runs.
        final int _argCount = 1 + _inputSize;
        // The statement comes from a shared pool sized by argument count. It must be handed back
        // through release() in the finally block, or the pooled entry is never reused.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // A null channelId binds SQL NULL. The "=" comparison then matches no row, so the result
        // is empty rather than an error.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Index 1 is always channelId, so the hashes start at 2. Bind order must follow the
        // placeholder order in the SQL text: the channel placeholder comes before the IN list.
        _argIndex = 2;
        for (String _item : titleHashs) {
            // Duplicate and null hashes are bound as given. A null never matches under IN, because
            // SQL equality with NULL is never true. Duplicates do not repeat rows, since IN only
            // tests membership.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // This throws if the calling thread sits inside a suspended coroutine transaction, where a
        // blocking query could deadlock or run outside that transaction.
        __db.assertNotSuspendingTransaction();
        // The false flag means the rows are not wrapped in a cancellation signal. This query
        // returns a plain cursor that must be closed by this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once by name instead of being assumed from SELECT *.
            // That keeps the mapping correct if the table's column order changes. If any name is
            // absent from the result, the call throws IllegalArgumentException before any row is
            // read.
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
            // The initial capacity is the cursor's row count, so the list does not resize while it
            // is filled. A query with no rows still yields an empty, non-null list.
            final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows run out.
            // Every matching row becomes exactly one record, in cursor order.
            while(_cursor.moveToNext()) {
                final InfoFlowRecord _item_1 = new InfoFlowRecord();
                final int _tmpId;
                // Integer columns are read with getInt, which returns 0 for a SQL NULL. A stored
                // NULL therefore cannot be told apart from a stored 0 in these fields.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpVideoSize;
                // String columns are read with getString, which passes a SQL NULL through as a
                // Java null. Callers of the returned records must allow for null text fields.
                _tmpVideoSize = _cursor.getString(_cursorIndexOfVideoSize);
                _item_1.setVideoSize(_tmpVideoSize);
                final String _tmpIconOfSource;
                _tmpIconOfSource = _cursor.getString(_cursorIndexOfIconOfSource);
                _item_1.setIconOfSource(_tmpIconOfSource);
                final String _tmpVideoUrl;
                _tmpVideoUrl = _cursor.getString(_cursorIndexOfVideoUrl);
                _item_1.setVideoUrl(_tmpVideoUrl);
                final int _tmpIdx;
                _tmpIdx = _cursor.getInt(_cursorIndexOfIdx);
                _item_1.setIdx(_tmpIdx);
                final String _tmpChannelId;
                _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                _item_1.setChannelId(_tmpChannelId);
                final String _tmpChannelTraceInfo;
                _tmpChannelTraceInfo = _cursor.getString(_cursorIndexOfChannelTraceInfo);
                _item_1.setChannelTraceInfo(_tmpChannelTraceInfo);
                final String _tmpCpId;
                _tmpCpId = _cursor.getString(_cursorIndexOfCpId);
                _item_1.setCpId(_tmpCpId);
                final String _tmpRealCpid;
                _tmpRealCpid = _cursor.getString(_cursorIndexOfRealCpid);
                _item_1.setRealCpid(_tmpRealCpid);
                final String _tmpCpChannelId;
                _tmpCpChannelId = _cursor.getString(_cursorIndexOfCpChannelId);
                _item_1.setCpChannelId(_tmpCpChannelId);
                final String _tmpFunctionId;
                _tmpFunctionId = _cursor.getString(_cursorIndexOfFunctionId);
                _item_1.setFunctionId(_tmpFunctionId);
                final String _tmpCardType;
                _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
                _item_1.setCardType(_tmpCardType);
                final String _tmpDisplayType;
                _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
                _item_1.setDisplayType(_tmpDisplayType);
                final String _tmpImage;
                _tmpImage = _cursor.getString(_cursorIndexOfImage);
                _item_1.setImage(_tmpImage);
                final String _tmpImageUrls;
                _tmpImageUrls = _cursor.getString(_cursorIndexOfImageUrls);
                _item_1.setImageUrls(_tmpImageUrls);
                final String _tmpDocId;
                _tmpDocId = _cursor.getString(_cursorIndexOfDocId);
                _item_1.setDocId(_tmpDocId);
                final String _tmpPageId;
                _tmpPageId = _cursor.getString(_cursorIndexOfPageId);
                _item_1.setPageId(_tmpPageId);
                final String _tmpImpId;
                _tmpImpId = _cursor.getString(_cursorIndexOfImpId);
                _item_1.setImpId(_tmpImpId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                _item_1.setTitle(_tmpTitle);
                final long _tmpDate;
                // The date is read as a long to keep the full 64-bit value. Reading it as an int
                // would truncate large values.
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                _item_1.setDate(_tmpDate);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item_1.setUrl(_tmpUrl);
                final String _tmpSource;
                _tmpSource = _cursor.getString(_cursorIndexOfSource);
                _item_1.setSource(_tmpSource);
                final String _tmpCommentUrl;
                _tmpCommentUrl = _cursor.getString(_cursorIndexOfCommentUrl);
                _item_1.setCommentUrl(_tmpCommentUrl);
                final String _tmpTags;
                _tmpTags = _cursor.getString(_cursorIndexOfTags);
                _item_1.setTags(_tmpTags);
                final String _tmpRecommend;
                _tmpRecommend = _cursor.getString(_cursorIndexOfRecommend);
                _item_1.setRecommend(_tmpRecommend);
                final int _tmpUp;
                _tmpUp = _cursor.getInt(_cursorIndexOfUp);
                _item_1.setUp(_tmpUp);
                final int _tmpDown;
                _tmpDown = _cursor.getInt(_cursorIndexOfDown);
                _item_1.setDown(_tmpDown);
                final int _tmpLike;
                _tmpLike = _cursor.getInt(_cursorIndexOfLike);
                _item_1.setLike(_tmpLike);
                final int _tmpCommentCount;
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
                _item_1.setCommentCount(_tmpCommentCount);
                final String _tmpCategory;
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
                _item_1.setCategory(_tmpCategory);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item_1.setDuration(_tmpDuration);
                final int _tmpPlayCount;
                _tmpPlayCount = _cursor.getInt(_cursorIndexOfPlayCount);
                _item_1.setPlayCount(_tmpPlayCount);
                final String _tmpSummary;
                _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
                _item_1.setSummary(_tmpSummary);
                final int _tmpHeight;
                _tmpHeight = _cursor.getInt(_cursorIndexOfHeight);
                _item_1.setHeight(_tmpHeight);
                final int _tmpWidth;
                _tmpWidth = _cursor.getInt(_cursorIndexOfWidth);
                _item_1.setWidth(_tmpWidth);
                final int _tmpGalleryItemCount;
                _tmpGalleryItemCount = _cursor.getInt(_cursorIndexOfGalleryItemCount);
                _item_1.setGalleryItemCount(_tmpGalleryItemCount);
                final String _tmpCardId;
                _tmpCardId = _cursor.getString(_cursorIndexOfCardId);
                _item_1.setCardId(_tmpCardId);
                final String _tmpScore;
                _tmpScore = _cursor.getString(_cursorIndexOfScore);
                _item_1.setScore(_tmpScore);
                final String _tmpTopicType;
                _tmpTopicType = _cursor.getString(_cursorIndexOfTopicType);
                _item_1.setTopicType(_tmpTopicType);
                final String _tmpLinkText;
                _tmpLinkText = _cursor.getString(_cursorIndexOfLinkText);
                _item_1.setLinkText(_tmpLinkText);
                final String _tmpLinkUrl;
                _tmpLinkUrl = _cursor.getString(_cursorIndexOfLinkUrl);
                _item_1.setLinkUrl(_tmpLinkUrl);
                final String _tmpSubTitle;
                _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
                _item_1.setSubTitle(_tmpSubTitle);
                final String _tmpItemType;
                _tmpItemType = _cursor.getString(_cursorIndexOfItemType);
                _item_1.setItemType(_tmpItemType);
                final int _tmpIsDel;
                // is_del is compared to the text '0' in the WHERE clause but read back here as an
                // int. SQLite's type affinity converts between the two, so every record returned
                // carries 0 here.
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item_1.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _item_1.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                _tmpRead = _cursor.getInt(_cursorIndexOfRead);
                _item_1.setRead(_tmpRead);
                final String _tmpAdMaterial;
                _tmpAdMaterial = _cursor.getString(_cursorIndexOfAdMaterial);
                _item_1.setAdMaterial(_tmpAdMaterial);
                final String _tmpSubcat;
                _tmpSubcat = _cursor.getString(_cursorIndexOfSubcat);
                _item_1.setSubcat(_tmpSubcat);
                final String _tmpHwTopicImageUrls;
                _tmpHwTopicImageUrls = _cursor.getString(_cursorIndexOfHwTopicImageUrls);
                _item_1.setHwTopicImageUrls(_tmpHwTopicImageUrls);
                final String _tmpUuid;
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                _item_1.setUuid(_tmpUuid);
                final long _tmpExpireTime;
                // The expire time is also a 64-bit long, and it reads as 0 when the column holds
                // NULL.
                _tmpExpireTime = _cursor.getLong(_cursorIndexOfExpireTime);
                _item_1.setExpireTime(_tmpExpireTime);
                final int _tmpRefreshNum;
                _tmpRefreshNum = _cursor.getInt(_cursorIndexOfRefreshNum);
                _item_1.setRefreshNum(_tmpRefreshNum);
                final int _tmpPosition;
                _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
                _item_1.setPosition(_tmpPosition);
                final String _tmpDislikeReasons;
                _tmpDislikeReasons = _cursor.getString(_cursorIndexOfDislikeReasons);
                _item_1.setDislikeReasons(_tmpDislikeReasons);
                final String _tmpDocuments;
                _tmpDocuments = _cursor.getString(_cursorIndexOfDocuments);
                _item_1.setDocuments(_tmpDocuments);
                final String _tmpOpTagC;
                _tmpOpTagC = _cursor.getString(_cursorIndexOfOpTagC);
                _item_1.setOpTagC(_tmpOpTagC);
                final String _tmpOpTagStickC;
                _tmpOpTagStickC = _cursor.getString(_cursorIndexOfOpTagStickC);
                _item_1.setOpTagStickC(_tmpOpTagStickC);
                final String _tmpOpTagCode;
                _tmpOpTagCode = _cursor.getString(_cursorIndexOfOpTagCode);
                _item_1.setOpTagCode(_tmpOpTagCode);
                final String _tmpOpTagStickCode;
                _tmpOpTagStickCode = _cursor.getString(_cursorIndexOfOpTagStickCode);
                _item_1.setOpTagStickCode(_tmpOpTagStickCode);
                final String _tmpTitleHash;
                // titleHash is read back so callers can match each record to the hash it was found
                // by. The result order is not tied to the order of the input array.
                _tmpTitleHash = _cursor.getString(_cursorIndexOfTitleHash);
                _item_1.setTitleHash(_tmpTitleHash);
                final String _tmpLogInfo;
                _tmpLogInfo = _cursor.getString(_cursorIndexOfLogInfo);
                _item_1.setLogInfo(_tmpLogInfo);
                final String _tmpPipelineTraceInfo;
                _tmpPipelineTraceInfo = _cursor.getString(_cursorIndexOfPipelineTraceInfo);
                _item_1.setPipelineTraceInfo(_tmpPipelineTraceInfo);
                final String _tmpDislikeReasonCodes;
                _tmpDislikeReasonCodes = _cursor.getString(_cursorIndexOfDislikeReasonCodes);
                _item_1.setDislikeReasonCodes(_tmpDislikeReasonCodes);
                final String _tmpCityId;
                _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                _item_1.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                _tmpCpCooperationMode = _cursor.getInt(_cursorIndexOfCpCooperationMode);
                _item_1.setCpCooperationMode(_tmpCpCooperationMode);
                final String _tmpUserTagInfo;
                _tmpUserTagInfo = _cursor.getString(_cursorIndexOfUserTagInfo);
                _item_1.setUserTagInfo(_tmpUserTagInfo);
                final String _tmpDocTagInfo;
                _tmpDocTagInfo = _cursor.getString(_cursorIndexOfDocTagInfo);
                _item_1.setDocTagInfo(_tmpDocTagInfo);
                final String _tmpDocTagCode;
                _tmpDocTagCode = _cursor.getString(_cursorIndexOfDocTagCode);
                _item_1.setDocTagCode(_tmpDocTagCode);
                final String _tmpOriDoc;
                _tmpOriDoc = _cursor.getString(_cursorIndexOfOriDoc);
                _item_1.setOriDoc(_tmpOriDoc);
                // Each record is added only after every setter has run, so no partly filled object
                // enters the result.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed on both the normal return and any exception, including a
            // missing column thrown by getColumnIndexOrThrow.
            _cursor.close();
            // The statement is released after the cursor is closed, because the cursor was created
            // from it. Releasing it returns the statement to the shared pool for reuse.
            _statement.release();
        }
    }

}
