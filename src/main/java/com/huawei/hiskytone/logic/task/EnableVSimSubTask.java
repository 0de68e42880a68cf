/*
 * Runs the enable-VSim flow as a singleton Task. A public entry first checks phone permission.
 * When order data is present it brings the main screen forward, then starts the task with a
 * CouponOrderTaskReq. The task broadcasts the coupon and order ids and fetches the valid view
 * state. On a worker thread it then checks root, an active call and the SIM slots before calling
 * VSim.enableVSim and blocking for its outcome. The result is an integer code, and each completed
 * promise also goes through ErrorRspHelper, which turns known codes into toasts or dialogs; one of
 * these can rerun the flow with checks off.
 */
package com.huawei.hiskytone.logic.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.SendNotifyCtrlMsgMgr;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.sim.AnalogThreeCardMgr;
import com.huawei.hiskytone.components.sim.CardManager;
import com.huawei.hiskytone.components.sim.SimSlotInfo;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.concurrent.Callable;

/**
 * 开通天际通子任务.
 */
public class EnableVSimSubTask extends Task<EnableVSimSubTask.CouponOrderTaskReq, Integer> {

    /**
     * Single shared instance; the constructor is private, so getInstance is the only way to reach
     * it, including from the force-open dialog.
     */
    private static final EnableVSimSubTask instance = new EnableVSimSubTask();

    /**
     * 开通的事件
     */
    public interface EventType {}

    /**
     * 申请开通请求.
     */
    public static class CouponOrderTaskReq {

        /**
         * Order, coupon and pid may each be null; enableVSimInternal brings the main screen
         * forward when any of them is non-null.
         */
        private final String orderId;

        private final String couponId;

        private final String pid;

        /**
         * checkFlag, delay and event go unchanged to VSim.enableVSim in doEnableVSim; the
         * force-open dialog sets checkFlag false to enable without checks.
         */
        private final boolean checkFlag;
        private final int delay;
        private final int event;

        private CouponOrderTaskReq() {
            this(0, null, null, null, false, 0);
        }

        /**
         * Parameter order is orderId, couponId, pid, unlike the enableVSim* methods, which take
         * orderId, pid, couponId.
         */
        public CouponOrderTaskReq(int event, String orderid, String couponId, String pid,
                                  boolean checkFlag, int delay) {
            this.event = event;
            this.orderId = orderid;
            this.couponId = couponId;
            this.pid = pid;
            this.checkFlag = checkFlag;
            this.delay = delay;
        }

        /**
         * 获取 orderId.
         * @return String
         */
        public String getOrderId() {
            return orderId;
        }

        /**
         * 获取 couponId.
         * @return String
         */
        public String getCouponId() {
            return couponId;
        }

        /**
         * 获取 pid.
         * @return String
         */
        public String getPid() {
            return pid;
        }

        /**
         * 获取 delay.
         * @return int
         */
        public int getDelay() {
            return delay;
        }

        /**
         * 获取 checkFlag.
         * @return boolean
         */
        public boolean isCheckFlag() {
            return checkFlag;
        }

        /**
         * 获取事件.
         * @return int
         */
        public int getEvent() {
            return event;
        }
    }

    private EnableVSimSubTask() {
    }

    /**
     * 提供单例的方法
     *
     * @return EnableVSimSubTask
     */
    public static EnableVSimSubTask getInstance() {
        return instance;
    }

    /**
     * 获取上下文
     *
     * @return BaseActivity
     */
    private BaseActivity getActivity() {
        // Read on each use, so dialogs and navigation get whichever activity is current at that
        // moment, which may differ between the permission check and later steps.
        return BaseActivity.getCurrentActivity();
    }

    /**
     * 检测开通结果
     * @param rsp 开通结果
     * @return 开通成功返回true
     */
    public static boolean checkEnableResult(Promise.Result<Integer> rsp) {
        // Success needs all three: a non-null result, promise code 0 and enable code 0; e.g.
        // promise code 0 with result 90032 (in a call) gives false.
        if (rsp == null) {
            Logger.i("EnableVSimSubTask", "EnableVSimSubTask rsp error, rsp empty");
            return false;
        }
        int code = rsp.getCode();
        if (code != 0) {
            Logger.i("EnableVSimSubTask", "EnableVSimSubTask rsp error, code:" + code);
            return false;
        }

        if (rsp.getResult() != 0) {
            Logger.i("EnableVSimSubTask", "EnableVSimSubTask rsp failed");
            return false;
        }
        return true;
    }

