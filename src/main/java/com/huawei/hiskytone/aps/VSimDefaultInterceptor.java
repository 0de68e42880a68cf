/*
 * Router interceptor that runs before a link jumps into the app. It blocks the jump when the
 * network state rules it out and shows a short toast with the reason. intercept returns true to
 * block and false to let the jump proceed. interceptScheme never intercepts and afterJump does
 * nothing. One shared instance comes from the nested holder.
 */
package com.huawei.hiskytone.aps;

import androidx.annotation.NonNull;

import com.huawei.aps.router.base.Interceptor;
import com.huawei.aps.router.model.JumpMessage;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 链接跳到全球行，前拦截
 *
 */
public class VSimDefaultInterceptor implements Interceptor {
    private static final String TAG = "VSimDefaultInterceptor";

    private VSimDefaultInterceptor() {}

    /**
     * 构造入口
     *
     * @return VSimDefaultInterceptor
     */
    public static VSimDefaultInterceptor getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public boolean interceptScheme(String scheme) {
        // No scheme is ever intercepted here; all filtering happens in intercept.
        return false;
    }

    @Override
    public boolean intercept(JumpMessage msg, JumpType type) {
        // The checks run in a fixed order and the first match wins: slave network, then master
        // network, then no connection. Only one toast is shown per call.
        if (VsimUtils.isSlaveNet()) {
            Logger2.info(TAG, "isSlaveNet");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.please_order_and_retry));
            return true;
        }

        if (VSimManager2.getVSimInitService().isMasterNetwork()) {
            Logger2.info(TAG, "isMasterNetWork");
            // The master-network case and the no-connection case below show the same message
            // string.
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        // All three checks passed, so the jump goes ahead.
        return false;
    }

    @Override
    public void afterJump(JumpMessage msg, @NonNull JumpResult result) {

    }

    private static class InstanceHolder {
        private static final VSimDefaultInterceptor INSTANCE = new VSimDefaultInterceptor();
        static VSimDefaultInterceptor getInstance() {
            return INSTANCE;
        }
    }
}
