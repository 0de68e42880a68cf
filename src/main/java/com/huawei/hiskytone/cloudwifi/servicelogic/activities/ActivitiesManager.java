/*
 * Answers activity questions from stored state. It checks whether the last show time and last sync
 * time fall on the current server day, and whether an activity is online according to the local
 * activity database. Sync requests, handler registration and the syncing flag are passed straight
 * to the UpdateActivities singleton, which does the network work and later notifies registered
 * handlers.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.activities;

import android.content.Context;
import android.os.Handler;

import com.huawei.hiskytone.base.common.database.preset.EffectActivityDB;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.serverinterface.been.ChannelActivity;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public final class ActivitiesManager {

    private static final String TAG = "ActivitiesManager";

    private static final ActivitiesManager instance = new ActivitiesManager();

    private ActivitiesManager() {
    }

    public static synchronized ActivitiesManager getInstance() {
        return instance;
    }

    /**
     * A stored show time of -1 always yields false; otherwise the result follows checkIsToday
     * alone.
     */
    public boolean isShowedToday() {
        boolean isToday = true;
        long lastShowTs = WlanSpManager.getInstance().getLastShowTime();
        int result = SynServerTimeLogic.getInstance().checkIsToday(lastShowTs);
        // checkIsToday returns 1 when the timestamp lies on the current server day
        if (-1 == lastShowTs || 1 != result) {
            isToday = false;
        }
        Logger.i(TAG, "is showed toady:" + isToday);
        return isToday;
    }

    /**
     * Same rule as isShowedToday, applied to the last sync time. UpdateActivities writes -1 after
     * a failed request, so a failure makes this false until a later sync succeeds.
     */
    public boolean isSyncedToday() {
        boolean isToday = true;
        long lastSyncTs = WlanSpManager.getInstance().getLastSyncTime();
        int result = SynServerTimeLogic.getInstance().checkIsToday(lastSyncTs);
        if (-1 == lastSyncTs || 1 != result) {
            isToday = false;
        }

        Logger.i(TAG, "isSyncedToday :" + isToday);
        return isToday;
    }

    /**
     * 活动同步接口
     */
    public void syncActivities(boolean sendResult) {
        UpdateActivities.getInstance().syncActivities(sendResult);
    }

    /**
     * 活动是否在线
     */
    public boolean isActivityOnline(final Context context, String actID) {
        String[] actIds = new String[]{
                actID
        };

        List<ChannelActivity> list = EffectActivityDB.getInstance(context).queryByActId(actIds);
        boolean isOnline = true;

        // Exactly one row with status 1 is required; no row, duplicate rows or any other status
        // count as offline.
        if (list == null || list.size() != 1 || list.get(0).getStatus() != 1) {
            //无活动或者活动未上线
            isOnline = false;
        }

        // Activity 1001 counts as online whenever no sync has succeeded today, overriding the
        // database. For example, "1001" with last sync -1 returns true even with no row, while a
        // non-numeric ID parses to -1 and never matches.
        if (!isSyncedToday() && 1001 == StringUtils.parseInt(actID, -1)) {
            isOnline = true;
        }

        Logger.d(TAG, "Activity " + actID + " is online:" + isOnline);
        return isOnline;
    }

    /**
     * Null handlers are ignored here, and UpdateActivities also skips a handler already in its
     * list.
     */
    public synchronized void registerHandler(final Handler iHandler) {
        if (iHandler != null) {
            UpdateActivities.getInstance().addHandler(iHandler);
        }
    }

    public synchronized void unregisterHandler(final Handler iHandler) {
        if (iHandler != null) {
            UpdateActivities.getInstance().removeHandler(iHandler);
        }
    }

    /**
     * Overwrites the in-flight flag that makes syncActivities skip new requests; false lets the
     * next call send one.
     */
    public void setSyncing(boolean syncing) {
        UpdateActivities.getInstance().setSyncing(syncing);
    }
}
