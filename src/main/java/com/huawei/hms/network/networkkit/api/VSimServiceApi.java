/*
 * Declares the VSim module's operations: init, enable and disable after a delay, exit and
 * deactivate with timeouts, strategy sync, and state queries by sub id, slot and code.
 * Asynchronous results come back as Future, Promise or AsyncTasks. Every default method only
 * forwards to isVSimActivate, isVSimMasterNetwork or getTimer. An implementation therefore
 * supplies the abstract methods and every alias follows them.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Promise;

import java.util.Timer;
import java.util.concurrent.Future;

/**
 * VSim模块接口：初始化、启用/去使能/退出VSim，以及VSim状态查询。
 * 实现见 com.huawei.hiskytone.controller.impl.vsim.VSimServiceImpl，经 VSimManager2.getVSimInitService() 获取。
 */
public interface VSimServiceApi {
    /**
     * @return 是否通话中
     */
    boolean isCalling();

    /**
     * 退出VSim
     *
     * @param callback 结果回调
     * @param timeout 超时时间
     * @return 退出结果
     */
    Future<Boolean> exitVsim(ResultCallback8<Boolean> callback, long timeout);

    /**
     * 延迟启用VSim
     *
     * @param needCheckPhone 是否检查通话状态
     * @param delay 延迟时间
     * @return 启用结果码
     */
    Promise<Integer> enableVSim(boolean needCheckPhone, long delay);

    /**
     * 延迟去使能VSim
     *
     * @param delay 延迟时间
     * @return 去使能结果
     */
    Promise<Boolean> disableVSim(long delay);

    /**
     * @return 是否正在使用体验券订单
     */
    boolean isExperienceCouponUsing();

    /**
     * @return 已启用VSim的subId，没有时为-1
     */
    int getEnabledVSimSubId();

    /**
     * @return 卡槽信息
     */
    ServiceConfig[] getSlotInfos();

    /**
     * @return 当前使用的subId
     */
    int getVSimSlotId();

    /**
     * @return 卡槽中的VSim类型
     */
    int getVSimTypeInSlot();

    /**
     * 初始化VSim模块
     *
     * @param context 上下文
     * @return 初始化结果
     */
    AsyncTasks<Boolean> init(Context context);

    /**
     * @return VSim是否激活
     */
    boolean isVSimActivate();

    /**
     * Same as isVSimActivate: the form the older prepare task uses.
     */
    default boolean isActivated() {
        // Reads the state afresh through isVSimActivate on every call and keeps no copy, so the
        // two names never disagree.
        return isVSimActivate();
    }

    /**
     * 同步策略
     *
     * @return 同步结果码
     */
    Promise<Integer> syncStrategyV2(String arg1, String arg2, String arg3, boolean arg4);

    /**
     * 去激活VSim
     *
     * @param timeout 超时时间
     * @return 去激活结果码
     */
    Promise<Integer> deactivateVSim(long timeout);

    /**
     * 在指定卡上延迟启用VSim
     *
     * @return 启用结果码
     */
    Promise<Integer> enableVSimV2(boolean needCheckPhone, int subId, String mcc, String mnc, String iccId, int type, long delay);

    /**
     * @return VSim状态码
     */
    int getVSimCode();

    /**
     * @return VSim状态机的当前状态ID
     */
    int getMasterVSimState();

    /**
     * @return 是否VSim为主卡的移动网络
     */
    boolean isVSimMasterNetwork();

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isMasterNetwork() {
        // All seven defaults from here on call isVSimMasterNetwork directly, so each returns the
        // same value at the same moment. Overriding one of them alone would make it disagree with
        // the rest; change isVSimMasterNetwork instead.
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isMasterNet() {
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isMasterPipe() {
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isSpecialNetwork() {
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isVSimActive() {
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean isNetworkRestricted() {
        return isVSimMasterNetwork();
    }

    /**
     * Same as isVSimMasterNetwork: the form some callers use.
     */
    default boolean getApiLevel() {
        return isVSimMasterNetwork();
    }

    /**
     * @return 是否正在使用试用订单
     */
    boolean isTryoutOrderUsing();

    /**
     * The timer that the vSIM calls' timeouts run on.
     */
    Timer getTimer();

    /**
     * Same as getTimer: the form some callers use when they pass the timer with a timeout.
     */
    default Timer getTaskContext() {
        // The four timer aliases from here on return whatever getTimer returns on that call. If
        // that is the same Timer each time, tasks scheduled through any alias run one after
        // another on that Timer's single thread, so a slow task delays the others' timeouts.
        return getTimer();
    }

    /**
     * Same as getTimer: the form some callers use when they pass the timer with a timeout.
     */
    default Timer getTaskGuard() {
        return getTimer();
    }

    /**
     * Same as getTimer: the form some callers use when they pass the timer with a timeout.
     */
    default Timer getWaitCondition() {
        return getTimer();
    }

    /**
     * Same as getTimer: the form some callers use when they pass the timer with a timeout.
     */
    default Timer getInitFuture() {
        // Like the other timer aliases this holds no timer of its own; getTimer is the one place
        // that decides which Timer is used.
        return getTimer();
    }
}
