package com.huawei.feedskit.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated DAO implementation for the info flow table. The constructor sets up the insert,
 * delete and update adapters and the prepared statements used by the DAO methods.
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

  /**
   * All adapters and shared statements are built once here against the same database. Each
   * prepares its SQL from createQuery only when first used, and a SharedSQLiteStatement reuses one
   * compiled statement, so callers have to bind all its parameters each time before running it.
   */
  public InfoFlowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfoFlowRecord = new EntityInsertionAdapter<InfoFlowRecord>(__db) {
      @Override
      public String createQuery() {
        // Binding id 0 becomes NULL through nullif, so SQLite assigns a fresh rowid; any nonzero
        // id replaces the existing row with that id. A record whose id is 0 is therefore always
        // inserted as new, never matched to a stored row.
        return "INSERT OR REPLACE INTO `info_flow_record`(`id`,`videoSize`,`iconOfSource`,`videoUrl`,`idx`,`channel_id`,`channel_trace_info`,`cp_id`,`real_cpid`,`cp_channel_id`,`function_id`,`card_type`,`display_type`,`image`,`image_urls`,`doc_id`,`page_id`,`imp_id`,`title`,`date`,`url`,`source`,`comment_url`,`tags`,`recommend`,`up`,`down`,`like`,`comment_count`,`category`,`duration`,`play_count`,`summary`,`height`,`width`,`gallery_item_count`,`card_id`,`score`,`topic_type`,`link_text`,`link_url`,`sub_title`,`item_type`,`is_del`,`order_flag`,`read`,`adMaterial`,`subcat`,`hwTopicImageUrls`,`uuid`,`expire_time`,`refreshNum`,`position`,`dislike_reasons`,`documents`,`opTagC`,`opTagStickC`,`opTagCode`,`opTagStickCode`,`titleHash`,`logInfo`,`pipelineTraceInfo`,`dislikeReasonCodes`,`city_id`,`cpCooperationMode`,`userTagInfo`,`docTagInfo`,`docTagCode`,`oriDoc`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoFlowRecord value) {
        // Placeholder order must match the column list in createQuery exactly: index 1 is id and
        // index 69 is oriDoc. Adding, removing or reordering a column means changing the query and
        // every bind index together, or values land in the wrong columns without any error.
        stmt.bindLong(1, value.getId());
        // Object-typed fields are checked for null and bound as SQL NULL, because bindString does
        // not take a null value. Primitive-typed fields such as idx or date are bound directly
        // with bindLong and are never NULL in the table.
        if (value.getVideoSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoSize());
        }
        if (value.getIconOfSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconOfSource());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoUrl());
        }
        stmt.bindLong(5, value.getIdx());
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
        if (value.getChannelTraceInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannelTraceInfo());
        }
        if (value.getCpId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCpId());
        }
        if (value.getRealCpid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRealCpid());
        }
        if (value.getCpChannelId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCpChannelId());
        }
        if (value.getFunctionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFunctionId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCardType());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayType());
        }
        if (value.getImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImage());
        }
        if (value.getImageUrls() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrls());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocId());
        }
        if (value.getPageId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPageId());
        }
        if (value.getImpId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImpId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTitle());
        }
        stmt.bindLong(20, value.getDate());
        if (value.getUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl());
        }
        if (value.getSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource());
        }
        if (value.getCommentUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentUrl());
        }
        if (value.getTags() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTags());
        }
        if (value.getRecommend() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRecommend());
        }
        stmt.bindLong(26, value.getUp());
        stmt.bindLong(27, value.getDown());
        stmt.bindLong(28, value.getLike());
        stmt.bindLong(29, value.getCommentCount());
        if (value.getCategory() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCategory());
        }
        stmt.bindLong(31, value.getDuration());
        stmt.bindLong(32, value.getPlayCount());
        if (value.getSummary() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSummary());
        }
        stmt.bindLong(34, value.getHeight());
        stmt.bindLong(35, value.getWidth());
        stmt.bindLong(36, value.getGalleryItemCount());
        if (value.getCardId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCardId());
        }
        if (value.getScore() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getScore());
        }
        if (value.getTopicType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTopicType());
        }
        if (value.getLinkText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLinkText());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLinkUrl());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSubTitle());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getItemType());
        }
        stmt.bindLong(44, value.getIsDel());
        stmt.bindLong(45, value.getOrderFlag());
        stmt.bindLong(46, value.getRead());
        if (value.getAdMaterial() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAdMaterial());
        }
        if (value.getSubcat() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSubcat());
        }
        if (value.getHwTopicImageUrls() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getHwTopicImageUrls());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getUuid());
        }
        stmt.bindLong(51, value.getExpireTime());
        stmt.bindLong(52, value.getRefreshNum());
        stmt.bindLong(53, value.getPosition());
        if (value.getDislikeReasons() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getDislikeReasons());
        }
        if (value.getDocuments() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getDocuments());
        }
        if (value.getOpTagC() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getOpTagC());
        }
        if (value.getOpTagStickC() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getOpTagStickC());
        }
        if (value.getOpTagCode() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getOpTagCode());
        }
        if (value.getOpTagStickCode() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getOpTagStickCode());
        }
        if (value.getTitleHash() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getTitleHash());
        }
        if (value.getLogInfo() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getLogInfo());
        }
        if (value.getPipelineTraceInfo() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPipelineTraceInfo());
        }
        if (value.getDislikeReasonCodes() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getDislikeReasonCodes());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getCityId());
        }
        stmt.bindLong(65, value.getCpCooperationMode());
        if (value.getUserTagInfo() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getUserTagInfo());
        }
        if (value.getDocTagInfo() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getDocTagInfo());
        }
        if (value.getDocTagCode() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getDocTagCode());
        }
        if (value.getOriDoc() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getOriDoc());
        }
      }
    };
    // Deletion matches on id alone, so every other field of the passed record is ignored. A record
    // carrying an id that no row has deletes nothing.
    this.__deletionAdapterOfInfoFlowRecord = new EntityDeletionOrUpdateAdapter<InfoFlowRecord>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `info_flow_record` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoFlowRecord value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfInfoFlowRecord = new EntityDeletionOrUpdateAdapter<InfoFlowRecord>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT stops the statement and rolls back its own change on a constraint
        // conflict, unlike the insert, which uses REPLACE. The SET list again lists every column
        // in the same order as the insert, so the bind indexes 1 to 69 line up with it, and index
        // 70 is the WHERE id.
        return "UPDATE OR ABORT `info_flow_record` SET `id` = ?,`videoSize` = ?,`iconOfSource` = ?,`videoUrl` = ?,`idx` = ?,`channel_id` = ?,`channel_trace_info` = ?,`cp_id` = ?,`real_cpid` = ?,`cp_channel_id` = ?,`function_id` = ?,`card_type` = ?,`display_type` = ?,`image` = ?,`image_urls` = ?,`doc_id` = ?,`page_id` = ?,`imp_id` = ?,`title` = ?,`date` = ?,`url` = ?,`source` = ?,`comment_url` = ?,`tags` = ?,`recommend` = ?,`up` = ?,`down` = ?,`like` = ?,`comment_count` = ?,`category` = ?,`duration` = ?,`play_count` = ?,`summary` = ?,`height` = ?,`width` = ?,`gallery_item_count` = ?,`card_id` = ?,`score` = ?,`topic_type` = ?,`link_text` = ?,`link_url` = ?,`sub_title` = ?,`item_type` = ?,`is_del` = ?,`order_flag` = ?,`read` = ?,`adMaterial` = ?,`subcat` = ?,`hwTopicImageUrls` = ?,`uuid` = ?,`expire_time` = ?,`refreshNum` = ?,`position` = ?,`dislike_reasons` = ?,`documents` = ?,`opTagC` = ?,`opTagStickC` = ?,`opTagCode` = ?,`opTagStickCode` = ?,`titleHash` = ?,`logInfo` = ?,`pipelineTraceInfo` = ?,`dislikeReasonCodes` = ?,`city_id` = ?,`cpCooperationMode` = ?,`userTagInfo` = ?,`docTagInfo` = ?,`docTagCode` = ?,`oriDoc` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoFlowRecord value) {
        // The id is bound twice: at index 1 as a value of the SET clause and at index 70 for the
        // WHERE clause. Both come from the same getter, so an update never changes a row's id; it
        // only rewrites the other 68 columns of the row whose id matches.
        stmt.bindLong(1, value.getId());
        if (value.getVideoSize() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVideoSize());
        }
        if (value.getIconOfSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getIconOfSource());
        }
        if (value.getVideoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getVideoUrl());
        }
        stmt.bindLong(5, value.getIdx());
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
        if (value.getChannelTraceInfo() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChannelTraceInfo());
        }
        if (value.getCpId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCpId());
        }
        if (value.getRealCpid() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRealCpid());
        }
        if (value.getCpChannelId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCpChannelId());
        }
        if (value.getFunctionId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFunctionId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCardType());
        }
        if (value.getDisplayType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDisplayType());
        }
        if (value.getImage() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getImage());
        }
        if (value.getImageUrls() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getImageUrls());
        }
        if (value.getDocId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDocId());
        }
        if (value.getPageId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPageId());
        }
        if (value.getImpId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getImpId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getTitle());
        }
        stmt.bindLong(20, value.getDate());
        if (value.getUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getUrl());
        }
        if (value.getSource() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSource());
        }
        if (value.getCommentUrl() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getCommentUrl());
        }
        if (value.getTags() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getTags());
        }
        if (value.getRecommend() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getRecommend());
        }
        stmt.bindLong(26, value.getUp());
        stmt.bindLong(27, value.getDown());
        stmt.bindLong(28, value.getLike());
        stmt.bindLong(29, value.getCommentCount());
        if (value.getCategory() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getCategory());
        }
        stmt.bindLong(31, value.getDuration());
        stmt.bindLong(32, value.getPlayCount());
        if (value.getSummary() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getSummary());
        }
        stmt.bindLong(34, value.getHeight());
        stmt.bindLong(35, value.getWidth());
        stmt.bindLong(36, value.getGalleryItemCount());
        if (value.getCardId() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getCardId());
        }
        if (value.getScore() == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindString(38, value.getScore());
        }
        if (value.getTopicType() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getTopicType());
        }
        if (value.getLinkText() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getLinkText());
        }
        if (value.getLinkUrl() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getLinkUrl());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSubTitle());
        }
        if (value.getItemType() == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, value.getItemType());
        }
        stmt.bindLong(44, value.getIsDel());
        stmt.bindLong(45, value.getOrderFlag());
        stmt.bindLong(46, value.getRead());
        if (value.getAdMaterial() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAdMaterial());
        }
        if (value.getSubcat() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getSubcat());
        }
        if (value.getHwTopicImageUrls() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getHwTopicImageUrls());
        }
        if (value.getUuid() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getUuid());
        }
        stmt.bindLong(51, value.getExpireTime());
        stmt.bindLong(52, value.getRefreshNum());
        stmt.bindLong(53, value.getPosition());
        if (value.getDislikeReasons() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getDislikeReasons());
        }
        if (value.getDocuments() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getDocuments());
        }
        if (value.getOpTagC() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getOpTagC());
        }
        if (value.getOpTagStickC() == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, value.getOpTagStickC());
        }
        if (value.getOpTagCode() == null) {
          stmt.bindNull(58);
        } else {
          stmt.bindString(58, value.getOpTagCode());
        }
        if (value.getOpTagStickCode() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getOpTagStickCode());
        }
        if (value.getTitleHash() == null) {
          stmt.bindNull(60);
        } else {
          stmt.bindString(60, value.getTitleHash());
        }
        if (value.getLogInfo() == null) {
          stmt.bindNull(61);
        } else {
          stmt.bindString(61, value.getLogInfo());
        }
        if (value.getPipelineTraceInfo() == null) {
          stmt.bindNull(62);
        } else {
          stmt.bindString(62, value.getPipelineTraceInfo());
        }
        if (value.getDislikeReasonCodes() == null) {
          stmt.bindNull(63);
        } else {
          stmt.bindString(63, value.getDislikeReasonCodes());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(64);
        } else {
          stmt.bindString(64, value.getCityId());
        }
        stmt.bindLong(65, value.getCpCooperationMode());
        if (value.getUserTagInfo() == null) {
          stmt.bindNull(66);
        } else {
          stmt.bindString(66, value.getUserTagInfo());
        }
        if (value.getDocTagInfo() == null) {
          stmt.bindNull(67);
        } else {
          stmt.bindString(67, value.getDocTagInfo());
        }
        if (value.getDocTagCode() == null) {
          stmt.bindNull(68);
        } else {
          stmt.bindString(68, value.getDocTagCode());
        }
        if (value.getOriDoc() == null) {
          stmt.bindNull(69);
        } else {
          stmt.bindString(69, value.getOriDoc());
        }
        // Index 70 is the seventieth placeholder, the one in WHERE `id` = ?, so it selects which
        // row is updated. If the record's id does not exist in the table, no row changes.
        stmt.bindLong(70, value.getId());
      }
    };
    // Empties the whole table with no condition, whatever the channel, city or is_del state of a
    // row.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `info_flow_record`";
      }
    };
    this.__preparedStmtOfDeleteExpireRecordAndKeepMinSize = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This statement deletes every row of the given channel, with no date or size condition of
        // its own; any expiry or minimum-size logic has to be done around it by its caller.
        return "DELETE FROM `info_flow_record` WHERE `channel_id` = ?";
      }
    };
    this.__preparedStmtOfDeleteCityData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both channel_id and city_id must be equal to the bound values. A NULL for either never
        // matches, so rows stored with a null city_id stay untouched by this statement.
        return "DELETE FROM `info_flow_record` WHERE `channel_id` = ? AND `city_id` = ?";
      }
    };
    this.__preparedStmtOfDeleteChannelData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only rows whose channel_id is SQL NULL, which is what the insert adapter stores
        // when getChannelId() returns null. The `is null` form is needed because `= NULL` never
        // matches in SQL.
        return "DELETE FROM `info_flow_record` WHERE `channel_id` is null";
      }
    };
    this.__preparedStmtOfSetDelByDocId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows with is_del equal to 0 are switched to 1, so running this again for the same
        // doc_id changes no rows and the affected-row count shows whether anything was still live.
        // The quoted '1' and '0' are compared against the is_del column, which the adapters fill
        // with bindLong.
        return "UPDATE `info_flow_record` SET `is_del` = '1' WHERE `doc_id` = ? AND `is_del` = '0'";
      }
    };
    this.__preparedStmtOfSetDelByUuid = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the doc_id variant, this sets is_del on every row with the uuid, including ones
        // already marked, so the affected-row count here includes rows that already had is_del 1.
        return "UPDATE `info_flow_record` SET `is_del` = '1' WHERE `uuid` = ?";
      }
    };
    this.__preparedStmtOfDeleteExpireRecord = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The cutoff is inclusive: a row whose date equals the bound value is deleted as well. For
        // example, with a cutoff of 1000, rows dated 999 and 1000 go and a row dated 1001 stays.
        return "DELETE FROM `info_flow_record` WHERE `channel_id` = ? AND `date` <= ?";
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is the same SQL as the deletion adapter but takes a bare id rather than a record,
        // so callers can remove a row without building an InfoFlowRecord.
        return "DELETE FROM `info_flow_record` WHERE `id` = ?";
      }
    };
    this.__preparedStmtOfUpdateChannelID = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Moves every row from the old channel id, bound second, to the new one, bound first. A
        // NULL old value matches nothing here, since `= ?` is never true for NULL; rows without a
        // channel are only reached by the `is null` delete above.
        return "UPDATE `info_flow_record` SET `channel_id` = ? WHERE `channel_id` = ?";
      }
    };
  }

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
  public int deleteCityData(String channelId, String cityId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCityData.acquire();
    int _argIndex = 1;
    if (channelId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    if (cityId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, cityId);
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
    // In this statement the channel id comes first and the city second, as in deleteCityData.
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

  @Override
  public List<InfoFlowRecord> findByDocId(String docId) {
    // A null docId is bound as SQL NULL, and `doc_id = NULL` is never true in SQL, so passing null
    // always yields an empty list rather than rows whose doc_id is null.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `doc_id` = ?";
    // The statement is taken from Room's shared pool sized for one bound argument; it must go back
    // through release() in the finally block, or the pooled slot is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // SQLite bind indexes start at 1, not 0, so the first and only placeholder in the query is
    // index 1.
    int _argIndex = 1;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    // Room throws here when called from inside a suspending transaction on this thread, so this
    // blocking query cannot deadlock against a coroutine-held connection.
    __db.assertNotSuspendingTransaction();
    // The false argument leaves the cursor uncopied, so the rows are read lazily while the loop
    // below walks it and the cursor must stay open until the loop ends.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // Everything that reads the cursor sits inside this try, so the cursor is closed and the
    // statement released even when a column lookup or a setter throws.
    try {
      // Each column index is resolved once, before the row loop, so the loop does no name lookups
      // per row; a missing column throws IllegalArgumentException here, before any record is
      // built.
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
      // The column name "like" is an SQL keyword, and it is reached only through the cursor by
      // name here, so renaming it in the entity means changing this lookup too.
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
      // The list is sized from the cursor's row count, so no rows gives an empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so the first call lands on row one, and the loop
      // ends when it returns false after the last row.
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        // A fresh record is built for each row, so the records in the returned list never share
        // state with one another.
        _item = new InfoFlowRecord();
        final int _tmpId;
        // getInt and getLong return 0 when a column holds SQL NULL, so a null numeric column comes
        // back as 0 and cannot be told apart from a stored 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for an SQL NULL, so the string fields keep nulls as they are and
        // callers must handle them.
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
        // date and expire_time are read as long; reading them with getInt would cut off values
        // larger than the int range.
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
        // duration, play_count, up, down and the other counters are read with getInt, so stored
        // values outside the int range do not keep their value here.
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
        // is_del, order_flag and read are plain int columns with no conversion to boolean; the
        // caller decides what each value means.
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
        // Rows are added in cursor order, and the query has no ORDER BY, so the order of the list
        // is whatever order SQLite returns.
        _result.add(_item);
      }
      // The return inside try still runs the finally block, so the cursor and statement are freed
      // before the caller gets the list; the records keep no link to the cursor.
      return _result;
    } finally {
      // The cursor is closed before the statement is released because the cursor was opened from
      // that statement's bound arguments; both calls must stay here in this order.
      _cursor.close();
      _statement.release();
    }
  }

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

  /**
   * Finds the non-deleted, non-ad info-flow records of a channel and city with the given document
   * and content provider, mapping each returned row onto an InfoFlowRecord.
   */
  @Override
  public List<InfoFlowRecord> findByDocIdAndCpIdCityId(String channelId, String cityId,
      String docId, String cpId) {
    // Placeholders are positional: 1 channel_id, 2 city_id, 3 doc_id, 4 cp_id, the order of the
    // method parameters, so the bind steps below must keep this order. A row whose
    // card_type is NULL is also left out, because `!= 'cpad'` on NULL is not true in SQL.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND `city_id` = ? AND `doc_id` = ? AND `cp_id` = ? AND `is_del` = '0' AND `card_type` != 'cpad'";
    // The statement comes from Room's shared pool sized for four arguments. It must be released
    // exactly once, in the finally block, and must not be touched after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    // A null argument is bound as SQL NULL. Since `column = NULL` never matches, a null channelId,
    // cityId, docId or cpId yields an empty list rather than rows with NULL in that column.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Slot 2 holds cityId, not docId, because city_id comes second in the WHERE clause.
    _argIndex = 2;
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    // Slot 3 is doc_id, the third method parameter.
    _argIndex = 3;
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    _argIndex = 4;
    if (cpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cpId);
    }
    // Room throws here if this thread is inside a suspending transaction, so this blocking query
    // must not run from that context.
    __db.assertNotSuspendingTransaction();
    // The final false tells Room not to copy the result into memory. The returned cursor reads the
    // database directly until it is closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are looked up by name, so the column order of `SELECT *` does not matter. If any
      // listed column is missing from the table, this throws before any row is read, and the
      // finally block still frees the cursor and statement.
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
      // The list is presized from the row count. No match gives an empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        final int _tmpId;
        // getInt and getLong return 0 for a NULL value, so for numeric fields a NULL cell and a
        // stored 0 look the same on the record.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL cell, so string fields may be null on the returned
        // record.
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
        // This is never 'cpad' and never null here, since the WHERE clause excludes both.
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
        // date is read as a long, so it is not cut down to int range.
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
        // Every row that reaches this point passed the `is_del = '0'` filter.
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
        // expire_time is read as a long, as date is. A NULL cell becomes 0.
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
        // Rows are added in cursor order. The query has no ORDER BY, so callers should not rely on
        // any particular order.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. The result list holds
      // plain objects and stays valid after both are freed.
      _cursor.close();
      _statement.release();
    }
  }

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

    /**
     * Returns the records of one channel and city whose title hash is one of the given hashes.
     * Rows with is_del other than '0' and rows whose card_type is 'cpad' are always left out. The
     * list keeps the cursor's row order, and an empty list means no match. A null titleHashes
     * array throws before any query runs.
     */
    @Override
    public List<InfoFlowRecord> findByTitleHashAndCityId(final String channelId,
            final String[] titleHashes, final String cityId) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM `info_flow_record` WHERE `channel_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `city_id` = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `is_del` = '0' AND `card_type` != 'cpad'");
        // The IN list comes after the channel and city placeholders. Hash arguments therefore
        // start at index 3, and moving this clause would shift every binding below.
        _stringBuilder.append("AND  titleHash IN  (");
        // The array length sets the number of IN placeholders. An empty array gives "IN ()", which
        // SQLite accepts and which matches no row, so the call returns an empty list.
        final int _inputSize = titleHashes.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The statement needs one argument per placeholder: channel, city, then one per hash. For
        // example, three hashes give 1 + 1 + 3 = 5 arguments, bound at indices 1 to 5. This count
        // must change together with the SQL text above.
        final int _argCount = 1 + 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite placeholders are 1-based, and binding order must follow their order in the SQL:
        // channel at 1, city at 2, hashes from 3.
        int _argIndex = 1;
        // A null channel id is bound as SQL NULL. Since "= NULL" is never true in SQL, a null
        // channel id returns no rows.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        _argIndex = 2;
        // As with the channel, a null city id binds NULL and so matches nothing.
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        // The index is set to 3 explicitly so the hash loop starts right after the two fixed
        // arguments.
        _argIndex = 3;
        // Hashes are bound in array order. A duplicate hash only repeats a value in the IN list,
        // so it does not duplicate rows in the result.
        for (String _item : titleHashes) {
            // A null entry binds NULL inside the IN list, and it never equals any stored
            // titleHash.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // The index advances for null entries too, so every placeholder gets exactly one
            // value.
            _argIndex++;
        }
        // Room's guard against running this blocking query while a suspending transaction is
        // active on this thread. It throws instead of risking a deadlock.
        __db.assertNotSuspendingTransaction();
        // The query runs on the caller's thread. The cursor must be closed in the finally block
        // below on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Column positions are looked up once, before the loop, by column name rather than
            // SELECT * order. A missing column throws IllegalArgumentException before any row is
            // read, so renaming a column in the table requires renaming it here as well.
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
            // This titleHash column is the same one filtered in the IN clause, so every returned
            // record holds one of the requested hashes.
            final int _cursorIndexOfTitleHash = CursorUtil.getColumnIndexOrThrow(_cursor, "titleHash");
            final int _cursorIndexOfLogInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "logInfo");
            final int _cursorIndexOfPipelineTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "pipelineTraceInfo");
            final int _cursorIndexOfDislikeReasonCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "dislikeReasonCodes");
            // This city_id is the one matched against the bound city id, so it always equals the
            // cityId argument for returned rows.
            final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
            final int _cursorIndexOfCpCooperationMode = CursorUtil.getColumnIndexOrThrow(_cursor, "cpCooperationMode");
            final int _cursorIndexOfUserTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "userTagInfo");
            final int _cursorIndexOfDocTagInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagInfo");
            final int _cursorIndexOfDocTagCode = CursorUtil.getColumnIndexOrThrow(_cursor, "docTagCode");
            final int _cursorIndexOfOriDoc = CursorUtil.getColumnIndexOrThrow(_cursor, "oriDoc");
            // The cursor's row count sizes the list up front. An empty result gives an empty list,
            // never null.
            final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
            // Each pass builds a fresh record, so no state carries over between rows.
            while (_cursor.moveToNext()) {
                final InfoFlowRecord _item_1;
                _item_1 = new InfoFlowRecord();
                final int _tmpId;
                // For primitive fields, a NULL column value comes back as 0 from getInt or
                // getLong. Callers cannot tell a stored 0 from a missing value.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item_1.setId(_tmpId);
                final String _tmpVideoSize;
                // String columns keep SQL NULL as a Java null, so any String field on the record
                // may be null.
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
                // The date is read as a long so that values beyond the int range survive.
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
                // Only rows that passed the is_del = '0' filter reach this point.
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
                // The expire time is read as a long, like date.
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
                // Records are added in cursor order. No sorting or de-duplication happens here.
                _result.add(_item_1);
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released even when mapping throws. Released
            // statements go back to Room's pool and must not be touched afterwards.
            _cursor.close();
            _statement.release();
        }
    }

  @Override
  public List<InfoFlowRecord> findByDocId(String channelId, String docId) {
    // is_del is compared to the text literal '0', so only rows not flagged as deleted come back.
    // The two placeholders are filled by position: channel_id first, then doc_id.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND `doc_id` = ? AND `is_del` = '0'";
    // The second argument must equal the number of '?' placeholders in the SQL, here 2. If a
    // condition is added without raising this count, binding its argument will fail.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // SQLite bind indexes start at 1, not 0.
    int _argIndex = 1;
    // A null channelId is bound as SQL NULL. Because "channel_id = NULL" is never true in SQL, a
    // null argument always yields an empty list rather than matching rows whose channel_id is
    // null.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    // docId follows the same rule: passing null never matches any row, so the result is an empty
    // list.
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    // Blocking queries are rejected while a suspending transaction is open. Without this check,
    // the call could deadlock waiting on a connection that the transaction already holds.
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil.query that no cancellation signal is passed and the cursor
    // is not copied, so the cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // Everything that reads the cursor sits inside this try block, so the cursor is closed and the
    // statement returned to the pool even when a column lookup or a getter throws.
    try {
      // Indexes are resolved by column name once, before the loop, instead of once per row.
      // getColumnIndexOrThrow fails fast if the table schema no longer has a column that
      // InfoFlowRecord maps.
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
      // like is an SQL keyword. The lookup still works because only the name as it appears in the
      // result set is matched, and that name comes from SELECT *.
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
      // is_del is read back as an int even though the filter compares it to the text '0'. SQLite's
      // type affinity lets both forms refer to the same value.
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
      // Presizing the list with getCount() avoids regrowing it for large result sets. An empty
      // result gives an empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // moveToNext starts from the position before the first row and returns false once the last
      // row has been read, so every row is visited exactly once.
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        // A new record is built for each row, so the entries in the returned list never share
        // state.
        _item = new InfoFlowRecord();
        final int _tmpId;
        // getInt and getLong turn a NULL column into 0. A NULL in id, the counts, date or
        // expire_time therefore cannot be told apart from a stored zero.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL column, so every String field of the record can be
        // null.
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
        // date is read as a long, so values past the int range survive. Reading it with getInt
        // would truncate them.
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
        // Because of the WHERE clause, is_del is always 0 in rows returned by this query.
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
        // expire_time is read as a long for the same reason as date.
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
        // Rows are added in the order the cursor returns them. The SQL has no ORDER BY, so that
        // order is not guaranteed.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released. Release hands the statement back to
      // the shared pool, where another query may reuse it.
      _cursor.close();
      // After release the statement must not be touched again, because a later acquire may already
      // be rebinding it.
      _statement.release();
    }
  }

  @Override
  public List<InfoFlowRecord> findByUuid(String uuid) {
    // The is_del filter keeps rows whose is_del is NULL as well as those with any value other than
    // 1. A plain `is_del != 1` would drop NULL rows, because comparing NULL in SQL yields NULL
    // rather than true.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `uuid` = ? AND (`is_del` != 1 OR `is_del` is null)";
    // The statement is taken from Room's shared pool with room for one bind argument. It must be
    // handed back with release() in the finally block. If it is not released, the pooled object is
    // never returned for reuse.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind indexes are 1-based. Index 1 fills the single `?` in the query.
    int _argIndex = 1;
    // A null uuid is bound as SQL NULL, and `uuid = NULL` is never true in SQL. A null argument
    // therefore always returns an empty list rather than the rows whose uuid is null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    // Room throws here if the thread is inside a coroutine-style suspending transaction. This
    // blocking query is meant for plain, non-suspending callers.
    __db.assertNotSuspendingTransaction();
    // The final argument false means no cancellation signal is attached, so the query cannot be
    // cancelled part-way. The cursor must be closed on every path, which the finally block does.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up once by name before the loop, not per row. Any column in
      // this list that is missing from info_flow_record makes this throw IllegalArgumentException
      // before a single record is built. Adding or renaming an entity field means updating both
      // this list and the mapping below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfVideoSize = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSize");
      final int _cursorIndexOfIconOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "iconOfSource");
      final int _cursorIndexOfVideoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "videoUrl");
      final int _cursorIndexOfIdx = CursorUtil.getColumnIndexOrThrow(_cursor, "idx");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_id");
      final int _cursorIndexOfChannelTraceInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_trace_info");
      final int _cursorIndexOfCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "cp_id");
      final int _cursorIndexOfRealCpId = CursorUtil.getColumnIndexOrThrow(_cursor, "real_cpid");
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
      // "like" is an SQL keyword. It appears here only as a name passed to getColumnIndexOrThrow,
      // and it is backquoted wherever it occurs in SQL.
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
      // The list is sized to the row count up front, so it never has to grow. A query with no
      // matches yields an empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // Each row becomes a new InfoFlowRecord, and rows are kept in the order the cursor returns
      // them. The query has no ORDER BY, so that order is whatever SQLite produces.
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        // For integer columns, getInt and getLong return 0 when the stored value is NULL. A NULL
        // id, count or flag is therefore indistinguishable from a stored 0 in the returned record.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // For text columns, getString returns null when the stored value is NULL, so these fields
        // can be null on the record.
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
        _tmpRealCpid = _cursor.getString(_cursorIndexOfRealCpId);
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
        // date is read as a long, so values beyond the int range, such as millisecond timestamps,
        // survive intact. Changing this to getInt would silently truncate them.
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
        // is_del is read back as an int, so a row stored with NULL comes out as 0. Such rows pass
        // the filter above and arrive indistinguishable from rows explicitly marked 0.
        final int _tmpIsDel;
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
        // expire_time is also read as a long to keep its full range. A NULL expire_time reads back
        // as 0.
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
      // The caller owns the returned list. The cursor and statement are already released by the
      // time the caller sees it.
      return _result;
    } finally {
      // The cursor is closed before the statement is released back to the pool. This order holds
      // even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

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

  /**
   * Looks up a single info flow record by its document id and content provider id,
   * mapping the matching row's columns onto an InfoFlowRecord, or returns null if none matches.
   */
  @Override
  public InfoFlowRecord getInfoFlowRecordByCpidAndDocId(String docId, String cpId) {
    // Placeholder 1 is matched against doc_id and placeholder 2 against cp_id, so the first
    // parameter is the document id even though the method name lists cpid first. LIMIT 1 without
    // ORDER BY means that if several rows share the pair, which one is returned is up to SQLite.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `doc_id` = ? AND `cp_id` = ? LIMIT 1";
    // The argument count of 2 must equal the number of '?' placeholders in _sql. Adding a
    // condition means raising this count and binding the new index too.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null docId is bound as SQL NULL. Because `doc_id = NULL` is never true in SQLite, a null
    // argument always leads to no row and a null result, never to a match on rows whose doc_id is
    // NULL.
    if (docId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, docId);
    }
    // Binding indexes are 1-based and follow the placeholder order in _sql, so cpId must go to
    // index 2.
    _argIndex = 2;
    // The same NULL rule applies here: a null cpId can never match, so the method returns null.
    if (cpId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cpId);
    }
    // Room throws here if this blocking call runs while a suspending transaction is active on this
    // database. That keeps the read from running outside that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // Passing false asks for the cursor as the database returns it rather than a copy. It stays
    // backed by the query until it is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    // Everything that reads the cursor sits inside this try so the cursor and statement are freed
    // even when a column lookup or a getter throws.
    try {
      // All column indexes are resolved before moveToFirst. A schema lacking any of these names
      // therefore throws IllegalArgumentException even when no row matches, instead of quietly
      // returning null. Renaming a column in the entity requires the same rename here.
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
      // Declared final and assigned on both branches, so every path out of the try sets it exactly
      // once.
      final InfoFlowRecord _result;
      // Only the first row is read. With LIMIT 1 there is at most one, and an empty result falls
      // through to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new InfoFlowRecord();
        final int _tmpId;
        // getInt on a NULL column yields 0. Integer fields of a stored row with NULL therefore
        // arrive as 0, not as a missing value, and a 0 here cannot be told apart from a stored 0.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL column, so string fields on the result may be null and
        // callers must check them.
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
        // date is read with getLong so values beyond the int range keep their full width. Reading
        // it with getInt would truncate them.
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
        // up, down, like and comment_count follow the same NULL-to-0 rule as every other int
        // column. A record with no counts stored reads back as all zeros.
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
        // is_del, order_flag and read are integer columns, and a NULL in any of them is seen as 0
        // by callers.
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
        // expire_time is also read as long. A NULL stored value becomes 0, so callers comparing it
        // to a current time see the record as already past that time.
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
        // cpCooperationMode is read as int, so a NULL becomes 0 like the other integer columns.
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
        // No matching row, including when either argument was null, yields null rather than an
        // empty record.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, since the cursor was produced from
      // that statement.
      _cursor.close();
      // release hands the statement back to Room's shared pool, so it must not be touched after
      // this line. Skipping the release would keep the pooled entry from being reused.
      _statement.release();
    }
  }

  /**
   * Reads the info flow records grouped by channel and maps each row onto an InfoFlowRecord.
   */
  @Override
  public List<InfoFlowRecord> getDistinctChannelIdRecord() {
    // GROUP BY without aggregates yields one row per distinct channel_id. SQLite fills the other
    // columns from some row of that group, so the returned record is not guaranteed to be the
    // newest or oldest of its channel. All rows with a NULL channel_id collapse into a single
    // group.
    final String _sql = "SELECT * FROM `info_flow_record` GROUP BY `channel_id`";
    // The statement comes from a shared pool with zero bound arguments. It must be handed back
    // through release() in the finally block, or the pool entry is never reused.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here when this blocking read runs inside a suspending transaction. Without this
    // check the call could deadlock waiting for that transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The cursor is opened before the try, so a failure to open leaves nothing to close. The
    // statement is still pooled in that case, though.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every column index is resolved once, before the loop, rather than per row.
      // getColumnIndexOrThrow throws IllegalArgumentException when a column is absent, so a table
      // that lacks any of these names fails here before any record is built.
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
      // Sizing the list to getCount() avoids regrowth while rows are added. An empty table or no
      // matching groups gives an empty list, never null.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        // For SQLite cursors, a NULL in an integer or long column reads back as 0, so the entity
        // cannot tell a stored 0 from a missing value. This also applies to date, expire_time and
        // the counters below. String columns keep NULL as null.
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
        // date is read with getLong because it is stored as a 64-bit value. Reading it with getInt
        // would truncate values outside the int range.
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
        _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
        _item.setOrderFlag(_cursor.getInt(_cursorIndexOfOrderFlag));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead));
        _item.setAdMaterial(_cursor.getString(_cursorIndexOfAdMaterial));
        _item.setSubcat(_cursor.getString(_cursorIndexOfSubcat));
        _item.setHwTopicImageUrls(_cursor.getString(_cursorIndexOfHwTopicImageUrls));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        // expire_time is also read as a long. A NULL here becomes 0 in the entity, just as it does
        // for date.
        _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpireTime));
        _item.setRefreshNum(_cursor.getInt(_cursorIndexOfRefreshNum));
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
        // Rows are appended in cursor order. Since the query has no ORDER BY, the order of
        // channels in the result is not specified.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block runs on both a normal return and an exception thrown while mapping. The
      // cursor is closed first, then the pooled statement is released. Skipping either would leak
      // the cursor window or the pool slot.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<InfoFlowRecord> findByID(String id) {
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `id` = ?";
    // The second argument is the number of `?` placeholders. It must match the highest index bound
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Placeholder indices are 1-based, unlike the 0-based cursor column indices used later.
    int _argIndex = 1;
    // A null id binds SQL NULL, and `id = NULL` never matches. A null argument therefore yields an
    // empty list, not an error.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Blocks this synchronous read from running inside a suspending transaction on the same
    // thread.
    __db.assertNotSuspendingTransaction();
    // With false, the cursor is used as returned for reading rows and is not copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every column index is resolved once, before the loop. If any named column is missing from
      // the table, getColumnIndexOrThrow throws and no record is built. A renamed entity field
      // must be renamed here as well.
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
      // The list is sized to the row count up front, so adding each row does not grow the backing
      // array.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty result skips the loop entirely.
      while (_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        // Numeric columns are read with getInt or getLong, and a NULL stored there comes back as 0
        // rather than null. A missing count and a count of zero therefore look the same on the
        // record.
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final String _tmpVideoSize;
        // getString returns null for a NULL column, so string setters on the record may receive
        // null.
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
        // date is read as a long, while neighbouring counters use int. A millisecond timestamp
        // would not fit in an int.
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
        // expire_time is read as a long for the same reason as date.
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
      // The finally block still runs after this return, so the cursor is closed before the caller
      // sees the list.
      return _result;
    } finally {
      // The cursor is closed before the statement is released, so no open cursor refers to a
      // statement that has already gone back to the pool. Both steps also run when a column lookup
      // throws.
      _cursor.close();
      // After release the statement may be reused by another query, so it must not be touched
      // again here.
      _statement.release();
    }
  }

  @Override
  public Cursor getCursorByChannelId(String channelId) {
    // NULL compares as unknown in SQL, so `is_del != 1` alone would drop rows whose is_del is
    // NULL. The `OR is null` keeps them visible. Only rows with is_del exactly 1 are hidden.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds NULL, and `channel_id = NULL` matches no row, so the cursor is empty
    // rather than selecting records that have no channel.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // The open cursor goes back to the caller, which must close it. Rows are read lazily as the
    // caller moves through it.
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  @Override
  public Cursor getCursorByChannelIdAndCityId(String channelId, String cityId) {
    // Same deleted-row and ordering rules as getCursorByChannelId, with one extra equality filter
    // on city_id.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND  `city_id` = ? AND (`is_del` != 1 OR `is_del` is null) ORDER BY `recommend` ASC, `order_flag` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    _argIndex = 2;
    // A null cityId binds NULL, and `city_id = NULL` is never true. The cursor is then empty even
    // for rows whose city_id is NULL.
    if (cityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cityId);
    }
    final Cursor _result = __db.query(_statement);
    return _result;
  }

  @Override
  public List<InfoFlowRecord> findUpdateTags(String channelId) {
    // The recommend filter compares against the string literal '0', so rows holding the integer 0
    // under a numeric column affinity still match, but a value like '00' or ' 0' does not.
    final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? AND `recommend` = '0'";
    // The statement comes from Room's shared pool and must be released exactly once; the finally
    // block below does that after the cursor is closed, so any new early return has to stay inside
    // the try.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null channelId binds SQL NULL, and since NULL = NULL is never true in SQL, the query then
    // returns an empty list rather than rows with a null channel_id.
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Room throws here if called from inside a suspending transaction on this thread, because a
    // blocking read there could deadlock the transaction's connection.
    __db.assertNotSuspendingTransaction();
    // The false argument asks for no cancellation signal, so this read cannot be cancelled once
    // started and runs to completion on the calling thread.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Every column index is resolved once before the loop, and each lookup throws
      // IllegalArgumentException if the table lacks that column, so a schema change that renames
      // or drops any of these columns fails the whole query rather than yielding partial records.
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
      // The list is presized to the row count; with no matching rows the loop never runs and an
      // empty, non-null list is returned.
      final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final InfoFlowRecord _item;
        _item = new InfoFlowRecord();
        // Integer and long columns are read with getInt and getLong, which yield 0 for a SQL NULL,
        // so a stored NULL is indistinguishable from 0 in the resulting record.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        // String columns are read with getString, which returns null for a SQL NULL, so these
        // fields may be null on the record.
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
        // The date column is read as a long, so values beyond the int range survive; reading it
        // with getInt would truncate them.
        _item.setDate(_cursor.getLong(_cursorIndexOfDate));
        _item.setUrl(_cursor.getString(_cursorIndexOfUrl));
        _item.setSource(_cursor.getString(_cursorIndexOfSource));
        _item.setCommentUrl(_cursor.getString(_cursorIndexOfCommentUrl));
        _item.setTags(_cursor.getString(_cursorIndexOfTags));
        // The recommend value is set back from the row even though the WHERE clause already fixed
        // it, so every record here carries whatever textual form of zero was stored.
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
        _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
        _item.setOrderFlag(_cursor.getInt(_cursorIndexOfOrderFlag));
        _item.setRead(_cursor.getInt(_cursorIndexOfRead));
        _item.setAdMaterial(_cursor.getString(_cursorIndexOfAdMaterial));
        _item.setSubcat(_cursor.getString(_cursorIndexOfSubcat));
        _item.setHwTopicImageUrls(_cursor.getString(_cursorIndexOfHwTopicImageUrls));
        _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
        // expire_time is also read as a long, for the same reason as date.
        _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpireTime));
        _item.setRefreshNum(_cursor.getInt(_cursorIndexOfRefreshNum));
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
        // Rows are appended in cursor order; the query has no ORDER BY, so the order of the list
        // is whatever SQLite returns and should not be relied on.
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released so the pooled statement is not
      // handed to another caller while this cursor still reads from it; this runs on both the
      // normal return and any exception thrown during mapping.
      _cursor.close();
      _statement.release();
    }
  }

    /**
     * Each call opens, fully reads and closes its own cursor. The result is a detached snapshot
     * that later table changes do not update.
     */
    @Override
    public List<InfoFlowRecord> findByChannelIdAndOrderByOrderFlag(String channelId) {
        // Rows come back highest order_flag first, and the list keeps that order because rows are
        // appended in cursor order. Rows with equal order_flag have no defined relative order. If
        // channelId is null, the bound value is SQL NULL, and "channel_id = NULL" is never true,
        // so a null channel yields an empty list, not the rows whose channel_id is NULL.
        final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? ORDER BY `order_flag` DESC";
        // The statement comes from a shared pool and is sized for exactly one argument, matching
        // the single placeholder. It must be returned through release() in the finally block, or
        // the pooled object leaks. Adding a placeholder to the SQL means changing this count and
        // binding the new index too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // Bind indices are 1-based, as SQLite requires; index 0 would be rejected.
        int _argIndex = 1;
        // bindString cannot take null, so null goes through bindNull instead. The query still runs
        // and simply matches nothing.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Room throws here if this blocking call is made inside a transaction opened by its
        // coroutine API, where a blocking query on another thread could deadlock. It runs before
        // the cursor is opened, so a violation leaves nothing to close.
        __db.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the result into memory. The live cursor is read
        // directly and must stay open until the loop ends, which is why close() waits for the
        // finally block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        // Everything after the cursor opens is inside try, so a missing column or a failing setter
        // still closes the cursor and releases the statement.
        try {
            // All column indices are resolved once, before any row is read, and not looked up per
            // row. getColumnIndexOrThrow throws IllegalArgumentException if a column is absent. A
            // schema that drops or renames any of these columns makes the whole call fail before
            // the first record is built, not partway through. The names here must match the
            // table's column names exactly, including case and underscores.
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
            // The list is presized to the row count, so an empty table or a channel with no rows
            // returns an empty list, never null.
            final List<InfoFlowRecord> _result = new ArrayList<>(_cursor.getCount());
            // moveToNext starts before the first row and returns false once the rows run out. Each
            // pass builds one fresh record, so no record instance is shared between rows.
            while (_cursor.moveToNext()) {
                final InfoFlowRecord _item;
                _item = new InfoFlowRecord();
                final int _tmpId;
                // For a NULL value, getInt on an SQLite cursor returns 0. A NULL in an int column
                // therefore reads as 0 and cannot be told apart from a stored zero. The same holds
                // for every getInt and getLong read below.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                // getString returns null for a NULL column, so any string field of a record may be
                // null and callers must allow for it.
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
                // date is read as a long, so values past the int range, such as millisecond
                // timestamps, survive intact. Reading it with getInt would truncate them.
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
                // is_del is copied as stored. The query does not filter on it, so rows with any
                // is_del value are returned.
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                // order_flag is the column the query sorts by. It is read back as an int, so
                // stored values outside the int range would not match the sort order the database
                // used.
                _tmpOrderFlag = _cursor.getInt(_cursorIndexOfOrderFlag);
                _item.setOrderFlag(_tmpOrderFlag);
                final int _tmpRead;
                // read is copied as stored and not interpreted here. A NULL becomes 0 as with the
                // other int columns.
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
                // expire_time is read with getLong for the same reason as date. Narrowing it would
                // corrupt large values.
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
                // cpCooperationMode is an int column, and a NULL value reads as 0 like the rest.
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
                // The record is added only after every field is set. An exception partway through
                // a row drops that row and the whole result, because the method then exits through
                // finally without returning.
                _result.add(_item);
            }
            // The return sits inside try, so the finally block still closes the cursor and
            // releases the statement after the list is built. The returned records no longer
            // depend on the cursor.
            return _result;
        } finally {
            // The cursor is closed before the statement goes back to the pool, so a pooled
            // statement is never handed out again while a cursor built from it is still open.
            _cursor.close();
            // After release the statement may be reused by another query and must not be touched
            // again here.
            _statement.release();
        }
    }

    // Queries the info flow records for a given channel and city, ordered by order flag
    // descending, and maps each row to a record.
    @Override
    public List<InfoFlowRecord> findByChannelIdCityIdAndOrderByOrderFlag(String channelId, String cityId) {
        // Rows are sorted only by order_flag, highest first. Rows with equal order_flag values
        // come back in no defined order. Both filters are exact-match equality tests on the stored
        // text.
        final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` = ? and `city_id` = ? ORDER BY `order_flag` DESC";
        // Two placeholders, so the statement is acquired with an argument count of 2. It comes
        // from Room's shared pool and must be released after use, which the finally block below
        // does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // SQLite bind indexes start at 1, not 0. Index 1 matches the first '?', which is
        // channel_id.
        int _argIndex = 1;
        // A null channelId is bound as SQL NULL. In SQL, "channel_id = NULL" is never true, so a
        // null argument matches no rows and the method returns an empty list.
        if (channelId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, channelId);
        }
        // Index 2 matches the second '?', which is city_id. Swapping the two bindings would
        // silently filter each column by the other column's value.
        _argIndex = 2;
        // The same null rule applies as for channelId: a null cityId yields no rows rather than
        // rows with a null city_id.
        if (cityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityId);
        }
        // Room checks here that the call is not made from inside a suspending transaction on this
        // thread. It throws in that case, so a caller in that state must move the call elsewhere.
        __db.assertNotSuspendingTransaction();
        // The third argument is false, so Room returns the live cursor directly instead of first
        // copying its rows into memory. The cursor therefore has to be closed by this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        // Everything that reads the cursor sits inside this try, so the cursor and statement are
        // released even when a column lookup or a setter throws.
        try {
            // Each column position is looked up once, before the loop, instead of once per row.
            // getColumnIndexOrThrow throws if a column named here is absent from the result.
            // Renaming a column in the table without updating this name makes the query fail
            // rather than return partial records.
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
            // "like" is a SQL keyword. It is only a lookup name here, but in any hand-written SQL
            // against this table it needs quoting, as the query above does with backticks.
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
            // "read" is looked up by name like the others. Its position among the columns does not
            // matter, because values are fetched by the stored index, not by order.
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
            // The list is presized to the cursor's row count. If no rows match, the method returns
            // an empty list, never null.
            final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
            // moveToNext starts before the first row and returns false after the last, so every
            // row is visited exactly once, in the ORDER BY sequence.
            while (_cursor.moveToNext()) {
                final InfoFlowRecord _item;
                // A new record is created per row, so no state carries over between rows.
                _item = new InfoFlowRecord();
                final int _tmpId;
                // On Android, getInt returns 0 when the column holds NULL. A record can therefore
                // show id 0 for a row whose id is NULL, and it cannot be told apart from a stored
                // 0.
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoSize;
                // getString returns null for a NULL column. Text fields on the record may be null
                // and callers must allow for that.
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
                // date is read as a long so values beyond the int range are kept intact. Reading
                // it with getInt would cut larger values down to 32 bits.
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
                // up, down, like and comment_count are read as ints, so a NULL in any of them
                // becomes 0 on the record.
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
                // is_del is copied as stored. This query does not filter on it, so rows with any
                // is_del value are returned.
                _tmpIsDel = _cursor.getInt(_cursorIndexOfIsDel);
                _item.setIsDel(_tmpIsDel);
                final int _tmpOrderFlag;
                // order_flag is read back as an int, the same column the query sorts on. Within
                // the returned list, each record's order flag is never greater than the one before
                // it.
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
                // expire_time is read as a long, like date. A NULL becomes 0 rather than a missing
                // value.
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
                // city_id is mapped back onto the record even though the query filters on it.
                // Every returned record therefore carries the same city id that was passed in.
                _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
                _item.setCityId(_tmpCityId);
                final int _tmpCpCooperationMode;
                // cpCooperationMode is an int column. A NULL reads as 0, the same as a stored 0.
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
                // The record is added only after all of its fields are set, so the list never
                // holds a partly filled record.
                _result.add(_item);
            }
            // The return value is computed before the finally block runs. The caller gets the full
            // list while the cursor is still closed afterwards.
            return _result;
        } finally {
            // The cursor is closed first, then the statement is released back to the pool.
            // Releasing it lets a later query reuse the pooled object, so it must not be touched
            // after this point.
            _cursor.close();
            _statement.release();
        }
    }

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

    /**
     * Returns every info flow record whose channel id is unset, one new record per row. The list
     * is freshly built on each call, so the caller owns it and may change it. When no row matches,
     * the result is an empty list, never null.
     */
    @Override
    public List<InfoFlowRecord> findWhenChannelIdIsNull() {
        // The filter has to use "is null". In SQL, "= null" evaluates to unknown and would match
        // no row at all. Any new filter added here must keep the backticks around the table and
        // column names.
        final String _sql = "SELECT * FROM `info_flow_record` WHERE `channel_id` is null";
        // The statement has zero bind arguments because the query takes no parameters. It is taken
        // from a shared pool, so it must be released in the finally block below. Otherwise it
        // would not go back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // This blocking query must not run on a thread that is inside a suspending transaction.
        // Room throws here rather than risk a deadlock on the transaction's connection.
        __db.assertNotSuspendingTransaction();
        // The false flag means the cursor is not copied into memory in advance. Rows are read
        // lazily while the loop runs, so the cursor must stay open until the last row is mapped.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
            // Each column index is looked up once, before the loop, and not per row. If the table
            // no longer has a named column, this throws IllegalArgumentException before any record
            // is built. A column renamed in the entity but not here fails at this point, not
            // silently.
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
            // The initial capacity comes from the row count, so the list never has to grow. For
            // example, 40 matching rows give a list sized for 40. Zero rows give an empty list.
            final List<InfoFlowRecord> _result = new ArrayList<InfoFlowRecord>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final InfoFlowRecord _item;
                _item = new InfoFlowRecord();
                // For integer and long columns, a stored NULL comes back as 0. Getters on the
                // record cannot tell a missing value from a real zero. This covers id, idx, the
                // counters, the sizes, is_del, read, refreshNum, position and cpCooperationMode.
                _item.setId(_cursor.getInt(_cursorIndexOfId));
                _item.setVideoSize(_cursor.getString(_cursorIndexOfVideoSize));
                _item.setIconOfSource(_cursor.getString(_cursorIndexOfIconOfSource));
                _item.setVideoUrl(_cursor.getString(_cursorIndexOfVideoUrl));
                _item.setIdx(_cursor.getInt(_cursorIndexOfIdx));
                // Because of the WHERE clause, this reads NULL for every row. So the record's
                // channel id is always null in this result.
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
                // The date is read as a long. Narrowing it to an int here would truncate large
                // values.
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
                _item.setIsDel(_cursor.getInt(_cursorIndexOfIsDel));
                _item.setOrderFlag(_cursor.getInt(_cursorIndexOfOrderFlag));
                _item.setRead(_cursor.getInt(_cursorIndexOfRead));
                _item.setAdMaterial(_cursor.getString(_cursorIndexOfAdMaterial));
                _item.setSubcat(_cursor.getString(_cursorIndexOfSubcat));
                _item.setHwTopicImageUrls(_cursor.getString(_cursorIndexOfHwTopicImageUrls));
                _item.setUuid(_cursor.getString(_cursorIndexOfUuid));
                // The expire time is read as a long, like date. A NULL expire time becomes 0 on
                // the record.
                _item.setExpireTime(_cursor.getLong(_cursorIndexOfExpireTime));
                _item.setRefreshNum(_cursor.getInt(_cursorIndexOfRefreshNum));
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
                // Rows are added in cursor order. The query has no ORDER BY, so the order of the
                // returned records is not guaranteed.
                _result.add(_item);
            }
            return _result;
        } finally {
            // This runs both on a normal return and when mapping throws. The cursor is closed
            // before the statement goes back to the pool, so no open cursor is left holding the
            // pooled statement.
            _cursor.close();
            _statement.release();
        }
    }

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
