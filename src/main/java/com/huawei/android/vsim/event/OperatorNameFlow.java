/*
 * Keeps operator names for slots 0 to 2 in static volatile fields, plus a shared static CellInfo
 * builder holding the last reported cell. setOperatorName and refreshOperatorNames fill the slot
 * fields, getOperatorName reads them, and reset empties everything. Event 23 combines one slot's
 * stored name with the service's LAC into a CellInfo, copies it into the shared builder and
 * notifies listeners. getCellInfo and getCellInfos build fresh snapshots and use the stored names
 * only outside the disabled, closed, off and unavailable states.
 */
package com.huawei.android.vsim.event;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.VSimInterface;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * 事件分发器之运营商信息事件
 */
public class OperatorNameFlow extends Flow implements Dispatcher.Handler {
    private static final String TAG = "OperatorNameFlow";

    /**
     * Written by copyCellInfo, setBuilderOperatorName and reset, and handed out by
     * getCellInfoBuilder; reset returns it to a null PLMN, LAC -1 and cid 0.
     */
    private static final CellInfo.Builder cellInfoBuilder = CellInfo.newBuilder();

    private static volatile String operatorNameSlot1 = null;

    private static volatile String operatorNameSlot2 = null;

    private static volatile String operatorNameSlot3 = null;

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.info(TAG, (Object) "register dispatcher");
        dispatcher.registerHandler(23, this);
    }

    @Override
    public void onEvent2(int evt, Bundle data) {
        Logger.info(TAG, (Object) ("handle event " + evt));
        if (evt == 23) {
            if (data == null) {
                return;
            }
            // Missing keys read as 0, so an event without "subId" reports slot 0; the cid is taken
            // from the "level" key.
            int slotId = data.getInt("subId");
            int defaultCid = data.getInt("level");
            // This local builder shadows the shared static one; it is filled first, and
            // copyCellInfo then copies its values into the shared builder.
            CellInfo.Builder cellInfoBuilder = CellInfo.newBuilder();
            cellInfoBuilder.setPlmn(getOperatorName(slotId));
            cellInfoBuilder.setLac(VSim.getService().getLac(slotId));
            cellInfoBuilder.setCid(defaultCid);
            copyCellInfo(cellInfoBuilder.build());
            NotifyHelper.getInstance().notifyNetworkChanged(cellInfoBuilder.build());
        } else {
            Logger.info(TAG, (Object) ("no event match " + evt));
        }
    }

    public static CellInfo.Builder getCellInfoBuilder() {
        return cellInfoBuilder;
    }

    public static void setBuilderOperatorName(String operatorName) {
        OperatorNameFlow.cellInfoBuilder.setPlmn(operatorName);
    }

    public static void copyCellInfo(CellInfo cellInfo) {
        OperatorNameFlow.cellInfoBuilder.setPlmn(cellInfo.getPlmn());
        OperatorNameFlow.cellInfoBuilder.setLac(cellInfo.getLac());
        OperatorNameFlow.cellInfoBuilder.setCid(cellInfo.getCid());
    }

    public static String getOperatorName(int slotId) {
        switch (slotId) {
            // Slot ids 0, 1 and 2 map to the three fields; any other id gets null.
            case 0:
                Logger.info(TAG, (Object) ("operatorNameSlot1: " + operatorNameSlot1));
                return operatorNameSlot1;
            case 1:
                Logger.info(TAG, (Object) ("operatorNameSlot2: " + operatorNameSlot2));
                return operatorNameSlot2;
            case 2:
                Logger.info(TAG, (Object) ("operatorNameSlot3: " + operatorNameSlot3));
                return operatorNameSlot3;
            default:
                Logger.error(TAG, "getOperatorName e");
                return null;
        }
    }

    public static void setOperatorName(int slotId, String operatorName) {
        String operatorNameTemp = operatorName;
        // Blank names and the literal text "null" are both stored as null, so readers see one form
        // of a missing name.
        if (!isValidOperatorName(operatorName)) {
            Logger.error(TAG, "illegal operator name");
            operatorNameTemp = null;
        }

        Logger.info(TAG, (Object) ("setOperatorName: " + operatorNameTemp));
        switch (slotId) {
            case 0:
                operatorNameSlot1 = operatorNameTemp;
                break;
            case 1:
                operatorNameSlot2 = operatorNameTemp;
                break;
            case 2:
                operatorNameSlot3 = operatorNameTemp;
                break;
            // An unknown slot id only logs, and the three stored names are left as they were.
            default:
                Logger.error(TAG, "setOperatorName e");
        }
    }

    public static void reset() {
        operatorNameSlot1 = null;
        operatorNameSlot2 = null;
        operatorNameSlot3 = null;
        OperatorNameFlow.cellInfoBuilder.setPlmn(null);
        OperatorNameFlow.cellInfoBuilder.setLac(-1);
        OperatorNameFlow.cellInfoBuilder.setCid(0);
    }

    private static boolean isValidOperatorName(String operatorName) {
        if (StringUtils.isBlank(operatorName, true)) {
            Logger.warn(TAG, "OperatorName is empty.");
            return false;
        }

        // The name is trimmed first, so " null " is rejected too.
        if ("null".equals(operatorName.trim())) {
            Logger.warn(TAG, "OperatorName is illegal");
            return false;
        }

        return true;
    }

    public static CellInfo[] getCellInfos(State state) {
        // Each slot id serves as the array index, so the ids from getSlotIds are expected to run
        // from 0 up to the array length minus one.
        CellInfo[] cellInfos = new CellInfo[VSimInterface.getInstance().getSlotIds().length];
        for (int slotId : VSimInterface.getInstance().getSlotIds()) {
            cellInfos[slotId] = getCellInfo(state, slotId);
        }
        return cellInfos;
    }

    public static CellInfo getCellInfo(State state, int subId) {
        CellInfo.Builder cellInfoBuilder = CellInfo.newBuilder();
        // In these four states the stored name is ignored and the service is asked directly;
        // otherwise a blank stored name falls back to the service value.
        if (state == VSimStateManager.STATE_DISABLED
                || state == VSimStateManager.STATE_CLOSED
                || state == VSimStateManager.STATE_OFF
                || state == VSimStateManager.STATE_UNAVAILABLE) {
            Logger.buildHeader(TAG, "vsim disabled, no cache will be used");
            cellInfoBuilder.setPlmn(VSim.getService().getOperatorName(subId));
        } else {
            String operatorName = getOperatorName(subId);
            cellInfoBuilder.setPlmn(StringUtils.isBlank(operatorName, true)
                    ? VSim.getService().getOperatorName(subId) : operatorName);
        }

        cellInfoBuilder.setLac(VSim.getService().getLac(subId));
        // The cid is fixed at 0 in these snapshots; only event 23 takes one from its bundle.
        cellInfoBuilder.setCid(0);
        return cellInfoBuilder.build();
    }

    public static void refreshOperatorNames() {
        for (int slotId: VSimInterface.getInstance().getSlotIds()) {
            // Going through setOperatorName means invalid names are stored as null and slots above
            // 2 are dropped with an error log.
            setOperatorName(slotId, VSim.getService().getOperatorName(slotId));
        }
    }
}
