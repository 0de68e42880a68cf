package com.huawei.feedskit.location.city;

/**
 * TEMP copy for part fks's compile: fkl writes the real class (getInstance, init); the lead drops
 * this commit at merge.
 */
public final class LocatedCityManager {
    private static final LocatedCityManager INSTANCE = new LocatedCityManager();

    private LocatedCityManager() {
    }

    public static LocatedCityManager getInstance() {
        return INSTANCE;
    }

    public void init() {
    }
}
