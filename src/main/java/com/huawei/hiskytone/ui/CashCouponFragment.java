/*
 * Loads the user's cash coupon records and drives a CouponEmptyViewModel's flags to show loading,
 * content, empty, not-logged-in, load-failure or network-error states. A boolean read from the
 * arguments in onCreate chooses between CashCardCouponService.queryCashCoupons and
 * queryCashCouponRecords. bindViewModel starts the first query and wires reloads from the view
 * model observer and from events 91 and 0. queryList turns every task outcome into a code plus a
 * list and posts it through a weakly held listener to dealResult, which picks the flag. In
 * discount mode, a non-empty result also updates hot point read state on a background executor,
 * waiting until the fragment is visible to the user.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.adapter.CashCouponListAdapter;
import com.huawei.hiskytone.controller.impl.hotpoint.CashCouponHotPoint;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.ui.adapter.BaseAdpaterEx;
import com.huawei.hiskytone.viewmodel.CouponEmptyViewModel;
import com.huawei.hiskytone.viewmodel.VoucherListViewModel;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.refreshview.TwinklingHeadView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hiskytone.widget.pulllist.ILoadingLayout;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CashCouponFragment extends CardCouponBaseFragment<CashCouponRecord> {
    private static final String TAG = "CashCouponFragment";

    public static final String DISCOUNT_COUPON_KEY = "discount_coupon";

    /**
     * Set once in onCreate and true when there are no arguments. It chooses which service query
     * runs, the adapter's mode, and whether hot point notification happens.
     */
    private boolean discountCoupon;

    /**
     * Null until bindViewModel's cast succeeds. queryList dereferences it without a check, so
     * queries must only start after binding.
     */
    private CouponEmptyViewModel cashCouponModel;

    private ILoadingLayout pullHelper;

    /**
     * Held for the fragment's lifetime so that pending posts have a listener to call. The listener
     * reaches the fragment only weakly, so it does not keep a destroyed fragment reachable.
     */
    private final ResultCallbacks.SimpleResultListener<CommonResult<List<CashCouponRecord>>> resultListener =
            new WeakResultListener(this);

    /**
     * Static so it carries no implicit reference to the enclosing fragment; the WeakReference is
     * its only link.
     */
    private static class WeakResultListener extends ResultCallbacks.SimpleResultListener<CommonResult<List<CashCouponRecord>>> {
        private final WeakReference<CashCouponFragment> fragmentRef;

        public WeakResultListener(CashCouponFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResult(CommonResult<List<CashCouponRecord>> result) {
            // If the fragment has already been collected, the result is logged and dropped.
            final CashCouponFragment fragment = fragmentRef.get();
            if (fragment == null) {
                Logger.info(TAG, "WeakResultListener fragment is null");
                return;
            }
            fragment.dealResult(result);

        }
    }

    /**
     * Maps one posted result to exactly one view-model state. Examples: code 0 with an empty list
     * sets the empty flag; code -1 with the network connected sets load-fail with fail code
     * "(-1)"; code 90042 while connected sets the not-logged-in flag.
     */
    private void dealResult(CommonResult<List<CashCouponRecord>> result) {
        if (cashCouponModel == null) {
            Logger.error(TAG, "dealResult, cashCouponModel is null");
            return;
        }

        final int code = result.getCode();
        Logger.info(TAG, "dealResult: code: " + code);
        // Codes 90000, 90013 and 90006, or no usable network as judged by NetworkUtils2.isNetworkConnected, go to the network
        // error view instead of the server error view.
        if (code != 0) {
            if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())
                    && code != 90000
                    && code != 90013 && code != 90006) {
                // These four codes go to the not-logged-in view. Any other non-zero code shows the
                // generic failure with the code wrapped in parentheses.
                if (code != 90042
                        && code != 10024
                        && code != 10025
                        && code != 90047) {
                    final String codeStr = "(" + code + ")";
                    cashCouponModel.getLoadFail().setTrue();
                    cashCouponModel.getFailCode().setValue(codeStr);
                } else {
                    // 账号问题，走此流程
                    cashCouponModel.getNotLoggedInFlag().setTrue();
                }
            } else {
                showNetError(cashCouponModel);
            }
        } else {
            final List<CashCouponRecord> data = result.getData();
            // An empty successful list shows the empty view and does not call setData.
            if (CollectionUtils.isCollectionEmpty(data)) {
                cashCouponModel.getEmptyFlag().setTrue();
            } else {
                // Hot point work runs only in discount mode. The content flag and setData below
                // run whether or not the fragment is visible; only the notification waits for
                // visibility.
                if (discountCoupon) {
                    final boolean visible = getUserVisibleHint();
                    Logger.info(TAG, "dealResult: user visible: " + visible);
                    if (visible) {
                        notifyCouponListInBackground(data);
                    } else {
                        Logger.info(TAG, "dealResult: ");
                        // The listener receives later visibility values; deliverWhenVisible
                        // ignores false and notifies on true.
                        addUserVisibleHintListener(visible1 -> deliverWhenVisible(data, visible1));
                    }
                }
                cashCouponModel.getContentFlag().setTrue();
                setData(data);
            }
        }
    }

    /**
     * Both registered ids trigger the same full reload with the loading flag set; any other id is
     * only logged.
     */
    private EventDispatcher.EventListener createEventListener(CouponEmptyViewModel viewModel) {
        return new EventDispatcher.EventListener() {
            @Override
            public void onEvent(int eventId, Bundle eventArgs) {
                Logger.info(TAG, "event: " + eventId);
                if (eventId == 91) {
                    queryList(discountCoupon, false);
                } else if (eventId == 0) {
                    queryList(discountCoupon, false);
                } else {
                    Logger.info(TAG, "event is invaild");
                }
            }
        };
    }

    private void deliverWhenVisible(List<CashCouponRecord> data, Boolean visible1) {
        Logger.info(TAG, "call: isVisibleToUser: " + visible1);
        if (visible1) {
            notifyCouponListInBackground(data);
        }
    }

    /**
     * Moves the hot point save and event dispatch off the calling thread onto GlobalExecutor.
     */
    private void notifyCouponListInBackground(List<CashCouponRecord> data) {
        GlobalExecutor.getInstance().submit(() -> notifyCouponList(data));
    }

    @Override
    protected PullToRefreshBase.Mode getRefreshMode() {
        return PullToRefreshBase.Mode.MODE_PULL_FROM_START;
    }

    @Override
    protected VoucherListViewModel createViewModel() {
        // Returned as the base type, but bindViewModel casts it back to CouponEmptyViewModel and
        // does nothing if the cast yields null.
        return ViewModelProviderEx.of(this).get(CouponEmptyViewModel.class);
    }

    @Override
    protected void bindViewModel(VoucherListViewModel viewModel) {
        cashCouponModel = ClassCastUtils.cast(viewModel, CouponEmptyViewModel.class);
        if (cashCouponModel == null) {
            Logger.error(TAG, "cashCouponModel is null");
            return;
        }

        // Any change reported by observeCoupons reloads the list with the loading view shown.
        cashCouponModel.observeCoupons(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object o) {
                queryList(discountCoupon, false);
            }
        });

        final EventDispatcher.EventListener listener = createEventListener(cashCouponModel);
        // The same listener and ids must be passed to unregisterHandlers on view destruction, so
        // the listener does not outlive this fragment's view.
        EventDispatcher.getInstance().registerHandlers(listener, 91, 0);
        addOnDestroyViewListener(new Action2() {
            @Override
            public void call() {
                EventDispatcher.getInstance().unregisterHandlers(listener, 91, 0);
            }
        });
        // Initial load once binding is complete.
        queryList(discountCoupon, false);
    }

    /**
     * With no arguments the fragment defaults to discount mode (true). If the arguments lack the
     * key, Bundle.getBoolean returns false.
     */
    private boolean parseArgs() {
        final Bundle args = getArguments();
        if (args != null) {
            return args.getBoolean(DISCOUNT_COUPON_KEY);
        }

        Logger.error(TAG, "parseArgs e.");
        return true;
    }

    @Override
    protected BaseAdpaterEx createAdapter() {
        // Reads discountCoupon as set in onCreate.
        return new CashCouponListAdapter(discountCoupon, getClass().getCanonicalName());
    }

    /**
     * isPullToRefresh false puts the model into its loading state first. A pull refresh leaves the
     * current view in place while the refresh header runs.
     */
    private void queryList(boolean isDiscountCoupon, boolean isPullToRefresh) {
        Logger.info(TAG, "queryList: " + isDiscountCoupon);
        // 检测账号登录
        final boolean islogin = AccountService2.get().isLogin();
        Logger.info(TAG, "isHWIdLogin?" + islogin);
        // Not logged in: shows the not-logged-in view and makes no service call.
        if (!islogin) {
            cashCouponModel.getNotLoggedInFlag().setTrue();
            return;
        }
        if (!isPullToRefresh) {
            cashCouponModel.getLoadingFlag().setTrue();
        }
        final AsyncTasks<CommonResult<List<CashCouponRecord>>> promise =
                isDiscountCoupon ? CashCardCouponService.get().queryCashCoupons()
                        : CashCardCouponService.get().queryCashCouponRecords();

        promise.observe(new MainThreadCallback<CommonResult<List<CashCouponRecord>>>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<List<CashCouponRecord>>> taskResult) {
                // Called before any branch, so it runs for every outcome, including those that
                // post nothing.
                finishRefresh();
                // Null task result, a non-zero task code other than 3, or a null CommonResult are
                // all posted as code -1 with an empty list. dealResult then shows either the
                // network view or "(-1)", depending on connectivity.
                if (taskResult == null) {
                    ResultCallbacks.postResult(resultListener, -1, new ArrayList<CashCouponRecord>(0));
                    Logger.error(TAG, "getConsumer queryDiscountCouponList Promise is null");
                    return;
                }

                final int code = taskResult.getCode();
                if (code != 0) {
                    Logger.info(TAG, "Promise queryVaildCouponList fail, code:" + code);
                    // Task code 3 returns without posting, so no flag changes and a loading state
                    // set above stays as it is.
                    if (code != 3) {
                        ResultCallbacks.postResult(resultListener, -1, new ArrayList<CashCouponRecord>(0));
                    }
                    return;
                }

                final CommonResult<List<CashCouponRecord>> commonResult = taskResult.getResult();
                if (commonResult == null) {
                    ResultCallbacks.postResult(resultListener, -1, new ArrayList<CashCouponRecord>(0));
                    Logger.error(TAG, "getConsumer queryDiscountCouponList commonResult is null");
                    return;
                }

                final int errCode = commonResult.getCode();
                if (errCode != 0) {
                    // Server error codes pass through unchanged with an empty list, leaving
                    // dealResult to choose the view.
                    ResultCallbacks.postResult(resultListener, errCode, new ArrayList<CashCouponRecord>(0));
                    return;
                }

                final List<CashCouponRecord> couponsArray = commonResult.getData();
                if (CollectionUtils.isCollectionEmpty(couponsArray)) {
                    // A null or empty server list is replaced by a new empty list so dealResult
                    // sees code 0 and shows the empty view.
                    ResultCallbacks.postResult(resultListener, errCode, new ArrayList<CashCouponRecord>(0));
                    Logger.info(TAG, "queryDiscoumtCouponList from service success,but couponsArray is null");
                } else {
                    ResultCallbacks.postResult(resultListener, errCode, couponsArray);
                }
            }
        });
    }

    /**
     * 刷新红点状态并发送通知事件
     *
     * @param cashCouponDataRecordList list
     */
    private static void notifyCouponList(List<CashCouponRecord> cashCouponDataRecordList) {
        // 更新状态内存状态
        final CashCouponHotPoint hotPoint = new CashCouponHotPoint();
        // 逻辑是先更新状态，更新event的状态
        hotPoint.saveRead(hotPoint.parseDataFromNet(cashCouponDataRecordList), true);
        // Dispatched after saveRead with no arguments, so listeners see the updated read state.
        EventDispatcher.getInstance().notifyEvent(134, null);
    }

    @Override
    protected void setLoadingLayout(ILoadingLayout helper) {
        pullHelper = helper;
    }

    private void showNetError(CouponEmptyViewModel model) {
        Logger.info(TAG, "showNetError enter. ");
        if (model == null) {
            Logger.info(TAG, "cashCouponModel is null ");
            return;
        }
        // The net-error flag is set in both branches; only the text and which of the two buttons
        // is shown depend on connectivity. For example, code 90013 while connected gives the retry
        // text with the retry button.
        model.getNetErrorFlag().setTrue();
        Logger.debug(TAG, "showNetError ");
        // NetworkUtils2.isNetworkConnected picks between "retry" with a retry button and "not connected" with a
        // network-settings button.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            model.getNetErrorText().setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            model.getSetNetworkFlag().setFalse();
            model.getRetryFlag().setTrue();
            Logger.debug(TAG, "showNetError getShowSetNetWorkButton false ");
        } else {
            model.getNetErrorText().setValue(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            model.getSetNetworkFlag().setTrue();
            model.getRetryFlag().setFalse();
            Logger.debug(TAG, "showNetError getShowSetNetWorkButton true ");
        }
    }

    @Override
    protected void onRefreshData(TwinklingRefreshLayout refreshLayout) {
        Logger.info(TAG, "refreshEmptyData start.");
        if (refreshLayout != null) {
            // A new header view of type 5 is built for each refresh. With a null layout, no header
            // is set and no query runs.
            final TwinklingHeadView twinklingHeadView = new TwinklingHeadView(getActivity());
            twinklingHeadView.setType(5);
            refreshLayout.setHeaderView(twinklingHeadView);
            queryList(discountCoupon, true);
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
        // Same reload as the refresh layout path, without switching the model to its loading
        // state.
        queryList(discountCoupon, true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Parsed here, before the view and adapter are created, so createAdapter and the queries
        // see the final mode.
        discountCoupon = parseArgs();
    }

    /**
     * These lifecycle overrides only delegate to CardCouponBaseFragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
