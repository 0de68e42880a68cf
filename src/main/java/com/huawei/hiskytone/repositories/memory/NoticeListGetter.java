/*
 * Builds the notice list attached to a ComposeTravelInfo from the roaming setting, location and
 * VSim state. One notice of type 1, marked to be shown, is added only when roaming is on,
 * isInChina is false, the state is one of four VSim states and travelInfo.isBelongThis() is true.
 * Otherwise an empty list replaces any earlier one.
 */
package com.huawei.hiskytone.repositories.memory;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.DataRoamingInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.support.data.model.NoticeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * NoticeListGetter
 *
 */
public class NoticeListGetter {
    private static final String TAG = "NoticeListGetter";

    /**
     * 添加提示信息列表
     */
    public static void addNoticeInfo(ComposeTravelInfo travelInfo) {
        List<NoticeInfo> info = new ArrayList<>();
        boolean isRoaming = isDataRoaming();
        boolean isInChina = isInChina();
        // isInChina returns false when offline, so being offline with roaming on counts as abroad
        // here.
        boolean isNotInChina = !isInChina && isRoaming; // 海外且漫游状态下
        Logger2.debug(TAG, "addNoticeInfoList isInChina: " + isInChina + ", isDataRoaming: " + isRoaming);

        // The && short-circuits, so the state and travel checks run only when abroad.
        if (isNotInChina && isVSimUsingState() && travelInfo.isBelongThis()) {
            NoticeInfo noticeInfo = new NoticeInfo();
            noticeInfo.setType(1);
            noticeInfo.setNeedShow(true);
            info.add(noticeInfo);
        }
        // Set even when the list is empty, which replaces any earlier list.
        travelInfo.setNoticeInfoList(info);
    }

    /**
     * 是否开启了数据漫游。
     */
    public static boolean isDataRoaming() {
        // True when any entry reports roaming enabled; a null or empty list gives false.
        List<DataRoamingInfo> status2 = VSimManager2.getApi().getDataRoamingInfo();
        if (status2 != null) {
            for (DataRoamingInfo info : status2) {
                if (info.isEnabled()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 根据当前mcc判断是否在国内
     * @return 是否在国内
     */
    public static boolean isInChina() {
        // 测试验证
        final boolean isOnline = VSimContext.getInstance().isOnline();
        // When offline, returns false before any lookup.
        if (!isOnline) {
            Logger2.info(TAG, "isInChina test return default false");
            return false;
        }
        String mcc = ClientInfoProvider.get().getManufacturer();
        Logger2.info(TAG, "isInChina mcc:" + mcc);
        // True only for an exact "460" match of the value returned by getManufacturer.
        return !StringUtils3.isEmpty(mcc) && "460".equals(mcc);
    }

    /**
     * 是否处于专属态
     * @return VSIM开启
     */
    private static boolean isVSimUsingState() {
        State currentState = VSimStateManager.getInstance().getState();
        // Compares by identity with the four static states; a null state gives false.
        boolean result = (currentState == VSimStateManager.slaveAbnormalState
            || currentState == VSimStateManager.lowVersionState
            || currentState == VSimStateManager.abnormalState
            || currentState == VSimStateManager.disabledState);
        Logger2.info(TAG, "isVSimUsingState:" + result + " state:" + currentState);
        return result;
    }
}
