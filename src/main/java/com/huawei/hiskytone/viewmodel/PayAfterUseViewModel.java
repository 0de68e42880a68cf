/*
 * Drives a pay-after-use screen. It loads the first pay-after-use product, either from cache or
 * from a type-6 package query, then reads whether the user is subscribed and signed. The user
 * enables or disables the service through dialogs. Subscribe state is kept in toastEvent and
 * signing state in progressVisible; onEnable, onStatusQueried and the event listener read them to
 * choose between subscribing directly, asking for login or consent, or polling. Polling runs on a
 * main-looper Handler that event 162 starts and that quitQuerySignStatus, event 166 or destroy
 * stops. A successful subscribe is persisted, shows a success dialog and, in one VSim status,
 * tries to enable the ordered product.
 */
package com.huawei.hiskytone.viewmodel;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.constants.PayAfterUseFrom;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.OrderChannelMemoryCache;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.dialog.PayAfterUseDisableTipDialog;
import com.huawei.hiskytone.dialog.PayAfterUseEnableFailDialog;
import com.huawei.hiskytone.dialog.PayAfterUseEnableSuccessDialog;
import com.huawei.hiskytone.dialog.PayAfterUseEnableTipDialog;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.memory.AvailableDataChecker;
import com.huawei.hiskytone.repositories.memory.NoticeListGetter;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.OperatorConfig;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.LaunchTaskRepository;
import com.huawei.hms.network.networkkit.api.ConfigService2;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.List;
import java.util.Optional;

/**
 * 后付费ViewModel
 */
@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = PresentCardViewModel.class)
public class PayAfterUseViewModel extends PresentCardViewModel {
    private static final String LOG_TAG = "PayAfterUseViewModelImpl";
    /**
     * Fallback that getMcc returns when neither the presenter nor ClientInfoProvider yields a
     * non-empty value.
     */
    private static final String DEFAULT_MCC = "454";
    private static final int MSG_QUERY_STATUS = 1;
    private static final int MSG_RESET_QUERY = 2;
    /**
     * Caps one polling round: the fourth query sets queryAllTimes and stops the timer, so an
     * unsigned answer to it ends with the enable-fail dialog.
     */
    private static final int MAX_QUERY_TIMES = 4;

    /**
     * Kept so showEnableFailDialog does not stack a second copy and so event 162 can dismiss it.
     */
    private PayAfterUseEnableFailDialog confirmDialog;
    /**
     * Kept so a second success dialog is not stacked and so dismissEnableSuccessDialog can close
     * it before a product is enabled.
     */
    private PayAfterUseEnableSuccessDialog tipDialog;
    /**
     * Queries sent in the current round; MSG_RESET_QUERY and quitQuerySignStatus both set it back
     * to 0.
     */
    private int queryTimes = 0;
    /**
     * Set by quitQuerySignStatus so a query message that is still delivered does nothing. Only
     * MSG_RESET_QUERY clears it, which is why event 162 queues the reset ahead of the first query.
     */
    private boolean queryCancelled = false;
    /**
     * True only after the last query of a round was sent; querySignStatus reads it to decide that
     * an unsigned answer ends the round.
     */
    private boolean queryAllTimes = false;

