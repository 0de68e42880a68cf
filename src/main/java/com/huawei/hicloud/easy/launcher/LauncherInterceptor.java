package com.huawei.hicloud.easy.launcher;

import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

/**
 * <磁条 Activity 跳转拦截器>
 */
public interface LauncherInterceptor {

    /**
     * 是否拦截跳转 Activity
     *
     * <p>
     *      Async 的另一层, 但是需要控制 Async 时机, 必须结束调用 Launcher
     * </p>
     *
     * @return true 则进行跳转
     */
    AsyncTasks<Boolean> intercept();
}
