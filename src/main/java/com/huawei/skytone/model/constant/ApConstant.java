/*
 * Gathers the broadcast action names, intent extra keys and plain integer codes shared across the
 * AP module, plus two enums. String and int fields assigned literals are compile-time constants
 * that javac copies into every class that reads them, so a changed value reaches callers only
 * after they are recompiled. The Build-derived fields and the slot key are instead read when the
 * interface is first initialised on the device. EnableResult turns a numeric enable error into a
 * yes or no answer on whether enabling should be tried again, and VersionType maps a version kind
 * to an int.
 */
package com.huawei.skytone.model.constant;

import android.content.Intent;
import android.os.Build;

import com.huawei.skytone.framework.utils.EmuiBuildVersion2;

/**
 * This interface is used to define simpolizing constant for Ap Module
 */
public interface ApConstant {
    /**
     * Ap register plmn state change action String
     */
    public static final String VSIM_REG_PLMN_CHANGED_ACTION
            = "com.huawei.vsim.action.VSIM_REG_PLMN_CHANGED";
    public static final String OPERATOR_INFO_KEY = "operatorInfo";

    /**
     * Dial failure action string
     */
    public static final String DIAL_FAILED_ACTION = "com.huawei.vsim.action.DIAL_FAILED_ACTION";
    /**
     * Same text as TYPE_NAME_KEY and TYPE_VALUE_KEY, so an extra written under any of the three
     * names is read back under the others.
     */
    public static final String TYPE_KEY = "type";
    public static final String RPT_C_MODE_ACTION = "com.huawei.vsim.action.RPT_C_MODE_ACTION";

    /**
     * Many codes below repeat a value under another name: CODE_ZERO, CODE_ZERO_G, CODE_ZERO_J,
     * CODE_ZERO_V and ZERO_CODE are all 0, and the CODE_ONE variants and ONE_CODE are all 1. Each
     * is its own constant, so editing one leaves the rest unchanged.
     */
    public static final int CODE_ZERO = 0;

    /**
     * Inner network change action
     */
    public static final String INNER_NETWORK_CHANGE_ACTION = "com.huawei.vsim.intent.action"
            + ".INNER_NETWORK_CHANGE";

    public static final int CODE_ONE = 1;
    /**
     * User unlocked action
     */
    public static final String USER_UNLOCKED_ACTION = "android.intent.action.USER_UNLOCKED";

    public static final int CODE_TWO = 2;

    /**
     * disable user agreement action
     */
    public static final String DISABLE_USER_AGREEMENT_ACTION
            = "com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION";

    public static final int CODE_THREE = 3;
    /**
     * Area state timer action string
     */
    public static final String AREA_STATE_TIMER_ACTION = "com.huawei.skytone.AREA_STATE_TIMER";

    public static final int CODE_ZERO_G = 0;
    /**
     * Preload network test timer action string
     */
    public static final String PRELOAD_NET_TIMER_ACTION
            = "com.huawei.skytone.PRELOAD_NET_TIMER";

    public static final int CODE_ONE_H = 1;
    /**
     * Net check timer action string
     */
    public static final String DO_NET_CHECK_ACTION = "com.huawei.skytone.DO_NET_CHECK";

    public static final int CODE_ONE_I = 1;

    public static final String NOTIFY_UI_CHANGE_ACTION = "com.huawei.skytone.action.NOTYFY_UI_CHANGE";

    public static final int CODE_ZERO_J = 0;

    public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";

    /**
     * CODE_MINUS_ONE_U further down also holds -1.
     */
    public static final int CODE_MINUS_ONE = -1;

    /**
     * These ints are independent of EnableResult, even where the numbers match its reserved codes
     * 22 to 28; canReEnable compares raw ints, so passing one of them finds the enum entry with
     * that number.
     */
    public static final int CODE_TWENTY_TWO = 22;
    public static final int CODE_TWENTY_THREE = 23;
    public static final int CODE_TWENTY_FOUR = 24;
    public static final int CODE_TWENTY_SIX = 26;

