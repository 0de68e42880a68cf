/*
 * Shows one coupon list, either the usable list or the invalid and history list, depending on the
 * "coupon_vaild" argument read in onCreate. Every load goes through requestCoupons, which waits
 * while the VSim view status is loading or changing and otherwise asks QueryCouponLogic for data.
 * Results come back through a weakly held listener to onQueryResult. That method chooses between
 * the fresh list, the cached available services merged with the history cache, an empty tip or an
 * error page. Reloads come from view creation, pull-to-refresh, retry, dispatcher events, VSim
 * status changes and onResume, while an arrival broadcast changes one item in place.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.adapter.CouponOrderListAdapter;
import com.huawei.hiskytone.adapter.CouponOrderListBaseAdapter;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.hotpoint.TrafficCouponHotPoint;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.QueryCouponLogic;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedCoupon;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.cache.HistoryCouponOrderCache;
import com.huawei.hiskytone.repositories.cache.HistoryCouponOrderCacheData;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hiskytone.widget.pulllist.ILoadingLayout;
import com.huawei.hms.network.networkkit.api.TypeAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.SubscriptionInfo2;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.skytone.widget.emui.EmuiListView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * 优惠券页面
 */
public class CouponOrderListFragment extends CouponOrderListBaseFragment<SubscriptionInfo2> implements
    CouponOrderListBaseAdapter.ButtonClickCallback<SubscriptionInfo2>, EventDispatcher.EventListener {
    private static final String TAG = "CouponOrderListFragment";
    /**
     * Passed to TwinklingHeadView.setType when the twinkling refresh header is built in
     * onViewCreated.
     */
    private static final int HEAD_VIEW_TYPE = 4;
    /**
     * Read from the "prePageSecond" argument and passed on as the previous page to analytics,
     * coupon activation and its result consumer; it stays null when the fragment has no arguments.
     */
    private String prePage;
    /**
     * Last status seen by mVSimStatusListener. onCreate seeds it from ViewStatusTranslator so the
     * first callback is compared with the real current status, not UNKNOWN.
     */
    private ViewStatus previousStatus = ViewStatus.UNKNOWN;
    /**
     * Set by dispatcher event 10 and consumed in onResume, but only for the valid list; on the
     * invalid list it stays set.
     */
    private boolean needRefresh = false;
    /**
     * Set when requestCoupons is called while the view status is loading or changing; the status
     * listener replays the query once the status settles, and requestCoupons clears it when a
     * query actually goes out.
     */
    private boolean pendingQuery = false;
    private QueryCouponLogic mQueryCouponLogic;
    /**
     * Kept so that a second close tap while the dialog is still showing does not open another one.
     */
    private SimpleDialog2 mDisconnectDialog = null;
    private ILoadingLayout mPullRefreshHeader;
    private TwinklingRefreshLayout mTwinklingRefreshLayout;
    // 是否为可用优惠券
    private boolean mIsValid;
    /**
     * Set when a query fails with a network error and saved across instance state; event 0 uses it
     * to re-query once when the list is visible.
     */
    private boolean mIsNeedRefresh = false;

    static {
        Logger2.bindModule(TAG, "vsimproduct");
    }

    /**
     * Reacts to VSim view status changes by reloading, replaying a deferred query or clearing the
     * list; repeated statuses are ignored.
     */
    private final ViewStatusTranslator.ViewStatusListener mVSimStatusListener =
        new ViewStatusTranslator.ViewStatusListener() {
        @Override
        public void onViewStatusChanged(ViewStatus newStatus) {
            Logger2.info(TAG, "onStatusChanged status:" + newStatus + "previousState: " + previousStatus);
            if (newStatus == previousStatus) {
                Logger2.info(TAG, "same status, ignore: " + newStatus);
                return;
            }

            // A move between two slave statuses, or between two closed statuses, counts as no
            // change: previousStatus is updated but nothing is reloaded.
            boolean isBothSlaveStatus = ViewStatusUtils.isSlave(newStatus)
                && ViewStatusUtils.isSlave(previousStatus);
            boolean isBothClosedStatus = ViewStatusUtils.isClosed(newStatus)
                && ViewStatusUtils.isClosed(previousStatus);
            if (isBothSlaveStatus || isBothClosedStatus) {
                Logger2.info(TAG, "same slaveReign or closed, ignore: " + newStatus);
                previousStatus = newStatus;
                return;
            }
            previousStatus = newStatus;

            // A query that requestCoupons deferred is replayed as soon as the status is neither
            // loading nor changing. The return keeps the branch below from sending a second query
            // for the same change.
            if (!ViewStatusUtils.isLoadingOrChanging(newStatus) && pendingQuery) {
                pendingQuery = false;
                requestCoupons(mIsValid, false);
                return;
            }
            // Closed or slave statuses reload the list; any other status clears it. For example,
            // going from closed to a loading status with no pending query is not closed-to-closed,
            // skips the replay, and ends in clearData.
            if (ViewStatusUtils.isClosed(newStatus) || ViewStatusUtils.isSlave(newStatus)) {
                Logger2.info(TAG, "update data");
                requestCoupons(mIsValid, false);
            } else {
                clearData();
                Logger2.debug(TAG, "current status: " + previousStatus);
            }
        }
    };

    /**
     * Only reacts on the valid list, and only to the arrival action, which is registered as a
     * local broadcast in onCreate.
     */
    private final SuperSafeBroadcastReceiver mArrivalExecuteStateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if (!"com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS".equals(action) || !mIsValid) {
                return;
            }

            Logger2.info(TAG, "update data arrival exe mcc.");
            String productCode = intent.getStringExtra("id");
            String mcc = intent.getStringExtra("mcc");
            // A missing "isTurnOn" extra reads as false, which applyArrivalUpdate turns into
            // switch flag 2.
            boolean isTurnOn = intent.getBooleanExtra("isTurnOn", false);
            applyArrivalUpdate(productCode, mcc, isTurnOn);
        }

        @Override
        protected String getTag() {
            return TAG;
        }
    };

    @Override
    protected PullToRefreshBase.Mode getPullMode() {
        // Only pulling from the start of the list triggers a refresh.
        return PullToRefreshBase.Mode.MODE_PULL_FROM_START;
    }

    @Override
    protected void onRetry() {
        // Shows the loading view first, then sends a query that is not forced; used by onResume
        // and event 66.
        Logger2.info(TAG, "handleRetry IsVaild:" + mIsValid);
        showLoading();
        requestCoupons(mIsValid, false);
    }

    @Override
    protected void onLoadingLayoutReady(ILoadingLayout loadingLayout) {
        mPullRefreshHeader = loadingLayout;
        loadingLayout.setPullLabel(ResourceUtils.getString(R.string.message_center_listpull_tip));
        loadingLayout.setReleaseLabel(ResourceUtils.getString(R.string.message_center_listloosen_tip));
        loadingLayout.setRefreshingLabel(ResourceUtils.getString(R.string.message_center_listloading_tip));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<EmuiListView> pullToRefreshBase) {
        // A pull-down always forces the query, unlike the automatic reloads, which pass false.
        requestCoupons(mIsValid, true);
    }

    @Override
    protected CouponOrderListBaseAdapter<SubscriptionInfo2> createAdapter() {
        // The adapter gets the current validity flag, this fragment as its button callback and
        // this class's canonical name.
        return new CouponOrderListAdapter(mIsValid,
            this, CouponOrderListFragment.class.getCanonicalName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the network-error flag so that event 0 can still re-query after the fragment is
        // recreated.
        if (savedInstanceState != null) {
            mIsNeedRefresh = savedInstanceState.getBoolean("isNeedRefresh");
        }
        // Created before any request; requestCoupons does nothing while this is null.
        mQueryCouponLogic = new QueryCouponLogic();
        parseArgs();
        previousStatus = ViewStatusTranslator.getInstance().getViewStatus();
        Logger2.info(TAG, "onCreate parseArgs IsVaild:" + mIsValid);
        // Each event id registered here is handled in onEvent and unregistered again in onDestroy,
        // together with the receiver and the status listener.
        EventDispatcher.getInstance().registerHandler(10, this);
        EventDispatcher.getInstance().registerHandler(66, this);
        EventDispatcher.getInstance().registerHandler(0, this);
        EventDispatcher.getInstance().registerHandler(4, this);
        EventDispatcher.getInstance().registerHandler(91, this);
        EventDispatcher.getInstance().registerHandler(154, this);
        // Registered as a local receiver for the arrival action only; onDestroy unregisters it.
        BroadcastUtils2.registerLocalReceiverForActions(mArrivalExecuteStateReceiver,
            "com.huawei.hiskytone.ARRIVAL_EXE_MCC_SUCCESS");
        VSimController.getInstance().addListener(mVSimStatusListener);
    }

    @Override
    public void onDestroy() {
        // Tears down the same six handlers, the receiver and the status listener that onCreate
        // registered.
        super.onDestroy();
        EventDispatcher.getInstance().unregisterHandler(10, this);
        EventDispatcher.getInstance().unregisterHandler(66, this);
        EventDispatcher.getInstance().unregisterHandler(0, this);
        EventDispatcher.getInstance().unregisterHandler(4, this);
        EventDispatcher.getInstance().unregisterHandler(91, this);
        EventDispatcher.getInstance().unregisterHandler(154, this);
        BroadcastUtils2.unregisterLocalReceiver(mArrivalExecuteStateReceiver);
        VSimController.getInstance().removeListener(mVSimStatusListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Event 10 only marks the list; the reload waits for the next resume. The flag is cleared
        // after onRetry has started the query.
        if (needRefresh && mIsValid) {
            Logger2.error(TAG, "valid coupon list needs to refresh");
            onRetry();
            needRefresh = false;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (outState != null) {
            // The base state is saved first, then the network-error flag that onCreate reads back.
            super.onSaveInstanceState(outState);
            outState.putBoolean("isNeedRefresh", mIsNeedRefresh);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // When no twinkling layout is available, refreshing only comes through
        // onPullDownToRefresh.
        mTwinklingRefreshLayout = getValidRefreshLayout();
        if (mTwinklingRefreshLayout != null) {
            TwinklingHeadView twinklingHeadView = new TwinklingHeadView(getContext());
            twinklingHeadView.setType(HEAD_VIEW_TYPE);
            mTwinklingRefreshLayout.setHeaderView(twinklingHeadView);
            // A twinkling refresh forces the query, just like the pull-down on the list.
            mTwinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
                @Override
                public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                    super.onRefresh(refreshLayout);
                    requestCoupons(mIsValid, true);
                }
            });
        }
        // The first load after the view exists; it is not forced and may be deferred by
        // requestCoupons.
        showLoading();
        requestCoupons(mIsValid, false);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger2.info(TAG, "handleEvent event: " + event);
        // When ActivityUtils2.isActivityAlive rejects the cast activity, every event is dropped,
        // including event 10, so needRefresh is not set either.
        final UiBaseActivity activity = ClassCastUtils.cast(getActivity(), UiBaseActivity.class);
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "handleEvent failed,activity is error,event:" + event);
            return;
        }
        // Event 66 only counts when its bundle carries type 1. It reloads at once if the activity
        // is resumed; otherwise a listener reloads on the next resume and then removes itself, so
        // it fires only once.
        if (66 == event) {
            if (bundle == null || bundle.getInt("type") != 1) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 判断当前界面是否为活动状态
                    if (activity.isResumed()) {
                        Logger2.debug(TAG, "is active,normal product expired,update");
                        onRetry();
                    } else {
                        Logger2.debug(TAG, "not active");
                        activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
                            @Override
                            public void onResume() {
                                Logger2.debug(TAG, "onResume,normal product expired,update");
                                onRetry();
                                activity.removeStatusListener(this);
                            }
                        });
                    }
                }
            });
        } else if (0 == event) {
            // Event 0 re-queries while the network error tip is showing. Otherwise it re-queries
            // only when the list is visible and an earlier network error set mIsNeedRefresh, and
            // then it clears that flag.
            if (netErrorTipView != null && netErrorTipView.getVisibility() == View.VISIBLE) {
                Logger2.debug(TAG, "mNetErrorTipView is not null");
                requestCoupons(mIsValid, false);
            } else if (pullListView != null
                && pullListView.getVisibility() == View.VISIBLE
                && mIsNeedRefresh) {
                Logger2.debug(TAG, "mPullToRefreshListView is not null");
                requestCoupons(mIsValid, false);
                mIsNeedRefresh = false;
            }
        } else if (10 == event) {
            needRefresh = true;
        } else if (4 == event || 91 == event) {
            requestCoupons(mIsValid, false);
        } else if (154 == event) {
            // Clearing is posted to the UI thread because the event may not arrive on it.
            activity.runOnUiThread(this::clearData);
        }
    }

    @Override
    public void onAction(int position, SubscriptionInfo2 data, int viewId) {
        Logger2.debug(TAG, "onClick pos:" + position);
        // Enable button: for source type 1 the activated coupon's info is preferred, with the
        // plain coupon info as fallback. Identity auth is only checked when the coupon covers an
        // auth-required area, NetworkUtils2.isNetworkConnected() is true and the auth state is not 3.
        if (viewId == R.id.btn_exec) {
            // Each enable tap reports an analytics event of type 3 with this page and the previous
            // page before the coupon is checked.
            if (data != null) {
                PageStatisticsEvent statisticsEvent = new TypeAnalyticsEvent(3);
                statisticsEvent.setPageType("hiskytone_order_enable_click");
                statisticsEvent.setCurrentPageDuration(CouponOrderListFragment.class.getCanonicalName());
                statisticsEvent.setPrePageDuration(prePage);
                HiAnalyticsReporter.getInstance().setCommonParams(statisticsEvent);

                int sourceType = data.getSourceType();
                CouponInfo2 couponInfo = data.getDetail();
                if (sourceType == 1) {
                    ActivatedCoupon activatedCoupon = data.getProductInfo();
                    couponInfo = Optional.ofNullable(activatedCoupon).map(ActivatedCoupon::getCouponInfo)
                            .orElse(data.getDetail());
                }
                // Without coupon info there are no coverages to check, so the coupon is enabled
                // directly and the list is redrawn.
                if (couponInfo == null) {
                    Logger2.info(TAG, "onClick, couponInfo is null");
                    enableCoupon(data);
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }
                if (!UserAuthService.get().needAuthArea(couponInfo.getCoverages())) {
                    Logger2.info(TAG, "onClick, not in needAuth area");
                    enableCoupon(data);
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }

                int authState = UserAuthService.get().getAuthState();
                Logger2.info(TAG, "onClick, AuthState: " + authState);
                // For example, with no network connection isNeedAuth is false, so the coupon is
                // enabled without reloading the auth state.
                boolean isNeedAuth = NetworkUtils2.isNetworkConnected() && authState != 3;
                if (!isNeedAuth) {
                    enableCoupon(data);
                    if (this.adapter != null) {
                        this.adapter.notifyDataSetChanged();
                    }
                    return;
                }

                // The auth state is reloaded by force and the callback runs on the main thread;
                // the list is redrawn first, whatever the result.
                UserAuthStateMemoryCache.getInstance().loadForce().setCallback(new MainThreadCallback<UserAuthState>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<UserAuthState> resResult) {
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        UserAuthState result = CallResults.getResult2(resResult, null);
                        Logger2.debug(TAG, "authStateResult: " + result);
                        // A failed or empty load becomes 2, which falls into the last branch and
                        // starts the auth flow with a tip on the base activity.
                        int stateResult = Optional.ofNullable(result).map(UserAuthState::getAuthState).orElse(2);
                        Logger2.debug(TAG, "stateResult: " + stateResult);
                        if (stateResult == 3) {
                            enableCoupon(data);
                        } else if (stateResult == 1) {
                            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
                        } else {
                            UserAuthService.get().startAuthWithTip(ActivityStack.getBaseActivity(),
                                    CouponOrderListFragment.class.getCanonicalName(), AccountAuthScene.ORDER_ENABLE);
                        }
                    }
                });
            } else {
                Logger2.debug(TAG, "onClick failed,pos:" + position);
            }
        } else if (viewId == R.id.btn_close) {
            // While CallingCheckMgr reports a call, closing is refused with the oiis_close_fail
            // toast and no dialog is shown.
            if (CallingCheckMgr.isCalling()) {
                Logger2.debug(TAG, "CLOSE click failed.");
                ToastUtils.showShortResToast(R.string.oiis_close_fail);
                return;
            }
            showDisconnectDialog();
        } else if (viewId == R.id.coupon_cardview) {
            // Card taps only open details on the valid list. Auto-renew items are skipped, source
            // type 1 needs its activated coupon, source type 2 needs its coupon detail, and any
            // other source type does nothing.
            if (!mIsValid) {
                Logger2.error(TAG, "invalid coupon!");
                return;
            }
            if (data == null) {
                Logger2.error(TAG, "onItemClick e.activatedCouponData is null,pos:" + position);
                return;
            }
            if (data.isAutoRenew()) {
                Logger2.warn(TAG, "onItemClick activatedCouponData is experienceCoupon");
                return;
            }
            int sourceType = data.getSourceType();
            if (sourceType == 1) {
                ActivatedCoupon activatedCoupon = data.getProductInfo();
                if (activatedCoupon == null) {
                    Logger2.error(TAG, "onItemClick e.ActivatedCoupon is null,pos:" + position);
                    return;
                }
                RecordCouponDetail couponData = new RecordCouponDetail(activatedCoupon);
                gotoDetails(couponData);
                return;
            }
            if (sourceType == 2) {
                CouponInfo2 couponInfo = data.getDetail();
                if (couponInfo == null) {
                    Logger2.error(TAG, "onItemClick e.Coupon is null,pos:" + position);
                    return;
                }
                RecordCouponDetail couponData = new RecordCouponDetail(couponInfo);
                gotoDetails(couponData);
            }
        }
    }

    @Override
    protected String getLogTag() {
        return TAG;
    }

    private class AvailableRecordClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Opens AvailableRecordFragment through its gotoCompanion helper with the hosting
            // activity.
            AvailableRecordFragment.gotoCompanion(getActivity());
        }
    }

    /**
     * Holds the fragment weakly so a query still running does not keep a destroyed fragment alive.
     * A null result, or a fragment that has already been collected, is dropped without any UI
     * change.
     */
    private static class WeakResultListener extends ResultCallbacks.SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> {
        private final WeakReference<CouponOrderListFragment> ref;

        public WeakResultListener(CouponOrderListFragment fragment) {
            ref = new WeakReference<>(fragment);
        }

        @Override
        public void onResult(CommonResult<List<SubscriptionInfo2>> rst) {
            if (rst == null) {
                Logger2.info(TAG, "result is null");
                return;
            }
            CouponOrderListFragment fragment = ref.get();
            if (fragment == null) {
                Logger2.info(TAG, "WeakResultListener fragment is null");
                return;
            }
            fragment.onQueryResult(rst);
        }
    }

    /**
     * The single listener shared by the valid and invalid queries; both results reach
     * onQueryResult.
     */
    private final ResultCallbacks.SimpleResultListener<CommonResult<List<SubscriptionInfo2>>> mRstListener = new WeakResultListener(this);

    private void onQueryResult(CommonResult<List<SubscriptionInfo2>> rst) {
        Logger2.info(TAG, "mRstListener mIsVaild " + mIsValid);
        // The twinkling header is stopped through a main-looper post whatever the outcome, so a
        // failed query also ends the refresh animation.
        finishRefreshOnMain();
        // On the valid list every result sends the refresh event: at once if the page is visible
        // to the user, otherwise once the visibility hint turns true.
        if (mIsValid) {
            boolean isVisibleToUser = getUserVisibleHint();
            Logger2.info(TAG, "dealResult: user visible: " + isVisibleToUser);
            if (isVisibleToUser) {
                sendRefreshEvent();
            } else {
                Logger2.info(TAG, "dealResult: ");
                addUserVisibleHintListener(newVal -> onVisibilityChanged(newVal));
            }
        }
        int errorCode = rst.getCode();
        if (errorCode != 0) {
            // Only network errors set the flag that lets event 0 retry later.
            if (ErrorCodeUtils.isNetworkError(errorCode)) {
                mIsNeedRefresh = true;
            }
            // With the switch closed, the valid list falls back to the cached available services,
            // and the invalid list shows the history cache if it has items. With any other status,
            // the invalid list still tries the history cache and the valid list goes straight to
            // handleLoadError.
            boolean isSwitchStatusOK = ViewStatusUtils.isClosed(VSimController.getInstance().getViewStatus());
            Logger2.info(TAG, "queryCouponlist coupons is e." + errorCode + " isItemEmpty():"
                + isAdapterEmpty() + " status:" + isSwitchStatusOK);
            if (isSwitchStatusOK) {
                if (mIsValid) {
                    loadAvailableCoupons(errorCode);
                } else {
                    ArrayList<SubscriptionInfo2> dataList = new ArrayList<SubscriptionInfo2>();
                    appendHistoryCoupons(dataList);
                    if (!CollectionUtils.isCollectionEmpty(dataList)) {
                        showData(dataList);
                    } else {
                        handleLoadError(errorCode);
                    }
                }
            } else {
                if (!mIsValid) {
                    ArrayList<SubscriptionInfo2> dataList = new ArrayList<SubscriptionInfo2>();
                    appendHistoryCoupons(dataList);
                    if (!CollectionUtils.isCollectionEmpty(dataList)) {
                        showData(dataList);
                        return;
                    }
                }
                handleLoadError(errorCode);
            }
            return;
        }
        List<SubscriptionInfo2> coupons = rst.getData();
        Logger2.info(TAG, "ArrayUtils.isEmpty(coupons): " + CollectionUtils.isCollectionEmpty(coupons));
        // An empty success shows the empty tip for the current list; the valid tip is passed true.
        if (CollectionUtils.isCollectionEmpty(coupons)) {
            if (mIsValid) {
                showEmptyValidTip(R.string.coupon_flux_empty, true);
            } else {
                showEmptyInvalidTip(R.string.coupon_flux_empty);
            }
        } else {
            Logger2.info(TAG, "queryCouponlist rst, coupons size: " + coupons.size());
            // The valid list is only shown when at least one item has view type 0. Otherwise the
            // previous contents stay on screen, or the empty tip is shown when nothing is listed yet.
            boolean hasAvailableCoupon = hasAvailableCoupon(coupons);
            if (mIsValid) {
                if (hasAvailableCoupon) {
                    showData(coupons);
                } else if (isAdapterEmpty()) {
                    showEmptyValidTip(R.string.coupon_flux_empty, true);
                } else {
                    showListView();
                }
            } else {
                showData(coupons);
            }
        }
    }

    /**
     * Builds the valid list from the in-memory available services when the query failed. A missing
     * cache is reported as error 90006, which shows the network error page when nothing is listed
     * yet.
     */
    private void loadAvailableCoupons(int errorCode) {
        AvailableServices availableServices = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if (availableServices == null) {
            Logger2.info(TAG, "AvailableServices cacheData is null");
            handleLoadError(90006);
        } else {
            List<CouponInfo2> couponInfoList = availableServices.getAvailableCoupons();
            List<ActivatedCoupon> activatedCouponList = availableServices.getActivatedCoupons();
            List<SubscriptionInfo2> dataList = new ArrayList<>();
            // Without query logic the list stays empty and the empty branch below is taken.
            if (mQueryCouponLogic != null) {
                dataList = mQueryCouponLogic.getActivatedCouponDataList(couponInfoList, activatedCouponList, 5);
            }
            Logger2.info(TAG, "AvailableServices coupons size: " + dataList.size());
            if (CollectionUtils.isCollectionEmpty(dataList)) {
                // An empty fallback list after an error matched by ErrorCodeUtils.isNetworkError shows the network error
                // page instead of the empty tip.
                if (handleSpecialErrorCode(errorCode)) {
                    return;
                }
                if (mIsValid) {
                    showEmptyValidTip(R.string.coupon_flux_empty, true);
                } else {
                    showEmptyInvalidTip(R.string.coupon_flux_empty);
                }
            } else {
                // Every item is forced to view type 0, then one extra item of view type 2 is
                // appended after them. For example, three cached coupons give four items before
                // history is merged in.
                List<SubscriptionInfo2> availableData = dataList.stream()
                    .peek(CouponOrderListFragment::resetViewType).collect(Collectors.toList());
                SubscriptionInfo2 typeItem = new SubscriptionInfo2();
                typeItem.setViewType(2);
                availableData.add(typeItem);
                Logger2.info(TAG, "availableData.size: " + availableData.size());
                // History is merged into a copy, so availableData keeps only the available items
                // and the type 2 marker.
                List<SubscriptionInfo2> availableHistoryData = new ArrayList<>(availableData);
                appendHistoryCoupons(availableHistoryData);
                showData(availableHistoryData);
            }
        }
    }

    /**
     * Returns true only when it has shown the network error page, so the caller must not show an
     * empty tip as well.
     */
    private boolean handleSpecialErrorCode(int errorCode) {
        if (ErrorCodeUtils.isNetworkError(errorCode)) {
            showNetError();
            return true;
        }
        return false;
    }

    /**
     * Adds cached history coupons to the given list in place. Nothing is added when the cache is
     * missing or both of its lists are empty. Each history item is built with 4 and forced to view
     * type 1; the valid list merges it through dealHistoryData, while the invalid list appends it
     * at the end.
     */
    private void appendHistoryCoupons(List<SubscriptionInfo2> availabledata) {
        HistoryCouponOrderCacheData cacheData = HistoryCouponOrderCache.getInstance().getRaw();
        if (cacheData == null) {
            Logger2.info(TAG, "HistoryCouponOrder cacheData is null");
            return;
        }
        List<CouponInfo2> historyCouponInfoList = cacheData.getCouponInfoList();
        List<ActivatedCoupon> historyActivatedCouponList = cacheData.getActivatedCouponList();
        if (CollectionUtils.isCollectionEmpty(historyCouponInfoList)
            && CollectionUtils.isCollectionEmpty(historyActivatedCouponList)) {
            Logger2.info(TAG, "HistoryCouponOrder cacheData couponInfoList and  activatedCouponList is null");
            return;
        }

        if (mQueryCouponLogic != null) {
            List<SubscriptionInfo2> historyData = mQueryCouponLogic.getActivatedCouponDataList(historyCouponInfoList,
                historyActivatedCouponList, 4);
            for (SubscriptionInfo2 cd : historyData) {
                cd.setViewType(1);
            }
            if (mIsValid) {
                mQueryCouponLogic.dealHistoryData(historyData, availabledata);
            } else {
                availabledata.addAll(historyData);
            }
        }
    }

    /**
     * Opens the details page with this class as the previous page and 8, but only while the
     * hosting activity is alive.
     */
    private void gotoDetails(RecordCouponDetail data) {
        FragmentActivity act = getActivity();
        if (!ActivityUtils2.isActivityAlive(act)) {
            Logger2.error(TAG, "gotoDescActivtiy activity is invalid");
            return;
        }
        DetailsAvailableActivity.jumpDetailsWithPrePage(act,
            CouponOrderListFragment.class.getCanonicalName(), data, 8);
    }

    /**
     * Returns whether any item of the list has the valid coupon view type.
     */
    private boolean hasAvailableCoupon(List<SubscriptionInfo2> data) {
        boolean result = false;
        for (SubscriptionInfo2 couponData : data) {
            Logger2.info(TAG, "couponData.getViewType: " + couponData.getViewType());
            // The loop does not stop at the first match, so every item's view type is logged; an
            // empty list returns false.
            if (couponData.getViewType() == 0) {
                result = true;
            }
        }
        Logger2.info(TAG, "hasAvailableCoupon: " + result);
        return result;
    }

    private void onVisibilityChanged(Boolean isVisible) {
        Logger2.info(TAG, "call: isVisibleToUser: " + isVisible);
        // Only a change to visible sends the refresh event; a change to hidden does nothing.
        if (isVisible) {
            sendRefreshEvent();
        }
    }

    private void finishRefreshing() {
        if (mTwinklingRefreshLayout != null) {
            mTwinklingRefreshLayout.finishRefreshing();
        }
    }

    /**
     * Posts the work to the main looper, so it can be called from any thread; a new Handler is
     * made on each call.
     */
    private void finishRefreshOnMain() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> finishRefreshing());
    }

    /**
     * Enables a coupon from its alias, code and name. When the view status is closed or AIRMODE it
     * goes through startEnableVSimDefault with 3 and 131; otherwise it runs ActiveOrderCouponTask
     * with prompts and hands the result to a consumer built with the same codes and pages.
     */
    private void enableCoupon(SubscriptionInfo2 data) {
        String extCode = data.getAlias();
        String productCode = data.getCode();
        String productName = data.getName();
        ViewStatus status = ViewStatusTranslator.getInstance().getViewStatus();
        if (ViewStatusUtils.isClosed(status) || status == ViewStatus.AIRMODE) {
            EnableVSimErrorHelper.getInstance().startEnableVSimDefault(
                3, extCode, productName, productCode, 131);
        } else {
            ActiveOrderCouponTask.getInstance()
                .activeOrderCouponWithPrompts(extCode, productCode, productName, true,
                    CouponOrderListFragment.class.getCanonicalName(), prePage)
                .setCallback(ActiveOrderCouponHelper.createResultConsumerWithParams(extCode, productCode,
                    productName, CouponOrderListFragment.class.getCanonicalName(), prePage));
        }
    }

    /**
     * Used as the stream peek step in loadAvailableCoupons to mark cached items as view type 0.
     */
    private static void resetViewType(SubscriptionInfo2 data) {
        data.setViewType(0);
    }

    private void parseArgs() {
        Bundle args = getArguments();
        // Missing arguments fall back to the valid list. When arguments exist but lack
        // "coupon_vaild", getBoolean returns false and the invalid list is shown.
        if (args != null) {
            mIsValid = args.getBoolean("coupon_vaild");
            prePage = args.getString("prePageSecond");
        } else {
            Logger2.error(TAG, "parseArgs e.");
            mIsValid = true;
        }
    }

    /**
     * Queries the valid or invalid coupon list and passes the result to the result listener.
     *
     * @param isValid
     *            Coupon validity.
     * @param forceQuery
     *            Whether to initiate all operations again.
     */
    private void requestCoupons(boolean isValid, boolean forceQuery) {
        if (mQueryCouponLogic == null) {
            Logger2.error(TAG, "queryCouponlist() fail,mQueryCouponLogic is null.");
            return;
        }

        // While the view status is loading or changing, the request is only recorded;
        // mVSimStatusListener replays it with forceQuery false once the status settles.
        ViewStatus viewStatus = ViewStatusTranslator.getInstance().getViewStatus();
        if (ViewStatusUtils.isLoadingOrChanging(viewStatus)) {
            pendingQuery = true;
            return;
        }
        pendingQuery = false;

        // 国际版登录状态为登出：屏蔽Tab接口，显示未登录页面；
        if (!AccountService2.get().isLogin() && VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.debug(TAG, "OverSea no login");
            showLoadingLogin();
            return;
        }

        // The invalid query takes no force flag, so forceQuery only matters for the valid list.
        if (isValid) {
            Logger2.debug(TAG, "queryVaildCouponlist() start...");
            mQueryCouponLogic.queryVaildCouponList(mRstListener, forceQuery);
        } else {
            Logger2.debug(TAG, "queryInVaildCouponlist() start...");
            mQueryCouponLogic.queryInValidCouponList(mRstListener);
        }
    }

    /**
     * The error page is shown only when nothing is listed; otherwise the current list stays. Codes
     * 90000, 90013 and 90006 show the network error page, and any other code shows the data error
     * page with the code as text.
     */
    private void handleLoadError(int errorCode) {
        if (isAdapterEmpty()) {
            if (90000 == errorCode || 90013 == errorCode || 90006 == errorCode) {
                showNetError();
            } else {
                showNetDataError(ResourceUtils.getString(R.string.load_data_fail_text), String.valueOf(errorCode));
            }
        } else {
            showListView();
        }
    }

    private void sendRefreshEvent() {
        // Saves the traffic coupon hot point's read-by-self flag as false with its own strategy,
        // then notifies event 11 with no bundle.
        TrafficCouponHotPoint hotPoint = new TrafficCouponHotPoint();
        hotPoint.saveReadBySelf(false, hotPoint.getStrategy());
        EventDispatcher.getInstance().notifyEvent(11, null);
    }

    private void showDisconnectDialog() {
        Logger2.info(TAG, "showDisconnectDialog");
        BaseDialog2 currentDialog = this.mDisconnectDialog;
        // A dialog that is already showing blocks a new one; a dismissed one is replaced.
        if (currentDialog != null && currentDialog.isShowing()) {
            Logger2.info(TAG, "showDisconnectDialog mDisconnectDialog is error");
            return;
        }
        this.mDisconnectDialog = new SimpleDialog2();
        this.mDisconnectDialog.setMessage(ResourceUtils.getString(R.string.disable_vsim_dialog_content_2));
        this.mDisconnectDialog.setTitle(ResourceUtils.getString(R.string.disable_vsim_dialog_title_2));
        this.mDisconnectDialog.setNegativeText(ResourceUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        this.mDisconnectDialog.setPositiveText(ResourceUtils.getString(R.string.common_sure));
        this.mDisconnectDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showDisconnectDialog onPositive");
                // Confirming starts DisableVSimSubTask in the background and then keeps the
                // default dismiss decision.
                DisableVSimSubTask.getInstance().startAsync();
                return super.shouldDismiss();
            }

        });
        // Shown on the base activity from ActivityStack rather than on this fragment's activity.
        this.mDisconnectDialog.show2(ActivityStack.getBaseActivity());
    }

    private void applyArrivalUpdate(String product, String mccString, boolean isTurnOn) {
        // Updates the arrival state of the first item whose code equals the broadcast id; a
        // missing id or mcc is ignored.
        if (product == null || mccString == null) {
            Logger2.info(TAG, "update data failed,id or mcc is null.");
            return;
        }
        for (SubscriptionInfo2 item : getData()) {
            if (item == null || !product.equals(item.getCode())) {
                continue;
            }
            ArrivalExecuteStatus arrivalExecuteStatus = item.getExtra();
            // If the matching item has no extra, the whole update stops here; later items with the
            // same code are not tried.
            if (arrivalExecuteStatus == null) {
                Logger2.info(TAG, "update data failed,ArrivalExecuteStatus is null.");
                return;
            }

            // For example, isTurnOn true with mcc "123" gives switch flag 1, coverage 0 and an mcc
            // list holding only "123"; mcc "000" gives coverage 1 instead.
            arrivalExecuteStatus.setSwitchFlag(isTurnOn ? 1 : 2);
            if ("000".equals(mccString)) {
                arrivalExecuteStatus.setCoverage(1);
            } else {
                arrivalExecuteStatus.setCoverage(0);
            }
            arrivalExecuteStatus.getMccList().clear();
            arrivalExecuteStatus.getMccList().add(mccString);

            // The list is redrawn in place after the change, and the loop stops after the first
            // match.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            Logger2.info(TAG, "update data success,coverage:" + arrivalExecuteStatus.getCoverage()
                + " isTurnOn:" + isTurnOn + " mcc:" + mccString);
            break;
        }
    }
}
