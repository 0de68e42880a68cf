/*
 * Implements AuthGateway for the China region as a singleton hub service that tracks whether the
 * full-function service is on. setLoginRequired writes the FULLSERVICESWITCH switch at once and
 * mirrors it to the VSim core on GlobalExecutor. isLoggedIn reads that switch back. The request
 * methods show FullFunctionConfirmDialog, whose accept button calls setAutoLogin through
 * AuthGateway.get(). setAutoLogin turns the switch on, may report the smart-service choice, and
 * saves the agreement once the privacy result is known. The shared handleSmartService flag links
 * checkLoginStatus to the next setAutoLogin call.
 */
package com.huawei.hiskytone.ui.servicesettings.controller;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.controller.event.FocusPublicUserFlow;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.FreeAgreementManager;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Map;

/**
 * 全功能服务
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = AuthGateway.class, isSingleton = true)
public final class FullServiceControllerImpl implements AuthGateway {

    private static final String TAG = "FullServiceControllerImpl";

    // 控制开启全功能时是否同步处理智能抢网业务，默认为处理
    private boolean handleSmartService = true;

    /**
     * Adapts an Action2 to a ResultCallback10, running the action on any result; for example,
     * accepting with the checkbox unchecked still calls it.
     */
    private static void callAction(final Action2 action, final Boolean isLogin) {
        action.call();
    }

    /**
     * Records status 2, the same value reportSmartService records when the user declines.
     */
    private static void disableSmartService() {
        FreeAgreementManager.recordFreeAgreement(2);
    }

    /**
     * Maps true to agreement status 1 and follow status 1, and false to agreement status 2 and
     * follow status 0.
     */
    private static void reportSmartService(boolean allowFreeAgreement) {
        int status = allowFreeAgreement ? 1 : 2;
        FreeAgreementManager.recordFreeAgreement(status);
        FocusPublicUserFlow.getInstance().setFollowStatus(allowFreeAgreement ? 1 : 0);
    }

    private static void saveAgreementAfterOpen(final AsyncTasks.TaskResult result) {
        // The agreement is saved to the core only when VSim is initialized, and a missing switch
        // key is sent as an empty string; the view-state refresh below runs in either case.
        if (VSimManager2.getInstance().isInitialized()) {
            final Map<String, String> switches = SwitchManager.get().getSwitches();
            VSimManager2.getApi().saveSkytoneAgreement(
                switches.getOrDefault(AppSwitchType.USERAGREEMENT.getKeyName(), ""),
                switches.getOrDefault(AppSwitchType.ALLOWBACKGROUNDSERVICE.getKeyName(), ""),
                false);
            Logger2.info(TAG, "save Skytone Agreement after openFullService");
        }

        // 开关变化，通过接口来通知
        LegacyViewStateService.get().refresh();
    }

    private static void syncFullServiceSwitch(final boolean isOpen) {
        // Runs on the executor; the core's returned value is only logged.
        final boolean setOpen = VSimManager2.getApi().setFullServiceSwitch(isOpen);
        Logger2.debug(TAG, "setFullServiceSwitch sync core = " + setOpen);
    }

    @Override
    public void setLoginRequired(boolean isOpen) {
        Logger2.debug(TAG, "setFullServiceSwitch isOpen = " + isOpen);

        //1、保存全功能开关
        SwitchManager.get().setSwitch(isOpen, AppSwitchType.FULLSERVICESWITCH);

        // 2. 异步同步开关状态
        GlobalExecutor.getInstance().submit(() -> syncFullServiceSwitch(isOpen));
    }

    @Override
    public void showLoginPrompt(@NonNull final Activity activity, @NonNull final Action2 agreeAction) {

        Logger2.debug(TAG, "handleInterceptBasicService");

        // Once the user is logged in, no dialog is shown and agreeAction runs straight away on the
        // calling thread.
        if (AuthGateway.get().isLoggedIn()) {
            //1、已经同意过弹框。直接调用
            Logger2.debug(TAG, "handleInterceptBasicService, agreeAction call directly ");
            agreeAction.call();
            return;
        }

        //2、显示服务条款弹框
        final Activity currentActivity =
            ActivityUtils2.isActivityAlive(activity) ? activity : ActivityStack.getBaseActivity();

        // No cancel action is supplied, so declining the dialog here runs nothing.
        requestLoginFromActivity(currentActivity,
            isLogin -> callAction(agreeAction, isLogin), null);
    }

    @Override
    public boolean isLoggedIn() {
        // When no switch has been stored yet but the privacy dialog was agreed, the switch is
        // created as on; for example, a first call after privacy consent writes true and returns
        // true.
        if (!SwitchManager.get().hasSwitch(AppSwitchType.FULLSERVICESWITCH)
            && PrivacyDialogManager.get().isAgreed()) {
            // 开关不存在时，将标志位初始化为true
            Logger2.debug(TAG, "init getFullServiceSwitch true");
            setLoginRequired(true);
            return true;
        }
        // 2、查询用户是否同意过全功能服务条款：false--未同意；true:已同意
        final boolean result =
            SwitchManager.get().isSwitchOn(AppSwitchType.FULLSERVICESWITCH, false);
        Logger2.debug(TAG, "getFullServiceSwitch  = " + result);
        return result;
    }

    @Override
    public void checkLoginStatus(@NonNull final ViewModelEx viewModel, @NonNull final ResultCallback10<Boolean> agreeCallback, @Nullable final Action2 cancelAction) {
        Logger2.debug(TAG, "showFullServiceDialogNoHandleSmart");
        // 先初始化为不处理smart
        this.handleSmartService = false;
        requestLogin(viewModel, agreeCallback, cancelAction);
    }

    @Override
    public void requestLogin(@NonNull final ViewModelEx viewModel, @NonNull final ResultCallback10<Boolean> agreeCallback, @Nullable final Action2 cancelAction) {
        Logger2.debug(TAG, "showFullServiceDialog viewModel");
        if (viewModel == null) {
            Logger2.warn(TAG, "showFullServiceDialog viewModel is null");
            return;
        }
        // The dialog is shown through the view model, so no activity is needed here.
        viewModel.show(new FullFunctionConfirmDialog(agreeCallback, cancelAction));
    }

    @Override
    public void requestLoginFromActivity(@NonNull final Activity activity, @NonNull final ResultCallback10<Boolean> agreeCallback, @Nullable final Action2 cancelAction) {
        Logger2.debug(TAG, "showFullServiceDialog activity");
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "showFullServiceDialog activity activity is not valid");
            return;
        }
        new FullFunctionConfirmDialog(agreeCallback, cancelAction).show2(activity);
    }

    @Override
    public void logout() {
        Logger2.debug(TAG, "openBasicService");

        // 1. 关闭全功能开关
        setLoginRequired(false);

        // 2. 关闭智能抢网业务
        GlobalExecutor.getInstance().submit(FullServiceControllerImpl::disableSmartService);
    }

    @Override
    public void setAutoLogin(boolean allowFreeAgreement ) {
        Logger2.debug(TAG, "openFullService : allowFreeAgreement= " + allowFreeAgreement);
        // 打开全功能开关
        setLoginRequired(true);
        // 上报用户是否同意智能抢网业务
        if (handleSmartService) {
            GlobalExecutor.getInstance().submit(() -> reportSmartService(allowFreeAgreement));
        } else {
            // 将handleSmartService重新初始化为true，智能抢网标志不处理
            handleSmartService = true;
            Logger2.debug(TAG, "openFullService : not need handle smart service");
        }
        // When the protocol result is already reported, the agreement save and the service call
        // below are skipped; the switch and smart-service steps above have already run.
        if (SkytoneSpManager.isProtocolReportedResult()) {
            Logger2.debug(TAG, "openFullService return: protocol has been reported");
            return;
        }
        // 协议上报完成后保存协议状态
        PrivacyDialogManager.get().getResultFuture()
            .observe(result -> GlobalExecutor.getInstance().execute(() -> saveAgreementAfterOpen(result)));
        UiServiceBus.getInstance().callService(36);
    }
}
