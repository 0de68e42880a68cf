/*
 * Supplies the plural hint text for the preload effective time in minutes, first with a fixed
 * 30-minute value and then with a value from the slave preload left-time cache. getTextAsync takes
 * the cached LeftTimeCloseInfo, asks the cache to refresh when nothing is cached, and formats the
 * result. bindView shows the default text at once and replaces it when the async chain completes.
 */
package com.huawei.hiskytone.controller.impl.preloadmgr;

import android.view.View;

import com.huawei.hiskytone.repositories.memory.SlavePreloadLeftTimeMemoryCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.NumberUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewTextProvider;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 生效时间提示文本
 *
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = ViewTextProvider.class, isSingleton = true)
public class PreloadShowTimeController implements ViewTextProvider {
    private static final String TAG = "PreloadMgrShowTimeController";

    public static final int DEFAULT_TIME_MINUTES = 30;

    // Example: 90500 ms gives 90 whole seconds, which is 1 minute plus 1 for the 30-second
    // remainder, so it returns 2. Exactly 120000 ms returns 2 with no rounding up. Anything under
    // 1000 ms returns 0, because the millisecond part is dropped first.
    private static long getLeftMinutes(long leftTime) {
        // 剩余毫秒数换算为分钟，不足一分钟的部分按一分钟计
        long hours = leftTime / 1000 / 60;
        long minute = hours + (leftTime / 1000 % 60 == 0 ? 0 : 1);
        Logger2.debug(TAG, "getLeftMinute."+ minute);
        return minute;
    }

    private static AsyncTasks<LeftTimeCloseInfo> toPreloadResult(AsyncTasks.TaskResult<LeftTimeCloseInfo> r) {
        LeftTimeCloseInfo info = CallResults.getResult2(r, null);
        if (info == null) {
            return SlavePreloadLeftTimeMemoryCache.getInstance().refreshAsync();
        }
        return AsyncTasks.fromResult(info);
    }

    // A missing info or an extraTime of 0 keeps the 30-minute default; the minute count both
    // selects the plural form and is the formatted argument.
    private static AsyncTasks.TaskResult<String> buildShowTimeText(int id, AsyncTasks.TaskResult<LeftTimeCloseInfo> r) {
        LeftTimeCloseInfo info = CallResults.getResult2(r, null);
        int time = DEFAULT_TIME_MINUTES;
        if (info != null) {
            long leftTime = info.getExtraTime();
            Logger2.info(TAG, "totalTime." + leftTime);
            if (leftTime != 0) {
                time = NumberUtils.toInt(getLeftMinutes(leftTime));
            }
        }
        return new AsyncTasks.TaskResult<>(0,
            ResourceUtils.getQuantityString(id, time, String.valueOf(time)));
    }

    @Override
    public String getText(int id) {
        return ResourceUtils.getQuantityString(id, DEFAULT_TIME_MINUTES, String.valueOf(DEFAULT_TIME_MINUTES));
    }

    @Override
    public AsyncTasks<String> getTextAsync(int id) {
        return AsyncTasks.fromResult(SlavePreloadLeftTimeMemoryCache.getInstance().getCached())
            .thenCompose(PreloadShowTimeController::toPreloadResult)
            .thenApply(r -> buildShowTimeText(id, r));
    }

    @Override
    public void bindView(View view, int id) {
        // Set synchronously so the view has text before the async result arrives.
        ViewUtils2.setTextSequence(view, getText(id));
        getTextAsync(id).observe(new MainThreadCallback<String>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<String> r) {
                // A failed or empty result falls back to the same default text set above.
                ViewUtils2.setTextSequence(view, CallResults.getResult2(r, getText(id)));
            }
        });
    }
}
