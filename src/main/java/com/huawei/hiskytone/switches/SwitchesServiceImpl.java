/*
 * Keeps on/off switches in a shared-preferences store, with one JSON-encoded SwitchDataList per
 * AppSwitchType under the type's save name; each entry pairs a boolean with an identifier.
 * setSwitch loads the stored list, updates or appends the entry for the resolved identifier, and
 * writes the whole list back. The read methods load the same list and look up the identifier,
 * falling back to a supplied default or the type's default. Types that are not identifier-based
 * all resolve to the fixed identifier "unIdentifier", so each holds a single entry. getSwitches
 * exports the external types as raw JSON strings, and a nested cleaner wipes the store.
 */
package com.huawei.hiskytone.switches;

import androidx.annotation.NonNull;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchData;
import com.huawei.hicloud.vsim.switches.SwitchDataList;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = SwitchManager.class, isSingleton = true)
public class SwitchesServiceImpl implements SwitchManager {
    private static final String VERSION = "1";
    private static final String UNIDENTIFIER = "unIdentifier";
    private static final String TAG = "SwitchesServiceImpl";

    @HiSkyToneFlavor(region = Region.ALL)
    @HubService(group = Cleaner.class)
    public static class SwitchCacheCleaner implements Cleaner {
        @Override // com.huawei.hms.network.networkkit.api.Cleaner
        public boolean clean() {
            SwitchPreferences.SwitchPreferencesHolder.getInstance().clearAll();
            // Reports success without checking anything.
            return true;
        }

