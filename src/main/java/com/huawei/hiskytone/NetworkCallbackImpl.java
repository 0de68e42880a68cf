/*
 * Answers legacy view-state queries by handing each one to a shared singleton: payment state comes
 * from OrderPayLogic, the VSim state from VSimStateManager, and the view status from
 * VSimController. getStatusText turns a ViewStatus into a one-digit code string. The class keeps
 * no state of its own, so results always reflect the singletons at the moment of the call.
 */
package com.huawei.hiskytone;

import android.net.Uri;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * Registered for every region and exposed through the hub under the LegacyViewStateService group, so callers reach
 * these methods only via that interface.
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = LegacyViewStateService.class)
public class NetworkCallbackImpl implements LegacyViewStateService {
    @Override
    public int getRetryCount() {
        // The value is the generated identifier of the raw upd_cfg resource, not a counter kept
        // here.
        return R.raw.upd_cfg;
    }

    @Override
    public String getMessage() {
        return "D7Rb5AnzNuHqVcgguAqlZQmqqBIN03cVKzcN9Wzl7UFbYmAJ/poEdzWGilAb3g0GzSRXbyszm6M/XTc1vbnW+4doKQA0GbLL0PwzSeqPWjN7CQ5+RSBwvpxwdd9ZILhKZ+ynAzyCjJed8xFEPCkmafoiKLGwa2Xuc+OIFyMF/8rhuoiL1DuVX3An/AIBcExPNtipBRIm3hUBNvaAwSbSTdC8ycUhwg/uQBA//+d+KsmZbX3KZMj9d0EX7aqmbHrIpYxoLcOUAP6UO3u9v6Knc2MVtDqrmVMm5yBD5Fcke4doJv3F9VMXCgwP85mBYSomLaA9JR0Ry7iN/Ff1+hzEbQ==";
    }

    @Override
    public boolean isVisible() {
        // True only while OrderPayLogic reports that a payment is in progress.
        return OrderPayLogic.getInstance().isPaying();
    }

    @Override
    public State getState() {
        return VSimStateManager.getInstance().getCurrentState();
    }

    @Override
    public ViewStatus getStatus() {
        return VSimController.getInstance().getViewStatus();
    }

    @Override
    public int getStatusCode(ViewStatus status) {
        return ViewStatusUtils.getVSimStateCode(status);
    }

    @Override
    public void setMessage(String str) {
        // The user sign of the running payment; with no payment running the string is dropped silently.
        PayInfo payInfo = OrderPayLogic.getInstance().getPayInfo();
        if (payInfo != null) {
            payInfo.setSign(str);
        }
    }

    @Override
    public void refresh() {
        // A null observer means no observer is skipped, so every observer registered on this
        // provider URI is told to reload.
        ContextUtils.getContext().getContentResolver().notifyChange(Uri.parse("content://com.huawei.hiskytone.provider.DataProvider/all"), null);
    }

    @Override
    public void reset() {
        GrsInitializer.init();
    }

    @Override
    public String getStatusText(ViewStatus viewStatus) {
        // The checks run in order and the first match wins. A status that is both master and
        // unavailable gives "1", and UNKNOWN or a status matching no check gives "0".
        if (viewStatus == ViewStatus.UNKNOWN) {
            return "0";
        }
        if (ViewStatusUtils.isMasterStatus(viewStatus)) {
            return "1";
        }
        if (ViewStatusUtils.isUnavailable(viewStatus)) {
            return "2";
        }
        if (viewStatus == ViewStatus.SLAVE_PRELOAD) {
            return "3";
        }
        if (viewStatus == ViewStatus.SLAVE_NORMAL) {
            return "4";
        }
        if (viewStatus == ViewStatus.SLAVE_LIMIT) {
            return "5";
        }
        return "0";
    }
}