    public static final int CODE_TWENTY_EIGHT = 28;

    /**
     * Consecutive step numbers 0 to 5.
     */
    public static final int STEP_ZERO = 0;
    public static final int STEP_ONE = 1;
    public static final int STEP_TWO = 2;
    public static final int STEP_THREE = 3;
    public static final int STEP_FOUR = 4;
    public static final int STEP_FIVE = 5;

    public static final String SUB_ID_KEY = "subId";
    public static final String TYPE_NAME_KEY = "type";

    public static final int CODE_ONE_R = 1;
    /**
     * Bundle keys are matched case-sensitively, so showPlmn and showSpn must keep this exact
     * casing.
     */
    public static final String SHOW_PLMN_KEY = "showPlmn";

    public static final int CODE_TWO_S = 2;
    public static final String PLMN_KEY = "plmn";

    public static final int CODE_THREE_T = 3;
    public static final String SHOW_SPN_KEY = "showSpn";

    public static final int CODE_MINUS_ONE_U = -1;
    public static final String SPN_KEY = "spn";

    public static final int CODE_ZERO_V = 0;
    /**
     * These android.telephony.extra.* strings name platform extras, this one included despite its
     * ACTION suffix, and must keep the platform's exact spelling.
     */
    public static final String EXTRA_PLMN_ACTION = "android.telephony.extra.PLMN";

    public static final int CODE_ONE_W = 1;
    public static final String EXTRA_SLOT_INDEX = "android.telephony.extra.SLOT_INDEX";

    public static final int CODE_TWO_X = 2;
    public static final String EXTRA_SHOW_PLMN = "android.telephony.extra.SHOW_PLMN";

    public static final int CODE_TWO_Y = 2;

    /**
     * SUBSCRIPTION_KEY and SUBSCRIPTION_EXTRA_KEY hold the same text, which is also what
     * SLOT_OR_SUBSCRIPTION_KEY resolves to when the API check fails.
     */
    public static final String SUBSCRIPTION_KEY = "subscription";
    public static final String PHONE_KEY = "phone";
    public static final String SS_KEY = "ss";
    public static final String SUBSCRIPTION_EXTRA_KEY = "subscription";

    public  static final String SIM_TRAFFIC_ACTION= "com.huawei.vsim.action.SIM_TRAFFIC";
    public static final String TIMERTASK_EXPIRED_ACTION= "com.huawei.vsim.action.TIMERTASK_EXPIRED_ACTION";
    //network scan broadcast
    public static final String NETWORK_SCAN_COMPLETE_SYSTEM_ACTION= "android.intent.action.ACTION_NETWORK_SCAN_COMPLETE";
    /**
     * Each *_SYSTEM_ACTION in the android namespace has a twin in the module's own namespace (scan
     * complete, VSIM state changed, SPN updated); the two strings of a pair are different actions,
     * and an IntentFilter for one does not match the other.
     */
    public static final String NETWORK_SCAN_COMPLETE_ACTION= "com.huawei.vsim.action.NETWORK_SCAN_COMPLETE";
    public static final String VSIM_SUCCESS_ELECTRIFIED_ACTION= "com.huawei.vsim.action.VSIM_SUCCESS_ELECTRIFIED";
    //关心虚拟卡状态
    public static final String SIM_STATE_CHANGED_ACTION= "android.intent.action.SIM_STATE_CHANGED";
/**
 * fake card state changed action
 */
    public static final String VSIM_STATE_CHANGED_SYSTEM_ACTION = "android.intent.action.VSIM_STATE_CHANGED";
    public static final String VSIM_STATE_CHANGED_ACTION = "com.huawei.vsim.action.VSIM_STATE_CHANGED";
    /**
     * 接收激活协商消息
     */
    public static final String NEED_NEGOTIATION_ACTION = "com.huawei.vsim.action.NEED_NEGOTIATION";

    /**
     * spn change after skytone plmn register
     */
    public static final String SPN_STRINGS_UPDATED_SYSTEM_ACTION = "android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM";
    public static final String SPN_STRINGS_UPDATED_ACTION = "com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM";