        @Override // com.huawei.hms.network.networkkit.api.Cleaner
        @NonNull
        public String getName() {
            return "SwitchCacheCleaner";
        }
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public Map<String, String> getSwitches() {
        Map<String, String> map = new HashMap<>();
        for (AppSwitchType appSwitchType : AppSwitchType.values()) {
            if (appSwitchType.isExternal()) {
                // The log reads with an empty default, so for an unset type it shows an empty
                // value while the map below receives the default JSON.
                Logger2.debug(TAG, "getAllExternalSwitches keyName:" + appSwitchType.getKeyName() + " value:" + SwitchPreferences.SwitchPreferencesHolder.getInstance().getString(appSwitchType.getSaveName(), ""));
                map.put(appSwitchType.getKeyName(), String.valueOf(SwitchPreferences.SwitchPreferencesHolder.getInstance().getString(appSwitchType.getSaveName(), toSwitchJson(appSwitchType.isDef(), appSwitchType, ""))));
            }
        }
        // Privacy and Skytone agreement switches mirror the user agreement switch
        if (map.containsKey(AppSwitchType.USERAGREEMENT.getKeyName())) {
            // This runs only when the user agreement type is external and so present in the map.
            // Its value overwrites whatever was read for PRIVACY and SKYTONEUSERAGREEMENT.
            map.put(AppSwitchType.PRIVACY.getKeyName(), map.get(AppSwitchType.USERAGREEMENT.getKeyName()));
            map.put(AppSwitchType.SKYTONEUSERAGREEMENT.getKeyName(), map.get(AppSwitchType.USERAGREEMENT.getKeyName()));
        }
        Logger2.debug(TAG, "getAllExternalSwitches resultMap:" + map);
        // Added after the debug log, so the logged map does not include it.
        map.put("version", "1");
        return map;
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public void setSwitch(boolean on, AppSwitchType appSwitchType, String str) {
        Logger2.debug(TAG, "setSwitchByType keyName:" + appSwitchType.getKeyName() + " value:" + on);
        SwitchDataList loadSwitchList = loadSwitchList(appSwitchType);
        String resolveIdentifier = resolveIdentifier(appSwitchType, str);
        // Holds the matched flag because the lambda below cannot assign to a local variable.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        loadSwitchList.getSwitchs().stream().filter(switchData -> resolveIdentifier.equals(switchData.getIdentifier())).forEach(switchData -> {
            switchData.setValue(on);
            atomicBoolean.set(true);
        });
        if (!atomicBoolean.get()) {
            loadSwitchList.getSwitchs().add(new SwitchData(on, resolveIdentifier));
        }
        SwitchPreferences.SwitchPreferencesHolder.getInstance().putString2(appSwitchType.getSaveName(), JsonUtils.toJson(loadSwitchList));
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public String toSwitchJson(boolean on, AppSwitchType appSwitchType, String str) {
        String resolveIdentifier = resolveIdentifier(appSwitchType, str);
        SwitchData switchData = new SwitchData(on, resolveIdentifier);
        SwitchDataList switchDataList = new SwitchDataList();
        switchDataList.getSwitchs().add(switchData);
        return JsonUtils.toJson(switchDataList);
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public boolean isSwitchOn(AppSwitchType appSwitchType, boolean defaultValue) {
        Logger2.debug(TAG, "getSwitchByTypeWith def keyName:" + appSwitchType.getKeyName() + " def:" + defaultValue);
        // An empty identifier makes identifier-based types look up the entry stored with an empty
        // identifier; other types resolve to "unIdentifier" anyway.
        return isSwitchOn(appSwitchType, defaultValue, "");
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public SwitchDataList getSwitchList(AppSwitchType appSwitchType) {
        Logger2.debug(TAG, "getSwitchDataListByType keyName:" + appSwitchType.getKeyName() + " def:" + appSwitchType.isDef());
        return loadSwitchList(appSwitchType);
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public boolean isSwitchOn(AppSwitchType appSwitchType) {
        Logger2.debug(TAG, "getSwitchByType keyName:" + appSwitchType.getKeyName() + " def:" + appSwitchType.isDef());
        return isSwitchOn(appSwitchType, appSwitchType.isDef());
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public boolean hasSwitch(AppSwitchType appSwitchType) {
        // Checks only that the save-name key exists, not that its JSON parses or holds the
        // identifier a later read asks for.
        return SwitchPreferences.SwitchPreferencesHolder.getInstance().containsKey(appSwitchType.getSaveName());
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public boolean isSwitchOn(AppSwitchType appSwitchType, boolean defaultValue, String str) {
        SwitchDataList loadSwitchList = loadSwitchList(appSwitchType);
        String resolveIdentifier = resolveIdentifier(appSwitchType, str);
        Logger2.debug(TAG, "getSwitchByTypeWith by identifier keyName:" + appSwitchType.getKeyName() + " finalIdentifier:" + resolveIdentifier + " def:" + defaultValue);
        AtomicBoolean atomicBoolean = new AtomicBoolean(defaultValue);
        // findAny returns at most one match; if none exists, the caller's defaultValue is returned
        // unchanged.
        loadSwitchList.getSwitchs().stream().filter(switchData -> resolveIdentifier.equals(switchData.getIdentifier())).findAny().ifPresent(switchData -> atomicBoolean.set(switchData.isValue()));
        return atomicBoolean.get();
    }

    // Switch types without an identifier share a single entry
    private String resolveIdentifier(AppSwitchType appSwitchType, String str) {
        // Identifier types use str as is, and it is the receiver of equals in the lookups, so a
        // null str throws there once the list has entries.
        return !appSwitchType.isIdentifier() ? "unIdentifier" : str;
    }

    private SwitchDataList loadSwitchList(AppSwitchType appSwitchType) {
        // A missing key reads as an empty string. A null parse result is replaced by an empty
        // list, so callers can always iterate over and append to the result.
        SwitchDataList switchDataList = JsonUtils.fromJson(SwitchPreferences.SwitchPreferencesHolder.getInstance().getString(appSwitchType.getSaveName(), ""), SwitchDataList.class);
        return switchDataList == null ? new SwitchDataList() : switchDataList;
    }

    @Override // com.huawei.hms.network.networkkit.api.SwitchManager
    public void setSwitch(boolean on, AppSwitchType appSwitchType) {
        String str = TAG;
        Logger2.debug(str, "setSwitchByType keyName:" + appSwitchType.getKeyName() + " value:" + on);
        setSwitch(on, appSwitchType, "");
    }

    /**
     * Preference file named "switchService", shared by all reads, writes and the cleaner.
     */
    private static class SwitchPreferences extends BaseSpManager {
        protected SwitchPreferences() {
            super("switchService", true);
        }

        public static class SwitchPreferencesHolder {
            /**
             * Created when the holder class is first initialized, on the first getInstance call,
             * and reused afterwards.
             */
            private static final SwitchPreferences INSTANCE = new SwitchPreferences();

            static SwitchPreferences getInstance() {
                return INSTANCE;
            }
        }
    }
}
