/*
 * Shows the signed-in user's order history as a paged pull-to-refresh list, and swaps it for a
 * progress, empty, not-logged-in, network-error or server-error view as results arrive. A load
 * starts in initAdapter, goes through queryRecords to OrderRecordService, and its QueryCallback
 * hands the response to handleQueryResult. That method fills the shared recordList and posts a
 * message to uiHandler, so all view switching happens in processMessage. Broadcasts, dispatcher
 * events, a virtual-SIM state listener and the retry click all re-enter through queryRecords. Page
 * state lives in pageIndex and maxPageIndex, which the pull-up handler reads to decide whether
 * another page exists.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.adapter.HistoryRecordDataAdapter;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.task.CheckVSimStateValidTask;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.repositories.cache.HistoryOrdersCache;
import com.huawei.hiskytone.repositories.cache.HistoryOrdersCacheData;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshListView;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.WeakMessageHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.error.ErrorView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.MessageHandler;

/**
 * 历史记录页面.
 *
 */
public class HistoryRecordFragment extends BaseFragment implements MessageHandler, EventDispatcher.EventListener {

    /**
     * 日志tag.
     */
    public static final String TAG = "HistoryRecordFragment";

    /**
     * Sent with obj set to a Boolean load-more flag; an empty message, as from loadCachedOrders,
     * is read as a full reload.
     */
    private static final int MSG_QUERY_SUCCESS = 1;

    /**
     * Carries the error code in arg1; a null response or a timeout sends 90000 here.
     */
    private static final int MSG_QUERY_ERROR = 3;

    /**
     * Turns into dispatcher event 78 with a bundle whose type is 1; no view changes for it here.
     */
    private static final int MSG_LOGIN_REQUIRED = 1001;

    private static final int MSG_RESULT_CODE_ERROR = 1002;

    /**
     * Posted by the pull-up handler once pageIndex has passed maxPageIndex, and shown as a toast.
     */
    private static final int MSG_NO_RECORD = 1003;

    /**
     * Used for any result code the query handler does not recognise; the code itself travels in
     * arg1.
     */
    private static final int MSG_SERVER_DATA_ERROR = 1004;

    /**
     * Used as the first page number, not as a message code, in queryRecords, convertToRecordList
     * and addLoginItemIfNeeded.
     */
    private static final int MSG_DEFAULT_PAGE = 1;

    /**
     * Records per request, also the divisor used to turn the server's total into maxPageIndex.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Replaced, not reused, on each initAdapter call and on a square or foldable layout change, so
     * anything that holds the old adapter sees stale data.
     */
    private HistoryRecordDataAdapter recordAdapter;

    private View progressView;

    private PullToRefreshListView refreshListView;

    /**
     * Stays null until showNetErrView first calls initNetErrView, which looks it up in rootView
     * each time.
     */
    private View netErrView;

    private SetNetworkBtn setNetworkBtn;

    private RelativeLayout nullDataView = null;

    private View noLoginView = null;

    private ErrorView errorView = null;

    /**
     * Holds only the records converted from the latest response, cache read or broadcast, not the
     * whole list on screen. It is written from the query callback, the cancel receiver and the
     * configuration handler, and read in processMessage.
     */
    private final List<OrderRecord> recordList = new ArrayList<>(1);

    // 当前页码
    private int pageIndex = 1;

    // 最大页码
    private int maxPageIndex = 1;

    /**
     * Saved in onViewCreated so initNetErrView can find the network error view later.
     */
    private View rootView;

    /**
     * Updated on every scroll callback and used to restore the list position after the adapter is
     * rebuilt in onConfigurationChanged.
     */
    private int firstVisibleItem;

    /**
     * Captured when the fragment is built and compared in onConfigurationChanged, so the adapter
     * is rebuilt only when this screen status really flips.
     */
    private boolean lastScreenSquare = ScreenUtils.isFoldableOrSquare();

