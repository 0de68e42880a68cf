package com.huawei.feedskit.database.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.huawei.feedskit.database.entities.InfoFlowRecord;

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

}