    /**
     * 启动天际通（默认接口）
     * @return 启动结果
     */
    public Promise<Integer> enableVSimDefault() {
        // Default path: checks on, event 0, no order data, delay 150.
        return enableVSimInternal(true, 0, null, null, null, 150);
    }

    /**
     * 启动天际通（默认接口）
     * @param delay 延迟执行
     * @return 启动结果
     */
    public Promise<Integer> enableVSimDelayed(int delay) {
        return enableVSimInternal(true, 0, null, null, null, delay);
    }

    /**
     * 启动天际通
     * @param event 事件类型
     * @param orderId 申请订单对应的id
     * @param pid pid
     * @param couponId couponId
     * @return 启动结果
     */
    public Promise<Integer> enableVSimWithEvent( int event, String orderId, String pid,
                                                 String couponId) {
        // Logs only whether each id is empty, not the ids themselves.
        Logger.i("EnableVSimSubTask", "EnableVSimSubTask no reason start orderId isEmpty "
                + StringUtils.isEmpty(orderId) + ", pid isEmpty " + StringUtils.isEmpty(pid)
                + ", couponId isEmpty " + StringUtils.isEmpty(couponId) + ", event = " + event);
        // Same as enableVSimByOrder but with the fixed delay 150.
        return enableVSimInternal(true, event, orderId, pid, couponId, 150);
    }

    /**
     * 启动天际通
     * @param orderId 申请订单对应的id
     * @param pid pid
     * @param couponId couponId
     * @param delay 延迟执行
     * @return 启动结果
     */
    public Promise<Integer> enableVSimByOrder(int event, String orderId, String pid,
                                 String couponId, int delay) {
        Logger.i("EnableVSimSubTask", "EnableVSimSubTask start orderId isEmpty " + StringUtils.isEmpty(orderId)
                + ", pid isEmpty " + StringUtils.isEmpty(pid) + ", couponId isEmpty " + StringUtils.isEmpty(couponId)
                + ", event = " + event);
        return enableVSimInternal(true, event, orderId, pid, couponId, delay);
    }


    /**
     * 启动天际通
     * @param checkFlag 是否检查
     * @param orderId 申请订单对应的id
     * @param pid 可空
     * @param couponId 可空
     * @param delay 延迟执行
     * @return 启动结果
     */
    public Promise<Integer> enableVSimInternal(boolean checkFlag, int event, String orderId,
                              String pid, String couponId, int delay) {

        // The permission check runs first; the task itself starts only once that check reports 5.
        Promise<Integer> result = CheckPhonePermissionTask.getInstance()
                .startCheck(getActivity())
                .thenCompose(new Function<Promise.Result<Integer>, Promise<Integer>>() {
                    @Override
                    public Promise<Integer> apply(final Promise.Result<Integer> checkPermissionResult) {
                        // A missing or failed permission result falls back to 1, so it counts as
                        // not granted and the chain resolves to -1.
                        int permissionResult = PromiseUtils.getResultOrDefault(checkPermissionResult, 1);
                        Logger.i("EnableVSimSubTask", "start checkPermission result : " + permissionResult);
                        // 权限不满足
                        if (permissionResult != 5) {
                            return Promise.resolved(-1);
                        }
                        SendNotifyCtrlMsgMgr.sendNotifyFlag(false);

                        // 带订单信息时跳转主界面
                        if (null != orderId || null != pid || null != couponId) {
                            Logger.i("EnableVSimSubTask", "startActivityToMain.");
                            // Uses the activity current at this point; nothing starts when it is
                            // already the main screen or not valid.
                            navigateToMain(getActivity());
                            UIServiceBusMethod.notifyEnterMain();
                        }
                        // Arguments are reordered here to match the request constructor (orderId,
                        // couponId, pid).
                        CouponOrderTaskReq req = new CouponOrderTaskReq(event, orderId, couponId, pid, checkFlag, delay);
                        return startTask(req);
                    }
                });
        // Callers get the original promise, so they see the enable code as well as triggering the
        // error feedback.
        result.thenAccept(createErrorConsumer());
        return result;
    }

