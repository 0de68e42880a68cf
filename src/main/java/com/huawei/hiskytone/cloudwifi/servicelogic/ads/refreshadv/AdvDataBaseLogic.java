package com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv;

import android.os.Bundle;

import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.AdDetail;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

/**
 * AdvDataBaseLogic
 *
 */
public final class AdvDataBaseLogic {
    private static final AdvDataBaseLogic instance = new AdvDataBaseLogic();

    private AdvDataBaseLogic() {
    }

    public static AdvDataBaseLogic getInstance() {
        return instance;
    }

    /**
     * Save one ADV.
     *
     * @param detail ADV to add into the DB.
     */
    public void saveAdv(AdvDetail detail) {
        // Each ad is converted to its database model and prepared before the insert.
        AdDetail advDetail = AdvDetail.toDetail(detail);
        advDetail.prepareForSave();
        SkytoneRoomFacade.getInstance().getAdDetailDao().insert(advDetail);
    }

    /**
     * Cleanup all the records of advertisement.
     */
    public void deleteAllData() {
        Logger.debug("Advertisement", "AdvDataBaseLogic", "deleteAllData...");
        SkytoneRoomFacade.getInstance().getAdDetailDao().deleteAll();
    }

    /**
     * Insert all ads, to the advertisement database. If it is full
     * refresh, delete all the records firstly.
     *
     * @param advDetailList ads to the advertisement database
     * @param isFullRefresh if to full refresh the advertisement database
     * @return true if it is saved successfully; false otherwise.
     */
    public boolean insertData(List<AdvDetail> advDetailList, boolean isFullRefresh) {
        Logger.debug("Advertisement", "AdvDataBaseLogic", "insertData...isFullRefresh:"
            + isFullRefresh);

        // A null or empty list returns false without deleting anything, even when a full refresh
        // was requested.
        if (null == advDetailList || advDetailList.isEmpty()) {
            Logger.info("Advertisement", "AdvDataBaseLogic", "advDetailList is null");
            return false;
        }

        // The list is converted before any delete, so a conversion failure leaves the existing
        // records untouched.
        List<AdDetail> advDetails = AdvDetail.toDetailList(advDetailList);
        if (isFullRefresh) {
            deleteAllData();
        }

        // Rows are inserted and then pruned; the refresh event is sent only after both steps
        // finish.
        SkytoneRoomFacade.getInstance().getAdDetailDao().insertAll(advDetails);
        deleteOverDueData();
        // notify that the advertisements were refreshed
        Dispatcher.getInstance().send(51, (Bundle) null);

        return true;
    }

    /**
     * Removes the ad records whose show period has already ended.
     */
    private void deleteOverDueData() {
        Logger.debug("Advertisement", "AdvDataBaseLogic", "deleteOverDueData...");
        SkytoneRoomFacade.getInstance().getAdDetailDao().deleteOverdue(System.currentTimeMillis());
    }

    /**
     * Query available advertisement.
     *
     * @param type ADV type
     * @return all the available advertisements
     */
    public List<AdvDetail> queryAvailableAdUrlByType(int type) {
        Logger.debug("Advertisement", "AdvDataBaseLogic", "queryAvailableAdUrlByType...");
        // Availability is judged against the device clock at call time, not the server time.
        long curTime = System.currentTimeMillis();
        return AdvDetail.fromDetailList(
            SkytoneRoomFacade.getInstance().getAdDetailDao().queryAvailable(type, curTime));
    }

}