    /**
     * 轮询签约状态的handler
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // The reset message is queued before the delayed first query on the same looper, so
            // each round starts with cleared flags even after an earlier quitQuerySignStatus.
            if (msg.what == MSG_RESET_QUERY) {
                Logger2.info(LOG_TAG, "query sign status times reset." );
                queryCancelled = false;
                queryTimes = 0;
                queryAllTimes = false;
                return false;
            }
            if (msg.what == MSG_QUERY_STATUS) {
                Logger2.info(LOG_TAG, "handleMessage queryTimes: " + queryTimes);
                if (queryCancelled) {
                    Logger2.info(LOG_TAG, "queryCancelled" );
                    return true;
                }
                // A signed state already recorded in progressVisible means there is nothing left
                // to wait for.
                if (Boolean.TRUE.equals(progressVisible.getValue())) {
                    Logger2.info(LOG_TAG, "has Signed FreePwdPay cancel timer");
                    quitQuerySignStatus();
                    return true;
                }
                querySignStatus();
                // Worked delays: the first query runs 500 ms after event 162. queryTimes 1, 2 and
                // 3 then give gaps of 1000, 1500 and 2000 ms, so the four queries go out at about
                // 0.5, 1.5, 3 and 5 seconds.
                queryTimes++;
                if (queryTimes >= MAX_QUERY_TIMES) {
                   Logger2.info(LOG_TAG, "query all times cancel timer");
                   quitQuerySignStatus();
                   // Must come after quitQuerySignStatus, which clears this flag; the last query's
                   // answer is still pending and reads the flag when it arrives.
                   queryAllTimes = true;
                   return true;
                }
                handler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 500L * (queryTimes + 1));
            }
            return false;
        }
    });

    public PayAfterUseViewModel() {
        // Listens for event 162 (subscribe directly or start polling) and event 166 (stop
        // polling). eventListener is already set here because field initializers run before the
        // constructor body.
        EventDispatcher.getInstance().registerHandlers(eventListener, 162, 166);
        onDestroy(new Action2() {
            @Override
            public void call() {
                // Destroy drops queued queries and unregisters the same two events, so no timer or
                // event callback reaches this view model afterwards.
                quitQuerySignStatus();
                EventDispatcher.getInstance().unregisterHandlers(eventListener, 162, 166);
            }
        });
        // Wires the base class's actions: the consent checkbox, the enable button, the disable
        // button and the network-error retry.
        checkedAction = this::onPromiseChecked;
        primaryAction = new ClickActionWrapper<>(this::onEnableClicked);
        secondaryAction = new ClickActionWrapper<>(this::onDisableClicked);
        tertiaryAction = new ClickActionWrapper<>(this::onNetErrorClicked);
    }

    private void onEnableClicked(Void v) {
        Logger2.debug(LOG_TAG, "onEnableClicked");
        onEnable();
    }

    private void onLoginResult(TaskResult result) {
        // Checks the login state directly instead of reading the task result. A child account
        // counts as failure, and passing false keeps the child dialog from showing. On success
        // only subscribe and sign state are refreshed; startEnable is not called.
        if (AccountService2.get().isLogin()
                && !isChildAccount(false)) {
            Logger2.info(LOG_TAG, "login success");
            querySubscribeAndSignStatus();
        } else {
            Logger2.info(LOG_TAG, "login fail result: " + JsonUtils.toJson(result));
            ToastUtils.showShortResToast(R.string.login_in_time_out);
        }
    }

    private void onPromiseChecked(boolean checked, boolean fromUser) {
        Logger2.debug(LOG_TAG, "promiseCheckAction isChecked: " + checked);
        // The analytics event is sent only when the box is ticked. loading2 records the choice,
        // and onEnable skips the consent tip dialog when it is TRUE.
        if (checked) {
            HianalyticsReporter.reportEvent("hiskytone_pay_after_use_privacy_select_click");
        }
        loading2.setValue(checked);
    }

    private void onDisableClicked(Void v) {
        Logger2.debug(LOG_TAG, "onDisableClicked");
        onDisable();
    }

    private void onNetErrorClicked(Void v) {
        Logger2.debug(LOG_TAG, "onNetErrorClickAction");
        refreshData();
    }

    /**
     * The common-error retry reloads the whole screen through reset, like the network-error
     * button.
     */
    @Override
    protected void retryCommonError() {
        Logger2.debug(LOG_TAG, "commErrorClick");
        refreshData();
    }

