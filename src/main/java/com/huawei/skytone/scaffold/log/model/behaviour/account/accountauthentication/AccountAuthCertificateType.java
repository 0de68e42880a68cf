/*
 * Defines the certificate-type values recorded by the real-name authentication log. Each is a
 * shared constant pairing an integer code from 0 to 6 with a Chinese label through
 * NameValueSimplePair. Callers pick one constant and pass it to the log's setter, and the
 * package-private constructor means new values can only be created from inside this package.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 实名认证证件类型
 */
public final class AccountAuthCertificateType extends NameValueSimplePair {

    /**
     * Fixed so that serialized instances keep matching this class; changing it makes earlier
     * serialized forms fail to deserialize.
     */
    private static final long serialVersionUID = 3182872286289272790L;

    AccountAuthCertificateType(int name, String value) {
        super(name, value);
    }

    /**
     * 港澳通行证
     */
    public static final AccountAuthCertificateType PASSPORT_FOR_HK_AND_MACAO =
            new AccountAuthCertificateType(0, "港澳通行证");
    /**
     * 普通护照
     */
    public static final AccountAuthCertificateType ORDINARY_PASSPORT =
            new AccountAuthCertificateType(1, "普通护照");

    /**
     * 外交护照
     */
    public static final AccountAuthCertificateType DIPLOMATIC_PASSPORT =
            new AccountAuthCertificateType(2, "外交护照");

    /**
     * 公务护照
     */
    public static final AccountAuthCertificateType OFFICIAL_PASSPORT =
            new AccountAuthCertificateType(3, "公务护照");

    /**
     * 公务普通护照
     */
    public static final AccountAuthCertificateType OFFICIAL_ORDINARY_PASSPORT =
            new AccountAuthCertificateType(4, "公务普通护照");

    /**
     * ID CARD_FOR_HONG_KONG_AND_MACAO
     * 香港和澳门特别行政区 身份证
     */
    public static final AccountAuthCertificateType ID_CARD_FOR_HK_AND_MACAO =
            new AccountAuthCertificateType(5, "港澳身份证");

    /**
     * 其他旅行证件
     */
    public static final AccountAuthCertificateType OTHER_CARD_FOR_HK_AND_MACAO =
            new AccountAuthCertificateType(6, "其他旅行证件");
}
