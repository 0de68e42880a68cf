/*
 * A travel card adapter for the switchover state. After the base binding, it shows a package name
 * in the switch_over_product_name text view. The service data is kept in the inherited
 * availableServiceData field and is looked up from the memory cache only while that field is null,
 * so later binds reuse the first non-null result.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 切换中状态的卡片，显示当前可用境外包名称
 */
public class SwitchoverVSimAdapter extends VSimTravelCardAdapter {
    private static final String TAG = "SwitchoverVSimAdapter";

    public SwitchoverVSimAdapter(ViewStatus... supportStatus) {
        super(supportStatus);
    }

    @Override
    public void bindView(View root, final VSimUsingInfo vSimInfo) {
        super.bindView(root, vSimInfo);
        //查询境外包名称
        TextView switchOverProductName = ViewUtils2.findViewOfType(root,
                R.id.switch_over_product_name, TextView.class);
        // 如果没有可用的数据则查询一次
        if (this.availableServiceData == null) {
            Logger2.info(TAG, "get Using data.");
            // If the cache query returns null, the lookup runs again on the next bind.
            this.availableServiceData =
                    AvailableServiceCache.queryAvailableService(AvailableServiceMemoryCache.getInstance().getCachedServices());
        }

        AvailableServiceData availableServiceData = this.availableServiceData;
        if (availableServiceData != null) {
            String pkgName;
            // Auto-renew data shows the fixed experience coupon title string instead of the
            // service's own name.
            if (availableServiceData.isAutoRenew()) {
                pkgName = ResourceUtils.getString(R.string.card_use_experience_coupon_title);
            } else {
                pkgName = this.availableServiceData.getName();
            }
            Logger2.debug(TAG, "this pkgName " + pkgName);
            // Nothing is set when no data is found, so the view keeps whatever text it had before.
            ViewUtils2.setTextSequence(switchOverProductName, pkgName);
        }
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.travel_card_switchover_loading);
    }
}
