/*
 * Binds the travel card shown while a slave card is in the preload state. bindView runs the base
 * binding first, then hides the card for any other status. For the preload status it shows the
 * card, wires the close button, and shows the auth upload button for auth states 1 and 2. It picks
 * the large or the normal network notice by screen size, passes the views to bindNetStatus, and
 * fills in the remaining order time in whole minutes, rounded up. Clicks either show a review
 * toast, start real-name auth from the current base activity, or open the tips popup.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimTravelCardAdapter;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

import java.util.Optional;

/**
 * 从卡预激活状态行程卡Card适配器
 */
public class SlavePreloadCardAdapter extends VSimTravelCardAdapter {
    private static final String LOG_TAG = "SlavePreloadCardAdapter";

    /**
     * 通过传入flag配置适配器支持的{@link ViewStatus}
     *
     * @param supportStatus 期望该卡片可以展示出来的{@link ViewStatus}
     */
    public SlavePreloadCardAdapter(ViewStatus... supportStatus) {
        // The supported statuses are passed to the base adapter, which decides which ViewStatus
        // values this card serves.
        super(supportStatus);
    }

    /**
     * 进行实名认证跳转
     *
     * @param activity 目标Activity
     */
    private static void launchAuthUpload(BaseActivity activity) {
        // Starts authentication with the given activity as launcher and tags it with the slave
        // preload card scene.
        UserAuthService.get().enableStartAuth(Launcher.of(activity), AccountAuthScene.SLAVE_PRELOAD_VSIM_CARD);
    }

    /**
     * 实名认证上传按钮响应事件
     */
    private static void onUploadButtonClick(int status, View view) {
        // 状态1: 认证审核中
        if (status == 1) {
            // Status 1 only shows a toast; any other status passed in starts the auth flow.
            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
        } else {
            // When no base activity is on the stack, the click does nothing.
            Optional.ofNullable(ActivityStack.getBaseActivity()).ifPresent(baseActivity -> launchAuthUpload(baseActivity));
        }

    }

    /**
     * The popup is anchored to the preload content view captured at bind time, not to the clicked
     * icon.
     */
    private void onTipsClick(View anchorView, View v) {
        showDirectionPopWindow(anchorView);
    }

    /**
     * leftSeconds actually holds whole minutes, and any leftover second rounds up, with at least 1
     * returned. For example, 90000 ms gives 1 minute plus 30 s, so 2. 120000 gives exactly 2.
     * 60500 gives 1, because sub-second millis are dropped. 0 or negative gives 1.
     */
    private int toDisplayMinutes(long leftMillis) {
        long leftSeconds = leftMillis / 1000 / 60L;
        long seconds = (leftMillis / 1000) % 60L;
        seconds = seconds != 0 ? leftSeconds + 1 : leftSeconds;
        return (int) (seconds > 0 ? seconds : 1);
    }

    @Override
    public void bindView(View cardView, VSimUsingInfo usingInfo) {
        // The base binding runs even when the card is then hidden for another status.
        super.bindView(cardView, usingInfo);
        if (usingInfo.getStatus() != ViewStatus.SLAVE_PRELOAD) {
            ViewUtils2.setVisibilityValue(cardView, View.GONE);
            return;
        }

        ViewUtils2.setVisibilityValue(cardView, View.VISIBLE);

        bindCloseButton(cardView, R.id.using_close_btn);
        TextView tvLeft = ViewUtils2.findViewOfType(cardView, R.id.right_tv, TextView.class);
        View slavePreloadView = ViewUtils2.findViewOfType(cardView, R.id.travelcard_slave_preload, View.class);
        final ImageView tipsIcon = ViewUtils2.findViewOfType(slavePreloadView, R.id.tips_pic, ImageView.class);
        TextView freeTrailTipsTv = ViewUtils2.findViewOfType(slavePreloadView, R.id.free_trial, TextView.class);
        final FontWrapLinearLayout authUploadView = ViewUtils2.findViewOfType(cardView, R.id.auth_upload_layout, FontWrapLinearLayout.class);
        // The auth state is read once per bind and captured by the click lambda, so a click
        // reflects the state from the last bind.
        int authStatus = UserAuthService.get().getAuthState(ClientInfoProvider.get().getAppVersion());
        // Only states 1 and 2 show the upload button, and onUploadButtonClick tells them apart.
        if (authStatus == 2 || authStatus == 1) {
            ViewUtils2.setVisibilityValue(authUploadView, View.VISIBLE);
            EmuiButton authUploadBtn = ViewUtils2.findViewOfType(authUploadView, R.id.btn_auth_upload, EmuiButton.class);
            ViewUtils2.setOnClickListenerSafe(authUploadBtn, v -> onUploadButtonClick(authStatus, v));
        } else {
            ViewUtils2.setVisibilityValue(authUploadView, View.GONE);
        }
        ViewUtils2.setTextSequence(freeTrailTipsTv, ResourceUtils.getString(R.string.mini_connect_bar_cycle_desc));

        View cardNetworkNotice;
        // Exactly one of the two notice views stays visible: the large one on big screens, the
        // normal one otherwise.
        if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
            cardNetworkNotice = ViewUtils2.findViewOfType(cardView, R.id.card_network_notice_large, View.class);
            ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(cardView, R.id.card_network_notice, View.class), View.GONE);
        } else {
            cardNetworkNotice = ViewUtils2.findViewOfType(cardView, R.id.card_network_notice, View.class);
            ViewUtils2.setVisibilityValue(ViewUtils2.findViewOfType(cardView, R.id.card_network_notice_large, View.class), View.GONE);
        }
        ViewUtils2.setVisibilityValue(cardNetworkNotice, View.VISIBLE);
        // This looks up the same travelcard_slave_preload id as slavePreloadView above.
        View onlyProductContent = ViewUtils2.findViewOfType(cardView, R.id.travelcard_slave_preload, View.class);
        View noSignalNotice = ViewUtils2.findViewOfType(cardView, R.id.card_no_signal_notice, View.class);
        View statusHeader = ViewUtils2.findViewOfType(cardView, R.id.card_head, View.class);
        bindNetStatus(statusHeader, cardNetworkNotice, noSignalNotice, onlyProductContent, usingInfo);

        TextView productName = ViewUtils2.findViewOfType(cardNetworkNotice, R.id.product_name, TextView.class);
        // The product name inside the chosen notice is always hidden for this card.
        ViewUtils2.setVisibilityValue(productName, View.GONE);

        // time tips
        long leftValue = usingInfo.getOrderLeftTime();
        Logger2.info(LOG_TAG, "slave preload leftValue = " + leftValue);
        int minutes = toDisplayMinutes(leftValue);
        // The same minute count picks the plural form and fills its argument, so, for example, 1
        // and 2 get their own forms.
        String desc = ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, minutes, String.valueOf(minutes));
        ViewUtils2.setTextSequence(tvLeft, ResourceUtils.getString(R.string.vsim_network_tips_left, desc));
        // free trail tips
        ViewUtils2.setOnClickListenerSafe(tipsIcon, v -> onTipsClick(slavePreloadView, v));

    }

    @Override
    public View createView(Context context) {
        return inflateView(context, R.layout.travel_card_slave_preload);
    }
}
