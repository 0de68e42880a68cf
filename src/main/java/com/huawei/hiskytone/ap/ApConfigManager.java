package com.huawei.hiskytone.ap;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;

import com.huawei.hms.network.networkkit.api.KitKatTelephonyInterface;
import com.huawei.hms.network.networkkit.api.LollipopMr1TelephonyInterface;
import com.huawei.hms.network.networkkit.api.LollipopTelephonyInterface;
import com.huawei.hms.network.networkkit.api.MarshmallowVSimAdapter;
import com.huawei.hms.network.networkkit.api.MtkSimInterface;
import com.huawei.hms.network.networkkit.api.QcomPlatformChecker;
import com.huawei.hms.network.networkkit.api.RootStatusChecker;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;

/**
 * This adapter is to deal with the version difference of the platform api.
 */
public abstract class ApConfigManager {
    /**
     * The interface of the ap adapter.
     */
    public interface ApInterface {
        /**
         * The action that when the card state changes.
         */
        String SIM_STATE_CHANGED_ACTION = "android.intent.action.SIM_STATE_CHANGED";

        /**
         * card 1 operatorChanged Action.
         */
        String SIM1_OPERATOR_CHANGED_ACTION = "android.intent.action.ACTION_DSDS_SUB1_OPERATOR_CHANGED";

        /**
         * card 2 operatorChanged Action.
         */
        String SIM2_OPERATOR_CHANGED_ACTION = "android.intent.action.ACTION_DSDS_SUB2_OPERATOR_CHANGED";

        /**
         * The provider action that when the vsim spn update.
         */
        String VSIM_SPN_UPDATED_PROVIDER_ACTION = "android.provider.Telephony.SPN_STRINGS_UPDATED_VSIM";

        /**
         * The action that when the spn update.
         */
        String VSIM_SPN_UPDATED_ACTION = "com.huawei.vsim.action.SPN_STRINGS_UPDATED_VSIM";

        /**
         * The action that the serviceProvider update.
         */
        String SERVICE_PROVIDERS_UPDATED_ACTION = "android.telephony.action.SERVICE_PROVIDERS_UPDATED";

        /**
         * The vsim state broadcast.
         */
        String VSIM_STATUS_CHANGED_ACTION = "com.huawei.vsim.action.VSIM_STATUS_CHANGED";

        /**
         * The vsim register plmn broadcast.
         */
        String VSIM_REG_PLMN_CHANGED_ACTION = "com.huawei.vsim.action.VSIM_REG_PLMN_CHANGED";

        /**
         * The vsim resident plmn broadcast.
         */
        String VSIM_RESIDENT_PLMN_ACTION = "com.huawei.vsim.action.SIM_RESIDENT_PLMN";

        /**
         * The broadcast that disable account flag
         */
        String DISABLE_USER_AGREEMENT_ACTION = "com.huawei.skytone.DISABLE_USER_AGREEMENT_ACTION";

        /**
         * 系统vsim的广播:扫描小区结束事件
         */
        String NETWORK_SCAN_COMPLETE_PLATFORM_ACTION = "android.intent.action.ACTION_NETWORK_SCAN_COMPLETE";

        /**
         * 扫描小区结束事件
         */
        String NETWORK_SCAN_COMPLETE_ACTION = "com.huawei.vsim.action.NETWORK_SCAN_COMPLETE";

        /**
         * 获取配置的卡槽数
         *
         * @return 卡槽数: 1, 2等
         */
        int getSlotCount();

        /**
         * 检查槽位是否启用
         *
         * @param slotId 卡槽id
         * @return true:启用, false不启用
         */
        boolean isSlotActive(int slotId);

        /**
         * 检查VSIM是否启用
         *
         * @return true:启用, false不启用
         */
        boolean isVSimEnabled();

        /**
         * 根据卡槽id获取network operator
         *
         * @param slotId 卡槽id
         * @return network operator
         */
        String getNetworkOperator(int slotId);

        /**
         * 查询OperatorName.
         * @param slotId 卡槽id
         * @return the OperatorName
         */
        String getOperatorName(int slotId);

