/*
 * Routes push token and notification-switch calls through Hive to the HmsPushSdkService
 * implementation, passing the package from ServiceConfig as the app id. Token fetching is
 * asynchronous: getDeviceToken submits getToken to the global executor with a 10000 ms timeout.
 * onTokenResult then posts a non-empty token on the default EventBus as HmsPushDeviceToken.
 * Deletion and the receive switch are direct pass-through calls on the caller's thread.
 */
package com.huawei.skytone.hms.push;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HmsPushService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import com.huawei.skytone.hms.push.sdk.HmsPushSdkService;

import java.util.Timer;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: HMS推送服务类
 */
public class HmsPushServiceFacade implements HmsPushService {

    private static final String TAG = "HmsPushServiceFacade";

    private static final int TIMEOUT_MS = 10000;

    static {
        // Registers TAG under the HmsModule log group once, when the class is loaded.
        Logger2.addTagItem(TAG, "HmsModule");
    }

    private static String getToken() throws Exception {
        return Hive.INST.route(HmsPushSdkService.class)
                .getDeviceToken(ServiceConfig.getInstance().getConfiguredPackage());
    }

    /**
     * HMS Push通道获取token结果处理
     */
    private static void onTokenResult(AsyncTasks.TaskResult result) {
        // The result is cast to String, so the task must yield a String. A null result object or a
        // token failing StringUtils3.isEmpty posts nothing, so subscribers get no event.
        if (result == null || StringUtils3.isEmpty((String) result.getResult())) {
            return;
        }
        EventBus.getDefault().post(new HmsPushDeviceToken((String) result.getResult()));
    }

    /**
     * 删除token
     */
    @Override
    public void deleteDeviceToken() {
        Logger2.debug(TAG, "deleteDeviceToken");
        Hive.INST.route(HmsPushSdkService.class)
                .deleteDeviceToken(ServiceConfig.getInstance().getConfiguredPackage());
    }

    /**
     * 获取token
     */
    @Override
    public void getDeviceToken() {
        Logger2.debug(TAG, "getDeviceToken");
        AsyncTasks
                .submitWithTimeout(() -> getToken(), GlobalExecutor.getInstance(),
                        new Timer(TAG), 10000L)
                .onResult(result -> onTokenResult(result));
    }

    /**
     * 是否接收推送消息
     *
     * @param turnOn true：接收 false：不接受
     */
    @Override
    public void setReceiveNotifyMsg(boolean turnOn) {
        Logger2.debug(TAG, "setReceiveNotifyMsg turnOn=" + turnOn);
        Hive.INST.route(HmsPushSdkService.class).setReceiveNotifyMsg(turnOn);
    }
}
