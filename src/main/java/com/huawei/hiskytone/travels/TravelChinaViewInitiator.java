/*
 * Wires the China travel page. It finds the pager, tip bar and dot indicator under the parent
 * view, and ties page changes to the bottom sheet and tip bar. It also registers UI service-bus
 * handlers and a VSIM observer that scroll, resize or edit the current page. onViewBound must run
 * first, because it stores the sheet helper and views that the handlers read, and it calls
 * onAttach itself. Each registration is undone by a listener added to the fragment's destroy-view
 * callbacks. Pages are reached through getTravelView, which reads the pager's view cache, so a
 * page that isn't cached is passed over.
 */
package com.huawei.hiskytone.travels;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataObserver;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivityBottomSheetHelper;
import com.huawei.hiskytone.widget.SkytoneTipBarView;
import com.huawei.hiskytone.widget.TravelViewPager;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.support.data.model.NoticeInfo;
import com.huawei.skytone.widget.emui.EmuiDotsPageIndicator;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.uikit.hwdotspageindicator.widget.HwDotsPageIndicatorInteractor;
import com.huawei.uikit.hwviewpager.widget.HwViewPager;

import java.util.List;

/**
 * Fields stay null until onViewBound looks them up under the parent view.
 */
class TravelChinaViewInitiator implements TravelPageCallback {
    private static final String TAG = "TravelChinaViewInitiator";

    private TravelViewPager mTravelViewPager;
    private UIMainActivityBottomSheetHelper mBottomSheetHelper;
    private EmuiDotsPageIndicator mEmuiDotsPageIndicator;
    private SkytoneTipBarView mTipBar;

    private LinearLayout mIndicatorDotLayout;

    /**
     * view绑定初始化
     *
     * @param fragment  页面
     * @param sheetHelper 底部面板
     * @param parent 父窗口
     * @param viewModel ViewModel
     */
    @Override
    public void onViewBound(TravelFragment fragment,
        UIMainActivityBottomSheetHelper sheetHelper,
        View parent, TravelBaseViewModel viewModel) {
        this.mBottomSheetHelper = sheetHelper;
        // Common travel-page setup is delegated first; the China-specific views and listeners are
        // added after it.
        new TravelCommonViewInitiator().onViewBound(fragment, sheetHelper, parent, viewModel);

        final View fastappLowVersion = ViewUtils2.findViewOfType(parent, R.id.fastapp_low_version, View.class);
        ViewUtils2.setBackgroundResourceId(fastappLowVersion, R.drawable.travel_background_color);

        mTipBar = ViewUtils2.findViewOfType(parent, R.id.tip_bar, SkytoneTipBarView.class);
        mTravelViewPager = ViewUtils2.findViewOfType(parent, R.id.travel_vp, TravelViewPager.class);

        mEmuiDotsPageIndicator = ViewUtils2.findViewOfType(parent, R.id.indicator_dot, EmuiDotsPageIndicator.class);
        mIndicatorDotLayout = ViewUtils2.findViewOfType(parent, R.id.indicator_dot_layout, LinearLayout.class);

        // Listeners are registered after the lookups because they read the pager, tip bar and
        // indicator fields. onAttach is called directly, so the service handlers exist as soon as
        // the views are bound.
        registerViewPageListener();
        registerVsimObserver(fragment);
        onAttach(fragment);
    }

