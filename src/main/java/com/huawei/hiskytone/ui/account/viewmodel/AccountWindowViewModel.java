/*
 * Decides what the account window does after a Huawei ID refresh. It asks the HMS service to
 * update through the launcher, turns the outcome into an AccountResultCode, then either returns a
 * result to the caller through the launcher or shows a login or switch dialog. On success it also
 * carries over a user-agreement switch accepted in visitor mode. The dialog is kept in a field so
 * that onResume can dismiss it after a logout and onCleared can drop it. The dialog's positive
 * button repeats the whole refresh with dialogs allowed.
 */
package com.huawei.hiskytone.ui.account.viewmodel;

import android.annotation.SuppressLint;

import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchData;
import com.huawei.hicloud.vsim.switches.SwitchDataList;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.MainViewModel;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.AccountWindowResult;
import com.huawei.skytone.country.service.CountryIssueService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 逻辑层
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = MainViewModel.class)
public class AccountWindowViewModel extends MainViewModel {
    private static final String TAG = "AccountWindowViewModelImpl";

    /**
     * Latest switch dialog; it is read on resume and set to null when the view model is cleared.
     */
    private SimpleDialog2 dialog;

    /**
     * 构造函数
     *
     * @param isFromEntranceLauncher 是否EntranceLauncher
     */
    public AccountWindowViewModel(boolean isFromEntranceLauncher) {
        // The refresh starts at construction; the entrance flag only decides whether a missing or
        // out-of-area account leads to a dialog.
        refreshAccount(isFromEntranceLauncher);
        onResume(this::dismissDialogIfLoggedOut);

        onCleared(this::releaseDialog);
    }

    private void refreshAccount(boolean isFromEntranceLauncher) {
        Hive.INST.route(HmsService.class).updateByLaunchHwId(launcher())
                .thenCompose(task -> checkAccountState(isFromEntranceLauncher, task))
                .onResult(this::handleAccountResult);
    }

    /**
     * Only the code of the returned CommonResult is decided here; its data is always the update
     * call's integer result. Example: logged in, Southeast Asia, cached account whose country is
     * outside the service area gives DIALOG_FORCED with isNeedShowDialog true and NOT_LOGIN with
     * false.
     */
    private static AsyncTasks<CommonResult<Integer>> checkAccountState(boolean isNeedShowDialog, AsyncTasks.TaskResult result) {
        boolean isLogin = Hive.INST.route(HmsService.class).isHwIDLogined();
        // -100 is used when the task carries no integer result.
        int resultCode = CallResults.getIntegerResult(result, -100);
        Logger2.info(TAG, TAG + " resultCode:" + resultCode + ";isNeedShowDialog: "
                + isNeedShowDialog + ";isHwIdLogin: " + isLogin);

        // A user who is not logged in always gets NOT_LOGIN, whatever the dialog flag; a toast is
        // added only when the network is down.
        if (!isLogin) {
            Logger2.info(TAG, "Account is not login");
            if (!NetworkUtils2.isNetworkConnected()) {
                ToastUtils.showLongResToast(R.string.net_work_not_connected);
            }

            return AsyncTasks.ofResult(new CommonResult<>(AccountResultCode.NOT_LOGIN, resultCode));
        }
        // Outside Southeast Asia a logged-in user also gets NOT_LOGIN, so the cached-account
        // checks below run only there.
        if (!VSimContext.getInstance().isSoutheastAsia()) {
            return AsyncTasks.ofResult(new CommonResult<>(AccountResultCode.NOT_LOGIN, resultCode));
        }
        HwAccount account = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        if (account == null) {
            Logger2.info(TAG, "Account is null");

            return AsyncTasks.ofResult(new CommonResult<>(isNeedShowDialog ?
                    AccountResultCode.DIALOG : AccountResultCode.NOT_LOGIN, resultCode));
        } else if (!CountryIssueService.get().isInServiceArea(account.getCountryCode())) {
            Logger2.info(TAG, "Account is not in CoverageArea");

            return AsyncTasks.ofResult(new CommonResult<>(isNeedShowDialog ?
                    AccountResultCode.DIALOG_FORCED : AccountResultCode.NOT_LOGIN, resultCode));
        }


        return AsyncTasks.ofResult(new CommonResult<>(AccountResultCode.SUCCESS, resultCode));
    }

