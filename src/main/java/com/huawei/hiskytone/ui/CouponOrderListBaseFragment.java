/*
 * Base fragment for coupon lists that switches between several states: the pull-to-refresh list, a
 * loading spinner, a login-loading view, an empty-valid panel, an empty-invalid tip, a
 * network-unavailable tip and a server-error panel with an optional code. onViewCreated must run
 * first, because it finds the list, builds the adapter from the subclass and inflates most view
 * stubs under the root view. The show methods then make one state view visible, hide the others
 * and call onRefreshComplete on the list. Subclasses supply the adapter, log tag and pull mode,
 * and override onRetry, which both error views call when tapped.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshListView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ListAdapterBase;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hiskytone.widget.pulllist.ILoadingLayout;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Generic over the adapter's item type T. It also acts as the list's refresh listener, and its
 * pull-down and pull-up callbacks do nothing unless a subclass overrides them.
 */
public abstract class CouponOrderListBaseFragment<T> extends BaseFragment implements
        PullToRefreshBase.OnRefreshListener<EmuiListView> {
    private static final String TAG = "CouponOrderListBaseFragment";

    /**
     * Assigned from createAdapter in onViewCreated and null before that, which is why getItem2,
     * isAdapterEmpty, showData, clearData and getData all check it.
     */
    public ListAdapterBase<T> adapter;

    protected PullToRefreshListView pullListView;

    /**
     * If this progress view is missing, showLoading returns without changing any visibility.
     */
    private View loadingView;

    /**
     * Server-error panel, inflated from its stub in onViewCreated and again in showNetDataError if
     * it is still null.
     */
    private View netErrorView;
    /**
     * Root passed to onViewCreated. Every stub inflation searches under it, so the show methods
     * that inflate stubs depend on onViewCreated having run.
     */
    private View rootView;
    private View emptyErrorView;

    /**
     * Found inside validRefreshLayout. showEmptyValidTip shows it only when onlyHasHistoryCoupon
     * is true, and showEmptyInvalidTip sets it to GONE.
     */
    protected TextView historyCouponView;
    private View loadingLoginView;

    /**
     * showEmptyValidTip makes exactly one of this view and emptyLoginViewContainer visible,
     * depending on region and login state.
     */
    private View loginViewContainer;

    private View emptyLoginViewContainer;

    /**
     * Container of the empty-valid panel, holding the login containers, its own tip text and the
     * history link. showEmptyValidTip does nothing when this is null.
     */
    private TwinklingRefreshLayout validRefreshLayout;
    /**
     * Network-settings button in the net-error tip; it is made visible only when the device
     * reports no connection.
     */
    private EmuiButton setNetworkButton;
    /**
     * 显示网络异常的提示.
     */
    protected View netErrorTipView;

    /**
     * Unwraps the refreshable view to an EmuiListView and returns its header count. It returns 0
     * when either the pull list or the inner list is missing.
     */
    protected int getHeaderViewsCount() {
        if (null == pullListView) {
            return 0;
        }
        EmuiListView mListView = BundleParser.findInstance(pullListView.getRefreshableView(),
                EmuiListView.class);

        if (null == mListView) {
            return 0;
        }
        return mListView.getHeaderViewsCount();
    }

    protected TwinklingRefreshLayout getValidRefreshLayout() {
        return validRefreshLayout;
    }

    /**
     * 获取日志Tag<br>
     *
     * @return 日志Tag
     */
    protected abstract String getLogTag();

    /**
     * 获取刷新模式<br>
     *
     * @return 刷新模式
     */
    protected abstract PullToRefreshBase.Mode getPullMode();

    /**
     * 资源重试<br>
     *
     */
    protected void onRetry() {

    }

    /**
     * 刷新组件获取事件<br>
     *
     * @param pullRefreshLayoutProxy 代理接口
     */
    protected void onLoadingLayoutReady(ILoadingLayout pullRefreshLayoutProxy) {

    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.product_coupon_order_list_layout, container, false);
    }

    /**
     * Enables the pull list's receiver while the fragment is resumed. It is paired with onStop,
     * not onPause, which disables it again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (pullListView != null) {
            pullListView.setReceiver(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (pullListView != null) {
            pullListView.setReceiver(false);
        }
    }

    /**
     * The adapter is created before the null check on the pull list. If the list is missing, the
     * method returns early, and the stub views, the refresh layout and the history link stay null.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        pullListView = ViewUtils2.findViewOfType(view, R.id.product_coupon_order_list, PullToRefreshListView.class);
        adapter = createAdapter();
        loadingView = ViewUtils2.findViewOfType(view, R.id.coupon_load_progress, View.class);
        if (null == pullListView) {
            Logger2.warn(TAG, "pull list view is null");
            return;
        }
        // 设置ListView 参数
        pullListView.setAdapter(adapter);
        // The subclass's mode is set here. The loading-layout hook below receives the proxy only
        // when pulling is not disabled.
        pullListView.setMode(getPullMode());
        pullListView.setOnRefreshListener(this);
        if (getPullMode() != PullToRefreshBase.Mode.MODE_DISABLED) {
            onLoadingLayoutReady(pullListView.getLoadingLayoutProxy());
        }

        // A transparent cache hint and selector stop the inner list from drawing its default press
        // highlight and scroll fade colour.
        EmuiListView mListView = BundleParser.findInstance(pullListView.getRefreshableView(),
                EmuiListView.class);
        if (null != mListView) {
            mListView.setCacheColorHint(ResourceUtils.getColor(android.R.color.transparent));
            mListView.setSelector(android.R.color.transparent);
        }

        // These stubs are inflated eagerly. showEmptyInvalidTip, showLoadingLogin and
        // showNetDataError inflate their own stub again only if the field is still null.
        emptyErrorView = ViewUtils2.showViewStubFromView(R.id.vstub_dataempty_errortip,
                R.id.v_dataempty_errortip, rootView);
        netErrorView = ViewUtils2.showViewStubFromView(R.id.vstub_netdata_errortip,
                R.id.v_netdata_errortip, rootView);
        validRefreshLayout = ViewUtils2.findViewOfType(view, R.id.valid_coupon_refresh,
                TwinklingRefreshLayout.class);
        // Both login containers are looked up inside validRefreshLayout, not under the root, so
        // they belong to the empty-valid panel.
        loginViewContainer = ViewUtils2.findViewOfType(validRefreshLayout, R.id.login_view_container, View.class);
        emptyLoginViewContainer = ViewUtils2.findViewOfType(validRefreshLayout, R.id.empty_login_view_container,
                View.class);
        loadingLoginView = ViewUtils2.showViewStubFromView(R.id.vstub_dataempty_login,
                R.id.v_dataempty_login, rootView);
        historyCouponView = ViewUtils2.findViewOfType(validRefreshLayout, R.id.history_coupon, TextView.class);
        // Tapping the history link goes through openHistoryCoupon.
        ViewUtils2.setOnClickListenerSafe(historyCouponView, this::openHistoryCoupon);
    }

    /**
     * Called once per view creation. The result becomes the adapter field and is set on the pull
     * list.
     */
    protected abstract ListAdapterBase<T> createAdapter();


    /**
     * 显示网络异常重试框
     */
    private void showNetErrorTip() {
        // 获取网络异常
        netErrorTipView = ViewUtils2.showViewStubFromView(R.id.vstub_net_errortip,
                R.id.v_net_errortip, rootView);
        // The tip stub is inflated on the first call, and its text and clickability are refreshed
        // on every call. While connected, tapping the whole tip retries. Without a connection, the
        // text changes to a not-connected message, the settings button appears, and tapping the
        // tip does nothing.
        if (netErrorTipView != null) {
            TextView netErrorTextView = ViewUtils2.findViewOfType(netErrorTipView, R.id.net_error_clickable,
                TextView.class);
            setNetworkButton = ViewUtils2.findViewOfType(netErrorTipView, R.id.btn_setnetwork,
                EmuiButton.class);
            RetryClickListener listener = new RetryClickListener();
            // The listener must be attached before setClickable below, because setOnClickListener
            // makes the view clickable again and would undo the not-connected case.
            netErrorTipView.setOnClickListener(listener);
            if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                ViewUtils2.setTextResId(netErrorTextView, R.string.network_exception_please_click_retry);
                setNetworkButton.setVisibility(View.INVISIBLE);
                netErrorTipView.setClickable(true);
            } else {
                ViewUtils2.setTextResId(netErrorTextView, R.string.universal_network_not_connected_text);
                setNetworkButton.setVisibility(View.VISIBLE);
                netErrorTipView.setClickable(false);
            }
        }
    }

    /**
     * 资源重试监听
     */
    private class RetryClickListener implements View.OnClickListener {
        /**
         * Delegates to the subclass's onRetry.
         */
        @Override
        public void onClick(View view) {
            onRetry();
        }
    }

    /**
     * Launches the history coupon tab from the base activity on the stack. It passes a fixed
     * source marker and, as the previous page, the canonical name of the concrete subclass.
     */
    private void openHistoryCoupon(View view) {
        Intent intent = new Intent();
        intent.putExtra("from", "from_flux_coupon");
        intent.putExtra("prePageSecond", getClass().getCanonicalName());
        Launcher.of(ActivityStack.getBaseActivity())
            .with(intent).to(HistoryCouponTabActivtiy.class).launch();
    }

    /**
     * Returns the adapter item at this position, or logs an error and returns null when there is
     * no adapter. The position is passed through unchanged, with no header offset applied.
     */
    protected T getItem2(int position) {

        if (null == adapter) {
            Logger2.errorWithTag("vsimproduct", getLogTag(), "getItem() e,mAdapter is null.");
            return null;
        }

        return adapter.getItem(position);
    }

    protected PullToRefreshListView getPullListView() {
        return pullListView;
    }

    /**
     * 查询适配器数据是否为空
     * @return 适配器为空或没有数据时返回true
     */
    protected boolean isAdapterEmpty() {
        return adapter==null || adapter.getCount() <=0;
    }
    /**
     * 显示内容列表视图.
     */
    protected void showListView() {
        // Any running pull refresh is ended first. All state views are then hidden and only the
        // list is shown.
        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }

        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.VISIBLE);
    }

    /**
     * 填充内容数据.
     * @param list 数据源
     */
    protected void showData(List<T> list) {
        // Switches to the list before handing over the items. With no adapter, the list is still
        // shown but the items are dropped.
        showListView();
        if (adapter != null ) {
            adapter.setItems(list);
        }
    }

    /**
     * Replaces the items with a new empty list and notifies the adapter so the list redraws empty.
     * The visible state is left as it was.
     */
    protected void clearData() {
        if (adapter != null) {
            adapter.setItems(new ArrayList<>());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's item list, or a new empty list rather than null when no adapter
     * exists.
     */
    protected List<T> getData() {
        if (adapter != null) {
            return adapter.getItems();
        }
        return new ArrayList<>();
    }

    /**
     * 显示失效数据为空.
     * @param resId 资源id
     */
    protected void showEmptyInvalidTip(int resId) {
        // Inflates the stub here if onViewCreated did not, for example when that method returned
        // early because the pull list was missing.
        if (emptyErrorView == null) {
            emptyErrorView = ViewUtils2.showViewStubFromView(R.id.vstub_dataempty_errortip,
                    R.id.v_dataempty_errortip, rootView);
        }
        // 提示文字
        View childTextView = ViewUtils2.findViewOfType(emptyErrorView, R.id.errortip_txt, View.class);
        // The resource id is resolved to a string and written into the tip text inside the
        // empty-invalid panel.
        ViewUtils2.setText(childTextView, ResourceUtils.getString(resId));

        Logger2.debug(TAG, "showDataEmptyInvalid");
        ViewUtils2.setVisibility(historyCouponView, View.GONE);
        ViewUtils2.setVisibility(emptyErrorView, View.VISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);

        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 显示有效数据为空.
     * @param resId 资源id
     */
    protected void showEmptyValidTip(int resId, boolean onlyHasHistoryCoupon) {
        // Without the refresh layout there is nowhere to show the empty-valid panel, so every view
        // keeps its current visibility.
        if (validRefreshLayout == null) {
            Logger2.warn(TAG, "mEmptyValidView is null ");
            return;
        }
        // The login prompt replaces the plain empty view only in the Southeast Asia region, and
        // only when the routed HmsService reports no logged-in account.
        if (VSimContext.getInstance().isSoutheastAsia()
                && !Hive.INST.route(HmsService.class).isHwIDLogined()) {
            Logger2.debug(TAG, "showDataEmptyValid overseaEmptyView visibility");
            ViewUtils2.setOnlyVisible(loginViewContainer, emptyLoginViewContainer);
        } else {
            Logger2.debug(TAG, "showDataEmptyValid overseaEmptyView gone");
            ViewUtils2.setOnlyVisible(emptyLoginViewContainer, loginViewContainer);
        }

        // This errortip_txt is looked up under the refresh layout, so it is a different view from
        // the one with the same id in the empty-invalid panel.
        View childTextView = ViewUtils2.findViewOfType(validRefreshLayout, R.id.errortip_txt, View.class);
        ViewUtils2.setText(childTextView, ResourceUtils.getString(resId));
        Logger2.debug(TAG, "showDataEmptyValid onlyHasHistoryCoupon: " + onlyHasHistoryCoupon);
        ViewUtils2.setVisibility(historyCouponView, onlyHasHistoryCoupon ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.VISIBLE);
        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);

        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 显示未登录加载中.
     */
    protected void showLoadingLogin() {
        // Unlike showLoading, a missing view here is inflated from its stub instead of causing an
        // early return.
        if (loadingLoginView == null) {
            Logger2.info(TAG, "showLoadingTip mLoadingView is null");
            loadingLoginView = ViewUtils2.showViewStubFromView(R.id.vstub_dataempty_login,
                    R.id.v_dataempty_login, rootView);
        }

        ViewUtils2.setVisibility(loadingLoginView, View.VISIBLE);
        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);

        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 显示加载中.
     */
    protected void showLoading() {
        // The progress view has no stub to inflate from. When it is missing, nothing changes, and
        // a running refresh is not ended.
        if (loadingView == null) {
            Logger2.info(TAG, "showLoadingTip mLoadingView is null");
            return;
        }

        ViewUtils2.setVisibility(loadingView, View.VISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);

        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 显示网络异常.
     */
    protected void showNetError() {
        // showNetErrorTip runs before the tip is made visible, so its text and retry behaviour
        // match the connection state at this moment.
        showNetErrorTip();
        ViewUtils2.setVisibility(netErrorTipView, View.VISIBLE);
        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorView, View.INVISIBLE);
        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * 请求服务器错误提示.<br>
     *
     * @param text 错误提示主信息
     * @param code 错误码
     */
    protected void showNetDataError(String text, String code) {
        if (netErrorView == null) {
            netErrorView = ViewUtils2.showViewStubFromView(R.id.vstub_netdata_errortip,
                    R.id.v_netdata_errortip, rootView);
        }

        // 如果描述信息不为空, 则显示描述信息
        if (!TextUtils.isEmpty(text)) {
            View mainErrorText = ViewUtils2.findViewOfType(netErrorView, R.id.load_fail_text,
                    View.class);
            ViewUtils2.setText(mainErrorText, text);
        }

        // 如果错误码不为空, 则显示错误码
        View errorCodeText = ViewUtils2.findViewOfType(netErrorView, R.id.load_fail_err,
                View.class);
        // A code such as 500 is shown as "(500)". An empty code hides the line with INVISIBLE, so
        // it still takes up its layout space.
        if (!TextUtils.isEmpty(code)) {
            ViewUtils2.setText(errorCodeText, "(" + code + ")");
            ViewUtils2.setVisibility(errorCodeText, View.VISIBLE);
        } else {
            ViewUtils2.setVisibility(errorCodeText, View.INVISIBLE);
        }
        ViewUtils2.setVisibility(netErrorView, View.VISIBLE);

        // 刷新按钮
        View reloadButton = ViewUtils2.findViewOfType(netErrorView, R.id.load_fail_button,
                View.class);
        ViewUtils2.setText(reloadButton, ResourceUtils.getString(R.string.load_data_fail_btntext));
        // A new listener is attached on each call and replaces the previous one. Taps go to
        // onRetry, the same as the net-error tip.
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRetry();
            }
        });

        ViewUtils2.setVisibility(loadingView, View.INVISIBLE);
        ViewUtils2.setVisibility(emptyErrorView, View.INVISIBLE);
        ViewUtils2.setVisibility(loadingLoginView, View.INVISIBLE);
        ViewUtils2.setVisibility(validRefreshLayout, View.INVISIBLE);
        ViewUtils2.setVisibility(pullListView, View.INVISIBLE);
        ViewUtils2.setVisibility(netErrorTipView, View.INVISIBLE);

        if (null != pullListView) {
            pullListView.onRefreshComplete();
        }
    }

    /**
     * No action by default; a subclass that enables pulling overrides these callbacks to load
     * data.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
        // 下拉刷新，下拉操作
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
        // 上啦加载，上滑操作
    }
    /**
     * CouponTabActivtiy calls this with the flag reporting whether the coupon tab is showing.
     */
    public void setListScrollTopEnabled(boolean enabled){
        if (pullListView != null) {
            pullListView.setScrollTopEnable(enabled);
        }
    }
    /**
     * Only disabling has an effect: false resets the list's refresh state, while true does
     * nothing.
     */
    public void setListRefreshEnabled(boolean enabled){
        if (pullListView == null) {
            Logger2.warn(TAG, "mPullToRefreshListView is null");
            return;
        }
        if (!enabled) {
            pullListView.resetRefreshState();
        }
    }
}
