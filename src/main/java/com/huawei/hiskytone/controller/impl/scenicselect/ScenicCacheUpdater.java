/*
 * Keeps the local scenic-area table in sync, from a bundled preset and from the server.
 * Construction seeds the table from a raw JSON resource when no "scenic" version is recorded.
 * startUpdate runs a background task that asks the server when at least seven days separate the
 * last recorded update from now. A good reply records the update time, copies each area, and
 * replaces the table. Both sources end in updateScenicCache, which deletes all rows, inserts the
 * new ones and writes the version. The request id comes from DataRepository2's getCurrentId, which
 * ScenicSelectControllerImpl answers with the preset version.
 */
package com.huawei.hiskytone.controller.impl.scenicselect;

import com.huawei.hiskytone.china.control.R;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.facade.message.GetScenicAreaInfoRsp;
import com.huawei.hiskytone.repositories.config.ScenicUpdateConfig;
import com.huawei.hiskytone.repositories.room.city.CountryCityFacade;
import com.huawei.hiskytone.repositories.room.city.po.ScenicEntity;
import com.huawei.hiskytone.repositories.transtormer.TransformerRegistry;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.DataRepository2;
import com.huawei.hms.network.networkkit.api.ScenicAreaInfo;
import com.huawei.hms.network.networkkit.api.ScenicInfoResponse;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 景区数据更新类，距上次更新超过7天时从服务器更新
 */
public class ScenicCacheUpdater extends TaskRunner<GetScenicAreaInfoRsp, Void> {
    private static final String TAG = "ScenicCacheUpdater";
    /**
     * 7 * 24 * 60 * 60 * 1000 = 604,800,000 milliseconds.
     */
    private static final long UPDATE_INTERVAL_MS = 7 * 24 * 60 * 60 * 1000L; // 一周

    private final ScenicPresetSource presetSource = new ScenicPresetSource();

    /**
     * Preset seeding, including the database writes, runs synchronously on whichever thread
     * constructs the updater.
     */
    ScenicCacheUpdater() {
        // 首次使用，若版本号为空，则预设数据
        tryUpdateFromPreset();
    }

    private boolean isUpdateDue() {
        long lastUpdateTime = ConfigurableFactory.getInstance().getConfig(ScenicUpdateConfig.class).getLastUpdateTime();
        // Math.abs makes a future timestamp count as well. A last update 3 days ahead of now gives
        // 3 days and is not due; 8 days ahead gives 8 days and is due.
        final long intervalFromLast2Now = Math.abs(lastUpdateTime - System.currentTimeMillis());
        return intervalFromLast2Now >= UPDATE_INTERVAL_MS;
    }

    private static void markUpdated(ScenicUpdateConfig config) {
        config.setLastUpdateTime(System.currentTimeMillis());
    }

    /**
     * 检测更新时机
     */
    private GetScenicAreaInfoRsp updateIfExpired() throws Exception {
        // A null result means the refresh was skipped, not that it failed.
        if (isUpdateDue()) {
            return fetchAndUpdateFromServer();
        } else {
            Logger2.debug(TAG, "update cancel unexpire");
            return null;
        }
    }

    /**
     * 首次使用，或者新用户使用，选用预设数据
     */
    private void tryUpdateFromPreset() {
        Logger2.startTiming();
        List<ScenicAreaInfo> presetList = null;
        // The preset is read only while no scenic version exists; once any update has written the
        // version, the preset is never applied again.
        if (!CountryCityFacade.getInstance().hasVersion("scenic")) {
            presetList = presetSource.getScenics();
        }
        // presetList stays null when a version exists; an empty preset list gets past this check
        // and is rejected in updateScenicCache.
        if (presetList != null) {
            Logger2.info(TAG, "tryUpdateFromPreset start");
            updateScenicCache(presetList);
        }
        Logger2.info(TAG, "tryUpdateFromPreset end");
    }

