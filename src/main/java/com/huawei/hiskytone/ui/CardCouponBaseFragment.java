/*
 * An abstract fragment that shows a pull-to-refresh list of cards or coupons, where subclasses
 * supply the adapter, the refresh mode, the view model and the refresh action. onCreateView
 * inflates the layout through data binding and attaches the subclass's view model. onViewCreated
 * then finds the list and the twinkling refresh layout, creates the adapter and wires up the
 * listeners. A pull on the refresh layout reaches onRefreshData, and subclasses hand results back
 * through setData, which queues the end of both refresh indicators on the main thread and replaces
 * the adapter's items.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hiskytone.ui.adapter.BaseAdpaterEx;
import com.huawei.hiskytone.ui.databinding.CardCouponListBinding;
import com.huawei.hiskytone.viewmodel.VoucherListViewModel;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshBase;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshListView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hiskytone.widget.pulllist.ILoadingLayout;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 卡券列表基类
 */
public abstract class CardCouponBaseFragment<T> extends BaseFragment
        implements PullToRefreshBase.OnRefreshListener<EmuiListView> {
    private static final String TAG = "CardCouponBaseFragment";

    /**
     * Found in onViewCreated and null until then, so each helper below checks it before use.
     */
    private PullToRefreshListView pullListView;

    /**
     * Created by createAdapter in onViewCreated; the item helpers return empty results while it is
     * null.
     */
    private BaseAdpaterEx<T> mAdapter;

    /**
     * Its pull gesture is forwarded to onRefreshData through the listener built by
     * createRefreshListener.
     */
    private TwinklingRefreshLayout refreshLayout;

    /**
     * The fragment registers itself as the list's refresh listener in onViewCreated, so a pull on
     * the list does nothing unless a subclass overrides this.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<EmuiListView> refreshView) {
    }

    /**
     * 获取刷新模式
     *
     * @return 刷新模式
     */
    protected abstract PullToRefreshBase.Mode getRefreshMode();

    protected abstract VoucherListViewModel createViewModel();

    protected abstract void bindViewModel(final VoucherListViewModel viewModel);

    protected abstract void onRefreshData(final TwinklingRefreshLayout refreshLayout);

    /**
     * The callback passes this fragment's own refreshLayout field to onRefreshData rather than the
     * layout argument, and it skips the call while that field is null.
     */
    private RefreshListenerAdapter createRefreshListener() {
        return new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout layout) {
                super.onRefresh(layout);
                if (CardCouponBaseFragment.this.refreshLayout != null) {
                    onRefreshData(CardCouponBaseFragment.this.refreshLayout);
                }
            }
        };
    }

    /**
     * Called from onViewCreated only when the refresh mode is not MODE_DISABLED, with the list's
     * loading layout proxy; the default does nothing.
     */
    protected void setLoadingLayout(final ILoadingLayout loadingLayout) {

    }

    /**
     * Returns 0 both before the list is found and when its refreshable view cannot be cast to
     * EmuiListView.
     */
    protected int getHeaderViewCount() {
        if (pullListView == null) {
            return 0;
        }
        final EmuiListView lv = ClassCastUtils.cast(pullListView.getRefreshableView(), EmuiListView.class);
        if (lv == null) {
            return 0;
        }
        return lv.getHeaderViewsCount();
    }

    /**
     * 创建Adapter
     *
     * @return Adapter
     */
    protected abstract BaseAdpaterEx<T> createAdapter();

    /**
     * The position goes straight to the adapter, so range checks are the adapter's; with no
     * adapter it logs and returns null.
     */
    protected T getItemAt(int position) {
        if (mAdapter != null) {
            return mAdapter.getItem(position);
        }
        Logger.error(TAG, "getItem() e,mAdapter is null.");
        return null;
    }

    /**
     * An adapter that does not exist yet also counts as empty.
     */
    protected boolean isAdapterEmpty() {
        return mAdapter == null || mAdapter.getCount() <= 0;
    }

    protected void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.K();
        }
    }

    /**
     * Posting to the main looper lets this be called from background callbacks; the fields are
     * checked when the runnable runs, not when it is posted.
     */
    protected void notifyRefreshComplete() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (pullListView != null) {
                    pullListView.onRefreshComplete();
                }
                finishRefresh();
            }
        });
    }

    /**
     * With no adapter a new empty list is returned, so changes to it reach nothing.
     */
    protected List<T> getData() {
        if (mAdapter != null) {
            return mAdapter.getItems();
        }
        return new ArrayList<>();
    }

    /**
     * The indicator reset is queued first, so when called on the main thread the items are set
     * before it runs; with no adapter the data is dropped but the indicators still stop.
     */
    protected void setData(final List<T> data) {
        notifyRefreshComplete();
        if (mAdapter != null) {
            mAdapter.setItems(data);
        }
    }

    protected void clearAdapterData() {
        if (mAdapter != null) {
            mAdapter.clear();
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setScrollToTopEnabled(boolean enable) {
        if (pullListView != null) {
            pullListView.setScrollTopEnable(enable);
        }
    }

    /**
     * Only false has an effect, resetting the list's refresh state; true is ignored.
     */
    public void setRefreshingState(final boolean isRefreshing) {
        if (pullListView == null) {
            Logger.warn(TAG, "mPullToRefreshListView is null");
            return;
        }
        if (!isRefreshing) {
            pullListView.resetRefreshState();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * When binding fails it returns null, so no view exists and onViewCreated is not called. The
     * view model is built and passed to bindViewModel before it is set on the binding.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        CardCouponListBinding mBinding = DataBindingExUtils
                .<CardCouponListBinding>inflate(this, inflater, R.layout.card_coupon_list_layout, container, false);
        if (mBinding == null) {
            Logger.error(TAG, "binding is null");
            return null;
        }
        final VoucherListViewModel viewModel = this.createViewModel();
        this.bindViewModel(viewModel);
        mBinding.setViewModel(viewModel);
        return mBinding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Receiving is switched on here and off in onStop, not in onPause.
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
     * The adapter is created even when the list is missing, but it is then never attached and no
     * mode or listener is set.
     */
    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.pullListView = ViewUtils2.findViewOfType(view, R.id.card_coupon_order_list, PullToRefreshListView.class);
        this.refreshLayout = ViewUtils2.findViewOfType(view, R.id.card_refresh, TwinklingRefreshLayout.class);
        refreshLayout.setOnRefreshListener(this.createRefreshListener());
        this.mAdapter = this.createAdapter();
        if (this.pullListView == null) {
            Logger.warn(TAG, "pull list view is null");
            return;
        }
        this.pullListView.setAdapter(this.mAdapter);
        this.pullListView.setMode(this.getRefreshMode());
        this.pullListView.setOnRefreshListener(this);

        if (getRefreshMode() != PullToRefreshBase.Mode.MODE_DISABLED) {
            setLoadingLayout(this.pullListView.getLoadingLayoutProxy());
        }
        // The transparent cache color hint and selector keep rows from showing a colored selection
        // drawable.
        EmuiListView listView = ClassCastUtils.cast(this.pullListView.getRefreshableView(), EmuiListView.class);
        if (listView != null) {
            listView.setCacheColorHint(ResourceUtils.getColor(android.R.color.transparent));
            listView.setSelector(android.R.color.transparent);
        }
    }

    /**
     * Static accessors give same-package code access to the private layout and list fields.
     */
    static TwinklingRefreshLayout getRefreshLayout(CardCouponBaseFragment cardCouponBaseFragment) {
        return cardCouponBaseFragment.refreshLayout;
    }

    static PullToRefreshListView getPullListView(CardCouponBaseFragment cardCouponBaseFragment) {
        return cardCouponBaseFragment.pullListView;
    }
}
