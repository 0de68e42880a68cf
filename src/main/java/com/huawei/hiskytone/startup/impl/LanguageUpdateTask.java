/*
 * Keeps the stored multi-language data current by copying it from one of two sources, chosen once
 * when the singleton is created. If VSim is supported, VSimUpdater reads the data from the VSim
 * policy service and refreshes on event 141. Otherwise NoVSimUpdater reads it from the cached
 * service parameters and refreshes on event 142. Each event handler calls requestUpdate, which
 * starts the TaskRunner; its createTask runs update on the inherited executor, and the bean is
 * saved through FrameworkUtils.
 */
package com.huawei.hiskytone.startup.impl;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.task.TaskRunner;
import com.huawei.skytone.framework.utils.FrameworkUtils;

/**
 * Update Language information when VSim status have changed.
 *
 */
public final class LanguageUpdateTask extends TaskRunner<Void, Void> {
    private static final String logTag = "LanguageUpdateTask";

    /**
     * Lazily created singleton; the updater's event handler is registered in the constructor, so
     * no refresh events are handled until getInstance is first called.
     */
    private static final Lazy<LanguageUpdateTask> instance = new Lazy<LanguageUpdateTask>() {
        @Override
        protected LanguageUpdateTask create() {
            return new LanguageUpdateTask();
        }
    };

    private interface Updater {
        void update();
    }

    /**
     * No VSim 升级
     */
    private static class NoVSimUpdater implements Updater {
        NoVSimUpdater(Action2 callback) {
            EventDispatcher.getInstance().registerHandler(142,
                (msg, data) -> {
                    Logger2.info(logTag, "handleEvent() NoVSimUpdater Receive "
                        + "event from SystemParameCache update");
                    callback.call();
                });
        }

        /**
         * A null cache and a missing multi-language section both end with nothing saved here.
         */
        @Override
        public void update() {
            final ServiceParams params = ServiceParamsCache.getInstance().getRaw();
            if (params == null) {
                Logger2.info(logTag, "NoVSimUpdater(fail) update, ServiceParams null");
                return;
            }
            final MultiLanguageBean multiLanguageBean = params.getMultiLanguage();
            if (multiLanguageBean == null) {
                Logger2.info(logTag, "NoVSimUpdater(fail) update, multiLanguageBean null");
                return;
            }
            Logger2.debug(logTag, "NoVSimUpdater() update success :" + JsonUtils.toJson(multiLanguageBean));
            FrameworkUtils.saveMultiLanguage(multiLanguageBean);
        }
    }

    /**
     * VSim升级
     */
    private static class VSimUpdater implements Updater {
        VSimUpdater(Action2 callback) {
            EventDispatcher.getInstance().registerHandler(141,
                (msg, data) -> {
                    Logger2.info(logTag, "handleEvent() VSimUpdater Receive "
                        + "event from SkytoneCore update");
                    callback.call();
                });
        }

        /**
         * A null bean from the policy service is logged and skipped without saving.
         */
        @Override
        public void update() {
            final MultiLanguageBean mb = VSimManager2.getVSimPolicyService().getMultiLanguageBean();
            if (mb == null) {
                Logger2.info(logTag, "VSimUpdater(fail) update, multiLanguageBean null");
                return;
            }
            Logger2.debug(logTag, "VSimUpdater() update success:" + JsonUtils.toJson(mb));
            FrameworkUtils.saveMultiLanguage(mb);
        }
    }

    private final Updater updater;

    private LanguageUpdateTask() {
        final Action2 callback = () -> requestUpdate();
        // The choice is fixed for the singleton's lifetime because updater is final and the
        // constructor runs once per instance; a later change in VSim support does not swap it.
        this.updater = VSimContext.getInstance().isVSimSupported()
            ? new VSimUpdater(callback)
            : new NoVSimUpdater(callback);
    }

    public static LanguageUpdateTask getInstance() {
        return instance.get();
    }

    /**
     * Runs on the executor through createTask and returns null only to satisfy the Void result
     * type.
     */
    private Void update() throws Exception {
        Logger2.info(logTag, "update");
        updater.update();
        return null;
    }

    @Override
    protected AsyncTasks<Void> createTask(Void aVoid) {
        return AsyncTasks.callAsync(() -> update(), executor);
    }

    /**
     * Public trigger used by both event handlers; it passes null as the task input, which
     * createTask does not use.
     */
    public AsyncTasks<Void> requestUpdate() {
        return super.start4(null);
    }
}
