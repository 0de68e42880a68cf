/*
 * Decides which device identifier the client reports, and returns it. isSignedIn works through the
 * system version, VSim support, the VSim capability level and the board platform. getAccountId
 * uses that answer to return either the UDID held by DeviceIdCache, through getAccessToken, or the
 * decrypted IMEI from ImeiCache. Nothing is cached here, so each getAccountId call runs the whole
 * decision again, including the property read and, for capability 5, the JSON parse.
 */
package com.huawei.hiskytone.deviceid;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.imei.ImeiCache;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;

@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)})
@HubService(group = ClientConfigService.class)
public class VSimDeviceIdService implements ClientConfigService {
    private static final String LOG_TAG = "DeviceIdServiceVSimImpl";
    private static final String PLATFORM_HI3660 = "hi3660";
    private static final String PLATFORM_KIRIN970 = "kirin970";
    private static final String PLATFORM_KIRIN980 = "kirin980";

    private static final String PLATFORM_KIRIN710 = "kirin710";
    private static final String PLATFORM_KIRIN810 = "kirin810";
    private static final String PLATFORM_ORLANDO = "orlando";

    @Override
    public boolean isSignedIn() {
        // Below this API level the answer is always false, so the IMEI path is taken whatever the
        // hardware.
        if (!EmuiBuildVersion2.isApiAtLeast21()) {
            Logger2.info(LOG_TAG, "emui version less than 10, use imei");
            return false;
        }

        // A device without VSim support on a new enough system always gets true, and the
        // capability lookup is skipped.
        if(!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(LOG_TAG, "not support vsim and emui version over 10, use udid");
            return true;
        }
        int deviceCapability = ApInterface.getInstance().getVSimCapability();
        // When the platform property is unset, this yields an empty string, which matches none of
        // the platform names below.
        String hardWare = SystemPropertyHelper.getProperty("ro.board.platform", "");
        Logger2.info(LOG_TAG, "capability: " + deviceCapability + " platform: " + hardWare);
        // Worked cases: capability 2 or 3 gives false; capability 4 gives false on kirin980 but
        // true on any unlisted platform; any value not handled here, such as 6, gives true.
        switch (deviceCapability) {
            case 2:
            case 3:
                return false;
            case 4:
                if (!StringUtils3.equalsNullSafe(PLATFORM_HI3660, hardWare)
                        && !StringUtils3.equalsNullSafe(PLATFORM_KIRIN970, hardWare)
                        && !StringUtils3.equalsNullSafe(PLATFORM_KIRIN980, hardWare)) {
                    return true;
                }
                return false;
            case 5:
                List<String> oldPlatformList = JsonUtils.parseList(VSimManager2.getApi().getOldPlatformListJson(),
                        String.class);
                // The configured list is used only when it holds at least three entries; a
                // configured list of two is thrown away in favour of the three defaults.
                if (CollectionUtils.sizeOfCollection(oldPlatformList) < 3) {
                    Logger2.info(LOG_TAG, "oldPlatformList less than 3, use default values");
                    oldPlatformList = new ArrayList<>();
                    oldPlatformList.add(PLATFORM_KIRIN710);
                    oldPlatformList.add(PLATFORM_KIRIN810);
                    oldPlatformList.add(PLATFORM_ORLANDO);
                }
                // The answer is true unless the platform is in the list, so with the default list
                // an orlando board gets false and the IMEI.
                return !oldPlatformList.contains(hardWare);
            default:
                return true;
        }
    }

    @Override
    public String getAccountId() {
        if (isSignedIn()) {
            return getAccessToken();
        } else {
            return ImeiCache.getInstance().getDecryptedImei();
        }
    }

    @Override
    public String getAccessToken() {
        return DeviceIdCache.getInstance().getDeviceId();
    }
}
