/*
 * Turns one server Block into the ordered list of vlayout DelegateAdapter sub-adapters that render
 * it, and also builds a standalone no-more-data footer. createAdapters tries a fixed sequence of
 * private creators. Each creator constructs an adapter, binds the block and yields null when
 * binding throws IllegalDataException, so only adapters whose data fits are kept. The main content
 * adapter comes from AdapterTypeRegistry, which maps the block type to an adapter class and
 * instantiates it by reflection. Kept adapters are tied to the caller's shared RecycledViewPool
 * under either a fixed view-type number or one derived from the block position by computeViewType,
 * and screen-reader state and font scale change which adapters are built.
 */
package com.huawei.hiskytone.widget.component;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockHeadline;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hiskytone.widget.component.subadapter.BottomBlockAdapter;
import com.huawei.hiskytone.widget.component.subadapter.BottomTextLinkAdapter;
import com.huawei.hiskytone.widget.component.subadapter.MultiDataSourceAdapter;
import com.huawei.hiskytone.widget.component.subadapter.XiaoYiTranslationAdapter;
import com.huawei.hiskytone.widget.component.subadapter.ContentFocusAdapter;
import com.huawei.hiskytone.widget.component.subadapter.NavigationHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationBigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.NavigationSmallHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationBigHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.NoMoreDataBottomAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationChartsAdapter;
import com.huawei.hiskytone.widget.component.subadapter.PayAfterUseAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationHugeBigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationHugeBigHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.RecommendAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationMiddleAdapter;
import com.huawei.hiskytone.widget.component.subadapter.ScenicAreaCardAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationSmallAdapter;
import com.huawei.hiskytone.widget.component.subadapter.SearchHistoryAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationTrafficAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DestinationTrafficRecommendAdapter;
import com.huawei.hiskytone.widget.component.subadapter.SearchHotelAssociationAdapter;
import com.huawei.hiskytone.widget.component.subadapter.ServiceRecommendCardAdapter;
import com.huawei.hiskytone.widget.component.subadapter.DividerAdapter;
import com.huawei.hiskytone.widget.component.subadapter.SingleRowTool4Adapter;
import com.huawei.hiskytone.widget.component.subadapter.FootAdapter;
import com.huawei.hiskytone.widget.component.subadapter.TabListAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelBigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelBigHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.TopAdapter;
import com.huawei.hiskytone.widget.component.subadapter.TopTitleAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelBottomTextLinkAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic1BigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelDoubleAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic1BigHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelDoubleHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic1SmallAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelSmallAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic2BigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.HotelTopTitleAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic2BigHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.LoopAdsAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic2MiddleAdapter;
import com.huawei.hiskytone.widget.component.subadapter.LoopBigAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic2SmallAdapter;
import com.huawei.hiskytone.widget.component.subadapter.Topic2SmallHScrollAdapter;
import com.huawei.hiskytone.widget.component.subadapter.TopicAdapter;
import com.huawei.hiskytone.widget.component.subadapter.LoopPlayAdapter;
import com.huawei.hiskytone.widget.component.subadapter.TravelBlockAdapter;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.searchcountry.KeywordsResultTitleAdapter;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hiskytone.widget.component.subadapter.NavigationColumn3Adapter;
import com.huawei.hms.network.networkkit.api.NavigationColumn4Adapter;
import com.huawei.hms.network.networkkit.api.NavigationColumn5Adapter;
import com.huawei.hiskytone.utils.BlockUserLabelUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public final class ComponentAdapterFactory {

    /**
     * Cap passed to RecycledViewPool.setMaxRecycledViews for each view type that computeViewType
     * derives from a block position, so every such type keeps at most 10 spare views in the shared
     * pool.
     */
    private static final int MAX_RECYCLED_VIEWS = 10;
    /**
     * Block types that produce no adapters while a screen reader is active. The lookup goes
     * through CollectionUtils.containsInt, so the order here does not matter. Type 7 is in the
     * list, so the type 7 branch in createAdapters only runs when no screen reader is active.
     */
    private static final int[] EXCLUDED_BLOCK_TYPES = {7, 10, 13, 17, 20, 41, 10003, 10005, 31, 32};
    private static final String TAG = "ComponentAdapterFactory";

    /**
     * Static-only factory; the private constructor keeps it from being instantiated.
     */
    private ComponentAdapterFactory() {

    }

    /**
     * Builds the adapters for one block in display order. position is the block's index in the
     * page and blockSize the number of blocks; together they decide the search-history header and
     * feed the position-based view types. cb and stateCallback are attached to most adapters
     * through the chained setters. pool is shared by all of them and must be non-null whenever a
     * scenic, service-recommend or hotel-association adapter is created, because
     * setMaxRecycledViews is called on it directly. The returned list may be empty but is never
     * null.
     */
    static List<DelegateAdapter.Adapter> createAdapters(final Block block, final ResultCallback10<ComponentBehaviorList> cb,
                                                final ResultCallback10<Integer> stateCallback,
                                                final RecyclerView.RecycledViewPool pool, final Object payload,
                                                final int position, final int blockSize) {
        // The list order sets the on-screen order inside the block: search history, top, hotel
        // top, content, destination big, hotel bottom link, bottom, scenic card, then the AccessibilityUtils-gated
        // adapters. Each creator returns null when binding throws IllegalDataException, and that adapter is
        // skipped.
        final List<DelegateAdapter.Adapter> adapterList = new ArrayList<>();
        // A null block returns an empty list. The later creators rely on this check, since several
        // of them read block.getType() in their catch blocks without testing for null.
        if (block == null) {
            return adapterList;
        }

        // A block for which BlockUserLabelUtils.onlySupportHuaWeiUser holds gets an empty list,
        // not even a top or bottom adapter.
        if (BlockUserLabelUtils.onlySupportHuaWeiUser(block)) {
            return adapterList;
        }
        // When AccessibilityUtils.isScreenReaderActive holds, blocks whose type is in EXCLUDED_BLOCK_TYPES produce no adapters at
        // all, including their top and bottom adapters.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())
                && CollectionUtils.containsInt(EXCLUDED_BLOCK_TYPES, block.getType())) {
            return adapterList;
        }

        // The search-history adapter is tried only for the first block and only when the page has
        // exactly three blocks; for example, position 0 with blockSize 4 skips it. When kept, it
        // uses fixed view type 123.
        if (position == 0 && blockSize == 3) {
            final SingleBlockAdapter<Block, ?, ComponentBehaviorList> searchHistoryAdapter =
                createSearchHistoryAdapter(block);
            if (searchHistoryAdapter != null) {
                searchHistoryAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                    .setPayload(payload).setPosition(position).setViewPool2(123, pool);
                adapterList.add(searchHistoryAdapter);
                Logger2.debug(TAG, "searchHistoryAdapter , block.getType= " + block.getType());
            }
        }

        // Both the top and hotel-top creators receive every block, and each result is kept only if
        // binding succeeded, so a block may get both, one or neither. Their fixed view types (119
        // and 10000) are shared by all blocks in the pool.
        final SingleBlockAdapter<Block, ?, ComponentBehaviorList> topAdapter = createTopAdapter(block);
        if (topAdapter != null) {
            topAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                    .setPayload(payload).setPosition(position).setViewPool2(119, pool);
            adapterList.add(topAdapter);
            Logger2.debug(TAG, "topAdapter , block.getType= " + block.getType());
        }

        final SingleBlockAdapter<Block, ?, ComponentBehaviorList> hotelTopAdapter = createHotelTopAdapter(block);
        if (hotelTopAdapter != null) {
            hotelTopAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                    .setPayload(payload).setPosition(position).setViewPool2(10000, pool);
            adapterList.add(hotelTopAdapter);
            Logger2.debug(TAG, "hotelTopAdapter , block.getType= " + block.getType());
        }

        // The registry adapter already got setViewPool2 with the block type during creation, so
        // only the callbacks, payload and position are set below. Types without a registry entry,
        // such as 6 and 7, yield null here and rely on the dedicated branches that follow.
        final SingleBlockAdapter<Block, ?, ComponentBehaviorList> adapter = AdapterTypeRegistry.create(block, pool);
        if (adapter != null) {
            Logger2.debug(TAG, "contentAdapter , block.getType= " + block.getType());
            // A type 57 content adapter is added only when SkytoneDataService returns a non-empty price.
            // Otherwise the block shows no content, though top and bottom adapters may still be
            // added.
            if (block.getType() == 57) {
                // getLastUpdate is read on every call, so whether the type 57 content appears is
                // decided afresh each time this block's adapters are rebuilt.
                String price = SkytoneDataService.get().getLastUpdate();
                Logger2.debug(TAG, "price: " + price);
                if (!StringUtils3.isEmpty(price)) {
                    adapter.setValueCallback(cb).setPositionCallback(stateCallback)
                        .setPayload(payload).setPosition(position);
                    adapterList.add(adapter);
                }
            } else {
                adapter.setValueCallback(cb).setPositionCallback(stateCallback)
                    .setPayload(payload).setPosition(position);
                adapterList.add(adapter);
            }
        }

        // 当字体放大到最大时，景点大图的单个子项与描述之间采用由上下排列模式
        if (block.getType() == 6) {
            if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext()) && hasDescriptionText(block)) {
                final DestinationHugeBigAdapter destinationHugeBigAdapter = createHugeBigAdapter(block);
                if (destinationHugeBigAdapter != null) {
                    destinationHugeBigAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                            .setPayload(payload).setPosition(position).setViewPool2(70000, pool);
                    adapterList.add(destinationHugeBigAdapter);
                    Logger2.debug(TAG, "destinationHugeBigAdapter");
                }
            } else {
                final DestinationBigAdapter destinationBigAdapter = createBigAdapter(block);
                if (destinationBigAdapter != null) {
                    destinationBigAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                            .setPayload(payload).setPosition(position).setViewPool2(6, pool);
                    adapterList.add(destinationBigAdapter);
                    Logger2.debug(TAG, "destinationBigAdapter");
                }
            }
        }

        // 当字体放大到最大时，景点大图的单个子项与描述之间采用由上下排列模式
        if (block.getType() == 7) {
            if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext()) && hasDescriptionText(block)) {
                final DestinationHugeBigHScrollAdapter destinationHugeBigHScrollAdapter =
                        createHugeBigHScrollAdapter(block);
                if (destinationHugeBigHScrollAdapter != null) {
                    destinationHugeBigHScrollAdapter
                            .setValueCallback(cb).setPositionCallback(stateCallback)
                            .setPayload(payload).setPosition(position).setViewPool2(700001, pool);
                    adapterList.add(destinationHugeBigHScrollAdapter);
                    Logger2.debug(TAG, "destinationHugeBigHScrollAdapter");
                }
            } else {
                final DestinationBigHScrollAdapter destinationBigHScrollAdapter =
                        createBigHScrollAdapter(block);
                if (destinationBigHScrollAdapter != null) {
                    destinationBigHScrollAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                            .setPayload(payload).setPosition(position).setViewPool2(7, pool);
                    adapterList.add(destinationBigHScrollAdapter);
                    Logger2.debug(TAG, "destinationBigHScrollAdapter");
                }
            }
        }

        // Like the top adapters, the hotel bottom link and generic bottom creators are offered
        // every block and kept only when binding succeeds. They are appended after the content,
        // with fixed view types 11000 and 120.
        final SingleBlockAdapter<Block, ?, ComponentBehaviorList> hotelBottomLinkAdapter =
                createHotelBottomLinkAdapter(block);

        if (hotelBottomLinkAdapter != null) {
            hotelBottomLinkAdapter.setValueCallback(cb)
                    .setPositionCallback(stateCallback).setPayload(payload).setPosition(position)
                    .setViewPool2(11000, pool);
            adapterList.add(hotelBottomLinkAdapter);
            Logger2.debug(TAG, "hotelBottomLinkAdapter , block.getType= " + block.getType());
        }

        final SingleBlockAdapter<Block, ?, ComponentBehaviorList> bottomAdapter =
                createBottomAdapter(block);
        if (bottomAdapter != null) {
            bottomAdapter.setValueCallback(cb)
                    .setPositionCallback(stateCallback).setPayload(payload).setPosition(position).setViewPool2(120, pool);
            adapterList.add(bottomAdapter);
            Logger2.debug(TAG, "bottomAdapter , block.getType= " + block.getType());
        }

        // The scenic card gets a view type specific to this block position, and the pool cap for
        // that type is set right away. Unlike the adapters above, it has no value callback,
        // position callback or payload attached.
        final ScenicAreaCardAdapter scenicAreaCardAdapter  = createScenicAreaCardAdapter(block);
        if (scenicAreaCardAdapter != null) {
            final int type = computeViewType(700002 + position);
            Logger2.debug(TAG, "ScenicAreaCardAdapter() type:" + type + "  count:"
                    + scenicAreaCardAdapter.getItemCount());
            scenicAreaCardAdapter.setViewPool2(type, pool);
            pool.setMaxRecycledViews(type, MAX_RECYCLED_VIEWS);
            scenicAreaCardAdapter.setPosition(position);
            adapterList.add(scenicAreaCardAdapter);
        }


        // When AccessibilityUtils.isScreenReaderActive holds, the service-recommend, single-row-tool and hotel-association adapters
        // are never built. The same flag also drops EXCLUDED_BLOCK_TYPES at the start of the
        // method.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            return adapterList;
        }

        final ServiceRecommendCardAdapter serviceRecommendCardAdapter =
                createServiceRecommendCardAdapter(block);
        if (serviceRecommendCardAdapter != null) {
            // Position-based type: position 0 gives index 41 and view type 10052, and position 1
            // gives index 42 and view type 10195. Each block's cards are therefore pooled
            // separately, each capped at MAX_RECYCLED_VIEWS.
            final int type = computeViewType(position + 41);
            Logger2.debug(TAG, "ServiceRecommendCardAdapter() type:" + type + "  count:"
                    + serviceRecommendCardAdapter.getItemCount());
            serviceRecommendCardAdapter.setViewPool2(type, pool);
            pool.setMaxRecycledViews(type, MAX_RECYCLED_VIEWS);
            serviceRecommendCardAdapter.setPosition(position);
            adapterList.add(serviceRecommendCardAdapter);
        }

        // Only a type 43 block that casts to BlockHeadline produces this adapter. It uses fixed
        // view type 43, so that type is shared across positions.
        final SingleRowTool4Adapter singleRowTool4Adapter = createSingleRowTool4Adapter(block);
        if (singleRowTool4Adapter != null) {
            Logger2.debug(TAG, "SingleRowTool4Adapter() count:" + singleRowTool4Adapter.getItemCount());
            singleRowTool4Adapter.setValueCallback(cb)
                .setPositionCallback(stateCallback).setPayload(payload).setPosition(position).setViewPool2(43, pool);
            singleRowTool4Adapter.setPosition(position);
            adapterList.add(singleRowTool4Adapter);
        }

        final SearchHotelAssociationAdapter searchHotelAssociationAdapter =
                createSearchHotelAssociationAdapter(block);
        if (searchHotelAssociationAdapter != null) {
            // The hotel title (view type 103) is always inserted before the association list, so it
            // appears directly above it.
            adapterList.add(new KeywordsResultTitleAdapter(
                    ResourceUtils.getString(R.string.search_resule_tab_title_hotel)).setViewPool2(103, null));
            // Position-based type with base 20001; position 0 gives index 20001, offset 20101 and
            // view type 202055152. The title adapter just added uses fixed type 103 and no pool.
            final int type = computeViewType(position + 20001);
            searchHotelAssociationAdapter.setValueCallback(cb).setPositionCallback(stateCallback)
                    .setPosition(position).setViewPool2(type, pool);
            pool.setMaxRecycledViews(type, MAX_RECYCLED_VIEWS);
            searchHotelAssociationAdapter.setPosition(position);
            adapterList.add(searchHotelAssociationAdapter);
        }

        return adapterList;
    }

    /**
     * Returns an adapter only for a type 20001 block with a non-empty item list that binds without
     * IllegalDataException; every other case logs and returns null.
     */
    private static SearchHotelAssociationAdapter createSearchHotelAssociationAdapter(Block block) {
        if (block == null) {
            Logger2.error(TAG, "SearchHotelAssociationAdapter, block is null!");
            return null;
        }

        Logger2.error(TAG, "SearchHotelAssociationAdapter, block type is: " + block.getType());
        // Type 20001 has no entry in ADAPTER_CLASSES, so this creator is the only content source
        // for such a block.
        if (block.getType() != 20001) {
            Logger2.error(TAG, "SearchHotelAssociationAdapter, block type is error");
            return null;
        }

        if (CollectionUtils.isCollectionEmpty(block.getItems())) {
            Logger2.error(TAG, "SearchHotelAssociationAdapter, blockItems is null");
            return null;
        }

        try {
            SearchHotelAssociationAdapter searchHotelAssociationAdapter = new SearchHotelAssociationAdapter();
            searchHotelAssociationAdapter.bind(block, Block.class);
            return searchHotelAssociationAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:"
                    + block.getType() + " has no singleRowTool4Adapter.");
            return null;
        }
    }

    /**
     * There is no null or type check here; whether the block qualifies is left to
     * ScenicAreaCardAdapter.bind, and an IllegalDataException becomes null. The caller has already
     * excluded a null block.
     */
    private static ScenicAreaCardAdapter createScenicAreaCardAdapter(Block block) {
        try {
            ScenicAreaCardAdapter adapter = new ScenicAreaCardAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:"
                    + block.getType() + " has no hotelBottomLink.");
            return null;
        }
    }

    /**
     * The block is cast to BlockHeadline first because the adapter is constructed from its
     * getTitle4 value. A null cast result, a type other than 43 or a failed bind each return null.
     */
    private static SingleRowTool4Adapter createSingleRowTool4Adapter(Block block) {
        BlockHeadline blockSingleRowTool = ClassCastUtils.cast(block, BlockHeadline.class);
        if (blockSingleRowTool == null) {
            Logger2.error(TAG, "SingleRowTool4Adapter, blockSingleRowTool is null!");
            return null;
        }

        Logger2.error(TAG, "SingleRowTool4Adapter, blockSingleRowTool type is: "
                + blockSingleRowTool.getType());
        if (blockSingleRowTool.getType() != 43) {
            Logger2.error(TAG, "SingleRowTool4Adapter, blockSingleRowTool type is error");
            return null;
        }
        try {
            // The title is read and passed to the constructor before bind has checked the block
            // data.
            SingleRowTool4Adapter singleRowTool4Adapter = new SingleRowTool4Adapter(blockSingleRowTool.getTitle4());
            singleRowTool4Adapter.bind(blockSingleRowTool, Block.class);
            return singleRowTool4Adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:"
                + blockSingleRowTool.getType() + " has no singleRowTool4Adapter.");
            return null;
        }
    }
    /**
     * 服务推荐卡片的适配器
     */
    private static ServiceRecommendCardAdapter createServiceRecommendCardAdapter(Block block) {
        try {
            ServiceRecommendCardAdapter adapter = new ServiceRecommendCardAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:"
                    + block.getType() + " has no hotelBottomLink.");
            return null;
        }
    }

    /**
     * 底部文案的适配器
     *
     * @param block block
     * @return SingleBlockAdapter 适配器
     */
    private static BottomBlockAdapter createBottomAdapter(@NonNull final Block block) {

        try {
            final BottomBlockAdapter bottomAdapter = new BottomBlockAdapter();
            bottomAdapter.bind(block, Block.class);
            return bottomAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no Bottom.");
            return null;
        }
    }

    /**
     * 底部文案的适配器
     *
     * @param block block
     * @return SingleBlockAdapter 适配器
     */
    private static HotelBottomTextLinkAdapter createHotelBottomLinkAdapter(@NonNull final Block block) {

        try {
            final HotelBottomTextLinkAdapter bottomAdapter = new HotelBottomTextLinkAdapter();
            bottomAdapter.bind(block, Block.class);
            return bottomAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no hotelBottomLink.");
            return null;
        }
    }

    /**
     * 顶部文案的适配器
     *
     * @param block block
     * @return SingleBlockAdapter 适配器
     */
    private static TopAdapter createTopAdapter(@NonNull final Block block) {

        try {
            final TopAdapter topAdapter = new TopAdapter();
            topAdapter.bind(block, Block.class);
            return topAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no top.");
            return null;
        }
    }

    /**
     * Called only for position 0 in a three-block page. A rejected block yields null, and the
     * caller adds nothing.
     */
    private static SearchHistoryAdapter createSearchHistoryAdapter(@NonNull final Block block) {

        try {
            final SearchHistoryAdapter topAdapter = new SearchHistoryAdapter();
            topAdapter.bind(block, Block.class);
            return topAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType());
            return null;
        }
    }

    /**
     * 顶部文案的适配器
     *
     * @param block block
     * @return SingleBlockAdapter 适配器
     */
    private static HotelTopTitleAdapter createHotelTopAdapter(@NonNull final Block block) {

        try {
            final HotelTopTitleAdapter topAdapter = new HotelTopTitleAdapter();
            topAdapter.bind(block, Block.class);
            return topAdapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no top.");
            return null;
        }
    }

    /**
     * Supplies the regular type 6 content when the huge-font layout does not apply; the caller
     * registers it under view type 6.
     */
    private static DestinationBigAdapter createBigAdapter(@NonNull final Block block) {
        if (block == null) {
            return null;
        }
        try {
            final DestinationBigAdapter adapter = new DestinationBigAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no Bottom.");
            return null;
        }
    }

    /**
     * 当字体放大到最大时，景点大图的单个子项与描述之间采用由上下排列模式
     * @param block block
     * @return 景点大图的适配器
     */
    private static DestinationHugeBigAdapter createHugeBigAdapter(@NonNull final Block block) {
        try {
            final DestinationHugeBigAdapter adapter = new DestinationHugeBigAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no Bottom.");
            return null;
        }
    }

    /**
     * Supplies the regular type 7 content; the caller registers it under view type 7.
     */
    private static DestinationBigHScrollAdapter createBigHScrollAdapter(@NonNull final Block block) {
        if (block == null) {
            return null;
        }
        try {
            final DestinationBigHScrollAdapter adapter = new DestinationBigHScrollAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no Bottom.");
            return null;
        }
    }

    /**
     * 当字体放大到最大时，景点大图的单个子项与描述之间采用由上下排列模式
     * @param block block
     * @return 景点大图的适配器
     */
    private static DestinationHugeBigHScrollAdapter createHugeBigHScrollAdapter(
            @NonNull final Block block) {
        try {
            final DestinationHugeBigHScrollAdapter adapter = new DestinationHugeBigHScrollAdapter();
            adapter.bind(block, Block.class);
            return adapter;
        } catch (IllegalDataException e) {
            Logger2.warn(TAG, "Block type:" + block.getType() + " has no Bottom.");
            return null;
        }
    }

    /**
     * 增加未加载时加载视图的适配器
     *
     * @param isShowEmpty     isShowEmpty
     * @param isShowLoadMore  isShowLoadMore
     * @return 适配器 DelegateAdapter.Adapter
     */
    public static NoMoreDataBottomAdapter createFlaggedAdapter(boolean isShowEmpty, boolean isShowLoadMore) {
        NoMoreDataBottomAdapter footerAdapter = new NoMoreDataBottomAdapter(isShowEmpty, isShowLoadMore);
        footerAdapter.setItemViewType(121);
        return footerAdapter;
    }

    /**
     * 判断block中第一个非空item的底部是否有描述文本(text2)
     *
     * @return boolean 存在为true, 否则为false
     */
    private static boolean hasDescriptionText(Block block) {
        Logger2.debug(TAG, "getExistDescriptionText");
        List<BlockItem> blockItems = block.getItems();
        if (CollectionUtils.isCollectionEmpty(blockItems)) {
            Logger2.warn(TAG, "getExistDescriptionText: blockItems is null!");
            return false;
        }

        for (BlockItem item: blockItems) {
            if (item == null) {
                Logger2.warn(TAG, "getExistDescriptionText: item is null!");
                continue;
            }

            List<BlockItem.ItemBottom> itemBottomList = item.getBottoms();
            if (CollectionUtils.isCollectionEmpty(itemBottomList)) {
                Logger2.warn(TAG, "getExistDescriptionText: itemBottomList is null!");
                continue;
            }

            for (BlockItem.ItemBottom itemBottom: itemBottomList) {
                if (itemBottom == null) {
                    Logger2.warn(TAG, "getExistDescriptionText: itemBottom is null!");
                    continue;
                }
                // Returns from inside both loops at the first non-null bottom, whatever its text
                // holds.
                return !StringUtils3.isEmpty(itemBottom.getText2());
            }
        }
        Logger2.warn(TAG, "getExistDescriptionText: not exist");
        return false;
    }

    /**
     * 计算适配器bind的视图类型的值
     *
     * @param index index
     * @return 视图类型值
     */
    private static int computeViewType(int index) {
        int offset = index + 100;
        return offset * (offset + 1) / 2 + index;
    }

    /**
     * Lookup from block type to content adapter class, with reflective creation. A block type
     * missing from ADAPTER_CLASSES gets no content adapter, though the outer factory may still add
     * top, bottom or other adapters for it.
     */
    private static class AdapterTypeRegistry {
        /**
         * Filled once in the instance initializer of an anonymous SparseArray subclass. The keys
         * are block types, and each maps to one class. A new content type needs a put here with a
         * class that ReflectUtils.newInstanceOf can instantiate.
         */
        private static final SparseArray<Class<? extends SingleBlockAdapter>> ADAPTER_CLASSES =
            new SparseArray<Class<? extends SingleBlockAdapter>>() {
                {
                    put(1, NavigationColumn3Adapter.class);
                    put(2, NavigationColumn4Adapter.class);
                    put(3, NavigationColumn5Adapter.class);
                    put(4, DestinationSmallAdapter.class);
                    put(5, DestinationMiddleAdapter.class);
                    put(19, DestinationChartsAdapter.class);
                    put(8, Topic1SmallAdapter.class);
                    put(9, Topic1BigAdapter.class);
                    put(10, Topic1BigHScrollAdapter.class);
                    put(11, Topic2SmallAdapter.class);
                    put(12, Topic2BigAdapter.class);
                    put(13, Topic2SmallHScrollAdapter.class);
                    put(20, Topic2BigHScrollAdapter.class);
                    put(21, Topic2MiddleAdapter.class);
                    put(14, RecommendAdapter.class);
                    put(15, LoopPlayAdapter.class);
                    put(16, DividerAdapter.class);
                    put(17, NavigationHScrollAdapter.class);
                    put(18, LoopAdsAdapter.class);
                    put(10001, HotelSmallAdapter.class);
                    put(10002, HotelBigAdapter.class);
                    put(10003, HotelBigHScrollAdapter.class);
                    put(10004, HotelDoubleAdapter.class);
                    put(10005, HotelDoubleHScrollAdapter.class);
                    put(27, BottomTextLinkAdapter.class);
                    put(26, TopTitleAdapter.class);
                    put(122, FootAdapter.class);
                    put(30001, TravelBlockAdapter.class);
                    put(30002, MultiDataSourceAdapter.class);
                    put(30003, TabListAdapter.class);
                    put(31, NavigationSmallHScrollAdapter.class);
                    put(32, TopicAdapter.class);
                    put(30, LoopBigAdapter.class);
                    put(30005, ContentFocusAdapter.class);
                    put(34, DestinationTrafficAdapter.class);
                    put(35, DestinationTrafficRecommendAdapter.class);
                    put(44, XiaoYiTranslationAdapter.class);
                    put(57, PayAfterUseAdapter.class);
                }
            };

        /**
         * The single entry point used by createAdapters; it forwards unchanged to
         * createAdapterByType.
         */
        private static SingleBlockAdapter<Block, ?, ComponentBehaviorList> create(final Block block,
                                                                     final RecyclerView.RecycledViewPool pool) {

            return createAdapterByType(block, pool);
        }

        private static SingleBlockAdapter<Block, ?, ComponentBehaviorList> createAdapterByType(
                @NonNull final Block block, final RecyclerView.RecycledViewPool pool) {
            final int blockType = block.getType();
            // SparseArray.get with a null default returns null for an unmapped type, which is
            // logged and ends creation.
            final Class<? extends SingleBlockAdapter> adapterClass = ADAPTER_CLASSES.get(blockType, null);
            if (adapterClass == null) {
                Logger2.warn(TAG, "Block no support type:" + blockType);
                return null;
            }

            // Instantiated through ReflectUtils from the class object; a null result is treated as
            // a failure and returns null rather than throwing.
            final SingleBlockAdapter<Block, ?, ComponentBehaviorList> adapter =
                    ReflectUtils.newInstanceOf(adapterClass);
            if (adapter == null) {
                Logger2.warn(TAG, "Block type:" + blockType + " Adapter newInstance failed");
                return null;
            }
            try {
                // The block type itself is the view type handed to setViewPool2, so content
                // adapters of the same type in different blocks share pool slots. A bind failure
                // discards the new adapter and returns null.
                adapter.bind(block, Block.class).setViewPool2(blockType, pool);
                return adapter;
            } catch (IllegalDataException e) {
                Logger2.warn(TAG, "Block type:"
                    + blockType + " adapter init exception," + e.getMessage());
                return null;
            }
        }
    }
}
