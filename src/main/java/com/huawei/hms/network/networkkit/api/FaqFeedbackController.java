/*
 * Loads FAQ data through FaqsCache and sends the user to a help page. loadCache returns a task
 * whose value is a CommonResult. That value is set at once from the cache when the cache is valid;
 * otherwise dispatchFaqResult sets it when the cache's async fetch completes. isAllowed returns
 * false in monkey mode. Otherwise it starts that load without waiting for it, sets the common
 * analytics parameters and checks that the activity is alive. It then opens either the help
 * service's FAQ category page or the local customer-service page, depending on VSim support and
 * network state.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.repositories.cache.FaqsCache;
import com.huawei.hiskytone.repositories.cache.FaqsCacheData;
import com.huawei.hiskytone.repositories.memory.MonkeyStateMemoryCache;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * 处理help业务。
 */
@HubService(group = CacheAccessor.class)
@HiSkyToneFlavor(region = Region.ALL)
public class FaqFeedbackController implements CacheAccessor {
    private static final String TAG = "DealFeedbackControllerImpl";

    @Override
    public AsyncTasks<CommonResult<FaqsCacheData>> loadCache() {
        Logger2.debug(TAG, "queryFaqData");
        final AsyncTasks<CommonResult<FaqsCacheData>> future = new AsyncTasks<>();
        final FaqsCache cache = FaqsCache.getInstance();
        if (cache.isValid()) {
            Logger2.debug(TAG, "queryFaqData, faq cache is valid");
            FaqsCacheData faqsCacheData = FaqsCache.getInstance().getRaw();
            // A code of 0 in CommonResult means success, and every other path reports -1 or the
            // server error code.
            future.setResult(0, new CommonResult<>(0, faqsCacheData));
            return future;
        }

        // The returned task has no result yet; only the callback fills it, so callers must wait on
        // the task and not read it at once.
        cache.fetchAsync().onComplete(wrapFaqCallback(future));
        return future;
    }

    @NonNull
    private ValueConsumer<TaskResult<FaqsCacheData>> wrapFaqCallback(
        AsyncTasks<CommonResult<FaqsCacheData>> future) {
        // Captures the caller's task so that the static dispatcher can complete that same task.
        return (result) -> dispatchFaqResult(future, result);
    }

    /**
     * 网络状态监测
     *
     * @return boolean 网络状态特殊或无网络时返回false，其余返回true
     */
    private boolean isNetworkNormal() {
        Logger2.info(TAG, "getNetWorkStatus");
        // A special network, or one reported by isSlaveNet, counts as not normal before
        // connectivity is even checked.
        if (VSimManager2.getVSimInitService().isSpecialNetwork() || VsimUtils.isSlaveNet()) {
            Logger2.warn(TAG, "getNetWorkStatus network is special!");
            return false;
        }
        boolean network = NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (!network) {
            return false;
        }
        Logger2.info(TAG, "getNetWorkStatus network is normal!");
        return true;
    }

    /**
     * vSim 开启关闭入口状态监测
     *
     * @return boolean 当VSim开启返回true,关闭返回false
     */
    private boolean isVSimOn() {
        return VSimContext.getInstance().isVSimSupported();
    }

    /**
     * The outer task is always set with code 0, and the outcome goes in the CommonResult code. A
     * failed or null fetch result gives -1, and so does a successful fetch with null data. Data
     * carrying a non-zero code falls back to the cache's raw data with code 0; if there is no raw
     * data, that code is passed on with null. Data with code 0 is passed on with code 0. For
     * example, server data with code 5 and an empty cache yields CommonResult(5, null).
     */
    private static void dispatchFaqResult(AsyncTasks<CommonResult<FaqsCacheData>> future,
        TaskResult<FaqsCacheData> result) {
        if (result != null && result.getCode() == 0) {
            FaqsCacheData faqsCacheData = result.getResult();
            if (faqsCacheData == null) {
                Logger2.warn(TAG, "getConsumer, faqsCacheData is null");
                future.setResult(0, new CommonResult<>(-1, null));
                return;
            }
            int errCode = faqsCacheData.getCode();
            if (errCode != 0) {
                final FaqsCache cache = FaqsCache.getInstance();
                faqsCacheData = cache.getRaw();
                if (faqsCacheData != null) {
                    Logger2.info(TAG, "getConsumer, faqsCacheData from cache");
                    future.setResult(0, new CommonResult<>(0, faqsCacheData));
                    return;
                }

                Logger2.info(TAG, "getConsumer, faqsCacheData is null errCode is: " + errCode);
                future.setResult(0, new CommonResult<>(errCode, null));
            } else {
                Logger2.info(TAG, "getConsumer, faqsCacheData from server");
                future.setResult(0, new CommonResult<>(0, faqsCacheData));
            }
        } else {
            Logger2.info(TAG, "getConsumer, code fail");
            future.setResult(0, new CommonResult<>(-1, null));
        }
    }

    @Override
    public boolean isCacheAvailable(Activity activity) {
        // Delegates with a null source page and a null transaction id, so the analytics event and
        // the launch extra carry nulls. It has the same side effects as isAllowed, including
        // opening a page.
        return isAllowed(activity, null, null);
    }

    @Override
    public boolean isAllowed(Activity activity, String fromPage, String transId) {
        if (MonkeyStateMemoryCache.getInstance().isMonkeyMode()) {
            Logger2.warn(TAG, "monkey test don't allow to jump into faq.");
            return false;
        }
        // Starts the FAQ fetch before any page opens. The returned task is not awaited.
        loadCache();

        HiAnalyticsReporter.getInstance().setCommonParams(new HelpAnalyticsEvent().setTab("1")
                .setAction("hiskytone_action_settings_help_suggest").setFromPage(fromPage).setTransId(transId));

        BaseActivity baseActivity = BundleParser.safeCast(activity, BaseActivity.class);
        if (!ActivityUtils2.isActivityAlive(baseActivity)) {
            Logger2.info(TAG, "jumpHelpAndCustomServices， activity is invaild");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.can_not_load_please_try_again));
            return false;
        }

        // 根据vsim是否开启、网络状态是否正常 判断跳转哪个页面。
        if (isVSimOn() && isNetworkNormal()) {
            if (HiSkytoneHelpService.get().isReady()) {
                Logger2.warn(TAG, "jumpHelpAndCustomServices， init faq sdk failed!");
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.can_not_load_please_try_again));
                return false;
            }
            HiSkytoneHelpService.get().goToFaqCateActivity(baseActivity);
        } else {
            // The fallback for when VSim is unsupported or the network is special or disconnected.
            // fromPage travels to the local customer-service page as the prePageSecond extra.
            Intent intent = new Intent();
            intent.putExtra("prePageSecond", fromPage);
            Launcher.of(baseActivity).target(PageNames.LOCAL_CUSTOM_SERVICES_ACTIVITY).with(intent).launch();
        }
        return true;
    }
}