    /**
     * rild restart tag
     */
    public static final String RILD_RESTART_TAG = "rild_restart";

    /**
     * ERRCODE_KEY
     */
    public static final String ERRCODE_KEY = "errcode";

    public static final int CODE_65538 = 65538;

    /**
     * VSIM_RELOAD tag
     */
    public static final String VSIM_RELOAD_TAG = "VSIM_RELOAD";

    /**
     * RILD EXCEPTION tag
     */
    public static final String RILD_EXCEPTION_TAG = "rild_exception";

    /**
     * VSIM tag
     */
    public static final String VSIM_TAG = "vsim";

    /**
     * skytone plmn change after divice power on
     */
    public static final String SERVICE_PROVIDERS_UPDATED_ACTION = "android.telephony.action.SERVICE_PROVIDERS_UPDATED";

    /**
     *  skytone dual sim plmn register state in mainland china
     */
    public static final String DSDS_SUB1_OPERATOR_CHANGED_ACTION = "android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED";
    /**
     * One action per subscription, so a receiver that needs both SUB1 and SUB2 changes must
     * register both strings.
     */
    public static final String DSDS_SUB2_OPERATOR_CHANGED_ACTION = "android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED";

    public static final int CODE_SIX = 6;
    public static final int CODE_SEVEN = 7;
    public static final String DISABLE_VSIM_ACTION = "com.huawei.vsim.action.DISABLE_VSIM_ACTION";

    public static final String SIM_ABSENT_STATE = "ABSENT";

    /**
     * Aliases of the platform boot actions; as inlined constants they load on any API level, and
     * the locked-boot action is only broadcast from API 24 on, where direct boot exists.
     */
    public static final String BOOT_COMPLETED_ACTION = Intent.ACTION_BOOT_COMPLETED;
    public static final String LOCKED_BOOT_COMPLETED_ACTION = Intent.ACTION_LOCKED_BOOT_COMPLETED;

    public static final String RESIDENT_KEY = "resident";
    public static final String FLAG_KEY = "flag";
    /**
     * Values 0 to 2 under the names FLAG_VALUE_ZERO to FLAG_VALUE_TWO.
     */
    public static final int FLAG_VALUE_ZERO = 0;
    public static final int FLAG_VALUE_ONE = 1;
    public static final int FLAG_VALUE_TWO = 2;

    public static final String REJINFO_ACTION = "com.huawei.vsim.action.REJINFO_ACTION";

    /**
     * Extra names for transmit and receive flow, each split into the current figure and the
     * running total.
     */
    public static final String CURR_TX_FLOW_KEY = "curr_tx_flow";
    public static final String CURR_RX_FLOW_KEY = "curr_rx_flow";
    public static final String TOTAL_TX_FLOW_KEY = "total_tx_flow";
    public static final String TOTAL_RX_FLOW_KEY = "total_rx_flow";

    public static final int VALUE_FOUR = 4;
    public static final int VALUE_FIVE = 5;
    public static final int VALUE_SIX = 6;

    public static final String SIM_RESIDENT_PLMN_ACTION="com.huawei.vsim.action.SIM_RESIDENT_PLMN"; //常驻plmn
    /**
     * RES_VALUE_ZERO to RES_VALUE_FOUR below are the consecutive values 0 to 4.
     */
    public static final String RES_KEY = "res";
    public static final int RES_VALUE_ZERO = 0;
    public static final int RES_VALUE_ONE = 1;
    public static final int RES_VALUE_TWO = 2;
    public static final int RES_VALUE_THREE = 3;
    public static final int RES_VALUE_FOUR = 4;
    /**
     * Same text as PLMN_KEY, so both names address the same extra.
     */
    public static final String PLMN_EXTRA_KEY = "plmn";

    public static final String SIM_PLMN_SELINFO_ACTION = "com.huawei.vsim.action.SIM_PLMN_SELINFO";

