/*
 * Holds the VSim module's shared constants on top of those inherited from SupportConstant: app
 * package names, key names, time spans in milliseconds and seconds, chip identifier strings, and
 * report and parameter keys. Small nested interfaces group int constants by kind, and the nested
 * enums each pair a name with the int returned by value(), which can differ from ordinal().
 * PingUrls is the one part with behaviour: its getters read URL strings from resources through
 * ResourceUtils on every call, so results follow the app's resources rather than being fixed at
 * compile time.
 */
package com.huawei.skytone.model.constant;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.support.constant.SupportConstant;
import com.huawei.skytone.support.model.R;

/**
 * This class is used to define Simpolizing constant for VSim module
 */
public class VSimConstant extends SupportConstant {
    /**
     * A String, not an int: matching a value against it needs String.equals, and "01" or " 1"
     * would not match.
     */
    public static final String SIM_ACTIVE_FLAG = "1";

    //std package name
    public static final String TENCENT_WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Package names of other apps; they must equal the installed package name exactly, since
     * package names are case-sensitive.
     */
    public static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    public static final String HUAWEI_PAY_PACKAGE = "com.huawei.android.hwpay";
    public static final String HUAWEI_ID_PACKAGE = "com.huawei.hwid";
    public static final String HIDISK_PACKAGE = "com.huawei.hidisk";
    public static final String BROWSER_PACKAGE = "com.android.browser";
    public static final String WB_KEY_NAME = "skytoneWbKey";
    public static final String BEHAVIOR_KEY_SKYTONE = "behavior_key_skytone";
    public static final String IMEI_KEY_SKYTONE= "imei_key_skytone";
    /**
     * Binary kilo: dividing a byte count by it gives KiB, e.g. 3072 / 1024 = 3, with integer
     * division dropping any remainder.
     */
    public static final long KB_UNIT = 1024;
    /**
     * 各种延迟
     */
    public static final long FIVE_DAYS_MILLIS = 5 * 24 * 3600 * 1000;
    /**
     * These products are evaluated in int and only then widened to long; five days is 432,000,000
     * and one day 86,400,000, both below Integer.MAX_VALUE, but a span of 25 days or more written
     * the same way would overflow before widening.
     */
    public static final long DAY_MILLIS = 1 * 24 * 3600 * 1000;
    public static final long HOUR_MILLIS = 3600 * 1000;
    /**
     * 300 * 2000 = 600,000 ms, which is ten minutes, the same as 600 * 1000; five minutes on the
     * next line is 300,000 ms.
     */
    public static final long TEN_MINUTES_MILLIS = 300 * 2000;
    public static final long FIVE_MINUTES_MILLIS = 300 * 1000;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms; a minute is 60,000 ms.
     */
    public static final long HALF_HOUR_MILLIS = 30 * 60 * 1000;
    public static final long MINUTE_MILLIS = 60 * 1000;
    /**
     * Second-based spans: a day is 86,400 s and an hour 3,600 s; multiplying by MILLIS_PER_SECOND
     * gives the millisecond constants above, e.g. 86,400 * 1000 = 86,400,000 = DAY_MILLIS.
     */
    public static final long DAY_SECONDS = 24 * 60 * 60;
    public static final long HOUR_SECONDS = 60 * 60;
    public static final long MINUTE_SECONDS = 60;
    public static final long MILLIS_PER_SECOND = 1000;

    /**
     * mcc是中国的
     */
    public static final String MCC_CHINA = "460";
    /**
     * Several names below repeat one value: CODE_MINUS_ONE_FLAG and CODE_MINUS_ONE_E are -1, and
     * CODE_ZERO, CODE_ZERO_F, CODE_ZERO_I, CODE_ZERO_N and CODE_ZERO_P are 0. Each is its own
     * compile-time constant.
     */
    public static final int CODE_MINUS_ONE_FLAG = -1;

    public static final int CODE_ZERO = 0;
    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    public static final int CODE_ONE_C = 1;

    public static final int CODE_TWO_D = 2;

    public static final int CODE_MINUS_ONE_E = -1;

    public static final int CODE_ZERO_F = 0;

    public static final int CODE_ONE_G = 1;

    /**
     * -1, the same number as CODE_MINUS_ONE_FLAG but a separate constant.
     */
    public static final int NO_TARGET_SLAVE = -1;
    public static final int CODE_ZERO_I = 0;
    public static final int CODE_ONE_J = 1;
    public static final int CODE_ONE_K = 1;
    public static final int CODE_TWO_L = 2;
    public static final int CODE_THREE_M = 3;
    public static final int CODE_ZERO_N = 0;
    public static final int CODE_ONE_O = 1;