    /**
     * Gives feedback on every completed attempt: any result with promise code 0 goes to
     * ErrorRspHelper, including -1 from a failed permission check, which only reaches its default
     * log branch.
     */
    private ConsumerEx<Integer> createErrorConsumer() {
        return new ConsumerEx<Integer>() {
            @Override
            public void onResult2(Promise.Result<Integer> networkResult) {
                Logger.i("EnableVSimSubTask", "ErrorRspHelper result:" + networkResult);
                if (networkResult.getCode() == 0) {
                    ErrorRspHelper.handleErrorCode(getActivity(), networkResult.getResult());
                }
            }
        };
    }

    @Override
    public Promise<Integer> execute2(CouponOrderTaskReq req) {
        // Task hook for a started request; all logic is in checkStateThenEnable.
        return checkStateThenEnable(req);
    }

    /**
     * 检查当前状态后开通
     * @param req 开通请求
     * @return 开通结果
     */
    protected Promise<Integer> checkStateThenEnable(final CouponOrderTaskReq req) {
        // Event 113 carries couponId and orderId before any state check, so listeners learn of the
        // attempt even if it later fails; a null request sends it with no bundle.
        if (req != null) {
            Bundle bundle = new Bundle();
            bundle.putString("couponId", req.getCouponId());
            bundle.putString("orderId", req.getOrderId());
            Dispatcher.getInstance().send(113, bundle);
        } else {
            Dispatcher.getInstance().send(113, null);
        }

        // 1.获取当前状态.
        return GetValidStateSubTask.getInstance().start().thenCompose(new Function<Promise.Result<ViewStatus>,
            Promise<Integer>>() {

            @Override
            public Promise<Integer> apply(final Promise.Result<ViewStatus> checkViewStatus) {
                // Each of the three failures (null result, non-zero code, null status) resolves to
                // -1 rather than failing the promise.
                if (checkViewStatus == null) { // 状态为空
                    Logger.i("EnableVSimSubTask", "run apply val is null.");
                    return Promise.resolved(-1);
                }

                if (checkViewStatus.getCode() != 0) {
                    Logger.i("EnableVSimSubTask", "run apply val getCode is not CODE_SUCCESS.");
                    return Promise.resolved(-1);
                }


                // Only the presence of a status is checked; its value does not change what
                // follows.
                ViewStatus resultStatus = checkViewStatus.getResult();
                if (resultStatus == null) {
                    Logger.i("EnableVSimSubTask", "run apply status is null");
                    return Promise.resolved(-1);
                }

                return prepareAndEnable(req);
            }
        });
    }

