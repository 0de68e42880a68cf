/*
 * A recycler list of travel blocks. Each ComposeTravelInfo becomes one or more delegate
 * sub-adapters built by TravelAdapterFactory, followed by a trailing divider. A boolean status is
 * kept in mStatus and pushed to each SingleBlockAdapter, and it is also read when new sub-adapters
 * are built. The view tracks whether the screen is foldable or square; when that flips on a
 * configuration change, it pushes a new card pixel value and screen width to the card adapters.
 * Scroll state changes are sent to the sub-adapters, with handling deferred while the recycler is
 * computing layout.
 */
package com.huawei.hiskytone.travels;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.widget.component.BlockView;
import com.huawei.hiskytone.widget.component.base.BaseSingleRowAdapter;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DividerAdapter;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.LinkedList;
import java.util.List;

/**
 * Data binding maps the travel data, click action and gray status attributes onto setData,
 * setOnClickAction and setStatus.
 */
@BindingMethods({
    @BindingMethod(type = TravelView.class, attribute = "android:setTravelData", method = "setData"),
    @BindingMethod(type = TravelView.class, attribute = "android:onClickBlockAction",
        method = "setOnClickAction"),
    @BindingMethod(type = TravelView.class, attribute = "android:setGrayStatus",
        method = "setStatus")
})
public class TravelView extends BlockView<ComposeTravelInfo, Boolean> {

    private static final String TAG = "TravelView";
    private static final int NORMAL_MODE = 1;
    private static final int EMPTY_MODE = 0;

    // View type given to the trailing divider sub-adapter.
    private static final int TRAVEL_DIVIDER_VIEW_TYPE_POSITION = 5;

    // Last status pushed to the blocks; sub-adapters built afterwards are created with it.
    private boolean mStatus;
    // NORMAL_MODE on foldable or square screens, EMPTY_MODE otherwise. It is compared on
    // configuration changes to detect a switch.
    private int mMode;

    /**
     * 状态更新
     */
    public void setStatusWithData(List<ComposeTravelInfo> infoList, boolean status) {
        Logger2.debug(TAG, "setStatus...:" + status
            + ";getTranslationY" + getTranslationY());
        // A negative translation is reset to 0 only when the status is false.
        if (getTranslationY() < 0 && !status) {
            setTranslationY(0.0f);
        }
        // The status is applied through the callback passed with the new data, so it reaches the
        // blocks of that data's adapter.
        setDataInternal(infoList, adapter ->
            applyStatusToBlocks(status, adapter));
    }

    /**
     * 状态更新
     */
    public void setStatus(boolean status) {
        Logger2.debug(TAG, "setStatus...:" + status);
        safeNotifyAdapterChanged(DelegateAdapter.class,
            new ResultCallback10<DelegateAdapter>() {
                @Override
                public void call(DelegateAdapter adapter) {
                    Logger2.debug(TAG, "setStatus.:" + status);
                    // The field is updated even when there is no adapter yet, so blocks built
                    // later still get this status.
                    mStatus = status;
                    if (adapter == null){
                        return;
                    }

                    for (int position = 0; position < adapter.getAdaptersCount(); position++) {
                        DelegateAdapter.Adapter subAdapter = adapter.findAdapterByIndex(position);
                        // Only sub-adapters that cast to SingleBlockAdapter receive the status;
                        // all others are skipped.
                        final SingleBlockAdapter itemAdapter = BundleParser.cast(subAdapter,
                            SingleBlockAdapter.class);

                        if (itemAdapter != null) {
                            itemAdapter.setStatus(status);
                        }
                    }
                }
            });
    }

    @Override
    public List<DelegateAdapter.Adapter> toBlockViews(List<ComposeTravelInfo> data) {
        Logger2.info(TAG, "onCreateSubAdapters blocks" + data.size());
        List<DelegateAdapter.Adapter> returnAdapters = new LinkedList<>();
        for (int i = 0; i < data.size(); i++) {
            final ComposeTravelInfo b = data.get(i);
            Logger2.info(TAG, "onCreateSubAdapters mStatus: " + mStatus
                + " ,i : " + i);
            // A null entry stops the loop, so neither it nor any later entry produces adapters.
            // The divider is still appended.
            if (b == null) {
                Logger2.error(TAG, "b == null ");
                break;
            }
            final List<DelegateAdapter.Adapter> list =
                TravelAdapterFactory
                    .getAdapters(b, mStatus, getRecycledViewPool(), i);

            for (DelegateAdapter.Adapter adapter : list) {
                returnAdapters.add(adapter);
            }
        }

        final SingleBlockAdapter<Block, Integer, ComponentBehaviorList> dividerAdapter
            = new DividerAdapter();
        // The divider shares this view's recycled view pool and is always the last sub-adapter.
        dividerAdapter.setViewPool2(16,
            getRecycledViewPool());
        dividerAdapter.setItemViewType(TRAVEL_DIVIDER_VIEW_TYPE_POSITION);
        returnAdapters.add(dividerAdapter);

        return returnAdapters;
    }

    public TravelView(Context context) {
        super(context);
        initState();
    }