    public static final int CODE_ZERO_P = 0;
    public static final int CODE_ONE_Q = 1;

    /**
     * A one-character String, not the int 9.
     */
    public static final String NINE_CODE = "9";

    public static final int TWENTY_SIX_CODE = 26;

    /**
     * 以下是使用到的chip name
     **/

    public static final String CHIP_HI3635 = "hi3635";
    /**
     * Chip identifiers, all fixed lower-case literals rather than values read from the device.
     */
    public static final String CHIP_HI3660 = "hi3660";
    /**
     * kirin960
     */
    public static final String CHIP_KIRIN960 = "kirin960";
    /**
     * kirin970
     */
    public static final String CHIP_KIRIN970 = "kirin970";
    /**
     * kirin980
     */
    public static final String CHIP_KIRIN980 = "kirin980";
    /**
     * kirin985
     */
    public static final String CHIP_KIRIN985 = "kirin985";
    /**
     * kirin990
     */
    public static final String CHIP_KIRIN990 = "kirin990";
    /**
     * kirin710
     */
    public static final String CHIP_KIRIN710 = "kirin710";
    /**
     * kirin810
     */
    public static final String CHIP_KIRIN810 = "kirin810";
    /**
     * Kirin820
     */
    public static final String CHIP_KIRIN820 = "kirin820";
    /**
     * qcom chip name
     **/
    public static final String CHIP_BENGAL = "bengal";
    /**
     * qcom chip name
     **/
    public static final String CHIP_ORLANDO = "orlando";
    /**
     * TA下发的succcess值
     */
    public static final String SUCCESS_VALUE = "success";
    public static final int ERROR_CODE_MINUS_THREE = -3;
    public static final String UPDATE_AVAILABLE_SERVICE_FLAG = "update_available_service_flag";
    public static final String UPDATE_RECOMMEND_PRODUCT_FLAG = "update_recommend_product_flag";
    /**
     * "0" as text, the string counterpart of CODE_ZERO.
     */
    public static final String ZERO_STRING = "0";
    /**
     * 5 * 1000 = 5,000 ms.
     */
    public static final long FIVE_SECONDS_MILLIS = 5 * 1000;

    /**
     * Report order type
     */
    public interface ReportOrderType {
        /**
         * Fields in a nested interface are implicitly public static final, so these ints are
         * compile-time constants that can label switch cases; SELECT is 0 and ACTIVE 1.
         */
        int SELECT = 0;
        int ACTIVE = 1;
    }

    /**
     * Enumeration of the LogType
     */
    public enum LogType {
        /**
         * value() gives 1 and 2 while ordinal() gives 0 and 1, so code that needs the numbers 1
         * and 2 must call value().
         */
        USER_BEHAVIOUR(1),
        RUNNING_TRACE(2);

        private final int value;

        LogType(int value) {
            this.value = value;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int value() {
            return value;
        }
    }

    /**
     * Enumeration of report invaild master result
     */
    public enum ReportInvaildMasterResult {
        /**
         * No explicit numbers: the only int for each entry is ordinal(), 0 to 3 in this order, so
         * reordering entries changes ordinal() and compareTo results.
         */
        REPORT_SUCCESS,
        REPORT_SUCCESS_AND_NEED_SYNC_MASTER,
        REPORT_ERROR,
        REPORT_NET_ERROR;
    }

    /**
     * Enumeration of the EventRPT
     */
    public enum EventRPT {
        /**
         * Numbers skip 3: value() for EVENT_ORDER_EXEC_FINISH is 4 while its ordinal() is 2, and
         * EVENT_INIT_BLOCK maps to 6.
         */
        EVENT_DELETE_SLAVE(1),
        EVENT_SIM_STATE_ABSENT(2),
        EVENT_ORDER_EXEC_FINISH(4),
        EVENT_SKYTONE_RESTART(5),
        EVENT_INIT_BLOCK(6);

        private final int value;

        EventRPT(int value) {
            this.value = value;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int value() {
            return value;
        }
    }

    /**
     * Enumeration of regist stage
     */
    public interface RegisterStage {
        /**
         * Stages numbered 1 to 3; there is no 0.
         */
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
    }

    /**
     * Enumeration of card state
     */
    public interface CardStateKind {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * Enumeration of network state
     */
    public interface NetworkStateKind {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
    }

    /**
     * Enumeration of Plmn kind
     */
    public interface PlmnKind {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    /**
     * Two-valued state flag
     */
    public interface BinaryState {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
    }

