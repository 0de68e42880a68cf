package com.huawei.hiskytone.cloudwifi.servicelogic.position;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * all the interface for getting location is entry from this proxy,
 * and another location provider can be set in place of the real one.
 * Without one, the location is reported as available.
 */
public final class PositionProxy implements PositionInterface {
    private static PositionProxy sInstance = new PositionProxy();
    private PositionInterface mRealPosition;

    private PositionProxy() {
    }

    public static PositionProxy getInstance() {
        return sInstance;
    }

    public void setRealPosition(PositionInterface realPosition) {
        this.mRealPosition = realPosition;
    }

    @Override
    public boolean isLocationAvailable() {

        // Defaults to true, so with no provider set the location counts as available.
        boolean hasReal = true;

        if(mRealPosition==null) {
            // Concatenating null only logs the text "null"; the provider is never called on this
            // path.
            Logger.i("PositionProxy", "has real: " + null);
        }else {

            // Any provider set later replaces the previous one; the result is taken as is.
            hasReal = this.mRealPosition.isLocationAvailable();

        }

        return hasReal;
    }

}