    /**
     * 处理订阅状态和签约状态的查询结果
     */
    private TaskResult<Void> onStatusQueried(TaskResult<CommonResult<Boolean>> subscribeTaskResult,
            TaskResult<CommonResult<Boolean>> checkSignTaskResult) {
        // Combine callback for the two queries started by querySubscribeAndSignStatus. A non-zero
        // code or a null result counts as false, so a failed query shows as not subscribed or not
        // signed. It returns null as the combined value.
        refreshing.setValue(false);
        int subscribeRstCode = CallResults.getCode(subscribeTaskResult);
        CommonResult<Boolean> subscribeResult = CallResults.getResult2(subscribeTaskResult, null);
        boolean hasSubscribe = false;
        if (subscribeRstCode == 0
                && subscribeResult != null) {
            hasSubscribe = subscribeResult.getData();
        }
        Logger2.info(LOG_TAG, "subscribeRstCode: " + subscribeRstCode + ", hasSubscribe: " + hasSubscribe);
        // toastEvent carries the subscribed flag that onEnable, event 162 and the offline path of
        // reset rely on.
        toastEvent.setValue(hasSubscribe);

        int signingStatusRstCode = CallResults.getCode(checkSignTaskResult);
        CommonResult<Boolean> signingStatusResult = CallResults.getResult2(checkSignTaskResult, null);
        boolean hasSigning = false;
        if (signingStatusRstCode == 0
                && signingStatusResult != null ) {
            hasSigning = signingStatusResult.getData();
        }
        Logger2.info(LOG_TAG, "signingStatusRstCode: " + signingStatusRstCode + ", hasSigning: " + hasSigning);
        progressVisible.setValue(hasSigning);
        // Acts only when the presenter reports a return from signing. The not-signed branch fires
        // event 162 with a null bundle to this view model's own listener, which always takes the
        // polling path. Signed and subscribed needs nothing further.
        if (presenter != null && presenter.isSignSuccess()) {
            if (hasSigning) {
                if (!hasSubscribe) {
                    //支付宝免密签约回来已签约未订阅，需要调用订阅
                    Logger2.info(LOG_TAG, "back from alipay sign success and go to subscribe");
                    operateUserService(1);
                }
            } else {
                //支付宝免密签约回来未签约，需要轮询查询是否已签约
                Logger2.info(LOG_TAG, "back from alipay sign has no result, start timer to query");
                EventDispatcher.getInstance().notifyEvent(162, null);
            }
        }
        return null;
    }

    /**
     * 用户登录
     */
    private void login() {
        Logger2.info(LOG_TAG, "login start");
        HmsService hms = Hive.INST.route(HmsService.class);
        // Without the account app installed the login launch cannot run, so the user only gets a
        // toast.
        if (!hms.isHwIDInstalled()) {
            ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            return;
        }
        // The launch result is handled by onLoginResult.
        LaunchTaskRepository.get().submitLaunch(launcher())
                .observe(this::onLoginResult);
    }

