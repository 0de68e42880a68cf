/*
 * Shows the user's available orders and a short history tail in a refreshable list, and drives the
 * actions started from those rows. A query goes through OrderRecordService to QueryResultCallback
 * and handleQueryResult. OrderListBuilder turns the response into ordered display items,
 * dealHistoryList appends the history rows, and messages posted to uiHandler let processMessage
 * pick which view to show. When the virtual SIM is closed, failed queries fall back to
 * AvailableOrdersCache and HistoryOrdersCache. Broadcasts, EventDispatcher events and the
 * view-status listener trigger re-queries; mIsQueryData keeps one query in flight and the static
 * locateMcc feeds the coverage checks. The enable button runs through location permission and
 * location switch checks before OrderActionHelper enables the order, and onCreate's registrations
 * are undone in onDestroy.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hiskytone.adapter.AvailableRecordAdapter;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.OrderHotPoint;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.task.CheckVSimStateValidTask;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimInfo;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache2;
import com.huawei.hiskytone.repositories.cache.HistoryOrdersCache;
import com.huawei.hiskytone.repositories.cache.HistoryOrdersCacheData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.task.AvailableServiceQueryTask.AvailableServiceListHelper;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.MessageHandler;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.OrderRecordItem;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.SortComparator;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.BaseRecord;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.hms.network.networkkit.api.TypeAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.WeakMessageHandler;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.UserAuthState;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

/**
 * 可用订单页面
 */
