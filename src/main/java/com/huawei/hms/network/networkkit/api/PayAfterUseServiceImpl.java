/*
 * Implements ConfigService2 by running each query on GlobalExecutor through AsyncTasks.callAsync.
 * Each worker calls SkytoneFacade and wraps the response code and a value in CommonResult, and a
 * null response yields a null result. The subscription query records a fresh status on success and
 * falls back to the locally stored flag on failure. The two update calls differ only in the status
 * (1 or 0) and config they send.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.facade.message.ServiceStatusRsp;
import com.huawei.hiskytone.facade.message.StatusResponse;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 先体验后付款服务实现
 *
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = ConfigService2.class)
public class PayAfterUseServiceImpl implements ConfigService2 {
    /**
     * TAG
     */
    private static final String TAG = "PayAfterUseServiceImpl";

    /**
     * 查询订单支付状态
     *
     * @param key 查询参数
     * @param def 查询参数
     * @return 状态值
     * @throws Exception 异常
     */
    private static CommonResult querySxyOrderPayStatus(String key, int def) throws Exception {
        // A null response gives a null result, not an CommonResult with an error code.
        final StatusResponse rsp = SkytoneFacade.get().getArrivalExecuteStatus(key, def);
        // No response means no code at all, so callers must handle a null result separately from a
        // nonzero code.
        if (rsp == null) {
            Logger2.w(TAG, "rsp is null, getSxyOrderPayStatusRsp failed");
            return null;
        }

        Logger2.w(TAG, "getSxyOrderPayStatusRsp status: " + rsp.getStatus());
        // The value is the raw status from the response, paired with its code.
        return new CommonResult<>(rsp.getCode(), rsp.getStatus());
    }

    /**
     * 查询用户当前的开关状态
     *
     * @return PayAfterUseStatus 先体验后付款用户开关状态
     */
    private static CommonResult queryUserServiceStatus() throws Exception {
        final ServiceStatusRsp rsp = SkytoneFacade.get().getServiceStatus(1);
        if (rsp == null) {
            Logger2.w(TAG, "rsp is null, queryUserService failed");
            return null;
        }
        boolean subscribed = false;
        // Code 0 means success. Only a service status of exactly 1 counts as subscribed, and the
        // fresh value is handed to PayAfterUseUtils.
        if (rsp.getCode() == 0) {
            subscribed = rsp.getServiceStatus() == 1;
            PayAfterUseUtils.updatePayAfterUseSubscribed(subscribed);
        } else {
            Logger2.i(TAG, "rsp error code: " + rsp.getCode());
            // 接口失败，返回本地保存的状态
            subscribed = VSimProperties.getInstance().getPayAfterUseSubscribed();
        }

        return new CommonResult<>(rsp.getCode(), subscribed);
    }

    /**
     * 激活服务
     *
     * @param operatorConfig 业务参数
     * @return 错误码
     */
    private CommonResult activateUserService(OperatorConfig operatorConfig) throws Exception {
        // Status 1 activates the service, passing the caller's config through.
        return operateUserService(1, operatorConfig);
    }

    /**
     * 取消服务
     *
     * @return 错误码
     */
    private CommonResult cancelUserService() throws Exception {
        // Status 0 cancels the service, and no config is sent.
        return operateUserService(0, null);
    }

    /**
     * 更新服务状态
     *
     * @param status 动作，0-取消；1-激活
     * @param oc 业务参数
     * @return 错误码
     */
    @Nullable
    private CommonResult<Boolean> operateUserService(int status, OperatorConfig oc) {
        final SkytoneResponse rsp = SkytoneFacade.get().updateRecord(1, status, oc);
        if (rsp == null) {
            Logger2.w(TAG, "rsp is null, operateUserService failed");
            return null;
        }
        // The boolean is true only when the code is 0.
        return new CommonResult<>(rsp.getCode(), rsp.getCode() == 0);
    }

    @Override
    public AsyncTasks<CommonResult<Integer>> queryIntConfig(String key, int def) {
        // Runs the order pay status lookup asynchronously with the given key and default.
        return AsyncTasks.callAsync(() -> querySxyOrderPayStatus(key, def), GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> queryEnabledFlag() {
        // Runs the subscription status query asynchronously.
        return AsyncTasks.callAsync(PayAfterUseServiceImpl::queryUserServiceStatus, GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> queryStatusFlag() {
        // Runs the cancel call (status 0) asynchronously.
        return AsyncTasks.callAsync(this::cancelUserService, GlobalExecutor.getInstance());
    }

    @Override
    public AsyncTasks<CommonResult<Boolean>> queryFlagWithParam(OperatorConfig oc) {
        // Runs the activate call (status 1) asynchronously with the given config.
        return AsyncTasks.callAsync(() -> activateUserService(oc), GlobalExecutor.getInstance());
    }
}
