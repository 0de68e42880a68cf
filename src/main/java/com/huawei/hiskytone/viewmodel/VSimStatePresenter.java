/*
 * Keeps a full connect page model or a mini bar model in step with the virtual SIM's view status,
 * order data, operator name and product names. The constructor reads the current status from
 * CombinedTranslator and fills the model once. It then registers translator listeners, a
 * GetStatusResult push-back, a broadcast receiver and a Dispatcher handler for eleven event ids,
 * and most of these paths end in setModelData. setModelData records the status in currentStatus,
 * chooses which fields to fill by testing membership in several status lists, and starts order,
 * product-name and operator-name queries whose callbacks write the model later. Fragment resume,
 * pause and destroy actions restart the refresh timer, cancel it and unregister every hook, and
 * fields that only a FullVSimConnectPageViewModel has are written only when the model casts to
 * that type.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.event.VSimStatusFlow;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.AvailableServices;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.message.SlaveInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.SimCardEnableInfo;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.android.vsim.utils.common.StringUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.logic.RefuelMgr;
import com.huawei.hiskytone.logic.autoclose.LeftTimeCloseMgr;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.task.GetOrderStatusExactTask;
import com.huawei.hiskytone.logic.task.GetOrderStatusInExactTask;
import com.huawei.hiskytone.logic.task.QueryAvailableServiceSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.GetStatusResult;
import com.huawei.hiskytone.logic.vsim.GetStatusResult.GetStatusPushBack;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator.ViewStatusChangedListener;
import com.huawei.hiskytone.logic.vsim.ViewTimer;
import com.huawei.hiskytone.logic.vsim.data.CountryMgr;
import com.huawei.hiskytone.logic.vsim.data.networkinfo.NetworkInfoMgr;
import com.huawei.hiskytone.logic.vsim.data.orderstatus.OrderStatusMgr;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hiskytone.widget.slidinguppanel.SlidingUpPanelLayout.PanelState;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Promise.Result;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Dispatcher.Handler;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 这个类用来更新Fragment和Activity的viewModel数据和状态。
 */
public class VSimStatePresenter implements VSimConnectPresenter.OnRefreshViewStatusListener {
    private static final String TAG = "VSimStatePresenter";

    /**
     * Per-instance log tag made of TAG followed by the presenterName passed to the constructor, so
     * two presenters log under different tags; the static helpers cannot reach it and log under
     * TAG alone.
     */
    private String logTag;

    /**
     * Statuses that show an order title. Entering one of them from a different status,
     * constructing the presenter in one, the Dispatcher events 82 and 84, and the product-expired
     * broadcast all re-fetch the title through updateProductNameAsync.
     */
    private static final List<ViewStatus> refreshTitleStatuses = Arrays.asList(
            ViewStatus.SLAVE_NORMAL, ViewStatus.SLAVE_LIMIT,
            ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL, ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.CHECKPAY_RETRY_PRELOAD);

    /**
     * Optional hook set through setRefreshListListener. While it is null, updateUsingProduct and
     * hideProductInfo do not wait on or trigger a list refresh.
     */
    private OnNeedRefreshListListener refreshListListener;

    /**
     * Status last accepted by setModelData, starting at UNKNOWN. updateSlaveTimeOut compares
     * against it before it is overwritten, and event 28 in handleDispatchEvent reads it instead of
     * asking CombinedTranslator again.
     */
    private ViewStatus currentStatus = ViewStatus.UNKNOWN;

    /**
     * Executor with one core and one maximum thread, used only for operator-name lookups, so those
     * lookups run one at a time off the caller's thread and finish in the order they were
     * submitted.
     */
    private ThreadExecutor stateExecutor = new ThreadExecutor(1, 1, "state_Executor", 50);

    /**
     * Statuses that carry an active order. For these setModelData starts GetOrderStatusInExactTask
     * and refreshOrderInfo, the ViewTimer ticks every 60 seconds, resume and panel expansion run
     * the exact order-status task, and updateRefuel is allowed to proceed.
     */
    private List<ViewStatus> orderStatuses = Arrays.asList(ViewStatus.SLAVE_LIMIT, ViewStatus.SLAVE_NORMAL,
            ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL,
            ViewStatus.CHECKPAY_RETRY_PRELOAD, ViewStatus.CHECKPAY_RETRY_LIMITED, ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY,
            ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.SLAVE_TRYOUT);

    /**
     * Statuses for which setModelData refreshes NetworkInfoMgr and for which event 28 updates the
     * operator name and network labels.
     */
    private List<ViewStatus> slaveStatuses = Arrays.asList(ViewStatus.SLAVE_NORMAL, ViewStatus.SLAVE_LIMIT, ViewStatus.SLAVE_PRELOAD);

    /**
     * Statuses shown as limited. They set the circle limit flag, switch the speed label to
     * standard speed, hide the refuel block and keep the accelerate display mode from being
     * chosen.
     */
    private List<ViewStatus> limitStatuses = Arrays.asList(ViewStatus.SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY, ViewStatus.SHOW_SPEED_ORDER_LOADING);

    /**
     * Statuses in which setCircleState disables the dial and side buttons.
     */
    private List<ViewStatus> unavailableStatuses = Arrays.asList(ViewStatus.ROOT, ViewStatus.AIRMODE,
            ViewStatus.LOW_VERSION, ViewStatus.NOT_SUPPORT, ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD,
            ViewStatus.CLOSED_IN_SERVICE, ViewStatus.CLOSED_OUT_OF_SERVICE, ViewStatus.CLOSED_UNKNOWN_SERVICE,
            ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_PRELOAD_UNKNOWN,
            ViewStatus.WIFI_NETWORK_ERROR, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOW_STOCK);

    /**
     * Statuses that always show the circle loading style. Several of them, such as
     * CHECKPAY_LOADING_LIMIT, are also order statuses, so the page can show loading while order
     * data is refreshed.
     */
    private List<ViewStatus> transitionStatuses = Arrays.asList(ViewStatus.UNKNOWN, ViewStatus.CLOSING,
            ViewStatus.OPENING, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.CHECKPAY_LOADING_NORMAL, ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE,
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL);

    /**
     * Statuses for which updateSlaveTimeOut asks VSimStatusFlow whether the slave connection has
     * timed out; every other status keeps slaveTimeOut false.
     */
    private List<ViewStatus> slaveTimeOutStatuses = Arrays.asList(ViewStatus.SLAVE_REGISTERING, ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL,
            ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT, ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);

    /**
     * Raw vSim state values from ViewStatusTranslator. While the translator reports one of them,
     * setModelData drops any refresh whose status code differs from that value and is not 7.
     */
    private List<Integer> ignoredVSimStates = Arrays.asList(8, 9, 10);

    /**
     * Everything is wired up during construction. The fragment supplies the lifecycle actions and
     * the activity is used only to post Dispatcher events to the UI thread, so building a second
     * presenter for the same fragment registers a second full set of listeners, each of which
     * unregisters only when the fragment is destroyed.
     */
    public VSimStatePresenter(BaseFragment baseFragment, BaseVsimConnectViewModel model,
                              final BaseActivity activity, String presenterName) {
        logTag = TAG + presenterName;

        // 根据当前状态更新model
        init(baseFragment, model, activity);
    }

    /**
     * The status is read once and shared by all four steps. setupStatusListeners already fills the
     * model through setModelData before the title refresh, the order-count query and the
     * resume-time left-time check are added.
     */
    private void init(final BaseFragment fragment, final BaseVsimConnectViewModel model, final BaseActivity aty) {
        final ViewStatus status = getCurrentViewStatus();
        setupStatusListeners(status, fragment, model, aty);
        refreshTitleIfNeeded(status, model);
        queryServices(model);
        addPanelCloseAction(fragment);
    }

