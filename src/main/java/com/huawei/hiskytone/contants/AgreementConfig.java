/*
 * Builds agreement page URLs by appending a suffix directly to the GrsUrls agreement base URL.
 */
package com.huawei.hiskytone.contants;

import android.net.Uri;

import com.huawei.skytone.grs.GrsUrls;

public class AgreementConfig {

    private static String getBaseUrl() {
        return GrsUrls.AgreementProtocol.getAgreementProtocolUrl();
    }

    public static String getAgreementUrl(String str) {
        return Uri.parse(getBaseUrl() + str).toString();
    }
}
