/*
 * Client-info provider for the two region flavours without vSIM support, answering from the MCCs
 * of the network codes read for subscription ids 0, 1 and 2. getCountryCodes collects the
 * non-empty MCCs in slot order with duplicates dropped, and getLanguages copies that set into a
 * list. getCarrierName, and through it getManufacturer, return an MCC only when exactly one
 * distinct value is found. The remaining overrides log a warning and return null.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.base.common.type.PlmnIdentity;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

@Flavors({
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
        @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA, supportVSim = false)
})
@HubService(group = ClientInfoProvider.class)
public class MccNoVSimServiceImpl implements ClientInfoProvider {
    private static final String TAG = "MccNoVSimServiceImpl";

    // Reads the network code for one subscription id and wraps it; the debug log prints the raw
    // value.
    private PlmnIdentity getPlmnIdentity(int subId) {
        String mccMnc = ApInterface.getInstance().getPlmn(subId);
        Logger2.debug(TAG, "getPlmn subId:" + subId + " plmn:" + mccMnc);
        return new PlmnIdentity(mccMnc);
    }

    @Override
    public List<String> getLanguages() {
        return new ArrayList<>(getCountryCodes());
    }

    @Override
    public LinkedHashSet<String> getCountryCodes() {
        // A LinkedHashSet keeps first-seen order and drops repeats: slots reading A, A and B give
        // [A, B].
        LinkedHashSet<String> mccList = new LinkedHashSet<>();
        String mccMnc0 = getPlmnIdentity(0).getMcc();
        if (!StringUtils3.isEmpty(mccMnc0)) {
            mccList.add(mccMnc0);
        }

        String mccMnc1 = getPlmnIdentity(1).getMcc();
        if (!StringUtils3.isEmpty(mccMnc1)) {
            mccList.add(mccMnc1);
        }

        String mccMnc2 = getPlmnIdentity(2).getMcc();
        if (!StringUtils3.isEmpty(mccMnc2)) {
            mccList.add(mccMnc2);
        }
        Logger2.debug(TAG, "getMccList: " + mccList);
        return mccList;
    }

    @Override
    public String getCarrierName() {
        // Repeats the three reads instead of calling getCountryCodes. Returns null when no slot
        // has an MCC or when the slots disagree, for example two different MCCs.
        LinkedHashSet<String> mccList = new LinkedHashSet<>();
        String mccMnc0 = getPlmnIdentity(0).getMcc();
        if (!StringUtils3.isEmpty(mccMnc0)) {
            mccList.add(mccMnc0);
        }

        String mccMnc1 = getPlmnIdentity(1).getMcc();
        if (!StringUtils3.isEmpty(mccMnc1)) {
            mccList.add(mccMnc1);
        }

        String mccMnc2 = getPlmnIdentity(2).getMcc();
        if (!StringUtils3.isEmpty(mccMnc2)) {
            mccList.add(mccMnc2);
        }

        Logger2.debug(TAG, "getMccList: " + mccList);
        if (mccList.size() == 1) {
            Iterator<String> iterator = mccList.iterator();
            if (iterator.hasNext()) {
                return iterator.next();
            }
        }
        return null;
    }

    @Override
    public String getAppVersion() {
        Logger2.warn(TAG, "getMccSoftFirst no implement");
        return null;
    }

    @Override
    public String getDeviceModel() {
        Logger2.warn(TAG, "getMccSoftAsyncWithTimeout no implement");
        return null;
    }

    @Override
    public String getManufacturer() {
        // Delegates, so it gives the same single-MCC-or-null result.
        return getCarrierName();
    }

    @Override
    public List<String> getModelsForBrand(String mcc) {
        Logger2.warn(TAG, "getMccListByIso no implement");
        return null;
    }
}
