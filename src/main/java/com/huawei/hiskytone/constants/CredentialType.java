/*
 * Maps each credential kind to an AccountAuthCertificateType code and records whether it carries a
 * validity period. The five passport kinds pass true explicitly. The two Hong Kong and Macao card
 * kinds use the one-argument constructor, which defaults to false.
 */
package com.huawei.hiskytone.constants;

import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthCertificateType;

/**
 * Credential Type 证件类型描述
 */
public enum CredentialType {
    HK_MACAO_CARD(AccountAuthCertificateType.PASSPORT_FOR_HK_AND_MACAO.getType(), true),
    NORMAL_PASSPORT(AccountAuthCertificateType.ORDINARY_PASSPORT.getType(), true),
    DIPLOMACY_ORDER(AccountAuthCertificateType.DIPLOMATIC_PASSPORT.getType(), true),
    OFFICIAL_ORDER(AccountAuthCertificateType.OFFICIAL_PASSPORT.getType(), true),
    OFFICIAL_NORMAL_ORDER(AccountAuthCertificateType.OFFICIAL_ORDINARY_PASSPORT.getType(), true),
    HK_ID_CARD(AccountAuthCertificateType.ID_CARD_FOR_HK_AND_MACAO.getType()),
    OTHER_CARD(AccountAuthCertificateType.OTHER_CARD_FOR_HK_AND_MACAO.getType());

    private final int type;

    private final boolean hasValidTime;

    /**
     * Delegates with hasValidTime = false.
     */
    CredentialType(int type) {
        this(type, false);
    }

    public int getType() {
        return type;
    }

    /**
     * True only for the constants declared with true.
     */
    public boolean isHasValidTime() {
        return hasValidTime;
    }

    CredentialType(int type, boolean hasValidTime) {
        this.type = type;
        this.hasValidTime = hasValidTime;
    }
}