    private void handleAccountResult(AsyncTasks.TaskResult result) {
        // Data carries the update call's integer and code carries the AccountResultCode, matching
        // the constructor order used in checkAccountState.
        int isResultCode = (Integer) ((CommonResult) result.getResult()).getData();
        int resultCode = ((CommonResult) result.getResult()).getCode();

        switch (resultCode) {
            case AccountResultCode.SUCCESS:
                // The agreement is restored before the result is sent back, so the stored switch
                // is already updated when the window returns.
                restoreUserAgreement();
                launcher().with(new AccountWindowResult().setResultCode(isResultCode)).back();
                break;
            case AccountResultCode.DIALOG:
                showSwitchDialog(isResultCode, false);
                break;
            case AccountResultCode.NOT_LOGIN:
                launcher().with(new AccountWindowResult().setResultCode(isResultCode)).back();
                break;
            case AccountResultCode.DIALOG_FORCED:
                showSwitchDialog(isResultCode, true);
                break;
            // NOT_IN_COVERAGE has no case here, so it and any unknown code are only logged and the
            // window stays open.
            default:
                Logger2.warn(TAG, "AccountResultCode:" + resultCode);
                break;
        }
    }

    /**
     * 恢复游客状态下已经同意过的隐私协议
     * 1、遍历隐私协议，看看是否有开关没有游客标签，如果整个隐私协议都没有配置
     * 非游客标签，则认为该隐私协议也支持游客模式
     * 2、判断隐私协议是否有同意过游客标签，如果同意过则认为用户在访问模式下同意过该隐私协议
     * 如果都满足，则保存用户在游客模式下的隐私协议
     */
    private void restoreUserAgreement() {
        // Map keys are unique, so at most one entry matches the user-agreement key name.
        SwitchManager.get().getSwitches().entrySet().stream()
                .filter(AccountWindowViewModel::isUserAgreementEntry)
                .findFirst()
                .ifPresent(AccountWindowViewModel::applySwitchEntry);
    }

    private static boolean isUserAgreementEntry(Map.Entry<String, String> entry) {
        return AppSwitchType.USERAGREEMENT.getKeyName().equals(entry.getKey());
    }

    private static void applySwitchEntry(Map.Entry<String, String> entry) {
        // If parsing yields null, nothing is saved.
        Optional.ofNullable(JsonUtils.fromJson(entry.getValue(), SwitchDataList.class))
                .ifPresent(AccountWindowViewModel::saveUserAgreement);
    }

