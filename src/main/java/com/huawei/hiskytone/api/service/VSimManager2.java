/*
 * Drives vSIM initialization through TaskRunner, records whether it succeeded, and gives static
 * access to the vSIM services registered in ServiceLocator. initVSim calls start, which leads
 * TaskRunner to call createTask. That task asks VSimServiceApi to init with the application
 * context, and onInitResult stores the boolean outcome and, on success, posts event 87.
 * isAvailable is true once initialized, or while a run is in progress.
 */
package com.huawei.hiskytone.api.service;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.SkytoneConfigProvider;
import com.huawei.hms.network.networkkit.api.SupportedTypeFilter;
import com.huawei.hms.network.networkkit.api.VSimStatusService;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.hms.network.networkkit.api.ServiceLocator;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.TaskRunner;

/**
 * vSIM初始化管理
 *
 */
public final class VSimManager2 extends TaskRunner<Boolean, Void> {
    private static final String LOG_TAG = "VSim";

    private static final VSimManager2 INSTANCE = new VSimManager2();

    /**
     * Starts true on devices without vSIM support, so such devices count as initialized, and
     * createTask answers success without calling the init service.
     */
    private volatile boolean initialized = !VSimContext.getInstance().isVSimSupported();

    private VSimManager2() {
    }

    /**
     * 获取vSIM策略服务实例
     *
     * @return vSIM策略服务实例
     */
    public static SkytoneConfigProvider getVSimPolicyService() {
        return ServiceLocator.getService(SkytoneConfigProvider.class);
    }

    public static VSimServiceApi getVSimInitService() {
        return ServiceLocator.getService(VSimServiceApi.class);
    }

    public static VSimStatusService getVSimApiService() {
        return ServiceLocator.getService(VSimStatusService.class);
    }

    /**
     * @return vSIM 接口实例
     */
    public static SwitchHandler getApi() {
        // Fetches VSimStatusService anew on each call and asks it for the handler; VSimApiExecutor
        // calls this on its pool thread for each task.
        return getVSimApiService().getApi();
    }

    /**
     * @return vSIM 卡服务实例
     */
    public static SupportedTypeFilter getVSimCardService() {
        return ServiceLocator.getService(SupportedTypeFilter.class);
    }

    public static VSimManager2 getInstance() {
        return INSTANCE;
    }

    private void onInitResult(AsyncTasks.TaskResult asyncResult) {
        // A failed or non-boolean result falls back to false, so a later initVSim tries again; a
        // successful result sets the flag to true.
        initialized = CallResults.getBooleanResult(asyncResult, false);

        if (initialized) {
            // 初始化成功，广播对应事件
            EventDispatcher.getInstance().notifyEvent(87, null);
        }
    }

    /**
     * 初始化
     *
     * @return AsyncResult<Boolean>异步结果
     */
    public AsyncTasks<Boolean> initVSim() {
        Logger2.debug(LOG_TAG, "init()");
        return start(null);
    }

    /**
     * 判断是否初始化
     *
     * @return 是否初始化
     */
    public boolean isInitialized() {
        return initialized;
    }

    /**
     * @return 已初始化或初始化中
     */
    public boolean isAvailable() {
        // isRunning comes from TaskRunner, so an init in progress already counts as available
        // before initialized turns true.
        return isInitialized() || isRunning();
    }

    @Override
    protected AsyncTasks<Boolean> createTask(Void param) {
        // Once initialized is set, later starts return success at once without calling the service
        // again.
        if (initialized) {
            Logger2.error(LOG_TAG, "Already initialized");
            return AsyncTasks.success(true);
        }

        AsyncTasks<Boolean> taskResult =
            getVSimInitService().init(ApplicationContextHolder.getContext());
        // The listener updates initialized, and may post event 87, when the init task completes;
        // the same task is returned to the caller.
        taskResult.whenComplete(this::onInitResult);
        return taskResult;
    }
}
