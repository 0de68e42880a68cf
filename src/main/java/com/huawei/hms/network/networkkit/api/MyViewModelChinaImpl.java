/*
 * China-region view model for the "My" fragment. Its constructor rebinds the inherited click
 * actions to handlers that open the SIM card manager, show a dual-card notice, open favorites,
 * open the message center, open settings or start pay-after-use. The favorites, message and
 * pay-after-use handlers first set the analytics page type and fragment, then stop early for a
 * child account. Navigation goes through the inherited launcher, passing an intent built for
 * MyFragment.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.logic.autoclose.CardManagerHelper;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.MyFragment;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.hiskytone.viewmodel.MyViewModelImpl;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * China VIEW MODEL of Fragment MY
 *
 */
@ViewModel(api = MyViewModel.class)
@Flavors({@HiSkyToneFlavor(region = Region.CHINA), @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
public class MyViewModelChinaImpl extends MyViewModelImpl {
    private static final String TAG = "MyViewModelImpl";

    private static final String ACTION_FAVORITE = "hiskytone_action_settings_view_favorite";
    private static final String ACTION_MSG = "hiskytone_action_settings_view_msg";
    private static final String ACTION_PAY_AFTER_USE = "hiskytone_action_settings_view_pay_after_use";

    public MyViewModelChinaImpl() {
        // The binding here, not the field name, decides what runs. For example, authAction opens
        // favorites and cancelAction starts pay-after-use.
        advancedAction = new ClickActionWrapper<>(aVoid -> onMultiSimClicked(aVoid));
        helpAction = new ClickActionWrapper<>(aVoid -> onMultiSimDisableClicked(aVoid));
        authAction = new ClickActionWrapper<>(aVoid -> onFavoriteClicked(aVoid));
        refreshSwitchAction = new ClickActionWrapper<>(aVoid -> onMessageClicked(aVoid));
        contactAction = new ClickActionWrapper<>(aVoid -> onSettingsClicked(aVoid));
        cancelAction = new ClickActionWrapper<>(aVoid -> onPayAfterUseClicked(aVoid));
    }

    // Static because it only logs and shows a short toast, and needs no instance state.
    private static void onMultiSimDisableClicked(Void unused) {
        Logger2.debug(TAG, "MyViewModelImpl onMultiSimDisableClicked");
        ToastUtils.showShortResToast(R.string.dual_card_not_support_tips);
    }

    private void onPayAfterUseClicked(Void unused) {
        // The analytics parameters are set before the child-account check, so they are recorded
        // even when the click is then refused.
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams()
            .setPageType(ACTION_PAY_AFTER_USE)
                .setFragment(MyFragment.class.getCanonicalName()));
        if (checkChildAccount()) {
            Logger2.info(TAG, "onMessageClicked childAccount");
            return;
        }
        // Launches the pay query target and marks the origin as the MY page, with MyFragment as
        // the current child page.
        this.launcher().target(new PayQueryParams()
                .setFrom(PayAfterUseFrom.MY.name())
                .setCurrentPageChild(MyFragment.class.getCanonicalName())).launch();
    }

    private void onMultiSimClicked(Void unused) {
        Logger2.debug(TAG, "MyViewModelImpl onMultiSimClicked");
        launcher().target("SimCardManagerActivity")
                .with(createIntent(MyFragment.class.getCanonicalName()))
                .launch();
        // The card manager tip is closed after the launch is requested, so opening the manager
        // once dismisses the tip.
        CardManagerHelper.getInstance().closeCardManagerTip();
    }

    private void onFavoriteClicked(Void unused) {
        Logger2.debug(TAG, "Favorite onclick");
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams()
            .setPageType(ACTION_FAVORITE)
                .setFragment(MyFragment.class.getCanonicalName()));
        if (checkChildAccount()) {
            Logger2.info(TAG, "onFavoriteClicked childAccount");
            return;
        }
        activateAndJump("favorites");
    }

    private void onMessageClicked(Void unused) {
        HiAnalyticsReporter.getInstance().setCommonParams(new HiAnalyticsParams()
            .setPageType(ACTION_MSG)
                .setFragment(MyFragment.class.getCanonicalName()));
        if (checkChildAccount()) {
            Logger2.info(TAG, "onMessageClicked childAccount");
            return;
        }
        Logger2.debug(TAG, "message center onclick");
        // When connected, the badge is cleared and the unread flag is set to false before
        // connect() is called. When not connected, the inherited call action runs instead and the
        // unread state is left unchanged.
        if (ConnectionController.get().isConnected()) {
            BadgeHelper.clearBadge(ApplicationContextHolder.getContext());
            messageUnread.setFalse();
            ConnectionController.get().connect();
        } else {
            getCallAction().call();
            Logger2.info(TAG, "message center onclick, client is not connected");
        }
    }

    private void onSettingsClicked(Void unused) {
        this.launcher().target("SettingGlobalActivity")
                .with(createIntent(MyFragment.class.getCanonicalName()))
                .launch();
    }

}