public class AvailableRecordFragment extends BaseFragment implements View.OnClickListener, MessageHandler,
    EventDispatcher.EventListener, AvailableRecordAdapter.ActionListener {

    /**
     * Log tag for every message in this class; the static block below also registers it under the
     * "orderrecord" group.
     */
    private static final String TAG = "AvailableRecordFragment";

    /**
     * source from from guide
     */
    public static final String FROM_GUIDE = "from_guide";

    /**
     * 每页查询的最大条数
     */
    private static final int MAX_PAGE_SIZE = 100;

    private static final int MAX_RETRY_COUNT = 10;

    /**
     * 在可用页面只显示三条历史订单记录
     */
    private static final int MAX_HISTORY_RECORDS = 3;

    /**
     * Every query here requests this page with MAX_PAGE_SIZE as the page size, so one response
     * carries the whole first page of up to 100 records and no further pages are fetched.
     */
    private static final int FIRST_PAGE_INDEX = 1;

    /**
     * Value checkOrderTime returns when the current time lies inside an order's validity window;
     * getOrderState gives it directly to pay-after-use records, and any other value makes the
     * state 10002.
     */
    private static final int DEFAULT_FLAG = 1;

    /**
     * Message codes posted to uiHandler and handled in processMessage; the five error codes share
     * one branch there, and MSG_QUERY_SUCCESS (1) triggers refreshData.
     */
    private static final int MSG_RED_TIP_UPDATE = 1000;

    private static final int MSG_QUERY_FAILED = 1001;

    private static final int MSG_QUERY_RETRY = 1002;

    private static final int MSG_QUERY_TIMEOUT = 1003;

    private static final int MSG_SERVER_ERROR = 1005;

    private static final int MSG_LOCATION_SWITCH_ERROR = 1006;

    private static final int MSG_QUERY_SUCCESS = 1;

    private static final int SHOW_ERROR_TYPE = 2;

    /**
     * Record type of pay-after-use items, compared in getOrderState (skips the time check) and
     * onItemClick (opens the pay-after-use detail).
     */
    private static final int TYPE_PAY_AFTER_USE = 3;

    private static final int DEFAULT_CHANNEL = 3;

    /**
     * Static, so it is shared by every instance and outlives the fragment; written by the init
     * fetch and the three location flows, and read by isActivatedOrderInCoverage and
     * OrderListBuilder's coverage fallbacks. It stays null until a fetch returns code 0, and a
     * failed fetch keeps the previous value.
     */
    private static String locateMcc;

    static {
        Logger.registerTag(TAG, "orderrecord");
    }

    /**
     * Last status seen by vsimStatusListener, seeded in onCreate before the listener is added so
     * the first callback compares against the status current at creation.
     */
    private ViewStatus mPreviousStatus = ViewStatus.UNKNOWN;

    private View mProgressView;

    private View mNoLoginView = null;

    private TwinklingRefreshLayout mEmptyRefreshLayout;

    private TwinklingRefreshLayout mContentRefreshLayout;

    private EmuiRecyclerView mRecordListView;

    private View mNetErrView;

    private ErrorView mErrView = null;

    private SetNetworkBtn mSetNetWorkBtn;

    /**
     * Display items for available orders built by updateRecordList; loadHistoryOrderCache and
     * handleQueryResult skip history handling while this list is empty.
     */
    private final List<OrderRecordItem> mRecordList = new ArrayList<>(1);

    /**
     * Holds the history block built by dealHistoryList: a header row, at most three records and an
     * optional "more" row.
     */
    private final List<OrderRecord> mHistoryList = new ArrayList<>(1);

    /**
     * Concatenation of mRecordList then mHistoryList, handed to the adapter by refreshData;
     * because the record items come first, their indexes match positions in mRecordList.
     */
    private final List<BaseRecord> mAllRecordList = new ArrayList<>();

    private AvailableRecordAdapter mAdapter;

    private EmuiButton mGoToShopBtn;

    private EmuiTextView mViewHistoryOrderView;

    private EmuiTextView mNoLoginViewHistoryOrderView;

    private EmuiTextView mNetErrorHistoryOrderView;

    /**
     * Starts true, so the first onResume does not post the hot-point update; onPause clears it and
     * processMessage posts that update only while it is true.
     */
    private boolean mIsForeground = true;

    /**
     * Set when a query is skipped because the view status is master; the status listener and the
     * network-connected event read it to run the deferred query, and a query that gets past the
     * master check clears it.
     */
    private boolean mIsNeedQueryData = false;

    /**
     * In-flight guard for order queries, set before a request is sent and cleared when the result
     * or timeout is handled; volatile because the callbacks run off the UI thread, and the
     * coverage-change event also reads it.
     */
    private volatile boolean mIsQueryData;

    /**
     * 橙点是否消失
     */
    private boolean mIsRedTipHide;

    /**
     * 点击启用时的source
     */
    private String mSourceFrom;

    /**
     * Row whose enable button was tapped; onAction sets it before the permission, settings and
     * location-switch steps, which read it again when they finish.
     */
    private OrderRecordItem mActivatedRecordOrder;

    /**
     * disconnect dialog
     */
    private SimpleDialog2 mDisconnectDialog = null;

    /**
     * Cancel and order-success broadcasts re-query the list and pass their action along so
     * processMessage can tell an order success apart; the arrival broadcast instead patches the
     * matching adapter item in place without any query.
     */
    private final SuperSafeBroadcastReceiver mCancelOrderOkReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull
            String action) {
            Logger.debug(TAG, "Available cancelOrderOkReceiver");

            if ("cancel_order_action".equals(action) || "order_success_action".equals(action)) {
                initListData(action);
            } else if ("com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS".equals(action)) {
                Logger.info(TAG, "handleBroadCastReceive : ACTION_UPDATE_ARRIVAL_EXE_MCC_SUCCESS");
                // isTurnOn falls back to false when the extra is missing; ArrivalStatusUpdater
                // ignores the broadcast when the id or mcc extra is absent.
                ArrivalStatusUpdater.updateDataList(intent.getStringExtra("id"), intent.getStringExtra("mcc"), intent.getBooleanExtra("isTurnOn", false), mAdapter);
            }
        }

        @Override
        protected String getTag() { return TAG; }
    };

    /**
     * Built with this fragment as the MessageHandler, so every message sent through it ends in
     * processMessage.
     */
    private final WeakMessageHandler uiHandler = new WeakMessageHandler(this);

    /**
     * Filters view-status changes before acting: exact repeats are dropped, and moves between two
     * slave-reign states or two closed states only update mPreviousStatus. Otherwise a query
     * deferred by master state runs once online, statuses that are neither closed nor slave-reign
     * (or any status while offline) just redraw the rows, and the remaining cases reload the list
     * with the progress view shown.
     */
    private final ViewStatusTranslator.ViewStatusListener vsimStatusListener = new ViewStatusTranslator.ViewStatusListener() {
        @Override
        public void onViewStatusChanged(final ViewStatus viewStatus) {
            Logger.info(TAG, "onStatusChanged status:" + viewStatus +
                "previousState: " + mPreviousStatus);
            if (viewStatus == mPreviousStatus) {
                Logger.info(TAG, "same status, ignore: " + viewStatus);
                return;
            }
            // Both the new and previous status must be of the same family for the change to be
            // ignored; for example a move from a closed status to a slave-reign one goes on to the
            // checks below.
            boolean isSameSlaveReign = ViewStatusUtils.isSlaveReign(viewStatus) && ViewStatusUtils
                .isSlaveReign(mPreviousStatus);
            boolean isSameClosed =
                ViewStatusUtils.isClosed(viewStatus) && ViewStatusUtils
                    .isClosed(mPreviousStatus);
            if (isSameSlaveReign || isSameClosed) {
                Logger.info(TAG, "same slaveReign or closed, ignore: " + viewStatus);
                mPreviousStatus = viewStatus;
                return;
            }
            mPreviousStatus = viewStatus;
            // Runs the query that queryData deferred while in master state, but only when the new
            // status is not master and the network is connected; the flag is cleared first so the
            // deferred query runs once.
            if (!ViewStatusUtils.isMaster(viewStatus) && mIsNeedQueryData
                && ClickBuyButtonTask.isNetworkConnected()) {
                Logger.info(TAG, "onStatusChanged isNeedQueryData");
                mIsNeedQueryData = false;
                queryData(FIRST_PAGE_INDEX, null);
                return;
            }
            // Only a closed or slave-reign status with a connected network reaches initListData;
            // every other case refreshes the adapter's cached view status and rebinds rows without
            // fetching data.
            if ((!ViewStatusUtils.isClosed(viewStatus) && !ViewStatusUtils.isSlaveReign(viewStatus))
                || !ClickBuyButtonTask.isNetworkConnected()) {
                if (mAdapter != null) {
                    mAdapter.refreshViewStatus();
                    mAdapter.notifyDataSetChanged();
                }
                Logger.debug(TAG, "current status: " + mPreviousStatus);
                return;
            }
            Logger.info(TAG, "update data");
            initListData(null);
        }
    };

    /**
     * Run on the UI thread for event 66 with type 1. When the base activity is active the list
     * reloads at once; otherwise a one-shot status listener reloads on the next resume and removes
     * itself so it runs a single time.
     */
    private class ProductExpiredTask implements Runnable {
        @Override
        public void run() {
            final BaseActivity activity = ActivityStack.getBaseActivity();
            if (ActivityUtils.isValid(activity)) {
                if (activity.isActive()) {
                    Logger.debug(TAG, "is active,normal product expired,update");
                    initListData(null);
                } else {
                    Logger.debug(TAG, "not active");
                    activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
                        @Override
                        public void onResume() {
                            Logger.debug(TAG, "onResume,normal product expired,update");
                            initListData(null);
                            activity.removeStatusListener(this);
                        }
                    });
                }
            } else {
                Logger.error(TAG, "activity is invalid.");
            }
        }
    }

    /**
     * Reload run on the UI thread for events 70, 91 and 154.
     */
    private class RefreshListTask implements Runnable {
        @Override
        public void run() {
            Logger.debug(TAG, "HWID_INFO_CHANGE, refresh");
            initListData(null);
        }
    }

    /**
     * Picks the buy path from the coverage state of a code: the secondary id while VsimInfo is
     * enabled, otherwise the value ClientInfoProvider.getAppVersion returns. Unknown or
     * out-of-service coverage opens country search, in-service coverage with a network opens the
     * product list, and in-service coverage without a network either toasts or prepares
     * ClickBuyButtonTask. Other coverage states do nothing.
     */
    private void onBuyClick() {
        Logger.info(TAG, "onBuyClick");
        final BaseActivity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils.isValid(activity)) {
            Logger.info(TAG, "onBuyClick activity is null");
        }

        String mccCode = VsimInfo.getInstance().isEnabled() ? VsimInfo.getInstance().getSecondaryId() :
            ClientInfoProvider.get().getAppVersion();
        Coverage.CoverageState mccInCoverage = CoverageManager.get().getCoverageStateByCode(mccCode);
        Logger.info(TAG, "onBuyClick mccInCoverage: " + mccInCoverage);
        if (mccInCoverage == Coverage.CoverageState.UNKNOWN || mccInCoverage ==
            Coverage.CoverageState.OUT_OF_SERVICE) {
            SearchCountryActivity.start(activity, AvailableRecordFragment.class
                .getCanonicalName());
        } else if (mccInCoverage == Coverage.CoverageState.IN_SERVICE) {
            if (ClickBuyButtonTask.isNetworkConnected()) {
                gotoBuyProduct(activity);
            } else {
                // Any status other than closed while offline only shows the no-network toast; the
                // connect preparation below runs only when the view status is closed.
                if (!ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus())) {
                    // open state but no net
                    Logger.info(TAG, "open state no net");
                    ToastUtils.showShortTextToast(ResourceUtils
                        .getString(R.string.nererrot_tip_txt));
                    return;
                }
                // When PermissionService asks for a rationale, the user is taken to the main page
                // and the connect page is shown before the buy task is prepared with this page's
                // name.
                if (PermissionService.get().shouldShowRationale()) {
                    gotoMainActivity(activity);
                    UIServiceBusMethod.showVSimConnectPage();
                }
                ClickBuyButtonTask.getInstance().prepareWithPage(AvailableRecordFragment.class.getCanonicalName());
            }
        }
    }

    /**
     * Opens the product list in booking mode, using the value from
     * ClientInfoProvider.getAppVersion for both the mcc and the import mcc.
     */
    private static void gotoBuyProduct(Activity activity) {
        String mccCode = ClientInfoProvider.get().getAppVersion();
        Launcher.of(activity).target(new MainPageParams()
            .setMcc(mccCode).setOrderType(OrderType.BOOK)
            .setFrom("product_list").setImportMcc(mccCode)).launch();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP brings an existing UIMainActivity forward and removes activities
     * above it; skip_index 0 is passed as an extra for the main activity to read.
     */
    private void gotoMainActivity(Activity activity) {
        Intent gotoMainIntent = new Intent(activity, UIMainActivity.class);
        gotoMainIntent.putExtra("skip_index", 0);
        gotoMainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(gotoMainIntent);
    }

    /**
     * Shown from the in-app permission dialog; the result goes to onApplyLocationPermissionResult,
     * and nothing is requested when the fragment has no activity.
     */
    private void requestLocationPermission() {
        //location permission request apply
        if (getActivity() == null) {
            Logger.error(TAG, "getActivity() is null");
            return;
        }
        PermissionService.get().requestPermission(PermissionGranter.of(getActivity()), true).addCallback(
            this::onApplyLocationPermissionResult);
    }

    /**
     * A denied or failed permission request reads as false through CallResults.getBoolean and only
     * toasts. When granted, a non-cancelable locating dialog covers the mcc fetch, which runs on
     * GlobalExecutor; await returns its finished result before the dialog is dismissed. Code 0
     * stores the mcc and continues on the UI thread with the location-switch check.
     */
    private void onApplyLocationPermissionResult(TaskResult<Boolean> result) {
        boolean isPermissionGranted = CallResults.getBoolean(result, false);
        Logger.info(TAG, "applyLocationPermission result: " + isPermissionGranted);
        if (isPermissionGranted) {
            //acquire mcc
            BaseDialog2 locatingDialog = new ProgressDialogBuilder().
                setMessage(ResourceUtils.getString(R.string.refresh_label_locating)).setCancelable(false);
            locatingDialog.show2(getActivity());
            TaskResult<String> mccResult = AsyncTasks.callAsync(AvailableRecordFragment::fetchLocateMccAfterPermission,
                GlobalExecutor.getInstance()).await();
            locatingDialog.dismiss();
            // On a failed locate, nothing follows.
            if (mccResult.getCode() == 0) {
                locateMcc = mccResult.getResult();
                Logger.debug(TAG, "applyLocationPermission locateMcc: " + locateMcc);
                ThreadUtils.runOnUiThread(this::checkLocationSwitchAfterPermission);

            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.open_location_permission_failed));
        }
    }

    /**
     * Each location flow has its own helper, and all four ask TravelCoverageService for the mcc
     * with the same 5000 ms argument.
     */
    private static String fetchLocateMccAfterPermission() throws Exception {
        return TravelCoverageService.get().getMcc(5000L);
    }

    /**
     * Exists so the permission flow can hand a method reference to runOnUiThread.
     */
    private void checkLocationSwitchAfterPermission() {
        checkLocationSwitch();
    }

    /**
     * With location on, the tapped order is enabled when its product coverage includes locateMcc,
     * otherwise a not-in-coverage toast appears. With location off, a dialog is shown whose click
     * action subscribes to the location-switch observable, so onLocationSwitchOpenedResult picks
     * up once the switch changes.
     */
    private void checkLocationSwitch() {
        boolean isLocationOpened = SysUtils.isLocationOpened();
        Logger.debug(TAG, "locationSwitchOpened: " + isLocationOpened);
        if (isLocationOpened) {
            if (isActivatedOrderInCoverage()) {
                enableOrder();
            } else {
                ToastUtils.showShortResToast(R.string.not_in_coverage_toast);
            }
        } else {
            final SimpleDialog2 baseDialog = new SimpleDialog2();
            baseDialog.setClickAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    AvailableRecordFragment.this.subscribeLocationSwitch();
                    return super.shouldDismiss();
                }
            });
            baseDialog.setTitle(ResourceUtils
                .getString(R.string.open_location_switch_title)).setMessage(ResourceUtils
                .getString(R.string.open_location_switch_content)).setPositive(ResourceUtils
                .getString(R.string.noitfication_dialog_positive_system)).setNegativeText(ResourceUtils
                .getString(R.string.permission_dialog_cancel))
                .show2(ActivityStack.getBaseActivity());
        }
    }

    /**
     * The stored apply-permission flag chooses between two dialogs: with the flag set the user is
     * sent to the app's system settings page, without it the runtime permission is requested
     * in-app. Either way the action runs from the dialog's click action.
     */
    private void showLocationPermissionDialog() {
        if (SkytoneSpManager.isApplyLocationPermissionFlag()) {
            final SimpleDialog2 dialog = new SimpleDialog2();
            dialog.setClickAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    AvailableRecordFragment.this.jumpToLocationPermissionSetting();
                    return super.shouldDismiss();
                }
            });
            dialog
                .setTitle(ResourceUtils
                    .getString(R.string.open_location_permission_jump_to_setting_title))
                .setMessage(ResourceUtils
                    .getString(R.string.open_location_permission_jump_to_setting_content))
                .setPositive(ResourceUtils.getString(R.string.permission_dialog_open))
                .setNegativeText(ResourceUtils.getString(R.string.permission_dialog_cancel))
                .show2(ActivityStack.getBaseActivity());
        } else {
            final SimpleDialog2 dialog = new SimpleDialog2();
            dialog.setClickAction(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    AvailableRecordFragment.this.requestLocationPermission();
                    return super.shouldDismiss();
                }
            });
            dialog
                .setMessage(ResourceUtils
                    .getString(R.string.open_location_permission_content))
                .setPositive(ResourceUtils
                    .getString(R.string.open_location_permission_positive))
                .setNegativeText(ResourceUtils
                    .getString(R.string.location_dialog_cancel))
                .show2(ActivityStack.getBaseActivity());
        }
    }

    /**
     * Opens the system app-details page for the com.huawei.hiskytone package and waits for the
     * user to come back, then re-checks the location permission in the callback.
     */
    private void jumpToLocationPermissionSetting() {
        Launcher.of(getActivity()).with(SettingsIntents.appDetailsIntent("com.huawei.hiskytone"))
            .launchForResult().addCallback(this::onJumpLocationPermissionResult);
    }

    /**
     * The returned result itself is not read; the permission is checked again through
     * PermissionService. When granted, the mcc fetch and continuation follow the same steps as
     * after an in-app grant.
     */
    private void onJumpLocationPermissionResult(TaskResult result) {
        if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
            BaseDialog2 dialog = new ProgressDialogBuilder().
                setMessage(ResourceUtils.getString(R.string.refresh_label_locating)).setCancelable(false);
            dialog.show2(getActivity());
            TaskResult<String> mccResult = AsyncTasks.callAsync(AvailableRecordFragment::fetchLocateMccAfterJump,
                GlobalExecutor.getInstance()).await();
            dialog.dismiss();
            if (mccResult.getCode() == 0) {
                locateMcc = mccResult.getResult();
                Logger.debug(TAG, "jumpToSetOpenLocationPermission locateMcc: " + locateMcc);
                ThreadUtils.runOnUiThread(this::checkLocationSwitchAfterJump);

            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.open_location_permission_failed));
        }
    }

    private static String fetchLocateMccAfterJump() throws Exception {
        return TravelCoverageService.get().getMcc(5000L);
    }

    private void checkLocationSwitchAfterJump() {
        checkLocationSwitch();
    }

    /**
     * The callback fires from TravelCoverageService's intent observable, which is where the
     * location-switch result is picked up.
     */
    private void subscribeLocationSwitch() {
        TravelCoverageService.get().getIntentObservable().addCallback(this::onLocationSwitchOpenedResult);
    }

    /**
     * Re-reads the switch instead of trusting the callback. After a successful mcc fetch it
     * repeats the coverage test of isActivatedOrderInCoverage inline and then enables the order or
     * toasts; a failed fetch shows nothing.
     */
    private void onLocationSwitchOpenedResult(TaskResult result) {
        boolean isOpen = SysUtils.isLocationOpened();
        Logger.debug(TAG, "openLocationSwitch locationSwitchOpened: " + isOpen);
        if (isOpen) {
            BaseDialog2 dialog = new ProgressDialogBuilder().
                setMessage(ResourceUtils.getString(R.string.refresh_label_locating)).setCancelable(false);
            dialog.show2(getActivity());
            TaskResult<String> mccResult = AsyncTasks.callAsync(AvailableRecordFragment::fetchLocateMccAfterSwitch,
                GlobalExecutor.getInstance()).await();
            dialog.dismiss();
            if (mccResult.getCode() == 0) {
                locateMcc = mccResult.getResult();
                Logger.debug(TAG, "openLocationSwitch locateMcc: " + locateMcc);
                // mActivatedRecordOrder is set only by the enable button in onAction, before
                // this flow begins.
                if (mActivatedRecordOrder.getProduct() == null) {
                    Logger.info(TAG, "activatedRecordOrder.getProduct() is null");
                    return;
                }
                boolean insupportExe = TravelCoverageService.get().isCovered(mActivatedRecordOrder.getProduct()
                        .getCoverages(),
                    locateMcc);
                Logger.info(TAG, "supportExe: " + insupportExe);
                if (insupportExe) {
                    enableOrder();
                } else {
                    ToastUtils.showShortResToast(R.string.not_in_coverage_toast);
                }
            }
        } else {
            ToastUtils.showShortTextToast(ResourceUtils
                .getString(R.string.open_location_switch_failed));
        }
    }

    private static String fetchLocateMccAfterSwitch() throws Exception {
        return TravelCoverageService.get().getMcc(5000L);
    }

    private static String fetchLocateMccOnInit() throws Exception {
        return TravelCoverageService.get().getMcc(5000L);
    }

    /**
     * Reports the enable click with the source page stored through setSourceFrom, then hands the
     * tapped order to OrderActionHelper, which runs the auth-area and auth-state checks before
     * enabling.
     */
    private void enableOrder() {
        PageStatisticsEvent event = new TypeAnalyticsEvent(3);
        event.setPageType("hiskytone_order_enable_click");
        event.setPageName(AvailableRecordFragment.class.getCanonicalName());
        event.setPrePageDuration(mSourceFrom);
        HiAnalyticsReporter.getInstance().report(event);
        AvailableRecordFragment.OrderActionHelper.startEnable(mActivatedRecordOrder,
            mAdapter, mSourceFrom);
    }

    /**
     * Two guards come before the request: master state defers the query by setting
     * mIsNeedQueryData, and an in-flight query drops the call. For example, two quick
     * pull-refreshes send one request, and the second returns at the mIsQueryData check. The
     * action string travels in QueryResultCallback so the success message can carry it.
     */
    private void queryData(int pageIndex, String action) {
        Logger.info(TAG, "queryData mPageIndex : " + pageIndex + " MAX_PAGE_SIZE : "
            + MAX_PAGE_SIZE + " isQueryData : " + mIsQueryData);
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        if (ViewStatusUtils.isMaster(viewStatus)) {
            Logger.info(TAG, "is vsim master state, ignore query");
            mIsNeedQueryData = true;
            return;
        }
        mIsNeedQueryData = false;
        if (mIsQueryData) {
            Logger.info(TAG, "isQueryData, return");
            return;
        }
        mIsQueryData = true;

        // The last argument gives the scheduled query 120000 ms; when that passes,
        // QueryResultCallback.onTimeout runs instead of onResult.
        OrderRecordService.get().queryOrderRecordScheduled(pageIndex, MAX_PAGE_SIZE, new QueryResultCallback(this, action), 120000L);
    }

    /**
     * Used for the success message, so processMessage can read the triggering broadcast action
     * from msg.obj.
     */
    private void sendMessageWithObj(int msgWhat, final String action) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = action;
        uiHandler.sendMessage(msg);
    }

    /**
     * arg1 carries the error or response code that setViewError displays when the failure branch
     * shows the error view.
     */
    private void sendMessageWithArg(int msgWhat, int arg1) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.arg1 = arg1;
        uiHandler.sendMessage(msg);
    }

    /**
     * Hides the content, empty, no-login and progress views, then shows one error view: codes
     * ErrorCodeUtils treats as network errors get the network view with its retry click, and other
     * codes get the generic error view with the code appended.
     */
    private void setViewError(final int errCode) {
        Logger.debug(TAG,
            "setViewError errCode " + Thread.currentThread().getName());
        ViewUtils2.setVisibility(this.mEmptyRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mNoLoginView, View.GONE);
        ViewUtils2.setVisibility(this.mContentRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mProgressView, View.GONE);
        if (ErrorCodeUtils.isNetworkError(errCode)) {
            ViewUtils2.setVisibility(mNetErrView, View.VISIBLE);
            ViewUtils2.setVisibility(mErrView, View.GONE);
        } else {
            ViewUtils2.setVisibility(this.mNetErrView, View.GONE);
            ViewUtils2.setVisibility(mErrView, View.VISIBLE);
            Optional.ofNullable(this.mErrView).ifPresent(coErrcodeErrorView -> setErrorText(
                errCode, coErrcodeErrorView));
        }
    }

    /**
     * Example: errCode 90006 sets the general load-failure text and shows "(90006)" as the second
     * line.
     */
    private static void setErrorText(final int errCode,
        final ErrorView coErrcodeErrorView) {
        coErrcodeErrorView.setText1(ResourceUtils.getString(R.string.load_data_fail_text));

        StringBuilder builder = new StringBuilder();
        builder.append("(")
            .append(errCode)
            .append(")");
        coErrcodeErrorView.setText(builder.toString());
    }

    /**
     * One of three mutually exclusive list states, set by refreshData when there is at least one
     * item to show.
     */
    private void setViewNormalData() {
        Logger.info(TAG, "setViewNormalData");
        ViewUtils2.setVisibility(this.mEmptyRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mNoLoginView, View.GONE);
        ViewUtils2.setVisibility(this.mErrView, View.GONE);
        ViewUtils2.setVisibility(this.mNetErrView, View.GONE);
        ViewUtils2.setVisibility(this.mContentRefreshLayout, View.VISIBLE);
        ViewUtils2.setVisibility(this.mProgressView, View.GONE);
        ViewUtils2.setVisibility(mViewHistoryOrderView, View.GONE);
    }

    /**
     * Empty state for a logged-in user with no items; the "view history" link inside the empty
     * layout is made visible here.
     */
    private void setViewNullData() {
        Logger.info(TAG, "setViewNullData");
        ViewUtils2.setVisibility(this.mEmptyRefreshLayout, View.VISIBLE);
        ViewUtils2.setVisibility(this.mNoLoginView, View.GONE);
        ViewUtils2.setVisibility(this.mContentRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mErrView, View.GONE);
        ViewUtils2.setVisibility(this.mNetErrView, View.GONE);
        ViewUtils2.setVisibility(this.mProgressView, View.GONE);
        ViewUtils2.setVisibility(mViewHistoryOrderView, View.VISIBLE);
    }

    /**
     * A second tap while the dialog is still showing returns without creating another one. The
     * dialog's click action starts DisableVSimSubTask asynchronously and lets the dialog close.
     */
    private void showDisconnectDialog() {
        Logger.info(TAG, "showDisconnectDialog");
        if (mDisconnectDialog != null && mDisconnectDialog.isShowing()) {
            Logger.info(TAG, "showDisconnectDialog mDisconnectDialog is error");
            return;
        }
        mDisconnectDialog = new SimpleDialog2();
        mDisconnectDialog.setMessage(ResourceUtils
            .getString(R.string.disable_vsim_dialog_content_2));
        mDisconnectDialog.setTitle(ResourceUtils
            .getString(R.string.disable_vsim_dialog_title_2));
        mDisconnectDialog.setNegativeText(ResourceUtils
            .getString(R.string.disable_vsim_dialog_cancel_btn));
        mDisconnectDialog.setPositive(ResourceUtils
            .getString(R.string.common_sure));
        mDisconnectDialog.setClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().startAsync();
                return super.shouldDismiss();
            }
        });
        mDisconnectDialog.show2(ActivityStack.getBaseActivity());
    }

    /**
     * Shown when there are no items and no account is logged in; the no-login layout carries its
     * own history link, so the empty-layout link is hidden.
     */
    private void showNoLoginNoDataView() {
        Logger.info(TAG, "showNoLoginNoDataView");
        ViewUtils2.setVisibility(this.mNoLoginView, View.VISIBLE);
        ViewUtils2.setVisibility(this.mEmptyRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mContentRefreshLayout, View.GONE);
        ViewUtils2.setVisibility(this.mErrView, View.GONE);
        ViewUtils2.setVisibility(this.mNetErrView, View.GONE);
        ViewUtils2.setVisibility(this.mProgressView, View.GONE);
        ViewUtils2.setVisibility(mViewHistoryOrderView, View.GONE);
    }

    /**
     * Chooses the visible state from mAllRecordList: items push the whole list to the adapter, an
     * empty list shows the logged-in empty view or the no-login view depending on the account
     * state.
     */
    private void refreshData() {
        Logger.info(TAG, "refreshData");
        if (!mAllRecordList.isEmpty()) {
            setViewNormalData();
            if (mAdapter != null) {
                mAdapter.refreshData(mAllRecordList);
            }
        } else if (AccountService2.get().isLogin()) {
            Logger.info(TAG, "refreshData isHwIDLogined");
            setViewNullData();
        } else {
            showNoLoginNoDataView();
        }
    }

    /**
     * Reports a re-pay impression only when VSimProperties counts at least one pay-failed order.
     */
    private void reportRepayShow() {
        int count = VSimProperties.getInstance().getPayFailedOrdersCount();
        Logger.info(TAG, "reportRepayShow count: " + count);
        if (count > 0) {
            HianalyticsReporter.reportEvent("hiskytone_order_list_re_pay_show");
        }
    }

    /**
     * An empty or null input returns before clearing, so the previous history rows stay. Otherwise
     * the first three records get a header row (item type 8) in front, and a "more" row (type 9)
     * at the end when hasMore. Example: five records with hasMore true give header, three records
     * and "more", five rows in all.
     */
    private synchronized void dealHistoryList(List<OrderRecord> records, boolean hasMore) {
        Logger.debug(TAG, "dealHistoryList");
        if (CollectionUtils.isEmpty(records)) {
            Logger.error(TAG, "dealHistoryList records is empty");
            return;
        }
        mHistoryList.clear();
        List<OrderRecord> historyList = new ArrayList<>(records);
        if (historyList.size() > MAX_HISTORY_RECORDS) {
            historyList = historyList.subList(0, MAX_HISTORY_RECORDS);
        }
        // 历史订单标题项
        OrderRecord header = new OrderRecord();
        header.setItemType(8);
        historyList.add(0, header);
        if (hasMore) {
            // 查看更多历史订单项
            OrderRecord more = new OrderRecord();
            more.setItemType(9);
            historyList.add(more);
        }
        mHistoryList.addAll(historyList);
        Logger.info(TAG, "dealHistoryList mHistoryList size: " + mHistoryList.size() + ", records size: "
            + records.size());
    }

    /**
     * Four checks run in order and the first match queries: the network error view is visible, the
     * view status is master, or it is slave preload or slave normal with a deferred query pending.
     * In master state queryData itself defers again by setting mIsNeedQueryData.
     */
    private void dealNetworkConnectedEvent() {
        Logger.info(TAG, "dealNetworkConnectedEvent enter. ");
        if (mNetErrView != null && mNetErrView.getVisibility() == View.VISIBLE) {
            Logger.info(TAG, "network connect, query data");
            queryData(FIRST_PAGE_INDEX, null);
            return;
        }
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        if (ViewStatusUtils.isMaster(viewStatus)) {
            Logger.info(TAG, "vsim master status, query data");
            queryData(FIRST_PAGE_INDEX, null);
            return;
        }
        if (viewStatus == ViewStatus.SLAVE_PRELOAD && mIsNeedQueryData) {
            Logger.info(TAG, "slave preload status, query data");
            queryData(FIRST_PAGE_INDEX, null);
            return;
        }
        if (viewStatus == ViewStatus.SLAVE_NORMAL && mIsNeedQueryData) {
            Logger.info(TAG, "slave normal status, query data");
            queryData(FIRST_PAGE_INDEX, null);
        }
    }

    /**
     * Must follow loadOrderCache or updateRecordList, because it returns early while mRecordList
     * is empty. hasMore here comes from the cached record count, so four or more cached records
     * add the "more" row; the rebuilt list is then shown through MSG_QUERY_SUCCESS.
     */
    private void loadHistoryOrderCache() {
        if (CollectionUtils.isEmpty(mRecordList)) {
            Logger.error(TAG, "mRecordList isEmpty, not getHistoryOrderCacheData");
            return;
        }
        HistoryOrdersCacheData cacheData = HistoryOrdersCache.getInstance().getRaw();
        if (cacheData == null) {
            Logger.error(TAG, "HistoryOrdersCache cacheData is null.");
            ActivityUtils.isValid(getActivity());
            return;
        }
        List<OrderRecord> records = cacheData.getOrderRecords();
        dealHistoryList(records, records.size() > MAX_HISTORY_RECORDS);
        synchronized (mAllRecordList) {
            mAllRecordList.clear();
            mAllRecordList.addAll(mRecordList);
            mAllRecordList.addAll(mHistoryList);
        }
        uiHandler.sendEmptyMessage(MSG_QUERY_SUCCESS);
        Logger.info(TAG, "getHistoryOrderCacheData mRecordList size: " + mRecordList.size());
        Logger.info(TAG, "getHistoryOrderCacheData mHistoryList length: " + mHistoryList.size());
        Logger.info(TAG, "all size: " + mAllRecordList.size());
    }

    /**
     * A missing cache shows error code 90006 on the base activity's UI thread; a present cache
     * rebuilds mRecordList through updateRecordList, which posts its own success message.
     */
    private void loadOrderCache() {
        AvailableOrdersCache2 cacheData = AvailableOrdersCache.getInstance().getRaw();
        if (cacheData == null) {
            Logger.error(TAG, "AvailableOrdersCache cacheData is null.");
            mIsRedTipHide = false;
            Activity activity = ActivityStack.getBaseActivity();
            if (!ActivityUtils.isValid(activity)) {
                return;
            }
            activity.runOnUiThread(() -> setViewError(90006));
            return;
        }
        List<ActivatedOrder> activatedOrders = cacheData.getActivatedOrders();
        updateRecordList(cacheData.getOrderRecords(), activatedOrders, cacheData.getPayAfterUseOrders());
        Logger.info(TAG, "getOrderCacheData cache size: " + mRecordList.size());
    }

    /**
     * source from from guide
     *
     * @param sourceFrom string
     */
    public void setSourceFrom(String sourceFrom) {
        // Later passed to the enable analytics event, to OrderActionHelper.startEnable and to the
        // re-pay order launch.
        this.mSourceFrom = sourceFrom;
    }

    private boolean isActivatedOrderInCoverage() {
        // Reads mActivatedRecordOrder, so a tap on an enable button must come first; a product
        // without coverage data counts as not covered.
        if (mActivatedRecordOrder.getProduct() == null) {
            Logger.info(TAG, "activatedRecordOrder.getProduct() is null");
            return false;
        }
        return TravelCoverageService.get().isCovered(mActivatedRecordOrder.getProduct()
                .getCoverages(),
            locateMcc);
    }

    /**
     * set need to top
     */
    public void setScrollToTopEnabled(boolean isEnable) {
        // 对子项的做滑至顶端的开关
        if (mRecordListView != null) {
            mRecordListView.setScrollTopEnable(isEnable);
            Logger.debug(TAG, "AvailableRecordFragment setScrollTopEnable : " + isEnable);
        }
    }

    /**
     * @param isPartUpdated is need update partly
     */
    void scrollToTop(boolean isPartUpdated) {
        // Does nothing when the list is not yet inflated; a partial update keeps the current
        // scroll position.
        if (mRecordListView == null) {
            Logger.warn(TAG, "setToTop mRefreshListView is null");
            return;
        }
        if (!isPartUpdated) {
            // 数据不是部分更新，则滑动至顶部
            mRecordListView.scrollToTopIfScrolling();
        }
    }

    /**
     * Shows the progress view before querying; processMessage hides it when any result message
     * comes back through uiHandler.
     */
    private void initListData(String action) {
        ViewUtils2.setVisibility(mProgressView, View.VISIBLE);
        Logger.debug(TAG, "initListData query data.");
        queryData(FIRST_PAGE_INDEX, action);
    }

    /**
     * Runs the virtual SIM state check first and queries on the main thread afterwards, whatever
     * the check returned.
     */
    private void checkStateValid() {
        ViewUtils2.setVisibility(mProgressView, View.VISIBLE);
        CheckVSimStateValidTask.getInstance().startCheck().addCallback(new MainThreadCallback<Boolean>() {
            @Override
            public void onResult2(TaskResult<Boolean> result) {
                Logger.debug(TAG, "checkStateValid Result:" + result);
                queryData(FIRST_PAGE_INDEX, null);
            }
        });
    }

    /**
     * Finds the views and wires click and refresh listeners. If the empty refresh layout is
     * missing, setup stops there and the list, adapter and content refresh layout stay unset,
     * which is why other methods test mAdapter for null. It also starts a background mcc fetch so
     * coverage checks can use locateMcc.
     */
    private void initView(View view) {
        Logger.debug(TAG, "initView start");
        this.mProgressView = ViewUtils2.findViewOfType(view, R.id.avrecord_progress, View.class);
        this.mErrView = ViewUtils2.findViewOfType(view, R.id.avrecord_error, ErrorView.class);
        DisplayHelper.getInstance().applyPadding(this.mErrView, DisplayHelper.getInstance().getBigPadding());
        this.mNoLoginView = ViewUtils2.findViewOfType(view, R.id.avrecord_nologin_empty, View.class);
        this.mNoLoginViewHistoryOrderView =  ViewUtils2.findViewOfType(mNoLoginView, R.id.nologin_view_history_order, EmuiTextView.class);
        ViewUtils2.setOnClickListenerSafe(this.mNoLoginViewHistoryOrderView, this);
        this.mEmptyRefreshLayout = ViewUtils2.findViewOfType(view, R.id.avrecord_empty, TwinklingRefreshLayout.class);
        this.mGoToShopBtn = ViewUtils2.findViewOfType(this.mEmptyRefreshLayout, R.id.go_to_shop, EmuiButton.class);
        this.mViewHistoryOrderView = ViewUtils2.findViewOfType(mEmptyRefreshLayout, R.id.view_history_order, EmuiTextView.class);
        ViewUtils2.setOnClickListenerSafe(this.mViewHistoryOrderView, this);
        ViewUtils2.setOnClickListenerSafe(this.mGoToShopBtn, this);
        TwinklingHeadView headerView = new TwinklingHeadView(getContext());
        headerView.setType(3);
        if (mEmptyRefreshLayout == null) {
            Logger.error(TAG, "mLoginNullDataView is null");
            return;
        }
        mEmptyRefreshLayout.setHeaderView(headerView);
        mEmptyRefreshLayout.setOnRefreshListener(createRefreshListener(this));
        initNetErrView(view);
        Logger.debug(TAG, "initView mild1");
        mContentRefreshLayout = ViewUtils2.findViewOfType(view, R.id.content_refresh_layout, TwinklingRefreshLayout.class);
        mRecordListView = ViewUtils2.findViewOfType(view, R.id.available_list, EmuiRecyclerView.class);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecordListView.setLayoutManager(layoutManager);
        mAdapter = new AvailableRecordAdapter(getActivity());
        mAdapter.setListener(this);
        mRecordListView.setAdapter(mAdapter);
        mContentRefreshLayout.setOnRefreshListener(createRefreshListener(AvailableRecordFragment.this));
        // initial mcc
        AsyncTasks.callAsync(AvailableRecordFragment::fetchLocateMccOnInit,
            GlobalExecutor.getInstance()).addCallback((TaskResult<String> locateMccResult) -> {
                if (locateMccResult.getCode() == 0) {
                    locateMcc = locateMccResult.getResult();
                    Logger.debug(TAG, "initView locateMcc: " + locateMcc);
                }
            });
        Logger.debug(TAG, "initView mild2");
        Logger.debug(TAG, "initView end");
    }

    /**
     * Pull-to-refresh on both layouts. A cached auth state of 3 runs a plain queryData; any other
     * state, or no cached state (which defaults to 2), forces an auth-state reload in parallel
     * with the order query and feeds the order response into a new QueryResultCallback once both
     * finish.
     */
    private RefreshListenerAdapter createRefreshListener(
        AvailableRecordFragment h) {
        return new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                Logger.debug(TAG, "mRefreshLayout onRefresh");
                final int
                    authState
                    =
                    Optional.ofNullable(UserAuthStateMemoryCache.getInstance().getCached())
                        .map(UserAuthState::getAuthState)
                        .orElse(2);
                if (authState != 3) {
                    UserAuthStateMemoryCache.getInstance().loadForce()
                        .combine(queryOrdersFuture(),
                            (authResult, ordersResult) -> {
                                // A failed or empty order result becomes null, which
                                // handleQueryResult reports as MSG_QUERY_FAILED with code 90000.
                                new QueryResultCallback(h, null).onResult(CallResults.getResultOrDefault(ordersResult, null));
                                return null;
                            });
                } else {
                    queryData(FIRST_PAGE_INDEX, null);
                }
            }
        };
    }

    // queryData
    AsyncTasks<GetOrderRecordsRsp> queryOrdersFuture() {
        // Applies the same master-state and in-flight guards as queryData but returns a future for
        // the refresh listener; a skipped query yields a new empty AsyncTasks instead of a
        // request.
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        if (ViewStatusUtils.isMaster(viewStatus)) {
            Logger.info(TAG, "is vsim master state, ignore query");
            mIsNeedQueryData = true;
            return new AsyncTasks<>();
        }
        mIsNeedQueryData = false;
        if (mIsQueryData) {
            Logger.info(TAG, "isQueryData, return");
            return new AsyncTasks<>();
        }
        mIsQueryData = true;
        return OrderRecordService.get().queryOrderRecordAsync(FIRST_PAGE_INDEX, MAX_PAGE_SIZE);
    }

    /**
     * The connectivity check runs once, when the view is created: with a network the error view is
     * clickable and offers a retry text, without one the settings button shows and the view is not
     * clickable. Both the view and its history link send clicks to onClick.
     */
    void initNetErrView(View view) {
        Logger.info(TAG, "showNetErrView enter. ");
        this.mNetErrView = ViewUtils2.findViewOfType(view, R.id.net_error, View.class);
        if (mNetErrView == null) {
            Logger.info(TAG, "mNetErrView is null. ");
            return;
        } else {
            TextView errorText = ViewUtils2.findViewOfType(view, R.id.net_error_clickable, TextView.class);
            mSetNetWorkBtn = ViewUtils2.findViewOfType(view, R.id.btn_setnetwork, SetNetworkBtn.class);
            mNetErrorHistoryOrderView = ViewUtils2.findViewOfType(view, R.id.neterror_view_history_order,
                EmuiTextView.class);
            mNetErrView.setOnClickListener(this);
            mNetErrorHistoryOrderView.setOnClickListener(this);
            boolean networkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder
                .getContext());
            if (networkConnected) {
                Logger.info(TAG, "isNetWorkConnected: true");
                ViewUtils2.setTextResId(errorText, R.string.network_exception_please_click_retry);
                mSetNetWorkBtn.setVisibility(View.INVISIBLE);
                mNetErrView.setClickable(true);
            } else {
                Logger.info(TAG, "isNetWorkConnected: false");
                ViewUtils2.setTextResId(errorText, R.string.universal_network_not_connected_text);
                mSetNetWorkBtn.setVisibility(View.VISIBLE);
                mNetErrView.setClickable(false);
            }
            return;
        }
    }

    @Override
    public void onAction(final int resId, final int position, final OrderRecordItem item) {
        Logger.debug(TAG, "position: " + position);
        // Remembers the tapped row for the later async steps. A state of 10000, which the state
        // helpers return when the product can be executed, enables at once; otherwise the location
        // permission and switch decide.
        if (resId == R.id.enable_execute_btn) {
            mActivatedRecordOrder = item;
            if (item.getEnableState() == 10000) {
                enableOrder();
                return;
            }
            if (PermissionService.get().isModuleGranted(PermissionModule.LOCATION)) {
                checkLocationSwitch();
            } else {
                showLocationPermissionDialog();
            }
        } else if (resId == R.id.enable_close_btn) {
            Logger.info(TAG, "close!");
            //CallingCheck
            if (CallingCheckMgr.isCalling()) {
                Logger.debug(TAG, "CLOSE click failed.");
                ToastUtils.showShortResToast(R.string.oiis_close_fail);
            } else {
                showDisconnectDialog();
            }
        } else if (resId == R.id.update_execute_btn) {
            Logger.info(TAG, "update!");
            initListData(null);
        }  else if (resId == R.id.re_pay_btn) {
            // The re-pay launch needs a valid activity, a product and a product fee. The product's
            // price is overwritten with the local fee before opening the payment page as a
            // pay-after-use order for this order id.
            HianalyticsReporter.reportEvent("hiskytone_order_list_re_pay_btn_click");
            if (!ActivityUtils.isValid(getActivity())) {
                Logger.error(TAG, "getActivity is invalid");
                return;
            }
            Product2 product = item.getProduct();
            if (product == null) {
                Logger.error(TAG, "product is null");
                return;
            }
            Fee productFee = item.getProductFee();
            if (productFee == null) {
                Logger.error(TAG, "productFee is null");
                return;
            }
            product.setPrice(productFee.getLocalFee());
            Launcher.of(getActivity()).target(new OrderParams().setChannel("5").setProduct(product).setProductType(
                ProductType.TYPE_PAY_AFTER_USE).setOrderId(item.getOrderId())
                .setCompPage(0).setFromDepartureBefore(false).setFromWhere(ProductListFragment.class.getCanonicalName())
                .setPrePageSecond(mSourceFrom)).launch();
        } else if (resId == R.id.avaiablerecord_item_cardview) {
            Logger.info(TAG, "parent!");
            // Resolves the row against mRecordList; positions past its end, such as history rows,
            // are ignored by the bounds check in onItemClick.
            AvailableRecordFragment.OrderActionHelper.onItemClick(position, mRecordList,
                ActivityStack.getBaseActivity());
        } else if (resId == R.id.more_history) {
            HistoryOrderRecordActivity.start(getActivity(), AvailableRecordFragment.class.getCanonicalName());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(View v) {
        // The network error view, its image and its clickable text all retry the query; the four
        // history links open the full history page.
        final int id = v.getId();
        if (id == R.id.go_to_shop) {
            onBuyClick();
        } else if (id == R.id.net_error || id == R.id.net_error_img || id == R.id.net_error_clickable) {
            Logger.debug(TAG, "net error click.");
            showProgressView();
            queryData(FIRST_PAGE_INDEX, null);
        } else if (id == R.id.order_companion) {
            Logger.error(TAG, "gotoCompanion click.");
            gotoCompanion(ActivityStack.getBaseActivity());
        } else if (id == R.id.more_history || id == R.id.nologin_view_history_order ||
            id == R.id.view_history_order || id == R.id.neterror_view_history_order) {
            HistoryOrderRecordActivity.start(getActivity(), AvailableRecordFragment.class.getCanonicalName());
        }
    }

    /**
     * Swaps the network error view for the progress view before a retry; processMessage hides the
     * progress view when the result arrives.
     */
    private void showProgressView() {
        ViewUtils2.setVisibility(mProgressView, View.VISIBLE);
        ViewUtils2.setVisibility(mNetErrView, View.GONE);
        ViewUtils2.setVisibility(this.mViewHistoryOrderView, View.GONE);
    }

    /**
     * @param activity activity
     */
    public static void gotoCompanion(Activity activity) {
        // Opens the companion page with FROM_GUIDE as its source and this class as the source
        // class, then calls registerCallback with null on the help service.
        Launcher.of(activity).target(new SourceParams().setFrom(AvailableRecordFragment.FROM_GUIDE)
            .setSourceClassName(AvailableRecordFragment.class.getCanonicalName())).launch();
        HiSkytoneHelpService.get().registerCallback(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The buy button is reset after a configuration change such as a rotation or font change.
        ButtonUtils.resetButton(mGoToShopBtn);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The receiver and the seven event ids registered here are undone one-for-one in
        // onDestroy; a registration added to one list has to be added to the other. The status is
        // read before the listener is added so that the listener's first comparison is against the
        // current state.
        super.onCreate(savedInstanceState);
        // 取消订单时发送的广播需要在这里注册，这个广播会在取消成功后刷新订单列表
        BroadcastUtils.registerReceiver(mCancelOrderOkReceiver, "cancel_order_action");
        // 下单成功时发送的广播需要在这里注册，这个广播会在下单成功后刷新订单列表
        BroadcastUtils.registerReceiver(mCancelOrderOkReceiver, "order_success_action",
            "com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS");

        EventDispatcher.getInstance().register(66, this);
        EventDispatcher.getInstance().register(0, this);
        EventDispatcher.getInstance().register(91, this);
        EventDispatcher.getInstance().register(4, this);
        EventDispatcher.getInstance().register(97, this);
        EventDispatcher.getInstance().register(70, this);
        EventDispatcher.getInstance().register(154, this);
        mPreviousStatus = VSimController.getInstance().getViewStatus();
        VSimController.getInstance().addListener(vsimStatusListener);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View mRootView = inflater.inflate(R.layout.availablerecord_layout, container, false);
        initView(mRootView);
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // Besides unregistering, this clears the bill data that handleQueryResult also clears
        // before each successful result.
        super.onDestroy();
        Logger.debug(TAG, "available recorde fragment, ondestroy");
        BroadcastUtils.unregisterReceiver(mCancelOrderOkReceiver);
        EventDispatcher.getInstance().unregister(66, this);
        EventDispatcher.getInstance().unregister(0, this);
        EventDispatcher.getInstance().unregister(91, this);
        EventDispatcher.getInstance().unregister(4, this);
        EventDispatcher.getInstance().unregister(97, this);
        EventDispatcher.getInstance().unregister(70, this);
        EventDispatcher.getInstance().unregister(154, this);
        RecordBillStateUtils.clearBillData();
        VSimController.getInstance().removeListener(vsimStatusListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Marks the fragment as backgrounded so the next onResume refreshes the hot point.
        mIsForeground = false;
        Logger.info(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a resume after a pause refreshes the hot point and posts event 13; the first resume
        // finds mIsForeground still true and skips it.
        if (!mIsForeground) {
            Logger.info(TAG, "onresume, send show order cache data tip.");
            // 显示橙点
            OrderHotPoint orderHotPoint = new OrderHotPoint();
            orderHotPoint.updateHotPoint(false, orderHotPoint.getHotPointKey());
            // 发消息更新ui
            EventDispatcher.getInstance().post(13, null);
            mIsForeground = true;
        }
        Logger.debug(TAG, "onResume hide red tip:" + mIsRedTipHide);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the view exists because the state check shows mProgressView before it
        // queries.
        checkStateValid();
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.info(TAG, "handleEvent : " + event);
        // All events are ignored while no valid base activity is on the stack, since several
        // branches post their work to that activity's UI thread.
        Activity activity = ActivityStack.getBaseActivity();
        if (!ActivityUtils.isValid(activity)) {
            Logger.warn(TAG, "handleEvent failed,activity is error,event:" + event);
            return;
        }
        if (event == 66) {
            // Only a bundle with type 1 counts as an expired product; other types of event 66 do
            // nothing.
            if (bundle != null && bundle.getInt("type") == 1) {
                activity.runOnUiThread(new ProductExpiredTask());
            }
        } else if (event == 0) {
            dealNetworkConnectedEvent();
        } else if (event == 91) {
            Logger.info(TAG, "handleEvent HWID_INFO_CHANGE");
            activity.runOnUiThread(new RefreshListTask());
        } else if (event == 4) {
            Logger.info(TAG, "handleEvent MCC_CHANGED");
            // loadOrderCache must run first because loadHistoryOrderCache skips work while
            // mRecordList is empty.
            loadOrderCache();
            loadHistoryOrderCache();
        } else if (event == 97) {
            Logger.info(TAG, "handleEvent COVERAGE_CHANGED");
            // When the virtual SIM is supported and a query is in flight, the coverage change is
            // skipped, since that query's result will rebuild the list anyway.
            if (VSimContext.getInstance().isVSimSupported() && mIsQueryData) {
                Logger.info(TAG, "handleEvent COVERAGE_CHANGED, isQueryData return");
                return;
            }
            loadOrderCache();
            loadHistoryOrderCache();
        } else if (event == 70) {
            activity.runOnUiThread(new RefreshListTask());
        } else if (event == 154) {
            activity.runOnUiThread(new RefreshListTask());
        }
    }

    /**
     * Holds the fragment weakly, so a pending query does not keep a destroyed fragment alive; once
     * it has been collected, results and timeouts are dropped. sourceFrom holds the broadcast
     * action, not the page source.
     */
    private static class QueryResultCallback implements ResultCallback8<GetOrderRecordsRsp> {
        private final WeakReference<AvailableRecordFragment> fragmentRef;

        private final String sourceFrom;

        QueryResultCallback(AvailableRecordFragment fragment, String action) {
            this.fragmentRef = new WeakReference<>(fragment);
            this.sourceFrom = action;
        }

        @Override
        public void onResult(GetOrderRecordsRsp result) {
            AvailableRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleQueryResult(result, sourceFrom);
            }
        }

        @Override
        public void onTimeout() {
            AvailableRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.onQueryTimeout();
            }
        }
    }

    /**
     * A timeout is reported with code 90000 and releases the in-flight guard so the next query can
     * start.
     */
    private void onQueryTimeout() {
        Logger.debug(TAG, "query run timeout.");
        sendMessageWithArg(MSG_QUERY_TIMEOUT, 90000);
        mIsQueryData = false;
    }

    private void handleQueryResult(GetOrderRecordsRsp result, String action) {
        // 判断数据及错误码
        if (result == null) {
            Logger.debug(TAG, "queryData result is null.");
            sendMessageWithArg(MSG_QUERY_FAILED, 90000);
            mIsQueryData = false;
            return;
        }
        final int backCode = result.getCode();
        Logger.info(TAG, "queryData code=" + backCode);
        // Codes 90000 and 90006 (the ones isSuccessCode matches) are posted as MSG_QUERY_FAILED,
        // 10005 as the red-tip update and 90013 as MSG_QUERY_RETRY, which processMessage handles
        // like a failure. Only 0 and 10025 carry order data, and any other code becomes
        // MSG_SERVER_ERROR.
        if (isSuccessCode(backCode)) {
            sendMessageWithArg(MSG_QUERY_FAILED, backCode);
        } else if (backCode == 10005) {
            sendMessageWithArg(MSG_RED_TIP_UPDATE, backCode);
        } else if (backCode == 90013) {
            sendMessageWithArg(MSG_QUERY_RETRY, backCode);
        } else if (backCode == 0 || backCode == 10025) {
            RecordBillStateUtils.clearBillData();
            Logger.info(TAG, "clear bill records");
            List<OrderRecord> orderRecords = result.getOrderRecords();
            List<ActivatedOrder> activatedOrderList = result.getActivatedOrders();
            final List<PayAfterUseOrder> payAfterUseOrders = result.getPasswordFreePayOrders();
            List<OrderRecord> historyRecords = result.getHistoryRecords();
            // The cache is written before the emptiness check, so a later cache fallback shows
            // this response even when it was empty.
            AvailableOrdersCache.getInstance().updateOrders(orderRecords, activatedOrderList, payAfterUseOrders);
            if (CollectionUtils.isEmpty(payAfterUseOrders)
                && CollectionUtils.isEmpty(orderRecords)
                && CollectionUtils.isEmpty(activatedOrderList)) {
                Logger.info(TAG, "query is empty");
                // 没有获取到订单数据
                mAllRecordList.clear();
                mRecordList.clear();
                sendMessageWithObj(MSG_QUERY_SUCCESS, action);
            } else {
                Logger.info(TAG, "total number: " + result
                    .getTotal() + ", activatedOrder size: "
                    + (activatedOrderList == null ? null : activatedOrderList.size()));
                updateRecordList(orderRecords, activatedOrderList, payAfterUseOrders);
                // updateRecordList has already posted a success message by now; if every record
                // was filtered out, the guard is released and history and the re-pay report are
                // skipped.
                if (CollectionUtils.isEmpty(mRecordList)) {
                    Logger.error(TAG, "mRecordList isEmpty, not load historyOrder data");
                    mIsQueryData = false;
                    return;
                }
                final int historyRecordsTotal = result.getHistoryTotal();
                // hasMore uses the server's history total, not the returned count. Example: a
                // total of 7 with 3 records returned still appends the "more" row.
                dealHistoryList(historyRecords, historyRecordsTotal > MAX_HISTORY_RECORDS);
                synchronized (mAllRecordList) {
                    mAllRecordList.clear();
                    mAllRecordList.addAll(this.mRecordList);
                    mAllRecordList.addAll(this.mHistoryList);
                }
                // Second success message of this path, posted after the history rows are merged;
                // the first one, from updateRecordList, showed the records without history.
                uiHandler.sendEmptyMessage(MSG_QUERY_SUCCESS);
            }
        } else {
            Logger.debug(TAG,
                "query code from server is fail, code is: " + backCode);
            sendMessageWithArg(MSG_SERVER_ERROR, backCode);
        }
        // Runs for every response that is not null except the empty-filter return above.
        reportRepayShow();
        Logger.info(TAG, "query orders end.");
        mIsQueryData = false;
    }

    private boolean isSuccessCode(int backCode) {
        // True only for 90000 and 90006.
        return backCode == 90000 || backCode == 90006;
    }

    @Override
    public void processMessage(Message msg) {
        // Every message first ends the loading UI: the progress view is hidden and both refresh
        // layouts stop refreshing. While in the foreground the hot point is updated and event 13
        // is posted.
        ViewUtils2.setVisibility(mProgressView, View.GONE);

        // 取消刷新
        if (mContentRefreshLayout != null) {
            mContentRefreshLayout.finishRefreshing();
        }
        if (mEmptyRefreshLayout != null) {
            mEmptyRefreshLayout.finishRefreshing();
        }
        Logger.info(TAG, "isForground: " + mIsForeground);
        if (mIsForeground) {
            // 显示橙点
            OrderHotPoint orderHotPoint = new OrderHotPoint();
            orderHotPoint.updateHotPoint(false, orderHotPoint.getHotPointKey());
            // 发消息更新ui
            EventDispatcher.getInstance().post(13, null);
        }

        switch (msg.what) {
            case MSG_RED_TIP_UPDATE:
                // 显示橙点
                mIsRedTipHide = false;
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                EventDispatcher.getInstance().post(78, bundle);
                break;
            case MSG_QUERY_SUCCESS:
                refreshData();
                String action = (String) msg.obj;
                Logger.info(TAG, "processMessage: action = " + action);
                // Only a reload started by the order-success broadcast marks the red tip hidden.
                if (!TextUtils.isEmpty(action) && "order_success_action".equals(action)) {
                    mIsRedTipHide = true;
                } else {
                    Logger.info(TAG, "query success.");
                }
                break;
            case MSG_SERVER_ERROR:
            case MSG_LOCATION_SWITCH_ERROR:
            case MSG_QUERY_FAILED:
            case MSG_QUERY_RETRY:
            case MSG_QUERY_TIMEOUT:
                // With the virtual SIM closed, failures fall back to the cached lists. Otherwise
                // the error view shows msg.arg1; for example a timeout while the SIM is open shows
                // code 90000 in whichever error view ErrorCodeUtils selects.
                if (ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus())) {
                    loadOrderCache();
                    loadHistoryOrderCache();
                } else {
                    mIsRedTipHide = false;
                    setViewError(msg.arg1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Called from the query callback thread and from loadOrderCache. Rebuilds mRecordList from the
     * three server lists and copies it into mAllRecordList, dropping any history rows, then posts
     * MSG_QUERY_SUCCESS so the records show at once.
     */
    private void updateRecordList(final List<OrderRecord> recordList
        , final List<ActivatedOrder> activatedOrders, final List<PayAfterUseOrder> payAfterUseOrders) {
        Logger.debug(TAG, "arrayToList. payAfterUseOrderList: " + (payAfterUseOrders == null ? null
            : payAfterUseOrders.size()) + ", orderRecords: " + (recordList == null ?
            null :
            recordList.size()) + ", activatedList:" + (activatedOrders == null ?
            null :
            activatedOrders.size()));
        List<OrderRecordItem> makeDataList = OrderListBuilder.combinedAvailableServiceList(AccountService2.get().isLogin(),
            recordList, activatedOrders, payAfterUseOrders);
        this.mAllRecordList.clear();
        synchronized (this.mRecordList) {
            this.mRecordList.clear();
            this.mRecordList.addAll(makeDataList);
            this.mAllRecordList.addAll(this.mRecordList);
        }
        uiHandler.sendEmptyMessage(MSG_QUERY_SUCCESS);
    }

    /**
     * Static helpers for enabling an order and opening its detail page; they take the adapter,
     * list and activity as parameters instead of reading fragment fields.
     */
    private static class OrderActionHelper {

        /**
         * Enables at once when the product's coverage needs no auth area, when there is no network
         * or when the cached auth state is 3. Otherwise the auth state is reloaded: 3 enables, 1
         * shows the under-review toast, and anything else, including a failed load that defaults
         * to 2, starts authentication for the order-enable scene. Each branch also refreshes the
         * adapter.
         */
        public static void startEnable(OrderRecordItem orderRecord,
            AvailableRecordAdapter adapter, String sourceFrom) {
            if (orderRecord == null) {
                Logger.error(TAG, "OrderRecord is null");
                return;
            }
            Product2 product = orderRecord.getProduct();
            if (product == null) {
                Logger.error(TAG, "product is null");
                return;
            }
            if (!UserAuthService.get().needAuthArea(product.getCoverages())) {
                Logger.info(TAG, " not in needAuth area");
                doEnable(orderRecord, product, sourceFrom);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            final int authState = UserAuthService.get().getAuthState();
            Logger.info(TAG, "AuthState: " + authState);
            if (!NetworkUtils2.isNetworkConnected() || authState == 3) {
                doEnable(orderRecord, product, sourceFrom);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                return;
            }
            UserAuthStateMemoryCache.getInstance().loadForce().addCallback(
                new MainThreadCallback<UserAuthState>() {
                    @Override
                    public void onResult2(TaskResult<UserAuthState> result) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        final UserAuthState authStateResult
                            = CallResults.getResultOrDefault(result, null);
                        Logger.debug(TAG, "authStateResult: " + authStateResult);
                        final int stateResult
                            = Optional.ofNullable(authStateResult).map(
                            UserAuthState::getAuthState)
                            .orElse(2);
                        Logger.debug(TAG, "stateResult: " + stateResult);
                        if (stateResult == 3) {
                            doEnable(orderRecord, product,
                                sourceFrom);
                        } else if (stateResult == 1) {
                            ToastUtils.showShortResToast(
                                R.string.userauth_under_review_tip);
                        } else {
                            UserAuthService.get()
                                .startAuthWithTip(ActivityStack.getBaseActivity(),
                                    AvailableRecordFragment.class.getCanonicalName(),
                                    AccountAuthScene.ORDER_ENABLE);
                        }
                    }
                });
        }

        /**
         * Uses the free-benefits order id instead of the record's own id when the record uses
         * pay-after-use benefits and that id is non-empty. A closed or airplane-mode status goes
         * through EnableVSimErrorHelper; any other status activates the order through
         * ActiveOrderCouponTask, whose result consumer gets the same order and product ids.
         */
        private static void doEnable(OrderRecordItem orderRecord,
            Product2 product,
            String sourceFrom) {
            String orderId = orderRecord.getOrderId();
            String payAfterUseFreeBenefitsOrderId = PayAfterUseUtils.getPayAfterUseFreeBenefitsOrderId();
            boolean isUsePayAfterUseBenefits = orderRecord.isUsePayAfterUseBenefits();
            if (isUsePayAfterUseBenefits && !StringUtils3.isEmpty(payAfterUseFreeBenefitsOrderId)) {
                Logger.info(TAG, "payAfterUseOrder, use payAfterUseFreeBenefits orderId");
                orderId = payAfterUseFreeBenefitsOrderId;
            }
            String productId = product.getProductId();

            ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
            if (ViewStatusUtils.isClosed(viewStatus) || viewStatus == ViewStatus.AIRMODE) {
                EnableVSimErrorHelper.getInstance().startEnableVSimDefault(3, orderId, null, productId, 130);
                return;
            }

            ActiveOrderCouponTask.getInstance().activeOrderCouponWithPrompts(orderId, null, productId, true,
                AvailableRecordFragment.class.getCanonicalName(), sourceFrom)
                .addCallback(ActiveOrderCouponHelper.createResultConsumerWithParams(orderId, null, productId,
                    AvailableRecordFragment.class.getCanonicalName(), sourceFrom));
        }

        /**
         * Positions outside the item list return early. The product name built from the product
         * fields goes into the detail parameters when it is non-empty. Record types 1,
         * TYPE_PAY_AFTER_USE and 0 each open a detail page built from their own payload, and any
         * other type is ignored.
         */
        public static void onItemClick(int position, List<OrderRecordItem> items, Activity activity) {
            if (position < 0 || position >= items.size()) {
                return;
            }
            OrderRecordItem activatedRecordOrder = items.get(position);
            if (activatedRecordOrder == null) {
                Logger.debug(TAG, "ActivatedRecordOrder is null.");
                return;
            }
            final int recordType = activatedRecordOrder.getRecordType();
            Product2 product = activatedRecordOrder.getProduct();
            String name = null;
            if (product != null) {
                final int displayOrderTermTextType = AvailableRecordAdapter.OrderHelper.getOrderCount(
                    activatedRecordOrder, recordType);
                name = AssembleProduct.assembleProductName(activatedRecordOrder.getOrderName(),
                    product.getCustomizable(), product.getType(), product.getCycleNumber(), product.getCycle(),
                    product.getThreshold(), displayOrderTermTextType);
            }
            if (recordType == 1) {
                OrderRecord record = activatedRecordOrder.getOrderRecord();
                if (record == null) {
                    Logger.error(TAG, "onItemClick record is null.");
                    return;
                }
                // Records with zero trade show a toast instead of a detail page.
                if (record.isTradeZero()) {
                    ToastUtils.showShortResToast(R.string.available_record_item_conforming);
                    return;
                }
                RecordCouponDetail params = new RecordCouponDetail(record);
                if (!TextUtils.isEmpty(name)) {
                    params.setProductId(name);
                }
                gotoDetailActivity(params, activity);
            } else if (recordType == TYPE_PAY_AFTER_USE) {
                PayAfterUseOrder payAfterUseOrder = activatedRecordOrder.getPayAfterUseOrder();
                if (payAfterUseOrder == null) {
                    Logger.error(TAG, "onItemClick record is null.");
                    return;
                }
                if (payAfterUseOrder.isTradeFree()) {
                    ToastUtils.showShortResToast(R.string.available_record_item_conforming);
                    return;
                }
                VSimUsingInfo vSimUsingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
                // While a product of type 14 is in use and this order's trade is not 2, the detail
                // shown is the activated order of the service in use, found in the
                // available-services memory cache by its order id, not the tapped pay-after-use
                // order.
                boolean freeBenefitsIsUsing = vSimUsingInfo.getProductType() == 14;
                Logger.debug(TAG, "freeBenefitsIsUsing: " + freeBenefitsIsUsing);
                if (freeBenefitsIsUsing &&
                    payAfterUseOrder.getTrade() != 2) {
                    // 获取正在开启的订单
                    String orderId = vSimUsingInfo.getOrderId();
                    //  获取缓存的可用服务
                    AvailableServices availableServices =
                        AvailableServiceMemoryCache.getInstance().getCachedServices();
                    if (availableServices == null) {
                        Logger.error(TAG, "availableServices is null.");
                        return;
                    }
                    // 获取可用服务
                    AvailableServiceData availableServiceData = AvailableServiceSelector.selectByIds(
                        availableServices, orderId, orderId);
                    if (availableServiceData == null) {
                        Logger.error(TAG, "availableServiceData is null.");
                        return;
                    }
                    RecordCouponDetail params =
                        new RecordCouponDetail(availableServiceData.getActivatedOrder());
                    if (!TextUtils.isEmpty(name)) {
                        params.setProductId(name);
                    }
                    gotoDetailActivity(params, activity);
                    return;
                }
                RecordCouponDetail params = new RecordCouponDetail(payAfterUseOrder);
                if (!TextUtils.isEmpty(name)) {
                    params.setProductId(name);
                }
                gotoDetailActivity(params, activity);
            } else if (recordType == 0) {
                ActivatedOrder activatedOrder = activatedRecordOrder.getActivatedOrder();
                if (activatedOrder == null) {
                    Logger.error(TAG, "onItemClick activatedOrder is null.");
                    return;
                }
                RecordCouponDetail params = new RecordCouponDetail(activatedOrder);
                if (!TextUtils.isEmpty(name)) {
                    params.setProductId(name);
                }
                gotoDetailActivity(params, activity);
            }
        }

        private static void gotoDetailActivity(RecordCouponDetail params, Activity activity) {
            if (!ActivityUtils.isValid(activity)) {
                Logger.error(TAG, "gotoDetailActivity activity is invalid");
                return;
            }
            // Opens the detail page with this class as the previous page and 2 as the final
            // argument.
            DetailsAvailableActivity.jumpDetailsWithPrePage(activity, AvailableRecordFragment.class.getCanonicalName(), params,
                2);
        }
    }

    /**
     * Turns the server's order record, activated order and pay-after-use lists into the ordered
     * display list for the available-orders section.
     */
    private static class OrderListBuilder {

        public static List<OrderRecordItem> combinedAvailableServiceList(boolean isLogin, final List<OrderRecord>
            recordItems, final List<ActivatedOrder> activatedList,
            final List<PayAfterUseOrder> payAfterUseOrders) {
            // The id of the service currently in use; it marks the current activated order and the
            // matching order record, and keeps that order out of the general activated list.
            final String orderId
                = AvailableServiceManager.getCurrentServiceId(true);
            Logger.info(TAG, "combinedAvailableServiceList isLogin:" +
                isLogin + ", orderId:" + (orderId == null));
            List<OrderRecordItem> recordList = mergeOrderList(recordItems, activatedList, payAfterUseOrders, orderId);
            if (!CollectionUtils.isEmpty(recordList)) {
                // addLoginItem reads the login state itself, so the isLogin argument only appears
                // in the log.
                addLoginItem(recordList);
            }
            return recordList;
        }

        /**
         * Final order: unpaid records, available pay-after-use orders, the current service, other
         * available activated orders and available order records. When any unavailable group
         * exists, the last row so far is flagged, a tip row is added and the unavailable
         * pay-after-use, activated and order records follow. A footer row of type 5 closes any
         * non-empty list. Example: one unpaid record, one available pay-after-use order, the
         * current service and one expired record give six rows.
         */
        private static List<OrderRecordItem> mergeOrderList(List<OrderRecord> recordItems, List<ActivatedOrder>
            activatedList, List<PayAfterUseOrder> payAfterUseOrders, String orderId) {
            Logger.info(TAG, "getOrderList");
            // 保存得到的结果数据集
            List<OrderRecordItem> dataList = new ArrayList<>();
            List<OrderRecordItem> unpaidRecords = new ArrayList<>();
            List<OrderRecordItem> willAvailableRecords = new ArrayList<>();
            List<OrderRecordItem> willAvailableLoginRecord = new ArrayList<>();
            List<OrderRecordItem> payAfterUseResult = new ArrayList<>();
            List<OrderRecordItem> payAfterUseLoginResult = new ArrayList<>();
            List<OrderRecordItem> availableOrderRecords = new ArrayList<>();
            List<OrderRecordItem> otherOrderRecords = new ArrayList<>();

            getActivatedList(activatedList, orderId,
                willAvailableRecords, willAvailableLoginRecord);
            getPayAfterUseList(payAfterUseOrders, payAfterUseResult, payAfterUseLoginResult);
            // 获取当前正在使用的数据
            OrderRecordItem currentService = getCurrentService(activatedList, orderId);
            getOrderList(recordItems, orderId, dataList, unpaidRecords,
                availableOrderRecords, otherOrderRecords);
            sortList(willAvailableRecords, true);
            sortList(availableOrderRecords, true);
            sortList(payAfterUseResult, true);
            sortList(payAfterUseLoginResult, true);
            sortList(willAvailableLoginRecord, true);
            sortList(otherOrderRecords, true);
            if (currentService != null) {
                // The current service is added after sorting so it stays at the head of the
                // available activated orders.
                willAvailableRecords.add(0, currentService);
            }
            dataList.addAll(payAfterUseResult);
            dataList.addAll(willAvailableRecords);
            dataList.addAll(availableOrderRecords);
            if (otherOrderRecords.size() > 0 || willAvailableLoginRecord.size() > 0
                || payAfterUseLoginResult.size() > 0) {
                addOtherItem(dataList);
                dataList.addAll(payAfterUseLoginResult);
                dataList.addAll(willAvailableLoginRecord);
                dataList.addAll(otherOrderRecords);
            }
            // 在最后添加一项
            if (!CollectionUtils.isEmpty(dataList)) {
                OrderRecordItem other = new OrderRecordItem();
                other.setRecordType(5);
                dataList.add(other);
                Logger.info(TAG, "getOrderList mRecordList size : " + dataList.size());
            }
            return dataList;
        }

        private static void addLoginItem(List<OrderRecordItem> dataList) {
            // A login prompt row of type 4 goes to the front only when no account is logged in and
            // the first row is not already a prompt.
            if (AccountService2.get().isLogin()) {
                Logger.warn(TAG, "getLoginItem has login");
                return;
            }
            // 判断是否已经添加了登录框
            boolean hasAddLoginItem = hasAddLoginItem(dataList);
            if (hasAddLoginItem) {
                Logger.warn(TAG, "getLoginItem has add login item");
                return;
            }
            // 添加一条记录，表示登录
            OrderRecordItem item = new OrderRecordItem();
            item.setRecordType(4);
            dataList.add(0, item);
        }


        /**
         * 添加不可用订单的提示项
         *
         * @param recordList 结果列表
         */
        private static void addOtherItem(List<OrderRecordItem> recordList) {
            // Flags the row before the tip, which is the last of the available rows.
            markLastItem(recordList);
            OrderRecordItem crossDeviceOrder = new OrderRecordItem();
            crossDeviceOrder.setRecordType(2);
            crossDeviceOrder.setShowTip(true);
            recordList.add(crossDeviceOrder);
            Logger.error(TAG, "addOtherItem has unsupport tip.");
        }

        private static boolean hasAddLoginItem(List<OrderRecordItem> recordList) {
            if (CollectionUtils.isEmpty(recordList)) {
                Logger.warn(TAG, "recordList datas is null");
                return false;
            }
            OrderRecordItem orderRecord = recordList.get(0);
            if (orderRecord == null) {
                Logger.warn(TAG, "hasAddLoginItem orderRecord is null");
                return false;
            }
            return orderRecord.getRecordType() == 4;
        }

        private static void markLastItem(List<OrderRecordItem> recordList) {
            // Only the last index matches, so the loop flags the tail item alone; an empty list is
            // left unchanged.
            for (int i = 0; i < recordList.size(); i++) {
                if (i == recordList.size() - 1) {
                    OrderRecordItem tail = recordList.get(i);
                    if (null != tail) {
                        tail.setLastItem(true);
                    }
                }
            }
        }

        /**
         * Returns the first activated order whose trade order id equals the current service id,
         * marked as current and given its computed enable state, or null when the id or list is
         * empty or nothing matches.
         */
        private static OrderRecordItem getCurrentService(List<ActivatedOrder> activatedList, String orderId) {
            OrderRecordItem currentService = null;
            if (!StringUtils3.isEmpty(orderId) && !CollectionUtils.isEmpty(activatedList)) {
                for (ActivatedOrder activatedOrder : activatedList) {
                    if (activatedOrder == null) {
                        continue;
                    }
                    OrderTrade orderTrade = activatedOrder.getOrderTrade();
                    if (orderTrade == null) {
                        continue;
                    }
                    String id = orderTrade.getOrderId();
                    if (orderId.equals(id)) {
                        Logger.info(TAG, "getCurrentService current using order");
                        // 当前使用的
                        activatedOrder.setIsCurrent(1);
                        currentService = new OrderRecordItem(activatedOrder);
                        int enableOrderState = getActivatedOrderState(currentService, activatedOrder);
                        currentService.setEnableState(enableOrderState);
                        break;
                    }
                }
            }
            return currentService;
        }

        /**
         * Sorts activated orders except the current one into available and unavailable lists.
         * Orders with account type 0 or bound to this device follow their availability. Orders of
         * the current account on another device are marked -1 and always listed as unavailable.
         * Available orders of other accounts on other devices are dropped. Orders without trade
         * data are skipped after being reset to not current.
         */
        private static void getActivatedList(List<ActivatedOrder> activatedList,
            String orderId, List<OrderRecordItem> currentRecordList,
            List<OrderRecordItem> otherRecordList) {
            if (CollectionUtils.isEmpty(activatedList)) {
                return;
            }
            for (ActivatedOrder activatedOrder : activatedList) {
                if (null ==  activatedOrder) {
                    continue;
                }
                activatedOrder.setIsCurrent(0);
                OrderRecordItem orderRecord = new OrderRecordItem(activatedOrder);

                // 1. 获取Trade，判断是否为当前使用的
                OrderTrade orderTrade = activatedOrder.getOrderTrade();
                if (orderTrade == null) {
                    Logger.info(TAG, "orderTrade is null");
                    continue;
                }

                if (StringUtils3.isEqual(orderTrade.getOrderId(), orderId)) {
                    Logger.info(TAG, "ActivatedOrder is in current remove");
                    continue;
                }

                int orderState = getActivatedOrderState(orderRecord, activatedOrder);

                // 2. 获取accountType
                Logger.debug(TAG, "orderName is " + orderRecord.getOrderName() + "  enableState is " + orderState);
                orderRecord.setEnableState(orderState);
                boolean currentAccount = StringUtils3.isEqual(orderTrade.getAccountId(),
                    AccountService2.get().getUserId());
                int accountType = orderTrade.getAccountType();
                boolean currentDevice = activatedOrder.isCurrentDevice();
                Logger.info(TAG, "getOrderList activatedList currentAccount: " + currentAccount
                    + ", accountType:" + accountType + ", currentDevice:" + currentDevice);
                boolean isAvailable = orderState == 10000;

                // 3. 获取列表数据
                if (accountType == 0 || currentDevice) {
                    if (isAvailable) {
                        currentRecordList.add(orderRecord);
                    } else {
                        otherRecordList.add(orderRecord);
                    }
                } else {
                    if (currentAccount) {
                        orderRecord.setEnableState(-1);
                        otherRecordList.add(orderRecord);
                    } else {
                        if (!isAvailable) {
                            otherRecordList.add(orderRecord);
                        }
                    }
                }
            }
        }

        /**
         * Pay-after-use orders are split by state alone: 10000 goes to the available list and
         * every other state to the unavailable list.
         */
        private static void getPayAfterUseList(List<PayAfterUseOrder> payAfterUseOrders,
            List<OrderRecordItem> payAfterUseResult, List<OrderRecordItem> payAfterUseLoginResult) {
            if (CollectionUtils.isEmpty(payAfterUseOrders)) {
                return;
            }
            for (PayAfterUseOrder orderRecord:payAfterUseOrders) {
                if (orderRecord == null) {
                    continue;
                }
                OrderRecordItem record = new OrderRecordItem(orderRecord);
                int orderState = getOrderState(record);
                Logger.debug(TAG, "orderName is " + record.getOrderName() + "  enableState is " + orderState);
                record.setEnableState(orderState);
                boolean isAvailable = orderState == 10000;
                if (isAvailable) {
                    payAfterUseResult.add(record);
                } else {
                    payAfterUseLoginResult.add(record);
                }
            }
        }


        /**
         * Checks coverage first: the mcc is the secondary id while VsimInfo is enabled, else the
         * current virtual SIM mcc. If that mcc and locateMcc are both out of service the result is
         * 10001. An invalid order gives 10002, otherwise isSupportExe chooses 10000 or 10001.
         * Example: SIM mcc out of service, locateMcc in service, valid order, covered product
         * gives 10000.
         */
        private static int getActivatedOrderState(OrderRecordItem orderRecord, ActivatedOrder currentActivatedOrder) {
            if (orderRecord == null) {
                Logger.warn(TAG, "getActivatedOrderValid order is null");
                return 10001;
            }
            String mcc = VsimInfo.getInstance().isEnabled()
                ? VsimInfo.getInstance().getSecondaryId() : VSimDataSupplier.getInstance().getCurrentVSimData().getMcc();
            Coverage.CoverageState coverageState
                = CoverageManager.get().getCoverageStateByCode(mcc);
            if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
                Logger.debug(TAG, "coverageState OUT_OF_SERVICE");
                Coverage.CoverageState
                    newCoverageState
                    = CoverageManager.get().getCoverageStateByCode(locateMcc);
                if (newCoverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
                    Logger.debug(TAG, "newCoverageState OUT_OF_SERVICE");
                    return 10001;
                }
            }

            boolean isValid = orderRecord.isActivatedOrderValid(currentActivatedOrder);
            Logger.info(TAG, "getActivatedOrderValid: " + isValid);
            if (!isValid) {
                return 10002;
            }
            boolean isSupportExe = isSupportExe(orderRecord);
            Logger.info(TAG, "isSupportExe: " + isSupportExe);

            return isSupportExe ? 10000 : 10001;
        }

        /**
         * Same coverage pre-check and result codes as getActivatedOrderState, but validity comes
         * from checkOrderTime; pay-after-use records skip the time check.
         */
        private static int getOrderState(OrderRecordItem record) {
            String mcc = VsimInfo.getInstance().isEnabled()
                ? VsimInfo.getInstance().getSecondaryId() : VSimDataSupplier.getInstance().getCurrentVSimData().getMcc();
            Coverage.CoverageState coverageState
                = CoverageManager.get().getCoverageStateByCode(mcc);
            if (coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
                Logger.debug(TAG, "coverageState OUT_OF_SERVICE");
                Coverage.CoverageState
                    newCoverageState
                    = CoverageManager.get().getCoverageStateByCode(locateMcc);
                if (newCoverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
                    Logger.debug(TAG, "newCoverageState OUT_OF_SERVICE");
                    return 10001;
                }
            }

            final int check = record.getRecordType() == TYPE_PAY_AFTER_USE ? AvailableRecordFragment.DEFAULT_FLAG : checkOrderTime(record);
            Logger.info(TAG, "checkOrderValid: " + check);
            if (check != DEFAULT_FLAG) {
                return 10002;
            }
            boolean isSupportExe = isSupportExe(record);

            return isSupportExe ? 10000 : 10001;
        }

        /**
         * Order type 1 checks only the expiry time; other types need start <= now < expire.
         * Example: start 1000, expire 2000 gives 1 at now 1500, 2 at now 500 and 3 at now 2000.
         */
        private static int checkOrderTime(OrderRecordItem record) {
            long startTimeLong = DateUtils.parseTimestamp(record.getStartTime());
            long expireTimeLong = DateUtils.parseTimestamp(record.getExpireTime());
            long currentTime = System.currentTimeMillis();
            if (record.getOrderType() == 1) {
                if (currentTime < expireTimeLong) {
                    return DEFAULT_FLAG;
                } else {
                    return 3;
                }
            } else {
                if (currentTime >= startTimeLong &&
                    currentTime < expireTimeLong) {
                    return DEFAULT_FLAG;
                } else if (currentTime < startTimeLong) {
                    return 2;
                } else {
                    return 3;
                }
            }
        }

        /**
         * Supported when AvailableServiceListHelper accepts the product's coverages; otherwise the
         * product must cover locateMcc. A missing record or product counts as unsupported.
         */
        private static boolean isSupportExe(OrderRecordItem record) {
            if (record == null) {
                Logger.debug(TAG, "isSupportExe data is null");
                return false;
            }
            Product2 product = record.getProduct();
            if (product == null) {
                Logger.debug(TAG, "isSupportExe product is null");
                return false;
            }

            boolean isSupport = AvailableServiceListHelper.isSupportExecute(product.getCoverages());
            if (isSupport) {
                Logger.debug(TAG, "isSupportExe true");
                return true;
            }

            return TravelCoverageService.get().isCovered(product.getCoverages(), locateMcc);
        }

        /**
         * Each record is reset to not enabled. Zero-trade records go to the unpaid list without an
         * enable state, and the record matching the current service id gets the using flag.
         * Account type 0 records and records of the current account are split by availability,
         * while other accounts' records are dropped. The unpaid records are appended to resultList
         * at the end.
         */
        private static void getOrderList(List<OrderRecord> recordItems,
            String orderId, List<OrderRecordItem> resultList,
            List<OrderRecordItem> unpaidRecordList,
            List<OrderRecordItem> currentRecordList,
            List<OrderRecordItem> otherRecordList) {
            if (CollectionUtils.isEmpty(recordItems)) {
                return;
            }
            for (OrderRecord orderRecord : recordItems) {
                if (null == orderRecord) {
                    continue;
                }

                orderRecord.setEnabled(false);
                OrderRecordItem record = new OrderRecordItem(orderRecord);

                int orderState = getOrderState(record);
                Logger.debug(TAG, "orderName is " + record.getOrderName() + "  enableState is " + orderState);

                if (orderRecord.isTradeZero()) {
                    Logger.error(TAG, "trade is unpay.");
                    unpaidRecordList.add(record);
                    continue;
                }
                record.setEnableState(orderState);

                if (StringUtils3.isEqual(orderRecord.getOrderId(), orderId)) {
                    Logger.info(TAG, "getOrderList order is in current");
                    record.setUsingFlag(1);
                }

                boolean currentAccount = StringUtils3.isEqual(orderRecord.getAccountId(), AccountService2.get().getUserId());
                int accountType = orderRecord.getAccountType();
                Logger.info(TAG, "getOrderList activatedList currentAccount: "
                    + currentAccount + ", accountType:" + accountType);
                boolean isAvailable = orderState == 10000;

                if (accountType == 0) {
                    if (isAvailable) {
                        currentRecordList.add(record);
                    } else {
                        otherRecordList.add(record);
                    }
                    continue;
                }
                if (currentAccount) {
                    if (isAvailable) {
                        currentRecordList.add(record);
                    } else {
                        otherRecordList.add(record);
                    }
                }
            }
            resultList.addAll(unpaidRecordList);
        }

        private static void sortList(List<OrderRecordItem> recordList, boolean isActivatedList) {
            // Lists of zero or one item are left as they are; the others are ordered by
            // SortComparator in its activated-list mode.
            if (CollectionUtils.isEmpty(recordList) || recordList.size() == 1) {
                return;
            }
            Collections.sort(recordList, new SortComparator(isActivatedList));
        }
    }

    /**
     * Patches the first adapter item with a matching order id: the switch flag becomes 1 when
     * turned on and 2 otherwise, coverage becomes 1 for the literal "000" and 0 for any other mcc,
     * and the mcc list is replaced by the single mcc before the adapter is redrawn. A matching
     * item without an order record or arrival status ends the search unchanged.
     */
    private static class ArrivalStatusUpdater {
        public static void updateDataList(String id, String mcc, boolean isTurnOn, AvailableRecordAdapter adapter) {
            Logger.info(TAG, "updateDataList: id = " + id + ", mcc = " + mcc + ", isTurnOn = " + isTurnOn);
            if (id == null || mcc == null) {
                Logger.info(TAG, "update data failed,id or mcc is null.");
                return;
            }
            if (adapter == null) {
                Logger.error(TAG, "mAdapter is null");
                return;
            }
            List<BaseRecord> items = adapter.getItems();
            for (BaseRecord item : items) {
                if (!(item instanceof OrderRecordItem)) {
                    continue;
                }

                OrderRecordItem orderRecordItem = (OrderRecordItem) item;
                if (orderRecordItem == null || !orderRecordItem.isSameOrder(id)) {
                    continue;
                }

                OrderRecord orderRecord = orderRecordItem.getOrderRecord();
                if (orderRecord == null) {
                    Logger.info(TAG, "update data failed,OrderRecord is null.");
                    return;
                }

                ArrivalExecuteStatus arrivalExecuteStatus = orderRecord.getArrivalExecuteStatus();
                if (arrivalExecuteStatus == null) {
                    Logger.info(TAG, "update data failed,ArrivalExecuteStatus is null.");
                    return;
                }

                arrivalExecuteStatus.setSwitchFlag(isTurnOn ? 1 : 2);
                if ("000".equals(mcc)) {
                    arrivalExecuteStatus.setCoverage(1);
                } else {
                    arrivalExecuteStatus.setCoverage(0);
                }
                arrivalExecuteStatus.getMccList().clear();
                arrivalExecuteStatus.getMccList().add(mcc);
                adapter.notifyDataSetChanged();
                Logger.info(TAG, "update data success,coverage:" + arrivalExecuteStatus.getCoverage() + " isTurnOn:" + isTurnOn + " mcc:" + mcc);
                break;
            }
        }
    }
}
