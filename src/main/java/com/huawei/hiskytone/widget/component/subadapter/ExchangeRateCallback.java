/*
 * Handles a click on an exchange card. When VSim is supported, the no-network click helper runs
 * first and ExchangeJumpCallback decides whether to jump. Otherwise the exchange page opens at
 * once, but only if the stored local and base currencies and amounts are all non-empty.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.text.TextUtils;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.block.MultiValue;
import com.huawei.hiskytone.ui.BlockNoNetworkClickHelper;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ui.ActivityStack;

class ExchangeRateCallback implements ResultCallback10<MultiValue> {
    final MultiDataSourceAdapter adapter;

    final MultiValue multiValue;

    ExchangeRateCallback(MultiDataSourceAdapter adapter, MultiValue value) {
        this.adapter = adapter;
        this.multiValue = value;
    }

    /**
     * The value argument is ignored; both branches use the MultiValue captured in the constructor.
     */
    @Override
    public void call(MultiValue value) {
        BlockNoNetworkClickHelper helper = new BlockNoNetworkClickHelper();
        // 支持vsim时，由点击处理结束后的回调决定是否跳转页面
        if (VSimContext.getInstance().isVSimSupported()) {
            helper.handleClick(new ExchangeJumpCallback(this), ActivityStack.getBaseActivity());
        } else if (!TextUtils.isEmpty(multiValue.getLocalCurrency())
                && !TextUtils.isEmpty(multiValue.getLocalAmount())
                && !TextUtils.isEmpty(multiValue.getBaseCurrency())
                && !TextUtils.isEmpty(multiValue.getBaseAmount())) {
            MultiDataSourceAdapter.launchExchangeRate(adapter, multiValue);
        }
    }
}
