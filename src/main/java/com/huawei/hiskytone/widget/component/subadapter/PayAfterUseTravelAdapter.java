/*
 * Adapter for one pay-after-use travel block: it inflates a fixed layout inside a plain linear
 * layout and draws no data from the block. Two views, the not-subscribed item and the subscribe
 * button, get click listeners. Tapping either opens the same pay query page, with the travel
 * fragment selected as its child page.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockPayAfterUse;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.PayQueryParams;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;

/**
 * 随心游block适配器
 */
public class PayAfterUseTravelAdapter extends
    SingleBlockAdapter<Block, Block, ComponentBehaviorList> {
    private static final String TAG = "PayAfterUseTravelAdapter";

    /**
     * Launches from the activity given by ActivityStack.getBaseActivity(). It marks the source as
     * TRAVEL and names TravelFragment's canonical class as the child page to show.
     */
    private void openTravelPage() {
        Launcher.of(ActivityStack.getBaseActivity())
            .target(new PayQueryParams()
                .setFrom(PayAfterUseFrom.TRAVEL.name())
                .setCurrentPageChild(TravelFragment.class.getCanonicalName()))
            .launch();
    }

    private void onNotSubscribedClick(View v) {
        openTravelPage();
    }

    private void onSubscribeClick(View v) {
        openTravelPage();
    }

    @Override
    protected BlockPayAfterUse resolveData(@NonNull Block block) {
        // Null comes back when the block is not a BlockPayAfterUse. That case is only logged at
        // debug level, and the null is still returned to the base class.
        BlockPayAfterUse blockPayAfterUse = ClassCastUtils.cast(block, BlockPayAfterUse.class);
        if (blockPayAfterUse == null) {
            Logger2.debug(TAG, "blockPayAfterUse is null");
        }
        return blockPayAfterUse;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Listeners are set again on every bind, and position is not used because the layout has
        // no per-position content.
        View vNotSubscribed = holder.getView2(R.id.pay_after_use_item_not_subscribed, View.class);
        View vSubscribe = holder.getView2(R.id.subscribe, View.class);

        ViewUtils2.setOnClickListenerSafe(vNotSubscribed, this::onNotSubscribedClick);
        ViewUtils2.setOnClickListenerSafe(vSubscribe, this::onSubscribeClick);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_pay_after_use_travel_item);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
