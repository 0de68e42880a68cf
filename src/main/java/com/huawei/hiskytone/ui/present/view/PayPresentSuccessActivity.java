/*
 * Success page shown after a present card is paid for. onCreate reads the order ID, present ID,
 * card type and count from the intent, and initViews shows text for the card type and hides the
 * send area when more than one card was bought. updateCacheAndReport then fires event 12 for card
 * type 1 and always sends the order success local broadcast. The send area shares the present
 * through ShareUtils after VSim, network and ID checks. The check list button launches main tab 0
 * with return to main set, and onDestroy clears ShareManager before the base teardown.
 */
package com.huawei.hiskytone.ui.present.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.PresentCardUtils;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.BundleOrderParams;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hms.network.networkkit.api.ShareManager;

@StatisticPage("com.huawei.hiskytone.ui.PayPresentSuccessActivity")
@LauncherTarget(receiver = BundleOrderParams.class)
public class PayPresentSuccessActivity extends UiBaseActivity implements View.OnClickListener {
    private static final String TAG = "PayPresentSuccessActivity";

    static {
        // Runs once when the class loads and adds the vsimproduct item to this tag.
        Logger.addTagItem(TAG, "vsimproduct");
    }

    private String orderId;
    private String presentId;
    private int cardType;
    private int cardCount;
    private View sendLayout;
    private EmuiButton checkListButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.present_paysuccess_layout);
        Intent intent = this.getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("orderId");
            presentId = intent.getStringExtra("presentId");
            // Defaults to -1 when absent; any value other than 1 is treated as the cash card case
            // below.
            cardType = intent.getIntExtra("cardType", -1);
            // Defaults to 0, so the send area stays visible for a count of 0 or 1.
            cardCount = intent.getIntExtra("count", 0);
        }

        initViews();

        // 更新卡包数据
        updateCacheAndReport();
    }

    private void initViews() {
        sendLayout = findViewById(R.id.present_send_layout, View.class);
        checkListButton = findViewById(R.id.btn_check_list, EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(sendLayout, this);
        ViewUtils2.setOnClickListenerSafe(checkListButton, this);

        EmuiTextView cardTypeTextView = findViewById(R.id.card_type_tv, EmuiTextView.class);
        // For example, card type 1 shows the present text, while -1 or 2 shows the cash card text.
        if (1 == cardType) {
            cardTypeTextView.setText(ResourceUtils.getString(R.string.present_pay_success_txt));
        } else {
            cardTypeTextView.setText(ResourceUtils.getString(R.string.present_pay_success_cash_card));
        }
        // A count of 3 hides the send area; gone views take no clicks, so sharing is not offered.
        if (cardCount > 1) {
            ViewUtils2.setVisibilityValue(sendLayout, View.GONE);
        }
    }

    private void updateCacheAndReport() {
        // Event 12 is sent only for card type 1, but the broadcast below goes out for every type.
        if (1 == cardType) {
            Logger.i(TAG, "update available cache. ");
            EventDispatcher.getInstance().notifyEvent(12, null);
        }
        BroadcastUtils.sendLocalBroadcastAction("order_success_action");
    }

    @Override
    public void onClick(View view) {
        int id =  view.getId();
        if (id == R.id.present_send_layout) {
            Logger.i(TAG, "send button. ");
            // In the abnormal VSim state, sharing is blocked only when NetworkUtils2.isWifiConnected fails for the
            // context.
            if ((VSimStateManager.getInstance().getState() == VSimStateManager.abnormalState)
                && !NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                Logger.i(TAG, "state is SLAVE_PRELOAD. ");
                ToastUtils.showShortResToast(R.string.share_slave_preload);
                return;
            }
            // The general connectivity check comes after the VSim check, so the VSim toast takes
            // priority when both fail.
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                Logger.i(TAG, "no network. ");
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                return;
            }
            // Both IDs are needed to build the share entity; without either one the click only
            // logs.
            if (presentId == null || orderId == null) {
                Logger.e(TAG, "cardId or carPid is null. ");
                return;
            }
            // The share config is built from the card type, so present and cash cards can share
            // differently.
            ShareUtils.shareAsync(this,
                    PresentCardUtils.createShareEntity(presentId, null, orderId),
                    PresentCardUtils.createShareConfig(cardType, 2), 0,
                    2);
        } else if (id == R.id.btn_check_list) {
            // 页面跳转
            Launcher.of(PayPresentSuccessActivity.this).target(
                    new TabTargetReceiver().setSkipIndex(Integer.valueOf(0))
                            .setNeedReturnMain(true)).launch();
        }
    }

    @Override
    protected void onDestroy() {
        // Share state is cleared before the base class runs its own destroy steps.
        ShareManager.get().clear();
        super.onDestroy();
    }
}
