/*
 * Turns the virtual SIM on through a chain of asynchronous steps and reports failures to the user.
 * enableInternal runs the phone permission check first. checkPermissionAndEnable then continues
 * only on result 5, opens the main page when order data is present, and starts this runner with an
 * EnableParams. createTask waits for GetValidStateSubTask to yield a non-null status, then submits
 * handleEnableVSim to GlobalExecutor. That step rejects rooted devices, active calls and missing
 * SIM slots before calling the service and blocking on its answer. The resulting integer reaches a
 * main-thread callback that turns listed error codes into toasts or dialogs.
 */
package com.huawei.hiskytone.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.task.GetValidStateSubTask;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.components.sim.SimSlotInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hiskytone.utils.RootUtil;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StateProvider;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.Result;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.Callable;

/**
 * 开启vsim子任务
 */
public class EnableVSimSubTask extends TaskRunner<Integer, EnableVSimSubTask.EnableParams> {
    private static final String TAG = "EnableVSimSubTask";

    /**
     * Ten minutes (600000 ms), passed to enableVSimV2 as its timeout.
     */
    private static final int TIMEOUT_MS = 10 * 60 * 1000;
    private static final EnableVSimSubTask INSTANCE = new EnableVSimSubTask();

    private EnableVSimSubTask() {
    }

    /**
     * 跳转Skytone首页
     *
     * @param activity 当前顶层activity
     */
    private void startMainActivity(Activity activity) {
        // Jumps only when the top activity is some other activity that is still alive. The intent
        // for UIMainActivity carries skip_index 0.
        if (!(activity instanceof UIMainActivity) && ActivityUtils2.isActivityAlive(activity)) {
            Intent intent = new Intent(activity, UIMainActivity.class);
            intent.putExtra("skip_index", 0);
            ActivityStack.jumpToActivity(activity, UIMainActivity.class, intent);
        } else {
            Logger.info(TAG, "Current activity is UIMainActivity");
        }
    }

    /**
     * Blocks on the service promise, so it relies on running on the GlobalExecutor thread started
     * by createEnableTask.
     */
    private int enableVSim(EnableParams enableParam) {
        // 注册开启vsim界面状态监听
        registerStatusListener(enableParam);
        int event = enableParam.getEvent();
        String orderId = enableParam.getOrderId();
        String couponId = enableParam.getCouponId();
        String pid = enableParam.getPid();
        boolean checkFlag = enableParam.isCheckFlag();
        int code = enableParam.getCode();
        Logger.info(TAG, "enableVSim start, checkFlag:" + checkFlag);
        // The service takes its arguments as checkFlag, event, orderId, pid, couponId, code. Here
        // code is the enable reason given to enableInternal.
        Promise<Integer> task = VSimManager2.getVSimInitService().enableVSimV2(
                checkFlag, event, orderId, pid, couponId, code, TIMEOUT_MS);
        Result<Integer> result = task.await();
        int rspCode = -1;
        // Code 0 passes the service's own integer through, and isEnableSuccess treats 0 as
        // success. Code 2 becomes 90000, and any other code leaves -1.
        switch (result.getCode()) {
            case 0:
                rspCode = result.getResult();
                break;
            case 2:
                rspCode = 90000;
                break;
            default:
                break;
        }
        Logger.info(TAG, "enableVSim end,checkFlag:" + checkFlag + " result:" + result);
        return rspCode;
    }

    private BaseActivity getTopActivity() {
        return ActivityStack.getBaseActivity();
    }

    private int enableAfterCheck(SimSlotInfo[] slotInfos, EnableParams enableParam) {
        // The data tip is shown at most once, and only when the tip flag is unset and
        // CardManagerService.get().hasAnyHardCard accepts the slots.
        if (!SkytoneSpManager.isEnableDataTip()
                && CardManagerService.get().hasAnyHardCard(slotInfos)) {
            VSimNotifier.showDgContent();
        }

        return enableVSim(enableParam);
    }