    /**
     * Enumeration of Slave kind
     */
    public interface SlaveKind {
        /**
         * Declared out of numeric order, which has no effect on interface constants; together they
         * cover each value from 1 to 5.
         */
        int VALUE_TWO = 2;
        int VALUE_FIVE = 5;
        int VALUE_ONE = 1;
        int VALUE_FOUR = 4;
        int VALUE_THREE = 3;
    }

    /**
     * Enumeration of Service status kind
     */
    public interface ServiceStatusKind {
        /**
         * Consecutive values 1 to 7.
         */
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
        int VALUE_FOUR = 4;
        int VALUE_FIVE = 5;
        int VALUE_SIX = 6;
        int VALUE_SEVEN = 7;
    }

    /**
     * Enumeration of operator kind
     */
    public interface OperatorKind {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    public interface ModeFlag {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * Enumeration of result code kind
     */
    public interface ResultCodeKind {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    public interface TrafficKind {
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }


    /**
     * A String constant, unlike the int-valued kind interfaces around it.
     */
    public interface SwitchInfoAction {
        String ON_SWITCH_WORK_MODE = "onSwitchWorkMode";
    }

    /**
     * TA Operate Type
     */
    public enum TaOperateType {
        /**
         * value() runs 1 to 5 in declaration order, one higher than ordinal().
         */
        EXCLUSIVE_MASTER(1),
        SLAVE(2),
        LOCAL(3),
        HASH_MASTER(4),
        ALL_MASTER(5);

        private final int type;

