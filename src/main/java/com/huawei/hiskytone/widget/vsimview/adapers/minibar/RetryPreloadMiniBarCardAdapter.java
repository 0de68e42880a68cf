/*
 * Renders the mini bar card that offers a retry after preloading, using the
 * minibar_card_retry_preload layout. Binding wires the right button to a strategy sync on the VSim
 * init service. It also stops the ring's waiting animation and titles the card with the inherited
 * travel name for the order.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressIndicator;

public class RetryPreloadMiniBarCardAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "RetryPreloadMiniBarCardAdapter";

    public RetryPreloadMiniBarCardAdapter(final ViewStatus... status) {
        super(status);
    }

    @Override
    public void bindView(final View view, final VSimUsingInfo vSimUsingInfo) {
        super.bindView(view, vSimUsingInfo);

        // 重试开通按钮
        final EmuiButton retryButton = ViewUtils2.findViewOfType(view, R.id.right_button, EmuiButton.class);

        ViewUtils2.setOnClickListenerSafe(retryButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click calls syncStrategyV2 with three nulls and false. Nothing here reads
                // its return or changes the card afterwards.
                VSimManager2.getVSimInitService().syncStrategyV2(null, null, null, false);
            }
        });

        final EmuiProgressIndicator progressIndicator =
                ViewUtils2.findViewOfType(view, R.id.mini_connect_bar_icon, EmuiProgressIndicator.class);

        // The animation is switched off explicitly so the ring stays still on this card. This step
        // is skipped when the layout has no ring with this id.
        if (progressIndicator != null) {
            progressIndicator.setWaitingAnimationEnabled(false);
        }

        // 标题信息
        final TextView openTitle = ViewUtils2.findViewOfType(view, R.id.open_and_start_title, TextView.class);

        // The title comes from the inherited getTravelName for the bound order.
        ViewUtils2.setTextSequence(openTitle, getTravelName(vSimUsingInfo));
    }

    @Override
    public View createView(final Context context) {
        return inflateLayout(context, R.layout.minibar_card_retry_preload);
    }
}
