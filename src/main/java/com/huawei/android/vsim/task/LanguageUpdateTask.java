/*
 * Refreshes the app's multi-language strings from a source chosen once, when the instance is
 * constructed: the provider in VSim mode, otherwise the service params restored from preferences.
 * The constructor registers a dispatcher handler for that mode. When its event fires, the handler
 * calls update, which starts the task. createPromise then runs the chosen Updater on the task
 * executor. Each updater passes a non-null MultiLanguageBean to FrameworkUtils.updateLanguage, and
 * otherwise only logs and returns.
 */
package com.huawei.android.vsim.task;

import android.os.Bundle;

import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.interfaces.provider.ProviderInterface;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.task.Task;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.concurrent.Callable;

/**
 * 语言更新任务。
 *
 */
public final class LanguageUpdateTask extends Task<Void, Void> {
    private static final Lazy<LanguageUpdateTask> instance = new Lazy<LanguageUpdateTask>() {
        @Override
        public LanguageUpdateTask create() {
            return new LanguageUpdateTask();
        }
    };

    /**
     * 语言更新器接口。
     *
     */
    interface Updater {
        /**
         * 更新语言
         */
        void update();
    }

    /**
     * 语言更新器。
     *
     */
    private final Updater updater;

    private LanguageUpdateTask() {
        // Routes dispatcher events back into update, so an event starts the task the same way an
        // explicit update call does.
        final Action0 action = new Action0() {
            @Override
            public void call() {
                update();
            }
        };
        // The mode is read only here. This instance keeps the updater picked now, and only that
        // updater's event, 141 or 142, triggers later refreshes.
        updater = VSimContext.getInstance().isVSim() ? new VSimUpdater(action) : new NoVSimUpdater(action);
    }

    public static LanguageUpdateTask getInstance() {
        return instance.get();
    }

    public Promise<Void> update() {
        return super.startTask(null);
    }

    @Override
    protected Promise<Void> createPromise(Void aVoid) {
        // Runs on the executor inherited from Task. The Void result is always null, so callers
        // learn only whether the run completed or failed.
        return Promise.create(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Logger.info("LanguageUpdateTask", "update");
                updater.update();
                return null;
            }
        }, executor);
    }

    /**
     * VSim模式下的语言更新器，从Provider获取多语言数据。
     *
     */
    static class VSimUpdater implements Updater {
        VSimUpdater(final Action0 action) {
            // Registered in the constructor, so creating another VSimUpdater would add another
            // handler. Each event 141 runs the full update path again.
            Dispatcher.getInstance().registerHandler(141, new Dispatcher.Handler() {
                @Override
                public void onEvent2(int event, Bundle bundle) {
                    Logger.info("LanguageUpdateTask", "handleEvent() VSimUpdater Receive event from SkytoneCore update");
                    action.call();
                }
            });
        }

        @Override
        public void update() {
            final MultiLanguageBean multiLanguageBean = ProviderInterface.getInstance().getClientMultiLanguage2();
            // With no bean from the provider, the current language stays as it is.
            if (multiLanguageBean == null) {
                Logger.info("LanguageUpdateTask", "VSimUpdater(fail) update, multiLanguageBean null");
                return;
            }
            Logger.debug("LanguageUpdateTask", "VSimUpdater() update success:" + JsonUtils.toJson(multiLanguageBean));
            FrameworkUtils.updateLanguage(multiLanguageBean);
        }
    }

    /**
     * 非VSim模式下的语言更新器，从服务参数缓存获取多语言数据。
     *
     */
    static class NoVSimUpdater implements Updater {
        NoVSimUpdater(final Action0 action) {
            Dispatcher.getInstance().registerHandler(142, new Dispatcher.Handler() {
                @Override
                public void onEvent2(int event, Bundle arg) {
                    Logger.info("LanguageUpdateTask", "handleEvent() NoVSimUpdater Receive event from SystemParameCache update");
                    action.call();
                }
            });
        }

        @Override
        public void update() {
            // A null params object and a null multi-language bean both end the update with only a
            // log line, leaving the language unchanged.
            final ServiceParams serviceParams = ServiceParamsCache.restoreFromPreference().getStale();
            if(serviceParams == null){
                Logger.info("LanguageUpdateTask", "NoVSimUpdater(fail) update, ServiceParams null");
                return;
            }
            final MultiLanguageBean multiLanguageBean = serviceParams.getMultiLanguage();
            if (multiLanguageBean == null) {
                Logger.info("LanguageUpdateTask", "NoVSimUpdater(fail) update, multiLanguageBean null");
                return;
            }
            Logger.debug("LanguageUpdateTask", "NoVSimUpdater() update success :" + JsonUtils.toJson(multiLanguageBean));
            FrameworkUtils.updateLanguage(multiLanguageBean);
        }
    }
}
