/*
 * Keeps a process-wide, in-memory log of bill states: saveBillState appends one single-entry map
 * from iccid to state, getBillData hands back the list, and clearBillData empties it. All the
 * static methods delegate to one private instance created at class load.
 */
package com.huawei.hiskytone.controller.utils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class RecordBillStateUtils {
    private static final String TAG = "RecordBillStateUtils";

    /**
     * 账单状态值
     */
    public static final int BILL_STATE_NONE = -1;
    public static final int BILL_STATE_ONE = 1;
    public static final int BILL_STATE_TWO = 2;
    public static final int BILL_STATE_THREE = 3;
    public static final int BILL_STATE_FOUR = 4;
    public static final int BILL_STATE_FIVE = 5;

    /**
     * Entries stay in call order and are never merged, so saving the same iccid twice yields two
     * maps. The list is a plain ArrayList with no locking.
     */
    private final List<HashMap<String, Integer>> billRecords = new ArrayList<>();

    private static final RecordBillStateUtils INSTANCE = new RecordBillStateUtils();
    private RecordBillStateUtils() {}

    static {
        Logger.addTagItem(TAG, "orderrecord");
    }

    /**
     * 置空数据
     */
    public static void clearBillData() {
        Logger.debug(TAG, "Enter clearBillData");
        INSTANCE.clearBillList();
    }

    private void clearBillList() {
        billRecords.clear();
    }

    /**
     * 获取数据
     *
     * @return 返回记录
     */
    public static List<HashMap<String, Integer>> getBillData() {
        Logger.debug(TAG, "Enter getBillData");
        return INSTANCE.getBillList();
    }

    private List<HashMap<String, Integer>> getBillList() {
        // Returns the live list, not a copy, so caller edits change the stored records and a later
        // clear also empties the list the caller holds.
        return billRecords;
    }

    /**
     * 记录接口状态
     *
     * @param iccid 记录的键
     * @param state 状态
     */
    public static void saveBillState(String iccid, int state) {
        Logger.debug(TAG, "Enter saveBillState");
        INSTANCE.addBillState(iccid, state);
    }

    private void addBillState(String iccid, int state) {
        // The state is not checked against the BILL_STATE constants, so any int is stored.
        HashMap<String, Integer> record = new HashMap<>();
        record.put(iccid, state);
        billRecords.add(record);
    }

}