    public static final String SIM_REJINFO_ACTION= "com.huawei.vsim.action.SIM_REJINFO_ACTION";
    public static final String CARD_TYPE_KEY = "cardType";
    public static final String CARD_IMSI_KEY = "cardImsi";
    public static final String REASON_KEY = "reason";
    public static final int REASON_VALUE_ZERO = 0;
    public static final String VSIM_SERVICE_READY_ACTION = "com.huawei.vsim.action.VSIM_SERVICE_READY";

    public static final String TYPE_VALUE_KEY="type";

    public static final int ZERO_CODE = 0;
    public static final int CODE_MINUS_FIVE = -5;
    public static final int ONE_CODE = 1;

    /**
     * CODE_NINETY_NINE down to CODE_NINETY_THREE cover each value from 99 to 93, one apart.
     */
    public static final int CODE_999999 = 999999;
    public static final int CODE_NINETY_NINE = 99;
    public static final int CODE_NINETY_EIGHT = 98;
    public static final int CODE_NINETY_SEVEN = 97;
    public static final int CODE_NINETY_SIX = 96;
    public static final int CODE_NINETY_FIVE = 95;
    public static final int CODE_NINETY_FOUR = 94;
    public static final int CODE_NINETY_THREE = 93;

    /**
     * Enumeration of the errcode
     */
    public enum EnableResult {
        /**
         * Each entry binds a numeric enable error code to a description and a needReEnable flag.
         * Codes run 0 to 31 and then 101 to 109; numbers in the gap, negatives and anything above
         * 109 match no entry.
         */
        VSIM_ENABLE_RESULT_SUCCESS(0, "使能成功", false),
        VSIM_ENABLE_RESULT_TAERROR(1, "TA通用错误码(挑战码验证失败)", true),
        VSIM_ENABLE_RESULT_ENABLECARDERROR(2, "使能卡错误,Modem启用虚拟卡失败(基本上就是需要重新协商)", false),
        VSIM_ENABLE_RESULT_FAIL(3, "使能结果失败", true),
        VSIM_ENABLE_RESULT_TAREADYERROR(4, "该错误码已经废弃", false),
        VSIM_ENABLE_RESULT_BUSY(5, "系统繁忙", true),
        VSIM_ENABLE_RESULT_WRONGCHALLENGE(6, "挑战码失败", true),
        VSIM_ENABLE_RESULT_NO_RESERVED(7, "没有保留卡", true),
        VSIM_ENABLE_RESULT_CHECKCARDERROR(8, "卡校验失败", true),
        VSIM_ERROR_TRYREAD_ICC_CHANNEL(9, "在超时时间内未能从ICC Driver读取结果", true),
        /**
         * Of the first range, only codes 0, 2, 4, 10 and 18 set needReEnable to false.
         */
        BSP_REMOTE_MODEM_CALL_IS_STUB_ON_BATCH_WAFER(10, "不支持PCI-E安全通道", false),
        BSP_ERR_ICC_TA_TIMEOUT(11, "ICC TA处理超时", true),
        BSP_ERR_PCIE_TIMEOUT(12, "PCI-E通道超时", true),
        BSP_ERR_RETMOTE_ICC_TA_COMMON(13, "5G Modem的ICC TA访问通用错误码", true),
        BSP_ERR_PCIE_INVALID_NO_FIFO_SPACE(14, "PCI-E安全通道已满", true),
        BSP_ERR_REMOTE_ICC_INVALID_NO_FIFO_SPACE(15, "5G Modem的安全通道已满", true),
        BSP_ERR_REMOTE_CORE_RESETTING(16, "Modem正在复位错误码", true),
        TEE_ERROR_SERVICE_NOT_EXIST_OR_ITEM_NOT_FOUND(17, "TEE框架返回ICC TA不存在", true),
        BSP_ERR_PCIE_NO_IPK(18, "ICC TA返回没有烧录加密的key值", false),
        BSP_ERR_ICC_TA_COMMON(19, "ICC TA通用错误", true),
        BSP_ERR_ICC_CA_BUSY(20, "ICC CA繁忙的错误码，用于识别ICC CA在invoke command过程中，Telephony再次调用的情况", true),
        BSP_ERR_ICC_COMMON(21, "ICC CA通用错误码", true),
        /**
         * Codes 22 to 29 share one description and all set needReEnable true.
         */
        RESERVE_CODE_22(22, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_23(23, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_24(24, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_25(25, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_26(26, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_27(27, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_28(28, "拼片PCI-E安全通道预留", true),
        RESERVE_CODE_29(29, "拼片PCI-E安全通道预留", true),
        VSIM_ENABLE_RESULT_GET_UE_MODE_ERROR(30, "UE MODE查询失败", true),
        VSIM_ENABLE_RESULT_SET_UE_MODE_ERROR(31, "UE MODE设置失败", true),

        /**
         * Second range, from 101; here codes 105, 107, 108 and 109 set needReEnable false and the
         * rest true.
         */
        AP_ENABLE_AIRPLANE_MODE(101, "飞行模式", true),
        AP_ENABLE_VSIM_NO_SIM_FOUND(102, "TA中没有这张虚拟卡", true),
        AP_ENABLE_VSIM_TRAFFIC_FAILED(103, "使能子卡后，重新更新流量失败", true),
        AP_ENABLE_SLAVE_OVERDUE(104, "使能子卡时，检查到子卡过期", true),
        AP_ENABLE_VSIM_TIMEOUT(105, "使能卡超时", false),
        AP_ENABLE_VSIM_COMPONENT_FORBIDDEN(106, "重要组件被禁用", true),
        AP_ENABLE_VSIM_SERVER_TEMP_LOCK(107, "使能卡，服务被临时禁止", false),
        AP_ENABLE_VSIM_SERVER_SHORT_LOCK(108, "使能卡，服务被短期禁止", false),
        AP_ENABLE_VSIM_SERVER_LONG_LOCK(109, "使能卡，服务被长期禁止", false);

        /**
         * Lookup key for canReEnable; values() lists entries in declaration order and the loop
         * returns at the first match, so if two entries ever shared a number the earlier one would
         * decide.
         */
        private final int value;// 返回值码
        private final String desc;// 返回值码描述
        /**
         * Returned by canReEnable when the code matches this entry.
         */
        private final boolean needReEnable;

        EnableResult(int value, String desc, boolean needReEnable) {
            this.value = value;
            this.desc = desc;
            this.needReEnable = needReEnable;
        }

        /**
         * 该错误码是否需要重新使能，未知错误码返回true
         *
         * @param errcode 错误码
         * @return boolean
         */
        public static boolean canReEnable(int errcode) {
            // values() returns a fresh copy of the 41 entries on each call and the scan is linear,
            // so each lookup costs one array allocation and up to 41 comparisons.
            for (EnableResult enableResult : EnableResult.values()) {
                if (errcode == enableResult.value) {
                    // Example: canReEnable(2) stops at VSIM_ENABLE_RESULT_ENABLECARDERROR and
                    // returns false; canReEnable(5) stops at VSIM_ENABLE_RESULT_BUSY and returns
                    // true.
                    return enableResult.needReEnable;
                }
            }
            // No entry matched, as for canReEnable(50) or canReEnable(-1), so the unknown code is
            // treated as retryable.
            return true;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int getValue() {
            // The raw code, the same number canReEnable compares against.
            return value;
        }
    }

    /**
     * SDK version of the system
     */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    /**
     * Codename of the system build
     */
    public static final String CODENAME = Build.VERSION.CODENAME;
    /**
     * SIM slot key, chosen by the system version
     */
    public static final String SLOT_OR_SUBSCRIPTION_KEY =
            EmuiBuildVersion2.isApiAtLeast21() ? "slot" : "subscription";
    /**
     * Enumeration of the versionType
     */
    public enum VersionType {
        /**
         * Explicit ints 0 and 1, matching declaration order; this enum is a separate type from
         * VSimConstant.VersionType even though both hold the same numbers.
         */
        MODEM_VER(0),
        FW_VER(1);

        private final int type;

        VersionType(int type) {
            this.type = type;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int value() {
            return type;
        }
    }
}
