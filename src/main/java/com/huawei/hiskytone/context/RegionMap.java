package com.huawei.hiskytone.context;

import com.huawei.hiskytone.service.region.Region;

import java.util.HashMap;
import java.util.Map;

/**
 * 区域信息映射
 *
 */
class RegionMap {
    /**
     * Only "china" is ever read; the southeastAsia entry is put in the map but never looked up
     * here.
     */
    private final Map<String, Region> regions = new HashMap<>();

    RegionMap() {
        regions.put("china", Region.CHINA);
        regions.put("southeastAsia", Region.SOUTHEAST_ASIA);
    }

    Region getDefaultRegion() {
        return regions.get("china");
    }
}
