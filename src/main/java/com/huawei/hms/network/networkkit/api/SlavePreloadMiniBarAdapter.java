/*
 * Mini-bar card adapter for the slave preload state. It inflates its layout. On bind, it sets the
 * title, chooses the tip text and color from the user authorization state, links the tip icon to a
 * popup and binds the close button.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;

public class SlavePreloadMiniBarAdapter extends VSimMiniBarCardBaseAdapter {

    private static final String TAG = "SlavePreloadMiniBarAdapter";

    public SlavePreloadMiniBarAdapter(ViewStatus... status) {
        super(status);
    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.minibar_card_slave_preload);
    }

    @Override
    public void bindView(View view, VSimUsingInfo vSimUsingInfo) {
        // Null info is logged and returns before the parent bind, so the view keeps its inflated
        // content.
        if (vSimUsingInfo == null) {
            Logger2.error(TAG, "onBindViewData vSimUsingInfo is null.");
            return;
        }
        super.bindView(view, vSimUsingInfo);
        // The mini-bar container is fetched at bind time and captured by the click lambda, which
        // hands it to the popup helper.
        View container = UIServiceBusMethod.getMiniBarView();
        TextView title = ViewUtils2.findViewOfType(view, R.id.activate_title, TextView.class);
        TextView contentTv = ViewUtils2.findViewOfType(view, R.id.left_tv, TextView.class);
        // 标题
        ViewUtils2.setTextSequence(title, ResourceUtils.getString(R.string.mini_connect_bar_cycle_desc));
        // 文案区域
        int resId = UserAuthService.get().getAuthState(ClientInfoProvider.get().getAppVersion());
        // Auth states 1 and 2 show the authorization tip in the limit-end color. Every other state
        // shows the normal preload tip in the secondary text color.
        if (resId == 2 || resId == 1) {
            ViewUtils2.setTextSequence(contentTv, ResourceUtils.getString(R.string.userauth_vsim_card_preload_tips));
            ViewUtils2.setTextColorValue(contentTv, ResourceUtils.getColor(R.color.mini_bar_limit_end_color));
        } else {
            ViewUtils2.setTextSequence(contentTv, ResourceUtils.getString(R.string.minibar_slave_preload_tip));
            ViewUtils2.setTextColorValue(contentTv, ResourceUtils.getColor(R.color.h_textColorSecondary));
        }
        // 提示图标
        ImageView tipsPic = ViewUtils2.findViewOfType(view, R.id.tips_pic, ImageView.class);
        // Clicking the tip icon shows the slave preload popup for the captured container.
        ViewUtils2.setOnClickListenerSafe(tipsPic, v -> trackTipsClick(container, v));
        bindCloseButton(view, R.id.mini_connect_bar_close_btn);
    }

    /**
     * The clicked view parameter is not used; only the container reaches
     * showSlavePreloadTipPopWindow.
     */
    private static void trackTipsClick(View container, View view) {
        MinibarPopWindowHelper.getInstance().showSlavePreloadTipPopWindow(container);
    }

}
