/*
 * Decides whether a router jump may go ahead based on network state, and shows a short toast when
 * it may not. The checks run in a fixed order: slave network first, then master network, then no
 * connected network. The first match returns true, and false is returned only when none apply.
 * afterJump does nothing.
 */
package com.huawei.hiskytone.ui.aps;

import androidx.annotation.NonNull;

import com.huawei.aps.router.base.Interceptor;
import com.huawei.aps.router.model.JumpMessage;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * VSIM默认拦截器
 *
 */
public class VSimDefaultInterceptor implements Interceptor {
    /**
     * 单例
     *
     * @return 单例
     */
    public static VSimDefaultInterceptor getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private VSimDefaultInterceptor() {
    }

    @Override
    public boolean intercept(JumpMessage jumpMessage, JumpType jumpType) {
        // The order decides the message: the slave-network case shows the please_order_and_retry
        // text, while the two later cases share the network error text.
        if (VsimUtils.isSlaveNet()) {
            Logger.i("VSimDefaultInterceptor", "isSlaveNet");
            ToastUtils.showShortToast(ResUtils.getString5(R.string.please_order_and_retry));
            return true;
        } else if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            Logger.i("VSimDefaultInterceptor", "isMasterNetWork");
            ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
            return true;
        } else if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void afterJump(JumpMessage jumpMessage, @NonNull JumpResult result) {
        //跳转后调用。
    }

    static class SingletonHolder {
        private static final VSimDefaultInterceptor INSTANCE = new VSimDefaultInterceptor();

        private SingletonHolder() {
        }
    }
}