    private static void saveUserAgreement(SwitchDataList dataList) {
        List<SwitchData> switches = dataList.getSwitchs();
        boolean allow = false;
        // Allowed only when at least one switch exists and every identifier is "visitor":
        // [visitor, visitor] gives true, [visitor, other] gives false, and an empty list gives
        // false.
        boolean isNotForVisitor = switches.stream().anyMatch(AccountWindowViewModel::isNotVisitor);
        boolean isForVisitor = switches.stream().anyMatch(AccountWindowViewModel::isVisitor);
        if (!isNotForVisitor && isForVisitor) {
            allow = true;
        }
        if (allow) {
            Logger2.info(TAG, "set account agree");
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT,
                    CountryCodeProvider.get().getCountryCode());
            // The local switch is always set first; the agreement is passed to the VSim API only
            // after VSim is initialized, and a missing key becomes an empty string.
            if (VSimManager2.getInstance().isInitialized()) {
                Map<String, String> userSwitchesMap = SwitchManager.get().getSwitches();
                String userAgreement = userSwitchesMap
                        .getOrDefault(AppSwitchType.USERAGREEMENT.getKeyName(), "");
                String allowBackground = userSwitchesMap
                        .getOrDefault(AppSwitchType.ALLOWBACKGROUNDSERVICE.getKeyName(), "");
                VSimManager2.getApi().saveSkytoneAgreement(userAgreement, allowBackground, false);
                Logger2.info(TAG, "saveSkytoneAgreement after vsim initialized, allow: " + true);
            }
        }
    }

    private static boolean isNotVisitor(SwitchData data) {
        return !"visitor".equals(data.getIdentifier());
    }

    private static boolean isVisitor(SwitchData data) {
        return "visitor".equals(data.getIdentifier());
    }

    private void dismissDialogIfLoggedOut() {
        // Acts only on a dialog that is showing, when HMS reports no login and the area check with
        // a null country passes. It then leaves the window without attaching an
        // AccountWindowResult.
        if (dialog != null && dialog.isShowing() && !Hive.INST.route(HmsService.class).isLogin() && CountryIssueService.get().isInServiceArea(null)) {
            Logger2.debug(TAG, "account dialog dismiss");
            dialog.dismiss();
            launcher().back();
        }
    }

    @SuppressLint("ResourceAsColor")
    private void showSwitchDialog(final int isResultCode, final boolean closeService) {
        // Each call replaces the field, so only the newest dialog is seen by
        // dismissDialogIfLoggedOut.
        dialog = new SimpleDialog2();
        boolean isLogin = Hive.INST.route(HmsService.class).isLogin();
        // A logged-in user is offered an account switch and others are asked to log in; the dialog
        // is not cancelable, so only its buttons close it.
        dialog.setTitleRes(isLogin ? R.string.guide_switch_account_tip_new1 :
                R.string.guide_login_account_tip_new1)
                .setPositiveTextRes(isLogin ? R.string.guide_dialog_switch :
                        R.string.guide_dialog_login)
                .setNegativeTextRes(R.string.setting_logout)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        BaseDialog2.ClickAction2 posAction = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "login account click");
                // A retry runs the full refresh with dialogs allowed, so a still-failing account
                // can bring up a new dialog.
                refreshAccount(true);

                return super.shouldDismiss();
            }
        };

        BaseDialog2.ClickAction2 negAction = new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "negAction click");
                // In the forced case the negative button logs out; otherwise it returns the saved
                // integer result to the caller.
                if (closeService) {
                    logout();
                } else {
                    launcher().with(new AccountWindowResult().setResultCode(isResultCode)).back();
                }

                return super.shouldDismiss();
            }
        };
        dialog.setPositiveAction(posAction);
        dialog.setNegativeAction(negAction);
        show(dialog);
    }

    private void logout() {
        // In the China context logout is immediate with no callback. Elsewhere a non-cancelable
        // progress dialog stays up until the close-service logout reports back.
        if (VSimContext.getInstance().isChina()) {
            LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
        } else {
            ProgressDialogBuilder dialog = new ProgressDialogBuilder().setTitleRes(R.string.closing_service).setCancelable(false);
            show(dialog);
            LogoutTool.logout(LogoutType.LOGOUT_WAIT_CLOSESERVICE, success -> onLogoutFinished(dialog, success));
        }

    }

    /**
     * Shows a toast only on failure, dismisses the progress dialog in both cases, and passes
     * success through as the task result.
     */
    private static AsyncTasks onLogoutFinished(ProgressDialogBuilder dialog, boolean success) {
        Logger2.debug(TAG, "logout: success=" + success);

        if (!success) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.close_service_fail));
        }
        dialog.dismiss();

        return AsyncTasks.ofResult(success);
    }

    private void releaseDialog() {
        // Clearing the reference means the finished view model no longer holds the dialog, and
        // later resume checks see null.
        dialog = null;
    }

    /**
     * 返回码
     *
     */
    public interface AccountResultCode {
        /**
         * 成功
         */
        int SUCCESS = 0;

        /**
         * 弹窗
         */
        int DIALOG = 1;

        /**
         * 未登录
         */
        int NOT_LOGIN = 2;

        /**
         * 不覆盖
         */
        int NOT_IN_COVERAGE = 3;

        /**
         * 强制
         */
        int DIALOG_FORCED = 4;
    }

}
