/*
 * Acts as the launch entry: it picks a splash layout or a blank layout, builds an EventViewModel
 * from the incoming intent and reacts to that view model's events. The intent comes from
 * SplashParams handed over by Launcher, falls back to the activity's own intent, and is wrapped in
 * SafeIntent. Four observers route the events: a jump request opens a deep link through
 * QuickAppLauncher, notification data applies a BlockBehavior or goes home, an update signal
 * submits an activation check, and a finish request closes every other activity. showLogo, set in
 * onCreate, also chooses the exit animation in finish.
 */
package com.huawei.hiskytone.ui.entrance.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.ui.BaseActivityEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.drag.ActivationExecutor;
import com.huawei.hiskytone.drag.ApkCheckLogic;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.VsimDialogFlow;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.ActivityInitializer;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.OverPredicationExtraData;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SplashActivityViewFactory;
import com.huawei.hms.network.networkkit.api.SplashParams;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.SysUtils;

import java.util.LinkedHashMap;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 入口Activity：按外部拉起的参数显示开屏页或空白页，并分发跳转
 */
@StatisticPage("com.huawei.skytone.account.welcome.SplashActivity")
@LauncherTarget(path = "entrance", receiver = SplashParams.class)
public class EntranceActivity extends BaseActivityEx implements HiAnalyticPageInfoGetter {

    private static final String logTag = "EntranceActivity";

    /**
     * Written once in onCreate and read in finish to choose the exit animation.
     */
    private boolean showLogo = false;

    /**
     * 获取外部拉起时 传递下来的Intent
     *
     */
    private SafeIntent getTargetIntent(SplashParams receiver) {
        // The receiver's splash intent is preferred; a null receiver or a null splash intent falls
        // back to getIntent().
        Intent intent = Optional.ofNullable(receiver).map(SplashParams::getSplashIntent)
            .orElseGet(this::getActivityIntent);
        Logger2.debug(logTag, "getTargetIntent: intent=" + intent);
        // An intent that is already a SafeIntent is returned as is rather than wrapped again.
        return intent instanceof SafeIntent ? ((SafeIntent) intent): new SafeIntent(intent);
    }

    private Intent getActivityIntent() {
        Logger2.debug(logTag, "getTargetIntent: EntranceLaunchTarget null, and get from activity Intent");
        return getIntent();
    }

    /**
     * 结束除本界面外的所有Activity
     *
     */
    private static void finishOtherActivities(Void unused) {
        // Skips null entries and every EntranceActivity instance, including this one, and finishes
        // all the rest.
        for (Activity activity : ActivityStack.getActivities()) {
            if (activity == null) {
                continue;
            }
            if (activity instanceof EntranceActivity) {
                continue;
            }
            activity.finish();
        }
    }

    private void openTargetPage(Pair<Boolean, DeepLink> event) {
        QuickAppLauncher launcher = new QuickAppLauncher(this);
        // The first element of the pair is forwarded as the login flag that picks the launch flags
        // in QuickAppLauncher.
        final Boolean isLogin = event.first;
        DeepLink deepLink = event.second;
        launcher.handleDeepLink(isLogin, deepLink);
    }

    private static BlockBehavior parseBehavior(String extraData) {
        BlockBehavior behavior = null;
        try {
            // Malformed JSON is logged and yields null, which sends onNotificationBehavior to the
            // home screen.
            behavior = BlockBehavior.fromJson(new JSONObject(extraData));
        } catch (JSONException exception) {
            Logger2.error(logTag, "behavior JSONException");
            Logger2.debug(logTag, "behavior JSONException" + exception.getMessage());
        }
        return behavior;
    }

