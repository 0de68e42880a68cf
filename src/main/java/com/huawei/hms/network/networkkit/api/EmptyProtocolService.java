/*
 * PrivacyDialogManager for the default region that does nothing. show, hide, reset and init have
 * empty bodies, every query reports false, and the result future is already complete with a null
 * Bundle. Callers therefore never wait on a dialog and always see the protocol as not agreed.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;

import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 空的协议弹窗服务类。
 *
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = PrivacyDialogManager.class)
public class EmptyProtocolService implements PrivacyDialogManager {
    private static final String TAG = "ProtocolServiceEmptyImpl";

    /**
     * 获取协议弹窗结果的异步结果对象
     * @return  AsyncTasks
     */
    @Override
    public AsyncTasks<Bundle> getResultFuture() {
        // Completed immediately with null, so anything chained on it runs at once and must accept
        // a null Bundle.
        return AsyncTasks.completed(null);
    }

    /**
     * 显示弹窗
     */
    @Override
    public void show() {
    }

    /**
     * 隐藏弹窗
     */
    @Override
    public void hide() {
    }

    /**
     * 是否已同意协议
     *
     * @return 始终为false
     */
    @Override
    public boolean isAgreed() {
        return false;
    }

    /**
     * 判断协议弹窗是否已创建
     *
     * @return 始终为false
     */
    @Override
    public boolean isDialogReady() {
        return false;
    }

    /**
     * 重置协议弹窗对象状态
     *
     */
    @Override
    public void reset() {

    }

    /**
     * 初始化协议弹窗
     */
    @Override
    public void init() {

    }
    @Override
    public boolean isShowing() {
        return false;
    }
}