        /**
         * 根据卡槽id获取sim operator
         *
         * @param slotId 卡槽id
         * @return operator
         */
        String getSimOperator(int slotId);

        /**
         * 根据卡槽id获取subId
         *
         * @param slotId 卡槽id
         * @return 手机当前卡槽配置信息中的订阅id
         */
        int getSubId(int slotId);

        /**
         * 获取spn
         *
         * @return spn
         */
        String getSpn();

        /**
         * 获取网络类型
         * @return 网络类型
         */
        int getNetworkType();

        /**
         * 获取卡的状态
         * @return 卡状态
         */
        int getSimCardState();

        /**
         * 设备是否是双卡双待
         *
         * @return true:是双卡双待机型, false:不是
         */
        boolean isDualSim();

        /**
         * 获取当前设备的卡槽id
         *
         * @param subId 订阅id
         * @return subId对应的卡槽id
         */
        int getSlotId(int subId);

        /**
         * 获取当前服务状态
         *
         * @return 服务状态
         */
        boolean isNetworkRegistered();

        /**
         * 获取当前网络是漫游还是归属
         *
         * @return true:漫游, false:不是
         */
        boolean isRoaming();

        /**
         * 获取UDID
         *
         * @return udid
         */
        String getUdid();

        /**
         * 获取resident标记
         *
         * @return resident标记
         */
        boolean isResident();

        /**
         * 通话状态
         *
         * @return IDLE|RINGING|OFFHOOK 以及对应的扩展状态
         * @see android.telephony.TelephonyManager#CALL_STATE_IDLE
         * @see android.telephony.TelephonyManager#CALL_STATE_RINGING
         * @see android.telephony.TelephonyManager#CALL_STATE_OFFHOOK
         */
        int getCallState();

        /**
         * 获取plmn字串
         * @param subId -- 订阅id
         * @return  plmn字串
         */
        String getPlmnString(int subId);

        /**
         * 获取subid
         * @param slotId 卡槽id
         * @param subId 订阅id
         * @return 订阅id
         */
        int getSubIdByProperty(int slotId, int subId);

        /**
         * 监听PhoneState变化
         * @param subId 订阅id
         * @param listener 监听器
         * @param context Context
         */
        void listenPhoneState(Context context, PhoneStateListener listener, int subId);
    }

    // field name of service provider intent
    /**
     * The intent of key plmn's extra name.
     */
    public static final String EXTRA_PLMN = "android.telephony.extra.PLMN";

    /**
     * The intent of key slot index's extra name.
     */
    public static final String EXTRA_SLOT_INDEX = "android.telephony.extra.SLOT_INDEX";

    /**
     * The intent of key show plmn's extra name.
     */
    public static final String EXTRA_SHOW_PLMN = "android.telephony.extra.SHOW_PLMN";

    /**
     * The key of the visible extras of show plmn.
     */
    public static final String KEY_SHOW_PLMN = "showPlmn";

    /**
     * The key of the plmn extras of show plmn.
     */
    public static final String KEY_PLMN = "plmn";

    /**
     * The key of the visible of show spn.
     */
    public static final String KEY_SHOW_SPN = "showSpn";

    /**
     * The key of the spn extras of show spn.
     */
    public static final String KEY_SPN = "spn";

    /**
     * The key of the flag resident.
     */
    public static final String KEY_RESIDENT = "resident";

    // call state
    public static final int STATE_UNKNOWN = -1;
    /**
     * Call state values. STATE_UNKNOWN (-1) sits outside the idle/active pair.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVE = 1;

    // register state
    public static final int REG_UNKNOWN = -1;
    /**
     * Register state values run from REG_UNKNOWN (-1) to REG_EMERGENCY (5).
     */
    public static final int REG_NONE = 0;
    public static final int REG_HOME = 1;
    public static final int REG_ROAMING = 2;
    public static final int REG_DENIED = 3;
    public static final int REG_SEARCHING = 4;
    public static final int REG_EMERGENCY = 5;

    /**
     * inValid定义为-1
     */
    public static final int INVALID_VALUE = -1;

    /**
     * 默认值,定义为0
     */
    public static final int DEFAULT_VALUE = 0;

