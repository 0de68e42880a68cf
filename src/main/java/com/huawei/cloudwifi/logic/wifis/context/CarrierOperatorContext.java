/*
 * Keeps one shared queue of carrier operator entries and the entry now being tried.
 * replaceOperators loads a new list. If a prior SSID was set before that call, it then moves the
 * entries whose alias matches that SSID to the front. moveToNextOperator pops the head of the
 * queue into the current slot. The list is guarded by locking on itself, while currentOperator and
 * priorSsid are plain fields with no lock. getOpSerTypeList and removeOperatorsNotIn act only on
 * entries whose priority WifiUtils.isEnabledState accepts.
 */
package com.huawei.cloudwifi.logic.wifis.context;

import android.text.TextUtils;

import com.huawei.cloudwifi.util.WifiUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.CarrierOperatorInfo;
import com.huawei.hiskytone.base.service.serverinterface.been.OpSerType;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * 待连接的运营商信息
 */
public class CarrierOperatorContext {

    /**
     * Created eagerly, so getInstance always returns this same object.
     */
    private static final CarrierOperatorContext instance = new CarrierOperatorContext();

    /**
     * A LinkedList makes remove(0) in moveToNextOperator cheap, and every method that touches it
     * synchronizes on the list itself.
     */
    private final List<CarrierOperatorInfo> operators;

    /**
     * Alias to favour on the next replaceOperators; when it is null or empty, no reordering is
     * done.
     */
    private String priorSsid = null;

    /**
     * Entry being tried now; it becomes null after reset, or when moveToNextOperator finds the
     * queue empty.
     */
    private CarrierOperatorInfo currentOperator;

    private CarrierOperatorContext() {
        this.operators = new LinkedList<>();
    }

    public static CarrierOperatorContext getInstance() {
        return instance;
    }

    public void setPriorSsid(String priorSsid) {
        this.priorSsid = priorSsid;
    }

    public boolean hasOperators() {
        synchronized (operators) {
            return !operators.isEmpty();
        }
    }

    public void setCurrentOperator(CarrierOperatorInfo currentOperator) {
        this.currentOperator = currentOperator;
    }

    public CarrierOperatorInfo getCurrentOperator() {
        if (currentOperator == null) {
            Logger.warn("CarrierOperatorContext","get current operator is null");
            return null;
        }
        return currentOperator;
    }

    /**
     * Example: with queue [A, B], the first call makes A current and returns true, the second
     * makes B current, and the third sets current to null and returns false.
     */
    public boolean moveToNextOperator() {
        synchronized (operators) {
            if (hasOperators()) {
                this.currentOperator = operators.remove(0);
                return true;
            }
        }
        // Clears the current entry so callers never keep trying an operator that was already
        // consumed.
        this.currentOperator = null;
        return false;
    }

    /**
     * The index must lie between 0 and the list size, or LinkedList.add throws
     * IndexOutOfBoundsException.
     */
    public void addOperator(int index,CarrierOperatorInfo carrierOperatorInfo) {
        synchronized (operators) {
            this.operators.add(index,carrierOperatorInfo);
        }
    }

    /**
     * The given list must not be null; its elements are copied in, so later changes to the
     * caller's list don't reach this queue.
     */
    public void replaceOperators(List<CarrierOperatorInfo> list) {
        synchronized (operators) {
            this.operators.clear();
            this.operators.addAll(list);

            // Reorders inside the same lock, so no reader sees the list before the prior SSID
            // entries are moved up.
            movePriorSsidToFront();
        }
    }

    /**
     * Builds one OpSerType from each enabled entry's type and subtype, in queue order; entries
     * that are not enabled are skipped, and the result is a new list the caller may change.
     */
    public List<OpSerType> getOpSerTypeList() {
        synchronized (operators) {
            final List<OpSerType> list = new ArrayList<>(6);
            for (final CarrierOperatorInfo o : operators) {
                if (WifiUtils.isEnabledState(o.getPriority())) {
                    final OpSerType opSerType = new OpSerType();
                    opSerType.setOp(o.getType());
                    opSerType.setSerType(o.getSubType());
                    list.add(opSerType);
                }
            }
            return list;
        }
    }

    /**
     * Drops enabled entries whose type is missing from codes, while entries that are not enabled
     * stay whatever their type. Example: with codes [1, 3] and enabled types 1, 2 and 3, only the
     * type 2 entry is removed.
     */
    public void removeOperatorsNotIn(List<Integer> codes) {
        synchronized (operators) {
            Iterator<CarrierOperatorInfo> it = operators.iterator();
            while (it.hasNext()) {
                CarrierOperatorInfo o = it.next();
                if(WifiUtils.isEnabledState(o.getPriority())) {
                    if(!codes.contains(o.getType())) {
                        Logger.info("CarrierOperatorContext", "can not get account, then remove");
                        it.remove();
                    }
                }
            }
        }
    }

    public boolean hasPendingOperators() {
        synchronized (operators) {
            return !operators.isEmpty();
        }
    }

    /**
     * Gives an empty string instead of null when no operator is current.
     */
    public String getCurrentSsid() {
        return currentOperator != null ? currentOperator.getAlias() : "";
    }

    /**
     * Returns -1 as a marker when no operator is current, and otherwise the current entry's
     * priority.
     */
    public int getCurrentAuthType() {
        if (currentOperator == null) {
            Logger.warn("CarrierOperatorContext", "get authType is null");
            return -1;
        }
        return currentOperator.getPriority();
    }

    // 将与优先SSID匹配的运营商移到列表最前面
    private void movePriorSsidToFront() {
        if (TextUtils.isEmpty(priorSsid)) {
            Logger.info("CarrierOperatorContext", "prior ssid is empty");
            return;
        }

        synchronized (operators) {
            if (operators.isEmpty()) {
                Logger.warn("CarrierOperatorContext", "carrier operator list is empty");
                return;
            }

            // Matches are collected in list order and put back at index 0 together, so the order
            // within each group is kept: [A, B*, C, D*] becomes [B*, D*, A, C].
            final List<CarrierOperatorInfo> carrierOperatorInfoTemp = new ArrayList<>(1);
            final Iterator<CarrierOperatorInfo> it = operators.iterator();
            while (it.hasNext()) {
                final CarrierOperatorInfo info = it.next();
                if (priorSsid.equals(info.getAlias())) {
                    it.remove();
                    carrierOperatorInfoTemp.add(info);
                }
            }

            if (carrierOperatorInfoTemp.isEmpty()) {
                Logger.info("CarrierOperatorContext", "prior ssid not found");
                return;
            }
            this.operators.addAll(0, carrierOperatorInfoTemp);
        }
    }

    /**
     * Clears the queue and the current entry but keeps priorSsid, so it still applies to the next
     * replaceOperators.
     */
    public void reset() {
        Logger.info("CarrierOperatorContext", "clear");

        synchronized (operators) {
            this.operators.clear();
        }

        this.currentOperator = null;
    }

}
