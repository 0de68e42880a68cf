/*
 * Reports MCCs from the PLMNs that ApInterface gives for sub IDs 0, 1 and 2, and serves when VSim
 * is off. getCurrentMcc just delegates to getSimMcc, while getHomeMcc and getMccsByCountry only
 * log and return null.
 */
package com.huawei.hiskytone.vsim.service.basic.impl;

import com.huawei.hiskytone.base.common.type.Plmn;
import com.huawei.hiskytone.vsim.service.basic.interfaces.MccService;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Mcc相关的服务对象。
 *
 */
public class MccNoVSimServiceImpl implements MccService {

    private static final String TAG = "MccNoVSimServiceImpl";

    @Override
    public String getCurrentMcc() {
        return getSimMcc();
    }

    @Override
    public String getSimMcc() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        Plmn plmn0 = getPlmn(0);
        String mcc0 = plmn0.getMcc();
        if (!StringUtils.isEmpty(mcc0)) {
            set.add(mcc0);
        }
        Plmn plmn1 = getPlmn(1);
        String mcc1 = plmn1.getMcc();
        if (!StringUtils.isEmpty(mcc1)) {
            set.add(mcc1);
        }
        Plmn plmn2 = getPlmn(2);
        String mcc2 = plmn2.getMcc();
        if (!StringUtils.isEmpty(mcc2)) {
            set.add(mcc2);
        }
        Logger.debug(TAG, "getMccList: " + set);
        if (set.size() == 1) {
            for (String str : set) {
                return str;
            }
        }
        return null;
    }

    @Override
    public String getHomeMcc() {
        Logger.warn(TAG, "getMccSoftFirst no implement");
        return null;
    }

    /**
     * Same collection as getSimMcc, but returns every distinct MCC in sub order 0, 1, 2, with
     * repeats dropped by the set.
     */
    public LinkedHashSet<String> getMccSet() {
        LinkedHashSet<String> set = new LinkedHashSet<>();
        Plmn plmn0 = getPlmn(0);
        String mcc0 = plmn0.getMcc();
        if (!StringUtils.isEmpty(mcc0)) {
            set.add(mcc0);
        }
        Plmn plmn1 = getPlmn(1);
        String mcc1 = plmn1.getMcc();
        if (!StringUtils.isEmpty(mcc1)) {
            set.add(mcc1);
        }
        Plmn plmn2 = getPlmn(2);
        String mcc2 = plmn2.getMcc();
        if (!StringUtils.isEmpty(mcc2)) {
            set.add(mcc2);
        }
        Logger.debug(TAG, "getMccList: " + set);
        return set;
    }

    @Override
    public List<String> getMccsByCountry(String countryCode) {
        Logger.warn(TAG, "getMccListByIso no implement");
        return null;
    }

    @Override
    public List<String> getMccs() {
        // Copies the set into a list, keeping its order.
        return new ArrayList<>(getMccSet());
    }

    /**
     * Plmn parses the raw string; its MCC may be empty, and callers skip it then.
     */
    private Plmn getPlmn(int subId) {
        String plmnStr = ApInterface.getInterface().getPlmn(subId);
        Logger.debug(TAG, "getPlmn subId:" + subId + " plmn:" + plmnStr);
        return new Plmn(plmnStr);
    }
}
