/*
 * Receives click and switch events from a details screen and forwards each one to a
 * DetailsPresenter built in the constructor from the same arguments. Most handlers make one
 * presenter call and ignore the View argument. The back handler first lets FileUriUtils try a
 * custom back action, and the order-auth handler picks an authorization scene from the jump
 * source. The activity, detail id and jump source are kept only for those two handlers.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.viewmodel.DetailsPresenter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import lombok.NonNull;

/**
 * 点击事件处理
 */
public class DetailsEventHandler extends BaseEventHandler {
    private static final String TAG = "DetailsEventHandler";
    private final DetailsPresenter viewModel;
    private final BaseActivity activity;
    private final String detailId;
    /**
     * Copied from the jump argument; only onAuthFromOrder reads it.
     */
    private final int jumpFrom;

    public DetailsEventHandler(BaseActivity activity, @NonNull CardViewModel model, RecordCouponDetail vb,
                               PresentCardRecord card, String detailId, String currentPageChild,
                               int jump, String source) {
        super(activity);
        this.activity = activity;
        this.detailId = detailId;
        this.jumpFrom = jump;
        // Created once per handler; every public handler below goes through this presenter.
        this.viewModel = new DetailsPresenter(model, activity, vb, card, detailId, currentPageChild, jump, source);
    }

    public void onCardClick(View view) {
        viewModel.jumpToPresentCard();
    }

    /**
     * Calls orderRefund on the presenter and releases nothing else.
     */
    public void onDestroy() {
        viewModel.orderRefund();
    }

    public void onTopUpClick(View view) {
        viewModel.showUseInstruction();
    }

    @Override
    public void onNavigationBackClicked(View view) {
        Logger2.debug(TAG, "onNavigationBackClicked");
        // When handleCustomBack returns true the back press is consumed here and the default
        // navigation in BaseEventHandler is skipped.
        boolean is = FileUriUtils.handleCustomBack(activity, detailId);
        if (is) {
            Logger2.info(TAG, "click has custom");
            return;
        }
        super.onNavigationBackClicked(view);
    }

    public void onItemClick(View view) {
        // The arguments are fixed, so nothing from the clicked view reaches the presenter.
        viewModel.cancelAndRefund(false, 0);
    }

    public void onShareClick(View view) {
        viewModel.cardClose();
    }

    public void onAgreementClick(View view) {
        // onAgreementClick and onDetailClick both end in useCard.
        viewModel.useCard();
    }

    public void onRenewClick(View view) {
        viewModel.cancelPresentCard();
    }

    public void onHelpClick(View view) {
        viewModel.shareCard();
    }

    public void onDetailClick(View view) {
        viewModel.useCard();
    }

    public void onSwitchChanged(boolean checked) {
        viewModel.setImmersive(checked);
    }

    public void onRefundClick(View view) {
        viewModel.showEnableStateToast();
    }

    //礼品卡中进行授权
    public void onAuthFromGiftCard(View view) {
        viewModel.jumpToAuth(AccountAuthScene.GIFT_CARD_DETAIL);
    }

    //订单或优惠券中进行授权
    public void onAuthFromOrder(View view) {
        Logger2.debug(TAG, "jumpToAuthFromOrderOrCoupon jumpFrom: " + jumpFrom);
        // Jump sources 1 and 2 use the order-detail scene and 8 uses the coupon-detail scene. Any
        // other value only logs and does nothing.
        if (2 == jumpFrom || 1 == jumpFrom) {
            viewModel.jumpToAuth(AccountAuthScene.ORDER_DETAIL);
        } else if (8 == jumpFrom) {
            viewModel.jumpToAuth(AccountAuthScene.COUPON_DETAIL);
        }
    }

    public void onClickDetail(View view) {
        viewModel.jumpToHelperActivity(view);
    }

    public void onClickRecord(View view) {
        viewModel.jumpToInvoiceDownloadActivity();
    }

    public void onClickCoupon(View view) {
        viewModel.jumpToOrderConfirmActivity();
    }

    public void onClickOrder(View view) {
        viewModel.jumpToOrderInfoActivity();
    }

    public void onClickPay(View view) {
        viewModel.jumpToProductDetailActivity();
    }

    public void onClickCancel(View view) {
        viewModel.jumpToScopeOfServicesActivity();
    }

    public void onClickConfirm(View view) {
        viewModel.jumpToWebCompanionActivity();
    }

    public void onClickExtend(View view) {
        viewModel.jumpToManualSwitch();
    }

    public void onClickActivate(View view) {
        viewModel.onPackageButtonClick();
    }

    /**
     * Hands a new record to the presenter after construction.
     */
    public void onPresentRecord(RecordCouponDetail presentCardRecord) {
        viewModel.setData(presentCardRecord);
    }
}
