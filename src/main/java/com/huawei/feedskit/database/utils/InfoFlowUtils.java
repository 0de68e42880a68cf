/*
 * Static helpers over the info-flow DAO of the NewsFeedDatabase singleton that trim, clear, flag
 * and query stored feed records per channel and, where a city id is given, per city. Many
 * operations keep the rows and instead set the recommend, read or del fields, then write the
 * records back with updateRecord. The isMeetSkylight filter reads these same fields.
 * deleteExpireRecordAndKeepMinSize deletes a channel's stored records but keeps some that still
 * qualify when a new fetch returned few items. The static predicates at the end classify card and
 * item types by their codes.
 */
package com.huawei.feedskit.database.utils;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.bean.ControlInfo;
import com.huawei.feedskit.data.model.bean.InfoFlowDoc;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * InfoFlow存储工具类
 *
 */
public class InfoFlowUtils {
    private static final String TAG = "InfoFlowUtils";

    /**
     * Target record count: when a fetch brings n new items, up to 8 - n old qualifying records are
     * kept instead of deleted.
     */
    private static final int MIN_RECORDS_RESERVED = 8;

    /**
     * Passed to ArrayUtils.splitList as the slice size for title-hash lists, so no single DAO
     * query gets a longer list.
     */
    private static final int LIST_MAX_SIZE = 20;

    /**
     * Keeps the first size records in the order queryByChannelId returns them and deletes the rest
     * in one call. For example, 25 rows with size 20 delete rows 20 to 24, and a list of 20 or
     * fewer rows is left alone.
     */
    public static void deleteByChannelId(String channelId, int size) {
        FeedsLogger.debug(TAG, "deleteByChannelId: " + channelId + " / " + size);
        List<InfoFlowRecord> channelList = NewsFeedDatabase.instance()
                .infoFlowDao().queryByChannelId(channelId);
        List<InfoFlowRecord> deleteList;
        if (channelList == null || channelList.isEmpty()) {
            FeedsLogger.info(TAG, "ChannelList maybe null or empty");
        } else {
            FeedsLogger.info(TAG, "ChannelList size = " + channelList.size());
            if (channelList.size() > size) {
                deleteList = channelList.subList(size, channelList.size());
                FeedsLogger.info(TAG, "deleteList size = " + deleteList.size());
                NewsFeedDatabase.instance().infoFlowDao().deleteRecord(deleteList);
            }
        }
    }

    /**
     * A null id calls the DAO's parameterless deleteChannelData instead of the per-channel one;
     * the returned count is only logged.
     */
    public static void clearOfflineChannelData(String channelID) {
        FeedsLogger.info(TAG, "clearOfflineChannelData: " + channelID);
        int deletedCount = 0;
        if (channelID == null) {
            deletedCount = NewsFeedDatabase.instance().infoFlowDao().deleteChannelData();
        } else {
            deletedCount = NewsFeedDatabase.instance().infoFlowDao().deleteChannelData(channelID);
        }

        FeedsLogger.info(TAG, "Clear offline channel data: " + channelID + " size:" + deletedCount);
    }

    /**
     * Returns early if either id is empty, so city data is removed only for a given channel and
     * city pair.
     */
    public static void clearOfflineCityData(String channelID, String cityID) {
        if (StringUtils.isEmpty(channelID) || StringUtils.isEmpty(cityID)) {
            return;
        }

        int deletedCount = 0;
        deletedCount = NewsFeedDatabase.instance().infoFlowDao().deleteCityData(channelID, cityID);
        FeedsLogger.info(TAG, "Clear offline city data: " + channelID + ":" + cityID + " size:" + deletedCount);
    }

