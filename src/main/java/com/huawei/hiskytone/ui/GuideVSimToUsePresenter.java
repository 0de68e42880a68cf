/*
 * Keeps a guide screen's view model in step with the virtual SIM status and with network-change
 * events, and sorts the current connection into one of four int codes. Each constructor first sets
 * the directional-flow text and observes its async update. It then builds one network listener and
 * one status observer and caches both in fields. Without a fragment both are registered at once
 * and the caller must later call unregisterListeners; with a fragment they follow the fragment's
 * view create and destroy callbacks. Status changes go through dealStatusChanged and
 * updateFooterState, then reach the optional action and statusCallback. A close click asks for
 * confirmation before starting the disable task.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.hms.network.networkkit.api.GuideVSimToUseViewModel;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Task;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

public class GuideVSimToUsePresenter {
    private static final String LOG_TAG = "GuideVSimToUsePresenter";
    private static final int RETRY_TIME = 15;
    /**
     * Statuses that make the status observer call the action and dispatch to statusCallback. The
     * network listener does the reverse and dispatches only statuses outside this list, so idle
     * statuses reach the callback through status changes and all others through network event 0.
     */
    private static final ArrayList<ViewStatus> SLAVE_IDLE_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.SLAVE_NORMAL);
            add(ViewStatus.SLAVE_LIMIT);
            add(ViewStatus.SLAVE_PRELOAD);
            add(ViewStatus.SLAVE_PRELOAD_UNKNOWN);
            add(ViewStatus.INACTIVE);
            add(ViewStatus.CLOSED_OUT_OF_SERVICE);
            add(ViewStatus.CLOSED_IN_SERVICE);
            add(ViewStatus.CLOSED_UNKNOWN_SERVICE);
        }
    };
    /**
     * Wrapped with Collections.unmodifiableList, so callers can read this public list but cannot
     * add or remove entries.
     */
    public static final List<ViewStatus> TRANSITION_STATUSES = Collections.unmodifiableList(Arrays.asList(ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL, ViewStatus.SLAVE_REGISTERING, ViewStatus.OPENING, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_LOW_STOCK, ViewStatus.CLOSING, ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE, ViewStatus.CLOSED_IN_SERVICE, ViewStatus.CLOSED_UNKNOWN_SERVICE, ViewStatus.NOT_SUPPORT, ViewStatus.WIFI_NETWORK_ERROR, ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD, ViewStatus.UNKNOWN));
    /**
     * In getNetStatus these statuses give 2 when offline and 3 on a mobile connection that is not
     * the master network. In isMasterOrSlaveNetWork they are the last test for a true result.
     */
    private static final ArrayList<ViewStatus> SLAVE_NETWORK_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.LOADING_SLAVE);
            add(ViewStatus.SLAVE_REGISTERING);
            add(ViewStatus.SLAVE_PRELOAD);
            add(ViewStatus.SLAVE_PRELOAD_UNKNOWN);
            add(ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD);
        }
    };
    /**
     * Read only when the view status is UNKNOWN; on a mobile, non-master connection a code in this
     * list gives 3, and offline it gives 2.
     */
    private static final ArrayList<Integer> LIMIT_ERROR_CODES = new ArrayList<Integer>() {
        {
            add(201);
            add(202);
        }
    };
    /**
     * Read only in getNetStatus's offline branch, where a status in this list or the slave list
     * gives 2 instead of 1.
     */
    private static final ArrayList<ViewStatus> MASTER_NETWORK_STATUSES = new ArrayList<ViewStatus>() {
        {
            add(ViewStatus.LOADING_MASTER);
            add(ViewStatus.MASTER_REGISTERING);
            add(ViewStatus.MASTER_NORMAL);
            add(ViewStatus.UNKNOWN);
        }
    };
    /**
     * Used when the status is UNKNOWN: offline or on mobile data, a code here gives 2.
     */
    private static final ArrayList<Integer> OTHER_ERROR_CODES = new ArrayList<Integer>() {
        {
            add(103);
            add(104);
            add(305);
        }
    };
    /**
     * Stays null when the presenter is built without a fragment; runSafelyOnUiThread then posts to
     * the main thread instead of going through an activity.
     */
    private BaseActivity activity;
    /**
     * The last dialog built by showDisconnectDialog; checking it prevents a second dialog while
     * one is still showing.
     */
    private SimpleDialog2 disconnectDialog = null;
    /**
     * Filled once by createNetChangeListener and reused afterwards, so unregisterListeners removes
     * the same instance that was registered.
     */
    private EventListener netChangeListener;
    /**
     * Filled once by createStatusListener; the same caching rule as the network listener applies.
     */
    private com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver statusListener;
    /**
     * Optional receiver of dispatched statuses; statuses that arrive before it is set are dropped.
     */
    private ResultCallback10<ViewStatus> statusCallback;
    private final GuideVSimToUseViewModel viewModel;

    /**
     * Four int constants, 0 to 3, declared out of numeric order; getNetStatus returns the same
     * range as plain literals.
     */
    public interface ResultCode {
        public static final int FIRST = 0;
        public static final int FOURTH = 3;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }

    /**
     * dealStatusChanged compares fromWhere with the literal 2, which is the value of THIRD here.
     */
    public interface SourceType {
        public static final int FIRST = 0;
        public static final int FOURTH = 3;
        public static final int SECOND = 1;
        public static final int THIRD = 2;
    }

    /**
     * Registers both listeners immediately, with no lifecycle hook, so the owner has to call
     * unregisterListeners to detach them.
     */
    public GuideVSimToUsePresenter(GuideVSimToUseViewModel viewModel, @Nullable Action2 onNetChangedAction, int fromWhere) {
        this.viewModel = viewModel;
        initWithoutFragment(onNetChangedAction, fromWhere);
    }

    /**
     * Same as the five-argument form with no network-change action, so listeners only update the
     * view model and statusCallback.
     */
    public GuideVSimToUsePresenter(GuideVSimToUseViewModel viewModel, @NonNull BaseFragment fragment, BaseActivity activity, int fromWhere) {
        this(viewModel, fragment, activity, null, fromWhere);
    }

    /**
     * The activity is stored before init runs, so any UI-thread hop from the listeners goes
     * through this activity and is skipped once it is no longer alive.
     */
    public GuideVSimToUsePresenter(GuideVSimToUseViewModel viewModel, @NonNull BaseFragment fragment, BaseActivity activity, final Action2 onNetChangedAction, int fromWhere) {
        this.viewModel = viewModel;
        this.activity = activity;
        initWithFragment(fragment, onNetChangedAction, fromWhere);
    }

    private void initWithFragment(BaseFragment fragment, final Action2 onNetChangedAction, final int fromWhere) {
        {
            // Sets the default text right away, so the view has a value before the asynchronous
            // left-time result arrives.
            this.viewModel.setDirectionalFlow(PreloadMgrShowTimeUtils.getDefaultText());
            // On each result the text is replaced using CallResults.getResult2, with the default
            // text passed as its second argument.
            PreloadMgrShowTimeUtils.getLeftTimeText().observe(new MainThreadCallback<String>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<String> result) {
                    GuideVSimToUsePresenter.this.viewModel.setDirectionalFlow(CallResults.getResult2(result, PreloadMgrShowTimeUtils.getDefaultText()));
                }
            });
            // Both listeners are created before the null check, so the fields are filled even when
            // fragment is null, but in that case nothing is registered.
            final EventListener netChangeListener = createNetChangeListener(onNetChangedAction);
            final com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver statusListener = createStatusListener(onNetChangedAction, fromWhere);
            if (fragment == null) {
                Logger.error(LOG_TAG, "init fragment is null");
                return;
            }
            // Registration follows the fragment's view lifecycle, and the unregister task captures
            // the same two instances, so each view creation is matched by one removal.
            fragment.addOnCreateViewListener(() -> registerListeners(netChangeListener, statusListener));
            fragment.addOnDestroyViewListener(createUnregisterTask(netChangeListener, statusListener));
        }
    }

    private void initWithoutFragment(final Action2 onNetChangedAction, final int fromWhere) {
        {
            this.viewModel.setDirectionalFlow(PreloadMgrShowTimeUtils.getDefaultText());
            PreloadMgrShowTimeUtils.getLeftTimeText().observe(new MainThreadCallback<String>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<String> result) {
                    GuideVSimToUsePresenter.this.viewModel.setDirectionalFlow(CallResults.getResult2(result, PreloadMgrShowTimeUtils.getDefaultText()));
                }
            });
            this.netChangeListener = createNetChangeListener(onNetChangedAction);
            // Registered under event id 0, the same id unregisterListeners and
            // createUnregisterTask use to remove it.
            EventDispatcher.getInstance().registerHandler(0, this.netChangeListener);
            this.statusListener = createStatusListener(onNetChangedAction, fromWhere);
            VSimDataSupplier.getInstance().registerObserver(this.statusListener);
        }
    }

    /**
     * Builds the observer only on the first call; later calls return the cached one and ignore
     * their new arguments.
     */
    private com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver createStatusListener(final Action2 onNetChangedAction, final int fromWhere) {
        if (this.statusListener == null) {
            this.statusListener = new com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver(false) {
                @Override
                public void onStatusChanged(ViewStatus viewStatus) {
                    Logger.info(GuideVSimToUsePresenter.LOG_TAG, "onStatusChanged(),ViewStatus:" + viewStatus);
                    // A null status is logged and ignored, so none of the view-model updates below
                    // run with null.
                    if (viewStatus == null) {
                        Logger.error(GuideVSimToUsePresenter.LOG_TAG, "check handleMessage params e.");
                        return;
                    }
                    // Text and flags are updated first and the footer second; the action and
                    // callback run only afterwards, so they see the view model already updated.
                    GuideVSimToUsePresenter.this.dealStatusChanged(viewStatus, fromWhere);
                    GuideVSimToUsePresenter.this.updateFooterState(viewStatus);
                    if (GuideVSimToUsePresenter.SLAVE_IDLE_STATUSES.contains(viewStatus)) {
                        if (onNetChangedAction != null) {
                            onNetChangedAction.call();
                        }
                        GuideVSimToUsePresenter.this.dispatchStatus(viewStatus);
                    }
                }
            };
        }
        return this.statusListener;
    }

    /**
     * Builds the listener only once, like createStatusListener; the action passed on the first
     * call is the one it keeps.
     */
    private com.huawei.skytone.framework.ability.event.EventDispatcher.EventListener createNetChangeListener(final Action2 onNetChangedAction) {
        if (this.netChangeListener == null) {
            this.netChangeListener = new EventListener() {
                @Override
                public void onEvent(final int eventId, Bundle bundle) {
                    // The work is moved onto the UI thread; if the presenter's activity is no
                    // longer alive the event is dropped.
                    GuideVSimToUsePresenter.this.runSafelyOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The status is read fresh from VSimDataSupplier at run time rather
                            // than taken from the event bundle, which is not read.
                            ViewStatus viewStatus = VSimDataSupplier.getInstance().getCurrentVSimData().getStatus();
                            Logger.info(GuideVSimToUsePresenter.LOG_TAG, "handleEvent(),viewStatus:" + viewStatus);
                            // Only event 0 acts, and only for statuses outside the idle list; idle
                            // statuses are left to the status observer.
                            if (eventId == 0 && !GuideVSimToUsePresenter.SLAVE_IDLE_STATUSES.contains(viewStatus)) {
                                GuideVSimToUsePresenter.this.dispatchStatus(viewStatus);
                                Logger.info(GuideVSimToUsePresenter.LOG_TAG, "handleEvent , onNetChangedAction");
                                if (onNetChangedAction == null) {
                                    Logger.error(GuideVSimToUsePresenter.LOG_TAG, "handleEvent , onNetChangedAction is null");
                                } else {
                                    onNetChangedAction.call();
                                }
                            }
                        }
                    });
                }
            };
        }
        return this.netChangeListener;
    }

    /**
     * Static, so the task captures only the two listeners passed in and holds no reference to the
     * presenter.
     */
    private static Action2 createUnregisterTask(final EventListener netChangeListener, final com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver statusListener) {
        return new Action2() {
            @Override
            public void call() {
                EventDispatcher.getInstance().unregisterHandler(0, netChangeListener);
                VSimDataSupplier.getInstance().unregisterObserver(statusListener);
            }
        };
    }

    /**
     * Returns 0, 1, 2 or 3. Without VSim support it is just 0 when connected and 1 when not. With
     * support it uses the view status, or the service's code when the status is UNKNOWN. Example:
     * supported, status SLAVE_PRELOAD, mobile data, not the master network, gives 3.
     */
    public static int getNetStatus() {
        Logger.info(LOG_TAG, "getNetStatus start ");
        boolean isNetworkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!VSimContext.getInstance().isVSimSupported()) {
            if (isNetworkConnected) {
                return 0;
            }
            return 1;
        }
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger.info(LOG_TAG, "getNetStatus viewStatus = " + viewStatus);
        if (viewStatus != ViewStatus.UNKNOWN) {
            // Connectivity is queried again here; the value read at the top is used only in the
            // unsupported branch. Offline example: LOADING_MASTER gives 2 and SLAVE_NORMAL gives
            // 1.
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                if (!SLAVE_NETWORK_STATUSES.contains(viewStatus) && !MASTER_NETWORK_STATUSES.contains(viewStatus)) {
                    return 1;
                }
                return 2;
            } else if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                Logger.info(LOG_TAG, "getNetStatus wifi wifiConnected.");
                return 0;
            } else if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
                return 2;
            } else {
                // A mobile connection that is not the master network gives 3 for slave network
                // statuses, otherwise 0; for example, SLAVE_NORMAL gives 0.
                if (SLAVE_NETWORK_STATUSES.contains(viewStatus)) {
                    return 3;
                }
                return 0;
            }
        } else {
            // The view status is unknown, so decide by the service's error code instead
            int code = VSimManager2.getVSimInitService().getVSimCode();
            // Worked cases: code 305 offline gives 2, code 201 on mobile data gives 3, code 103 on
            // mobile data gives 2, and any unlisted code gives 1 offline and 0 on mobile data.
            Logger.info(LOG_TAG, "getNetStatus code = " + code);
            if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                if (!LIMIT_ERROR_CODES.contains(Integer.valueOf(code)) && !OTHER_ERROR_CODES.contains(Integer.valueOf(code))) {
                    return 1;
                }
                return 2;
            } else if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
                Logger.info(LOG_TAG, "getNetStatus wifi wifiConnected.");
                return 0;
            } else if (OTHER_ERROR_CODES.contains(Integer.valueOf(code))) {
                return 2;
            } else {
                if (LIMIT_ERROR_CODES.contains(Integer.valueOf(code))) {
                    return 3;
                }
                return 0;
            }
        }
    }

    /**
     * The checks run in order: it returns false when offline, on Wi-Fi or without VSim support.
     * After that, UNKNOWN or the master network gives true, and otherwise the slave list decides.
     * Example: SLAVE_NORMAL on mobile, not master, gives false.
     */
    public static boolean isMasterOrSlaveNetWork(ViewStatus viewStatus) {
        Logger.info(LOG_TAG, "isMasterOrSlaveNetWork start, viewStatus = " + viewStatus);
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }
        if (!VSimContext.getInstance().isVSimSupported()) {
            return false;
        }
        if (viewStatus == ViewStatus.UNKNOWN) {
            return true;
        }
        if (VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            return true;
        }
        return SLAVE_NETWORK_STATUSES.contains(viewStatus);
    }

    /**
     * Used by the fragment path on each view creation; registers under the same event id 0 used
     * for removal.
     */
    private static void registerListeners(EventListener netChangeListener, com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver statusListener) {
        EventDispatcher.getInstance().registerHandler(0, netChangeListener);
        VSimDataSupplier.getInstance().registerObserver(statusListener);
    }

    /**
     * There are three outcomes: with no activity the action is posted to the main thread, with a
     * dead activity it is logged and never run, and otherwise it runs through the activity's
     * runOnUiThread.
     */
    protected void runSafelyOnUiThread(Runnable action) {
        if (this.activity == null) {
            ThreadUtils.postToMain(action);
        } else if (!ActivityUtils2.isActivityAlive(this.activity)) {
            Logger.warn(LOG_TAG, "runOnUiThread, activity invalid.");
        } else {
            this.activity.runOnUiThread(action);
        }
    }

    /**
     * Works for both construction paths because the create methods always store the listeners in
     * these fields.
     */
    public void unregisterListeners() {
        EventDispatcher.getInstance().unregisterHandler(0, this.netChangeListener);
        VSimDataSupplier.getInstance().unregisterObserver(this.statusListener);
    }

    /**
     * The callback runs on whatever thread delivered the status.
     */
    private void dispatchStatus(ViewStatus viewStatus) {
        if (this.statusCallback != null) {
            this.statusCallback.call(viewStatus);
        }
    }

    public void setStatusCallback(ResultCallback10<ViewStatus> statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * While a call is in progress the close is refused with a toast and no dialog is shown.
     */
    public void onCloseClick() {
        if (CallingCheckMgr.isCalling()) {
            Logger.debug(LOG_TAG, "CLOSE click failed.");
            ToastUtils.showShortResToast(R.string.oiis_close_fail);
            return;
        }
        showDisconnectDialog();
    }

    /**
     * Every call writes all four flags, so no flag is left over from the previous status.
     */
    private void updateViewModel(boolean showSetupNet, boolean showEnableVSim, boolean showEnableVSimErr, boolean showRenew) {
        this.viewModel.setShowSetupNet(showSetupNet);
        this.viewModel.setShowEnableVSim(showEnableVSim);
        this.viewModel.setShowEnableVSimErr(showEnableVSimErr);
        this.viewModel.setShowRenew(showRenew);
        Logger.debug(LOG_TAG, " mViewModel = " + this.viewModel);
    }

    /**
     * Only INACTIVE and ACTIVATING set the InActive and Activating flags; any other status clears
     * only the undredge flag and leaves those two as they were.
     */
    public void updateFooterState(ViewStatus viewStatus) {
        if (viewStatus == ViewStatus.INACTIVE) {
            this.viewModel.setShowInActive(true);
            this.viewModel.setShowActivating(false);
            this.viewModel.setShowUndredge(true);
        } else if (viewStatus == ViewStatus.ACTIVATING) {
            this.viewModel.setShowInActive(false);
            this.viewModel.setShowActivating(true);
            this.viewModel.setShowUndredge(true);
        } else {
            this.viewModel.setShowUndredge(false);
        }
    }

    /**
     * needRenewText is true only when fromWhere is 2, and only progress statuses pass it on; error
     * statuses always clear renew. Example: OPENING with fromWhere 2 gives flags (false, true,
     * false, true) and the opening text.
     */
    public void dealStatusChanged(ViewStatus viewStatus, int fromWhere) {
        boolean needRenewText = false;
        if (fromWhere == 2) {
            needRenewText = true;
        }
        // In-progress statuses set the progress text, error statuses set the error text; each case
        // returns so only one text is written per change.
        switch (viewStatus) {
            case MASTER_REGISTERING:
                Logger.info(LOG_TAG, "dealStatusChanged, fromWhere is :" + fromWhere);
                updateViewModel(false, true, false, needRenewText);
                this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.vsim_searchnet_search_master_registering));
                return;
            case MASTER_NORMAL:
                updateViewModel(false, true, false, needRenewText);
                this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.vsim_searchnet_search_slave_loading));
                return;
            case SLAVE_REGISTERING:
                updateViewModel(false, true, false, needRenewText);
                this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.vsim_searchnet_search_slave_registering));
                return;
            case OPENING:
                updateViewModel(false, true, false, needRenewText);
                this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.vsim_opening_new));
                return;
            case VSIM_REGISTER_LIMIT:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting));
                return;
            case SLAVE_LOAD_ERROR:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.vsim_searchnet_slave_load_error));
                return;
            case SLAVE_LOW_STOCK:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.vsim_searchnet_slave_low_stock));
                return;
            case CLOSING:
                updateViewModel(false, true, false, false);
                this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.vsim_closing));
                return;
            // Both loading statuses share dealRetryTime, which sets the same flags as the other
            // progress statuses but with a loading text.
            case LOADING_MASTER:
            case LOADING_SLAVE:
                dealRetryTime(needRenewText);
                return;
            // Any status not listed here, including CLOSED_* and the error statuses below, is
            // handled by dealOtherStatus.
            default:
                dealOtherStatus(viewStatus);
                return;
        }
    }

    /**
     * The closed statuses show only the setup-network flag and set no text; the three error
     * statuses show the error flag with their own message.
     */
    private void dealOtherStatus(ViewStatus viewStatus) {
        switch (viewStatus) {
            case CLOSED_OUT_OF_SERVICE:
            case CLOSED_IN_SERVICE:
            case CLOSED_UNKNOWN_SERVICE:
                updateViewModel(true, false, false, false);
                return;
            case OUT_OF_SERVICE_SLAVE_PRELOAD:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.Skytone_no_service_no_product));
                return;
            case WIFI_NETWORK_ERROR:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.vsim_searchnet_wifi_network_error));
                return;
            case NOT_SUPPORT:
                updateViewModel(false, false, true, false);
                this.viewModel.setEnableVSimErrText(ResourceUtils.getString(R.string.vsim_searchnet_not_support));
                return;
            // Statuses such as SLAVE_NORMAL, INACTIVE or ACTIVATING reach here and leave the view
            // model unchanged; only the footer update afterwards touches it.
            default:
                Logger.debug(LOG_TAG, "default");
                return;
        }
    }

    /**
     * Logs the preferred type for reference only; the flags and the fixed loading text do not
     * depend on it.
     */
    private void dealRetryTime(boolean needRenewText) {
        Logger.info(LOG_TAG, "dealRetryTime enableVSimTime: " + VsimConfig.getPreferredType());
        updateViewModel(false, true, false, needRenewText);
        this.viewModel.setEnableVSimText(ResourceUtils.getString(R.string.loading_sim_card_no_number));
    }

    /**
     * Does nothing when no dialog has been built yet or the last one is already closed.
     */
    public void dismissDisconnectDialog() {
        if (this.disconnectDialog != null && this.disconnectDialog.isShowing()) {
            this.disconnectDialog.dismiss();
        }
    }

    /**
     * A new dialog is built on each call unless the previous one is still showing. It is shown on
     * the activity from ActivityStack rather than on the presenter's own activity field.
     */
    private void showDisconnectDialog() {
        Logger.info(LOG_TAG, "showDisconnectDialog");
        if (this.disconnectDialog == null || !this.disconnectDialog.isShowing()) {
            this.disconnectDialog = new SimpleDialog2();
            this.disconnectDialog.setTitle(ResourceUtils.getString(R.string.disable_vsim_dialog_title_2));
            this.disconnectDialog.setMessage(ResourceUtils.getString(R.string.disable_vsim_dialog_content_2));
            this.disconnectDialog.setNegativeText(ResourceUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
            this.disconnectDialog.setPositiveText(ResourceUtils.getString(R.string.common_sure));
            this.disconnectDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    Logger.info(GuideVSimToUsePresenter.LOG_TAG, "showDisconnectDialog onPositive");
                    // The disable task is started asynchronously on confirm, then the base class
                    // decides whether the dialog closes.
                    DisableVSimSubTask.getInstance().startAsync();
                    return super.shouldDismiss();
                }
            });
            this.disconnectDialog.show2(ActivityStack.getBaseActivity());
            return;
        }
        Logger.warn(LOG_TAG, "showDisconnectDialog mDisconnectDialog is show!");
    }
}
