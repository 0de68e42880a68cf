/*
 * Holds a fixed table of per-channel device settings and resolves which entry applies to the
 * running device. The static block builds each entry and keys it by its channel code. The first
 * call to getCurrentDevice or isHmsPackage reads the partner extension channel, matches its
 * leading characters against those codes and caches the result in static fields. Later calls
 * return the cached entry or flag without another lookup, even when nothing matched. Callers read
 * the chosen entry's name, channel id, brand id, service area and UI-control flag through its
 * getters.
 */
package com.huawei.hicloud.base.utils;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;

import java.util.HashMap;
import java.util.Map;

class HmsPackageDeviceConfig {
    private static final String TAG = "HmsPackageDeviceConfig";
    /**
     * Keyed by extChannel and filled only in the static block. Every key is three characters
     * except "02", which only the two-character step of the lookup can match.
     */
    @NonNull
    private final static Map<String, HmsPackageDeviceConfig> DEVICE_LIST = new HashMap<>();
    /**
     * Set by init so the channel lookup happens once; afterwards both static getters return the
     * cached values, even when they are null and false.
     */
    private static boolean hasInitialized = false;
    private static boolean isHmsPackage = false;
    /**
     * Null when the channel is null, shorter than two characters, or has no matching key;
     * isHmsPackage is derived from whether this is non-null.
     */
    @Nullable
    private static HmsPackageDeviceConfig currentDevice = null;
    @NonNull
    private final String name;
    @NonNull
    private final String extChannel;
    @NonNull
    private final ServiceAreaType serviceAreaType;
    private final boolean uiControl;
    @NonNull
    private final String channelId;
    /**
     * Not unique across entries: 0f0 and 0f1 share 17; 0c0, 0c6, 0c1 and 031 share 18; 0i0 and 0i1
     * share 20. Their channelId values still differ.
     */
    private final int appBrandId;

