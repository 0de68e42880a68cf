/*
 * Picks the CardProcessor that turns recognized text lines into a CredentialInfo for a credential
 * type. HK_MACAO_CARD and any type not listed, null included, get PassCardProcessor; the four
 * passport-like types get PassPortProcessor.
 */
package com.huawei.hiskytone.userauth.mlkit;

import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hiskytone.userauth.mlkit.process.CardProcessor;
import com.huawei.hiskytone.userauth.mlkit.process.PassCardProcessor;
import com.huawei.hiskytone.userauth.mlkit.process.PassPortProcessor;
import com.huawei.hms.network.networkkit.api.IdCardProcess;
import com.huawei.hms.network.networkkit.api.OtherCardProcess;

import java.util.HashSet;
import java.util.Set;

/**
 * 处理类工厂类
 */
public class ProcessorFactory {
    // 护照类证件类型
    private final Set<CredentialType> passportLikeTypes = new HashSet<CredentialType>() {
        {
            // Instance field, so each ProcessorFactory builds its own set; CaptureCallback creates
            // a new factory for every recognized frame.
            add(CredentialType.NORMAL_PASSPORT);
            add(CredentialType.DIPLOMACY_ORDER);
            add(CredentialType.OFFICIAL_ORDER);
            add(CredentialType.OFFICIAL_NORMAL_ORDER);
        }
    };

    /**
     * 创建处理类，不同的证件类型处理类不同
     *
     * @param credentialType 证件类型
     * @return CardProcessor 证件处理类
     */
    public CardProcessor createProcessor(CredentialType credentialType) {
        if (credentialType == CredentialType.HK_MACAO_CARD) {
            return new PassCardProcessor();
        }

        if (passportLikeTypes.contains(credentialType)) {
            return new PassPortProcessor();
        }

        if (credentialType == CredentialType.HK_ID_CARD) {
            return new IdCardProcess();
        }

        if (credentialType == CredentialType.OTHER_CARD) {
            return new OtherCardProcess();
        }
        // Fallback for every other type, including null, since a null type matches none of the
        // checks above.
        return new PassCardProcessor();
    }

}
