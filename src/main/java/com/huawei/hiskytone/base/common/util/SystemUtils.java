/*
 * Gives two process-level helpers: a device model read from a system property with Build.MODEL as
 * fallback, and a self-kill that first closes all activities.
 */
package com.huawei.hiskytone.base.common.util;

import android.os.Build;
import android.os.Process;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;

/**
 * 系统工具类
 */
public abstract class SystemUtils {
    /**
     * APP VERSION KEY
     */
    public static final String APP_VERSION_KEY = "appVersion";

    private static final String TAG = "SysUtilsEx";

    /**
     * 获取设备型号
     *
     * @return String
     */
    public static String getDeviceModel() {
        // An absent property yields the empty default, which falls through to Build.MODEL.
        String deviceModel = SystemPropertyHelper.getProperty("ro.product.skytone.model", "");
        if (!StringUtils3.isEmpty(deviceModel)) {
            return deviceModel;
        }
        return Build.MODEL;
    }

    /**
     * <p>杀死本进程</p>
     *
     */
    public static void killSelf() {
        Logger2.info(TAG, "killMyself");
        // The process is killed in the completion callback whatever the task result is, so
        // activities get their asynchronous finish first.
        ActivityStack.finishAllAsync().whenComplete(new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {

            @Override
            public void accept(AsyncTasks.TaskResult<Integer> value) {
                Process.killProcess(Process.myPid());
            }
        });
    }
}
