/*
 * Maps the device's card configuration, as read from CardManagerService, to a tip string and a
 * swap-support flag. Both methods check true three-card, then analog three-card, then old
 * double-card, and treat the remaining case as the new double-card layout. Because of this shared
 * order, a device that matches several checks is handled by the first one that matches.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.ui.R;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Chooses the SIM-card tip text and swap support from the SIM card manager (CardManagerService), checked in a
 * fixed order of priority.
 */
public class CardTipUtils {
    /**
     * The tag is "SpanUtils", so these log lines appear under that name rather than under this
     * class.
     */
    private static final String LOG_TAG = "SpanUtils";

    /**
     * Returns null on only one path: a true three-card device that supports hard-card swap, has
     * the network-exit country list, and needs no out-of-net tip. Every other path returns a
     * string resource.
     */
    public static String getCardTips() {
        String tipText;
        if (CardManagerService.get().isTrueThreeCard()) {
            if (CardManagerService.get().isSupportSwapHardCard()) {
                Logger.info(LOG_TAG, "isTrueThreeCard and is SupportSwapHardCard");
                boolean networkExitCountryListExist = VSimManager2.getApi().isNetworkExitCountryListExist();
                Logger.info(LOG_TAG, "networkExitCountryListExist: " + networkExitCountryListExist);
                if (networkExitCountryListExist) {
                    boolean isNeedOutNetTips = VSimManager2.getApi().needOutNetTips();
                    Logger.info(LOG_TAG, "needOutNetTips: " + isNeedOutNetTips);
                    tipText = isNeedOutNetTips ? ResourceUtils.getString(R.string.tip_three_cardmanager_describe)
                            : null;
                } else {
                    tipText = ResourceUtils.getString(R.string.tip_cardmanager_describe_new);
                }
            } else {
                Logger.info(LOG_TAG, "isTrueThreeCard and not SupportSwapHardCard");
                tipText = ResourceUtils.getString(R.string.sim_changed_tips);
            }
        } else if (CardManagerService.get().isAnalogThreeCard()) {
            Logger.info(LOG_TAG, "isAnalogThreeCard");
            tipText = ResourceUtils.getString(R.string.sim_changed_tips);
        } else if (CardManagerService.get().isOldDoubleCard()) {
            Logger.info(LOG_TAG, "isOldDoubleCard");
            tipText = ResourceUtils.getString(R.string.sim_changed_tips);
        } else {
            Logger.info(LOG_TAG, "isNewDoubleCard");
            tipText = ResourceUtils.getString(R.string.tip_two_cardmanager_describe);
        }
        return tipText;
    }

    /**
     * Follows the same branch order as getCardTips. A true three-card device follows its hard-card
     * swap support, analog three-card and old double-card return false, and the remaining new
     * double-card case returns true.
     */
    public static boolean isSwapCardSupported() {
        if (CardManagerService.get().isTrueThreeCard()) {
            return CardManagerService.get().isSupportSwapHardCard();
        }
        if (CardManagerService.get().isAnalogThreeCard()) {
            return false;
        }
        return !CardManagerService.get().isOldDoubleCard();
    }
}
