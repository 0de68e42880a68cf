/*
 * Handles pull-to-refresh and load-more gestures for the selection page by calling the ViewModel's
 * DataSource, with one refreshing flag so that only one request runs at a time. The flag is set
 * here before a request starts and cleared by RefreshResultCallback or LoadMoreResultCallback when
 * it ends.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.skytone.framework.ability.log.Logger;

class RefreshLoadListener extends RefreshListenerAdapter {
    /**
     * Shared with both result callbacks, which clear it; volatile so their writes are visible to
     * the next gesture's check.
     */
    volatile boolean refreshing = false;
    final CashCardCouponSelectViewModel viewModel;

    RefreshLoadListener(CashCardCouponSelectViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void onRefresh(TwinklingRefreshLayout layout) {
        if (refreshing) {
            Logger.i("CashCardCouponSelectViewModel", "onRefresh() refreshing ,no refresh again "
                    + (viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
            return;
        }
        refreshing = true;
        Logger.i("CashCardCouponSelectViewModel", "onRefresh()... "
                + (viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
        // A refresh reloads page 1, and its callback also passes the result to handleResult, so
        // errors show as page states.
        viewModel.getModel().loadFirstPage().addCallback(new RefreshResultCallback(this, layout));
    }

    @Override
    public void onLoadMore(TwinklingRefreshLayout layout) {
        if (refreshing) {
            Logger.i("CashCardCouponSelectViewModel", "onLoadMore() refreshing ,no loadMore "
                    + (viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
            return;
        }
        // Checked before the flag is set, so a disabled load-more returns without a request and
        // switches loadMoreLiveData off; for cash coupons this is always the case.
        if (!viewModel.getModel().hasMore()) {
            Logger.i("CashCardCouponSelectViewModel", "onLoadMore() loadMore disable ,no loadMore "
                    + (viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
            viewModel.getLoadMoreLiveData().setValue(false);
            return;
        }
        refreshing = true;
        Logger.i("CashCardCouponSelectViewModel", "onLoadMore()... "
                + (viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
        viewModel.getModel().loadNextPage().addCallback(new LoadMoreResultCallback(this, layout));
    }
}
