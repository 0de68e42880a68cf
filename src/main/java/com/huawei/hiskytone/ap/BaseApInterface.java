/*
 * Shares telephony access among the adapter implementations. At class load it resolves Huawei and
 * MSIM telephony classes, their static getDefault methods and the instances those return, plus
 * SystemProperties.get and BuildEx.getUDID. Static fields initialize in declaration order, so each
 * method lookup uses the class loaded just above it, and each default instance comes from that
 * method. Subclasses read the cached instances through the getters and call createTelephonyManager
 * for a TelephonyManager scoped to one subscription, which is drawn from the system telephony
 * service.
 */
package com.huawei.hiskytone.ap;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Method;

/**
 * Only be extended if there are some functional differences that
 * can't be offset by {@link ApConfigManager}.
 */
public abstract class BaseApInterface implements ApConfigManager.ApInterface {
    public static final String TAG = "BaseInterface";
    /**
     * Loaded by name rather than imported, so the lookup happens at run time;
     * MSIM_TELEPHONY_MANAGER_CLASS, HUAWEI_TELEPHONY_CLASS and HW_TELEPHONY_CLASS below are
     * handled the same way.
     */
    protected static final Class<?> TELEPHONY_MANAGER_CLASS = ReflectUtils.loadClass
            ("android.telephony.TelephonyManager");
    protected static final Class<?> MSIM_TELEPHONY_MANAGER_CLASS = ReflectUtils.loadClass
            ("android.telephony.MSimTelephonyManager");
    /**
     * Found once here and passed straight to invokeMethod with a null receiver, because getDefault
     * is called as a static method.
     */
    private static final Method MSIM_GET_DEFAULT_METHOD = ReflectUtils.findMethod
            (MSIM_TELEPHONY_MANAGER_CLASS, "getDefault");
    private static final Object MSIM_DEFAULT_INSTANCE = ReflectUtils.invokeMethod(null,
            MSIM_GET_DEFAULT_METHOD);

    protected static final Class<?> HUAWEI_TELEPHONY_CLASS = ReflectUtils.loadClass
            ("com.huawei.telephony.HuaweiTelephonyManager");
    private static final Method HUAWEI_GET_DEFAULT_METHOD = ReflectUtils.findMethod
            (HUAWEI_TELEPHONY_CLASS, "getDefault");
    private static final Object HUAWEI_DEFAULT_INSTANCE = ReflectUtils.invokeMethod(null,
            HUAWEI_GET_DEFAULT_METHOD);

    protected static final Class<?> HW_TELEPHONY_CLASS = ReflectUtils.loadClass
            ("android.telephony.HwTelephonyManager");
    private static final Method HW_GET_DEFAULT_METHOD = ReflectUtils.findMethod
            (HW_TELEPHONY_CLASS, "getDefault");
    private static final Object HW_DEFAULT_INSTANCE = ReflectUtils.invokeMethod(null,
            HW_GET_DEFAULT_METHOD);

    protected static final Class<?> SYSTEM_PROPERTIES_CLASS = ReflectUtils.loadClass
            ("android.os.SystemProperties");
    protected static final Method SYSTEM_PROPERTIES_GET = ReflectUtils
            .findMethod(SYSTEM_PROPERTIES_CLASS, "get", String.class);

    protected static final Class<?> SUBSCRIPTION_MANAGER_EX_CLASS = ReflectUtils.loadClass
            ("com.huawei.android.telephony.SubscriptionManagerEx");
    protected static final Class<?> BUILD_EX_CLASS = ReflectUtils
            .loadClass("com.huawei.android.os.BuildEx");
    private static final Method GET_UDID_METHOD = ReflectUtils
            .findMethod(BUILD_EX_CLASS, "getUDID");

    /**
     * getPhoneService
     *
     * @return PhoneService
     */
    public static Object getPhoneService() {
        // The telephony service is fetched from the application-wide context, so null is returned
        // while no context is held yet.
        Context context = ApplicationContextHolder.getContext();
        if (context != null) {
            return context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        return null;
    }

    /**
     * 获取UDID。
     *
     * @return udid
     */
    @Override
    public String getUdid() {
        // Returns an empty string, not null, when either the BuildEx class or its getUDID method
        // was not resolved at class load.
        if (BUILD_EX_CLASS == null) {
            return "";
        }

        if (GET_UDID_METHOD == null) {
            return "";
        }

        // getUDID is static, so the receiver is null; the raw result passes through
        // BundleParser.parse with String as the target type.
        return BundleParser.parse(ReflectUtils.invokeMethod(null, GET_UDID_METHOD), String.class);
    }

    /**
     * Hands out the instance cached at class load; getHwTelephony and getMsimTelephony below do
     * the same for their own classes.
     */
    public Object getHuaweiTelephony() {
        return HUAWEI_DEFAULT_INSTANCE;
    }

    public Object getHwTelephony() {
        return HW_DEFAULT_INSTANCE;
    }

    public Object getMsimTelephony() {
        return MSIM_DEFAULT_INSTANCE;
    }

    @Override
    public int getCallState() {
        // Both the missing-context case and the missing-service case report CALL_STATE_IDLE, so
        // callers see an idle phone rather than an error.
        if (ApplicationContextHolder.getContext() == null) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        TelephonyManager tm = (TelephonyManager)ApplicationContextHolder.getContext()
                .getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return TelephonyManager.CALL_STATE_IDLE;
        }
        return tm.getCallState();
    }

    /**
     * 通过subid 获取TelephonyManager
     *
     * @param subId 订阅id
     * @return TelephonyManager
     */
    protected TelephonyManager createTelephonyManager(final int subId) {
        // Null from the parse, for example when getPhoneService had no context, makes this method
        // return null; otherwise the shared manager is narrowed to the given subscription.
        TelephonyManager manager = BundleParser.parse(getPhoneService(), TelephonyManager.class);
        return manager == null ? null : manager.createForSubscriptionId(subId);
    }
}
