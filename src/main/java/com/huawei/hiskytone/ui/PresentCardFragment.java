/*
 * Fragment that shows one of two present-card lists, the valid list or the invalid list, chosen by
 * the ARG_PRESENT_CARD_VALID argument. bindViewModel gets a PresentCardBaseModel, starts a query,
 * and observes the valid and invalid card LiveData. It also registers a dispatcher listener for
 * seven event ids and a local receiver for three order actions; these mostly re-run queryData and
 * are unregistered when the view is destroyed. In the valid fragment, each non-empty result
 * triggers an invalid-card query, and up to three of those cards are appended below a header row,
 * with a trailing row when more exist. Pull gestures and view-model click events map to
 * re-queries, pull-up loading or launches of other screens.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.adapter.PresentCardListAdapter;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.GetPresentCardTask;
import com.huawei.hiskytone.controller.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.ui.adapter.BaseAdpaterEx;
import com.huawei.hiskytone.viewmodel.PresentCardBaseModel;
import com.huawei.hiskytone.viewmodel.VoucherListViewModel;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hiskytone.widget.pulllist.ILoadingLayout;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券列表
 */
public class PresentCardFragment extends CardCouponBaseFragment<PresentCardRecord> {
    public static final String ARG_PRESENT_CARD_VALID = "presentCard_Valid";

    private static final String TAG = "PresentCardFragment";

    /**
     * Caps the history rows taken from the invalid-card list: with 5 invalid cards, the first 3
     * are shown plus a trailing row.
     */
    private static final int MAX_HISTORY_COUNT = 3;

    /**
     * Set in onCreate by parseArgs; selects valid or invalid behaviour for the adapter, refresh
     * mode, view types and every queryData call.
     */
    private boolean isValid;

    private PresentCardBaseModel viewModel;

    /**
     * Stored by setLoadingLayout, which ignores null; onListChanged passes the current value back
     * through that same method.
     */
    private ILoadingLayout loadingLayout;

    /**
     * Returns true on any Wi-Fi connection. Otherwise it returns true only when the vSim state
     * code from the controller's view status is 8, 9 or 10.
     */
    private boolean isValidNetWork() {
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            Logger.info(TAG, "isValidNetWork isWifiConnected.");
            return true;
        }

