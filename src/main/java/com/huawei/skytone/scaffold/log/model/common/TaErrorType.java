/*
 * Classifies error codes reported by the TA layer. getType maps an int code to a shared constant
 * with a Chinese description, and getErrorCommond maps the same code to a short label for the
 * command channel. The two methods share the code space 93 to 99 plus 0, but neither calls the
 * other. Adding a code therefore means adding a case in both methods and a constant for getType.
 * Unknown codes give UNKNOWN_TYPE and "UNKNOW" respectively.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * TA错误类型
 */
public final class TaErrorType extends NameValueSimplePair {
    private static final long serialVersionUID = -4789465934937793056L;

    private static final int APDU_COMMAND_CARD_NON_ELECTRIFIED = 95;
    private static final int APDU_COMMAND_CARD_NON_EXIST = 96;
    private static final int APN_COMMAND_CARD_NON_ELECTRIFIED = 93;
    private static final int APN_COMMAND_CARD_NON_EXIST = 94;
    private static final int MODEM_REST_CRAD_NON_EXIST = 97;
    private static final int RILD_INVOKE_COMMAND_FAIL = 98;
    private static final int RILD_OPEN_SESSION_FAIL = 99;

    /**
     * UNKNOWN
     */
    public static final TaErrorType UNKNOWN_TYPE = new TaErrorType(0, "Unknown");//pragma:enum

    /**
     * 打开到天际通ta的session失败
     */
    public static final TaErrorType RILD_OPEN_SESSION_FAIL_TYPE = new TaErrorType(99, "打开到天际通TA的Session失败");//pragma:enum

    /**
     * 调用天际通ta命令执行失败
     */
    public static final TaErrorType RILD_INVOKE_COMMAND_FAIL_TYPE = new TaErrorType(98, "调用天际通TA命令执行失败");//pragma:enum

    /**
     * 接收到Modem重置虚拟卡的请求但是虚拟卡不存在
     */
    public static final TaErrorType MODEM_REST_CRAD_NON_EXIST_TYPE = new TaErrorType(97, "接收到Modem重置虚拟卡的请求但是虚拟卡不存在");//pragma:enum

    /**
     * 接收到APDU请求但是虚拟卡不存在
     */
    public static final TaErrorType APDU_COMMAND_CARD_NON_EXIST_TYPE = new TaErrorType(96, "接收到APDU请求但是虚拟卡不存在");//pragma:enum

    /**
     * 接收到APDU请求但是虚拟卡未上电
     */
    public static final TaErrorType APDU_COMMAND_CARD_NON_ELECTRIFIED_TYPE = new TaErrorType(95, "接收到APDU请求但是虚拟卡未上电");//pragma:enum

    /**
     * 接收到APN查询请求但是虚拟卡不存在
     */
    public static final TaErrorType APN_COMMAND_CARD_NON_EXIST_TYPE = new TaErrorType(94, "接收到APN查询请求但是虚拟卡未上电");//pragma:enum

    /**
     * 接收到APN查询请求但是虚拟卡未上电
     */
    public static final TaErrorType APN_COMMAND_CARD_NON_ELECTRIFIED_TYPE = new TaErrorType(93, "接收到APN查询请求但是虚拟卡未上电");//pragma:enum

    /**
     * These strings are what getErrorCommond returns, so editing one changes its output for every
     * code in that group.
     */
    private static final String APN = "APN";
    private static final String APDU = "APDU";
    private static final String MODEM = "modem";
    private static final String UNKNOW = "UNKNOW";

    /**
     * 构造此类型
     *
     * @param value 错误类型
     * @param name  描述
     */
    public TaErrorType(int value, String name) {
        // Public, so callers may build instances for codes that getType never returns.
        super(value, name);
    }

    /**
     * 获取异常类型
     */
    public static TaErrorType getType(int value) {

        // Codes are matched as int literals against the constants' codes. For example, getType(97)
        // returns MODEM_REST_CRAD_NON_EXIST_TYPE and getType(100) returns UNKNOWN_TYPE.
        switch (value) {
            case 0:
                return UNKNOWN_TYPE;
            case 99:
                return RILD_OPEN_SESSION_FAIL_TYPE;
            case 98:
                return RILD_INVOKE_COMMAND_FAIL_TYPE;
            case 97:
                return MODEM_REST_CRAD_NON_EXIST_TYPE;
            case 96:
                return APDU_COMMAND_CARD_NON_EXIST_TYPE;
            case 95:
                return APDU_COMMAND_CARD_NON_ELECTRIFIED_TYPE;
            case 94:
                return APN_COMMAND_CARD_NON_EXIST_TYPE;
            case 93:
                return APN_COMMAND_CARD_NON_ELECTRIFIED_TYPE;
            default:
                return UNKNOWN_TYPE;
        }
    }

    /**
     * 获取APN APDU传输异常错误指令
     *
     * @return 错误指令
     */
    public static String getErrorCommond(int errorCode) {

        // Groups codes by channel. Codes 93 and 94 give "APN"; 95, 96, 98 and 99 give "APDU"; 97
        // gives "modem"; anything else, including 0, gives "UNKNOW". For example,
        // getErrorCommond(99) returns "APDU" while getType(99) returns
        // RILD_OPEN_SESSION_FAIL_TYPE.
        switch (errorCode) {
            case 93:
            case 94:
                return APN;
            case 95:
            case 96:
            case 99:
            case 98:
                return APDU;
            case 97:
                return MODEM;
            default:
                return UNKNOW;
        }
    }
}
