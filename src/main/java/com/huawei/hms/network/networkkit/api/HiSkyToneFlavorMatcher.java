/*
 * Decides whether a class supports a region and VSim setting by checking its HiSkyToneFlavor
 * annotations. hasFlavorFor returns true if any annotation on the class matches.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;

import java.util.Arrays;

/**
 * Hi Sky Tone Flavor Matcher.
 *
 */
public class HiSkyToneFlavorMatcher {
    /**
     * A flavor matches when both region and supportVSim equal the requested values, or when its
     * region is Region.ALL. For example, a flavor with Region.ALL matches every region and either
     * VSim value.
     */
    private static boolean matchesFlavor(HiSkyToneFlavor hiSkyToneFlavor, Region region, boolean enableVSim) {
        return (hiSkyToneFlavor.region() == region && hiSkyToneFlavor.supportVSim() == enableVSim) ||
                Region.ALL == hiSkyToneFlavor.region();
    }

    /**
     * Puts the flavor last so it fits the stream lambda in hasFlavorFor.
     */
    private static boolean matchesFlavorSwapped(Region region, boolean enableVSim, HiSkyToneFlavor flavor) {
        return matchesFlavor(flavor, region, enableVSim);
    }

    public static boolean hasFlavorFor(Region r, boolean vsim, Class<?> clazz) {
        // getAnnotationsByType also returns repeated annotations; a class with none gives an empty
        // array, so anyMatch returns false.
        HiSkyToneFlavor[] skyToneFlavors = clazz.getAnnotationsByType(HiSkyToneFlavor.class);
        return Arrays.stream(skyToneFlavors).anyMatch(f -> matchesFlavorSwapped(r, vsim, f));
    }
}
