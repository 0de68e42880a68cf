/*
 * Process-wide singleton that runs, in one serialised pass, the refresh of resource config, server
 * language resources, server time and activity state.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.odatrequest;

import com.huawei.hiskytone.cloudwifi.servicelogic.activities.ActivitiesManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.ResLangResLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.ResConfLogic;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;

/**
 * 进行ODAT接口请求逻辑管理
 */
public final class ODATRequestManager {
    /**
     * volatile so the double-checked locking in getInstance publishes a fully built object to
     * other threads.
     */
    private static volatile ODATRequestManager instance = null;

    private ODATRequestManager() {
    }

    /**
     * 获取单例
     *
     * @return 单例对象
     */
    public static ODATRequestManager getInstance() {
        if (instance == null) {
            synchronized (ODATRequestManager.class) {
                // The second check inside the lock stops two threads that both passed the first
                // check from each creating an instance.
                if (instance == null) {
                    instance = new ODATRequestManager();
                }
            }
        }
        return instance;
    }

    /**
     * 同步资源配置类,语言资源,服务端时间校准,活动状态
     */
    public void refreshAll() {
        // Locks on the singleton so that overlapping refreshAll calls run one after another.
        // instance is non-null here because getInstance is the only place that constructs the
        // object.
        synchronized (instance) {
            //更新资源信息
            ResConfLogic.getInstance().tryUpdate();

            //更新服务端语言资源信息
            ResLangResLogic.getInstance().updateResInfo();

            // 服务端时间校准
            SynServerTimeLogic.getInstance().validateServerTime();

            // 活动中心活动状态查询接口
            if (!ActivitiesManager.getInstance().isSyncedToday()) {
                // The activity sync is skipped when it already ran today; the three steps above
                // run on every call, in this order.
                ActivitiesManager.getInstance().syncActivities(false);
            }
        }
    }
}