    private void onNotificationBehavior(OverPredicationExtraData extraData) {
        // A null extraData, a null string or a parse failure all end as a null behavior.
        BlockBehavior blockBehavior = Optional.ofNullable(extraData).map(OverPredicationExtraData::getExtraData).map(
            str -> parseBehavior(str)).orElse(null);
        if (blockBehavior != null) {
            new BlockBehaviourUtils().handleBehavior(this,
                blockBehavior, BlockBehaviourUtils.From.NOTIFICATION, null, null, null);
            // This activity finishes only after the behavior has been handed off.
            finish();
        } else {
            Logger2.info(logTag, "setOverPredication behavior is null, to UiMain");
            // With no usable behavior, the main screen is opened with FLAG_ACTIVITY_CLEAR_TOP.
            Launcher.of(this).autoFinish().flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).target(HomeTarget.uiMainTarget()).launch();
        }
    }

    /**
     * 收到更新事件后，开始检查天际通更新
     *
     */
    private void onSkyToneUpdate(Void unused) {
        Logger2.info(logTag, "UpdateSkyToneEvent onChanged : start check update skyTone");
        // Passes the application context together with this activity to the activation check.
        ActivationExecutor.getInstance().submitActivation(getApplicationContext(), this);
    }

    private void observeFinishRequest(EventViewModel viewModel) {
        // The getter names do not match their use here: the refresh event is the finish request,
        // the toast event carries the jump pair, the dialog event carries notification data and
        // the dismiss event is the update signal.
        viewModel.getRefreshEvent().observe(this, EntranceActivity::finishOtherActivities);
    }

    private void observeJumpRequest(EventViewModel viewModel) {
        viewModel.getToastEvent().observe(this, this::openTargetPage);
    }

    private void observeNotification(EventViewModel viewModel) {
        viewModel.getDialogEvent().observe(this, this::onNotificationBehavior);
    }

    private void setStatusBarStyle() {
        // Devices that need theme adaptation get a status-bar mode; all others get a white status
        // bar colour.
        if (SysUtils.needsThemeAdapter()) {
            StatusBarUtils.setStatusBarMode(true, this);
        } else {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.white), this);
        }
    }

    private void observeSkyToneUpdate(EventViewModel viewModel, boolean isRestore) {
        // On recreation, the update dialog is restored before the update event is observed.
        if (isRestore) {
            Logger2.debug(logTag, "updateSkyTone: reCreate Activity restore ui");
            ApkCheckLogic.getInstance().restoreDialog(getBaseContext(), this);
        }
        viewModel.getDismissEvent().observe(this, this::onSkyToneUpdate);
    }

    @Override
    protected void onNewIntentHook(@Nullable Intent intent) {
        super.onNewIntentHook(intent);
        Logger2.debug(logTag, "onNewSafeIntent: ");
    }

    @Override
    public void finish() {
        super.finish();
        if (showLogo) {
            // Enter animation is 0 in both cases; the exit fades with alpha_exit only when the
            // splash was shown.
            overridePendingTransition(0, R.anim.alpha_exit);
        } else {
            overridePendingTransition(0, 0);
        }
        Logger2.debug(logTag, "finish: ShowLogo anim:" + showLogo);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        // Page info is given only for RESUME, through the same provider lookup as onCreate; every
        // other state returns null.
        if (lifeState == LifeState.RESUME) {
            return ViewModelProviderEx.of(this)
                .with(getTargetIntent(Launcher.of(this).getTargetReceiver(SplashParams.class)))
                .get(EventViewModel.class).getOptions();
        }
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(logTag, "onCreate begin");
        // Adds this class to VsimDialogFlow's forbidden activities before any content is set.
        VsimDialogFlow.getInstance().addForbiddenActivity(this.getClass());
        setStatusBarStyle();
        ActivityInitializer.onActivityCreate(this);
        SplashParams receiver = Launcher.of(this).getTargetReceiver(SplashParams.class);

        Logger2.debug(logTag, "onCreate: EntranceLaunchTarget =" + receiver);
        // && binds tighter than ||: outside Southeast Asia, a receiver whose splash intent is null
        // gives false, and a blank layout is used.
        showLogo = VSimContext.getInstance().isSoutheastAsia() || receiver != null && receiver.getSplashIntent() != null;
        if (showLogo) {
            SplashActivityViewFactory viewFactory = new SplashActivityViewFactory();
            setContentView(viewFactory.inflateSplashLayout(this));
            Logger2.debug(logTag, "onCreate: set ContentView");
        } else {
            Logger2.debug(logTag, "onCreate: set emptyView");
            setContentView(R.layout.entrance_activity_layout);
        }
        // The view model is built with the target intent, so its events follow the launch
        // parameters.
        EventViewModel eventViewModel = ViewModelProviderEx.of(this).with(getTargetIntent(receiver)).get(EventViewModel.class);

        observeJumpRequest(eventViewModel);
        observeNotification(eventViewModel);
        // isRestore is true only when savedInstanceState is non-null, that is, when the activity
        // is recreated.
        observeSkyToneUpdate(eventViewModel, Optional.ofNullable(savedInstanceState).isPresent());
        observeFinishRequest(eventViewModel);

        // Registered with ConnectionController after all observers are attached.
        ConnectionController.get().registerActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger2.debug(logTag, "onDestroy ,isChangingConfigurations=" + isChangingConfigurations() + "  " + this);
    }
}
