/*
 * Holds shared request-code, type and string constants for jump handling; the public ones are
 * usable outside the ui package, the others only inside it.
 */
package com.huawei.hiskytone.ui;

/**
 * 跳转功能类型常量类。
 *
 */
public class JumpConstants {
    public static final int REQUEST_CODE = 11;
    public static final String VALUE_ZERO = "0";
    public static final String WECHAT_SUBSCRIBE_TYPE = "wechat_subscri";
    public static final String SCHEMA_MEMBERS_CENTER = "schema_members_center";
    public static final String JUMP_FROM_A2P = "jump_from_a2p";
    public static final String JUMP_FROM_REFUND = "jump_from_refund";
    public static final String JUMP_FROM_PUSH_NOTICE = "jump_from_push_notice";
    /**
     * The two type flags use distinct bits, 1 and 2.
     */
    static final int TYPE_INTERNAL = 0x0001;
    static final int TYPE_EXTERNAL = 0x0002;
    static final String VALUE_MINUS_ONE = "-1";
    static final String VALUE_ONE = "1";
    static final String VALUE_TWO = "2";
    static final String EXTERNAL_URL_TYPE = "external_url";
    static final String NPS_H5_TYPE = "nps_h5";
}
