/*
 * Stand-in for SignatureFingerprintUtil of the code value platform SDK (com.huawei.codevalueplatform), outside code
 * that no Maven registry serves: the SHA-256 fingerprints of an installed package's signing certificates.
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

    /**
     * @return one "AB:CD:..." SHA-256 fingerprint per signature of the package; empty when it is not installed
     */
    public static List<String> getSha256Fingerprint(Context context, String packageName) {
        List<String> fingerprints = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (info == null || info.signatures == null) {
                return fingerprints;
            }
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signatures) {
                StringBuilder hex = new StringBuilder();
                for (byte b : digest.digest(signature.toByteArray())) {
                    if (hex.length() > 0) {
                        hex.append(':');
                    }
                    hex.append(String.format("%02X", b));
                }
                fingerprints.add(hex.toString());
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException | RuntimeException e) {
            Log.error("SignatureFingerprintUtil", "getSha256Fingerprint fail: " + e.getClass().getSimpleName());
        }
        return fingerprints;
    }
}
