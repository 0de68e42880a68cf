/*
 * Decides whether the user has accepted the privacy agreement, and records new acceptances through
 * SkytoneSpManager. Both agreement checks end in applyLegacyAgreement, except for the early false
 * results on a null context or null preferences. That method treats a stored version of zero or
 * less with the allowed flag set as an earlier acceptance, saves it as version 1 and reports
 * agreed, so a plain check can write to storage. shouldPopForUserAgree and savePrivacyAgreed share
 * one rule: version 6 when afterMobileUseLatest is true, otherwise 4.
 */
package com.huawei.hiskytone.base.common.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.log.Logger;

public class PrivacyAgreedChecker {
    public static boolean isPrivacyAgreed() {
        Logger.d("PrivacyAgreedChecker", "isPrivacyAgreed");
        return applyLegacyAgreement(SkytoneSpManager.getPrivacyVer(),
                SkytoneSpManager.isPrivacyAgreed(), SkytoneSpManager.isPrivacyAllowed());
    }

    /** The older Wi-Fi classes ask under this name. */
    public static boolean isAgreed() {
        return isPrivacyAgreed();
    }

    public static boolean shouldPopForUserAgree(boolean afterMobileUseLatest) {
        boolean shouldPop = false;
        int ver = SkytoneSpManager.getPrivacyVer();
        boolean agreed = SkytoneSpManager.isPrivacyAgreed();
        Logger.i("PrivacyAgreedChecker", "shouldPopForUserAgree ver: " + ver + " privacyAgreed: "
                + agreed);
        if (afterMobileUseLatest) {
            // A prompt is needed unless the stored version equals the expected one and agreed is
            // set. For example, version 4 with agreed set and afterMobileUseLatest true still
            // prompts.
            shouldPop = ver != 6 || !agreed;
        } else {
            shouldPop = ver != 4 || !agreed;
        }
        return shouldPop;
    }

    public static boolean isPrivacyAgreedFromPrefs(final Context context) {
        if (context == null) {
            return false;
        }
        SharedPreferences pro = context.getSharedPreferences("skytone_properties",
                Context.MODE_PRIVATE);
        if (pro == null) {
            Logger.e("PrivacyAgreedChecker", "skytone_properties preferences is null");
            return false;
        }
        boolean isSign = pro.getBoolean("isSign", false);
        boolean privacyAgreed = pro.getBoolean("privacy_agreed", false);
        // The agreed flag comes from isSign when SkytoneSpManager's version is 6, otherwise from
        // privacy_agreed. The version passed on below is read from these preferences instead.
        boolean realPrivacyAgreed = SkytoneSpManager.getPrivacyVer()
                                            != 6 ? privacyAgreed
                                                 : isSign;
        final int privacyVer = pro.getInt("privacy_ver", 0);
        final boolean privacyAllowed = pro.getBoolean("allow_privacy", false);
        final boolean skytoneUserAgreement = pro.getBoolean("skytone-user-agreement", false);
        // The legacy acceptance counts only when both allow_privacy and skytone-user-agreement are
        // set.
        return applyLegacyAgreement(privacyVer, realPrivacyAgreed,
                privacyAllowed && skytoneUserAgreement);
    }

    private static boolean applyLegacyAgreement(final int privacyVer, final boolean privacyAgreed,
        final boolean privacyAllowed) {
        boolean realPrivacyAgreed = privacyAgreed;
        if (privacyVer <= 0 && privacyAllowed) {
            SkytoneSpManager.savePrivacyAgreement(true, 1);
            realPrivacyAgreed = true;
        }
        return realPrivacyAgreed;
    }

    public static void savePrivacyAgreed(final boolean agreed, boolean afterMobileUseLatest) {
        if (afterMobileUseLatest) {
            SkytoneSpManager.savePrivacyAgreement(agreed, 6);
        } else {
            SkytoneSpManager.savePrivacyAgreement(agreed, 4);
        }
    }
}