    /**
     * Registered for two local actions in onCreate and unregistered in onDestroy.
     */
    private final SuperSafeBroadcastReceiver cancelOrderReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected String getTag() {
            return TAG;
        }

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.debug(getTag(), "History cancelOrderOkReceiver");
            // A cancelled order reloads from page one: pageIndex is reset and initAdapter shows
            // progress, makes a new adapter and queries again.
            if ("cancel_order_action".equals(intent.getAction())) {
                pageIndex = 1;
                initAdapter();
            } else if ("com.huawei.hiskytone.BILL_STATUS_CHANGED".equals(action)) {
                // Integer.MIN_VALUE marks an intent without a status, and such intents are
                // ignored.
                final int status = intent.getIntExtra("bill_status",
                    Integer.MIN_VALUE);
                Logger.debug(getTag(), "History billstatus changed:" + status);
                String orderId = intent.getStringExtra("order_id");
                if (status == Integer.MIN_VALUE || recordAdapter == null) {
                    return;
                }
                List<OrderRecord> records = recordAdapter.getRecords();
                if (records == null || records.size() <= 0) {
                    Logger.debug(getTag(), "No bill.");
                    return;
                }
                // Copies the adapter's records into recordList so that the success message below
                // redraws from them.
                recordList.clear();
                recordList.addAll(records);
                for (OrderRecord template : recordList) {
                    // Only the first record whose order id matches is updated; its invoice status
                    // is set, then a success message with load-more false redraws the list.
                    if (StringUtils3.equalsNullSafe(template.getOrderId(), orderId)) {
                        // 设置发票的状态
                        template.setInvoice(status);
                        Logger.debug(getTag(), "History billstatus find changed:" + status);
                        Message.obtain(uiHandler, MSG_QUERY_SUCCESS, false).sendToTarget();
                        break;
                    }
                }
            }
        }
    };

    /**
     * Weak handler bound to this fragment that delivers messages to processMessage.
     */
    private final WeakMessageHandler uiHandler = new WeakMessageHandler(this);

    /**
     * 监听vsim view状态的listener.
     */
    private final ViewStatusTranslator.ViewStatusListener vsimStateListener =
        new ViewStatusTranslator.ViewStatusListener() {
        @Override
        public void onViewStatusChanged(ViewStatus viewStatus) {
            // Fires once the view status leaves the master state, unregisters itself so it runs
            // once, and then loads page one.
            if (!ViewStatusUtils.isMasterState(viewStatus)){
                VSimController.getInstance().removeListener(vsimStateListener);
                queryRecords(false, MSG_DEFAULT_PAGE);
            }
        }
    };

    static {
        Logger.addTagItem(TAG, "orderrecord");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean isSquare = ScreenUtils.isFoldableOrSquare();
        Logger.info(TAG, "onConfigurationChanged() : isSquare = " + isSquare + " mLastScreenStatus = " + lastScreenSquare);
        // Nothing happens unless the square or foldable status differs from the last one seen.
        if (lastScreenSquare != isSquare) {
            if (refreshListView == null) {
                Logger.error(TAG, "onConfigurationChanged() : mRefreshListView is null");
                return;
            } else if (recordAdapter == null) {
                Logger.error(TAG, "onConfigurationChanged() : mRecordDataAdapter is null");
                return;
            }
            List<OrderRecord> records = recordAdapter.getRecords();
            // With no records there is nothing to redraw, so only the new status is stored.
            if (CollectionUtils.isCollectionEmpty(records)) {
                lastScreenSquare = isSquare;
                return;
            }
            recordList.clear();
            recordList.addAll(records);
            FragmentActivity activity = getActivity();
            if (activity == null) {
                Logger.error(TAG, "onConfigurationChanged() : Activity is null");
                return;
            }
            // The list gets a fresh adapter filled from recordList, which holds a copy of the old
            // adapter's records, and then scrolls back to the first visible item saved by the
            // scroll listener.
            recordAdapter = new HistoryRecordDataAdapter(activity);
            refreshListView.setAdapter(recordAdapter);
            // 刷新adapter中的数据
            recordAdapter.updateData(recordList, false);
            ListView listView = ClassCastUtils.cast(refreshListView.getRefreshableView(), EmuiListView.class);
            if (listView != null) {
                listView.setSelection(firstVisibleItem);
            }
        }
        // Stored even when no rebuild was needed, so the next change is measured from the current
        // status.
        lastScreenSquare = isSquare;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver, and the handlers for events 66, 0 and 91, stay registered until onDestroy,
        // which undoes each of them.
        BroadcastUtils2.registerLocalReceiverForActions(cancelOrderReceiver,
            "cancel_order_action", "com.huawei.hiskytone.BILL_STATUS_CHANGED");

        EventDispatcher.getInstance().registerHandler(66, this);
        EventDispatcher.getInstance().registerHandler(0, this);
        EventDispatcher.getInstance().registerHandler(91, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.record_layout, container, false);
        initViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "history recorde fragment, ondestroy");
        BroadcastUtils2.unregisterLocalReceiver(cancelOrderReceiver);
        EventDispatcher.getInstance().unregisterHandler(66, this);
        EventDispatcher.getInstance().unregisterHandler(0, this);
        EventDispatcher.getInstance().unregisterHandler(91, this);
        // Bill data cleared here is also cleared on every successful query.
        RecordBillStateUtils.clearBillData();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // Starts the first load; this must follow onCreateView, because initAdapter uses
        // refreshListView, which initViews set.
        initAdapter();
    }

    @Override
    public void processMessage(Message msg) {
        // Every message hides the progress view and ends the pull-refresh animation before its own
        // handling, including messages this switch ignores.
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        refreshListView.onRefreshComplete();
        switch (msg.what) {
            case MSG_QUERY_SUCCESS:
                handleQuerySuccess(msg);
                break;
            case MSG_SERVER_DATA_ERROR:
                handleServerDataError(msg);
                Logger.debug(TAG, "SERVER_DATA_ERROR.");
                break;
            case MSG_QUERY_ERROR:
            case MSG_RESULT_CODE_ERROR:
                // When the virtual-SIM view status is closed, cached orders are shown in place of
                // an error view; otherwise the error code picks the error view.
                if (ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus())) {
                     loadCachedOrders();
                } else {
                    handleNetworkError(msg);
                }
                break;
            case MSG_NO_RECORD:
                // Clears only recordList; the adapter keeps its items, so the list already on
                // screen stays visible.
                recordList.clear();
                // 提示toast 暂无订购记录
                ToastUtils.showShortResToast(R.string.no_record);
                break;
            case MSG_LOGIN_REQUIRED:
                // The login request is handed to another handler as event 78 with type 1.
                final Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                EventDispatcher.getInstance().notifyEvent(78, bundle);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the network error view or the server error view, based on ErrorCodeUtils.isNetworkError applied to the error
     * code in arg1.
     */
    private void handleNetworkError(Message msg) {
        // recordList is cleared before either error view is shown.
        Logger.info(TAG, "caseNetworkError enter: "  + msg.arg1);
        recordList.clear();

        boolean isNetErr;
        if (ErrorCodeUtils.isNetworkError(msg.arg1)) {
            isNetErr = true;
            Logger.info(TAG, "isNetErr: " + isNetErr + ". ");
            // show net err view
            showNetErrView();
        } else {
            // show server err view
            showErrDataView(msg.arg1);
        }
    }

    /**
     * Changes the view only when the adapter has no records. If a list is already on screen, it
     * stays and the error is only logged. With an empty adapter, a login-expired code shows the
     * not-logged-in view and any other code shows the server error view.
     */
    private void handleServerDataError(Message msg) {
        Logger.info(TAG, "caseServerDataError enter: " + msg.arg1);
        // No view changes when the adapter has not been created yet.
        if (recordAdapter != null) {
            List<OrderRecord> recordsList = recordAdapter.getRecords();
            if (recordsList == null || recordsList.isEmpty()) {
                boolean isLogined = ErrorCodeUtils.isLoginExpired(msg.arg1);
                if (isLogined) {
                    // show not login view
                    showNoLoginView();
                } else {
                    // show server error data view
                    showErrDataView(msg.arg1);
                }
            }
        }
    }

    /**
     * Full reloads with no records show the empty view if logged in, or the not-logged-in view if
     * not. Otherwise the list is shown, and the adapter is updated only when recordList has items,
     * with the load-more flag passed along.
     */
    private void handleQuerySuccess(Message msg) {
        Logger.info(TAG, "caseQuerySuccess enter: " + msg.arg1);
        // 判断是否是加载更多
        boolean isLoadMoreFlag = false;
        Object obj = msg.obj;
        // A message without a Boolean object, such as the empty message from loadCachedOrders,
        // counts as a full reload.
        if ((obj != null) && (obj instanceof Boolean)) {
            isLoadMoreFlag = (Boolean) obj;
        }
        if (!isLoadMoreFlag && recordList.isEmpty()) {
            boolean isLogined = AccountService2.get().isLogin();
            if (isLogined) {
                showNullRecordView();
            } else {
                showNoLoginView();
            }
        } else {
            showListView();
            if (!recordList.isEmpty()) {
                // 刷新adapter中的数据
                recordAdapter.updateData(recordList, isLoadMoreFlag);
            }
        }
    }

    /**
     * Fallback used when a query fails while the virtual-SIM view status is closed. It converts
     * the cached orders as page one and posts a success message. With no cache, it shows the
     * network error view, but only while the base activity is alive.
     */
    private void loadCachedOrders() {
        HistoryOrdersCacheData historyCacheData = HistoryOrdersCache
            .getInstance().getRaw();
        if (historyCacheData == null) {
            Logger.error(TAG, "HistoryOrdersCache cacheData is null.");
            if (ActivityUtils2.isActivityAlive(ActivityStack.getBaseActivity())) {
                showNetErrView();
            }
            return;
        }
        List<OrderRecord> records = historyCacheData.getOrderRecords();
        convertToRecordList(records, MSG_DEFAULT_PAGE);
        uiHandler.sendEmptyMessage(MSG_QUERY_SUCCESS);
        Logger.info(TAG, "getHistoryOrderCacheData mRecordList size: " + recordList.size());
    }

    private void initViews(View view) {
        progressView = ViewUtils2.findViewOfType(view, R.id.history_progress, View.class);
        errorView = ViewUtils2.findViewOfType(view, R.id.history_error, ErrorView.class);
        nullDataView = ViewUtils2.findViewOfType(view, R.id.null_data_view, RelativeLayout.class);
        noLoginView = ViewUtils2.findViewOfType(view, R.id.nologin_empty, View.class);
        refreshListView = ViewUtils2.findViewOfType(view, R.id.pull_refresh_list, PullToRefreshListView.class);
        // Sets the label shown while a pull from the bottom loads more records.
        refreshListView.getLoadingLayoutProxy()
            .setRefreshingLabel(ResourceUtils.getString(R.string.pull_to_refresh_from_bottom_refreshing_label));
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnSimpleRefreshListener<EmuiListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<EmuiListView> refreshView) {
                Logger.debug(TAG, "onRefresh enter...mPageIndex = " + pageIndex + " mMaxPageIndex = " + maxPageIndex);
                // Example: after a first page with total 23, pageIndex is 2 and maxPageIndex is 3,
                // so two pulls load pages 2 and 3. The next pull finds pageIndex 4 greater than 3
                // and posts MSG_NO_RECORD.
                if (pageIndex <= maxPageIndex) {
                    // 加载更多
                    Logger.debug(TAG, "loading more...");
                    queryRecords(true, pageIndex);
                } else if (pageIndex > maxPageIndex) {
                    Logger.debug(TAG, "last item...");
                    uiHandler.sendEmptyMessage(MSG_NO_RECORD);
                }
            }
        });

        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int scrollX, int scrollY, int scrollZ) {
                Logger.info(TAG, "onScroll() : firstVisibleItem = " + scrollX);
                // The second parameter of onScroll is the first visible item position; it is kept
                // for onConfigurationChanged.
                firstVisibleItem = scrollX;
            }
        });
    }

    /**
     * Rebuilds recordList from one page of records, dropping null entries. A user who is not
     * logged in sees only records whose account type is 0. Every record kept gets sequence 1, so a
     * sequence of 0 at the head marks the login prompt item added afterwards. An empty result
     * leaves recordList empty with no prompt.
     */
    private synchronized void convertToRecordList(List<OrderRecord> records, int pageIndex) {
        Logger.debug(TAG, "arrayToList");
        recordList.clear();

        boolean hwIDLogined = AccountService2.get().isLogin();
        Logger.info(TAG, "arrayToList hwIDLogined: " + hwIDLogined);

        if (!hwIDLogined) {
            for (OrderRecord record : records) {
                if (record != null && record.getAccountType() == 0) {
                    record.setSequence(1);
                    recordList.add(record);
                }
            }
        } else {
            for (OrderRecord record : records) {
                // 登录华为账号用户
                if (record == null) {
                    continue;
                }
                record.setSequence(1);
                recordList.add(record);
            }
        }
        Logger.info(TAG, "arrayToList mRecordList size: " + recordList.size() + ", records size: " + records.size());

        if (CollectionUtils.isCollectionEmpty(recordList)) {
            return;
        }
        addLoginItemIfNeeded(pageIndex);
    }

    /**
     * The login prompt goes only on page one and only when no account is logged in. It is a blank
     * OrderRecord with sequence 0 and item type 0, put at the head of recordList.
     */
    private void addLoginItemIfNeeded(int pageIndex) {
        if (pageIndex != MSG_DEFAULT_PAGE) {
            return;
        }
        boolean hwIDLogined = AccountService2.get().isLogin();
        if (hwIDLogined) {
            Logger.info(TAG, "getLoginItem account login in");
            return;
        }
        boolean hasAddLoginItem = hasLoginItem();
        if (hasAddLoginItem) {
            Logger.info(TAG, "getLoginItem has add login item");
            return;
        }
        Logger.info(TAG, "getLoginItem is first page");
        OrderRecord orderRecord = new OrderRecord();
        orderRecord.setSequence(0);
        orderRecord.setItemType(0);
        recordList.add(0, orderRecord);
    }

    /**
     * 判断是否无需添加refreshListView头部的"登录查看"提示信息.
     *
     * @return 是否有refreshListView头部的"登录查看"提示信息 true标识有，false标识没有
     */
    private boolean hasLoginItem() {
        // An empty list, or a null first entry, counts as having no prompt.
        boolean hasAddLoginItem = false;
        if (CollectionUtils.isCollectionEmpty(recordList)) {
            Logger.warn(TAG, "mRecordList datas is null");
            return hasAddLoginItem;
        }
        OrderRecord orderRecord = recordList.get(0);
        if (orderRecord == null) {
            Logger.warn(TAG, "hasAddLoginItem orderRecord is null");
            return hasAddLoginItem;
        }
        if (orderRecord.getSequence() == 0) {
            hasAddLoginItem = true;
        }
        return hasAddLoginItem;
    }

    /**
     * Two codes, 90000 and 90006, are sent as MSG_QUERY_ERROR and may fall back to cached orders.
     */
    private boolean isErrorCode(int errorCode) {
        return errorCode == 90000
            || errorCode == 90006;
    }

    private void initNetErrView() {
        Logger.info(TAG, "showNetErrView enter. ");
        // Looked up again each time the network error view is shown, so the text and button match
        // the current connection state.
        netErrView = ViewUtils2.findViewOfType(rootView, R.id.net_error, View.class);
        if (netErrView == null) {
            Logger.info(TAG, "mNetErrView is null. ");
            return;
        }
        TextView netErrTextView = ViewUtils2.findViewOfType(netErrView, R.id.net_error_clickable, TextView.class);
        setNetworkBtn = ViewUtils2.findViewOfType(netErrView, R.id.btn_setnetwork, SetNetworkBtn.class);
        NetErrClickListener clickListener = new NetErrClickListener();
        netErrView.setOnClickListener(clickListener);

        boolean isNetWorkConnected = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        // When connected, the whole view is a tap-to-retry target handled by NetErrClickListener
        // and the settings button is hidden. When disconnected, the view is not clickable and the
        // settings button is shown.
        if (isNetWorkConnected) {
            Logger.info(TAG, "isNetWorkConnected: " + isNetWorkConnected + ". ");
            ViewUtils2.setTextResId(netErrTextView, R.string.network_exception_please_click_retry);
            setNetworkBtn.setVisibility(View.INVISIBLE);
            netErrView.setClickable(true);
        } else {
            Logger.info(TAG, "isNetWorkConnected: " + isNetWorkConnected + ". ");
            ViewUtils2.setTextResId(netErrTextView, R.string.universal_network_not_connected_text);
            setNetworkBtn.setVisibility(View.VISIBLE);
            netErrView.setClickable(false);
        }
    }

    /**
     * Each show method makes one of six state views visible and hides the other five, so the
     * caller picks the state and nothing else needs resetting.
     */
    void showErrDataView(int resultCode) {
        Logger.info(TAG, "showErrDataViewView enter. ");
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.GONE);
        ViewUtils2.setVisibilityValue(nullDataView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.GONE);
        ViewUtils2.setVisibilityValue(noLoginView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.VISIBLE);
        // The error text is set only when the error view exists.
        Optional.ofNullable(errorView)
            .ifPresent(view -> showErrorText(resultCode, view));
    }

    private static void showErrorText(int resultCode, ErrorView errorView) {
        errorView.setText1(ResourceUtils.getString(R.string.load_data_fail_text));
        // Shows the result code in brackets under the failure text, for example "(90013)".
        errorView.setText("(" + resultCode + ")");
    }

    void showNetErrView() {
        Logger.info(TAG, "showNetErrView enter. ");
        // Must come before the visibility calls so that netErrView is looked up before it is made
        // visible.
        initNetErrView();
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(nullDataView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.GONE);
        ViewUtils2.setVisibilityValue(noLoginView, View.GONE);
    }

    void showNoLoginView() {
        Logger.info(TAG, "showNullDataView enter. ");
        ViewUtils2.setVisibilityValue(noLoginView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.GONE);
        ViewUtils2.setVisibilityValue(nullDataView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.GONE);
    }

    void showNullRecordView() {
        Logger.info(TAG, "showNullDataView enter. ");
        ViewUtils2.setVisibilityValue(nullDataView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.GONE);
        ViewUtils2.setVisibilityValue(noLoginView, View.GONE);
    }

    void showProgressView() {
        ViewUtils2.setVisibilityValue(progressView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.GONE);
        ViewUtils2.setVisibilityValue(nullDataView, View.GONE);
        ViewUtils2.setVisibilityValue(noLoginView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.GONE);
    }

    void showListView() {
        ViewUtils2.setVisibilityValue(progressView, View.GONE);
        ViewUtils2.setVisibilityValue(errorView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrView, View.GONE);
        ViewUtils2.setVisibilityValue(nullDataView, View.GONE);
        ViewUtils2.setVisibilityValue(refreshListView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(noLoginView, View.GONE);
    }

    /**
     * Shows progress first, then does nothing if the activity is not alive. Otherwise it binds a
     * new adapter and runs the virtual-SIM state check, loading page one when the check reports
     * back, whatever its result.
     */
    private void initAdapter() {
        ViewUtils2.setVisibilityValue(progressView, View.VISIBLE);
        FragmentActivity activity = getActivity();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.error(TAG, "activity is null");
            return;
        }
        recordAdapter = new HistoryRecordDataAdapter(activity);
        refreshListView.setAdapter(recordAdapter);
        CheckVSimStateValidTask.getInstance().startCheck()
            .addCallback(new MainThreadCallback<Boolean>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<Boolean> taskResult) {
                    Logger.debug(TAG, "checkStateValid Result:" + taskResult);
                    queryRecords(false, MSG_DEFAULT_PAGE);
                }
            });
    }

    /**
     * No effect before initViews has set refreshListView.
     */
    public void setScrollTopEnabled(boolean isEnable) {
        if (refreshListView != null) {
            refreshListView.setScrollTopEnable(isEnable);
            Logger.debug(TAG, "HistoryRecordFragment setScrollTopEnable : " + isEnable);
        }
    }

    public void setToTop(boolean force) {
        PullToRefreshListView refreshable = refreshListView;
        if (refreshable == null) {
            Logger.warn(TAG, "setToTop mRefreshListView is null");
            return;
        }
        // Scrolls to the top only when force is false.
        if (!force) {
            refreshable.scrollToTop();
        }
    }

    /**
     * Loads one page of records. A full reload resets pageIndex to 1, while a load-more keeps it.
     * In the virtual-SIM master state the request is held back, and vsimStateListener runs it
     * later. The callback gets the load-more flag and the requested page so that handleQueryResult
     * can tell the two kinds apart.
     */
    private void queryRecords(boolean isLoadMore, int requestPageIndex) {
        Logger.info(TAG, "query enter. ");
        if (ViewStatusUtils.isMasterState(ViewStatusTranslator.getInstance().getViewStatus())) {
            Logger.info(TAG, "is vsim master state. ");
            // The listener removes itself when it fires; each deferred call registers it again.
            VSimController.getInstance().addListener(vsimStateListener);
            return;
        }

        if (!isLoadMore) {
            Logger.info(TAG, "isLoadMore: " + isLoadMore + ". ");
            pageIndex = MSG_DEFAULT_PAGE;
        }

        // The refresh time is marked before the request is sent, whether or not it later succeeds.
        SkytoneSpManager.markOrderHistoryRefreshTime();

        Logger.debug(TAG, "query  mPageIndex : " + requestPageIndex + " mPageSize : " + PAGE_SIZE);
        // 发起历史记录请求
        OrderRecordService.get().queryHistoryOrderRecordScheduled(requestPageIndex, PAGE_SIZE,
            new QueryCallback(this, isLoadMore, requestPageIndex), 1000L * 60 * 2);
    }

    /**
     * Holding the fragment only weakly means a pending request does not keep it reachable; if it
     * has been collected, the result or timeout is dropped.
     */
    private static class QueryCallback implements ResultCallback8<GetOrderRecordsRsp> {
        private final WeakReference<HistoryRecordFragment> fragmentRef;

        private final boolean loadMore;

        private final int pageIndex;

        public QueryCallback(HistoryRecordFragment fragment, boolean loadMore, int pageIndex) {
            fragmentRef = new WeakReference<>(fragment);
            this.loadMore = loadMore;
            this.pageIndex = pageIndex;
        }

        @Override
        public void onResult(GetOrderRecordsRsp result) {
            HistoryRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                fragment.handleQueryResult(result, loadMore, pageIndex);
            }
        }

        @Override
        public void onTimeout() {
            HistoryRecordFragment fragment = fragmentRef.get();
            if (fragment != null) {
                // A timeout is treated the same as a null response: MSG_QUERY_ERROR with 90000.
                fragment.sendMessageWithArg(MSG_QUERY_ERROR, 90000);
            }
        }
    }

    /**
     * Sorts the response by result code into one UI message. 90000 and 90006 go to the error path,
     * 10005 asks for login, 90013 is a result-code error, 0 is success, and every other code is a
     * server data error. Only success changes page state or recordList.
     */
    private void handleQueryResult(GetOrderRecordsRsp resultData, boolean isLoadMore, int requestPageIndex) {
        if (resultData == null) {
            Logger.debug(TAG, "query result is null.");
            sendMessageWithArg(MSG_QUERY_ERROR, 90000);
            return;
        }
        int resultCode = resultData.getCode();
        Logger.debug(TAG, "query code=" + resultCode);
        if (isErrorCode(resultCode)) {
            sendMessageWithArg(MSG_QUERY_ERROR, resultCode);
        } else if (resultCode == 10005) {
            uiHandler.sendEmptyMessage(MSG_LOGIN_REQUIRED);
        } else if (resultCode == 90013) {
            sendMessageWithArg(MSG_RESULT_CODE_ERROR, resultCode);
        } else if (resultCode == 0) {
            RecordBillStateUtils.clearBillData();
            Logger.info(TAG, "clear bill records");
            List<OrderRecord> records = resultData.getOrderRecords();
            if (CollectionUtils.isCollectionEmpty(records)) {
                // 没有数据
                Logger.debug(TAG, "query is empty");
                recordList.clear();
            } else {
                // The cache is saved with the pageIndex field as it stands before the increment
                // below, not with requestPageIndex.
                HistoryOrdersCache.getInstance().saveNewOrders(false, pageIndex, records);
                // Page state moves only when a page actually has records; an empty success leaves
                // pageIndex and maxPageIndex as they were.
                pageIndex++;
                // Rounds total records up to whole pages: total 23 gives 23 / 10 = 2 with
                // remainder 3, so maxPageIndex becomes 3, while total 20 gives exactly 2.
                maxPageIndex = resultData.getTotal() / PAGE_SIZE;
                if (resultData.getTotal() % PAGE_SIZE > 0) {
                    maxPageIndex = maxPageIndex + 1;
                }
                Logger.debug(TAG, "total number : " + resultData.getTotal() + " and total page nubmer : " + maxPageIndex);
                convertToRecordList(records, requestPageIndex);
            }
            // Posted for empty results too, so processMessage can pick the empty or not-logged-in
            // view.
            Message.obtain(uiHandler, MSG_QUERY_SUCCESS, isLoadMore).sendToTarget();
        } else {
            Logger.debug(TAG, "query code from server e, code is:" + resultCode);
            sendMessageWithArg(MSG_SERVER_DATA_ERROR, resultCode);
        }
    }

    /**
     * The code goes in arg1, where the error handlers in processMessage read it.
     */
    private void sendMessageWithArg(int what, int argCode) {
        Message msg = new Message();
        msg.what = what;
        msg.arg1 = argCode;
        uiHandler.sendMessage(msg);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        // Events are dropped when the cast result is not an alive activity.
        final HistoryOrderRecordActivity activity = ClassCastUtils.cast(getActivity(),
            HistoryOrderRecordActivity.class);
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.warn(TAG, "handleEvent failed,activity is error,event:" + event);
            return;
        }
        if (event == 66) {
            Logger.info(TAG, "event: NORMAL_PRODUCT_EXPIRED. ");
            // Only event 66 bundles with type 1 lead to a refresh.
            if (bundle == null || bundle.getInt("type") != 1) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // While the activity is active, page one reloads at once. Otherwise a one-time
                    // listener reloads on the next resume and then removes itself, so later
                    // resumes do not reload again.
                    if (activity.isActive()) {
                        Logger.debug(TAG, "is active,normal product expired,update");
                        showProgressView();
                        queryRecords(false, MSG_DEFAULT_PAGE);
                    } else {
                        Logger.debug(TAG, "not active");
                        final BaseActivity.ActivityStatusListener activityStatusListener =
                            new BaseActivity.ActivityStatusListener() {
                            @Override
                            public void onResume() {
                                Logger.debug(TAG,"onResume,normal product expired,update");
                                // 需要刷新数据
                                showProgressView();
                                queryRecords(false, MSG_DEFAULT_PAGE);
                                // 更新完后需要释放
                                activity.removeStatusListener(this);
                            }
                        };
                        // 从不可见切换到可见需要更新界面数据
                        activity.addStatusListener(activityStatusListener);
                    }
                }
            });

        } else if (event == 0) {
            Logger.info(TAG, "event: NETWORK_CONNECTED. ");
            // 网络恢复联网
            LinearLayout listView = refreshListView;
            // After the network comes back, page one reloads only when the list is hidden, which
            // means an error, empty or progress view is showing; a visible list is left alone.
            if (listView != null && listView.getVisibility() != View.VISIBLE) {
                queryRecords(false, MSG_DEFAULT_PAGE);
            }
        } else if (event == 91) {
            Logger.info(TAG, "event: HWID_INFO_CHANGE. ");
            // A change of account info always reloads page one on the UI thread, since the records
            // shown depend on login state.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 用户信息改变, 刷新数据
                    showProgressView();
                    queryRecords(false, MSG_DEFAULT_PAGE);
                }
            });
        }
    }

    /**
     * Attached to the network error view, which is clickable only while connected; a tap shows
     * progress and reloads page one.
     */
    private class NetErrClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            Logger.debug(TAG, "mNetErrTextView onclick.");
            // 点击重试
            showProgressView();
            queryRecords(false, MSG_DEFAULT_PAGE);
        }
    }
} // end class HistoryRecordFragment
