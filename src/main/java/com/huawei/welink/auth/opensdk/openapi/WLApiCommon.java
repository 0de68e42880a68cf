/*
 * Static checks for an incoming call. checkIntentToken compares an Intent's wl_token_key extra
 * with an expected token. checkAppSignature looks up a package's signatures and hands them to
 * checkSignatures, which compares each lowercased signature string with a string resource. Passing
 * false for validateSignature skips both signature checks and returns true.
 */
package com.huawei.welink.auth.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.huawei.skytone.framework.SkytoneFwkException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.welink.auth.opensdk.R;

public class WLApiCommon {
    /**
     * Throwing keeps the class static-only even if the constructor is reached by reflection.
     */
    private WLApiCommon() {
        throw new SkytoneFwkException(getClass().getSimpleName() + " should not be instantiated");
    }

    public static boolean checkIntentToken(Intent intent, String expectedToken) {
        if (intent != null) {
            String token = intent.getStringExtra("wl_token_key");
            // A missing extra gives null and so false, and a null expectedToken never equals a
            // real token.
            return token != null && token.equals(expectedToken);
        }
        return false;
    }

    public static boolean checkAppSignature(Context context, String packName, boolean validateSignature/* 是否校验签名 */) {
        // This returns before the context check, so a null context still passes when validation is
        // off.
        if (!validateSignature) {
            Logger.i("WLApiCommon", "ignore welink app signature validation");
            return true;
        }
        if (context == null) {
            Logger.i("WLApiCommon", "context is null");
            return false;
        } else {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packName, PackageManager.GET_SIGNATURES);
                return checkSignatures(context, packageInfo.signatures, validateSignature);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
    }

    public static boolean checkSignatures(Context context, Signature[] signatures, boolean validateSignature) {
        if (!validateSignature) {
            Logger.i("WLApiCommon", "ignore welink app signature validation");
            return true;
        }
        for (Signature signature : signatures) {
            // Only the signature side is lowercased, so the resource value must itself be
            // lowercase to ever match.
            if (signature.toCharsString().toLowerCase().equals(context.getString(R.string.wl_app_signature))) {
                Logger.i("WLApiCommon", "pass");
                return true;
            }
        }
        // An empty signatures array also ends here with false.
        return false;
    }
}