        TaOperateType(int type) {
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


    /**
     * Ping urls read from the resources
     */
    public static class PingUrls {
        /**
         * Each getter reads its string resource again on every call rather than caching it, so the
         * URL returned follows the app's current resources; the five getters differ only in the
         * resource id they read.
         */
        public static String getGooglePingUrl() {
            return ResourceUtils.getString(R.string.config_url_ping_google);
        }

        public static String getApplePingUrl() {
            return ResourceUtils.getString(R.string.config_url_ping_apple);
        }

        public static String getSkytonePingUrl() {
            return ResourceUtils.getString(R.string.config_url_ping_skytone);
        }


        public static String getSkytone2PingUrl() {
            return ResourceUtils.getString(R.string.config_url_ping_skytone2);
        }


        public static String getBaiduPingUrl() {
            return ResourceUtils.getString(R.string.config_url_ping_baidu);
        }
    }

    /**
     * Enumeration of SlaveIndicator
     */
    public enum SlaveIndicator {
        /**
         * NO_MISSION is -1, NO_NEED_CHANGE_SLAVE 0 and NEED_CHANGE_SLAVE 1, so each value() is one
         * less than its ordinal().
         */
        NO_MISSION(-1),
        NO_NEED_CHANGE_SLAVE(0), // 不需要切换slave卡
        NEED_CHANGE_SLAVE(1);    // 需要切换slave卡

        private final int value;

        SlaveIndicator(int value) {
            this.value = value;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int value() {
            return value;
        }
    }

    /**
     * Enumeration of VersionType
     */
    public enum VersionType {
        /**
         * Same names and numbers as ApConstant.VersionType, but a distinct type: a constant of one
         * cannot be passed where the other is expected, though value() yields the same 0 or 1.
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

    /**
     * SIM操作的状态
     */
    public enum OperatorInfoState {
        /**
         * value() equals ordinal() here, 0 to 3, but value() stays correct if entries are
         * reordered.
         */
        UNKNOWN(0),                  //未知
        AVAILABLE(1),
        CURRENT(2),
        FORBIDDEN(3);                //禁用

        private final int state;

        OperatorInfoState(int state) {
            this.state = state;
        }

        /**
         * 获取枚举值
         */
        public int value() {
            return state;
        }
    }

    /**
     * Enumeration of errcode
     */
    public enum AutoExecFail {
        /**
         * Numbering starts at 1, so SUCCESS is 1 and not 0; VALID_STRATEGY is 9.
         */
        SUCCESS(1),
        DOWN_PRELOAD_STRATEGY(2),
        DOWN_FAIL(3),
        ENABLE_FAILED(4),
        SLAVE_NOT_MATCH(5),
        SLAVE_UE_FAIL(6),
        SLAVE_REG_LIMITED_FAIL(7),
        UNKNOWN_ERROR(8),
        VALID_STRATEGY(9);

        private final int value;

        AutoExecFail(int value) {
            this.value = value;
        }

        /**
         * get value of enumeration
         *
         * @return int
         */
        public int value() {
            return value;
        }
    }

    /**
     * Enumeration of SimOperateKind
     */
    public static interface SimOperateKind
    {
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

    /**
     * Key values for master and slave information
     */
    public interface MasterSlaveParamKeys {
        /**
         * The explicit public static final modifiers are implied for interface fields anyway.
         */
        public static final String EMOPR_KEY = "emopr";

        public static final String SMOPR_KEY = "smopr";

        public static final String MODEL_KEY = "model";

        public static final String V_KEY = "v";

        public static final String IMSI_KEY = "imsi";

        public static final String SMID_KEY = "smid";

        public static final String INDICATOR_KEY = "indicator";

        public static final String TRIGGER_KEY = "trigger";

        public static final String EM_KEY = "em";

        public static final String SM_KEY = "sm";

        public static final String EM_PARAM_KEY = "emparam";

        public static final String SM_PARAM_KEY = "smparam";

        public static final String SM_DATA_KEY = "smdata";

        public static final String DIFF_KEY = "diff";

        /**
         * Same text as IMSI_KEY, so both names address the same entry.
         */
        public static final String IMSI_ALT_KEY = "imsi";

        public static final String DATA_KEY = "data";

        /**
         * Same text as INDICATOR_KEY, while SLAVE_INDICATOR_KEY on the next field is a different
         * name.
         */
        public static final String INDICATOR_ALT_KEY = "indicator";

        public static final String SLAVE_INDICATOR_KEY = "slaveIndicator";

        public static final String TA_KEY = "ta";
    }

    /**
     * Key values for cache parts
     */
    public interface CacheKeys {

        /**
         * Cache key names, all lower-case words joined by underscores and ending in _key.
         */
        public static final String DIE_ID_KEY = "die_id_key";

        public static final String FACTOR_KEY = "factor_key";

        public static final String CHALLENGE_KEY = "challenge_key";

        public static final String BEHAVIOR_LOG_KEY = "behavior_log_key";

        public static final String IMEI_KEY  = "imei_key";
    }

    /**
     * Invalid master and slave report keys
     */
    public interface InvalidReportKeys {
        /**
         * Master fields use the master_invalid_ prefix and slave fields slave_invalid_, except
         * LOCATION, whose value is plain "location" and differs from slave_invalid_location.
         */
        public static final String INVALID_MASTERS = "invalid_masters";
        public static final String MASTER_INVALID_TYPE = "master_invalid_type";
        public static final String MASTER_INVALID_ERROR = "master_invalid_error";
        public static final String MASTER_INVALID_PLMN = "master_invalid_plmn";
        public static final String MASTER_INVALID_DT = "master_invalid_dt";
        public static final String MASTER_INVALID_SIMSTATE = "master_invalid_simstate";
        public static final String MASTER_INVALID_SIMID = "master_invalid_simid";
        public static final String MASTER_INVALID_IMSI = "master_invalid_imsi";
        public static final String MASTER_INVALID_MODEL = "master_invalid_model";
        public static final String MASTER_INVALID_CPSERR = "master_invalid_cpserr";
        public static final String LOCATION = "location";
        public static final String SLAVE_INVALID_TYPE = "slave_invalid_type";
        public static final String SLAVE_INVALID_IMSI = "slave_invalid_imsi";
        public static final String SLAVE_INVALID_PLMN = "slave_invalid_plmn";
        public static final String SLAVE_INVALID_ERROR = "slave_invalid_error";
        public static final String SLAVE_INVALID_DT = "slave_invalid_dt";
        public static final String SLAVE_INVALID_SIMSTATE = "slave_invalid_simstate";
        public static final String SLAVE_INVALID_CPSERR = "slave_invalid_cpserr";
        public static final String SLAVE_INVALID_LOCATION = "slave_invalid_location";
        public static final String SLAVE_INVALID_MCC = "slave_invalid_mcc";
    }

    /**
     * Enumeration of master status kind
     */
    public interface MasterStatusKind {
        /**
         * Consecutive values 0 to 6.
         */
        int VALUE_ZERO = 0;
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
        int VALUE_THREE = 3;
        int VALUE_FOUR = 4;
        int VALUE_FIVE = 5;
        int VALUE_SIX = 6;
    }

    /**
     * result key
     */
    public interface OperationResultKeys {
        /**
         * Mixes two String keys with two int values in one interface.
         */
        public static final String STATE_KEY = "state";
        public static final String RESULT_KEY = "result";
        int VALUE_ONE = 1;
        int VALUE_TWO = 2;
    }

}
