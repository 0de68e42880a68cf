/*
 * Turns a list of view entities into the sub-adapters of a vlayout DelegateAdapter and forwards
 * scroll-state changes to the service-recommend card adapters it holds. toBlockViews makes three
 * passes over the same list. The first builds adapters for CardSelection entries, from their
 * block, their product grid and, on a half-folded screen, their card pair. The second builds them
 * for leading Block entries and the third for leading SearchResultData entries. Every Block
 * adapter is built with the shared lock and the currentFragment value, so setCurrentFragment must
 * be called before adapters are built for it to take effect.
 */
package com.huawei.hiskytone.widget.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hiskytone.model.bo.product.ComposeAction;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.component.subadapter.ServiceRecommendCardAdapter;
import com.huawei.hiskytone.widget.productlist.ProductAdapterFactory;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CardSelection;
import com.huawei.hms.network.networkkit.api.ComponentReportHelper;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hiskytone.widget.searchcountry.KeywordsResultFactory;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.waterfall.MultiColumnListView;

import java.util.LinkedList;
import java.util.List;

/**
 * Each entry lets a data-binding layout set the named android: attribute through the listed
 * method; for example, android:setBlockData is routed to setData.
 */
@BindingMethods({
        @BindingMethod(type = ComponentView.class, attribute = "android:setNoMoreDataView",
                method = "isNoMoreData"),
        @BindingMethod(type = ComponentView.class, attribute = "android:setBlockData",
                method = "setData"),
        @BindingMethod(type = ComponentView.class, attribute = "android:onClickBlockAction",
                method = "setOnClickAction"),
        @BindingMethod(type = ComponentView.class, attribute = "android:onScrollPositionChanged",
                method = "setOnScrollPositionChanged")
})
public class ComponentView<T, U> extends BlockView<T, U> {
    private static final String TAG = "ComponentView";
    // Copied onto every Block in toBlockViews just before its adapters are created, so a later
    // change only reaches adapters built after it.
    public String currentFragment;
    // One monitor object handed to every ComponentAdapterFactory.createAdapters call from this
    // view, so all Block adapters built here share the same lock.
    private final Object lock = new Object();
    private MultiColumnListView multiColumnListView;

    // Every constructor ends in init(), so the scroll listener is registered once per instance
    // whichever constructor the inflater uses.
    public ComponentView(Context context) {
        super(context);
        init();
    }

    private void addScrollListener() {
        addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                Logger2.info(TAG, "onScrollStateChanged newState: " + newState);
                // A null cast result means the adapter is not a DelegateAdapter, and nothing is
                // forwarded.
                DelegateAdapter delegateAdapter = BundleParser.cast(getAdapter(),
                        DelegateAdapter.class);
                if (delegateAdapter != null) {
                    for (int i = 0; i < delegateAdapter.getAdaptersCount(); i++) {
                        // Only sub-adapters that are ServiceRecommendCardAdapter instances are
                        // told about scrolling; other adapter types are skipped by the null check.
                        SingleBlockAdapter cardAdapter = BundleParser.cast(delegateAdapter.findAdapterByIndex(i),
                                ServiceRecommendCardAdapter.class);
                        if (cardAdapter != null) {
                            // State 0 is RecyclerView.SCROLL_STATE_IDLE; both dragging and
                            // settling count as scrolling.
                            if (newState == 0) {
                                cardAdapter.onScrollIdle();
                            } else {
                                cardAdapter.onScrolling();
                            }

                        }

                    }
                }
            }
        });
    }

    private void init() {
        addScrollListener();
    }

    @Override
    public List<DelegateAdapter.Adapter> toBlockViews(List<T> viewEntities) {
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        for (int i = 0; i < viewEntities.size(); i++) {
            CardSelection obj = BundleParser
                    .cast(viewEntities.get(i), CardSelection.class);
            if (obj != null) {
                Block block = obj.getBlock();
                ProductGrid productGrid = obj.getCard();
                // The same click action serves both the block and the product grid. The block gets
                // its SQ callback and the grid gets its response callback.
                ComposeAction creator =
                        BundleParser.cast(getOnClickAction(), ComposeAction.class);
                if (block != null) {
                    block.setCurrentFragment(currentFragment);
                    adapterList.addAll(ComponentAdapterFactory
                            .createAdapters(block, creator.getSqCallback(), getOnBindDataAction(),
                                    getRecycledViewPool(), lock, i, viewEntities.size()));
                    // Reports are tied to the entity index i, matching the position passed to the
                    // factory.
                    ComponentReportHelper.attachBehaviorReports(i, block);
                }
                if (productGrid != null) {
                    List<DelegateAdapter.Adapter> list = ProductAdapterFactory
                            .createAdapters(productGrid, creator.getResponseCallback(), getRecycledViewPool());
                    // An empty product list skips the rest of this entity, including the
                    // half-folded pair adapter below.
                    if (CollectionUtils.isCollectionEmpty(list)) {
                        Logger2.error(TAG, "setData adapterList is null.");
                        continue;
                    }
                    adapterList.addAll(list);
                }
                // The pair adapter is appended after the grid adapters of the same entity, so on a
                // half-folded screen it renders directly below them.
                if (ScreenUtils.isHalfFolded() && obj.getCardPair() != null) {
                    // 仅在折叠屏半展开时添加
                    adapterList.add(ProductAdapterFactory
                            .createPairAdapter(obj.getCardPair(), creator.getResponseCallback(), getRecycledViewPool()));
                }
            }
        }
        // This pass stops at the first entity that is not a Block, or as soon as the click action
        // is not a ResultCallback10. Blocks placed after any other entity type are never rendered.
        for (int i = 0; i < viewEntities.size(); i++) {
            Block block = BundleParser.cast(viewEntities.get(i), Block.class);
            ResultCallback10 cb = BundleParser.cast(getOnClickAction(), ResultCallback10.class);
            if (block != null && cb != null) {
                block.setCurrentFragment(currentFragment);
                adapterList.addAll(ComponentAdapterFactory
                    .createAdapters(block, cb, getOnBindDataAction(), getRecycledViewPool(), lock,
                        i, viewEntities.size()));
                ComponentReportHelper.attachBehaviorReports(i, block);
            } else {
                break;
            }
        }
        // Unlike the Block pass, an empty factory result here only skips that entry, while a
        // non-SearchResultData entry or a click action that is not a ResultCallback10 ends the
        // pass.
        for (int i = 0; i < viewEntities.size(); i++) {
            SearchResultData block =
                    BundleParser.cast(viewEntities.get(i), SearchResultData.class);
            ResultCallback10 cb = BundleParser.cast(getOnClickAction(), ResultCallback10.class);
            if(block != null && cb != null) {
                List<DelegateAdapter.Adapter> list = KeywordsResultFactory
                        .createAdapters(block, cb::call, getRecycledViewPool());
                if (CollectionUtils.isCollectionEmpty(list)) {
                    Logger2.error(TAG, "setData adapterList is null.");
                    continue;
                }

                Logger2.info(TAG, "adapterList size is " + list.size());
                adapterList.addAll(list);
            } else {
                break;
            }
        }

        return adapterList;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, "onDetachedFromWindow");
    }

    // Only affects Blocks processed by a later toBlockViews call; adapters already built keep the
    // old value.
    public void setCurrentFragment(String currentFragment) {
        this.currentFragment = currentFragment;
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
}
