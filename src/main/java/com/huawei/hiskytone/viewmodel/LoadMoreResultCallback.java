/*
 * Finishes a load-more started by RefreshLoadListener, delivered through MainThreadCallback: it
 * releases the listener's busy flag, ends the layout's load-more animation and refreshes
 * loadMoreLiveData from hasMore().
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.log.Logger;

class LoadMoreResultCallback extends MainThreadCallback<CommonResult<Boolean>> {

    final RefreshLoadListener loadListener;
    final TwinklingRefreshLayout layout;

    LoadMoreResultCallback(RefreshLoadListener loadListener, TwinklingRefreshLayout layout) {
        this.loadListener = loadListener;
        this.layout = layout;
    }

    @Override
    public void onResult(TaskResult<CommonResult<Boolean>> result) {
        // Cleared here since onRefresh and onLoadMore ignore gestures while it is set.
        loadListener.refreshing = false;
        layout.finishLoadmore();
        // The result itself is not inspected or passed to handleResult; for present cards
        // hasMore() already reflects the cards the reply added.
        loadListener.viewModel.getLoadMoreLiveData().setValue(loadListener.viewModel.getModel().hasMore());
        Logger.i("CashCardCouponSelectViewModel", "onLoadMore(). "
                + (loadListener.viewModel.isCashCoupon() ? "<CashCoupon>" : "<PresentCard>"));
    }
}
