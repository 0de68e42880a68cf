/*
 * Answers queries from other services through LegacyViewStateService by forwarding to app
 * singletons: the VSim state machine, the VSim controller's view status and the order-payment
 * logic. getStatusText reduces a ViewStatus to a code from "0" to "5", and getStatusCode delegates
 * to ViewStatusUtils. reset re-runs GrsInitializer.init. refresh tells observers of the data
 * provider's "all" URI that its content changed.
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
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 服务实现，为其他微服务提供内部接口
 */
@HubService(group = LegacyViewStateService.class)
@HiSkyToneFlavor(region = Region.ALL)
public class HiSkyToneServiceImpl implements LegacyViewStateService {

    @Override
    public State getState() {
        return VSimStateManager.getInstance().getCurrentState();
    }

    @Override
    public ViewStatus getStatus() {
        return VSimController.getInstance().getViewStatus();
    }

    @Override
    public boolean isVisible() {
        // Reports whether an order payment is in progress, as OrderPayLogic tracks it.
        return OrderPayLogic.getInstance().isPaying();
    }

    /**
     * Order matters. UNKNOWN is tested first, then the closed and master groups, so a status belonging to a
     * group never reaches the SLAVE_* checks.
     */
    @Override
    public String getStatusText(ViewStatus viewStatus) {
        // Trace: SLAVE_NORMAL is neither unavailable nor master, so it gives "4". A status that
        // matches none of the tests also ends at "0", the same as UNKNOWN.
        if (viewStatus == ViewStatus.UNKNOWN) {
            return "0";
        } else if (ViewStatusUtils.isUnavailable(viewStatus)) {
            return "1";
        } else if (ViewStatusUtils.isMaster(viewStatus)) {
            return "2";
        } else if (viewStatus == ViewStatus.SLAVE_PRELOAD) {
            return "3";
        } else if (viewStatus == ViewStatus.SLAVE_NORMAL) {
            return "4";
        } else if (viewStatus == ViewStatus.SLAVE_LIMIT) {
            return "5";
        }

        return "0";
    }

    @Override
    public int getStatusCode(ViewStatus viewStatus) {
        return ViewStatusUtils.getVSimStateCode(viewStatus);
    }

    @Override
    public String getMessage() {
        // Returns one fixed string; the pieces are constants and the result does not depend on any
        // state.
        return "mbIvNMV0RdCLvl1mqFJmGEwh9I4fOyEmVfY6ejM9qF7I"
            + "/zM6ka25XivTLQ1awk9K+GG7oXdvJY2VVyel"
            + "/lefImI4UYFvowhTQVYwuh07KKifsCLg8NQaAnyw"
            + "gUSWJhRTwyPUsecpK1gk5yjFVxpPB0yxUpGd"
            + "m3LjBdFwEfjeXS+qvlLRDlmMsKi48DpBPxmr4y2vr3TY"
            + "1213sw2/mv8WVJccIlpenH8mXFZE4sO/q58pPwm5PyotURAv"
            + "/jcE2/zetFUu5LCd+eza+4SJ0CTrFmtZOOkMMdzo"
            + "GDO6cfzr35S6oBp+5XDZCFAfbZJ"
            + "/YJg1hs8hOBLLmaJqAzJkFBUw0A==";
    }

    @Override
    public int getRetryCount() {
        // Returns the resource id of the raw resource upd_cfg, a value fixed at build time.
        return R.raw.upd_cfg;
    }

    @Override
    public void setMessage(String message) {
        // The message is stored as the sign of the current PayInfo. When there is no PayInfo, the
        // message is dropped without any error.
        PayInfo payInfo = OrderPayLogic.getInstance().getPayInfo();
        if (payInfo != null) {
            payInfo.setSign(message);
        }
    }

    @Override
    public void reset() {
        // Each call repeats the whole GrsInitializer.init setup.
        GrsInitializer.init();
    }

    @Override
    public void refresh() {
        // Passing a null observer notifies every observer registered for this URI; none of them is
        // left out.
        ApplicationContextHolder.getContext().getContentResolver()
            .notifyChange(Uri.parse("content://com.huawei.hiskytone.provider.DataProvider" + "/" + "all"), null);
    }
}
