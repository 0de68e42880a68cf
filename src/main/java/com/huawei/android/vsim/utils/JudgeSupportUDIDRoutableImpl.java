/*
 * Decides whether the device should identify itself by UDID instead of IMEI. Builds before EMUI
 * API 21 get false, and devices without vSim support get true. Every other device is judged by the
 * vSim capability value from ApInterface together with the ro.board.platform system property.
 */
package com.huawei.android.vsim.utils;

import android.os.SystemProperties;

import androidx.annotation.Keep;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.util.JudgeSupportUDIDRoutable;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

@Keep
public class JudgeSupportUDIDRoutableImpl implements JudgeSupportUDIDRoutable {
    /**
     * tag
     */
    private static final String TAG = "JudgeSupportUDIDImpl";
    private static final String PLATFORM_HI3660 = "hi3660";
    private static final String PLATFORM_KIRIN970 = "kirin970";
    private static final String PLATFORM_KIRIN980 = "kirin980";
    private static final String PLATFORM_KIRIN710 = "kirin710";
    private static final String PLATFORM_KIRIN810 = "kirin810";
    private static final String PLATFORM_ORLANDO = "orlando";

    @Override
    public boolean isSupportUDID() {
        // This returns before the capability and platform are read, so neither is queried on these
        // builds.
        if (!EmuiBuildVersion.isEmuiApi21OrLater()) {
            Logger.info(TAG, "emui version less than 10, use imei");
            return false;
        }
        if (!VSimContext.getInstance().isSupportVSim()) {
            Logger.info(TAG, "not support vsim and emui version over 10, use udid");
            return true;
        }

        int capability = ApInterface.getInstance().getVSimCapability();
        String platform = SystemProperties.get("ro.board.platform", "");
        Logger.info(TAG, "capability: " + capability + " platform: " + platform);
        // Starting at true means any capability value not matched below (for example 0, 1 or 6)
        // yields true.
        boolean result = true;
        switch (capability) {
            case 2:
            case 3:
                result = false;
                break;
            case 4:
                // Capability 4 gives true unless the platform is one of the three named ones:
                // "kirin970" gives false, "kirin710" gives true.
                boolean is1act = !StringUtils.isEqual(PLATFORM_HI3660, platform) && !StringUtils.isEqual(PLATFORM_KIRIN970,
                        platform) && !StringUtils.isEqual(PLATFORM_KIRIN980, platform);
                result = is1act;
                break;
            case 5:
                // The list comes from JSON supplied by the VSim API. A parsed list with fewer than
                // three entries is replaced by the three built-in platforms.
                List<String> oldPlatformList = JsonUtils.parseList(VSim.getApi().getOldPlatformListJson(), String.class);
                if (ArrayUtils.size(oldPlatformList) < 3) {
                    Logger.info(TAG, "oldPlatformList less than 3, use default values");
                    oldPlatformList = new ArrayList<>();
                    oldPlatformList.add(PLATFORM_KIRIN710);
                    oldPlatformList.add(PLATFORM_KIRIN810);
                    oldPlatformList.add(PLATFORM_ORLANDO);
                }

                // Unlike the other cases, this returns directly instead of going through result.
                // With the default list, "orlando" gives false and "hi3660" gives true.
                return !oldPlatformList.contains(platform);
            default:
                break;
        }
        return result;
    }
}
