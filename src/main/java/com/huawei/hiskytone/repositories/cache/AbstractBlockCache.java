/*
 * Extends the base cache so that every BlockCacheData it hands out, sync or async, has each
 * block's travel-info list rebuilt before it is returned. The rebuild reads two sources per block:
 * the first TravelInfo of its service card, and its recommend card plus data strings wrapped into
 * a new TravelInfo. Both go through one TravelInfoComposer, and the composed results are appended
 * in that order. Null data and null blocks pass through unchanged.
 */
package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.repositories.memory.TravelInfoComposer;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.ServiceCard;
import com.huawei.skytone.support.data.model.TravelInfo;
import com.huawei.skytone.support.data.model.TravelRecommendInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 分块数据缓存.
 */
abstract class AbstractBlockCache extends AbstractCache<BlockCacheData> {
    AbstractBlockCache(String cacheKey, long dirtyInterval, boolean isLanguageCare) {
        super(cacheKey, dirtyInterval, isLanguageCare);
    }

    /**
     * Builds the mapper chained onto the async reads; a new instance is made for each call.
     */
    private Function<TaskResult<BlockCacheData>, TaskResult<BlockCacheData>> createTravelInfoMapper() {
        return new Function<TaskResult<BlockCacheData>, TaskResult<BlockCacheData>>() {
            @Override
            public TaskResult<BlockCacheData> apply(TaskResult<BlockCacheData> taskResult) {
                BlockCacheData data = CallResults.getResult2(taskResult, null);
                // When the task carries no data, the original result is returned untouched,
                // including its code.
                if (data == null) {
                    return taskResult;
                }
                // Otherwise the enriched data is wrapped in a new TaskResult with code 0 rather
                // than the incoming task's code.
                return new TaskResult<>(0, enrichBlockData(data));
            }
        };
    }

    /**
     * Returns the same instance it receives after mutating it, so the enrichment is visible on
     * that object itself.
     */
    private BlockCacheData enrichBlockData(BlockCacheData data) {
        fillTravelInfo(data);
        return data;
    }

    private void fillTravelInfo(BlockCacheData data) {
        if (data == null) {
            return;
        }
        ArrayList<Block> blocks = data.getBlocks();
        if (CollectionUtils.isCollectionEmpty(blocks)) {
            return;
        }
        // One composer is shared by all blocks of this pass.
        TravelInfoComposer composer = new TravelInfoComposer();
        for (Block block : blocks) {
            if (block == null) {
                continue;
            }
            // Clearing first makes the rebuild repeatable; if the same instance is enriched twice,
            // without this the composed entries would be appended again.
            block.getTravelInfos().clear();
            ServiceCard card = block.getServiceCard();
            if (card != null) {
                // Only index 0 of the service card's travel list is used; an empty or absent list
                // yields null and adds nothing.
                TravelInfo travelInfo = CollectionUtils.getListItemOrDefault(card.getTravelInfoList(), 0, null);
                if (travelInfo != null) {
                    List<ComposeTravelInfo> composedList = composer.composeTravels(Collections.singletonList(travelInfo));
                    if (!CollectionUtils.isCollectionEmpty(composedList)) {
                        block.getTravelInfos().addAll(composedList);
                    }
                }
            }
            Card recommendCard = block.getCard();
            List<String> cardData = block.getDatas();
            // A block without a recommend card, or with no data strings, keeps only the
            // service-card entries added above.
            if (recommendCard == null || CollectionUtils.isCollectionEmpty(cardData)) {
                continue;
            }
            TravelRecommend recommend = new TravelRecommend();
            recommend.setCard(recommendCard);
            recommend.setCardDatas(cardData);

            TravelRecommendInfo travelRecommendInfo = new TravelRecommendInfo();
            travelRecommendInfo.setTravelRecommends(Collections.singletonList(recommend));

            // The recommend data is wrapped as a TravelInfo with only its recommend info set, so
            // it goes through the same composer as the service-card case.
            TravelInfo travelInfo = new TravelInfo();
            travelInfo.setTravelRecommendInfo(travelRecommendInfo);

            List<ComposeTravelInfo> composedList = composer.composeTravels(Collections.singletonList(travelInfo));
            if (CollectionUtils.isCollectionEmpty(composedList)) {
                continue;
            }
            block.getTravelInfos().addAll(composedList);
        }
    }

    @Override
    public AsyncTasks<BlockCacheData> getAsync() {
        // Enrichment runs once the base cache's async result is ready.
        return super.getAsync().thenApply(createTravelInfoMapper());
    }

    @Override
    public AsyncTasks<BlockCacheData> fetchAsync() {
        return super.fetchAsync().thenApply(createTravelInfoMapper());
    }

    @Override
    public BlockCacheData get() {
        // Null from the base cache comes back as null, because fillTravelInfo returns early on
        // null.
        return enrichBlockData(super.get());
    }

    @Override
    public BlockCacheData getRaw() {
        return enrichBlockData(super.getRaw());
    }

    @Override
    public BlockCacheData getValid() {
        return enrichBlockData(super.getValid());
    }

    @Override
    public BlockCacheData fetchSync() {
        return enrichBlockData(super.fetchSync());
    }
}
