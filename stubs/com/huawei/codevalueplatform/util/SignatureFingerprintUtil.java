/*
 * Stand-in for the code-value platform SDK's signature helper (com.huawei.codevalueplatform.util), outside
 * code that no Maven registry serves: the SHA-256 fingerprints (upper-case hex, colon-separated) of an
 * installed package's signing certificates; empty when the package is not installed.
 */
package com.huawei.codevalueplatform.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SignatureFingerprintUtil {
    private SignatureFingerprintUtil() {
    }

    @SuppressWarnings("deprecation")
    public static List<String> getSha256Fingerprint(Context context, String packageName) {
        List<String> result = new ArrayList<>();
        if (context == null || packageName == null) {
            return result;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info.signatures == null) {
                return result;
            }
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signatures) {
                byte[] digest = md.digest(signature.toByteArray());
                StringBuilder hex = new StringBuilder();
                for (int i = 0; i < digest.length; i++) {
                    if (i > 0) {
                        hex.append(':');
                    }
                    hex.append(String.format("%02X", digest[i]));
                }
                result.add(hex.toString());
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            return result;
        }
        return result;
    }
}
