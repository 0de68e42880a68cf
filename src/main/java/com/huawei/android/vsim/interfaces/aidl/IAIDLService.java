package com.huawei.android.vsim.interfaces.aidl;

import com.huawei.skytone.framework.ability.concurrent.Promise;

/**
 * Binds to the VSim AIDL service and exposes its API, and NoVSimAIDLService stands in for it on
 * devices where no VSim binding is used.
 */
public interface IAIDLService {
    /**
     * 绑定aidl
     *
     * @return 绑定成功返回true
     */
    boolean bindAIDL();

    /**
     * 绑定aidl通道 直到初始化完成
     *
     * @return 绑定成功返回true
     */
    boolean bindAIDLUntilInitComplete();

    /**
     * 绑定aidl通道 直到初始化完成, 返回promise对象
     *
     * @return promise对象
     */
    Promise<Boolean> bindAIDLUntilInitCompletePromise2();

    /**
     * vSim状态发生变化
     *
     * @param uid 发生变化后的用户uid
     */
    void onVSimStatusChanged(String uid);

    /**
     * 是否已经开启VSim
     *
     * @return 已开启vSim 返回true
     */
    boolean isVSimActivate2();

    /**
     * 获取vSim API接口
     *
     * @return vSim API接口
     */
    IVSimAIDLApi getVSimAIDLApi();
}
