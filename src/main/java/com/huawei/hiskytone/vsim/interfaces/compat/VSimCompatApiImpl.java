/*
 * Picks one SupportedTypeFilter implementation when the class is first initialized, using the
 * platform capability from ApInterface and, for some modes, the Android API level. Both interface
 * methods then forward to that object. The hub's creator supplier hands out the same chosen object
 * instead of an instance of this class.
 */
package com.huawei.hiskytone.vsim.interfaces.compat;

import android.os.Build;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.DualSimFlavor;
import com.huawei.hms.network.networkkit.api.SupportedTypeFilter;
import com.huawei.hms.network.networkkit.api.TripleCardInterface;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.function.Supplier;

/**
 * VSIM 低版本兼容实现
 *
 */
@Flavors({ @HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA) })
@HubService(group = SupportedTypeFilter.class, creator = VSimCompatApiImpl.CompatApiSupplier.class)
public class VSimCompatApiImpl implements SupportedTypeFilter {

    private static final String TAG = "VSimCompatApiImpl";

    private static final SupportedTypeFilter impl;

    static {
        // This runs once, during class initialization, so the capability query happens on first
        // use of the class and later changes are never seen.
        impl = createForVSimMode();
    }

    private static SupportedTypeFilter createForApiLevel() {
        int version = Build.VERSION.SDK_INT;
        Logger2.info(TAG, "version: " + version);
        // API 23 or later selects TripleCardInterface; for example, SDK_INT 22 falls back to
        // DualSimFlavor.
        if (version >= 23) {
            return new TripleCardInterface();
        } else {
            return new DualSimFlavor();
        }
    }

    private static SupportedTypeFilter createForVSimMode() {
        int vsimMode = ApInterface.getInstance().getPlatformCapability();
        Logger2.info(TAG, "vsim mode: " + vsimMode);

        // Modes 3 and 4 always get TripleCardInterface, and modes 2 and 5 depend on the API level.
        // Any other value logs an error and uses DualSimFlavor.
        switch (vsimMode) {
            case 3:
            case 4:
                return new TripleCardInterface();
            case 2:
            case 5:
                return createForApiLevel();

            default:
                Logger2.error(TAG, "e, use default vsim support mode!!!");
                return new DualSimFlavor();
        }
    }

    @Override
    public int[] getSlotIds() {
        return impl.getSlotIds();
    }

    @Override
    public boolean isValidSubId(int cardType) {
        return impl.isValidSubId(cardType);
    }

    /*package*/ static SupportedTypeFilter getImpl() {
        return impl;
    }

    public static class CompatApiSupplier implements Supplier<SupportedTypeFilter> {
        @Override
        public SupportedTypeFilter get() {
            // Returns the delegate itself, so hub callers reach the chosen implementation directly
            // rather than through the forwarding methods above.
            return getImpl();
        }
    }
}
