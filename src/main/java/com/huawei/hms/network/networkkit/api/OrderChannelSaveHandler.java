/*
 * Entrance handler, active in the China and Southeast Asia flavors, that records the order channel
 * of each entrance in the shared in-memory cache. The channel comes from the deep link when the
 * holder carries one, otherwise from the action path, and it is saved only when non-empty. The
 * handler always returns a completed PASS result, whatever happened while caching.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.controller.entrance.EntranceHandler;
import com.huawei.hiskytone.constants.ActionChannels;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.controller.utils.OrderChannelCache;
import com.huawei.hiskytone.controller.utils.OrderChannelMemoryCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 保存跳链或入口路径带上的订单渠道
 *
 */
@HubService(group = EntranceHandler.class)
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
public class OrderChannelSaveHandler implements EntranceHandler {
    private static final String TAG = "Entrance-OrderChannelSaveHandler";

    @Override
    public AsyncTasks<EntranceResult> handle(EventHolder holder, EventViewModel eventViewModel,
        EntranceResult prev) {
        // Caching runs synchronously before the completed PASS is returned, and prev is ignored.
        cacheOrderChannel(holder);
        return AsyncTasks.completed(EntranceResult.PASS);
    }

    private void cacheOrderChannel(EventHolder holder) {
        // A null holder saves nothing but still yields PASS.
        if (holder == null) {
            return;
        }
        DeepLink deepLink = holder.getDeepLink();
        String uri = holder.getAction();
        OrderChannelCache orderChannelCache = new OrderChannelCache();
        if (deepLink == null) {
            // 无跳链时根据路径获取渠道
            String channel = ActionChannels.getChannel(uri);
            Logger2.info(TAG, "cacheChannel channel: " + channel);
            orderChannelCache.setOrderChannel(channel);
            orderChannelCache.setChannelExtra(null);
        } else {
            // Channel and extra both come from the deep link.
            orderChannelCache.setOrderChannel(deepLink.getChannel());
            orderChannelCache.setChannelExtra(deepLink.getChannelExtra());
            Logger2.debug(TAG, "deepLink cacheChannel channel: " + deepLink.getChannel());
        }
        // An empty or null channel leaves the earlier cached entry in place instead of overwriting
        // it.
        if (!StringUtils3.isEmpty(orderChannelCache.getOrderChannel())) {
            OrderChannelMemoryCache.getInstance().saveCache(orderChannelCache);
        }
        // Reads the cache back only when debug logging is on, to log what is now stored.
        if (Logger2.isDebugEnabled()) {
            OrderChannelCache orderChannelCache1 = OrderChannelMemoryCache.getInstance().getCached();
            Logger2.debug(TAG, "saveOrderChannel Channel: " + orderChannelCache1.getOrderChannel()
                + ",ChannelExtra：" + orderChannelCache1.getChannelExtra());
        }
    }

    @Override
    public HandleName getName() {
        return HandleName.ORDER_CHANNEL_SAVE;
    }
}
