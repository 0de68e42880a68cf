/*
 * Shows the screen that follows a successful present-card purchase. onCreate reads the order id,
 * present id, card type and count from the launching intent. initViews then picks the message text
 * and hides the send button for multi-card orders, and onOrderSuccess notifies the rest of the
 * app. A send click checks the network state, then shares a present link built from the present
 * and order ids, and keeps the returned share handle so onDestroy can unregister it. The other
 * button opens the coupon tab screen.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.logic.ADMgr;
import com.huawei.hiskytone.utils.ShareUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.share.SkytoneShare;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 购买赠送成功界面
 */
public class PayPresentSuccessActivity extends UiBaseActivity implements View.OnClickListener
{
    private static final String TAG = "PayPresentSuccessActivity";

    static
    {
        // Binds this tag to the vsimproduct log module once, when the class loads.
        Logger.bindModule(TAG, "vsimproduct");
    }

    private String orderId;
    private String presentId;
    /**
     * Stays 0 when the activity starts without an intent; the -1 default applies only when an
     * intent is present but lacks the extra.
     */
    private int cardType;
    /**
     * Number of cards in the order; above 1 the send button is hidden.
     */
    private int count;
    private EmuiButton sendButton;
    private EmuiButton checkListButton;

    /**
     * Set only by a send click with both ids present; otherwise null, which onDestroy checks.
     */
    private SkytoneShare shareHandle;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setActionBarEnabled(true);
        setContentView(R.layout.present_paysuccess_layout);
        setActionBarTitle(ResUtils.getString(R.string.checkpaytype_title));
        setActionBarColor(ResUtils.getColor(R.color.h_colorAppbarBg));
        ADMgr.INSTANCE.onActivityCreated(getClass());
        Intent intent = getIntent();
        // The fields must be filled before initViews, since the text and the send button's
        // visibility depend on cardType and count.
        if (intent != null)
        {
            orderId = intent.getStringExtra("orderId");
            presentId = intent.getStringExtra("presentId");
            cardType = intent.getIntExtra("cardType", -1);
            count = intent.getIntExtra("count", 0);
        }
        initViews();
        onOrderSuccess();
    }

    private void initViews()
    {
        sendButton = findView(R.id.btn_send, EmuiButton.class);
        checkListButton = findView(R.id.btn_check_list, EmuiButton.class);
        sendButton.setOnClickListener(this);
        checkListButton.setOnClickListener(this);

        TextView text = findView(R.id.card_type_tv, TextView.class);
        // Card type 1 shows the present text; any other value, such as the -1 default for a
        // missing extra, shows the cash card text.
        if (1 == cardType)
        {
            text.setText(ResUtils.getString(R.string.present_pay_success_txt));
        }
        else
        {
            text.setText(ResUtils.getString(R.string.present_pay_success_cash_card));
        }
        // With count 3 the send button is gone and only the list button remains; count 0 or 1
        // keeps it visible.
        if (count > 1)
        {
            ViewUtils.setVisibility(sendButton, View.GONE);
        }
    }

    private void onOrderSuccess()
    {
        // Only card type 1 dispatches event 12 with no payload; the order success broadcast below
        // goes out for every card type.
        if (1 == cardType)
        {
            // update available cache.
            Logger.debug(TAG, "update available cache. ");
            Dispatcher.instance().send(12, null);
        }
        BroadcastUtils.sendBroadcast("order_success_action");
    }

    @Override
    public void onDestroy()
    {
        if (shareHandle != null)
        {
            Logger.debug(TAG, "share unregister");
            // Releases the share registration before the activity's own teardown runs.
            shareHandle.unregister();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.btn_send:
                Logger.debug(TAG, "send button. ");
                // Checked before the general network test, so a device in the preload state with
                // no connection gets the preload message instead of the generic one.
                if (VSimStateManager.getInstance().getState() == VSimStateManager.SLAVE_PRELOAD &&
                    !NetworkUtils.isNetworkConnected(ContextUtils.getContext()))
                {
                    Logger.debug(TAG, "state is SLAVE_PRELOAD. ");
                    ToastUtils.showText(R.string.share_slave_preload);
                    return;
                }

                // Uses isNetworkAvailable, a separate check from the isNetworkConnected used
                // above.
                if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext()))
                {
                    Logger.debug(TAG, "no network. ");
                    ToastUtils.showText(R.string.nererrot_tip_txt);
                    return;
                }
                // Both ids are needed to build the present link; without them nothing is shared
                // and shareHandle keeps its previous value.
                if (presentId != null && orderId != null)
                {
                    shareHandle = ShareUtils.share(
                            this,
                            PresentCardUtils.buildPresentLink(presentId, null, orderId),
                            PresentCardUtils.buildShareContent(cardType, 2),
                            0,
                            2);
                }
                else
                {
                    Logger.error(TAG, "cardId or carPid is null. ");
                }
                break;
            case R.id.btn_check_list:
                CouponTabActivtiy.start(this, 0, true);
                break;
            default:
                break;
        }
    }
}
