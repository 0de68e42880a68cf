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
 * Room data access for InfoFlowRecord rows. Each query borrows a pooled statement, reads through a
 * cursor, and returns both resources before the method exits, whether it succeeds or fails.
 */
public final class InfoFlowDao_Impl implements InfoFlowDao {

    /**
     * Room database that every query runs against. Each query also checks this database's
     * transaction state first.
     */
    private final RoomDatabase __db;

    // Looks up info flow records by uuid and copies each row's columns into an InfoFlowRecord.
    @Override
    public List<InfoFlowRecord> findByUuidWithDelete(String uuid) {
        final String _sql = "SELECT * FROM `info_flow_record` WHERE `uuid` = ?";
        // Borrows a shared statement from Room's pool, sized for one bind argument. The count must
        // match the number of "?" in the SQL, and the finally block must release the statement or
        // the pool entry leaks.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind indexes are 1-based. The single placeholder is index 1, not 0.
        int _argIndex = 1;
        // A null uuid is bound as SQL NULL. Because "uuid = NULL" is never true in SQLite, a null
        // argument always yields an empty list, never records whose uuid is null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        // Fails fast if this blocking read is made on a thread that holds a suspending
        // transaction. Such a read would otherwise run outside that transaction.
        __db.assertNotSuspendingTransaction();
        // With false, the cursor is used as returned and is not first copied into memory. Every
        // read must therefore happen before the cursor is closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are resolved once, before the loop, so each row is read by index
            // instead of by name. A name missing from the result set throws
            // IllegalArgumentException before any row is read. Renaming a column in the entity or
            // schema means updating its string here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
            final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
            final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
            // "idx" is a separate column from "id". Both are read as ints, and neither stands in
            // for the other.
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
            // "date" is read with getLong further down. Narrowing it to getInt would cut off
            // values beyond the int range.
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
            // "expire_time" is also read as a long, for the same reason as "date".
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
            // Capacity is taken from the cursor's row count so the list does not grow during the
            // loop. With no matching rows the method returns an empty list, never null.
            final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
            // moveToNext starts before the first row, so the loop visits every row exactly once
            // and stops after the last one.
            while (_cursor.moveToNext()) {
                final InfoFlowRecord _item;
                // A new record is built for every row, so no list entry shares state with another.
                _item = new InfoFlowRecord();
                final int _tmpId;
                // For a NULL value in an int or long column, the cursor gives 0. A stored NULL and
                // a stored 0 become the same value on the record.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                // String columns keep NULL as a Java null, so callers must handle null for any of
                // these fields.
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
                // Read as a long to keep the full 64-bit value.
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
                // Counters such as up, down, like and comment_count come back as 0 when the column
                // holds NULL.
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
                // is_del is copied as a raw int, with no filtering. Rows are returned whatever
                // this value holds.
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                // order_flag and read are passed through as stored ints, with no mapping to
                // booleans.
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
                // Read as a long, so large expiry values are not truncated.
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
                // cpCooperationMode is an int column, so NULL is read as 0 like the other int
                // fields.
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
                // Rows are appended in the order the cursor returns them. The SQL has no ORDER BY,
                // so callers should not rely on any particular order.
                _result.add(_item);
            }
            // The list is returned from inside the try block, so the finally block still closes
            // the cursor and releases the statement after the result is built.
            return _result;
        } finally {
            // The cursor is closed first, while the statement it came from is still held.
            _cursor.close();
            // Returns the statement to Room's pool. After this it must not be bound or queried
            // again, because another query may reuse it.
            _statement.release();
        }
    }
}
