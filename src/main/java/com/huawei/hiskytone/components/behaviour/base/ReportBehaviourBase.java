/*
 * Abstract base extending Flow and Dispatcher.Handler. It holds one static executor shared by all
 * subclasses and a static helper that turns the current network into an integer code.
 */
package com.huawei.hiskytone.components.behaviour.base;

import android.content.Context;

import com.huawei.android.vsim.VSim;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.utils.NetworkUtils;

public abstract class ReportBehaviourBase extends Flow
        implements Dispatcher.Handler {
    protected static final ThreadExecutor executor = new ThreadExecutor(1, 1, "ReportBehaviour");

    interface DownChannel {
    }

    /**
     * 获取网络类型：0 无网络，1 WiFi，2 蜂窝网络未拨号，3 蜂窝网络已拨号
     *
     * @return 网络类型
     */
    public static int getNetworkState() {
        Context context = ContextUtils.getApplicationContext2();
        // Wi-Fi is checked before mobile, so a device that reports both returns 1. On mobile, the
        // VSim connection decides between 2 and 3, and anything else falls through to 0.
        if (NetworkUtils.isWifiConnected2(context)) {
            return 1;
        }
        if (NetworkUtils.isMobileNetwork(context)) {
            VSim.getInstance();
            if (!com.huawei.hms.network.networkkit.api.VsimUtils.isVSimNetworkConnected()) {
                return 2;
            }else{
                return 3;
            }
        }
        return 0;
    }

}
