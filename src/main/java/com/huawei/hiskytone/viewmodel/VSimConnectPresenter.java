/*
 * Presents the VSim connect bar: the constructor wires a state presenter and an auto-close
 * presenter to the given view model, and public methods turn user taps into actions. Those actions
 * include activating or closing the VSim, opening order, detail, coverage, guide and diagnose
 * pages, and reporting network trouble. Closing first checks on the calling thread, then reads
 * coupon and tryout flags on the global executor, and finally builds a confirmation dialog back on
 * the UI thread. Network feedback marks the mini bar view model and refreshes it through the
 * refresh listener installed in the constructor. After a configured delay, a main-looper handler
 * clears that mark and shows a toast. The order and usage-detail jumps both start from an
 * asynchronous available-service query.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.MiniBarReportBean;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.contants.NetworkStatusRecord;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.contants.ScopeType;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.ui.AccelerateProducts;
import com.huawei.hiskytone.ui.DiagnoseActivity;
import com.huawei.hiskytone.ui.DiagnoseGlobalDataActivity;
import com.huawei.hiskytone.ui.FullVsimConnectPageFragment;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.ScopeOfServicesActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.WebCompanionActivity;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VSimConnectPresenter {
    /**
     * Receives the mini bar view model each time refreshViewStatus runs with both the listener and
     * the model present; the constructor installs the VSimStatePresenter here.
     */
    public interface OnRefreshViewStatusListener {
        void onRefreshViewStatus(MiniVSimConnectBarViewModel model);
    }

    /**
     * Set by the owner through setOnNeedRefreshListListener; its promise is handed to the
     * VSimStatePresenter when that presenter asks for a list refresh.
     */
    public interface OnNeedRefreshListListener {
        Promise<Void> onNeedRefreshList();
    }

    private final ActivateVSimHelper activateVSimHelper = new ActivateVSimHelper();
    private final AccelerateProducts accelerateProducts = new AccelerateProducts();
    private final BaseActivity activity;
    /**
     * The constructor's view model seen as a MiniVSimConnectBarViewModel; feedbackNetworkStatus
     * and refreshViewStatus log and return early when it is null.
     */
    private MiniVSimConnectBarViewModel miniBarViewModel;
    public OnRefreshViewStatusListener refreshViewStatusListener;
    /**
     * Kept so showDisconnectDialog can refuse to open another dialog while this one is still
     * showing.
     */
    private SimpleDialog disconnectDialog = null;

    /**
     * Bound to the main looper so the delayed message posted by feedbackNetworkStatus runs
     * showNetworkErrorStatus on the UI thread.
     */
    private Handler handler;
    private OnNeedRefreshListListener onNeedRefreshListListener;

    public VSimConnectPresenter(BaseVsimConnectViewModel viewModel, BaseActivity activity,
            BaseFragment fragment, String pageIdForReport) {
        handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Only code 100001, the one feedbackNetworkStatus posts, is handled; any other
                // code is ignored.
                switch (msg.what) {
                    case 100001:
                        showNetworkErrorStatus();
                        break;
                    default:
                        break;
                }
            }
        };
        this.activity = activity;
        this.miniBarViewModel = ClassCastUtils.cast(viewModel, MiniVSimConnectBarViewModel.class);
        // Built only for its own wiring; no reference to it is kept in this class.
        new VSimConnectAutoClosePresenter(fragment, viewModel);
        VSimStatePresenter vSimStatePresenter = new VSimStatePresenter(fragment, viewModel,
                activity, pageIdForReport);

        /* 设置回调 */
        setOnRefreshViewStatusListener(vSimStatePresenter);
        // Bridges the state presenter's refresh request to onNeedRefreshListListener, read at call
        // time, so a listener set after construction still takes effect; while none is set the
        // bridge returns null instead of a promise.
        vSimStatePresenter.setRefreshListListener(new VSimStatePresenter.OnNeedRefreshListListener() {
            @Override
            public Promise<Void> getRefreshPromise() {
                Promise<Void> refreshPromise = null;
                if (onNeedRefreshListListener != null) {
                    Logger.i("VSimConnectPresenter", "call back onRefresh");
                    refreshPromise = onNeedRefreshListListener.onNeedRefreshList();
                }
                return refreshPromise;
            }
        });
    }

    /**
     * 接入点击处理
     */
    public void activeVsim() {
        Logger.i("VSimConnectPresenter", "activeVsim enter.");
        // The consumer attached below only logs that a result arrived; the integer result itself
        // is not inspected.
        Promise<Integer> pretAct = activateVSimHelper.activate();
        pretAct.thenAccept(activeVsimResultConsumer());
    }

    public void jumpOrderConfirm() {
        jumpOrderConfirmActivity();
    }

    private static Consumer<Promise.Result<Integer>> activeVsimResultConsumer() {
        return new ConsumerEx<Integer>() {
            @Override
            public void onResult(Promise.Result<Integer> result) {
                Logger.d("VSimConnectPresenter", "activeVsim result.");
            }
        };
    }

    /**
     * Nothing happens when canCloseVSim says no; otherwise the flag query runs off this thread and
     * its callback hops back to the UI thread to show the dialog.
     */
    public void onCloseVSimClicked() {
        Logger.i("VSimConnectPresenter", "onCloseVSimClicked enter.");
        boolean canClose = canCloseVSim();
        if (canClose) {
            executeInBackground(new Action1() {
                @Override
                public void call(final Object value) {
                    // The activity may have gone while the background query ran, so it is checked
                    // before any UI work is posted to it.
                    if (!BaseActivity.isActivityValid(activity)) {
                        Logger.e("VSimConnectPresenter", (Object) "onCloseVSimClicked activity is invaild");
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // value is the map built in createStatusQueryTask, holding the
                            // isExperienceCoupon and isTryout entries.
                            showDisconnectDialog((Map) value);
                        }
                    });
                }
            });
        }
    }

    /**
     * Chooses the text from the two flags: tryout wins over the coupon flag, the coupon flag alone
     * keeps the default coupon text, and neither flag adds a title and the generic disable text.
     * For example isTryout=true with isExperienceCoupon=true gives the tryout text and no title.
     */
    private void showDisconnectDialog(Map<String, Boolean> map) {

        boolean bExperienceCoupon;
        boolean bTryout;
        Logger.i("VSimConnectPresenter", "showDisconnectDialog ExperienceCoupon " + map.toString());
        // A second close tap while the dialog is visible returns here instead of stacking another
        // dialog.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger.i("VSimConnectPresenter", "showDisconnectDialog mDisconnectDialog is error");
            return;
        }

        // createStatusQueryTask puts both keys on every run, so these lookups find their entries
        // before unboxing.
        bExperienceCoupon = map.get("isExperienceCoupon").booleanValue();
        bTryout = map.get("isTryout").booleanValue();

        disconnectDialog = new SimpleDialog(activity);
        String sContent = ResUtils.getString(R.string.experience_coupon_close_content);
        if (bTryout) {
            sContent = ResUtils.getString(R.string.tryout_close_content);
        } else if (!bTryout && !bExperienceCoupon) {
            disconnectDialog.setTitle(ResUtils.getString(R.string.disable_vsim_dialog_title));
            sContent = ResUtils.getString(R.string.disable_vsim_dialog_content);
        }
        disconnectDialog.setMessage(sContent);
        disconnectDialog.setNegative(ResUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositive(ResUtils.getString(R.string.disable_vsim_dialog_close_btn));
        disconnectDialog.setOnAction(new BaseDialog.OnAction() {
            @Override
            public boolean onPositive() {
                Logger.i("VSimConnectPresenter", "showDisconnectDialog onPositive");
                // Confirming starts the disable task; the return value is whatever the base
                // OnAction returns for a positive click.
                DisableVSimSubTask.getInstance().start();
                return super.onPositive();
            }
        });
        disconnectDialog.show();
    }

    /**
     * Returns false with a failure toast while a call is in progress, false with only a log when
     * the translator reports view status 15, and true otherwise.
     */
    public boolean canCloseVSim() {
        boolean canClose = false;
        Logger.i("VSimConnectPresenter", "closeVSim enter.");
        if (CallingCheckMgr.isInCall()) {
            Logger.i("VSimConnectPresenter", "CLOSE click failed.");
            ToastUtils.show(R.string.oiis_close_fail);
        } else {
            if (ViewStatusTranslator.getInstance().getViewStatus() == 15) {
                Logger.i("VSimConnectPresenter", "CLOSE click , cur status is air.");
            } else {
                canClose = true;
            }
        }
        return canClose;
    }

    /**
     * The flag query runs on the global executor, so action is called on that executor's thread,
     * not the caller's.
     */
    private void executeInBackground(Action1 action) {
        Runnable statusQueryRunnable = createStatusQueryTask(action);
        GlobalExecutor.getInstance().execute(statusQueryRunnable);
    }

    @NonNull
    private static Runnable createStatusQueryTask(final Action1 action) {
        return new Runnable() {
            @Override
            public void run() {
                boolean bExperienceCoupon;
                boolean bTryout;
                bExperienceCoupon = VSim.getInstance().getController().isExperienceCoupon();
                bTryout = VSim.getInstance().getController().isTryout();

                Map<String, Boolean> dataMap = new HashMap<String, Boolean>();
                dataMap.put("isExperienceCoupon", bExperienceCoupon);
                dataMap.put("isTryout", bTryout);

                action.call(dataMap);
            }
        };
    }

    /**
     * 重试加载续费订单
     */
    public void retryLoadAccelerateOrder() {
        Logger.i("VSimConnectPresenter", "retryLoadAcceleratOrder enter.");
        // Retrying hands off entirely to CheckPayLogic.checkPay; nothing is returned or awaited
        // here.
        CheckPayLogic.checkPay();
    }

    /**
     * 加速包续费
     */
    public void buyAccelerateOrder() {
        Logger.i("VSimConnectPresenter", "buyAccelerateOrder enter.");
        if (accelerateProducts != null) {
            accelerateProducts.buy(null);
        }
    }

    /**
     * 查看使用详情
     */
    public void jumpToUsingDetail() {
        // The detail view opens only if the query completes with code 0 and a non-null result; any
        // other outcome just logs a warning.
        Promise<AvailableServiceData> data = AvailableServiceManager.getInstance().queryAvailableService();
        data.thenAccept(usingDetailConsumer());
    }

    @NonNull
    private static Consumer<Promise.Result<AvailableServiceData>> usingDetailConsumer() {
        // A raw Consumer whose accept casts its argument to the typed result before handling it.
        return new Consumer() {
            @Override
            public void accept(Object data) {
                handleUsingDetailResult((Promise.Result<AvailableServiceData>) data);
            }

            public void handleUsingDetailResult(Promise.Result<AvailableServiceData> result) {
                AvailableServiceData mAvailableServiceData;
                if (result != null && result.getCode() == 0 && result.getResult() != null) {
                    mAvailableServiceData = result.getResult();
                    if (mAvailableServiceData == null) {
                        Logger.w("VSimConnectPresenter", "jumpToUsingDetail data is null.");
                        return;
                    }
                    FullVsimConnectPageFragment.VsimConnectPageHelper.showUsingDetail(mAvailableServiceData, true);
                } else {
                    Logger.w("VSimConnectPresenter", "jumpToUsingDetail result is null.");
                }
            }
        };
    }

    /**
     * 下拉视图
     */
    public void pullDownView() {
        Logger.i("VSimConnectPresenter", "pullDownView enter.");
        UIServiceBusMethod.togglePullDown();
    }

    /**
     * 查看全部服务范围
     */
    public void jumpCoverageActivity() {
        Logger.i("VSimConnectPresenter", "jumpCoverageActivity enter.");
        ScopeOfServicesActivity.start(activity, "", "", ScopeType.SERVICESCOPE);
    }

    /**
     * 新用户引导
     */
    public void jumpNewUserActivity() {
        Logger.i("VSimConnectPresenter", "jumpNewUserActivity for enter tutorial.");
        // The analytics event is sent only when the host activity is a UIMainActivity, carrying
        // its current tab as the extra; the guide page opens either way.
        UIMainActivity mainActivity = ClassCastUtils.cast(activity, UIMainActivity.class);
        if (mainActivity != null) {
            HiAnalyticsReport.getInstance().onEvent(new MiniBarReportBean()
                    .setAction("hiskytone_action_minibar_userguide")
                    .setExtra(String.valueOf(mainActivity.getCurrentTab())));
        }
        Intent intent = new Intent(activity, WebCompanionActivity.class);
        intent.putExtra("from", "from_guide");
        BaseActivity.startActivitySafely(activity, intent);
    }

    /**
     * 跳转到诊断页
     */
    public void jumpDiagnoseActivity() {
        Logger.i("VSimConnectPresenter", "jumpDiagnoseActivity enter.");
        BaseActivity.launch(activity, DiagnoseGlobalDataActivity.class);
    }

    /**
     * 跳转到助手页
     */
    public void jumpHelperActivity() {
        Logger.i("VSimConnectPresenter", "jumpHelperActivity enter.");
        BaseActivity.launch(activity, DiagnoseActivity.class);
    }

    /**
     * 跳转到购买页面
     */
    public void jumpOrderConfirmActivity() {
        // The product id for the order page comes from the queried service product, plus its
        // discount campaign id if any, when data exists. Otherwise it comes from the controller's
        // VSimInfo slave. A null at any step aborts with a log and opens nothing.
        Promise<AvailableServiceData> data = AvailableServiceManager.getInstance().queryAvailableService();
        data.thenAccept(new ConsumerEx<AvailableServiceData>() {
            @Override
            public void onResult(Promise.Result<AvailableServiceData> result) {
                AvailableServiceData mAvailableServiceData;
                String pid = null;
                String campaignID = null;
                // A non-zero code or a null result falls to the else branch below and opens
                // nothing.
                if (result != null && result.getCode() == 0) {
                    mAvailableServiceData = result.getResult();
                    if (mAvailableServiceData == null) {
                        Logger.i("VSimConnectPresenter", "jumpOrderConfirmActivity data is null.");
                        // With no available-service data the pid comes from the current VSim
                        // slave, and campaignID stays null.
                        VSimInfo vSimInfo = VSim.getInstance().getController().getVSimInfo();
                        if (vSimInfo == null) {
                            Logger.w("VSimConnectPresenter", "vSimInfo is null.");
                            return;
                        }
                        SlaveInfo slave = vSimInfo.getSlave();
                        if (slave == null) {
                            Logger.w("VSimConnectPresenter", "slave is null");
                            return;
                        }
                        pid = slave.getPid();
                    } else {
                        Logger.i("VSimConnectPresenter", "jumpOrderConfirmActivity data isn't null.");
                        // getProductInfo() is checked for null before use.
                        if (mAvailableServiceData.getProductInfo() == null) {
                            Logger.w("VSimConnectPresenter", "jumpOrderConfirmActivity product info is null.");
                            return;
                        }
                        Product product = mAvailableServiceData.getProductInfo().getProduct();
                        if (product == null) {
                            Logger.w("VSimConnectPresenter", "jumpOrderConfirmActivity product is null.");
                            return;
                        }
                        pid = product.getPid();
                        ProductDiscount pd = product.getDiscount();
                        if (pd != null) {
                            campaignID = pd.getCampaignId();
                        }
                    }
                    // Either branch can leave pid null from its getter; the order page is not
                    // opened without one.
                    if (pid == null) {
                        Logger.w("VSimConnectPresenter", "jumpOrderConfirmActivity pid is null.");
                        return;
                    }

                    // The same MCC fills both the mcc and importMcc extras.
                    String mcc = VSim.getInstance().getController().getMcc();
                    final Intent intentOrder = new Intent();
                    intentOrder.putExtra("pid", pid);
                    intentOrder.putExtra("mcc", mcc);
                    intentOrder.putExtra("importMcc", mcc);
                    intentOrder.putExtra("from_where", "15");
                    intentOrder.putExtra("campaignID", campaignID);
                    intentOrder.putExtra("goto_detail", true);
                    intentOrder.putExtra("count", 1);
                    intentOrder.putExtra("orderType", OrderType.BOOK);
                    intentOrder.putExtra("needStart", 1);
                    // The callback may run after the activity has gone, so it is checked again
                    // before starting the order page.
                    if (BaseActivity.isActivityValid(activity)) {
                        intentOrder.setClass(activity, OrderConfirmActivity.class);
                        activity.startActivity(intentOrder);
                    } else {
                        Logger.d("VSimConnectPresenter", "jumpOrderConfirmActivity, context is null.");
                    }
                } else {
                    Logger.w("VSimConnectPresenter", "jumpOrderConfirmActivity result is null.");
                }
            }
        });
    }

    /**
     * The constructor's bridge reads this field each time it is called, so the listener may be set
     * at any time; passing null makes the bridge return null.
     */
    public void setOnNeedRefreshListListener(OnNeedRefreshListListener listener) {
        Logger.i("VSimConnectPresenter", "setOnNeedRefreshListListener");
        onNeedRefreshListListener = listener;
    }

    private void setOnRefreshViewStatusListener(OnRefreshViewStatusListener listener) {
        Logger.i("VSimConnectPresenter", "setmOnRefreshViewStatusListener");
        refreshViewStatusListener = listener;
    }

    /**
     * Starts a feedback cycle: sets the feedback mark in NetworkStatusRecord and the view model,
     * refreshes the bar and asks the controller to log network error info. After the configured
     * timeout, showNetworkErrorStatus clears the view model's mark.
     */
    public void feedbackNetworkStatus() {
        Logger.i("VSimConnectPresenter", "feedbackNetworkStatus");
        if (miniBarViewModel == null) {
            Logger.e("VSimConnectPresenter", (Object) "feedbackNetworkStatus model is null.");
            return;
        }
        NetworkStatusRecord.getInstance().setFeedback(true);
        miniBarViewModel.setFeedbackNetworkStatus(true);
        refreshViewStatus();
        VSim.getInstance().getController().logNetErrInfo();
        int timeout = getLogNetErrInfoTimeout();
        // A timeout of zero or less ends the cycle at once instead of posting a delayed message.
        if (timeout <= 0) {
            showNetworkErrorStatus();
        } else {
            // Handled by the main-looper handler built in the constructor, which calls
            // showNetworkErrorStatus.
            handler.sendEmptyMessageDelayed(100001, timeout);
        }
    }

    private int getLogNetErrInfoTimeout() {
        int timeout = VSim.getInstance().getController().getConfig(true).getLogNetErrInfoTimeout();
        Logger.i("VSimConnectPresenter", "getLogNetErrInfoTimeout " + timeout);
        // The config value is treated as seconds and turned into the milliseconds
        // sendEmptyMessageDelayed expects; for example 3 becomes 3000.
        return timeout * 1000;
    }

    /**
     * Ends a feedback cycle: stores the current time as the last feedback time, clears the view
     * model's feedback mark, refreshes the bar and shows the error toast.
     */
    private void showNetworkErrorStatus() {
        SkytoneSpManager.setLastNetworkFeedbackTime(System.currentTimeMillis());
        miniBarViewModel.setFeedbackNetworkStatus(false);
        refreshViewStatus();
        ToastUtils.show(R.string.mini_bar_network_error_status_toast);
    }

    /**
     * Pushes the current mini bar model to the listener; each null case is logged and skipped
     * without throwing.
     */
    public void refreshViewStatus() {
        if (refreshViewStatusListener == null) {
            Logger.e("VSimConnectPresenter", (Object) "mOnRefreshViewStatusListener is null.");
            return;
        }
        if (miniBarViewModel == null) {
            Logger.e("VSimConnectPresenter", (Object) "mOnRefreshViewStatusListener model is null.");
            return;
        }
        refreshViewStatusListener.onRefreshViewStatus(miniBarViewModel);
    }
}
