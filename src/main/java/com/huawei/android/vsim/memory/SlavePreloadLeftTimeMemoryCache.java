/*
 * Holds the latest left time close info for the slave preload and keeps it in step with dispatcher
 * events. Event 52, and event 5 with airplane mode off, reload the value from the vSIM API through
 * getLeftTimeCloseInfo. Events 53, 54 and 55, and event 5 with airplane mode on, store a fixed
 * result code through refreshData without calling the API. Both paths announce the change with
 * event 108.
 */
package com.huawei.android.vsim.memory;

import android.os.Bundle;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Caches the left time close info of the slave preload and updates it on left time and airplane mode events.
 */
public final class SlavePreloadLeftTimeMemoryCache extends MemoryCache<LeftTimeCloseInfo, Void> {
    private static final SlavePreloadLeftTimeMemoryCache instance = new SlavePreloadLeftTimeMemoryCache();

    private SlavePreloadLeftTimeMemoryCache() {
        Dispatcher.Handler handler = new Dispatcher.Handler() {
            @Override
            public void onEvent2(int whatEvent, Bundle b) {
                // Events 53, 54 and 55 map onto ofRetCode1, ofRetCode2 and ofRetCode3. Airplane
                // mode on reuses the close-failed code from event 54.
                switch (whatEvent) {
                    case 52:
                        Logger.info("SlavePreloadLeftTimeMemoryCache", "update left_time_refresh");
                        getLeftTimeCloseInfo().whenComplete(newRefreshConsumer());
                        break;
                    case 53:
                        Logger.info("SlavePreloadLeftTimeMemoryCache", "update left time closing");
                        refreshData(LeftTimeCloseInfo.ofRetCode1());
                        break;
                    case 54:
                        Logger.info("SlavePreloadLeftTimeMemoryCache", "update left time close failed");
                        refreshData(LeftTimeCloseInfo.ofRetCode2());
                        break;
                    case 55:
                        Logger.info("SlavePreloadLeftTimeMemoryCache", "update left time cancel");
                        refreshData(LeftTimeCloseInfo.ofRetCode3());
                        break;
                    case 5:
                        // A missing bundle counts as airplane off, so it leads to a reload from
                        // the API.
                        boolean isAirPlaneOn = b == null ? false : b.getBoolean("isAirPlaneOn", false);
                        if (isAirPlaneOn) {
                            Logger.info("SlavePreloadLeftTimeMemoryCache", "airplane is opened");
                            refreshData(LeftTimeCloseInfo.ofRetCode2());
                        } else {
                            Logger.info("SlavePreloadLeftTimeMemoryCache", "airplane is closed");
                            getLeftTimeCloseInfo().whenComplete(newRefreshConsumer());
                        }
                        break;
                    default:
                        break;
                }
            }

            // A fresh consumer is built per event. It ignores the result value and sends event 108
            // whenever it is invoked.
            private Consumer<Promise.Result<LeftTimeCloseInfo>> newRefreshConsumer() {
                return new Consumer<Promise.Result<LeftTimeCloseInfo>>() {
                    @Override
                    public void accept(Promise.Result<LeftTimeCloseInfo> value) {
                        Dispatcher.getInstance().notifyEvent(108, null);
                    }
                };
            }
        };

        // Runs once, when the singleton is built at class initialization, and subscribes to
        // exactly these five events.
        Dispatcher.getInstance().registerEvents(handler,
                52,
                53,
                54,
                55,
                5);
    }

    public static SlavePreloadLeftTimeMemoryCache getInstance() {
        return instance;
    }

    @Override
    protected LeftTimeCloseInfo loadData(Void input) {
        return fetchLeftTimeCloseInfo(input);
    }

    protected LeftTimeCloseInfo fetchLeftTimeCloseInfo(Void input) {
        VSim.getInstance();
        // A null reply yields null, which the base setter stores through execute, clearing any
        // earlier value.
        com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo info = VSim.getApi().getLeftTimeCloseForMgrWithRetry();
        // The vSIM API answers with its own LeftTimeCloseInfo; its fields are copied into this type.
        return info == null ? null : new LeftTimeCloseInfo(info.getRetCode(), info.getLeftTime(), info.getExtraTime());
    }

    public Promise<LeftTimeCloseInfo> getLeftTimeCloseInfo() {
        // Always starts a load with no freshness check. The last stored value without an API call
        // is available from getCachedValue.
        return super.runAsync(null);
    }

    private void refreshData(LeftTimeCloseInfo mLeftTimeCloseInfo) {
        // completeWith supplies a fixed result instead of loading one. The value is then stored
        // explicitly, because that path bypasses execute, which is where loads are normally
        // cached.
        completeWith(mLeftTimeCloseInfo).thenAccept(new Consumer<Promise.Result<LeftTimeCloseInfo>>() {
            @Override
            public void accept(Promise.Result<LeftTimeCloseInfo> value) {
                Logger.info("SlavePreloadLeftTimeMemoryCache", "refreshData(), refreshData end");
                setCachedValue(mLeftTimeCloseInfo);
                // Sent after the store, so listeners reading the cache see the new code.
                Dispatcher.getInstance().notifyEvent(108, null);
            }
        });
    }

}