    private void setupStatusListeners(ViewStatus status, final BaseFragment fragment,
                                      final BaseVsimConnectViewModel model, final BaseActivity aty) {
        // Listener for translator status changes. It is the only caller that passes
        // fromStatusChange as true, which is what allows the paying-retry toast in setModelData to
        // appear.
        final ViewStatusChangedListener viewStatusListener = new ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus newStatus) {
                Logger.i(logTag, "onStatusChanged() ViewStatus:" + newStatus);
                setModelData(newStatus, model, true);
            }
        };
        // Runs only for order statuses. It fetches the exact order status and then re-applies the
        // model for the status t captured when it was called, not a freshly read one, inside
        // acceptMainThread.
        final Action1<ViewStatus> onOrderListGetCallBack = new Action1<ViewStatus>() {
            @Override
            public void perform(final ViewStatus t) {
                if (orderStatuses.contains(t)) {
                    GetOrderStatusExactTask.getInstance().execute().thenAccept(new ConsumerEx<Void>() {
                        @Override
                        public void acceptMainThread(Result<Void> result) {
                            setModelData(t, model, false);
                        }
                    });
                }
            }
        };

        // 监听order变更action
        final Dispatcher.Handler orderChangeEventHandler = createEventHandler(model, aty);
        // 初始化数据
        setModelData(status, model, false);
        //定时器
        final ViewTimer viewTimer = new ViewTimer();
        // Maps a status onto the timer. Order statuses use a 60 000 ms interval and start it,
        // VSIM_REGISTER_LIMIT sets 3 000 ms and calls stop, SLAVE_LOAD_ERROR sets 60 000 ms and
        // calls stop, and any other status cancels the timer. For example, SLAVE_NORMAL refreshes
        // the model once a minute.
        final ViewStatusChangedListener viewTimerListener = new ViewStatusChangedListener() {
            @Override
            public void onStatusChanged(ViewStatus newStatus) {
                Logger.i(logTag, "ViewTimer onStatusChanged() ViewStatus:" + newStatus);
                if (orderStatuses.contains(newStatus)) {
                    viewTimer.setInterval(60 * 1000);
                    viewTimer.start();
                } else if (newStatus == ViewStatus.VSIM_REGISTER_LIMIT) {
                    viewTimer.setInterval(3 * 1000); // 3s 刷新一次
                    viewTimer.stop();
                } else if (newStatus == ViewStatus.SLAVE_LOAD_ERROR){
                    viewTimer.setInterval(60 * 1000);
                    viewTimer.stop();
                } else {
                    viewTimer.cancel();
                }
            }
        };

        // On each tick the status is read again, the model is refilled, and the status goes back
        // through viewTimerListener. Once the status leaves orderStatuses, the next tick therefore
        // cancels the timer.
        viewTimer.setIntervalListener(new ViewTimer.IntervalListener() {
            @Override
            public void onInterval() {
                final ViewStatus status = getCurrentViewStatus();
                Logger.i(logTag, "initTimer showViewByStatus() ViewStatus:" + status);
                setModelData(status, model, false);
                viewTimerListener.onStatusChanged(status);
            }
        });

        // Expanded or collapsed panel states reported back through GetStatusResult reuse the same
        // order callback and timer listener.
        final GetStatusPushBack getStatusPushBack = createPushBack(onOrderListGetCallBack, viewTimerListener);
        // Applies the timer mode for the starting status at once, because no change event is
        // guaranteed to arrive for it.
        viewTimerListener.onStatusChanged(status);

        final SuperSafeBroadcastReceiver statusReceiver = createStatusReceiver(model, viewTimer);

        // 主线程监听Handler消息,分发为对应sdk状态变化或者ui状态变化
        registerListeners(statusReceiver, orderChangeEventHandler, viewStatusListener, viewTimerListener, getStatusPushBack);
        // On each resume the timer mode is chosen again from the current status, and for order
        // statuses the exact order status is fetched so the data does not stay stale after the
        // pause cancelled the timer.
        fragment.addOnResumeAction(new Action0() {
            @Override
            public void call() {
                final ViewStatus currentStatus = getCurrentViewStatus();
                Logger.i(logTag, "initTimer ViewStatus:" + currentStatus);
                viewTimerListener.onStatusChanged(currentStatus);
                onOrderListGetCallBack.call(currentStatus);
            }
        });

        // Pausing cancels the timer outright. The resume action is what restarts it, and only when
        // the status is still an order status.
        fragment.addOnPauseAction(createTimerAction(viewTimer));

        // Removes exactly the five objects created above. Because removal relies on these same
        // instances, they must not be recreated between registration and this action.
        fragment.addOnDestroyAction(new Action0() {
            @Override
            public void call() {
                unregisterListeners(statusReceiver, orderChangeEventHandler, viewStatusListener,
                        viewTimerListener, getStatusPushBack);
            }
        });
    }

    @NonNull
    private Dispatcher.Handler createEventHandler(final BaseVsimConnectViewModel model, final BaseActivity aty) {
        return new Dispatcher.Handler() {
            @Override
            public void handleEvent(final int eventId, final Bundle args) {
                // Checked on the dispatching thread before posting, so nothing is queued to an
                // activity that is already gone.
                if (!BaseActivity.isActivityValid(aty)) {
                    Logger.e(logTag, "handleEvent failed,activity is error,event:" + eventId);
                    return;
                }
                aty.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Logger.i(logTag, "handleEvent event: " + eventId);
                        switch (eventId) {
                            // 订单变更
                            case 66:
                                // Event 66 needs its bundle. Only type 1 acts: it sends the
                                // product-expired broadcast, which this presenter's own receiver
                                // also handles by refreshing the title, and then refills the model
                                // from the current status.
                                if (args == null) {
                                    break;
                                }
                                int type = args.getInt("type");
                                if (type == 1) {
                                    BroadcastUtils.sendBroadcast("com.huawei.hiskytone.normalproductexpired", null);
                                    final ViewStatus viewStatus = getCurrentViewStatus();
                                    Logger.i(logTag, "order change currentState :" + viewStatus);
                                    setModelData(viewStatus, model, false);
                                }
                                break;
                            // These ids are handled in handleDispatchEvent. Each must also be
                            // registered in registerListeners and unregistered in
                            // unregisterListeners, or it will never reach this switch or will keep
                            // arriving after destroy.
                            case 4:
                            case 28:
                            case 29:
                            case 83:
                            case 89:
                            case 90:
                            case 97:
                                handleDispatchEvent(eventId, args, model);
                                break;
                            // SIM卡信息变化，刷新标题
                            case 82:
                            case 84:
                                final ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
                                Logger.i(logTag, "status is " + status);
                                if (refreshTitleStatuses.contains(status)) {
                                    Logger.i(logTag, "sim info change and refresh title");
                                    updateProductNameAsync(model);
                                }
                                break;
                            // Event 103 refreshes the title only when its bundle has the type
                            // "mini". A null bundle is ignored.
                            case 103:
                                if (args != null
                                        && "mini".equals(args.getString("type"))) {
                                    updateProductNameAsync(model);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        };
    }

    @NonNull
    private static GetStatusPushBack createPushBack(final Action1<ViewStatus> onOrderListGetCallBack, final ViewStatusChangedListener viewTimerListener) {
        return new GetStatusPushBack() {
            @Override
            public void onPushBack(ViewStatus newStatus, PanelState showFragment) {
                if (PanelState.EXPANDED.equals(showFragment)) {
                    //更新订单列表数据
                    onOrderListGetCallBack.call(newStatus);
                }
                if (PanelState.EXPANDED.equals(showFragment) || PanelState.COLLAPSED.equals(showFragment)) {
                    Logger.i(TAG, "initTimer ViewStatus:" + newStatus);
                    viewTimerListener.onStatusChanged(newStatus);
                }
            }
        };
    }

    private void registerListeners(SuperSafeBroadcastReceiver statusReceiver, Handler orderChangeEventHandler,
                                   ViewStatusChangedListener viewStatusListener,
                                   ViewStatusChangedListener viewTimerListener, GetStatusPushBack getStatusPushBack) {
        BroadcastUtils.registerReceiver(statusReceiver, "action_for_connect_fragment_status",
                "com.huawei.hiskytone.normalproductexpired");
        GetStatusResult.getInstance().addPushBack(getStatusPushBack);
        CombinedTranslator.getInstance().addListener(viewTimerListener);
        CombinedTranslator.getInstance().addListener(viewStatusListener);
        Dispatcher.getInstance().register(28, orderChangeEventHandler);
        Dispatcher.getInstance().register(29, orderChangeEventHandler);
        Dispatcher.getInstance().register(4, orderChangeEventHandler);
        Dispatcher.getInstance().register(66, orderChangeEventHandler);
        Dispatcher.getInstance().register(83, orderChangeEventHandler);
        Dispatcher.getInstance().register(84, orderChangeEventHandler);
        Dispatcher.getInstance().register(82, orderChangeEventHandler);
        Dispatcher.getInstance().register(89, orderChangeEventHandler);
        Dispatcher.getInstance().register(90, orderChangeEventHandler);
        Dispatcher.getInstance().register(97, orderChangeEventHandler);
        Dispatcher.getInstance().register(103, orderChangeEventHandler);
    }

    private void unregisterListeners(SuperSafeBroadcastReceiver statusReceiver, Handler orderChangeEventHandler,
                                     ViewStatusChangedListener viewStatusListener,
                                     ViewStatusChangedListener viewTimerListener, GetStatusPushBack getStatusPushBack) {
        BroadcastUtils.unregisterReceiver(statusReceiver);
        GetStatusResult.getInstance().removePushBack(getStatusPushBack);
        CombinedTranslator.getInstance().removeListener(viewStatusListener);
        CombinedTranslator.getInstance().removeListener(viewTimerListener);
        Dispatcher.getInstance().unregister(28, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(29, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(4, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(66, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(83, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(84, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(82, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(89, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(90, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(97, orderChangeEventHandler);
        Dispatcher.getInstance().unregister(103, orderChangeEventHandler);
    }

    private void addPanelCloseAction(final BaseFragment fragment) {
        // 剩余时长判断
        fragment.addOnResumeAction(createLeftTimeCheckAction());
    }

    /**
     * Checking the remaining time on resume only makes sense while a slave SIM is active, so any
     * other VSimStateManager state skips it.
     */
    private static Action0 createLeftTimeCheckAction() {
        return new Action0() {
            @Override
            public void call() {
                if (VSimStateManager.getInstance().getState() == VSimStateManager.STATE_SLAVE_ACTIVE) {
                    LeftTimeCloseMgr.getInstance().checkLeftTime();
                }
            }
        };
    }

    /**
     * The count is reset to 0 before the asynchronous query, so an old value is not shown while it
     * runs. A null result, a null CommonResult or a non-zero result code all fall back to
     * AvailableServiceCache.getCache(); only result code 0 uses the fresh data, even when that
     * data is null.
     */
    private void queryServices(final BaseVsimConnectViewModel model) {
        // 先将套餐数量重置为0
        model.setOrderCount(0);
        AvailableServiceManager.getInstance().queryAvailableServices().thenAccept(
                new Consumer<Result<CommonResult<AvailableServices>>>() {
            @Override
            public void accept(Result<CommonResult<AvailableServices>> result) {
                if (result == null) {
                    Logger.i(logTag, "queryData get result is null");
                    applyAvailableServices(AvailableServiceCache.getCache(), model);
                    return;
                }
                CommonResult<AvailableServices> commonResult = result.getResult();
                if (commonResult == null) {
                    Logger.i(logTag, "queryData get commonResult is null");
                    applyAvailableServices(AvailableServiceCache.getCache(), model);
                    return;
                }
                if (0 != commonResult.getResultCode()) {
                    Logger.i(logTag, "queryData get commonResult resultCode error: "
                            + commonResult.getResultCode());
                    applyAvailableServices(AvailableServiceCache.getCache(), model);
                    return;
                }

                AvailableServices availableServices = commonResult.getData();
                applyAvailableServices(availableServices, model);
            }
        });
    }

    /**
     * A null service set gives a count of 0. Otherwise the services are flattened into a list by
     * AvailableServiceListHelper and counted by AvailableServiceManager.countServices.
     */
    private void applyAvailableServices(AvailableServices availableServices, final BaseVsimConnectViewModel model) {
        if (availableServices == null) {
            model.setOrderCount(0);
        } else {
            List<AvailableServiceData> list = QueryAvailableServiceSubTask.AvailableServiceListHelper
                    .toList(availableServices);
            int count = AvailableServiceManager.countServices(list);
            model.setOrderCount(count);
        }
    }

    /**
     * 刷新标题
     */
    private void refreshTitleIfNeeded(final ViewStatus currentStatus, final BaseVsimConnectViewModel model) {
        // Used once at construction. Later title refreshes come from updateSlaveTimeOut, the event
        // handler and the broadcast receiver.
        if (refreshTitleStatuses.contains(currentStatus)) {
            updateProductNameAsync(model);
        }
    }

    /**
     * Cancels the timer when the fragment pauses. The matching resume action decides again whether
     * it should run.
     */
    private static Action0 createTimerAction(final ViewTimer viewTimer) {
        return new Action0() {
            @Override
            public void call() {
                viewTimer.cancel();
            }
        };
    }

    @NonNull
    private static SuperSafeBroadcastReceiver createStatusReceiver(final BaseVsimConnectViewModel model, final ViewTimer viewTimer) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                if ("action_for_connect_fragment_status".equals(action)) {
                    // 更新状态
                    final PanelState state = ClassCastUtils.cast(intent.getSerializableExtra("status"), PanelState.class);
                    Logger.i(TAG, "state: " + state);
                    if (PanelState.HIDDEN.equals(state)) {
                        viewTimer.cancel();
                    } else if (PanelState.EXPANDED.equals(state) || PanelState.COLLAPSED.equals(state)) {
                        GetStatusResult.getInstance().notifyPanelState(state);
                    }
                } else if ("com.huawei.hiskytone.normalproductexpired".equals(action)) {
                    final ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
                    if (refreshTitleStatuses.contains(status)) {
                        updateProductNameAsync(model);
                    }
                }
            }
        };
    }

    /**
     * 根据广播event判断需要拉取信息
     */
    private void handleDispatchEvent(int eventId, Bundle bundle, BaseVsimConnectViewModel model) {
        // Cases 4, 29 and 97 only refresh the operator name. Case 28 also refreshes network
        // labels, but only when currentStatus, the last applied status, is a slave status. Case 83
        // reloads the model for return values 1, 2 and 3. Case 89 writes the new order count, and
        // case 90 re-sends vSim state 2 to the translator.
        switch (eventId) {
            case 4:
            case 29:
            case 97:
                updateOperatorNameAsync(model);
                break;
            case 28:
                if (slaveStatuses.contains(currentStatus)) {
                    updateOperatorNameAsync(model);
                    setNetworkInfo(currentStatus, model);
                }
                break;
            case 83:
                final SafeBundle safeBundle = new SafeBundle(bundle);
                // The default of -1 means that a missing value never triggers the reload below.
                int retvalue = safeBundle.getInt("retvalue", -1);
                Logger.i(logTag, "onHandleDispatchEvent retvalue" + retvalue);
                if (retvalue == 1 || retvalue == 2 || retvalue == 3) {
                    setModelData(getCurrentViewStatus(), model, false);
                }
                break;
            case 89:
                // Without a bundle there is no new number to apply. Returning here keeps the
                // previous order count.
                if (bundle == null) {
                    Logger.w(logTag, "num change, bundle is null.");
                    return;
                }
                setMyOrderCount(model, bundle.getInt("newnum", 0));
                break;
            case 90:
                int vSimState = ViewStatusTranslator.getInstance().getVSimState();
                if (2 == vSimState) {
                    ViewStatusTranslator.getInstance().updateVSimState(vSimState);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The speed label and the network mode are derived together. For example, "4G" keeps mode "4G"
     * with the high-speed label, while "2G" or "3G" switch to the local-speed label and clear the
     * mode. A limit status then overrides the label with standard speed whatever the mode was. An
     * empty mode becomes "".
     */
    private void setNetworkInfo(final ViewStatus status, final BaseVsimConnectViewModel model) {
        String netMode = NetworkInfoMgr.getNetMode();
        netMode = StringUtils.isEmpty(netMode) ? "" : netMode;
        Logger.d(logTag, "netmode:" + netMode);
        String netType = ResUtils.getString(R.string.vsim_connect_high_speed);
        if ("2G".equals(netMode) || "3G".equals(netMode)) {
            netType = ResUtils.getString(R.string.vsim_connect_local_speed);
            netMode = "";
        }
        Logger.d(logTag, "setNetWorkInfo, status:" + status);
        // This check comes after the 2G and 3G check, so a limited order always shows standard
        // speed even on a slow network.
        if (limitStatuses.contains(status)) {
            netType = ResUtils.getString(R.string.vsim_connect_standard_speed);
        }
        Logger.d(logTag, "netType:" + netType);
        model.setNetType(netType);
        // 设置网络制式信息
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.d(logTag, "setNetWorkInfo model is null.");
            return;
        }
        vmFull.setNetMode(netMode);
    }

    /**
     * 处理当前第几次
     *
     * @param model       BaseVsimConnectViewModel
     * @param serviceFlag 服务端周期序号
     */
    private void setOrderCount(final BaseVsimConnectViewModel model, int serviceFlag) {
        // A single order always shows part 1 of 1. Otherwise serviceFlag is replaced by orderIndex
        // when it is not positive, equals orderIndex or exceeds orderCount. For example, with
        // count 3 and index 2, a flag of 5 shows part 2 of 3 and a flag of 3 shows part 3 of 3.
        FullVSimConnectPageViewModel mFullVSimVm = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (mFullVSimVm == null) {
            Logger.w(logTag, "setValidPeriod model is null.");
            return;
        }
        if (OrderStatusMgr.isSingleOrder()) {
            Logger.d(logTag, "order is Signle.");
            // 单订单时，number of parts 和total number 默认设置为1
            mFullVSimVm.setNumberOfParts(ResUtils.formatString(R.string.number_of_parts_ex_update, 1));
            mFullVSimVm.setTotalNumber(ResUtils.formatString(R.string.total_number_ex_update, 1));
            return;
        }

        // 从OrderStatusMgr获取订单数量和当前序号
        int orderCount = OrderStatusMgr.getOrderCount();
        int orderIndex = OrderStatusMgr.getOrderIndex();
        Logger.d(logTag, "orderCount: " + orderCount + " orderIndex: " + orderIndex);
        // Accepts the server cycle number only when it lies in 1..orderCount and differs from
        // orderIndex; setLeftTime uses the opposite of this same test.
        if (serviceFlag <= 0 || serviceFlag == orderIndex || serviceFlag > orderCount) {
            // 当前order index或order count不准确时，取order index数据
            serviceFlag = orderIndex;
        }
        mFullVSimVm.setNumberOfParts(ResUtils.formatString(R.string.number_of_parts_ex_update, serviceFlag));
        mFullVSimVm.setTotalNumber(ResUtils.formatString(R.string.total_number_ex_update, orderCount));
    }

    /**
     * 小艇模式数据显示
     *
     * @param model BaseVsimConnectViewModel
     */
    private void setMiniBarOrderCount(BaseVsimConnectViewModel model, boolean isFlux, int serviceFlag) {
        // The title is cleared first, so flux orders and single orders end with an empty title. It
        // is filled only when the shown part differs from orderCount. For example, count 3 with
        // flag 2 gives a title formatted from 2 and 3, while flag 3, the last part, leaves it
        // empty.
        MiniVSimConnectBarViewModel miniModel = ClassCastUtils.cast(model, MiniVSimConnectBarViewModel.class);
        if (miniModel == null) {
            return;
        }
        miniModel.setOrderCountTitle("");
        if (isFlux) {
            return;
        }
        if (OrderStatusMgr.isSingleOrder()) {
            Logger.i(logTag, "setMinibarOrderCount isSingleOrder");
            return;
        }
        // 从OrderStatusMgr获取订单数量和当前序号
        int orderCount = OrderStatusMgr.getOrderCount();
        int orderIndex = OrderStatusMgr.getOrderIndex();
        Logger.i(logTag, "setMinibarOrderCount orderCount:" + orderCount + " orderIndex:" + orderIndex + " serverCycleNo:" + serviceFlag);
        if (serviceFlag <= 0 || serviceFlag == orderIndex || serviceFlag > orderCount) {
            // 当前order index或order count不准确时，取order index数据
            serviceFlag = orderIndex;
        }
        if (orderCount != serviceFlag) {
            // The two leading spaces separate this text from whatever the bar shows before it.
            miniModel.setOrderCountTitle("  " + ResUtils.formatString(R.string.mini_connect_bar_title_ex_update, serviceFlag, orderCount));
        }
    }

    /**
     * Left and lifetime flux are normalized first. splitFlux then yields the value at index 0 and
     * the unit at index 1, which are joined with a space for the text shared by both model types,
     * while the total and the split value and unit go only to the full page model.
     */
    private void setLeftFlux(BaseVsimConnectViewModel model) {
        long leftFlux = VsimUtils.normalizeFlux(OrderStatusMgr.getLeftFlux());
        long lifeFlux = VsimUtils.normalizeFlux(OrderStatusMgr.getLifeFlux());
        Logger.i(logTag, "setLestFlux " + "Left flux:" + OrderStatusMgr.getLeftFlux() + "|Life flux:"
                + OrderStatusMgr.getLifeFlux() + "|leftFlux:" + leftFlux + "|liftFlux:" + lifeFlux);

        String[] leftFluxes = VsimUtils.splitFlux(leftFlux);
        String leftFluxStr = leftFluxes[0] + " " + leftFluxes[1];
        Logger.i(logTag, "setLestFlux " + " flux:" + leftFluxes[0] + leftFluxes[1]);

        model.setLeftFluxText(leftFluxStr);
        model.setLeftFlux(leftFlux);
        model.setLifeFlux(lifeFlux);
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "setLeftFlux model is null.");
            return;
        }
        vmFull.setTotalFlux(lifeFlux);
        setLeftFluxParts(leftFluxes, model);
    }

    /**
     * The null check on the parts comes before the model cast, so a missing split leaves the full
     * page's value and unit fields unchanged.
     */
    private void setLeftFluxParts(String[] leftFluxes, final BaseVsimConnectViewModel model) {
        if (leftFluxes == null) {
            return;
        }
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "transformLeftFlux model is null.");
            return;
        }
        Logger.i(logTag, "setLestFlux " + " flux:" + leftFluxes[0] + leftFluxes[1]);
        vmFull.setLeftFluxValue(leftFluxes[0]);
        vmFull.setLeftFluxUnit(leftFluxes[1]);
    }

    /**
     * The stored left time is turned into minutes, saved as a number and also formatted through
     * formatMinutes. For example, 1500 minutes gives the day unit for 1 followed by the hour unit
     * for 1.
     */
    private void setValidPeriod(BaseVsimConnectViewModel model) {
        int time = TimeCalculateUtils.toMinutes(OrderStatusMgr.getLeftTime());

        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "setValidPeriod model is null.");
            return;
        }
        vmFull.setValidTime(time);
        Logger.d(logTag, "setValidPeriod time " + time);
        String termValidity = formatMinutes(time);
        vmFull.setTermValidity(termValidity);
        Logger.d(logTag, "setValidPeriod, time: " + time + " |termValidity: " + termValidity);
    }

    /**
     * When the server cycle number is valid and differs from orderIndex, the left time is forced
     * to 1 minute. For example, with index 1 and count 3, a flag of 2 stores 1 whatever time is
     * left. The lifetime goes to the full page model only.
     */
    private void setLeftTime(BaseVsimConnectViewModel model, int serviceFlag) {
        int leftTime = TimeCalculateUtils.toMinutes(OrderStatusMgr.getLeftTime());
        int lifeTime = TimeCalculateUtils.toMinutes(OrderStatusMgr.getLifeTime());

        Logger.d(logTag, "setLeftTime, left: " + leftTime + " |life: " + lifeTime);
        int orderIndex = OrderStatusMgr.getOrderIndex();
        int orderCount = OrderStatusMgr.getOrderCount();
        if (serviceFlag > 0 && serviceFlag != orderIndex && serviceFlag <= orderCount) {
            leftTime = 1;
        }
        model.setLeftTime(leftTime);
        model.setLeftFlux(leftTime);
        model.setLifeFlux(lifeTime);

        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "setLeftTime model is null.");
            return;
        }
        Logger.d(logTag, "setLeftTime result, left: " + leftTime + " |life: " + lifeTime);
        vmFull.setLifeTime(lifeTime);
    }

    /**
     * The raw used traffic is stored as a number, then normalized and split into value and unit
     * for the display text, the same way setLeftFlux does it.
     */
    private void setUsedFlux(BaseVsimConnectViewModel model) {
        long useTraffic = OrderStatusMgr.getUsedTraffic();

        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "setUsedFlux model is null.");
            return;
        }
        Logger.d(logTag, "setUsedFlux, showTraffic: " + useTraffic);
        vmFull.setUsedTraffic(useTraffic);

        String[] usedFluxs = VsimUtils.splitFlux(VsimUtils.normalizeFlux(
                useTraffic));
        String usedFluxStr = usedFluxs[0] + " " + usedFluxs[1];
        vmFull.setUsedFluxText(usedFluxStr);
    }

    /**
     * 根据当前modedata方式,判断流量状态是否耗尽
     *
     * @return 订单耗尽返回true，否则返回false
     */
    protected boolean isOrderExhausted() {
        // A flux order counts as used up when either the flux or the time has run out, while a
        // time order looks only at time. For example, leftFlux 0 with leftTime 30 is exhausted for
        // a flux order but not for a time order.
        boolean isExhausted = false;

        boolean isFlux = OrderStatusMgr.isFluxOrder();
        int leftTime = OrderStatusMgr.getLeftTime();
        long leftFlux = OrderStatusMgr.getLeftFlux();

        Logger.d(logTag, "isFluxOrder = " + isFlux + ", leftTime = "
                + leftTime + ", leftFlux = " + leftFlux);

        if (isFlux) {
            isExhausted = (leftFlux <= 0 || leftTime <= 0);
        } else {
            isExhausted = leftTime <= 0;
        }

        return isExhausted;
    }

    /**
     * The mini bar count title is set first for every order type. Flux orders clear the refuel
     * fields and use display mode 2. Time orders use mode 3 when accelerate time remains, the
     * status is not limited and no refuel is running, and mode 1 otherwise, then fill the part
     * numbers, left time and used traffic.
     */
    private void refreshOrderInfo(boolean isRefreshNetInfo, final ViewStatus status,
                                  final BaseVsimConnectViewModel model) {
        model.setRefueling(RefuelMgr.isRefueling());
        Logger.i(logTag, "isRefreshNetInfo: " + isRefreshNetInfo);
        if (isRefreshNetInfo) {
            setNetworkInfo(status, model);
        }

        // 小艇模式bar显示order count，全屏隐藏，内部判断
        boolean isFlux = OrderStatusMgr.isFluxOrder();
        int serviceFlag = OrderStatusMgr.getServerCycleNo();
        Logger.i(logTag, "isFluxOrder: " + isFlux + " serverCycleNo: " + serviceFlag);
        setMiniBarOrderCount(model, isFlux, serviceFlag);

        if (isFlux) {
            resetFluxFields(model);
            model.setDisplayMode(2);
            setLeftFlux(model);
            setValidPeriod(model);
        } else {
            // Only the sign of the accelerate time matters here, and any value above 0 allows the
            // accelerate display.
            int lifeTime = OrderStatusMgr.getAccelerateTime();
            if (lifeTime > 0 && !limitStatuses.contains(status)
                    && !RefuelMgr.isRefueling()) {
                // 显示使用中加速包
                model.setDisplayMode(3);
                updateAccelerate(status, model);
            } else {
                model.setDisplayMode(1);
                updateRefuel(status, model);
            }
            setOrderCount(model, serviceFlag);
            setLeftTime(model, serviceFlag);
            setUsedFlux(model);
        }
    }

    /**
     * Flux orders never show the refuel block, so its visibility and type are reset here before
     * the flux fields are filled.
     */
    private void resetFluxFields(BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            return;
        }
        vmFull.setRefuelVisible(false);
        vmFull.setFluxType(0);
    }

    /**
     * refuel 显示逻辑
     */
    private void updateRefuel(ViewStatus status, final BaseVsimConnectViewModel model) {
        // Each early exit leaves the refuel block hidden: a status that is not an order status, a
        // limit status, flux type 0, or a total or remaining amount of 0. The last three also
        // reset the flux type to 0, and only a fully successful pass fills the texts and the
        // progress bar.
        Logger.i(logTag, "updateRefuel status " + status);
        if (!orderStatuses.contains(status)) {
            return;
        }

        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);

        if (vmFull == null) {
            Logger.i(logTag, "updateRefuel fullVSimConnectPageViewModel is null. ");
            return;
        }

        if (limitStatuses.contains(status)) {
            vmFull.setFluxType(0);
            vmFull.setRefuelVisible(false);
            return;
        }

        // 获取订单类型
        int fluxType = OrderStatusMgr.getFluxType();
        Logger.i(logTag, "updateRefuel fluxType " + fluxType);
        vmFull.setFluxType(fluxType);
        if (fluxType == 0) {
            Logger.i(logTag, "updateRefuel fluxType is UNKNOWN.");
            vmFull.setRefuelVisible(false);
            return;
        }

        //计算totalAcc
        int totalAcc = OrderStatusMgr.getTotalAcc();
        Logger.i(logTag, "updateRefuel totalAcc: " + totalAcc);
        if (totalAcc == 0) {
            vmFull.setRefuelVisible(false);
            vmFull.setFluxType(0);
            return;
        }
        // Made visible before the remaining amount is checked, and the check below hides it again
        // when nothing is left.
        vmFull.setRefuelVisible(true);
        //计算leftAcc
        int leftAcc = OrderStatusMgr.getLeftAcc();
        Logger.i(logTag, "updateRefuel leftAcc: " + leftAcc);
        if (leftAcc == 0) {
            vmFull.setRefuelVisible(false);
            vmFull.setFluxType(0);
            return;
        }
        Logger.i(logTag, "updateRefuel totalAcc: " + totalAcc);
        int quotient = 1024;
        long mFactor100 = 100L;
        // The integer division happens before the floor of 1, so any amount under 1024, such as
        // 512, still shows as 1. For example, 51200 becomes 50, and against a total of 100 the
        // progress is round(50 / 100 * 100) = 50.
        long leftKb = Math.max(leftAcc / quotient, 1);
        String leftAccText = VsimUtils.formatMegabytes(leftKb);
        long totalKb = VsimUtils.toMegabytes(totalAcc);
        String totalAccText = VsimUtils.formatMegabytes(totalKb);
        int progress = Math.round(leftKb / (float) totalKb * mFactor100);
        Logger.i(logTag, "updateRefuel totalMb: " + totalKb + " leftMb " + leftKb + " progress:" + progress);
        vmFull.setRefuelLeftText(leftAccText);
        vmFull.setRefuelTotalText(totalAccText);
        vmFull.setRefuelProgress(progress);
    }

    /**
     * Shows the remaining accelerate flux as value and unit on the full page model only. The mini
     * bar gets nothing from this method.
     */
    private void updateAccelerate(ViewStatus status, final BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.i(logTag, "updateAccelerate is null. ");
            return;
        }

        long accLeftMb = VsimUtils.normalizeFlux(OrderStatusMgr.getAccLeftFlux());
        Logger.i(logTag, "updateAccelerate, accLeftMb: " + accLeftMb);

        String[] leftFluxes = VsimUtils.splitFlux(accLeftMb);
        String accLeft = leftFluxes[0] + " " + leftFluxes[1];
        vmFull.setAccelerateLeftText(accLeft);
    }

    /**
     * Queued on stateExecutor so that several refresh triggers arriving together run their lookups
     * one after another.
     */
    private void updateOperatorNameAsync(final BaseVsimConnectViewModel model) {
        stateExecutor.submit(createOperatorNameTask(model));
    }

    @NonNull
    private static Runnable createOperatorNameTask(final BaseVsimConnectViewModel model) {
        return new Runnable() {
            @Override
            public void run() {
                String operatorName = CountryMgr.getOperatorName();
                boolean defaultOp = false;
                if (StringUtils.isEmpty(operatorName)
                        || TextUtils.equals(operatorName, ResUtils.getString(R.string.world_vsim_service_text))) {
                    operatorName = ResUtils.getString(R.string.world_vsim_service_text);
                    defaultOp = true;
                }
                Logger.d(TAG, "operatorName:" + operatorName);
                model.setOperatorName(operatorName);
                model.setDefaultOperator(defaultOp);
            }
        };
    }

    /**
     * The preload state has no parts yet, so it shows part 1 of 1 in the same way a single order
     * does.
     */
    private void setPreloadCount(final BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.w(logTag, "setValidPeriod model is null.");
            return;
        }
        Logger.d(logTag, "setPreloadCount.");
        vmFull.setNumberOfParts(ResUtils.formatString(R.string.number_of_parts_ex_update, 1));
        vmFull.setTotalNumber(ResUtils.formatString(R.string.total_number_ex_update, 1));
    }

    private static void setOrderName(BaseVsimConnectViewModel model, String orderName) {
        Logger.i(TAG, "setOrderName");
        model.setOrderName(orderName);
    }

    /**
     * The central refresh path. It applies the ignore rule, works out the timeout flag, stores the
     * status, starts the order sync, sets the circle flags and the operator name, and then adds
     * fields that depend on the status. For example, with a vSim state in the ignored list and a
     * status whose code matches neither that state nor 7, nothing changes.
     */
    private void setModelData(ViewStatus status, final BaseVsimConnectViewModel model, boolean fromStatusChange) {
        int vSimState = ViewStatusTranslator.getInstance().getVSimState();
        Logger.d(logTag, "setModelData status:" + status + " |vSimState: " + vSimState);
        if (ignoredVSimStates.contains(vSimState) && (vSimState != status.getCode())
                && (status.getCode() != 7)) {

            Logger.i(logTag, "setModelData ignore this refresh.");
            return;
        }

        boolean slaveTimeOut = false;
        // 获取slaveTimeOut数据结果
        slaveTimeOut = updateSlaveTimeOut(status, model, slaveTimeOut);
        // Stored only after updateSlaveTimeOut, which needs the previous value to notice that the
        // status has changed.
        currentStatus = status;
        // 通过查询订单详情来更新数据
        syncViewData(status, model, slaveTimeOut);
        setCircleState(model, status, slaveTimeOut);

        updateOperatorNameAsync(model);

        // 这是连接加载页面倒计时需要
        if (status == ViewStatus.LOADING_MASTER
                || status == ViewStatus.LOADING_SLAVE) {
            int enableVSimTime = SimCardEnableInfo.getEnableTime();
            Logger.d(logTag, "setModelData, enableVSimTime\uff1a" + enableVSimTime);
            model.setEnableVSimTime(enableVSimTime);
        }
        // The toast appears only for a translator change into CHECKPAY_RETRY_LIMITED_STRATEGY on a
        // mini bar model. Timer ticks and event reloads pass false, so they never repeat it.
        if (status == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY
                && model instanceof MiniVSimConnectBarViewModel
                && fromStatusChange) {
            // 重试中（限速）状态
            ToastUtils.showToast(RefuelMgr.isRefueling()
                    ? R.string.refueling_paying_retry_toast_msg
                    : R.string.vsim_paying_retry_toasr_msg);
        }

        if (slaveStatuses.contains(status)) {
            NetworkInfoMgr.refresh();
        }

        // Fills the order fields at once from the data already held. createSyncCallback fills them
        // again once the inexact order task completes, this time without the network labels.
        if (orderStatuses.contains(status) || limitStatuses.contains(status)) {
            // 刷新本页面上所有和订单相关的数据，isRefreshNetInfo为true，则刷新网络数据，否则不刷新网络数据
            refreshOrderInfo(true, status, model);
        }

        // The preload state has no order data to wait for, so the picture, the cycle description
        // name, the 1-of-1 count and the network labels are set here directly.
        if (status == ViewStatus.SLAVE_PRELOAD) {
            setProductPicture(model);
            setOrderName(model, ResUtils.getString(R.string.mini_connect_bar_cycle_desc));
            setPreloadCount(model);
            setNetworkInfo(status, model);
        }
    }

    /**
     * For order statuses the model status is written later in the callback, from a fresh read. Any
     * other status is written at once together with hiding the product info, and SLAVE_REGISTERING
     * passes the timeout flag into setSlaveRegistering.
     */
    private void syncViewData(final ViewStatus status, final BaseVsimConnectViewModel model, final boolean slaveTimeOut) {
        if (orderStatuses.contains(status)) {
            // 查询订单信息
            Logger.i(logTag, "syncViewData contains status");
            GetOrderStatusInExactTask.getInstance().execute().thenAccept(createSyncCallback(model, slaveTimeOut));
        } else {
            // 不在orderList中
            Logger.i(logTag, "syncViewData not contains status");
            if (status == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
                model.setSlaveTimeOut(slaveTimeOut);
            }
            if (status == ViewStatus.SLAVE_REGISTERING) {
                model.setSlaveRegistering(slaveTimeOut);
            }
            model.setStatus(status);
            hideProductInfo(model, status);
        }
    }

    /**
     * The caller passes false, so the result is true only for a timeout-prone status that
     * VSimStatusFlow reports as timed out. It also sets the default order name for statuses
     * without an order and refreshes the title when the status moves into a title status.
     */
    private boolean updateSlaveTimeOut(ViewStatus status, BaseVsimConnectViewModel model, boolean slaveTimeOut) {
        if (slaveTimeOutStatuses.contains(status)) {
            // 可能超时状态
            // 获取超时结果
            slaveTimeOut = VSimStatusFlow.getInstance().isSlaveTimeOut();
            Logger.i(logTag, "setModelData " + "slaveTimeOutStatusList contains" + slaveTimeOut);
        }

        boolean slaveNormalOrLimit = orderStatuses.contains(status) ||
                limitStatuses.contains(status);

        // 非slave normal/limit，更新订单name
        if (!slaveNormalOrLimit) {
            // 非slave normal/limit, 设置套餐名称为 套餐
            setOrderName(model, ResUtils.getString(R.string.main_btn_three));
        }

        // 刷新标题
        if (refreshTitleStatuses.contains(status) && currentStatus != status) {
            updateProductNameAsync(model);
        }
        return slaveTimeOut;
    }

    @NonNull
    private Consumer<Result<Void>> createSyncCallback(final BaseVsimConnectViewModel model, final boolean slaveTimeOut) {
        return new Consumer<Result<Void>>() {
            @Override
            public void accept(Result<Void> result) {
                ViewStatus curState = getCurrentViewStatus();
                Logger.i(logTag, "syncViewData accept result code: " + ((result == null) ? "null" : result.getCode())
                        + " |curState: " + curState + ", slaveTimeOut: " + slaveTimeOut);
                // The timeout flag is copied for the two out-of-service order statuses, matching
                // what syncViewData does for OUT_OF_SERVICE_SLAVE_PRELOAD.
                if (curState == ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL
                        || curState == ViewStatus.OUT_OF_SERVICE_SLAVE_LIMIT) {
                    model.setSlaveTimeOut(slaveTimeOut);
                }
                // 添加对试用状态的处理
                if (curState == ViewStatus.SLAVE_NORMAL) {
                    boolean isTryout = VSim.getInstance().getServiceApi().isTryout();
                    Logger.i(logTag, "getOrderStatusMgrCallback," + "isTryout: " + isTryout);
                    if (isTryout) {
                        curState = ViewStatus.SLAVE_TRYOUT;
                    }
                }
                model.setStatus(curState);

                if (orderStatuses.contains(curState)) {
                    setExperienceInfo(model, curState);
                    showProductInfo(model);
                    // 刷新全屏页右下角的套餐名称
                    updateUsingProduct(model);
                } else {
                    // 不在orderList中
                    hideProductInfo(model, curState);
                }
                // 刷新圆圈样式
                setCircleState(model, curState, slaveTimeOut);
                // 刷新本页面上所有和订单相关的数据,isRefreshNetInfo为true，则刷新网络数据，否则不刷新网络数据
                refreshOrderInfo(false, curState, model);
            }
        };
    }

    /**
     * Naming the product in use needs the available list. When the full page list has not been
     * refreshed yet, the lookup waits for it; the mini bar model skips it entirely.
     */
    private void updateUsingProduct(final BaseVsimConnectViewModel model) {
        Logger.i(logTag, "updateUsingProduct");
        final FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.e(logTag, "updateUsingProduct model is null.");
            return;
        }

        if (!vmFull.isListRefreshed()) {
            // 列表未更新，需等待列表刷新
            Logger.i(logTag, "call back mOnNeedRefreshListListener");
            refreshAfterList(vmFull);
            return;
        }

        updateUsingProductOnly(vmFull);
    }

    /**
     * 刷新列表后更新使用中套餐的套餐名称
     */
    private void refreshAfterList(final FullVSimConnectPageViewModel vmFull) {
        Logger.i(logTag, "refreshAfterList");
        if (refreshListListener == null) {
            Logger.i(logTag, "mOnNeedRefreshListListener is null");
            updateUsingProductOnly(vmFull);
        } else {
            final Promise<Void> refreshPromise = refreshListListener.getRefreshPromise();
            if (refreshPromise == null) {
                Logger.i(logTag, "refreshPromise is null");
                updateUsingProductOnly(vmFull);
                return;
            }
            refreshPromise.thenAccept(new ConsumerEx<Void>() {
                @Override
                public void acceptMainThread(Result<Void> result) {
                    Logger.i(logTag, "refreshPromise acceptMainThread");
                    // 刷新列表后获取套餐名称
                    updateUsingProductOnly(vmFull);
                }
            });
        }
    }

    /**
     * Experience coupons never show the product name, so no service query is started for them.
     */
    private void updateUsingProductOnly(final FullVSimConnectPageViewModel vmFull) {
        Logger.i(logTag, "updateUsingProductOnly");
        if (vmFull.isExperienceCoupon()) {
            // 体验券时不显示使用中套餐信息
            vmFull.setShowProductName(false);
            Logger.i(logTag, "updateUsingProduct showExperienceCoupon exit");
            return;
        }
        AvailableServiceManager.getInstance().queryCurrentService().thenAccept(createProductCallback(vmFull));
    }

    @NonNull
    private static Consumer<Result<AvailableServiceData>> createProductCallback(final FullVSimConnectPageViewModel model) {
        return new Consumer<Result<AvailableServiceData>>() {
            @Override
            public void accept(Result<AvailableServiceData> result) {
                Logger.e(TAG, "updateUsingProduct result : " + result);
                if (result == null || result.getCode() != 0 || result.getResult() == null) {
                    Logger.e(TAG, "updateUsingProduct result is null.");
                    // 使用VSim中的套餐名称，不改变model中的state状态
                    fetchProductNameFromVSim(model);
                    return;
                }

                AvailableServiceData asData = result.getResult();
                model.setShowProductName(!model.isExperienceCoupon() && !model.isExpired());

                Logger.d(TAG, "dataName: " + asData.getName());
                model.setProductName(asData.getName());

                // 续订周期转换
                String cycleStr = ProductInfoUtils.getCycleText(asData);
                Logger.e(TAG, "asData cycleStr. " + cycleStr);
                model.setCycleText(cycleStr);

                String cycleEnd = ProductInfoUtils.getThresholdText(asData);
                Logger.e(TAG, "asData threshold. " + cycleEnd);
                model.setThresholdText(cycleEnd);

                model.setProductDetail(asData.getDetail());
            }
        };
    }

    /**
     * Runs on GlobalExecutor. It prefers the coupon name, then the product name, and otherwise
     * uses the default package name. The show flag is set only when a real name is found, so the
     * default name leaves that flag as it was.
     */
    private static void fetchProductNameFromVSim(final FullVSimConnectPageViewModel model) {
        Logger.i(TAG, "getProductNameFromVSim");
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                final VSimInfo vSimInfo = VSim.getInstance().getServiceApi().getVSimInfo();
                if (vSimInfo == null) {
                    model.setProductName(ResUtils.getString(R.string.main_btn_three));
                    return;
                }

                SlaveInfo slaveInfo = vSimInfo.getSlaveInfo();
                if (slaveInfo == null) {
                    Logger.d(TAG, "slave is null");
                    model.setProductName(ResUtils.getString(R.string.main_btn_three));
                    return;
                }

                final String couponName = slaveInfo.getCouponName();
                final String productName = slaveInfo.getProductName();
                Logger.d(TAG, "getProductNameFromVSim c: " + couponName + ";p : " + productName);
                if (!StringUtils.isEmpty(couponName)) {
                    final boolean isShowName = !model.isExperienceCoupon() && !model.isExpired();
                    model.setShowProductName(isShowName);
                    model.setProductName(couponName);
                } else if (!StringUtils.isEmpty(productName)) {
                    final boolean isShowName = !model.isExperienceCoupon() && !model.isExpired();
                    model.setShowProductName(isShowName);
                    model.setProductName(productName);
                } else {
                    model.setProductName(ResUtils.getString(R.string.main_btn_three));
                }
            }
        });
    }

    /**
     * set the status of dial button and side button.
     *
     * @param status    status
     * @param model     view model data
     * @param slaveTimeOut slave time out flag
     */
    private void setCircleState(final BaseVsimConnectViewModel model,
                                ViewStatus status, boolean slaveTimeOut) {
        // Three separate decisions. Enablement depends on unavailableStatuses, or on the timeout
        // flag for SLAVE_REGISTERING. Limit depends on limitStatuses. Loading depends on
        // transition statuses or an exhausted SLAVE_NORMAL or SLAVE_LIMIT. For example,
        // SLAVE_REGISTERING with a timeout ends disabled, not limited and not loading.
        Logger.i(logTag, "setCircleState status " + status);
        // 1.set the enable and disable status of dial button and side button.
        if (unavailableStatuses.contains(status)) {
            setCircleEnable(false, model);
        } else {
            if (status == ViewStatus.SLAVE_REGISTERING) {
                // 如果是正常注册我们会更新状态，否则为超时注册
                setCircleEnable(!slaveTimeOut, model);
            } else {
                setCircleEnable(true, model);
            }
        }

        // 2.set the limit status of dial button and side button.
        if (limitStatuses.contains(status)) {
            setCircleLimit(true, model);
        } else {
            setCircleLimit(false, model);
        }

        // 3.set the animation status of dial button and the side button.
        // 过渡状态，或订单耗尽时的SLAVE_NORMAL/SLAVE_LIMIT状态，显示loading样式
        if (transitionStatuses.contains(status) ||
                (isOrderExhausted() && (status == ViewStatus.SLAVE_NORMAL
                        || status == ViewStatus.SLAVE_LIMIT))) {
            setCircleLoading(true, model);
        } else if (status == ViewStatus.SLAVE_REGISTERING) {
            setCircleLoading(slaveTimeOut ? false : true, model);
        } else {
            setCircleLoading(false, model);
        }
    }

    /**
     * 获取和设置图标产品背景
     *
     * @param model
     */
    private void setProductPicture(BaseVsimConnectViewModel model) {
        // The picture URL comes from the service params and is an empty string when none are
        // available. Only the full page model stores it.
        String mgrProductPicture = getProductPictureUrl();
        Logger.d(logTag, "setMgrProductPicture mgrProductPicture is null ? " + StringUtils.isEmpty(mgrProductPicture));
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull != null) {
            vmFull.setProductPicture(mgrProductPicture);
        }
    }

    /**
     * 设置体验券的相关数据
     *
     * @param model
     * @param status
     */
    private void setExperienceInfo(BaseVsimConnectViewModel model, ViewStatus status) {

        // Only SLAVE_NORMAL updates the coupon flag. When it is an experience coupon, the approved
        // URL is fetched asynchronously; when it is not, the earlier approved URL is left as it
        // was.
        if (status == ViewStatus.SLAVE_NORMAL) {

            FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
            if (vmFull == null) {
                Logger.i(logTag, "setExperienceInfo model is null.");
                return;
            }
            // 是否是体验券的判断
            boolean isExperienceCoupon = VSim.getInstance().getServiceApi().isExperienceCoupon();
            Logger.d(logTag, "isExperienceCoupon " + isExperienceCoupon);
            vmFull.setExperienceCoupon(isExperienceCoupon);
            if (isExperienceCoupon) {
                // 体验券的approved url 获取
                AvailableServiceManager.getInstance().queryExperienceUrl().thenAccept(createExperienceCallback(vmFull));
            }
        }
    }

    @NonNull
    private static Consumer<Result<String>> createExperienceCallback(final FullVSimConnectPageViewModel vmFull) {
        return new Consumer<Result<String>>() {
            @Override
            public void accept(Result<String> result) {
                if (result == null || result.getCode() != 0) {
                    vmFull.setApprovedUrl("");
                    return;
                }
                String approvedUrl = result.getResult();
                Logger.i(TAG, "url is empty ? " + StringUtils.isEmpty(approvedUrl));
                vmFull.setApprovedUrl(approvedUrl);
            }
        };
    }

    /**
     * Passes true to getServiceParams and turns a null result into an empty string, so callers
     * never receive null from here.
     */
    private String getProductPictureUrl() {
        ServiceParams serviceParams = VSim.getInstance().getServiceApi().getServiceParams(true);
        return serviceParams == null ? "" : serviceParams.getPictureUrl();
    }

    /**
     * Shows both the product info block and the block for the product in use. The name itself is
     * set later by updateUsingProduct.
     */
    private void showProductInfo(BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull != null) {
            Logger.d(logTag, "showProductInfo");
            vmFull.setProductInfoShown(true);
            vmFull.setUsingProductShown(true);
        }
    }

    /**
     * CHECKPAY_LOADING_NORMAL keeps the product-in-use block and the name visible while payment is
     * checked, and every other status hides them. CLOSING also asks the listener for a list
     * refresh without waiting on the returned promise.
     */
    private void hideProductInfo(BaseVsimConnectViewModel model, ViewStatus status) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull != null) {
            if (status != ViewStatus.CHECKPAY_LOADING_NORMAL) {
                vmFull.setUsingProductShown(false);
                vmFull.setShowProductName(false);
            }
            Logger.d(logTag, "hideProductInfo");
            vmFull.setProductInfoShown(false);
            vmFull.setExperienceCoupon(false);

            if (status == ViewStatus.CLOSING) {
                Logger.i(logTag, "call back mOnNeedRefreshListListener because CLOSING");
                if (refreshListListener != null) {
                    refreshListListener.getRefreshPromise();
                }
            }
        }
    }

    /**
     * The setter runs only when the value actually changes, and the same guard is used for limit
     * and loading below.
     */
    private void setCircleEnable(boolean circleEnable, BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.d(logTag, "setValidPeriod model is null.");
            return;
        }
        if (isSameState(circleEnable, vmFull.isCircleEnable())) {
            Logger.d(logTag, "setCircleEnable, the same status. ");
            return;
        }
        vmFull.setCircleEnable(circleEnable);
    }

    private void setCircleLimit(boolean circleLimit, BaseVsimConnectViewModel model) {
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.d(logTag, "setCircleLimit model is null.");
            return;
        }
        if (isSameState(circleLimit, vmFull.isCircleLimit())) {
            Logger.d(logTag, "setCircleLimit, the same status. ");
            return;
        }
        vmFull.setCircleLimit(circleLimit);
    }

    private void setCircleLoading(boolean circleLoading, BaseVsimConnectViewModel model) {
        Logger.d(logTag, "setCircleLoading: " + circleLoading);
        FullVSimConnectPageViewModel vmFull = ClassCastUtils.cast(model, FullVSimConnectPageViewModel.class);
        if (vmFull == null) {
            Logger.d(logTag, "setCircleLoading model is null.");
            return;
        }
        if (isSameState(circleLoading, vmFull.isCircleLoading())) {
            Logger.i(logTag, "setCircleLoading, the same status. ");
            return;
        }
        vmFull.setCircleLoading(circleLoading);
    }

    private boolean isSameState(boolean currentState, boolean refreshState) {
        return currentState == refreshState;
    }

    /**
     * 更新当前订单数量
     *
     * @param num num
     */
    private void setMyOrderCount(final BaseVsimConnectViewModel model, int num) {
        // 更新我的套餐数量
        Logger.w(logTag, "setMyOrderCount num: " + num);
        model.setOrderCount(num);
    }

    /**
     * The single source of the current status for every path that reads it fresh, as opposed to
     * the stored currentStatus.
     */
    private ViewStatus getCurrentViewStatus() {
        return CombinedTranslator.getInstance().getViewStatus();
    }

    /**
     * 异步更新额度名称
     */
    private static void updateProductNameAsync(final BaseVsimConnectViewModel baseModel) {
        Logger.i(TAG, "getProductNameAsync");
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                final VSimInfo vSimInfo = VSim.getInstance().getServiceApi().getVSimInfo();
                if (vSimInfo == null) {
                    setOrderName(baseModel, ResUtils.getString(R.string.main_btn_three));
                    return;
                }

                SlaveInfo slaveInfo = vSimInfo.getSlaveInfo();
                if (slaveInfo == null) {
                    Logger.d(TAG, "slave is null");
                    setOrderName(baseModel, ResUtils.getString(R.string.main_btn_three));
                    return;
                }

                final String couponName = slaveInfo.getCouponName();
                final String productName = slaveInfo.getProductName();
                final String couponId = slaveInfo.getCouponId();
                final String orderidOrgin = slaveInfo.getOrderIdOrigin();
                final int productType = slaveInfo.getProductType();
                Logger.d(TAG, "productType: " + productType);
                if (productType == 8) {
                    MiniVSimConnectBarViewModel miniModel = ClassCastUtils.cast(baseModel, MiniVSimConnectBarViewModel.class);
                    if (miniModel != null) {
                        miniModel.setProvinceProductName(productName);
                    }
                }
                Logger.i(TAG, "getProductNameAsync couponId is null " + (couponId == null)
                        + ", orderidOrgin is null " + (orderidOrgin == null)
                        + " couponName:" + couponName
                        + " productName:" + productName);
                if (!StringUtils.isEmpty(couponId)) {
                    String masterName = couponName;
                    if (StringUtils.isEmpty(couponName)) {
                        masterName = ResUtils.getString(R.string.main_btn_three);
                    }
                    setOrderName(baseModel, masterName);
                } else {
                    if (!StringUtils.isEmpty(orderidOrgin)) {
                        // 从 availables list 里面获取
                        AvailableServiceManager.getInstance().queryCurrentService()
                                .thenAccept(createOrderNameCallback(baseModel, vSimInfo));
                    } else {
                        setOrderName(baseModel, ResUtils.getString(R.string.main_btn_three));
                    }
                }
            }
        });
    }

    @NonNull
    private static Consumer<Result<AvailableServiceData>> createOrderNameCallback(final BaseVsimConnectViewModel baseModel, final VSimInfo vSimInfo) {
        return new Consumer<Result<AvailableServiceData>>() {
            @Override
            public void accept(Result<AvailableServiceData> result) {
                if (result == null || result.getCode() != 0) {
                    Logger.w(TAG, "getCurrentOrderName result is null.");
                    return;
                }

                AvailableServiceData asData = result.getResult();
                if (asData == null) {
                    Logger.w(TAG, "getCurrentOrderName data is null");
                    // 如果获取不到，则取slave中的信息
                    setOrderNameFromSlave(baseModel, vSimInfo);
                    return;
                }

                setOrderName(baseModel, asData.getName());
            }
        };
    }

    /**
     * Uses the VSimInfo captured when the lookup started rather than reading it again, so it
     * reflects the slave info at that moment.
     */
    private static void setOrderNameFromSlave(BaseVsimConnectViewModel baseModel, VSimInfo vSimInfo) {
        SlaveInfo slaveInfo = vSimInfo.getSlaveInfo();
        if (slaveInfo == null) {
            Logger.w(TAG, "getOrderNameFromSlave orderInfo is null");
            setOrderName(baseModel, ResUtils.getString(R.string.main_btn_three));
            return;
        }
        Logger.i(TAG, "getOrderNameFromSlave");
        setOrderName(baseModel, slaveInfo.getProductName());
    }

    /**
     * Under 60 minutes shows minutes only, under 1440 shows hours plus any non-zero minutes, and
     * anything longer shows days plus any non-zero hours. For example, 45 gives 45 minutes, 90
     * gives 1 hour 30, 120 gives 2 hours, 1440 gives 1 day, and 1500 gives 1 day 1 hour. Negative
     * input falls into the first branch.
     */
    private String formatMinutes(int minutes) {
        Logger.d(logTag, "formatMinutesTimeData minutes:" + minutes);
        int minute = minutes % 60;
        int hour = (minutes / 60) % 24;
        int day = (minutes / 60) / 24;

        Logger.d(logTag, "formatMinutesTimeData minute:" + minute + " hour:" + hour);

        // 不足1小时显示分钟，不足1天显示小时和分钟，否则显示天和小时
        if (minutes < 60) {
            return String.valueOf(minute) + ResUtils.getString(R.string.skytone_wlan_min);
        } else if (minutes >= 60 && minutes < 1440) {
            if (minute == 0) {
                // In this branch the day count is always 0, so hour + day * 24 equals hour.
                return String.valueOf(hour + day * 24) + ResUtils.getString(R.string.skytone_wlan_h);
            } else {
                return String.valueOf(hour + day * 24) + ResUtils.getString(R.string.skytone_wlan_h)
                        + String.valueOf(minute) + ResUtils.getString(R.string.skytone_wlan_min);
            }
        } else {
            if (hour == 0) {
                return String.valueOf(day) + ResUtils.getString(R.string.skytone_product_d);
            } else {
                return String.valueOf(day) + ResUtils.getString(R.string.skytone_product_d)
                        + String.valueOf(hour) + ResUtils.getString(R.string.skytone_wlan_h);
            }
        }
    }

    /**
     * Read only when a later sync callback or a CLOSING status needs it, so it can be set after
     * construction.
     */
    public void setRefreshListListener(OnNeedRefreshListListener refreshListListener) {
        Logger.i(logTag, "setOnNeedRefreshListListener");
        this.refreshListListener = refreshListListener;
    }

    /**
     * 网络异常时刷新状态
     * @param model mini的model
     */
    @Override
    public void onRefreshViewStatus(MiniVSimConnectBarViewModel model) {
        Logger.i(logTag, "errNetRefreshStatus");
        ViewStatus viewStatus = getCurrentViewStatus();
        Logger.i(logTag, "errNetRefreshStatus viewStatus == " + viewStatus);
        // 当前为加速状态或者局部加速状态
        if (viewStatus == ViewStatus.SLAVE_LIMIT || viewStatus == ViewStatus.SLAVE_NORMAL) {
            // 刷新viewstatus
            Logger.i(logTag, "errNetRefreshStatus need refresh viewStatus " + viewStatus);
            model.setStatus(viewStatus);
        }
    }

    /**
     * Its promise marks when the list refresh finishes. Returning null makes refreshAfterList look
     * up the product name without waiting.
     */
    public interface OnNeedRefreshListListener {
        Promise<Void> getRefreshPromise();
    }
}
