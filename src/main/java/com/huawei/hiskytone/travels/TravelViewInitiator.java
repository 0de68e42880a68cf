/*
 * Sets up the travel page's recycler view and its scrolling, and connects page-wide events to it.
 * onViewBound first runs the common setup, then finds the recycler, turns off top overscroll and
 * physical fling, and hands the recycler to the bottom-sheet helper as its scroll view. It then
 * registers a VSIM status observer and, through onAttach, two UiServiceBus handlers. Each
 * registration queues a matching removal on the fragment's destroy. Scroll requests run on the UI
 * thread: onRefresh smooth-scrolls to position 0, while scrollToTop only resets a scroll in
 * progress.
 */
package com.huawei.hiskytone.travels;

import android.view.View;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

/**
 * Travel页面视图初始化类
 */
class TravelViewInitiator implements TravelPageCallback {
    private static final String TAG = "TravelViewInitiator";
    /**
     * This is set in onViewBound and is null before that, which is why the scroll helpers check
     * it.
     */
    private EmuiRecyclerView recyclerView;
    /**
     * showTravelData attaches the recycler to this helper again when bus service 22 is called.
     */
    private UIMainActivityBottomSheetHelper travelPresenter;

    private void registerVSimListener(TravelFragment fragment) {
        // 监听vsim状态，未激活时回到顶部
        VSimDataObserver vsimObserver = new VSimDataObserver() {
            @Override
            public void onViewStatusChanged(ViewStatus status) {
                // Only INACTIVE triggers a scroll, and every other status is ignored.
                if (status == ViewStatus.INACTIVE) {
                    scrollToTop();
                }
            }
        };
        VSimDataSupplier.getInstance().registerObserver(vsimObserver);
        // The observer is removed on destroy so that the singleton supplier stops referring to
        // this initiator.
        fragment.addOnDestroyAction(() -> removeVSimListener(vsimObserver));
    }

    /**
     * This is the handler for bus service 15; it ignores its arguments and always returns TRUE
     * after queueing a smooth scroll.
     */
    private Object handleScrollToTop(Object[] args) {
        onRefresh();
        return Boolean.TRUE;
    }

    private Object showTravelData(Object[] args) {
        Logger2.debug(TAG, "show travel data.");
        // Both fields are set only in onViewBound, so a call made earlier just returns TRUE.
        if (travelPresenter != null && recyclerView != null) {
            travelPresenter.setScrollView(recyclerView);
        }
        return Boolean.TRUE;
    }

    /**
     * Unregistering needs the same handler instances that onAttach registered, which is why the
     * destroy action captures them.
     */
    private static void unregisterBusCallbacks(UiServiceBus.ServiceHandler scrollHandler, UiServiceBus.ServiceHandler showHandler) {
        UiServiceBus.getInstance().unregisterService(15, scrollHandler);
        UiServiceBus.getInstance().unregisterService(22, showHandler);
    }

    private static void removeVSimListener(VSimDataObserver observer) {
        VSimDataSupplier.getInstance().unregisterObserver(observer);
    }

    /**
    * @description reset recycler view scroll state
    */
    private void resetRecyclerScroll() {
        // 重置recyclerView的滚动状态
        if (recyclerView != null) {
            recyclerView.scrollToTopIfScrolling();
        }
    }

    private void smoothScrollRecyclerToTop() {
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(0);
        }
    }

    @Override
    public void onViewBound(TravelFragment fragment, UIMainActivityBottomSheetHelper presenter, View view,
        TravelBaseViewModel viewModel) {
        // 设置通用字段
        new TravelCommonViewInitiator().onViewBound(fragment, presenter, view, viewModel);
        recyclerView = ViewUtils2.findViewOfType(view, R.id.oversea_rc, EmuiRecyclerView.class);
        Logger2.debug(TAG, "onInitView. travelView" + recyclerView);
        recyclerView.enableTopOverScroll(false);
        recyclerView.enablePhysicalFling(false);
        travelPresenter = presenter;
        // The presenter uses this recycler as its scroll view, and bus service 22 repeats this
        // step later.
        travelPresenter.setScrollView(recyclerView);
        registerVSimListener(fragment);
        // Each call to onAttach registers a new pair of bus handlers, each with its own
        // destroy-time removal.
        onAttach(fragment);
    }

    @Override
    public void onAttach(TravelFragment fragment) {
        // The lambdas are kept in locals so that exactly these instances can be unregistered on
        // destroy.
        UiServiceBus.ServiceHandler scrollHandler = args -> handleScrollToTop(args);
        UiServiceBus.ServiceHandler showHandler = args -> showTravelData(args);
        UiServiceBus.getInstance().registerService(15, scrollHandler);
        UiServiceBus.getInstance().registerService(22, showHandler);
        fragment.addOnDestroyAction(() -> unregisterBusCallbacks(scrollHandler, showHandler));
    }

    @Override
    public void onRefresh() {
        Logger2.info(TAG, "smoothScrollToTop.");
        // The scroll is posted through ThreadUtils.runOnUiThread, so it runs on the UI thread
        // whatever thread calls onRefresh.
        ThreadUtils.runOnUiThread(() -> {
            smoothScrollRecyclerToTop();
        });
    }

    @Override
    public void scrollToTop() {
        Logger2.info(TAG, "scrollToTop.");
        // Unlike onRefresh, this does not smooth-scroll to position 0 itself; it only calls
        // scrollToTopIfScrolling.
        ThreadUtils.runOnUiThread(() -> {
            // 重置recyclerView的滚动状态
            resetRecyclerScroll();
        });
    }
}
