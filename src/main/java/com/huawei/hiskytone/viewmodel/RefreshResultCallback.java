/*
 * Finishes a pull-to-refresh, delivered through MainThreadCallback: it updates load-more from
 * hasMore(), ends the refresh animation, clears the listener's busy flag and then lets the
 * ViewModel turn the result into a page state.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger;

class RefreshResultCallback extends MainThreadCallback<CommonResult<Boolean>> {

    final RefreshLoadListener loadListener;
    final TwinklingRefreshLayout layout;

    RefreshResultCallback(RefreshLoadListener loadListener, TwinklingRefreshLayout layout) {
        this.loadListener = loadListener;
        this.layout = layout;
    }

    @Override
    public void onResult(TaskResult<CommonResult<Boolean>> result) {
        // Set from hasMore() so a refresh can switch load-more back on after an earlier load
        // turned it off.
        loadListener.viewModel.getLoadMoreLiveData().setValue(loadListener.viewModel.getModel().hasMore());
        layout.finishRefreshing();
        loadListener.refreshing = false;
        Logger.i("CashCardCouponSelectViewModel", "onRefresh(). "
                + (loadListener.viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
        // Runs last, so the page state is chosen after the layout and flag are reset; a failed
        // refresh therefore shows the matching error page.
        loadListener.viewModel.handleResult(result);
    }
}
