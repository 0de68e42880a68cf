/*
 * Drives the scenic-area detail screen. The constructor sets the top margin, wires the click
 * actions and the load-more listener, then derives the scenic name from the launch receiver.
 * requestBlocks checks the name and the network, remembers the name, and fetches 20 blocks per
 * page. dealBlockResult checks the response and publishes the blocks; when the total fits in the
 * returned list, it appends a synthetic scene-card block. Flags such as showLoading,
 * showCommonError, networkOkFlag and showComponentData drive the bound UI, and load-more reads
 * page and total from the type-8 cache to choose the next page.
 */
package com.huawei.hiskytone.ui.scenicarea.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ClickActionWrapperVoid;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.task.GetPageBlockTask;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ComponentViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.KeyValueItem;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SettingsIntents;
import com.huawei.hms.network.networkkit.api.StringPair2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.SceneCardInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Registered twice for the China region, once with supportVSim = false.
 */
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)
})
@ViewModel(api = ComponentViewModel.class)
public class ScenicAreaDetailViewModel extends ComponentViewModel {

    private static final String TAG = "ScenicAreaDetailViewModelImpl";

    // Sent as the second value of the StringPair2 target when the scenic selector is opened from
    // this screen.
    public static final String FROM_SCENIC_AREA = "FROM_SCENIC_AREA";

    public ScenicAreaDetailViewModel() {
        // Top margin is the 16dp dimension in pixels plus the count live data value, or plus 0
        // when that is absent. For example, a count of 24 gives px(16dp) + 24.
        int customTopMargin = Optional.ofNullable(getCountLiveData()).map(LiveData::getValue).orElse(0);
        getStatus().setValue(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp) + customTopMargin);
        initClickActions();

        // Load-more listener: it reads the last loaded page and the total from the type-8 cache
        // instead of from view-model state.
        dialogHandler = new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
                Logger2.info(TAG, "onLoadMore");
                BlockCacheData data = BlockDataCache.getType8Cache().getValid();
                if (data == null) {
                    Logger2.error(TAG, "data is null");
                    return;
                }
                int page = data.getPage();
                int total = data.getTotal();
                // a page holds 20 items, so the total is compared with the count loaded so far
                int realLoadMoreCount = (page + 1) * 20;