    /**
     * Every record from findUpdateTags gets recommend set to "1" before the batch update. Each doc
     * is checked against each record by markEverStick, which changes only the docs in memory. An
     * empty query result returns a new empty list, not null.
     */
    public static List<InfoFlowRecord> updateTags(String channelId, List<InfoFlowDoc> docs) {
        FeedsLogger.info(TAG, "updateTags: " + channelId);
        List<InfoFlowRecord> resultRecordList = NewsFeedDatabase.instance()
                .infoFlowDao().findUpdateTags(channelId);
        if (ListUtil.isEmpty(resultRecordList)) {
            FeedsLogger.info(TAG, "No data need to update recommend.");
            resultRecordList = new ArrayList<>();
        } else {
            for (InfoFlowRecord infoFlowRecord : resultRecordList) {
                infoFlowRecord.setRecommend("1");
                for (InfoFlowDoc infoFlowDoc : docs) {
                    markEverStick(infoFlowDoc, infoFlowRecord);
                }
            }
            NewsFeedDatabase.instance().infoFlowDao().updateRecord(resultRecordList);
        }
        return resultRecordList;
    }

    /**
     * When doc and record share both doc id and cp id, the doc's sticky type is set to "everTop"
     * unless it is already "sticky". A missing ControlInfo is created first, so the matched doc
     * ends up with one.
     */
    private static void markEverStick(InfoFlowDoc infoFlowDoc, InfoFlowRecord infoFlowRecord) {
        if (infoFlowDoc == null || infoFlowRecord == null) {
            FeedsLogger.error(TAG, "infoFlowDoc or record is null");
            return;
        }

        if (TextUtils.equals(infoFlowDoc.getDocId(), infoFlowRecord.getDocId())
                && TextUtils.equals(infoFlowDoc.getCpId(), infoFlowRecord.getCpId())) {
            ControlInfo controlInfo = infoFlowDoc.getControlInfo();
            if (controlInfo == null || !TextUtils.equals(controlInfo.getStickyType(), "sticky")) {
                if (controlInfo == null) {
                    controlInfo = new ControlInfo();
                }
                controlInfo.setStickyType("everTop");
                infoFlowDoc.setControlInfo(controlInfo);
            }
        }
    }

    /**
     * Only the first record found for this uuid is marked read, even if the DAO returns several.
     */
    public static void updateRecordReadStatus(String uuid) {
        FeedsLogger.debug(TAG, "updateRecordReadStatus: " + uuid);
        List<InfoFlowRecord> infoFlowRecords = NewsFeedDatabase.instance()
                .infoFlowDao().findByUuid(uuid);
        if (infoFlowRecords == null || infoFlowRecords.isEmpty()) {
            return;
        }
        InfoFlowRecord infoFlowRecord = infoFlowRecords.get(0);
        infoFlowRecord.setRead(1);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(infoFlowRecord);
    }

    /**
     * Works like updateRecordReadStatus but looks up by doc id and cp id; again only the first
     * match is marked read.
     */
    public static void updateRecordReadStatusByDocId(String docID, String cpID) {
        List<InfoFlowRecord> infoFlowRecords = NewsFeedDatabase.instance()
                .infoFlowDao().findByDocId(docID, cpID);
        if (infoFlowRecords == null || infoFlowRecords.isEmpty()) {
            return;
        }
        InfoFlowRecord infoFlowRecord = infoFlowRecords.get(0);
        infoFlowRecord.setRead(1);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(infoFlowRecord);
    }

    /**
     * A column record stores its docs encoded in one field. Marking one doc read therefore means
     * decoding the list, setting read on the doc at colInd, and storing the whole list again with
     * setDocumentList before the update. An index at or past the end returns without writing.
     */
    public static void updateColumnReadStatus(String recordId, int colInd) {
        List<InfoFlowRecord> records = NewsFeedDatabase.instance().infoFlowDao().findByID(recordId);
        if (records == null || records.size() == 0) {
            return;
        }
        InfoFlowRecord columnRecord = records.get(0);
        List<InfoFlowDoc> infoFlowDocList = InfoFlowRecord.decode(columnRecord.getDocuments());
        if (infoFlowDocList.size() == 0 || colInd >= infoFlowDocList.size()) {
            return;
        }
        InfoFlowDoc infoFlowDoc = infoFlowDocList.get(colInd);
        infoFlowDoc.setRead(1);
        columnRecord.setDocumentList(infoFlowDocList);
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(columnRecord);
    }