    /**
     * First slot Number.
     */
    public static final int FIRST_SLOT = 1;

    /**
     * Second slot Number.
     */
    public static final int SECOND_SLOT = 2;

    /**
     * 默认SlotId,定义为1
     */
    public static final int DEFAULT_SLOT = FIRST_SLOT;

    /* VSIM卡槽的subId */
    public static final int VSIM_SUB_ID = 999999;

    /**
     * Android 9 api level.
     */
    public static final int ANDROID_9_API_LEVEL = 28;

    /**
     * the sdk version
     */
    public static final int SDK_VERSION = Build.VERSION.SDK_INT;
    public static final int SLOT_ONE_MASK = 1;

    public static final String TAG = "ApInterface";

    /**
     * 无效subId的错误码
     */
    public static final int SIM_ERROR_INVALID_SUB = -5;

    /**
     * 网络类型2
     */
    public static final int NETWORK_TYPE_2 = 2;

    /**
     * 网络类型3
     */
    public static final int NETWORK_TYPE_3 = 3;

    /**
     * subId的key
     */
    public static final String KEY_SUB_ID = "subId";

    /**
     * type的key
     */
    public static final String KEY_TYPE = "type";

    /**
     * Fixed when the class loads: "slot" on API 21 and later, "subscription" below that.
     */
    public static final String SIM_SLOT_MODE_KEY = EmuiBuildVersion.isApiAtLeast21() ? "slot" : "subscription";
    /**
     * INSTANCE must stay declared below SDK_VERSION. Static fields initialize in textual order,
     * and createApInterface reads SDK_VERSION, which would still be 0 if it were declared later.
     * The adapter is chosen once, at class load.
     */
    private static final ApInterface INSTANCE = createApInterface();

    /**
     * 根据平台和系统版本创建适配器实例
     *
     * @return 适配器实例
     */
    private static ApInterface createApInterface() {
        int apiLevel = SDK_VERSION;
        Logger2.debug(TAG, "apiLevel=" + apiLevel);

        ApInterface apInterface;

        // Each platform adapter is built and kept only when its probe call returns true; otherwise
        // the next candidate is tried. Adapters returned by these probes skip the
        // LoggingApInterface wrapper.
        apInterface = new MtkSimInterface();
        if (apInterface.isNetworkRegistered()) {
            return apInterface;
        }

        // Reached only when the previous probe returned false.
        apInterface = new QcomPlatformChecker();
        if (apInterface.isRoaming()) {
            return apInterface;
        }

        // Only API levels 19, 21, 22 and 23 match exactly. Every other level goes to default.
        switch (apiLevel) {
            case Build.VERSION_CODES.KITKAT:
                apInterface = new KitKatTelephonyInterface();
                break;
            case Build.VERSION_CODES.LOLLIPOP:
                apInterface = new LollipopTelephonyInterface();
                break;
            case Build.VERSION_CODES.LOLLIPOP_MR1:
                apInterface = new MarshmallowVSimAdapter();
                // On API 22 the Marshmallow adapter is kept only if it reports a slot count of
                // exactly 3. Any other count falls back to LollipopMr1TelephonyInterface.
                if (3 != apInterface.getSlotCount()) {
                    apInterface = new LollipopMr1TelephonyInterface();
                }
                break;
            case Build.VERSION_CODES.M:
                apInterface = new MarshmallowVSimAdapter();
                break;
            default:
                // Example: API 20 gets RootStatusChecker, while API 24 and later get
                // VSimApInterface. Levels 21 to 23 never reach this branch.
                if (EmuiBuildVersion.isApiAtLeast21()) {
                    apInterface = new VSimApInterface();
                } else {
                    apInterface = new RootStatusChecker();
                }
                break;
        }
        // Only adapters picked by the version switch are wrapped for logging.
        return new LoggingApInterface(apInterface);
    }

    /**
     * 获取适配器实例
     *
     * @return 适配器实例
     */
    public static ApInterface getInstance() {
        // Never null, because every path in createApInterface returns a newly built adapter. All
        // callers share this one instance.
        return INSTANCE;
    }
}
