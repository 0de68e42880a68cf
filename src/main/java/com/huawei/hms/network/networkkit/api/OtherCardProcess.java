/*
 * Checks OCR text lines from an ID card for block words taken from the service parameters and
 * records the result as whether the back side was found. Lines are matched by plain substring,
 * case-sensitive.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.userauth.mlkit.process.CardProcessor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class OtherCardProcess extends CardProcessor {
    private static final String TAG = "OtherCardProcess";

    // True when the text contains any of the given block words
    private static boolean containsAnyText(List<String> list, String text) {
        return list.stream().anyMatch(text::contains);
    }

    @Override // com.huawei.hiskytone.userauth.mlkit.process.CardProcessor
    public CredentialInfo convert(ArrayList<String> arrayList) {
        CredentialInfo credentialInfo = new CredentialInfo();
        // A null or empty input returns a CredentialInfo that setHasBackSide was never called on.
        if (CollectionUtils.isCollectionEmpty(arrayList)) {
            Logger2.warn(TAG, "ocr content is empty");
            return credentialInfo;
        }
        // Missing service parameters or a missing block list both become an empty list, which
        // makes anyMatch false.
        List<String> hkidContentBlockList = Optional.ofNullable(ServiceGateway.get().queryServiceParams(true))
                .map(ServiceParams::getHkidContentBlockList)
                .orElseGet(Collections::emptyList);
        // True when any line contains any block word, e.g. block list ["X"] and lines ["abc",
        // "aXb"] gives true.
        boolean anyMatch = arrayList.stream().anyMatch(text -> containsAnyText(hkidContentBlockList, text));
        Logger2.info(TAG, "isContainHKIDBlockContent: " + anyMatch);
        credentialInfo.setHasBackSide(anyMatch);
        return credentialInfo;
    }
}