    static {
        // Every entry below passes true for UI control. The service area is FORCE_CHINA for 0a0,
        // 0i0 and 0i1 and EXCLUDE_CHINA_BRANCHES for the rest. A repeated key would replace the
        // earlier entry in the map.
        HmsPackageDeviceConfig channel02Config =
            new HmsPackageDeviceConfig("PARTNER_A", "02", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "0800010000000000", 8);
        DEVICE_LIST.put(channel02Config.extChannel, channel02Config);

        HmsPackageDeviceConfig channel070Config =
            new HmsPackageDeviceConfig("PARTNER_B", "070", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1308010000000000", 13);
        DEVICE_LIST.put(channel070Config.extChannel, channel070Config);

        HmsPackageDeviceConfig channel0b1Config =
            new HmsPackageDeviceConfig("PARTNER_C", "0b1", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1400010000000000", 14);
        DEVICE_LIST.put(channel0b1Config.extChannel, channel0b1Config);

        HmsPackageDeviceConfig channel0a0Config =
            new HmsPackageDeviceConfig("PARTNER_D", "0a0", ServiceAreaType.FORCE_CHINA, true, "1200010000000000", 12);
        DEVICE_LIST.put(channel0a0Config.extChannel, channel0a0Config);

        // The remaining devices report the build manufacturer as their name
        HmsPackageDeviceConfig channel0d0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0d0", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1500010000000000",
                15);
        DEVICE_LIST.put(channel0d0Config.extChannel, channel0d0Config);

        HmsPackageDeviceConfig channel0d1Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0d1", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1600010000000000",
                16);
        DEVICE_LIST.put(channel0d1Config.extChannel, channel0d1Config);

        HmsPackageDeviceConfig channel0f0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0f0", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1700010000000000",
                17);
        DEVICE_LIST.put(channel0f0Config.extChannel, channel0f0Config);
        HmsPackageDeviceConfig channel0f1Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0f1", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1700010000000001",
                17);
        DEVICE_LIST.put(channel0f1Config.extChannel, channel0f1Config);

        HmsPackageDeviceConfig channel0c0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0c0", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1809010000000000",
                18);
        DEVICE_LIST.put(channel0c0Config.extChannel, channel0c0Config);
        HmsPackageDeviceConfig channel0c6Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0c6", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1809010000000001",
                18);
        DEVICE_LIST.put(channel0c6Config.extChannel, channel0c6Config);
        HmsPackageDeviceConfig channel0c1Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0c1", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1809010000000002",
                18);
        DEVICE_LIST.put(channel0c1Config.extChannel, channel0c1Config);
        HmsPackageDeviceConfig channel031Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "031", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "1809010000000003",
                18);
        DEVICE_LIST.put(channel031Config.extChannel, channel031Config);

        HmsPackageDeviceConfig channel0i0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0i0", ServiceAreaType.FORCE_CHINA, true, "2010010000000000", 20);
        DEVICE_LIST.put(channel0i0Config.extChannel, channel0i0Config);
        HmsPackageDeviceConfig channel0i1Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0i1", ServiceAreaType.FORCE_CHINA, true, "2010010000000001", 20);
        DEVICE_LIST.put(channel0i1Config.extChannel, channel0i1Config);

        HmsPackageDeviceConfig channel0o0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0o0", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "2211010000000000",
                22);
        DEVICE_LIST.put(channel0o0Config.extChannel, channel0o0Config);

        HmsPackageDeviceConfig channel0n0Config =
            new HmsPackageDeviceConfig(Build.MANUFACTURER, "0n0", ServiceAreaType.EXCLUDE_CHINA_BRANCHES, true, "2100010000000000", 21);
        DEVICE_LIST.put(channel0n0Config.extChannel, channel0n0Config);
    }

    /**
     * Private, so the entries built in the static block are the only instances; isUiControlOn is
     * stored as uiControl.
     */
    private HmsPackageDeviceConfig(@NonNull String name, @NonNull String extChannel, @NonNull ServiceAreaType serviceAreaType, boolean isUiControlOn, @NonNull String channelId, int appBrandId) {
        this.name = name;
        this.extChannel = extChannel;
        this.serviceAreaType = serviceAreaType;
        uiControl = isUiControlOn;
        this.channelId = channelId;
        this.appBrandId = appBrandId;
    }

    /**
     * Runs init on first use and returns the cached match, or null when the device channel matched
     * no entry.
     */
    @Nullable
    protected static HmsPackageDeviceConfig getCurrentDevice() {
        if (!hasInitialized) {
            init();
        }
        return currentDevice;
    }

    /**
     * Assigns currentDevice before deriving isHmsPackage from it, and sets hasInitialized last. If
     * reading the channel throws, the flag stays false and the next getter call tries again.
     */
    private static void init() {
        String extChannel = EmuiBuildVersion.getPartnerExtChannel();
        Logger.i(TAG, "init");
        currentDevice = getCurrentDevice(extChannel);
        isHmsPackage = currentDevice != null;
        hasInitialized = true;
    }

    /**
     * Uses the same lazy initialization as getCurrentDevice and is true exactly when a table entry
     * matched the device channel.
     */
    protected static boolean isHmsPackage() {
        if (!hasInitialized) {
            init();
        }
        return isHmsPackage;
    }

    /**
     * Instance getters return values fixed at construction; callers reach them through the entry
     * returned by getCurrentDevice.
     */
    public int getAppBrandId() {
        return appBrandId;
    }

    @NonNull
    public String getChannelId() {
        return channelId;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public ServiceAreaType getServiceAreaType() {
        return serviceAreaType;
    }

    public boolean isUiControl() {
        return uiControl;
    }

    /**
     * Worked cases: "0a0123" matches "0a0" and gets the FORCE_CHINA entry. "02X9" has no key "02X"
     * and falls back to "02". "0" is too short for either step. "0z9" matches neither and returns
     * null.
     */
    @Nullable
    private static HmsPackageDeviceConfig getCurrentDevice(@Nullable String extChannel) {
        if (extChannel == null) {
            Logger.i(TAG, "getCurrentDevice extChannel is null");
            return null;
        }

        // Match on the three-character prefix first, then on the two-character prefix
        if (extChannel.length() >= 3 && DEVICE_LIST.containsKey(extChannel.substring(0, 3))) {
            // Returns a shared instance from the table, so every lookup of the same channel yields
            // the same object.
            return DEVICE_LIST.get(extChannel.substring(0, 3));
        } else if (extChannel.length() >= 2 && DEVICE_LIST.containsKey(extChannel.substring(0, 2))) {
            return DEVICE_LIST.get(extChannel.substring(0, 2));
        }

        Logger.i(TAG, "getCurrentDevice not found");
        return null;
    }
}