    /**
     * checkFlag is captured only for logging. The whole EnableParams is handed to handleEnableVSim
     * on the executor thread.
     */
    private AsyncTasks<Integer> createEnableTask(EnableParams enableParam) {
        final boolean checkFlag = enableParam.isCheckFlag();
        Logger.info(TAG, "run prepare, CheckFlag:" + checkFlag);
        return AsyncTasks.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Logger.info(TAG, "run start, CheckFlag:" + checkFlag);
                int code = handleEnableVSim(enableParam);
                Logger.info(TAG, "run end,CheckFlag:" + checkFlag + " code:" + code);
                return code;
            }
        }, GlobalExecutor.getInstance());
    }

    private MainThreadCallback<Integer> createErrorCallback() {
        return new MainThreadCallback<Integer>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<Integer> rsp) {
                Logger.info(TAG, "ErrorRspHelper result:" + rsp);
                // Only a completed task (code 0) is examined. Its integer, including 0 for
                // success, goes to handleErrorCode, which only logs values it has no case for.
                if (rsp.getCode() == 0) {
                    EnableErrorHandler.handleErrorCode(getTopActivity(), rsp.getResult());
                }
            }
        };
    }

    /**
     * The checks run in a fixed order and the first hit wins: a rooted device gives 90008, an
     * active call 90032, and an empty slot array 90035. The UI for the first two is posted to the
     * main thread. Of these three codes, only 90008 also gets a toast later from handleErrorCode.
     */
    private int handleEnableVSim(EnableParams enableParam) {
        if (RootUtil.isRooted()) {
            VSimNotifier.postRootEvent(getTopActivity());
            Logger.info(TAG, "handleEnableVSim() false, Root.");
            return 90008;
        }

        if (CallingCheckMgr.isCalling()) {
            VSimNotifier.postCallingTip(getTopActivity());
            Logger.info(TAG, "handleEnableVSim() false, calling.");
            return 90032;
        }
        SimSlotInfo[] slotInfos = SimSlotHelper.getSimSlots(getTopActivity());
        if (CollectionUtils.isEmptyArray(slotInfos)) {
            Logger.info(TAG, "handleEnableVSim() false, no simSlotInfo, no support VSim.");
            return 90035;
        }

        // On a CDMA phone the hard-card tip goes straight to showDgContent, which checks and sets
        // the once-only flag itself. Enabling then proceeds without the extra flag test in
        // enableAfterCheck.
        if (DualSimHelper.isCdmaPhone()) {
            // checkSlotHardCards reads slots 0 and 1, so this branch relies on the array having at
            // least two entries.
            DualSimHelper.checkSlotHardCards(getTopActivity(), slotInfos);
            if (CardManagerService.get().hasAnyHardCard(slotInfos)) {
                VSimNotifier.showDgContent();
            }
            return enableVSim(enableParam);
        } else {
            return enableAfterCheck(slotInfos, enableParam);
        }
    }

    public static EnableVSimSubTask getInstance() {
        return INSTANCE;
    }

    /**
     * Applies the same three checks as the disable task: a non-null response, code 0 and result 0.
     */
    public static boolean isEnableSuccess(Result<Integer> response) {
        if (response == null) {
            Logger.info(TAG, "EnableVSimSubTask rsp error, rsp empty");
            return false;
        }

        if (response.getCode() != 0) {
            Logger.info(TAG, "EnableVSimSubTask rsp error, code:" + response.getCode());
            return false;
        }

        if (response.getResult() != 0) {
            Logger.info(TAG, "EnableVSimSubTask rsp failed");
            return false;
        }

        return true;
    }

    private static void requestRefresh() {
        UIServiceBusMethod.isExpandVSimConnectPage();
    }

    /**
     * cResult is the outcome of CheckPhonePermissionTask. Any integer other than 5 ends the flow
     * with an already-completed -1, and this runner is never started.
     */
    private AsyncTasks checkPermissionAndEnable(final String orderId, final String pid,
            final String couponId, final int event, final boolean checkFlag, final int code,
            final Result cResult) {
        int checkResult = CallResults.getIntegerResult(cResult, 1);
        Logger.info(TAG, "start checkPermission result : " + checkResult);
        if (checkResult != 5) {
            return AsyncTasks.fromResult(-1);
        }

        SendNotifyCtrlMsgMgr.sendNotifyFlag(false);
        // 如果是带参调用，则先跳首页，再执行enable流程，否则直接enable
        if (orderId != null || pid != null || couponId != null) {
            Logger.info(TAG, "startActivityToMain.");
            startMainActivity(getTopActivity());
            // The refresh call is placed on the UI thread after the jump to the main page has been
            // requested.
            ThreadUtils.runOnUiThread(() -> requestRefresh());
        }

        // EnableParams takes couponId before pid, which differs from this method's parameter
        // order. Its code field carries the enable reason.
        return start4(new EnableParams(event, orderId, couponId, pid, checkFlag, code));
    }

    private void registerStatusListener(EnableParams enableParam) {
        // The listener acts once. Closed statuses are skipped; the first other status dispatches
        // event 113 with couponId and orderId, and then the listener removes itself.
        ViewStatusTranslator.ViewStatusListener listener = new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus newStatus) {
                if (ViewStatusUtils.isClosed(newStatus)) {
                    Logger.info(TAG, "ViewStatusListener status " + newStatus);
                    return;
                }
                Bundle param = null;
                if (enableParam != null) {
                    param = new Bundle();
                    param.putString("couponId", enableParam.getCouponId());
                    param.putString("orderId", enableParam.getOrderId());
                }
                EventDispatcher.getInstance().notifyEvent(113, param);
                VSimController.getInstance().removeViewStatusListener(this);
            }
        };
        // Registered before enableVSim calls the service, so status changes during the blocking
        // wait are seen.
        VSimController.getInstance().addStatusListener(listener);
    }

    @Override
    protected AsyncTasks<Integer> createTask(EnableParams enableParam) {
        // Each of the three checks below returns an already-completed -1. enableVSim is reached
        // only when GetValidStateSubTask produced a non-null status with code 0.
        return GetValidStateSubTask.getInstance().prepare().thenCompose(
                new Function<Result<ViewStatus>, AsyncTasks<Integer>>() {

                    @Override
                    public AsyncTasks<Integer> apply(Result<ViewStatus> val) {
                        if (val == null) {
                            Logger.info(TAG, "run apply val is null.");
                            return AsyncTasks.fromResult(-1);
                        }

                        if (val.getCode() != 0) {
                            Logger.info(TAG, "run apply val getCode is not CODE_SUCCESS.");
                            return AsyncTasks.fromResult(-1);
                        }

                        ViewStatus cStatus = val.getResult();
                        if (cStatus == null) {
                            Logger.info(TAG, "run apply status is null");
                            return AsyncTasks.fromResult(-1);
                        }

                        return createEnableTask(enableParam);
                    }
                }
        );
    }

    /**
     * Default entry point: checking on, event 0, no order data and enable reason 150.
     */
    public AsyncTasks<Integer> enableDefault() {
        return enableInternal(true, 0, null, null, null,
                150);
    }

    public AsyncTasks<Integer> enableWithEvent(int enableReason) {
        return enableInternal(true, 0, null, null, null, enableReason);
    }

    /**
     * Behaves like enableWithOrder with the reason fixed at 150. The log records only whether each
     * id is empty, never the ids themselves.
     */
    public AsyncTasks<Integer> enableWithReason(int event, String orderId, String pid,
            String couponId) {
        Logger.info(TAG, "EnableVSimSubTask no reason start orderId isEmpty "
                + StringUtils3.isEmpty(orderId) + ", pid isEmpty " + StringUtils3.isEmpty(pid)
                + ", couponId isEmpty " + StringUtils3.isEmpty(couponId)
                + ", event = " + event);
        return enableInternal(true, event, orderId, pid, couponId, 150);
    }

    public AsyncTasks<Integer> enableWithOrder(int event, String orderId, String pid,
            String couponId, int enableReason) {
        Logger.info(TAG, "EnableVSimSubTask start orderId isEmpty "
                + StringUtils3.isEmpty(orderId) + ", pid isEmpty " + StringUtils3.isEmpty(pid) + ", couponId isEmpty "
                + StringUtils3.isEmpty(couponId) + ", event = " + event);
        return enableInternal(true, event, orderId, pid, couponId, enableReason);
    }

    /**
     * Every public entry point ends here. The error callback is attached to the composed task, so
     * it receives both the -1 from a rejected permission check and the codes from the enable run.
     */
    public AsyncTasks<Integer> enableInternal(boolean checkFlag, int event, String orderId,
            String pid, String couponId, int enableReason) {
        final AsyncTasks task = CheckPhonePermissionTask.getInstance().startCheck(getTopActivity())
                .thenCompose(task1 -> checkPermissionAndEnable(orderId, pid, couponId,
                        event, checkFlag, enableReason, task1));
        task.addCallback(createErrorCallback());
        return task;
    }

    /**
     * Reads the stored enable reason and resets it to 150. For example, a stored 7 is returned
     * once, and the next call returns 150 until a new reason is stored.
     */
    public int fetchAndResetFlag() {
        int flag = SkytoneSpManager.getEnablevsimReason();
        // 只能获取一次
        SkytoneSpManager.setEnablevsimReason(150);
        return flag;
    }

    private static class VSimNotifier {
        private static void postCallingTip(final BaseActivity activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    CallingCheckMgr.showCallingDialog(activity);
                }
            });
        }

        /**
         * The tip flag makes the toast once-only: the first call shows it and sets the flag, and
         * later calls do nothing.
         */
        private static void showDgContent() {
            if (!SkytoneSpManager.isEnableDataTip()) {
                ToastUtils.showShortResToast(R.string.vsim_enable_dg_content);
                SkytoneSpManager.setEnableDataTip(true);
            }
        }

        /**
         * Posts event 78 with type 3 through the main looper, because callers run on an executor
         * thread.
         */
        private static void postRootEvent(final BaseActivity activity) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    Bundle params = new Bundle();
                    final int dialogRoot = 3;
                    params.putInt("type", dialogRoot);
                    EventDispatcher.getInstance().notifyEvent(78, params);
                }
            });

        }
    }

    private static class SimSlotHelper {
        /**
         * Returns an already-completed task. Its result is null when VSim is not supported;
         * otherwise it is the slot array read before that check.
         */
        private static AsyncTasks<SimSlotInfo[]> querySimSlots(BaseActivity activity) {
            SimSlotInfo[] productInfos = CardManagerService.get().getSimSlotInfos();
            AsyncTasks task = new AsyncTasks<>();
            if (!CardManagerService.get().isSupportVsim()) {
                Logger.warn(TAG, "not SupportVsim:");
                task.setResult(0, null);
                return task;
            }

            task.setResult(0, productInfos);
            return task;
        }

        /**
         * A non-zero code gives an empty array. Otherwise the raw result is returned, which is
         * null when VSim is unsupported, and handleEnableVSim then tests it with isEmptyArray.
         */
        private static SimSlotInfo[] getSimSlots(BaseActivity activity) {
            AsyncTasks<SimSlotInfo[]> task = SimSlotHelper.querySimSlots(activity);
            Result slotInfoRsp = task.await();
            if (slotInfoRsp.getCode() != 0) {
                return new SimSlotInfo[0];
            } else {
                return (SimSlotInfo[]) slotInfoRsp.getResult();
            }
        }
    }

    private static class DualSimHelper {
        private static void resolveDoubleSim(BaseActivity activity) {
            Logger.debug(TAG, "handleDoubleSim().");

            // The flag is cleared only in analog mode 3 while StateProvider.get().isActive() is true.
            if (ApInterface.getInstance().getAnalogMode() == 3
                    && StateProvider.get().isActive()) {
                StateProvider.get().handleToggle(false);
                Logger.debug(TAG, "handleDoubleSim(), user no choose card, AnalogThree setting");
            }
        }

        private static boolean isCdmaPhone() {
            boolean isCDMAPhone = VSimManager2.getApi().isCdmaPhone();
            Logger.debug(TAG, "isCDMAPhone:" + isCDMAPhone);
            return isCDMAPhone;
        }

        /**
         * resolveDoubleSim is called only when both of the first two slots hold a hard card. The
         * closing log line is written in every case.
         */
        private static void checkSlotHardCards(BaseActivity activity,
                SimSlotInfo[] slotInfos) {
            boolean hasSlotOneHardCard = CardManagerService.get().hasHardCard(slotInfos[0]);
            boolean hasSlotTwoHardCard = CardManagerService.get().hasHardCard(slotInfos[1]);
            Logger.debug(TAG, "isVSimEnable hasSlotOneHardCard:" + hasSlotOneHardCard
                            + " hasSlotTwoHardCard:" + hasSlotTwoHardCard);
            if (hasSlotOneHardCard && hasSlotTwoHardCard) {
                resolveDoubleSim(activity);
            }

            Logger.debug(TAG, "VSim able, no card or single card.");
        }
    }

    private static class EnableErrorHandler {
        /**
         * Codes without a case, such as 90032, 90035, 90000, -1 and the success value 0, are only
         * logged.
         */
        private static void handleErrorCode(final BaseActivity activity, int code) {
            switch (code) {
                case 90008:
                    ToastUtils.showLongTextToast(
                            ResourceUtils.getString(R.string.travel_head_root_tip));
                    break;
                case 90012:
                    showTwoButtonDialog(activity, R.string.Skytone_ct_card3,
                            R.string.ok_iknow);
                    break;
                case 90018:
                    showForceDialog(activity, R.string.Skytone_cmcc_force);
                    break;
                case 90017:
                    ToastUtils.showLongTextToast(
                            ResourceUtils.getString(R.string.Skytone_cm_card1));
                    break;
                case 90001:
                    ToastUtils.showLongTextToast(
                            ResourceUtils.getString(R.string.sim_airstate_disenable));
                    break;
                case 90022:
                    ToastUtils.showShortResToast(R.string.vsim_nosystem_tip);
                    break;
                case 90009:
                    showForceDialog(activity, R.string.Skytone_cdma_force);
                    break;
                case 90029:
                    ToastUtils.showShortResToast(R.string.out_of_service_tip_text_toast);
                    break;
                case 10901:
                    ToastUtils.showShortResToast(R.string.open_vsim_temp_locked);
                    break;
                case 10009:
                    showTwoButtonDialog(activity, R.string.open_vsim_renegodialog_message,
                            R.string.open_vsim_renegodialog_button);
                    break;
                default:
                    Logger.info(TAG, "enableVSim no handle, errorCode:" + code);
                    break;
            }
        }
        /**
         * The dialog has setCancelable(false). Its force button calls enableInternal again with
         * checkFlag false, event 0, no order data and reason 150, and dismissal is then left to
         * the base action's answer.
         */
        private static void showForceDialog(final BaseActivity activity, int msgRes) {
            final String content = ResourceUtils.getString(msgRes);
            final String forceOpen = ResourceUtils.getString(R.string.open_vsim_forceopen_btn);
            final String cancelOpen = ResourceUtils.getString(R.string.dialog_cancel);
            final SimpleDialog2 dialog = new SimpleDialog2().setMessage(content)
                    .setPositiveButton(forceOpen).setNegativeButton(cancelOpen).setCancelable(false);
            dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    EnableVSimSubTask.getInstance().enableInternal(false,
                            0, null, null, null,
                            150);
                    return super.shouldDismiss();
                }
            });
            dialog.show2(activity);
        }

        private static void showTwoButtonDialog(final BaseActivity baseActivity, int msgRes,
                int btnOKRes) {
            final String content = ResourceUtils.getString(msgRes);
            final String button = ResourceUtils.getString(btnOKRes);
            new SimpleDialog2().setMessage(content).setPositiveButton(button).show2(baseActivity);
        }
    }

    /**
     * Value object built in checkPermissionAndEnable, handed through start4 to createTask, and
     * read field by field in enableVSim. Its code field carries the enable reason.
     */
    public static class EnableParams {
        private final int event;
        private final String orderId;
        private final String couponId;
        private final String pid;
        private final boolean checkFlag;
        private final int code;

        public EnableParams(int event, String orderId, String couponId,
                String pid, boolean checkFlag, int code) {
            this.event = event;
            this.orderId = orderId;
            this.couponId = couponId;
            this.pid = pid;
            this.checkFlag = checkFlag;
            this.code = code;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getPid() {
            return pid;
        }

        public int getCode() {
            return code;
        }

        public int getEvent() {
            return event;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isCheckFlag() {
            return checkFlag;
        }
    }

    /**
     * CODE_OK and CODE_ERROR hold 0 and 2, the same values the switches in this class match
     * against Result.getCode().
     */
    public interface ResultCode {
        int CODE_OK = 0;
        int CODE_ERROR = 2;
        int CODE_CANCEL = 3;
        int CODE_RETRY = 4;

        int EVENT_ENABLE = 40;
        int EVENT_DISABLE = 41;
        int EVENT_SWITCH = 42;
        int EVENT_NOTIFY = 100;
        int EVENT_REFRESH = 101;
    }
}