    /**
     * Returns true when no record was kept, including when the channel had no rows, and false once
     * any record was kept.
     */
    public static boolean deleteExpireRecordAndKeepMinSize(String channelId, int newFetchedSize, String cityId) {
        boolean allDeleted = true;
        FeedsLogger.info(TAG, "deleteExpireRecordAndKeepMinSize: channelId = " + channelId
                + " newFetched = " + newFetchedSize + " cityId = " + cityId);

        List<InfoFlowRecord> channelList;
        // An empty cityId reads the whole channel; otherwise only that city's rows are read. Rows
        // earlier in the returned order take the reserve slots first.
        if (StringUtils.isEmpty(cityId)) {
            channelList = NewsFeedDatabase.instance().infoFlowDao()
                    .findByChannelIdAndOrderByOrderFlag(channelId);
        } else {
            channelList = NewsFeedDatabase.instance().infoFlowDao()
                    .findByChannelIdCityIdAndOrderByOrderFlag(channelId, cityId);
        }
        if (ListUtil.isEmpty(channelList)) {
            FeedsLogger.warn(TAG, "deleteExpireRecord: channel has no data");
        } else {
            FeedsLogger.info(TAG, "deleteExpireRecordAndKeepMinSize: ChannelID = " + channelId + " ChannelList size = " + channelList.size());
            int deleteCount = 0;
            // For example, 3 new items leave 5 reserve slots; 8 or more new items give zero or
            // less, so every record is deleted.
            int nReserveCount = MIN_RECORDS_RESERVED - newFetchedSize;
            boolean nReserved = false;
            for (InfoFlowRecord infoFlowRecord : channelList) {
                if (nReserveCount > 0 && isMeetSkylight(infoFlowRecord)) {
                    FeedsLogger.info(TAG, "Due to lack of records new fetched, reserve record: " + infoFlowRecord.getUuid());
                    nReserveCount--;
                    nReserved = true;
                    continue;
                }
                // Each record is deleted by id in its own DAO call, so the cost grows with the
                // number of rows removed.
                NewsFeedDatabase.instance().infoFlowDao().deleteById(String.valueOf(infoFlowRecord.getId()));
                deleteCount += 1;
            }
            FeedsLogger.info(TAG, "deleteExpireRecord: total = " + deleteCount + " isReserved = " + nReserved);

            if (nReserved) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    /**
     * A record qualifies to be kept only if recommend is neither "0" nor "2" and the record is
     * neither read nor flagged deleted. A null recommend qualifies, because TextUtils.equals
     * returns false for it.
     */
    private static boolean isMeetSkylight(InfoFlowRecord record) {
        return !(TextUtils.equals(record.getRecommend(), "0") || TextUtils.equals(record.getRecommend(), "2")
                || record.getRead() == 1 || record.getDel() == 1);
    }

    /**
     * Flags matching records with del = 1 and writes them back rather than removing rows. Returns
     * null when nothing matches or a required id is empty.
     */
    public static List<InfoFlowRecord> delByDocIdAndCpId(String docId, String cpId, String channelID,
                                                         String cityId) {
        List<InfoFlowRecord> records = findByDocIdAndCpId(docId, cpId, channelID, cityId);
        if (records == null || records.size() <= 0) {
            return null;
        }
        for (InfoFlowRecord record : records) {
            record.setDel(1);
        }
        NewsFeedDatabase.instance().infoFlowDao().updateRecord(records);
        return records;
    }

    /**
     * Flags with del = 1 the records that findByTitleHash returns and writes them back. Never
     * returns null: an empty current hash or no match yields an empty list.
     */
    @NonNull
    public static List<InfoFlowRecord> deleteDuplicateTitleHash(String currentTitleHash, List<String> channelTitleHash,
                                                                String cityId) {
        List<InfoFlowRecord> records;
        if (StringUtils.isEmpty(currentTitleHash)) {
            FeedsLogger.error(TAG, "query condition is null");
            records = new ArrayList<>(0);
        } else {
            records = findByTitleHash(currentTitleHash, channelTitleHash, cityId);
            if (ListUtil.isEmpty(records)) {
                records = new ArrayList<>(0);
            } else {
                for (InfoFlowRecord record : records) {
                    record.setDel(1);
                }
                NewsFeedDatabase.instance().infoFlowDao().updateRecord(records);
            }
        }
        return records;
    }

    @NonNull
    private static List<InfoFlowRecord> findByTitleHash(String currentTitleHash, List<String> channelTitleHashList,
                                                        String cityId) {
        List<InfoFlowRecord> records;
        if (StringUtils.isEmpty(currentTitleHash) || ArrayUtils.isEmpty(channelTitleHashList)) {
            FeedsLogger.error(TAG, "query condition is null");
            records = new ArrayList<>(0);
        } else {
            // One DAO query runs per slice, and the results are appended in slice order. A
            // non-empty cityId switches every slice to the city-filtered query.
            List<List<String>> sliceTitleHashList = ArrayUtils.splitList(channelTitleHashList, LIST_MAX_SIZE);
            if (ListUtil.isEmpty(sliceTitleHashList)) {
                records = new ArrayList<>(0);
            } else {
                records = new ArrayList<>();
                for (List<String> sliceHashes : sliceTitleHashList) {
                    String[] hashes = sliceHashes.toArray(new String[sliceHashes.size()]);
                    records.addAll(StringUtils.isEmpty(cityId) ? NewsFeedDatabase.instance().infoFlowDao()
                            .findByTitleHash(currentTitleHash, hashes) : NewsFeedDatabase.instance().infoFlowDao()
                            .findByTitleHashAndCityId(currentTitleHash, hashes, cityId));
                }
            }
        }

        return records;
    }

    /**
     * docId, cpId and channelId are required, and an empty one returns null. cityId is optional
     * and, when non-empty, selects the query that also filters by city.
     */
    public static List<InfoFlowRecord> findByDocIdAndCpId(String docId, String cpId, String channelId, String cityId) {
        List<InfoFlowRecord> records;
        if (StringUtils.isEmpty(docId) || StringUtils.isEmpty(cpId) || StringUtils.isEmpty(channelId)) {
            FeedsLogger.error(TAG, "query condition is null");
            records = null;
        } else {
            records = StringUtils.isEmpty(cityId) ? NewsFeedDatabase.instance().infoFlowDao()
                    .findByDocIdAndCpId(docId, cpId, channelId) : NewsFeedDatabase.instance().infoFlowDao()
                    .findByDocIdAndCpIdCityId(docId, cpId, channelId, cityId);
        }

        return records;
    }

    /**
     * The dType predicates overlap: 2 counts as both ad and news, 50 as both ad and picture
     * gallery, and 21 as both ad and video live. Callers testing several predicates get the first
     * one they check.
     */
    public static boolean isAdCardDType(int dType) {
        return (50 == dType) || (2 == dType) || (3 == dType) || (0 == dType) || (9 == dType) || (21 == dType);
    }

    public static boolean isNewsCardDType(int dType) {
        return (1 == dType) || (2 == dType) || (3 == dType) || (0 == dType);
    }

    public static boolean isJokeCardDType(int dType) {
        return true;
    }

    public static boolean isPictureCardDType(int dType) {
        return (6 == dType);
    }

    public static boolean isVideoLiveCardDType(int dType) {
        return (21 == dType) || (22 == dType);
    }

    public static boolean isPicGalleryCardDType(int dType) {
        return (49 == dType) || (50 == dType) || (51 == dType);
    }

    /**
     * Exact, case-sensitive match against three literals; a null itemType returns false because
     * equals is called on the literal.
     */
    public static boolean isSpecificTimeNewsCardItemType(String itemType) {
        return "newslist_hw_morning".equals(itemType) || "newslist_hw_noon".equals(itemType)
                || "newslist_hw_evening".equals(itemType);
    }

    /**
     * A null cardType returns false because equals is called on the literals.
     */
    public static boolean isTopicCardType(String cardType) {
        return "topic".equals(cardType) || "focus".equals(cardType);
    }
}