    public TravelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    public TravelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initState();
    }

    private void initState() {
        // The mode is taken at construction so that onConfigurationChanged has a value to compare
        // against.
        mMode = ScreenUtils.isFoldableOrSquare() ? NORMAL_MODE : EMPTY_MODE;
        registerScrollListener();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final int newMode = ScreenUtils.isFoldableOrSquare() ? NORMAL_MODE : EMPTY_MODE;
        // Adapters are touched only when the mode actually changes. mMode is then updated either
        // way.
        if (mMode != newMode) {
            final float cardViewPixel = FastViewUtils.getCardViewPixel();
            final int containerWidth = ScreenUtils.getScreenWidth(true);

            final ResultCallback10<DelegateAdapter> subAdapterCallback =
                createConfigurationCallback(cardViewPixel, containerWidth);
            safeNotifyAdapterChanged(DelegateAdapter.class, subAdapterCallback);
        }
        mMode = newMode;
    }

    private ResultCallback10<DelegateAdapter> createConfigurationCallback(final float cardViewPixel,
                                                                          final int containerWidth) {
        final ResultCallback10<DelegateAdapter> subAdapterCallback =
            new ResultCallback10<DelegateAdapter>() {
                @Override
                public void call(DelegateAdapter adapter) {
                    if (adapter == null) {
                        return;
                    }
                    final int subAdapterCount = adapter.getAdaptersCount();

                    for (int position = 0; position < subAdapterCount; position++) {
                        // A CP order list adapter gets the pixel value and width and is not
                        // checked further. Any other sub-adapter is tried as a recommend adapter
                        // and then as a default recommend adapter.
                        final DelegateAdapter.Adapter subAdapter = adapter.findAdapterByIndex(position);
                        final TravelCPOrderListAdapter TravelCPOrderListAdapter =
                            BundleParser.cast(subAdapter, TravelCPOrderListAdapter.class);
                        if (TravelCPOrderListAdapter != null) {
                            TravelCPOrderListAdapter.setCardViewPixel(cardViewPixel);
                            TravelCPOrderListAdapter.setCardWidth(containerWidth);
                        } else {
                            final TravelRecommendAdapter travelRecommendAdapter =
                                BundleParser.cast(subAdapter, TravelRecommendAdapter.class);
                            if (travelRecommendAdapter != null) {
                                travelRecommendAdapter.setCardViewPixel(cardViewPixel);
                                travelRecommendAdapter.setScreenWidth(containerWidth);
                            }
                            final DefaultRecommendAdapter defaultRecommendAdapter =
                                BundleParser.cast(subAdapter, DefaultRecommendAdapter.class);
                            if (defaultRecommendAdapter != null) {
                                defaultRecommendAdapter.setCardViewPixel(cardViewPixel);
                                defaultRecommendAdapter.setCardWidth(containerWidth);
                            }
                        }
                    }
                }
            };
        return subAdapterCallback;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, "onDetachedFromWindow");
    }

    private void registerScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            /**
             * 分发滚动状态
             */
            private void dispatchScrollState(int newState) {
                notifyBlocksOnScroll(newState);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // RecyclerView rejects adapter changes during a layout pass, so the dispatch is
                // posted to run after that pass.
                if (isComputingLayout()) {
                    post(() -> dispatchScrollState(newState));
                    return;
                }

                dispatchScrollState(newState);
            }
        });
    }

    private void notifyBlocksOnScroll(int newState) {
        final DelegateAdapter ccAdapter = BundleParser.cast(getAdapter(), DelegateAdapter.class);
        if (ccAdapter != null) {
            for (int position = 0; position < ccAdapter.getAdaptersCount(); position++) {
                final DelegateAdapter.Adapter subAdapter = ccAdapter.findAdapterByIndex(position);
                final SingleBlockAdapter itemAdapter = BundleParser.cast(subAdapter, SingleBlockAdapter.class);
                if (itemAdapter != null) {
                    // State 0 is RecyclerView's idle state; any other state counts as scrolling.
                    if (newState == 0) {
                        // 布局计算中时延后到主线程执行
                        if (isComputingLayout()) {
                            // For a SingleBlockAdapter, the idle call is posted to the main looper
                            // while layout is being computed, so it still runs later.
                            new Handler(Looper.getMainLooper()).post(itemAdapter::onScrollIdle);
                        } else {
                            itemAdapter.onScrollIdle();
                        }
                    } else {
                        itemAdapter.onScrolling();
                    }
                }

                final BaseSingleRowAdapter innerAdapter = BundleParser.cast(subAdapter, BaseSingleRowAdapter.class);
                if (innerAdapter != null) {
                    if (newState == 0) {
                        // For a row adapter, the idle call is dropped during layout rather than
                        // posted. Scrolling calls are never deferred.
                        if (!isComputingLayout()) {
                            innerAdapter.onScrollIdle();
                        }
                    } else {
                        innerAdapter.onScrolling();
                    }
                }
            }
        }
    }

    /**
     * Apply the status to all blocks of the adapter.
     *
     * @param mStatus boolean value.
     * @param ccAdapter adapter holding the blocks.
     */
    private void applyStatusToBlocks(boolean mStatus, DelegateAdapter ccAdapter) {
        Logger2.debug(TAG, "setStatus.:" + mStatus);
        // The parameter shares the field's name; this line copies it into the field before the
        // adapter check, so the status is kept even without an adapter.
        this.mStatus = mStatus;
        if (ccAdapter == null) {
            return;
        }
        for (int position = 0; position < ccAdapter.getAdaptersCount(); position++) {
            DelegateAdapter.Adapter subAdapter = ccAdapter.findAdapterByIndex(position);
            final SingleBlockAdapter itemAdapter = BundleParser.cast(subAdapter, SingleBlockAdapter.class);

            if (itemAdapter != null) {
                itemAdapter.setStatus(mStatus);
            }
        }
    }
}
