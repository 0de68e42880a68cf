/*
 * Opens pages for three intelligent-card actions. A null holder or the main action goes to the
 * main home target with CLEAR_TOP. The list action builds a deep link of type "4" with the country
 * code and delegates to DeepLinkLauncher(true). The detail action builds a deep link with country
 * and pid, then checks on GlobalExecutor whether the stored popup data matches that pid. A match
 * opens page 503 and clears the data; otherwise the same holder goes to DeepLinkLauncher(true).
 * That fallback relies on the check having already typed the deep link as "2".
 */
package com.huawei.hiskytone.entrance.launcher;

import android.content.Intent;
import android.util.Pair;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CountryPidParams;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Arrays;
import java.util.Optional;

/**
 * 智能流量包 打开的入口
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
@HubService(group = EntranceLauncher.class)
public class IntelligentLauncher implements EntranceLauncher {

    private static final String LOG_TAG = "IntelligentJumper";

    // Activity type written by getProductDetailPid, so that a deep-link fallback dispatches the
    // detail page.
    private static final String PRODUCT_DETAIL_TYPE = "2";

    // Activity type used for the list action's deep link.
    private static final String PRODUCT_LIST_TYPE = "4";

    @Override
    public boolean canHandle(EventHolder holder) {
        // Exact string match on the action; any other action, including null, is rejected.
        return Arrays.asList(
            "com.huawei.skytone.INTELLI_CARD_MAIN_ACTION",
            "com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION",
            "com.huawei.skytone.INTELLI_PRODUCT_LIST_VIEW_ACTION")
            .contains(EntranceLauncher.getAction(holder));
    }

    @Override
    public AsyncTasks<Pair<EntranceResult, Launcher>> launch(EventHolder holder, EventViewModel eventViewModel) {
        // A null holder opens the main home target without reading any action.
        if (holder == null) {
            return AsyncTasks.completed(new Pair<>(EntranceResult.PASS, eventViewModel.launcher()
                .target(HomeTarget.createMain())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        }

        String action = holder.getAction();
        if ("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION".equals(action)) {
            Logger2.debug(LOG_TAG, "intelliCardMain");
            return AsyncTasks.completed(new Pair<>(EntranceResult.PASS, eventViewModel.launcher()
                .target(HomeTarget.createMain())
                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        }

        if ("com.huawei.skytone.INTELLI_PRODUCT_DETAIL_VIEW_ACTION".equals(action)) {
            Logger2.debug(LOG_TAG, "intelliCardDetail");
            return launchProductDetail(holder, eventViewModel);
        } else {
            Logger2.debug(LOG_TAG, "intelliCardList");
            // If the extras do not parse, the deep link keeps only its activity type and no
            // country code.
            CountryPidParams countryPid = BundleParser.parse(holder.getExtras(), CountryPidParams.class);
            DeepLink deepLink = new DeepLink();
            deepLink.setActivityType(PRODUCT_LIST_TYPE);
            if (countryPid != null) {
                deepLink.setCountryCode(countryPid.getCountryCode());
            }
            holder.setDeepLink(deepLink);
            // ignoreSkyToneGate true makes DeepLinkLauncher always use NEW_TASK plus CLEAR_TASK
            // for this page.
            return new DeepLinkLauncher(true).launch(holder, eventViewModel);
        }
    }

    /**
     * 打开智能流量包详情
     *
     * @param holder 外部传入参数
     * @param eventViewModel view model
     * @return Pair<EntranceResult, Launcher>
     */
    private AsyncTasks<Pair<EntranceResult, Launcher>> launchProductDetail(EventHolder holder,
        EventViewModel eventViewModel) {
        CountryPidParams countryPid = BundleParser.parse(holder.getExtras(), CountryPidParams.class);
        DeepLink deepLink = new DeepLink();
        if (countryPid != null) {
            // Without parsed extras the deep link carries no pid, and the popup check then runs
            // with a null pid.
            deepLink.setCountryCode(countryPid.getCountryCode()).setPid(countryPid.getPid());
        }
        // The deep link is stored on the holder so that checkIntelliPopupData and the fallback
        // DeepLinkLauncher read and modify the same instance.
        holder.setDeepLink(deepLink);

        // The popup lookup runs on GlobalExecutor off the caller's thread; thenCompose chains
        // whichever task fallbackToDeepLink returns.
        return AsyncTasks.callAsync(() -> checkIntelliPopupData(holder), GlobalExecutor.getInstance())
            .thenCompose(it -> fallbackToDeepLink(eventViewModel, holder, it));
    }

    /**
     * 将deepLink设置为详情页类型并返回其pid
     *
     * @param deepLink deepLink实体类
     * @return pid
     */
    private static String getProductDetailPid(DeepLink deepLink) {
        // Side effect needed by the fallback path: the shared deep link becomes a product-detail
        // link before its pid is read.
        deepLink.setActivityType(PRODUCT_DETAIL_TYPE);
        return deepLink.getPid();
    }

    private static Object checkIntelliPopupData(EventHolder holder) throws Exception {
        String pid = Optional.ofNullable(EntranceLauncher.getDeepLink(holder))
            .map(IntelligentLauncher::getProductDetailPid)
            .orElse(null);

        Logger2.debug(LOG_TAG, "jumpProductDetailType: Pid= " + pid);
        IntelliScenePopedData intelliScenePopedData = VSimManager2.getApi().getIntelliScenePopedData(pid, "");
        // Missing data, empty data or data for another pid all return null, which sends the flow
        // to the deep-link fallback.
        if (intelliScenePopedData == null || intelliScenePopedData.isEmpty()
            || !intelliScenePopedData.matches(pid)) {
            Logger2.debug(LOG_TAG, "jumpProductDetailType no match intelliScenePopedData");
            return null;
        }
        // Cleared only after a match, so the same data opens the detail page once; a later
        // identical event takes the fallback.
        VSimManager2.getApi().clearIntelliScenePopedData();
        return HomeTarget.create().setPageId(503);
    }

    private static AsyncTasks fallbackToDeepLink(EventViewModel eventViewModel, EventHolder holder,
        AsyncTasks.TaskResult it) {
        // A null result, including the default passed to getResult2, takes the deep-link path.
        Object target = CallResults.getResult2(it, null);
        if (target != null) {
            // The popup target opens with CLEAR_TOP and no explicit transition.
            return AsyncTasks.completed(
                EntranceLauncher.toResult(eventViewModel.launcher().target(target).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)));
        } else {
            // 无匹配数据时交由深度链接处理
            return new DeepLinkLauncher(true).launch(holder, eventViewModel);
        }
    }
}