    private  Promise<Integer> prepareAndEnable(final CouponOrderTaskReq req) {
        // 2.开通
        final boolean checkFlag = req.isCheckFlag();
        Logger.i("EnableVSimSubTask", "run prepare, CheckFlag:" + req.isCheckFlag());
        // checkPreconditions blocks on futures, so it runs on GlobalExecutor.getInstance4()
        // instead of the calling thread; the returned promise completes with its code.
        return Promise.callAsync(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Logger.i("EnableVSimSubTask", "run start, CheckFlag:" + checkFlag);
                int result = checkPreconditions(req);
                Logger.i("EnableVSimSubTask", "run end,CheckFlag:" + checkFlag + " code:" + result);
                return result;
            }
        }, GlobalExecutor.getInstance4());
    }

    /**
     * 读取保存的开通原因，并重置为150.
     * @return 重置前保存的值
     */
    public int getAndResetDelay() {
        // Returns the stored enable reason and writes 150 back, so a second call right after
        // returns 150.
        int reason = SkytoneSpManager.getEnableVsimReason();
        SkytoneSpManager.setEnableVsimReason(150);
        return reason;
    }


    /**
     * 开通前检查，通过后开通
     * @param req 开通请求
     * @return 结果码
     */
    private int checkPreconditions(CouponOrderTaskReq req) {
        // VSim.init is called before each VSim.getInstance use here, in doEnableVSim and in
        // isCdmaPhone.
        VSim.init();
        // Root and in-call checks return early with 90008 and 90032. In handleErrorCode, 90008
        // shows the root toast, while 90032 falls to the default log, because the call dialog is
        // already posted by showCallingCheck.
        if (VSim.getInstance().isRooted()) { // root
            Helper.dispatchSimSwitchEvent(getActivity());
            Logger.i("EnableVSimSubTask", "handleEnableVSim() false, Root.");
            return 90008;
        }

        if (CallingCheckMgr.isCalling()) { // 通话中
            Helper.showCallingCheck(getActivity());
            Logger.i("EnableVSimSubTask", "handleEnableVSim() false, calling.");
            return 90032;
        }

        // 获取卡槽信息
        SimSlotInfo[] simSlotInfos = GetSimSlotInfoHelper.getSimSlotInfos(getActivity());

        // 卡状态检查
        if (ArrayUtils.isEmpty(simSlotInfos)) {
            Logger.i("EnableVSimSubTask", "handleEnableVSim() false, no simSlotInfo, no support VSim.");
            // Empty slot info ends the flow with 90035 before any enable call.
            return 90035;
        }
        // CDMA phones first get the dual-card handling, then the tip whenever a soft slot exists;
        // showEnableTip itself still shows it only once.
        if (ClCardHelper.isCdmaPhone()) {
            ClCardHelper.handleVSimEnable(getActivity(), simSlotInfos);
            if (CardManager.hasSoftSlot(simSlotInfos)) {
                Helper.showEnableTip();
            }
            return doEnableVSim(req);
        }
        return handleNonClCard(simSlotInfos, req);
    }

    private int handleNonClCard(SimSlotInfo[] simSlotInfos, CouponOrderTaskReq req) {
        // The non-CDMA path checks the data-tip flag here as well, so the tip is skipped once it
        // has been shown.
        if (!SkytoneSpManager.isEnableDataTip() && CardManager.hasSoftSlot(simSlotInfos)) {
            Helper.showEnableTip();
        }
        return doEnableVSim(req);
    }

    /**
     * 使能天际通.
     * @param req 开通请求
     * @return 结果码
     */
    private int doEnableVSim(CouponOrderTaskReq req) {
        int event = req.getEvent();
        String orderId = req.getOrderId();
        String couponId = req.getCouponId();
        String pid = req.getPid();
        boolean checkFlag = req.isCheckFlag();
        int delay = req.getDelay();
        Logger.i("EnableVSimSubTask", "enableVSim start, checkFlag:" + checkFlag);

        VSim.init();
        // Blocks this worker thread until VSim.enableVSim completes; checkFlag, event, ids and
        // delay pass through unchanged.
        Promise.Result<Integer> enableResult = VSim.getInstance().enableVSim(checkFlag, event, orderId, pid,
                couponId, delay, 600000L).get();

        int enableCode;
        // Maps the promise outcome to a code: code 0 passes the VSim result through, with 0
        // meaning enabled, and any code other than 0 or 2 becomes -1.
        switch (enableResult.getCode()) {
            case 0:
                enableCode = enableResult.getResult();
                break;
            // E.g. promise code 2 gives 90000, which handleErrorCode does not list, so it is only
            // logged.
            case 2:
                enableCode = 90000;
                break;
            default:
                enableCode = -1;
                break;
        }
        Logger.i("EnableVSimSubTask", "enableVSim end,checkFlag:" + checkFlag + " result:" + enableResult);
        return enableCode;
    }

    /**
     * 跳转主界面.
     */
    private void navigateToMain(final Activity activity) {
        // 当前不是主界面且界面有效时启动主界面
        if ((!(activity instanceof UIMainActivity)) && BaseActivity.isValid(activity)) {
            // Starts the main screen only when the current activity is valid and is not already
            // UIMainActivity, passing skip_index 0.
            final Intent intent = new Intent(activity, UIMainActivity.class);
            intent.putExtra("skip_index", 0);
            BaseActivity.startActivitySafely(activity, UIMainActivity.class, intent);
        } else {
            Logger.i("EnableVSimSubTask", "Current activity is UIMainActivity");
        }
    }

    /**
     * Feedback helpers for checkPreconditions, which runs on a worker thread; the event dispatch
     * and the call dialog are posted to the main looper.
     */
    static class Helper {
        private Helper() {
        }

        /**
         * 显示提示.
         */
        private static void showEnableTip() {
            // 数据连接卡提示
            if (!SkytoneSpManager.isEnableDataTip()) {
                // Shown once: the flag is set right after the toast, so later calls skip it.
                ToastUtils.showToast(R.string.vsim_enable_dg_content);
                SkytoneSpManager.setEnableDataTip(true);
            }
        }

        /**
         * 在主线程分发root失败事件
         *
         * @param activity 当前界面
         */
        private static void dispatchSimSwitchEvent(final BaseActivity activity) {
            // Sends event 78 with type 3 from the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Bundle argu = new Bundle();
                    argu.putInt("type", 3);
                    Dispatcher.getInstance().send(78, argu);
                }
            });
        }

        /**
         * 显示通话中
         *
         * @param activity 当前界面
         */
        private static void showCallingCheck(final BaseActivity activity) {
            // The call dialog is posted to the main thread with the activity captured at check
            // time.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    CallingCheckMgr.showCallingDialog(activity);
                }
            });
        }
    }

    /**
     * Wraps the synchronous CardManager lookup in an already-completed promise.
     */
    static class GetSimSlotInfoHelper {
        private GetSimSlotInfoHelper() {
        }

        /**
         * 获取Sim卡信息，失败时返回空数组
         *
         * @param activity Activity
         * @return sim卡信息
         */
        private static SimSlotInfo[] getSimSlotInfos(BaseActivity activity) {
            // The promise is already complete, so get returns at once; a non-zero code gives an
            // empty array.
            Promise.Result<SimSlotInfo[]> simSlotInfoResult = querySimSlotInfos(activity).get();
            if (simSlotInfoResult.getCode() != 0) {
                return new SimSlotInfo[0];
            }
            return simSlotInfoResult.getResult();
        }

        private static Promise<SimSlotInfo[]> querySimSlotInfos(BaseActivity activity) {
            SimSlotInfo[] simSlotInfos = CardManager.getSimSlotInfo();

            Promise<SimSlotInfo[]> resp = new Promise<>();
            // When VSim is unsupported the promise completes with code 0 and a null array, so
            // getSimSlotInfos returns null rather than the empty array.
            if (!CardManager.SimInfoHelper.isSupportVsim()) {
                Logger.w("EnableVSimSubTask", "not SupportVsim:");
                resp.complete(0, null);
                return resp;
            }
            resp.complete(0, simSlotInfos);
            return resp;
        }
    }

    static class ClCardHelper {
        private ClCardHelper() {
        }

        /**
         * 判断是否是cdma手机
         *
         * @return 是否是cdma手机
         */
        private static boolean isCdmaPhone() {
            VSim.init();
            boolean result = VSim.getInstance().isCdmaPhone();
            Logger.d("EnableVSimSubTask", "isCDMAPhone:" + result);
            return result;
        }

        /**
         * 处理cdma手机的卡.
         */
        private static void handleVSimEnable(BaseActivity activity, SimSlotInfo[] simSlotInfo) {
            // Reads the first two slots; handleDoubleSim runs only when both hold a hard card.
            boolean firstSimCard = CardManager.hasHardCard(simSlotInfo[0]);
            boolean secondSimCard = CardManager.hasHardCard(simSlotInfo[1]);
            Logger.d("EnableVSimSubTask",
                    "isVSimEnable hasSlotOneHardCard:" + firstSimCard + " hasSlotTwoHardCard:" + secondSimCard);

            // 双硬卡
            if (firstSimCard && secondSimCard) {
                handleDoubleSim(activity);
            }
            Logger.d("EnableVSimSubTask", "VSim able, no card or single card.");
        }

        private static void handleDoubleSim(BaseActivity activity) {
            Logger.d("EnableVSimSubTask", "handleDoubleSim().");
            // Only on API level 3 with the simulated three-card mode on is that mode switched off;
            // otherwise nothing changes.
            if (ApInterface.getInterface().getApiLevel() == 3
                    && AnalogThreeCardMgr.getInstance().getSimMode()) {
                AnalogThreeCardMgr.getInstance().setSimMode(false); // 关掉模拟三卡模式.
                Logger.d("EnableVSimSubTask", "handleDoubleSim(), user no choose card, AnalogThree setting");
            }
        }
    }

    /**
     * Maps final enable codes to user feedback; within this class it is reached only through
     * createErrorConsumer.
     */
    static class ErrorRspHelper {

        private ErrorRspHelper() {
        }

        /**
         * 根据错误码提示用户
         * @param activity 当前界面
         * @param resultCode 请求结果
         */
        private static void handleErrorCode(BaseActivity activity, int resultCode) {
            // 90009 and 90018 offer a force-open dialog, 10009 and 90012 show a dialog with one
            // button, and the other listed codes show toasts; unlisted codes, including 0 and -1,
            // are only logged.
            switch (resultCode) {
                case 90009:  // 弹框，可强制开通
                    showForceOpenDialog(activity, R.string.Skytone_cdma_force);
                    break;
                case 90018:  // 弹框，可强制开通
                    showForceOpenDialog(activity, R.string.Skytone_cmcc_force);
                    break;
                case 10009:
                    showTwoButtonDialog(activity, R.string.open_vsim_renegodialog_message,
                            R.string.open_vsim_renegodialog_button);
                    break;
                case 10901:
                    ToastUtils.showToast(R.string.open_vsim_temp_locked);
                    break;
                case 90017:
                    ToastUtils.showText(ResUtils.getString(R.string.Skytone_cm_card1));
                    break;
                case 90012:
                    showTwoButtonDialog(activity, R.string.Skytone_ct_card3,
                            R.string.ok_iknow);
                    break;
                case 90029:
                    // 无服务
                    ToastUtils.showToast(R.string.out_of_service_tip_text_toast);
                    break;
                case 90001:
                    ToastUtils.showText(ResUtils.getString(R.string.sim_airstate_disenable));
                    break;
                case 90022:
                    ToastUtils.showToast(R.string.vsim_nosystem_tip);
                    break;
                case 90008: // root 提示
                    ToastUtils.showText(ResUtils.getString(R.string.travel_head_root_tip));
                    break;
                default:
                    Logger.i("EnableVSimSubTask", "enableVSim no handle, errorCode:" + resultCode);
                    break;
            }
        }

        /**
         * 弹出一个弹框 带一个按钮
         *
         * @param activity       界面对象
         * @param messageResId   信息
         * @param positiveResId 按钮
         */
        private static void showTwoButtonDialog(final BaseActivity activity, final int messageResId,
                                                final int positiveResId) {
            // Sets only a message and a positive button.
            new SimpleDialog().setMessage(ResUtils.getString(messageResId))
                    .setPositive(ResUtils.getString(positiveResId))
                    .show(activity);
        }

        /**
         * 弹出一个弹框 取消 & 强制开通
         *
         * @param activity     界面对象
         * @param messageResId 信息
         */
        private static void showForceOpenDialog(final BaseActivity activity, final int messageResId) {
            // Not cancelable, so the user has to choose cancel or force open.
            SimpleDialog dialog = new SimpleDialog().setMessage(ResUtils.getString(messageResId))
                    .setPositive(ResUtils.getString(R.string.open_vsim_forceopen_btn))
                    .setNegative(ResUtils.getString(R.string.dialog_cancel))
                    .setCancelable(false);

            // The dismiss check restarts enabling with checkFlag false, event 0, no order data and
            // delay 150, then keeps the default dismiss decision.
            dialog.setOnAction(new BaseDialog.OnAction() {
                @Override
                public boolean shouldDismiss() {
                    // 不做检查再次开通
                    EnableVSimSubTask.getInstance().enableVSimInternal(false,
                            0, null, null, null, 150);
                    return super.shouldDismiss();
                }
            });
            dialog.show(activity);
        }
    }
}
