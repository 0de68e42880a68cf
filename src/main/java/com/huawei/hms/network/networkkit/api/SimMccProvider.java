/*
 * Works out mobile country codes for the client from three sources: a cached MCC, the VSim slot's
 * network operator, and physical SIM slots 0 and 1. Operator strings become MCCs through
 * TextResolver and are kept only when three characters long. Physical scans skip whichever slot
 * equals the VSim slot. The public methods combine these sources in different priority orders, and
 * getDeviceModel runs the cache-and-VSim-first lookup on an executor with a bounded wait.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.MccCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;

@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = ClientInfoProvider.class)
public class SimMccProvider implements ClientInfoProvider {
    private static final String LOG_TAG = "MccServiceImpl";

    // Used both as the executor setting and as the wait passed to get in getDeviceModel.
    private static final int QUERY_TIMEOUT_MS = 2000;

    private void addSimMccToSet(int slotId, HashSet<String> set) {
        Logger2.debug(LOG_TAG, "add hard sim mcc " + slotId);
        // Slots without a card are skipped before their operator is read.
        if (!VSimManager2.getApi().hasIccCard(slotId)) {
            return;
        }
        String plmn = VSimManager2.getApi().getNetworkOperator(slotId);
        String resolvedMcc = TextResolver.get().resolve(plmn);
        if (isValidPlmn(resolvedMcc)) {
            set.add(resolvedMcc);
        } else {
            Logger2.error(LOG_TAG, "sub " + slotId + " plmn is illegal:" + plmn);
        }
    }

    // An MCC has exactly three digits
    private boolean isValidPlmn(String plmn) {
        // Only the length is checked, so a null or empty resolved value is rejected.
        return plmn != null && plmn.length() == 3;
    }

    private String softMccFallback(SwitchHandler handler) {
        return getAppVersion();
    }

    @Override
    public List<String> getLanguages() {
        List<String> mccList = new ArrayList<>();
        LinkedHashSet<String> coverageMccList = getCountryCodes();
        if (CollectionUtils.isCollectionEmpty(coverageMccList)) {
            return mccList;
        }
        for (String mcc : coverageMccList) {
            // Coverage-set order carries over into the result, since only IN_SERVICE codes are
            // copied.
            if (Coverage.CoverageState.IN_SERVICE == CoverageManager.get().getCoverageStateByCode(mcc)) {
                mccList.add(mcc);
            }
        }
        Logger2.debug(LOG_TAG, "getCoverageMccList mccList:" + coverageMccList + ", inService mccList:" + mccList);
        return mccList;
    }

    @Override
    public LinkedHashSet<String> getCountryCodes() {
        // Insertion order gives the priority cache, VSim, slot 0, slot 1, and repeated MCCs
        // collapse into one entry.
        LinkedHashSet<String> mccList = new LinkedHashSet<>();
        // The cached MCC is added without any length or emptiness check.
        mccList.add(MccCache.getInstance().getMcc());
        int subId = VSimManager2.getVSimInitService().getVSimSlotId();
        // A negative slot id means no VSim slot, so that lookup is skipped.
        if (subId > -1) {
            String defaultPlmn = VSimManager2.getApi().getNetworkOperator(subId);
            String simMcc = TextResolver.get().resolve(defaultPlmn);
            if (isValidPlmn(simMcc)) {
                mccList.add(simMcc);
            }
        }
        if (subId != 0) {
            addSimMccToSet(0, mccList);
        }
        if (subId != 1) {
            addSimMccToSet(1, mccList);
        }
        Logger2.debug(LOG_TAG, "getMccList: " + mccList);
        return mccList;
    }

    // Physical SIM cards first; the VSim slot is only used when none of them gives an MCC
    @Override
    public String getCarrierName() {
        HashSet<String> set = new HashSet<>();
        int defaultSubId = VSimManager2.getVSimInitService().getVSimSlotId();
        if (defaultSubId != 0) {
            addSimMccToSet(0, set);
        }
        if (defaultSubId != 1) {
            addSimMccToSet(1, set);
        }
        // With no physical MCC, the VSim operator is resolved and returned without the
        // three-character check.
        if (set.isEmpty()) {
            String plmn = VSimManager2.getApi().getNetworkOperator(defaultSubId);
            return TextResolver.get().resolve(plmn);
        } else {
            String[] mccs = set.toArray(new String[set.size()]);
            // Duplicates collapse in the set, so slots giving 460 and 460 return "460", while 460
            // and 454 return null.
            return set.size() == 1 ? mccs[0] : null;
        }
    }

    // Cached MCC first, then the VSim slot, then the physical SIM cards
    @Override
    public String getAppVersion() {
        String cacheMcc = MccCache.getInstance().getMcc();
        Logger2.debug(LOG_TAG, "getMccSoftFirst from mccCache=" + cacheMcc);
        if (!TextUtils.isEmpty(cacheMcc)) {
            return cacheMcc;
        }
        HashSet<String> set = new HashSet<>();
        int defaultSubId = VSimManager2.getVSimInitService().getVSimSlotId();
        // Unlike getCarrierName, the VSim MCC wins here before any physical card is read, but only
        // if it passes isValidPlmn.
        if (defaultSubId > -1) {
            String defaultPlmn = VSimManager2.getApi().getNetworkOperator(defaultSubId);
            String simMcc = TextResolver.get().resolve(defaultPlmn);
            if (isValidPlmn(simMcc)) {
                return simMcc;
            }
        }
        if (defaultSubId != 0) {
            addSimMccToSet(0, set);
        }
        if (defaultSubId != 1) {
            addSimMccToSet(1, set);
        }

        String[] mccs = set.toArray(new String[set.size()]);
        // Same rule as getCarrierName: one distinct physical MCC is returned, none or several give
        // null.
        return set.size() == 1 ? mccs[0] : null;
    }

    @Override
    public String getManufacturer() {
        String cacheMcc = MccCache.getInstance().getMcc();
        Logger2.debug(LOG_TAG, "getMccHardFirst from mccCache=" + cacheMcc);
        if (!TextUtils.isEmpty(cacheMcc)) {
            return cacheMcc;
        }

        // Without a cached value this falls back to the physical-first order of getCarrierName.
        return getCarrierName();
    }

    @Override
    public List<String> getModelsForBrand(String brand) {
        // The brand argument is handed unchanged to the VSim API's getMCCListForIso.
        return VSimManager2.getApi().getMCCListForIso(brand);
    }

    @Override
    public String getDeviceModel() {
        // softMccFallback ignores its handler and calls getAppVersion, so this returns the
        // cache-and-VSim-first MCC, waiting at most QUERY_TIMEOUT_MS.
        return VSimApiExecutor.withParallelism(QUERY_TIMEOUT_MS)
                .executeWithResult(this::softMccFallback)
                .get(QUERY_TIMEOUT_MS);
    }
}