        int vSimState = ViewStatusUtils.getVSimStateCode(VSimController.getInstance().getViewStatus());
        Logger.info(TAG, "isValidNetWork vSimState : " + vSimState);
        return (vSimState == 9) ||
                vSimState == 8 ||
                vSimState == 10;
    }

    /**
     * Captures the view model passed in, so events act on the same instance that bindViewModel
     * observes.
     */
    private EventDispatcher.EventListener createEventListener(PresentCardBaseModel viewModel) {
        return (event, arg) -> handleEvent(viewModel, event, arg);
    }

    private void handleEvent(PresentCardBaseModel viewModel, int event, Bundle arg) {
        Logger.debug(TAG, "getDispatcherHandler handleEvent event=" + event);

        switch (event) {
            // Event 91, logged as an hwid info change, drops the hot-point cache before
            // re-querying.
            case 91:
                Logger.info(TAG, "hwid info change.");
                if (viewModel != null) {
                    viewModel.clearHotPointCache();
                    viewModel.queryData(getUserVisibleHint(), isValid, false);
                }
                break;

            // Event 66 acts only when its bundle carries type 1. The refresh is then posted to the
            // main thread as a RefreshOnResumeTask, which waits until the base activity is
            // resumed.
            case 66:
                if (arg != null) {
                    final int type = arg.getInt("type");
                    if (type == 1) {
                        ThreadUtils.postToMain(createResumeTask(viewModel));
                    }
                }
                break;

            // Event 0 re-queries only when isValidNetWork passes.
            case 0:
                if (isValidNetWork() && viewModel != null) {
                    viewModel.queryData(getUserVisibleHint(), isValid, false);
                }
                break;

            case 137:
            case 70:
            case 139:
                if (viewModel != null) {
                    viewModel.queryData(getUserVisibleHint(), isValid, false);
                }
                break;
            // Event 154 clears adapter data on the main thread without starting a query.
            case 154:
                ThreadUtils.postToMain(this::clearAdapterData);
                break;
            default:
                break;
        }
    }

    private Observer<List<PresentCardRecord>> createListObserver(PresentCardBaseModel viewModel) {
        return list -> onListChanged(viewModel, list);
    }

    /**
     * An empty or null list is ignored, so the previous content stays. Otherwise each record gets
     * view type 0 in the valid fragment or 1 in the invalid one before setData. The valid fragment
     * then starts the invalid-card query, whose result arrives in onHistoryChanged.
     */
    private void onListChanged(PresentCardBaseModel viewModel, List list) {
        Logger.info(TAG, "list onChanged.");
        if (CollectionUtils.isCollectionEmpty(list)) {
            Logger.info(TAG, "show empty.");
            return;
        }
        setLoadingLayout(loadingLayout);
        viewModel.showContent2();
        for (PresentCardRecord presentCardRecord : (List<PresentCardRecord>) list) {
            presentCardRecord.setViewType(isValid ? 0 : 1);
        }
        setData(list);
        // 有效列表加载后再查询失效卡券
        if (isValid && !CollectionUtils.isCollectionEmpty(list)) {
            viewModel.queryInvalidDataDirect(getUserVisibleHint());
        }
    }

    private Observer<List<PresentCardRecord>> createHistoryObserver(PresentCardBaseModel viewModel) {
        return list -> onHistoryChanged(list);
    }

    /**
     * Builds the history block: a header record of view type 2, up to MAX_HISTORY_COUNT records of
     * type 1, and a type 3 record only when more exist. With 5 records the block is header,
     * records 0 to 2 and the trailing row, 5 items in all; with 2 records it is the header plus
     * both. The block is appended to getData() rather than replacing it.
     */
    private void onHistoryChanged(List list) {
        Logger.info(TAG, "history list onChanged.");
        if (CollectionUtils.isCollectionEmpty(list)) {
            Logger.info(TAG, "history show empty.");
            return;
        }
        List<PresentCardRecord> newList = new ArrayList<>();
        if (list.size() > PresentCardFragment.MAX_HISTORY_COUNT) {
            newList.addAll(list.subList(0, PresentCardFragment.MAX_HISTORY_COUNT));
        } else {
            newList.addAll(list);
        }
        for (PresentCardRecord presentCardRecord : newList) {
            presentCardRecord.setViewType(1);
        }
        PresentCardRecord presentCardRecordHead = new PresentCardRecord();
        presentCardRecordHead.setViewType(2);
        newList.add(0,presentCardRecordHead);
        if (list.size() > PresentCardFragment.MAX_HISTORY_COUNT) {
            PresentCardRecord presentCardRecord = new PresentCardRecord();
            presentCardRecord.setViewType(3);
            newList.add(presentCardRecord);
        }
        getData().addAll(newList);
        clearAdapterData();
    }

    /**
     * Re-queries on any of the three actions it is registered for; the action check repeats the
     * registration filter.
     */
    private SuperSafeBroadcastReceiver createCancelOrderReceiver(PresentCardBaseModel viewModel) {
        return new SuperSafeBroadcastReceiver() {
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger.debug(TAG, "Available cancelOrderOkReceiver");
                if ("cancel_order_action".equals(action)
                        || "order_success_action".equals(action)
                        || "com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS"
                        .equals(action)) {
                    if (viewModel != null) {
                        viewModel.queryData(getUserVisibleHint(), isValid, false);
                    }
                }
            }
        };
    }

    /**
     * Also clears recorded bill data. The event array must match the ids registered in
     * bindViewModel, or listeners stay registered with the dispatcher after the view is gone.
     */
    private static void unregisterEvents(EventDispatcher.EventListener eventListener,
        SuperSafeBroadcastReceiver cancelOrderOkReceiver) {
        Logger.debug(TAG, "onDestroyView begin.");
        RecordBillStateUtils.clearBillData();
        Integer[] events = new Integer[] {91, 66, 0, 137, 70, 139, 154};
        EventDispatcher.getInstance().unregisterHandlers(eventListener, events);

        BroadcastUtils2.unregisterLocalReceiver(cancelOrderOkReceiver);
    }

    /**
     * The valid list refreshes only by pulling down from the start; the invalid list also allows
     * pulling up, which onPullUpToRefresh sends to viewModel.pullUpToRefresh.
     */
    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        return isValid ? PullToRefreshBase.Mode.MODE_PULL_FROM_START
            : PullToRefreshBase.Mode.MODE_BOTH;
    }

    @Override
    protected VoucherListViewModel createViewModel() {
        // Scoped to this fragment; bindViewModel casts the result back to PresentCardBaseModel.
        return ViewModelProviderEx.of(this).get(PresentCardBaseModel.class);
    }

    /**
     * Only observed after bindViewModel has confirmed viewModel is non-null, so the call needs no
     * null check.
     */
    private void onRefreshClicked(Void unused) {
        viewModel.queryData(getUserVisibleHint(), isValid, false);
    }

    /**
     * Opens the card shop URL, tagging the source as present_card and this fragment as the current
     * child page.
     */
    private void onBuyMoreClicked(Void unused) {
        Logger.info(TAG, "buy More Click.");
        Launcher.of(getActivity())
                .target(new BlockPageBundle().setMessageUrl(PresentCouponUrlUtils.getCardShopUrl())
                        .setFrom("present_card")
                        .setCurrentPageChild(PresentCardFragment.class.getCanonicalName()))
                .launch();
    }

    private void onShowMoreHistoryClicked(Void unused) {
        Logger.info(TAG, "show More history Click.");
        Launcher.of(getActivity()).to(HistoryCouponTabActivtiy.class).launch();
    }

    /**
     * Whatever the flag holds, a noMoreData emission only ends the refresh animation.
     */
    private void onReloadRequested(Boolean flag) {
        notifyRefreshComplete();
    }

    @Override
    protected void bindViewModel(VoucherListViewModel voucherViewModel) {
        // If the cast gives null, nothing is queried, observed or registered.
        viewModel = ClassCastUtils.cast(voucherViewModel, PresentCardBaseModel.class);
        if (viewModel == null) {
            Logger.error(TAG, "presentCardViewModel is null.");
            return;
        }

        // 请求数据
        GetPresentCardTask.getInstance(isValid).cancel();
        // Passes false as the last argument, as the event-driven refreshes do; pull-down and
        // onRefreshData pass true.
        viewModel.queryData(getUserVisibleHint(), isValid, false);

        // 观察最新数据
        viewModel.getValidCards().observe(this, createListObserver(viewModel));

        // 历史
        viewModel.getInvalidCards().observe(this, createHistoryObserver(viewModel));

        // 通知
        final EventDispatcher.EventListener eventListener = createEventListener(viewModel);
        // These seven ids must stay in step with the array in unregisterEvents.
        EventDispatcher.getInstance().registerHandlers(eventListener, 91, 66, 0, 137, 70, 139, 154);

        // 订阅广播
        final SuperSafeBroadcastReceiver cancelOrderOkReceiver = createCancelOrderReceiver(viewModel);
        BroadcastUtils2.registerLocalReceiverForActions(cancelOrderOkReceiver,
                "cancel_order_action",
                "order_success_action",
                "com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS");

        // 移除通知
        addOnDestroyViewListener(() -> unregisterEvents(eventListener, cancelOrderOkReceiver));

        // 观察事件
        viewModel.getEvents().getRefreshAction().observe(this, this::onRefreshClicked);
        // getLiveData carries the buy-more click here, which opens the card shop.
        viewModel.getEvents().getLiveData().observe(this, this::onBuyMoreClicked);
        viewModel.getEvents().getShowMoreHistoryClickEvent().observe(this, this::onShowMoreHistoryClicked);
        viewModel.getNoMoreData().observe(this, this::onReloadRequested);
    }

    @Override
    protected void onRefreshData(TwinklingRefreshLayout mPullRefreshListView) {
        Logger.info(TAG, "refreshEmptyData start.");
        if (viewModel == null || mPullRefreshListView == null) {
            return;
        }

        TwinklingHeadView headView = new TwinklingHeadView(getActivity());
        headView.setType(6);
        mPullRefreshListView.setHeaderView(headView);

        viewModel.queryData(getUserVisibleHint(), isValid, true);
        notifyRefreshComplete();
    }

    @Override
    protected void setLoadingLayout(ILoadingLayout mLoadingLayout) {
        if (mLoadingLayout == null) {
            Logger.error(TAG, "loadingLayout is null");
            return;
        }
        this.loadingLayout = mLoadingLayout;
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
        super.onPullUpToRefresh(refreshView);
        Logger.info(TAG, "onPullUpToRefresh start.");
        if (viewModel != null) {
            viewModel.pullUpToRefresh(getUserVisibleHint(), isValid);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
        Logger.info(TAG, "onPullDownToRefresh start.");
        if (viewModel != null) {
            viewModel.queryData(getUserVisibleHint(), isValid, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseArgs();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 创建列表适配器
     *
     * @return 列表适配器
     */
    @Override
    protected BaseAdpaterEx createAdapter() {
        return new PresentCardListAdapter(isValid, getActivity());
    }

    /**
     * With no arguments bundle the fragment defaults to the valid list; a bundle without the key
     * makes Bundle.getBoolean return false, which selects the invalid list.
     */
    private void parseArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            isValid = bundle.getBoolean(ARG_PRESENT_CARD_VALID);
        } else {
            Logger.error(TAG, "parseArgs e.");
            isValid = true;
        }
    }

    private Runnable createResumeTask(PresentCardBaseModel viewModel) {
        return new RefreshOnResumeTask(this, viewModel);
    }

    /**
     * Package-private accessor so RefreshOnResumeTask and ResumeRefreshCallback can read the
     * private isValid flag.
     */
    static boolean isValidOf(PresentCardFragment fragment) {
        return fragment.isValid;
    }
}