                Logger2.info(TAG, "page= " + page + ", total= " + total + ", fullTotal= " + realLoadMoreCount);
                // Page is the 0-based index of the last loaded page. With page 1 and total 45, the
                // loaded count is 40, and since 45 > 40 page 2 is requested. With a total of 40,
                // loading stops.
                if (total <= realLoadMoreCount) {
                    Logger2.error(TAG, "onLoadMore last page");
                    twinklingRefreshLayout.finishLoadMore();
                } else {
                    String scenicName = Optional.ofNullable(getTitle().getText())
                            .map(CharSequence::toString)
                            .orElse("");
                    // The refresh task ends the load-more animation both when the response arrives
                    // and when the preconditions reject the request.
                    requestBlocks(scenicName, page + 1, ScenicAreaDetailViewModel.this.createRefreshTask(twinklingRefreshLayout));
                }
            }
        };
        deriveScenic();
    }

    // Each failure (null result, non-zero code, null data, empty block list) sets showCommonError
    // and returns before the blocks or flags change.
    private void dealBlockResult(AsyncTasks.TaskResult<BlockCacheData> result, String scenicName) {
        if (result == null) {
            Logger2.warn(TAG, "dealBlockResult fail : result is null");
            showCommonError.setTrue();
            return;
        }
        int code = result.getCode();
        if (result.getCode() != 0) {
            Logger2.warn(TAG, "dealBlockResult fail : errorCode : " + code);
            showCommonError.setTrue();
            return;
        }
        BlockCacheData data = result.getResult();
        if (data == null) {
            Logger2.warn(TAG, "dealBlockResult fail : data is null");
            showCommonError.setTrue();
            return;
        }
        List list = data.getBlocks();
        if (list.size() <= 0) {
            Logger2.warn(TAG, "dealBlockResult fail : block list is empty");
            showCommonError.setTrue();
            return;
        }
        // A new list is used, so appending the scene-card block does not change the list held by
        // the cached data.
        List blockList = new ArrayList<>(list);
        Logger2.info(TAG, "dealBlockResult, success:" + blockList.size());
        int total = data.getTotal();
        // The total is compared with this response's block count. For example, a total of 15 with
        // 15 blocks returned counts as the last page, so networkOkFlag goes false and scene cards
        // may be appended.
        if (total <= blockList.size()) {
            // no more pages to load
            networkOkFlag.setFalse();
            List<SceneCardInfo> scenarioList = data.getSceneCardInfoList();
            String param = buildPlaceParam(scenicName);
            if (!CollectionUtils.isCollectionEmpty(scenarioList)) {
                // Every scene card gets the same param string, which is null if encoding the name
                // failed.
                scenarioList.forEach((info) -> setSceneParam(param, info));
                Block block = new Block();
                block.setSceneCards(scenarioList);
                // 700002 is the block type given to the synthetic scene-card block appended after
                // the server blocks.
                block.setType(700002);
                blockList.add(block);
            }
        } else {
            // more pages remain
            networkOkFlag.setTrue();
        }
        getBlocks().set(blockList);
        // update data
        showComponentData.setTrue();
    }

    // Wraps finishLoadMore as an Action2 so requestBlocks and handleBlockResponse can call it
    // without knowing the layout.
    private Action2 createRefreshTask(TwinklingRefreshLayout twinklingRefreshLayout) {
        return () -> finishLoadMore(twinklingRefreshLayout);
    }

    // Returns null if encoding fails. The name is URL-encoded as UTF-8 before it is placed in the
    // JSON, so "West Lake" gives {"placeName":"West+Lake"}.
    private String buildPlaceParam(String scenicName) {
        String result = null;
        try {
            scenicName = URLEncoder.encode(scenicName, StandardCharsets.UTF_8.name());
            result = "{\"placeName\":\"" + scenicName + "\"}";
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, "Encode scenario name failed!");
        }
        return result;
    }

    private void initClickActions() {
        // Click wiring: primary opens the scenic selector, the message event forwards behaviours,
        // secondary reloads for the current title, void guides the user, and tertiary launches the
        // settings intent.
        primaryAction = new ClickActionWrapper<>(this::launchScenicSelect);
        messageEvent = this::updateBlock;
        secondaryAction = new ClickActionWrapper<>(this::searchByInput);
        voidAction = new ClickActionWrapperVoid(this::guideToUse);
        tertiaryAction = new ClickActionWrapper<>(this::openVSim);
    }

    // Returns true when the request must be skipped. A refresh with no network shows an in-service
    // or out-of-service error, chosen from the VSim view status, while load-more only shows a
    // toast.
    private boolean checkPreconditions(boolean isRefresh, String scenicName) {
        if (TextUtils.isEmpty(scenicName)) {
            Logger2.error(TAG, "scenicName is empty");
            return true;
        }
        boolean isConnected = NetworkUtils2.isNetworkConnected();
        if (!isConnected) {
            if (isRefresh) {
                ViewStatus status = VSimController.getInstance().getViewStatus();
                if (status == ViewStatus.CLOSED_IN_SERVICE || status == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
                    showInServiceNetError.setTrue();
                } else {
                    showOutServiceNetError.setTrue();
                }
            } else {
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                Logger2.error(TAG, "onLoadMore network error");
            }
            return true;
        }
        return false;
    }

    private static void setSceneParam(String param, SceneCardInfo info) {
        info.setParam(param);
    }

    private static void finishLoadMore(TwinklingRefreshLayout twinklingRefreshLayout) {
        // Posted to the main looper so the layout is touched on the UI thread, whatever thread the
        // task result arrives on.
        new Handler(Looper.getMainLooper()).post(twinklingRefreshLayout::finishLoadMore);
    }

    private void onScenicNameResult(final String scenicName) {
        Logger2.info(TAG, "onResult scenic name:" + scenicName);
        getTitle().setValue(scenicName);
        requestBlocks(scenicName, 0, null);
    }

    private void onScenicResultReceived(AsyncTasks.TaskResult<CodeValue<StringPair2>> result2) {
        // The first string of the returned pair is the chosen scenic name. A failed or empty
        // result leaves the title and the blocks unchanged.
        Optional.ofNullable(CallResults.getResult2(result2, null))
                .map(CodeValue::getValue)
                .map(StringPair2::getFirst)
                .ifPresent(this::onScenicNameResult);
    }

    private void launchScenicSelect(Void v) {
        launcher().target(new StringPair2().setSecond(FROM_SCENIC_AREA))
                .launchForResult(StringPair2.class)
                .thenAccept(this::onScenicResultReceived);
    }

    private void updateBlock(ComponentBehaviorList behavior) {
        // The activity observes this live data and turns each value into a block jump.
        getEventMessage().setValue(behavior);
    }

    private void searchByInput(Void v) {
        // Reloads from page 0 using the current title text, or "" if none, which
        // checkPreconditions rejects.
        String scenicName = Optional.ofNullable(getTitle().getText())
                .map(CharSequence::toString)
                .orElse("");
        requestBlocks(scenicName, 0, null);
    }

    private void guideToUse(Void v) {
        Logger2.info(TAG, "onGuideToUseClicked");
        // The home page and VSim connect page are shown only when shouldShowRationale is true; the
        // buy task is prepared either way.
        ClickBuyButtonTask.getInstance().prepareWithPage(null);
        if (PermissionService.get().shouldShowRationale()) {
            UIServiceBusMethod.showVSimConnectPage();
            launcher().target(new HomeTarget(0))
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .launch();
        }
    }

    private void openVSim(Void v) {
        launcher().with(SettingsIntents.wifiIntent(true))
                .launch();
    }

    private void handleBlockResponse(Action2 finishAction, String scenicName, AsyncTasks.TaskResult<BlockCacheData> result) {
        // The finish action runs before the result is processed, so the load-more indicator stops
        // even when dealBlockResult reports a failure.
        if (finishAction != null) {
            finishAction.call();
        }
        dealBlockResult(result, scenicName);
    }

    private void deriveScenic() {
        // The receiver's key is the scenic name. If the key is empty, another target is launched
        // with the value and autoFinish instead of loading anything here.
        KeyValueItem item = launcher().getTargetReceiver(KeyValueItem.class);
        String value = null;
        String key = null;
        if (item != null) {
            value = item.getValue();
            key = item.getKey();
        }
        Logger2.debug(TAG, "derive scenic: " + key);
        if (TextUtils.isEmpty(key)) {
            launcher().target(new StringPair2().setSecond(value))
                    .autoFinish()
                    .launch();
        } else {
            this.getTitle().setValue(key);
            this.requestBlocks(key, 0, null);
        }
    }

    private void requestBlocks(String scenicName, int page, Action2 finishAction) {
        // Page 0 is a fresh load: it shows the loading state, and with no network it shows the
        // full-screen errors instead of a toast.
        boolean isRefresh = (page == 0);
        if (checkPreconditions(isRefresh, scenicName)) {
            if (finishAction != null) {
                finishAction.call();
            }
            return;
        }
        // The name is saved before the fetch, so it is stored even when the request later fails.
        SkytoneSpManager.setLastOpenScenicAreaName(scenicName);
        if (isRefresh) {
            showLoading.setTrue();
        }
        // The page size of 20 matches the (page + 1) * 20 arithmetic in onLoadMore.
        GetPageBlockTask.getFifthPageTask().loadPageByCity(page, 20, scenicName, "10004")
                .thenAccept((result) -> handleBlockResponse(finishAction, scenicName, result));
    }

    @Override
    public void onRefresh() {
        // A refresh re-reads the launch receiver instead of reusing the current title, so a
        // changed launch key takes effect.
        deriveScenic();
    }
}