    /**
     * service回调初始化
     *
     * @param fragment  页面
     */
    @Override
    public void onAttach(TravelFragment fragment) {
        // Service 15 triggers the same smooth scroll to page 0 as a refresh.
        UiServiceBus.ServiceHandler remoteScrollToTopHandler = (Object... params) -> {
            onRefresh();
            return true;
        };

        UiServiceBus.ServiceHandler remoteDataSizeHandler = (Object... params) -> {
            // The first parameter carries the page count, unboxed from an Integer. The indicator
            // update is posted to the main looper because it changes view visibility.
            final int size = BoxingUtils.unboxInt(BundleParser.cast(params[0], Integer.class));
            Logger2.debug(TAG, "getDataService size :" + size);
            new Handler(Looper.getMainLooper()).post(() -> updateIndicatorVisibility(size));
            return true;
        };

        UiServiceBus.ServiceHandler remoteCurrentPageHandler = (Object... params) -> {
            // Service 25 points the bottom sheet at the current page's list. That list may be null
            // when the page isn't in the pager cache.
            if (mBottomSheetHelper != null && mTravelViewPager != null) {
                Logger2.debug(TAG, "travelViewPager.getCurrentItem() :" + mTravelViewPager.getCurrentItem());
                final TravelView travelView = getTravelView(mTravelViewPager.getCurrentItem());
                mBottomSheetHelper.setScrollView(travelView);
            }
            return true;
        };

        UiServiceBus.ServiceHandler removeNoticeInfoByType = (Object... params) -> {
            // The edit runs on the main looper because it changes adapter data and can remove a
            // sub-adapter.
            new Handler(Looper.getMainLooper()).post(() -> {
                final TravelView travelView = getTravelView(mTravelViewPager.getCurrentItem());
                final NoticeInfoListAdapter adapter = findNoticeInfoAdapter(travelView);
                if (travelView != null && travelView.getAdapter() instanceof DelegateAdapter) {
                    final DelegateAdapter subAdapters =
                        (DelegateAdapter) travelView.getAdapter();
                    if (adapter != null && adapter.getData() != null) {
                        final ComposeTravelInfo travelInfo = adapter.getData();
                        final List<NoticeInfo> infoList = travelInfo.getNoticeInfoList();
                        final int type = BoxingUtils.unboxInt(BundleParser.cast(params[0], Integer.class));
                        // The notice list is edited in place, and every notice whose type equals
                        // the first parameter is dropped. For example, type 2 on types [1, 2, 2]
                        // leaves [1].
                        infoList.removeIf(noticeInfo -> isNoticeOfType(type, noticeInfo));
                        Logger2.debug(TAG, "infoList:" + infoList.size());
                        // If the list is now empty, the whole notice sub-adapter is removed from
                        // the delegate. Otherwise the trimmed info is set back and the adapter is
                        // refreshed.
                        if (infoList.size() == 0) {
                            subAdapters.removeAdapter(adapter);
                        } else {
                            travelInfo.setNoticeInfoList(infoList);
                            adapter.setData(travelInfo);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            });
            return true;
        };
        // The handlers are held in locals so that the same instances can be unregistered from the
        // bus on destroy-view.
        UiServiceBus.getInstance().registerService(15, remoteScrollToTopHandler);
        UiServiceBus.getInstance().registerService(22, remoteDataSizeHandler);
        UiServiceBus.getInstance()
            .registerService(25, remoteCurrentPageHandler);
        UiServiceBus.getInstance().registerService(37, removeNoticeInfoByType);

        fragment.addOnDestroyViewListener(() -> {
            UiServiceBus.getInstance().unregisterService(15, remoteScrollToTopHandler);
            UiServiceBus.getInstance()
                .unregisterService(22, remoteDataSizeHandler);
            UiServiceBus.getInstance()
                .unregisterService(25, remoteCurrentPageHandler);
            UiServiceBus.getInstance()
                .unregisterService(37, removeNoticeInfoByType);
        });
    }

    /**
     * Returns the first NoticeInfoListAdapter among the page's sub-adapters. It returns null when
     * the view, its delegate adapter, or such a sub-adapter is absent.
     */
    private NoticeInfoListAdapter findNoticeInfoAdapter(EmuiRecyclerView travelView) {
        if (travelView != null && travelView.getAdapter() instanceof DelegateAdapter) {
            final DelegateAdapter subAdapters =
                (DelegateAdapter) travelView.getAdapter();
            // The loop limit is the sub-adapter count, which matches the sub-adapter index that
            // findAdapterByIndex takes.
            for (int i = 0; i < subAdapters.getAdaptersCount(); i++) {
                DelegateAdapter.Adapter delegateAdapter = subAdapters.findAdapterByIndex(i);
                if (delegateAdapter instanceof NoticeInfoListAdapter) {
                    return (NoticeInfoListAdapter) delegateAdapter;
                }
            }
        }
        return null;
    }

    private static boolean isNoticeOfType(int type, NoticeInfo noticeInfo) {
        return noticeInfo.getType() == type;
    }

    /**
     * 获取指定位置的TravelView
     *
     * @param position 获取的viewpager页面
     * @return TravelView
     */
    private TravelView getTravelView(int position) {
        if (mTravelViewPager == null) {
            Logger2.warn(TAG,"getFirstTravelView travelViewPager is null.");
            return null;
        }
        // Pages are read from the pager's own cache, keyed by position. A position with no cached
        // view yields null rather than creating the page.
        final SparseArray<View> cacheViewList = mTravelViewPager.getCacheView();

        if (CollectionUtils.isSparseArrayEmpty(cacheViewList)) {
            Logger2.warn(TAG,"getFirstTravelView cacheViewList is null.");
            return null;
        }

        final View cacheView = cacheViewList.get(position);
        if (cacheView == null) {
            Logger2.warn(TAG,"getFirstTravelView cacheView is null.");
            return null;
        }

        // The list is found by id inside the cached page view.
        return ViewUtils2.findViewOfType(cacheView, R.id.travel_view, TravelView.class);
    }

    /**
     * 切换滚动面板
     */
    private void registerViewPageListener() {
        if (mTravelViewPager != null) {
            // The tip bar shows only on the first page, both at setup and after each page
            // selection.
            if (mTravelViewPager.getCurrentItem() == 0) {
                ViewUtils2.setVisibilityValue(mTipBar, View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(mTipBar, View.GONE);
            }
            mTravelViewPager.addOnPageChangeListener(new HwViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageSelected(int position) {
                    Logger2.info(TAG, "onPageSelected size :" + position);
                    // The list of each selected page becomes the bottom sheet's scroll view. An
                    // uncached page leaves the previous scroll view in place.
                    final TravelView travelView = getTravelView(position);
                    if (travelView != null) {
                        mBottomSheetHelper.setScrollView(travelView);
                    }

                    if (position == 0) {
                        ViewUtils2.setVisibilityValue(mTipBar, View.VISIBLE);
                    } else {
                        ViewUtils2.setVisibilityValue(mTipBar, View.GONE);
                    }
                }
            });
        }

        if (mEmuiDotsPageIndicator == null) {
            return;
        }
        mEmuiDotsPageIndicator.setGestureEnable(true);
        mEmuiDotsPageIndicator.setOnIndicatorClickListener(TravelChinaViewInitiator::onIndicatorClick);
        mEmuiDotsPageIndicator.setOnIndicatorGestureListener(new HwDotsPageIndicatorInteractor.OnGestureListener() {

            @Override
            public void onOverDrag(float offset) {

            }

            @Override
            public void onDragging(float offset, int srcPosition, int targetPosition) {

            }

            @Override
            public void onLongPress(int position) {

            }
        });
    }

    private static void onIndicatorClick(int position, int value) {
    }

    /**
     * VSIM监听
     */
    private void registerVsimObserver(TravelFragment fragment) {
        // When the VSIM view status turns INACTIVE, the first page is reset to its top.
        final VSimDataObserver vSimDataObserver = new VSimDataObserver() {
            @Override
            public void onViewStatusChanged(ViewStatus status) {
                if (status == ViewStatus.INACTIVE) {
                    scrollToTop();
                }
            }
        };
        VSimDataSupplier.getInstance().registerObserver(vSimDataObserver);
        fragment.addOnDestroyViewListener(() -> {
            VSimDataSupplier.getInstance().unregisterObserver(vSimDataObserver);
        });
    }

    @Override
    public void scrollToTop() {
        Logger2.info(TAG, "scrollToTop.");
        // The page-0 list is fetched on the calling thread, and the scroll runs on the UI thread.
        // If page 0 isn't cached, nothing moves.
        final TravelView travelView = getTravelView(0);
        ThreadUtils.runOnUiThread(() -> {
            resetScrollTop(travelView);
        });
    }

    @Override
    public void onRefresh() {
        Logger2.info(TAG, "smoothScrollToTop.");
        // Works like scrollToTop, but scrolls smoothly to item 0 instead of jumping.
        final TravelView travelView = getTravelView(0);
        ThreadUtils.runOnUiThread(() -> {
            smoothScrollTop(travelView);
        });
    }

    private void resetScrollTop(TravelView travelView) {
        if (mTravelViewPager != null && travelView != null) {
            // The pager switches to page 0 before the list scrolls, so the list being reset is the
            // one shown.
            mTravelViewPager.setCurrentItem(0);
            travelView.scrollToTop();
        }
    }

    private void smoothScrollTop(TravelView travelView){
        if (mTravelViewPager != null && travelView != null) {
            mTravelViewPager.setCurrentItem(0);
            travelView.smoothScrollToPosition(0);
        }
    }

    /**
     * 指示器根据size判断是否显示
     *
     * @param size 数据数量
     */
    private void updateIndicatorVisibility(int size) {
        // Dots appear only when there is more than one page. For example, size 1 hides both the
        // indicator and its layout, while size 3 attaches the indicator to the pager and shows
        // both. A missing indicator also hides both.
        if (mEmuiDotsPageIndicator == null || size <= 1) {
            ViewUtils2.setVisibilityValue(mEmuiDotsPageIndicator, View.GONE);
            ViewUtils2.setVisibilityValue(mIndicatorDotLayout, View.GONE);
        } else {
            mEmuiDotsPageIndicator.setViewPager(mTravelViewPager);
            ViewUtils2.setVisibilityValue(mEmuiDotsPageIndicator, View.VISIBLE);
            ViewUtils2.setVisibilityValue(mIndicatorDotLayout, View.VISIBLE);
        }
    }
}
