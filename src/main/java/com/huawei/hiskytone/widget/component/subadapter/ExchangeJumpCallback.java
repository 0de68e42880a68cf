/*
 * Receives the outcome of the no-network click check started by ExchangeRateCallback. It opens the
 * exchange rate page only when the result is not 2, the app is in the foreground, the base
 * activity is UIMainActivity, and all four currency and amount fields of the captured MultiValue
 * are non-empty. If any check fails, it logs a warning and stops.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.text.TextUtils;

import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.SysUtils;

class ExchangeJumpCallback implements BlockNoNetworkClickHelper.PreloadResultListener {
    final ExchangeRateCallback callback;

    ExchangeJumpCallback(ExchangeRateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(int result) {
        // 取消或者发生异常，不跳转
        if (result == 2) {
            Logger2.warn("MultiDataSourceAdapter", "cancel or exception, not jump!");
            return;
        }

        if (!SysUtils.isAppForeground()) {
            Logger2.warn("MultiDataSourceAdapter", "not isForeground");
            return;
        }
        // openExchangeRate launches from this same base activity, so this check decides which
        // activity may start the page.
        Activity current = ActivityStack.getBaseActivity();

        if (!(current instanceof UIMainActivity)) {
            Logger2.warn("MultiDataSourceAdapter", "current activity is not mainActivity");
            return;
        }

        // Reads the value held by the wrapping ExchangeRateCallback, not anything carried with the
        // result code.
        if (!TextUtils.isEmpty(callback.multiValue.getLocalCurrency())
                && !TextUtils.isEmpty(callback.multiValue.getLocalAmount())
                && !TextUtils.isEmpty(callback.multiValue.getBaseCurrency())
                && !TextUtils.isEmpty(callback.multiValue.getBaseAmount())) {
            MultiDataSourceAdapter.launchExchangeRate(callback.adapter, callback.multiValue);
        }
    }
}