    /**
     * 从服务器获取最新缓存
     *
     * @return SkyTone请求回包
     */
    private GetScenicAreaInfoRsp fetchAndUpdateFromServer() {
        // Leaving here records no update time, so the next run tries the server again.
        if (VSimContext.getInstance().isVSimSupported() && !VSimManager2.getInstance()
            .isAvailable()) {
            Logger2.error(TAG, "vsim not initialized");
            return null;
        }
        final String presetName = DataRepository2.get().getCurrentId();
        GetScenicAreaInfoRsp rsp = SkytoneRequestService.get().h0(presetName);
        if (rsp == null) {
            Logger2.error(TAG, "update: GetScenicAreaInfoRsp from server is null!");
            return null;
        }
        // A non-zero code returns the reply without recording the time, so the fetch is retried on
        // the next run.
        if (rsp.getCode() != 0) {
            Logger2.error(TAG, String.format(Locale.ENGLISH, "Update scenic from server failed "
                + "with code: %s", rsp.getCode()));
            return rsp;
        }
        Logger2.startTiming();

        // 记录更新时间
        ConfigurableFactory.getInstance().updateConfig(ScenicUpdateConfig.class, ScenicCacheUpdater::markUpdated);
        List<ScenicAreaInfo> rspList = rsp.getScenicAreaList();
        if (CollectionUtils.isCollectionEmpty(rspList)) {
            Logger2.error(TAG, "scenicList from server is null!");
            return rsp;
        }
        // Only city code, pinyin name, name and star rating are copied into new objects; any other
        // fields of the reply are dropped.
        List<ScenicAreaInfo> scenicList = new ArrayList<>();
        for (ScenicAreaInfo rspArea : rspList) {
            ScenicAreaInfo info = new ScenicAreaInfo();
            info.setCityCode(rspArea.getCityCode());
            info.setPyScenicAreaName(rspArea.getPyScenicAreaName());
            info.setScenicAreaName(rspArea.getScenicAreaName());
            info.setStarRating(rspArea.getStarRating());
            scenicList.add(info);
        }
        Logger2.info(TAG, "scenicList update from server!");
        updateScenicCache(scenicList);
        return rsp;
    }

    private void updateScenicCache(List<ScenicAreaInfo> scenicAreaInfoList) {
        // An empty or missing list leaves the existing rows and the version untouched.
        if (CollectionUtils.isCollectionEmpty(scenicAreaInfoList)) {
            Logger2.error(TAG, "updateScenic list is empty! ignore!");
            return;
        }
        List<ScenicEntity> scenicEntityList = TransformerRegistry.getScenicTransformer()
            .toEntities(scenicAreaInfoList);
        Logger2.info(TAG, String.format(Locale.ENGLISH, "updateScenic Update %s scenic",
            scenicEntityList.size()));

        // Delete old data, and insert new data.
        CountryCityFacade.getInstance().getScenicDao().deleteAll();
        CountryCityFacade.getInstance().getScenicDao().insertList(scenicEntityList);
        // Writing the version after the insert is what makes hasVersion true and stops later
        // preset seeding.
        CountryCityFacade.getInstance().updateVersion("scenic");
    }

    @Override
    protected AsyncTasks<GetScenicAreaInfoRsp> createTask(Void param) {
        // updateIfExpired runs on the shared TaskRunner executor; its reply, or null, becomes the
        // task result.
        return AsyncTasks.submit(() -> updateIfExpired(),
            TaskRunner.executor);
    }

    /**
     * The parameter is null because the runner's input type is Void.
     */
    public AsyncTasks<GetScenicAreaInfoRsp> startUpdate() {
        return super.start4(null);
    }

    /**
     * Loads the preset resource lazily and keeps both the area list and its version from the same
     * parse.
     */
    protected static class ScenicPresetSource {
        private String presetName;
        private List<ScenicAreaInfo> presetScenics = new ArrayList<>();

        private List<ScenicAreaInfo> getScenics() {
            // An empty list triggers a reload, so an empty or unparsable resource is read again on
            // every call.
            if (CollectionUtils.isCollectionEmpty(presetScenics)) {
                this.loadPreset();
            }
            return this.presetScenics;
        }

        private void loadPreset() {
            ScenicInfoResponse response = JsonUtils.fromJson(ResourceUtils.readRawLines(R.raw.scenic_info_preset),
                    ScenicInfoResponse.class);
            // If parsing yields null, both fields keep their previous values: an empty list and a
            // null name at first.
            if (response != null) {
                this.presetName = response.getVersion();
                this.presetScenics = response.getScenicInfoList();
            }
        }

        protected String getPresetName() {
            // The version is loaded by the same parse as the list, so asking for either one fills
            // both.
            if (StringUtils3.isEmpty(this.presetName)) {
                this.loadPreset();
            }
            return this.presetName;
        }
    }
}
