/*
 * Resolves the current, SIM and home MCC when VSim is on, combining the cached MCC from MccCache
 * with PLMNs that VSim reads per slot. Hard SIM MCCs come from slots 0 and 1, skipping the main
 * slot and disabled subs, and only three-character MCCs count. getCurrentMcc and getHomeMcc prefer
 * the cached value, and getMccs narrows the collected set to MCCs whose coverage is in service.
 */
package com.huawei.hiskytone.vsim.service.basic.impl;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.event.MccCache;
import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.android.vsim.utils.VSimPlmnUtils;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.vsim.service.basic.interfaces.MccService;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Mcc相关的服务对象。
 *
 */
public class MccServiceImpl implements MccService {

    private static final String TAG = "MccServiceImpl";

    @Override
    public String getCurrentMcc() {
        String mcc = MccCache.getInstance().getMcc();
        Logger.debug(TAG, "getMccHardFirst from mccCache=" + mcc);
        if (!TextUtils.isEmpty(mcc)) {
            return mcc;
        }
        return getSimMcc();
    }

    @Override
    public String getSimMcc() {
        HashSet<String> set = new HashSet<>();
        int slotId= VSim.getInstance().getMainSlot();
        if (slotId != 0) {
            addHardSimMcc(0, set);
        }
        if (slotId != 1) {
            addHardSimMcc(1, set);
        }
        if (set.isEmpty()) {
            String plmn = VSim.getInstance().getSimPlmn(slotId);
            return VSimPlmnUtils.parseMcc(plmn);
        }
        String[] mccArray = set.toArray(new String[set.size()]);
        if (set.size() == 1) {
            return mccArray[0];
        }
        return null;
    }

    /**
     * Adds nothing for a disabled sub; an MCC that fails isValidMcc is logged with its PLMN and
     * dropped.
     */
    private void addHardSimMcc(int subId, HashSet<String> set) {
        Logger.debug(TAG, "add hard sim mcc " + subId);
        if (!VSim.getInstance().isSubEnabled(subId)) {
            return;
        }
        String plmn = VSim.getInstance().getSimPlmn(subId);
        String mcc = VSimPlmnUtils.parseMcc(plmn);
        if (isValidMcc(mcc)) {
            set.add(mcc);
        } else {
            Logger.error(TAG, "sub " + subId + " plmn is illegal:" + plmn);
        }
    }

    /**
     * Only the length is checked, so any non-null three-character string passes.
     */
    private boolean isValidMcc(String mcc) {
        if (mcc == null){
            return false;
        }
        return mcc.length() == 3;
    }

    @Override
    public String getHomeMcc() {
        String mcc = MccCache.getInstance().getMcc();
        Logger.debug(TAG, "getMccSoftFirst from mccCache=" + mcc);
        if (!TextUtils.isEmpty(mcc)) {
            return mcc;
        }
        HashSet<String> set = new HashSet<>();
        int slotId = VSim.getInstance().getMainSlot();
        if (slotId > -1) {
            String plmn = VSim.getInstance().getSimPlmn(slotId);
            mcc = VSimPlmnUtils.parseMcc(plmn);
            if (isValidMcc(mcc)) {
                return mcc;
            }
        }
        if (slotId != 0) {
            addHardSimMcc(0, set);
        }
        if (slotId != 1) {
            addHardSimMcc(1, set);
        }
        String[] mccArray = set.toArray(new String[set.size()]);
        if (set.size() == 1) {
            return mccArray[0];
        }
        return null;
    }

    /**
     * Insertion order is cache, main slot, slot 0, slot 1, with repeats collapsed. The cache value
     * is added as returned, without the length check the others get.
     */
    public LinkedHashSet<String> getMccSet() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        set.add(MccCache.getInstance().getMcc());
        int slotId = VSim.getInstance().getMainSlot();
        if (slotId > -1) {
            String plmn = VSim.getInstance().getSimPlmn(slotId);
            String vsimMcc = VSimPlmnUtils.parseMcc(plmn);
            if (isValidMcc(vsimMcc)) {
                set.add(vsimMcc);
            }
        }
        if (slotId != 0) {
            addHardSimMcc(0, set);
        }
        if (slotId != 1) {
            addHardSimMcc(1, set);
        }
        Logger.debug(TAG, "getMccList: " + set);
        return set;
    }

    @Override
    public List<String> getMccsByCountry(String countryCode) {
        return VSim.getInstance().getMccsByCountry(countryCode);
    }

    @Override
    public List<String> getMccs() {
        List<String> mccList = new ArrayList<>();
        LinkedHashSet<String> mccSet = getMccSet();
        if (ArrayUtils.isEmpty(mccSet)) {
            return mccList;
        }
        for (String mcc : mccSet) {
            if (Coverage.CoverageState.IN_SERVICE == CoverageUtil.getCoverageState(mcc)) {
                mccList.add(mcc);
            }
        }
        Logger.debug(TAG, "getCoverageMccList mccList:" + mccSet + ", inService mccList:" + mccList);
        return mccList;
    }
}
