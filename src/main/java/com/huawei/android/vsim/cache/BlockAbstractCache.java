/*
 * Base for caches whose data is BlockCacheData. Preference restore, async get, remote fetch, fetch
 * without cache, expired data and default data all pass their result through composeBlocks. That
 * step rebuilds each block's composed travel info list in place. The synchronous paths compose
 * directly; the promise paths add a then step that composes only when the result carries data.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.memory.TravelInfoComposer;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.support.data.model.ServiceCard;
import com.huawei.skytone.support.data.model.TravelInfo;
import com.huawei.skytone.support.data.model.TravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.ComposeTravelInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

abstract class BlockAbstractCache extends ServiceCache {

    BlockAbstractCache(String name, long expireTime, boolean refresh) {
        super(name, expireTime, refresh);
    }

    @Override
    public BlockCacheData restoreFromPreference() {
        return fillBlocks((BlockCacheData) super.restoreFromPreference());
    }

    @Override
    public Promise<BlockCacheData> getAsync() {
        return (Promise<BlockCacheData>) super.getAsync()
                .then(composeBlockFunction());
    }

    @Override
    public BlockCacheData getRemoteBlocks() {
        return fillBlocks((BlockCacheData) super.getRemoteBlocks());
    }

    @Override
    public Promise<BlockCacheData> fetchWithoutCache() {
        return (Promise<BlockCacheData>) super.fetchWithoutCache()
                .then(composeBlockFunction());
    }

    /**
     * A result with no data is returned unchanged, keeping its code. A result with data becomes a
     * new result with code 0 that wraps the same object, now composed.
     */
    private Function<Promise.Result<BlockCacheData>, Promise.Result<BlockCacheData>> composeBlockFunction() {
        return new Function<Promise.Result<BlockCacheData>, Promise.Result<BlockCacheData>>() {
            @Override
            public Promise.Result<BlockCacheData> apply(Promise.Result<BlockCacheData> in) {
                BlockCacheData data = PromiseUtils.getResult(in, null);
                if (data == null) {
                    return in;
                }
                return new Promise.Result<BlockCacheData>(0, fillBlocks(data));
            }
        };
    }

    @Override
    public BlockCacheData getExpiredBlocks() {
        return fillBlocks((BlockCacheData) super.getExpiredBlocks());
    }

    @Override
    public BlockCacheData getDefaultBlocks() {
        return fillBlocks((BlockCacheData) super.getDefaultBlocks());
    }

    /**
     * Composes in place and returns the same object; null passes through.
     */
    private BlockCacheData fillBlocks(BlockCacheData data) {
        composeBlocks(data);
        return data;
    }

    /**
     * Each block gets up to two sources of entries: the first travel info of its service card, and
     * its card with card data wrapped as a travel recommendation. Both are appended, with the
     * service-card entries first.
     */
    private void composeBlocks(BlockCacheData data) {
        if (data == null) {
            return;
        }
        ArrayList<Block> blocks = data.getBlocks();
        if (ArrayUtils.isEmpty(blocks)) {
            return;
        }
        TravelInfoComposer composer = new TravelInfoComposer();
        for (Block block : blocks) {
            if (block == null) {
                continue;
            }
            // Clearing first keeps the result the same when the same data is composed again on a
            // later read.
            block.getComposeTravelInfos().clear();
            ServiceCard serviceCard = block.getServiceCard();
            if (serviceCard != null) {
                TravelInfo travel = ArrayUtils.get(serviceCard.getTravelInfoList(),
                        0, null);
                if (travel != null) {
                    List<ComposeTravelInfo> infoList =
                            composer.composeTravels(Collections.singletonList(travel));
                    if (!ArrayUtils.isEmpty(infoList)) {
                        block.getComposeTravelInfos().addAll(infoList);
                    }
                }
            }
            Card card = block.getCard();
            List<String> cardDatas = block.getDatas();
            // A block without a card or card data keeps only its service-card entries.
            if (card == null || ArrayUtils.isEmpty(cardDatas)) {
                continue;
            }
            // The card and its data are wrapped as TravelRecommend, then TravelRecommendInfo, then
            // TravelInfo, because the composer takes a list of TravelInfo.
            TravelRecommend travelRecommend = new TravelRecommend();
            travelRecommend.setCard(card);
            travelRecommend.setCardDatas(cardDatas);
            TravelRecommendInfo travelRecommendInfo = new TravelRecommendInfo();
            travelRecommendInfo.setTravelRecommends(Collections.singletonList(travelRecommend));
            TravelInfo travelInfo = new TravelInfo();
            travelInfo.setTravelRecommendInfo(travelRecommendInfo);
            List<ComposeTravelInfo> composeTravels =
                    composer.composeTravels(Collections.singletonList(travelInfo));
            if (ArrayUtils.isEmpty(composeTravels)) {
                continue;
            }
            block.getComposeTravelInfos().addAll(composeTravels);
        }
    }
}
