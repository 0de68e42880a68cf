/*
 * Declares Hw ID account operations: login and install checks, a refresh either by launching the
 * account UI or silently, and a read of the cached account. Only isHwIDLogined and init have
 * default bodies. isHwIDLogined routes through Hive to HmsService, so implementers get it without
 * writing it.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Context;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 提供Hw id账号的能力接口
 */
public interface HwIdAccountProvider {

    /**
     * 查询HW ID账号的登录状态
     *
     * @return 已登录返回true，否则返回false
     */
    default boolean isHwIDLogined() {
        // The route is resolved on every call and is not cached here.
        return Hive.INST.route(HmsService.class).isHwIDLogined();
    }

    /**
     * 由华为账号服务刷新
     *
     * @return 异步结果
     */
    AsyncTasks<Integer> updateByLaunchHwId(Launcher launcher);

    @Deprecated
    AsyncTasks<Integer> updateByLaunchHwId(Activity activity);

    /**
     * 静默刷新
     *
     * @param stateEvent 触发刷新的事件
     * @return 异步结果
     */
    AsyncTasks<Integer> updateBySilent(StateEvent stateEvent);

    /**
     * 返回华为账号信息
     **/
    HwAccount getHwAccountFromCache();


    /**
     * 是否已安装HwID
     *
     * @return 已安装返回true，否则返回false
     */
    boolean isHwIDInstalled();

    /**
     * Does nothing by default; an implementation that needs a Context for setup overrides it.
     */
    default void init(Context context) {
    }

}