    /**
     * 停用
     */
    private void onDisable() {
        HianalyticsReporter.reportEvent("hiskytone_pay_after_use_disable_click");
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showLongResToast(R.string.net_work_not_connected);
            return;
        }
        PayAfterUseDisableTipDialog disableDialog = new PayAfterUseDisableTipDialog();
        // The positive button only reports value 0 and closes. The negative button reports 1 and
        // is the one that calls unsubscribe.
        disableDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                HianalyticsReporter.reportEventWithValue("hiskytone_pay_after_use_disable_confirm_click", 0);
                return super.shouldDismiss();
            }
        });
        disableDialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                HianalyticsReporter.reportEventWithValue("hiskytone_pay_after_use_disable_confirm_click", 1);
                unsubscribe();
                return super.shouldDismiss();
            }
        });
        show(disableDialog);
        // The confirm-shown report is sent right after show, before any button is chosen.
        disableDialog.reportConfirmShow();
    }

    /**
     * 点击启用触发
     */
    private void onEnable() {
        HianalyticsReporter.reportEvent("hiskytone_pay_after_use_enable_click");
        if (!NetworkUtils2.isNetworkConnected()) {
            ToastUtils.showLongResToast(R.string.net_work_exception);
            return;
        }
        // A child account gets the reminder dialog and enabling stops here.
        if (isChildAccount(true)) {
            Logger2.info(LOG_TAG, "isChildAccount can not enable service");
            return;
        }
        // Both values must be known: FALSE means unsubscribed and TRUE means signed. A null in
        // either falls through to the consent path.
        if (Boolean.FALSE.equals(toastEvent.getValue())
                && Boolean.TRUE.equals(progressVisible.getValue())) {
            //未订阅但已签约时直接订阅，不需要再弹隐私提示框
            Logger2.info(LOG_TAG, "onEnable button click enable directly no need privacy");
            operateUserService(1);
            return;
        }
        // Without ticked consent the tip dialog is shown, and its positive button continues to
        // startEnable. With consent, startEnable runs at once.
        if (!Boolean.TRUE.equals(loading2.getValue())) {
            SimpleDialog2 enableTipDialog = new PayAfterUseEnableTipDialog();
            enableTipDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    startEnable();
                    return super.shouldDismiss();
                }
            });
            show(enableTipDialog);
        } else {
            startEnable();
        }
    }

    /**
     * 操作(停用/启用)用户服务
     * @param operateType 1为启用，其他为停用
     */
    private AsyncTasks<Boolean> operateUserService(final int operateType) {
        // The returned task finishes with code -1 and false when the cache is empty or the call
        // fails, and with 0 and true after the success steps. unsubscribe waits on it.
        AsyncTasks<Boolean> resultTask = new AsyncTasks<>();
        List<Product2> productList = SkytoneDataService.get().getCachedServices();
        if (CollectionUtils.isCollectionEmpty(productList)) {
            Logger2.error(LOG_TAG, "cache data productList is empty");
            resultTask.finish(-1, false);
            return resultTask;
        }
        // refreshing is set only after the empty-cache check, so that early return never leaves it
        // on.
        refreshing.setValue(true);
        // The operation applies to the first cached product, and the same MCC fills both mcc and
        // import mcc.
        Product2 product = productList.get(0);
        OperatorConfig operatorConfig = new OperatorConfig();
        operatorConfig.setPid(product.getProductId());
        String mcc = getMcc();
        operatorConfig.setMcc(mcc);
        operatorConfig.setImportMcc(mcc);
        operatorConfig.setChannel(OrderChannelMemoryCache.getInstance().getCached().getOrderChannel());
        operatorConfig.setNetType(getNetType());
        // Type 1 sends the built OperatorConfig. Any other type calls queryStatusFlag without it,
        // so the config only matters for subscribing.
        AsyncTasks<CommonResult<Boolean>> opTask = operateType == 1
                ? ConfigService2.get().queryFlagWithParam(operatorConfig)
                : ConfigService2.get().queryStatusFlag();
        opTask.observe(new MainThreadCallback<CommonResult<Boolean>>() {
            @Override
            public void onResult2(TaskResult<CommonResult<Boolean>> taskRst) {
                // refreshing is cleared before the result check so it also goes off on failure.
                refreshing.setValue(false);
                int rst = PayAfterUseUtils.dealCommonResult(taskRst, true);
                if (rst != 0) {
                    Logger2.error(LOG_TAG, "operate user service fail");
                    resultTask.finish(-1, false);
                    return;
                }
                // Subscribing sets toastEvent true, runs openRoaming and shows the success dialog.
                // Unsubscribing sets it false and only toasts.
                if (operateType == 1) {
                    Logger2.info(LOG_TAG, "subscribe payafteruse success");
                    toastEvent.setValue(true);
                    openRoaming();
                    showEnableSuccessDialog();
                } else {
                    Logger2.info(LOG_TAG, "unsubscribe payafteruse success");
                    toastEvent.setValue(false);
                    ToastUtils.showShortResToast(R.string.pay_after_use_disable_success);
                }
                // The subscribe state is persisted only on success. reset reads it back when
                // offline.
                PayAfterUseUtils.updatePayAfterUseSubscribed(operateType == 1);
                // Called for both types; enableProductAfterOperate returns early for unsubscribe
                // after its server fetch.
                enableProductAfterOperate(operateType);
                resultTask.finish(0, true);
            }
        });

        return resultTask;
    }

    /**
     * 轮询查询签约状态
     */
    private void querySignStatus() {
        // One poll. A failed call or null result is only logged and the round goes on. A signed
        // answer stops polling, marks progressVisible and subscribes. An unsigned answer after the
        // last query shows the fail dialog.
        ResultRepository.get().isEnabledById(1).observe(
                new MainThreadCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onResult2(TaskResult<CommonResult<Boolean>> taskResult) {
                        int resultCode = CallResults.getCode(taskResult);
                        if (resultCode != 0 || taskResult.getResult() == null) {
                            Logger2.error(LOG_TAG, "query signing status after enabled fail"
                                    + " code: " + resultCode);
                            return;
                        }
                        CommonResult<Boolean> checkSignApiResult = taskResult.getResult();
                        int checkSignCode = checkSignApiResult.getCode();
                        boolean hasSigned = checkSignApiResult.getData();
                        Logger2.info(LOG_TAG, "query signing status after enabled code: "
                                + checkSignCode + ", hasSigned: " + hasSigned
                                + ", hasQueryAllTimes: "+ queryAllTimes);
                        //如果已经签约，取消轮询
                        if (checkSignCode == 0 && hasSigned) {
                            quitQuerySignStatus();
                            progressVisible.setTrue();
                            operateUserService(1);
                        } else if (queryAllTimes) {
                            //未签约且已查询完所有次数时，重置标记并弹出提示框
                            queryAllTimes = false;
                            showEnableFailDialog();
                        }
                    }
                });
    }

    /**
     * 查询是否订阅以及是否签约
     */
    private void querySubscribeAndSignStatus() {
        Hive hive = Hive.INST;
        HmsService hms = hive.route(HmsService.class);
        // When not logged in nothing is queried. If a product is shown, the subscribed state is
        // forced to false.
        if (!hms.isLogin()) {
            Logger2.info(LOG_TAG, "user not sign no need query subscribe and signing status");
            if (data.isTrue()) {
                toastEvent.setValue(false);
            }
            return;
        }
        AsyncTasks<CommonResult<Boolean>> checkSubscribeTask =
                ConfigService2.get().queryEnabledFlag();
        AsyncTasks<CommonResult<Boolean>> checkSignTask =
                ResultRepository.get().isEnabledById(1);
        refreshing.setValue(true);
        // Both queries are requested before combine, and onStatusQueried runs once both have
        // results.
        checkSubscribeTask.combine(checkSignTask, this::onStatusQueried);
    }

    /**
     * 查询完毕，取消轮询
     */
    private void quitQuerySignStatus() {
        Logger2.debug(LOG_TAG, "quit query sign status.");
        // queryCancelled stops a query message that is still delivered, and removeMessages drops
        // the one already queued. A later event 162 clears the flag again through MSG_RESET_QUERY.
        queryCancelled = true;
        queryTimes = 0;
        queryAllTimes = false;
        handler.removeMessages(MSG_QUERY_STATUS);
    }

    private void refreshData() {
        Logger2.debug(LOG_TAG, "refreshData");
        reset();
    }

    private void setData(Product2 cacheData) {
        Logger2.info(LOG_TAG, "setData and updateStatus cacheData is null: "
                + (cacheData == null));
        // A product sets data and detail and, when offline, only warns with a toast while the
        // cached content stays shown. Without a product, offline shows netError with a title
        // chosen by airplane mode, and online shows commonError.
        if (cacheData != null) {
            data.setTrue();
            detail.setValue(cacheData);
            if (!NetworkUtils2.isNetworkConnected()) {
                if (NetworkUtils2.isAirplaneModeOn()) {
                    ToastUtils.showLongResToast(R.string.net_work_exception);
                } else {
                    ToastUtils.showLongResToast(R.string.net_work_not_connected);
                }
            }
        } else {
            if (!NetworkUtils2.isNetworkConnected()) {
                netError.setTrue();
                if (NetworkUtils2.isAirplaneModeOn()) {
                    title.setValue(ResourceUtils.getString(R.string.net_work_not_connected));
                } else {
                    title.setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
                }
            } else {
                commonError.setTrue();
            }
        }
    }

    /**
     * 未登录时先登录，否则触发启用
     */
    private void startEnable() {
        Hive hive = Hive.INST;
        HmsService hms = hive.route(HmsService.class);
        // When not logged in this starts login and stops. When logged in it only sets saving to
        // true; no other line in this class reads saving.
        if (!hms.isLogin()) {
            login();
            return;
        }
        saving.setValue(true);
    }

    /**
     * 轮询结束仍未签约时的提示
     */
    private void showEnableFailDialog() {
        if (isShown(confirmDialog)) {
            return;
        }
        confirmDialog = new PayAfterUseEnableFailDialog();
        // The positive button retries through startEnable, which checks login again before setting
        // saving.
        confirmDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                startEnable();
                return super.shouldDismiss();
            }
        });
        show(confirmDialog);
    }

    private void showEnableSuccessDialog() {
        // Guard against stacking. The positive action only closes the dialog, and the shown report
        // is sent after show.
        if (isShown(tipDialog)) {
            return;
        }
        tipDialog = new PayAfterUseEnableSuccessDialog();
        tipDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });
        show(tipDialog);
        tipDialog.reportEnableSuccessShow();
    }
    /**
     * 停用后查询签约状态
     */
    private void unsubscribe() {
        // isEnabledById is called right away alongside operateUserService(0). Its answer is read
        // only after the unsubscribe task reports code 0, so a failed unsubscribe leaves
        // progressVisible unchanged.
        AsyncTasks<Boolean> unSubscribeTask = operateUserService(0);
        AsyncTasks<CommonResult<Boolean>> checkSignStatusTask =
                ResultRepository.get().isEnabledById(1);
        unSubscribeTask.observe(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult2(TaskResult<Boolean> RstCode) {
                if (RstCode.getCode() != 0) {
                    Logger2.error(LOG_TAG, "unSubscribe PayAfterUse do operate User Service fail");
                    return;
                }
                checkSignStatusTask.observe(new MainThreadCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onResult2(TaskResult<CommonResult<Boolean>> taskResult) {
                        int resultCode = CallResults.getCode(taskResult);
                        if (resultCode == 0
                            && taskResult != null && taskResult.getResult() != null) {
                            CommonResult<Boolean> apiResult = taskResult.getResult();
                            int code = apiResult.getCode();
                            boolean hasSigned = apiResult.getData();
                            Logger2.info(LOG_TAG, "unsubscribe payafteruse hasSigned "
                                    + hasSigned + ", resultCode: " + code);
                            // progressVisible changes only when the inner API code is also 0.
                            if (code == 0) {
                                progressVisible.setValue(hasSigned);
                            }
                        } else {
                            Logger2.error(LOG_TAG, "unsubscribe payafteruse query signing status"
                                    + " result fail code: " + resultCode);
                        }
                    }
                });
            }
        });
    }

    /**
     * 启用后付费后，预加载状态下启用对应的产品
     * @param operateType 1为启用，0为停用
     */
    private void enableProductAfterOperate(final int operateType) {
        // Server data is fetched for both operation types, but work happens only for a subscribe
        // while the VSim status is 202.
        TravelsAvailableGetter.getFromServer().observe(
                new MainThreadCallback<CommonResult<AvailableServices>>() {
                    @Override
                    public void onResult2(TaskResult<CommonResult<AvailableServices>> taskResult) {
                        if (operateType == 0) {
                            Logger2.info(LOG_TAG, "operateType is UNSUBSCRIBE not need deal");
                            return;
                        }
                        int currentStatus = VSimManager2.getApi().getVSimStatus();
                        if (currentStatus != 202) {
                            //非预加载状态不需要启用
                            Logger2.info(LOG_TAG, "not preload status no need enable, current status: "
                                    + currentStatus);
                            return;
                        }
                        CommonResult<AvailableServices> commonResult = CallResults
                                .getResult2(taskResult, null);
                        if (commonResult == null || commonResult.getCode() != 0) {
                            Logger2.info(LOG_TAG, "commonResult is null");
                            return;
                        }
                        AvailableServices services = commonResult.getData();
                        if (services == null
                                || CollectionUtils.isCollectionEmpty(services.getSxyServiceOrders())) {
                            Logger2.info(LOG_TAG, "services or getPayAfterUseOrders is null");
                            return;
                        }
                        List<PayAfterUseOrder> orders = services.getSxyServiceOrders();
                        if (CollectionUtils.isCollectionEmpty(orders)) {
                            Logger2.info(LOG_TAG, "payAfterUseOrders is empty can not enable");
                            return;
                        }
                        // Uses the first pay-after-use order. A missing trade or product gives a
                        // null order id or product id instead of failing here.
                        PayAfterUseOrder payAfterUseOrder = orders.get(0);
                        String orderId = Optional.ofNullable(payAfterUseOrder.getOrderTrade())
                                .map(OrderTrade::getOrderId)
                                .orElse(null);
                        String productId = Optional.ofNullable(payAfterUseOrder.getProduct())
                                .map(Product2::getProductId)
                                .orElse(null);
                        String country = ClientInfoProvider.get().getAppVersion();
                        int enableStatus = AvailableDataChecker.checkSupport(
                                AvailableServiceData.Factory.fromPayAfterUseOrder(payAfterUseOrder), country);
                        // Only a checkSupport value of 10000 leads to enabling; other values are
                        // logged and dropped.
                        if (10000 == enableStatus) {
                            //延迟后关闭启用成功弹框并启用产品
                            ThreadUtils.postToMainDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dismissEnableSuccessDialog();
                                    enableProduct(productId, orderId);
                                }
                            }, 100L);
                        } else {
                            Logger2.info(LOG_TAG, "can not call enableProduct enableStatus is: "
                                    + enableStatus);
                            return;
                        }
                    }
                });
    }

    /**
     * 订阅成功后开启漫游
     */
    private void openRoaming() {
        // Runs openRoamingIfAllowed on a default VSimApiExecutor and only logs its boolean result,
        // which reads false when the task carries none.
        VSimApiExecutor.createDefault()
                .executeWithResult(PayAfterUseViewModel::openRoamingIfAllowed)
                .observe(new MainThreadCallback<Boolean>() {
                    @Override
                    public void onResult2(TaskResult<Boolean> taskResult) {
                        Logger2.info(LOG_TAG, "Roaming is open "
                                + CallResults.getBooleanResult(taskResult, false));
                    }
                });
    }

    private void dismissEnableSuccessDialog() {
        // The null check covers the case where no success dialog was ever created by this view
        // model.
        if(tipDialog != null && isShown(tipDialog)) {
            tipDialog.dismiss();
        }
    }

    /**
     * 启用产品
     */
    private void enableProduct(String productId, String orderId) {
        ViewStatus status = ViewStatusTranslator.getInstance().getViewStatus();
        Logger2.info(LOG_TAG, "enableProduct status: " + status);
        // A closed or airplane-mode view status is handed to EnableVSimErrorHelper with fixed
        // codes. Offline only shows a toast. Otherwise the order coupon is activated with prompts,
        // and ActiveOrderCouponHelper handles the result using the same order and product ids.
        if (ViewStatusUtils.isClosed(status) || status == ViewStatus.AIRMODE) {
            //关闭或飞行模式状态下交给错误处理
            EnableVSimErrorHelper.getInstance().startEnableVSimDefault(101,
                    orderId, productId, null, 136);
            return;
        }
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            //网络不可用时提示
            ToastUtils.showShortResToast(com.huawei.hiskytone.ui.R.string.nererrot_tip_txt);
            return;
        }
        // presenter may be null, in which case no current page child is passed.
        final String currentPageChild = presenter != null ? presenter.getCurrentPageChild() : null;
        ActiveOrderCouponTask.getInstance().activeOrderCouponWithPrompts(
                orderId, null, productId, true, null, currentPageChild)
                .observe(ActiveOrderCouponHelper.createResultConsumerWithParams(
                        orderId, null, productId,  null, currentPageChild));
    }

    private String getMcc() {
        String mcc;
        // Entries from OUT_DEEPLINK or WEB_TRANSEFER take the MCC the presenter carries; every
        // other entry uses ClientInfoProvider.getCarrierName. Example: a deeplink entry with an
        // empty MCC returns DEFAULT_MCC, 454.
        if (presenter != null && (StringUtils3.equalsNullSafe(PayAfterUseFrom.OUT_DEEPLINK.name(),
                presenter.getFrom()) || StringUtils3.equalsNullSafe(PayAfterUseFrom.WEB_TRANSEFER.name(),
                presenter.getFrom()))) {
            mcc = presenter.getMcc();
            Logger2.debug(LOG_TAG, "get mcc from deeplink: " + mcc);
        } else {
            ClientInfoProvider clientInfoProvider = ClientInfoProvider.get();
            mcc = clientInfoProvider.getCarrierName();
        }
        return StringUtils3.isEmpty(mcc) ? DEFAULT_MCC : mcc;
    }

    private int getNetType() {
        // Wi-Fi returns 1 whatever the VSim status is.
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return 1;
        }
        int status = VSimManager2.getApi().getVSimStatus();
        // Without Wi-Fi, the seven listed statuses (103, 104, 305, 204, 203, 202, 201) return 3
        // and any other status returns 2. Example: status 202 gives 3, and status 101 gives 2.
        if (status != 103 && status != 104 && status != 305
                && status != 204 && status != 203 && status != 202
                && status != 201) {
            return 2;
        }
        return 3;
    }

    private boolean isChildAccount(boolean showTip) {
        HmsService hms = Hive.INST.route(HmsService.class);
        // Only the cached account is read, so a null cache counts as not a child. With showTip
        // true, a non-cancelable reminder dialog is shown; onLoginResult passes false to stay
        // silent.
        HwAccount account = hms.getHwAccountFromCache();
        if (account != null && account.isChild()) {
            if (showTip) {
                SimpleDialog2 simpleDialog =  new SimpleDialog2();
                simpleDialog.setTitle(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.child_mode_remind_tip))
                        .setPositiveText(ResourceUtils.getString(com.huawei.hiskytone.ui.R.string.ok_iknow))
                        .setCancelable(false);
                show(simpleDialog);
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the executor passed from openRoaming. It returns false without touching roaming
     * unless NoticeListGetter reports data roaming on, which it then turns off.
     */
    private static Boolean openRoamingIfAllowed(SwitchHandler sh) {
        if (NoticeListGetter.isDataRoaming()) {
            return sh.disableDataRoaming();
        }
        return false;
    }

    @Override
    public void reset() {
        // Offline, the first cached product is used with the subscribe state that
        // operateUserService persisted, and no cache gives the network error state. Online with a
        // cache, the product is shown and live state is queried. Online without a cache, package
        // type 6 is fetched for the current MCC.
        loading.setTrue();
        List<Product2> products = SkytoneDataService.get().getCachedServices();
        if (!NetworkUtils2.isNetworkConnected()) {
            Logger2.info(LOG_TAG, "net error loadData from cache");
            if (!CollectionUtils.isCollectionEmpty(products)) {
                setData(products.get(0));
                // The persisted state is applied only when a product has actually been shown.
                if (data.isTrue()) {
                    //离线时使用本地保存的订阅状态
                    boolean hasSubscribe = VSimProperties.getInstance().getPayAfterUseSubscribed();
                    toastEvent.setValue(hasSubscribe);
                }
            } else {
                setData(null);
            }
            return;
        }
        if (!CollectionUtils.isCollectionEmpty(products)) {
            Logger2.info(LOG_TAG, "loadData from cache");
            setData(products.get(0));
            querySubscribeAndSignStatus();
            return;
        }

        String carrier = getMcc();
        AsyncTasks<CommonResult<ProductList>> task = SkytoneDataService.get().queryPackage(6,
                carrier, true);
        task.observe(new MainThreadCallback<CommonResult<ProductList>>() {
            @Override
            public void onResult2(TaskResult<CommonResult<ProductList>> taskResult) {
                // A failed call shows commonError. A null body or no type-6 product shows empty.
                // Otherwise the first product is shown and live state is queried.
                if (PayAfterUseUtils.dealCommonResult(taskResult, true) != 0) {
                    commonError.setTrue();
                    return;
                }
                CommonResult<ProductList> commonResult = CallResults.getResult2(taskResult, null);
                if (commonResult == null || commonResult.getData() == null) {
                    Logger2.error(LOG_TAG, "getAvailableProducts or products is null");
                    empty.setTrue();
                    return;
                }
                List<Product2> payAfterUseProducts = commonResult.getData().getType6Products();
                if (CollectionUtils.isCollectionEmpty(payAfterUseProducts)){
                    Logger2.error(LOG_TAG, "getPayAfterUseProducts is null");
                    empty.setTrue();
                    return;
                }
                Product2 product = payAfterUseProducts.get(0);
                setData(product);
                querySubscribeAndSignStatus();
            }
        });
    }

    /**
     * 签约状态刷新及取消轮询的事件监听
     */
    EventDispatcher.EventListener eventListener = new EventDispatcher.EventListener() {
        @Override
        public void onEvent(int event, Bundle data) {
            Logger2.info(LOG_TAG, "handleEvent event: " + event);
            // Event 162 first closes any open fail dialog. If the bundle says signed and the state
            // is known unsubscribed, it subscribes without polling. Otherwise it resets the
            // counters and schedules the first poll 500 ms later.
            if (event == 162) {
                if (confirmDialog != null && isShown(confirmDialog)) {
                    confirmDialog.dismiss();
                }
                if (data != null && data.getBoolean("hasSigned") &&
                        Boolean.FALSE.equals(toastEvent.getValue())) {
                    //未订阅并且已经签约的情况下不需要查询直接订阅
                    Logger2.info(LOG_TAG, "sign repeat, do subscribe directly");
                    progressVisible.setTrue();
                    operateUserService(1);
                } else {
                    handler.sendEmptyMessage(MSG_RESET_QUERY);
                    handler.sendEmptyMessageDelayed(MSG_QUERY_STATUS, 500L);
                }
            }
            // Event 166 only stops polling and leaves toastEvent and progressVisible as they are.
            if (event == 166) {
                quitQuerySignStatus();
            }
        }
    };
}
