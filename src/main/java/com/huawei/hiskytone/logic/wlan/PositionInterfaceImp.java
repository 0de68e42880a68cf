/*
 * Tells cloud Wi-Fi that location is available only when PositionUtil.getPosition classifies the
 * stored registered PLMN as CN_IN.
 */
package com.huawei.hiskytone.logic.wlan;

import com.huawei.hiskytone.cloudwifi.servicelogic.position.PositionInterface;

/**
 * position interface to cloud wifi
 */
public class PositionInterfaceImp implements PositionInterface {
    @Override
    public boolean isLocationAvailable() {
        PositionEnum pe = PositionUtil.getPosition();
        return PositionEnum.CN_IN.equals(pe);
    }
}
