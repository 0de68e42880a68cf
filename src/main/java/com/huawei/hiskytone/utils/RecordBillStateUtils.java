/*
 * Keeps an in-memory, ordered log of bill-query results. Each saveBillState call appends a
 * one-entry map from bill id to state on a single eagerly created instance. clearBillData empties
 * the log, and getBillData hands out that same list.
 */
package com.huawei.hiskytone.utils;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录查询流水状态的顺序
 *
 */
public final class RecordBillStateUtils {
    static {
        Logger.addTag("RecordBillStateUtils", "orderrecord");
    }

    private static final RecordBillStateUtils INSTANCE = new RecordBillStateUtils();
    /**
     * Entries stay in save order. Saving the same bill id twice adds two separate maps rather than
     * replacing the first.
     */
    private List<HashMap<String, Integer>> billStates = new ArrayList<>();

    /**
     * 单例模式
     */
    private RecordBillStateUtils() {
    }

    /**
     * 保存此次查询结果
     *
     * @param billid 流水id
     * @param state  状态
     */
    public static void saveBillState(String billid, int state) {
        Logger.buildHeader("RecordBillStateUtils", "Enter saveBillState");
        INSTANCE.addBillState(billid, state);
    }

    private void addBillState(String billid, int state) {
        HashMap<String, Integer> billdata = new HashMap<>();
        billdata.put(billid, state);
        billStates.add(billdata);
    }

    /**
     * 清除查询记录
     */
    public static void clearBillData() {
        Logger.buildHeader("RecordBillStateUtils", "Enter clearBillData");
        INSTANCE.clearBills();
    }

    private void clearBills() {
        billStates.clear();
    }

    /**
     * 返回顺序数据
     */
    public static List<HashMap<String, Integer>> getBillData() {
        Logger.buildHeader("RecordBillStateUtils", "Enter getBillData");
        // This returns the live list, not a copy, so later saves and clears are visible through
        // it.
        return INSTANCE.getBills();
    }

    private List<HashMap<String, Integer>> getBills() {
        return billStates;
    }
}
