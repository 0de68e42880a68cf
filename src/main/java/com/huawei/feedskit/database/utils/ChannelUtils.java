package com.huawei.feedskit.database.utils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.bean.CpCopyRight;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Channel存储工具类
 *
 */
public class ChannelUtils {
    private static final String TAG = "ChannelUtils";

    /**
     * Returns null both for an empty channelId and for a missing row, so only the log tells the
     * two cases apart.
     */
    public static String queryCpidByChannelId(String channelId) {
        String cpid = null;
        if (StringUtils.isEmpty(channelId)) {
            FeedsLogger.warn(TAG, "channelId is null, will return null cpid.");
        } else {
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
            if (channelRecord == null) {
                FeedsLogger.warn(TAG, "Channal from DB is null. channelID:" + channelId);
            } else {
                cpid = channelRecord.getCpid();
            }
        }

        return cpid;
    }

    /**
     * Never returns null: an empty id or a missing row both yield a CpCopyRight of two empty
     * strings, and a found row supplies its title and powered-by text.
     */
    @NonNull
    @WorkerThread
    public static CpCopyRight queryCpCopyRightByChannelId(String channelID) {
        CpCopyRight cpCopyRight;
        if (StringUtils.isEmpty(channelID)) {
            FeedsLogger.warn(TAG, "channelId is null, will return null cpCopyRight.");
            cpCopyRight = new CpCopyRight("", "");
        } else {
            ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelID);
            if (channelRecord == null) {
                FeedsLogger.warn(TAG, "Channal from DB is null. channelID:" + channelID);
                cpCopyRight = new CpCopyRight("", "");
            } else {
                String cpName = channelRecord.getCpTitle();
                String powerby = channelRecord.getCpPowerBy();
                cpCopyRight = new CpCopyRight(cpName, powerby);
            }
        }

        return cpCopyRight;
    }

    /**
     * Returns the id of the first row from findBySelected(1), in DAO order, or null when no
     * channel has selected equal to 1.
     */
    @WorkerThread
    public static String getFirstChannelId() {
        List<ChannelRecord> selectedList = findBySelected(1);
        if (!ListUtil.isEmpty(selectedList)) {
            return selectedList.get(0).getChannelId();
        }
        return null;
    }

    /**
     * A null or empty DAO result is replaced by a new empty list, so callers can call size or get
     * without a null check.
     */
    @WorkerThread
    public static List<ChannelRecord> findBySelected(int selected) {
        List<ChannelRecord> channelRecords = NewsFeedDatabase.instance().channelDao().findBySelected(selected);
        if (channelRecords == null || channelRecords.isEmpty()) {
            return new ArrayList<>(0);
        }
        return channelRecords;
    }

    public static void deleteByChannelId(String channelId) {
        if (NewsFeedDatabase.instance().channelDao().findByChannelId(channelId) != null) {
            NewsFeedDatabase.instance().channelDao().deleteByChannelId(channelId);
        } else {
            FeedsLogger.warn(TAG, "deleteByChannelId not found: " + channelId);
        }
    }

    /**
     * Unlike findBySelected, the DAO result is returned unchanged, so it may be null.
     */
    public static List<ChannelRecord> findAll() {
        List<ChannelRecord> channelRecords = NewsFeedDatabase.instance().channelDao().findAll();
        if (channelRecords == null || channelRecords.isEmpty()) {
            FeedsLogger.warn(TAG, "findAll return null.");
        }
        return channelRecords;
    }

    /**
     * Loads the full row, replaces only its cpid and writes the whole record back; an unknown
     * channel id changes nothing.
     */
    public static void updateCpid(String channelId, String cpid) {
        ChannelRecord channelRecord = NewsFeedDatabase.instance().channelDao().findByChannelId(channelId);
        if (channelRecord == null) {
            FeedsLogger.warn(TAG, "Channel from DB is null. channelID:" + channelId);
        } else {
            channelRecord.setCpid(cpid);
            NewsFeedDatabase.instance().channelDao().updateRecord(channelRecord);
        }
    }
}
