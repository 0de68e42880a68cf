/*
 * Keeps one shared VSimData snapshot and pushes each rebuilt snapshot to registered listeners.
 * UpdateObserver wires status changes, a view timer, dispatcher events, fast-app installs and UI
 * visibility to requestUpdate-style calls, and each call queues an UpdateArgs that is later handed
 * to handleTask. handleTask either rebuilds the data from the memory caches according to the
 * current ViewStatus, or, for handler events, patches a copy of the last snapshot with one cache's
 * value. notifyImpl then stores the result under lock and notifies listeners. A data listener
 * registered by UpdateObserver starts the view timer for slave and slave-preload statuses and
 * stops it for all others.
 */
package com.huawei.hiskytone.logic.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.LeftTimeCloseInfo;
import com.huawei.android.vsim.interfaces.message.VSimInfo;
import com.huawei.android.vsim.memory.OrderUsedInfoMemoryCache;
import com.huawei.android.vsim.memory.SlavePreloadLeftTimeMemoryCache;
import com.huawei.android.vsim.memory.VSimCellInfoMemoryCache;
import com.huawei.android.vsim.memory.VSimInfoMemoryCache;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.OrderUsedInfo;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.concurrent.BiFunction;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.concurrent.Promise.Result;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.utils.PromiseUtils;

public class VSimDataSupplier extends QueueTask {
    private static final String TAG = "VSimDataSupplier";
    /**
     * Eager singleton; the constructor registers every observer, so they are wired as soon as the
     * class is first used.
     */
    private static final VSimDataSupplier instance = new VSimDataSupplier();
    /**
     * Guards reads and writes of data, both the lazy seed in getData and the replacement in
     * notifyImpl.
     */
    private final Object lock = new Object();
    private VSimDataNotifyHelper<VSimData> notifyHelper = new VSimDataNotifyHelper<>();
    /**
     * Last snapshot sent to listeners; null until getData seeds it or the first queued update
     * completes.
     */
    private VSimData data;

    /**
     * The QueueTask is named after this class, and all update sources are registered before the
     * instance is published.
     */
    private VSimDataSupplier() {
        super(VSimDataSupplier.class.getSimpleName());
        new UpdateObserver().registerAll();
    }

    /**
     * Never returns null: on the first call it queues a SUPPLIER_START update and returns a
     * placeholder that carries only the current status. Full data arrives later through listeners.
     * The enqueue happens inside lock, but it only queues work.
     */
    @NonNull
    public VSimData getData() {
        synchronized (lock) {
            if (this.data == null) {
                requestUpdate(Source.SUPPLIER_START);
                ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus3();
                this.data = new VSimData();
                this.data.setStatus(viewStatus);
                Logger.debug(TAG, "init VSimData:" + viewStatus);
                return this.data;
            }
            return this.data;
        }
    }

    public static VSimDataSupplier getInstance() {
        return instance;
    }

    /**
     * Both add methods pass the listener to register3; the flag is false here and true for
     * addStickyListener.
     */
    public void addListener(Action1<VSimData> listener) {
        notifyHelper.register3(listener, false);
    }

    public void addStickyListener(Action1<VSimData> listener) {
        notifyHelper.register3(listener, true);
    }

    public void removeListener(Action1<VSimData> listener) {
        notifyHelper.unregister2(listener);
    }

    /**
     * These three methods only enqueue; no data is built on the caller's thread.
     */
    public void requestUpdate(Source source) {
        enqueue(new UpdateArgs(source));
    }

    /**
     * The given viewStatus is stored in UpdateArgs, but updateImpl reads the status again from
     * CombinedTranslator.
     */
    public void requestUpdateWithStatus(Source source, ViewStatus viewStatus) {
        enqueue(new UpdateArgs(source, viewStatus));
    }

    /**
     * Builds the four-argument UpdateArgs with a null viewStatus. The event number is later
     * matched against the switch in getUsingInfoByHandleEvent.
     */
    public void dispatchHandlerEvent(Source source, int extraEvent, Bundle bundle) {
        enqueue(new UpdateArgs(null, source, extraEvent, bundle));
    }

    protected void processUpdate(long taskId, UpdateArgs args) {
        updateImpl(args, taskId);
    }

    /**
     * Entry point for queued work; the cast is valid because every enqueue in this class passes an
     * UpdateArgs.
     */
    @Override
    public void handleTask(long taskId, Object args) {
        processUpdate(taskId, (UpdateArgs) args);
    }

    /**
     * Reads the status at processing time, not at request time, so a queued request always uses
     * the latest status. A null result, such as an ignored event, means listeners are not
     * notified.
     */
    private void updateImpl(UpdateArgs args, long taskId) {
        VSimData data;
        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus3();
        Source source = args.getSource();
        if (source == Source.HANDLER_EVENT) {
            Logger.info(TAG, (Object) ("(" + taskId + ")updateImpl cache ViewStatus:" + viewStatus
                    + ", source:" + source + ", extra event:" + args.getExtraEvent()));
            data = getUsingInfoByHandleEvent(viewStatus, args.getExtraEvent(), args.getBundle());
        } else {
            Logger.info(TAG, (Object) ("(" + taskId + ")updateImpl cache ViewStatus:" + viewStatus
                    + ", source:" + source));
            data = getUsingInfo(viewStatus, source);
        }
        if (data != null) {
            notifyImpl(data, taskId);
        }
    }

    private void notifyImpl(VSimData data, long taskId) {
        synchronized (lock) {
            if (this.data != null && this.data.equals(data)) {
                Logger.info(TAG, (Object) ("(" + taskId + ")notifyImpl, filter same VSimCardInfo:" + data));
            }
            this.data = data;
        }
        // Listeners are notified outside lock, so a listener that calls getData does not run while
        // this method holds the lock.
        notifyHelper.notify2(data, taskId);
    }

    /**
     * Returns null to skip the update. Events either trigger a full rebuild, patch one cache value
     * into the last snapshot, or are ignored depending on status.
     */
    private VSimData getUsingInfoByHandleEvent(ViewStatus viewStatus, int extraEvent, SafeBundle bundle) {
        switch (extraEvent) {
            case 83:
                // -1 is used when the bundle has no "retvalue"; it matches none of 1, 2 or 3, so
                // the event is dropped. For example, retvalue 2 leads to a full rebuild, while a
                // missing key yields null.
                int retValue = bundle.getInt("retvalue", -1);
                Logger.info(TAG, (Object) ("getUsingInfoByHandleEvent(), product limit warning retValue:"
                        + retValue));
                if (retValue == 1 || retValue == 2 || retValue == 3) {
                    return getUsingInfo(viewStatus, Source.HANDLER_EVENT);
                }
                return null;
            case 4:
            case 97:
            case 29:
            case 91:
            case 111:
            case 112:
            case 109:
                // these events only refresh the country and travel part of the last data
                Logger.info(TAG, (Object) ("getUsingInfoByHandleEvent(), event:"
                        + extraEvent + ", update country and travel"));
                return buildDataFromCache(null);
            case 28:
                Logger.info(TAG, (Object) ("getUsingInfoByHandleEvent(), event:"
                        + extraEvent + ", update network mode"));
                // Only the cell info is given to the translator, so fillData updates the copied
                // last data from that value alone.
                return buildDataFromCache(VSimCellInfoMemoryCache.getInstance().getCachedValue());
            case 90:
                // Rebuilds only in a closed status; in any other status this event produces no
                // update.
                if (ViewStatusUtils.isClosedStatus(viewStatus)) {
                    Logger.info(TAG, (Object) "getUsingInfoByHandleEvent(), Closed state cardStateChanged");
                    return getUsingInfo(viewStatus, Source.HANDLER_EVENT);
                }
                return null;
            case 106:
                // Sim info is patched in only for slave-related statuses, because only
                // getSlaveUsed builds data from VSimInfo.
                if (ViewStatusUtils.isSlaveRelatedStatus(viewStatus)) {
                    Logger.info(TAG, (Object) ("getUsingInfoByHandleEvent(), event:"
                            + extraEvent + ", sim info cache changed"));
                    return buildDataFromCache(VSimInfoMemoryCache.getInstance().getCachedValue());
                }
                return null;
            case 107:
                Logger.info(TAG, (Object) "getUsingInfoByHandleEvent(), cache order used info changed");
                return buildDataFromCache(OrderUsedInfoMemoryCache.getInstance().getCachedValue());
            case 108:
                Logger.info(TAG, (Object) ("getUsingInfoByHandleEvent(), event:"
                        + extraEvent + ", preload left time changed"));
                return buildDataFromCache(SlavePreloadLeftTimeMemoryCache.getInstance().getCachedValue());
            default:
                Logger.warn(TAG, "getUsingInfoByHandleEvent(), no support event:" + extraEvent);
                return null;
        }
    }

    /**
     * data may be any of the four cache value types or null. Each ClassCastUtils.cast picks at
     * most the matching setter, so one call feeds the translator only what the event changed.
     */
    private VSimData buildDataFromCache(Object data) {
        VSimDataTranslator translator = new VSimDataTranslator();
        // Fills the object returned by copy() rather than the stored snapshot, so the stored data
        // is replaced only through notifyImpl under lock.
        VSimData lastData = getData().copy();
        CellInfo cellInfo = ClassCastUtils.cast(data, CellInfo.class);
        if (cellInfo != null) {
            translator.setCellInfo(cellInfo);
        }
        VSimInfo vSimInfo = ClassCastUtils.cast(data, VSimInfo.class);
        if (vSimInfo != null) {
            translator.setVSimInfo(vSimInfo);
        }
        LeftTimeCloseInfo leftTimeCloseInfo = ClassCastUtils.cast(data, LeftTimeCloseInfo.class);
        if (leftTimeCloseInfo != null) {
            translator.setLeftTimeCloseInfo(leftTimeCloseInfo);
        }
        OrderUsedInfo orderUsedInfo = ClassCastUtils.cast(data, OrderUsedInfo.class);
        if (orderUsedInfo != null) {
            translator.setOrderUsedInfo(orderUsedInfo);
        }
        translator.fillData(lastData);
        return lastData;
    }

    /**
     * Slave-related statuses are checked first. SLAVE_PRELOAD and the two CLOSED service statuses
     * need cell and left-time info, and every other status gets data built from the status alone.
     */
    private VSimData getUsingInfo(final ViewStatus viewStatus, final Source source) {
        if (ViewStatusUtils.isSlaveRelatedStatus(viewStatus)) {
            return getSlaveUsed(viewStatus, source);
        } else if (viewStatus == ViewStatus.SLAVE_PRELOAD
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE
                || viewStatus == ViewStatus.CLOSED_IN_SERVICE) {
            return getPreloadUsed(viewStatus);
        } else {
            VSimDataTranslator translator = new VSimDataTranslator();
            translator.setViewStatus(viewStatus);
            return translator.createVSimData();
        }
    }

    /**
     * Chains three cache promises: order-used info with cell info, then the resulting translator
     * with VSimInfo. The method blocks in await() until all three are done. A failed promise
     * yields null for that field through getResult2 instead of stopping the chain.
     */
    private VSimData getSlaveUsed(final ViewStatus viewStatus, final Source source) {
        return (VSimData) OrderUsedInfoMemoryCache.getInstance().getOrderUsedInfo()
                .combine(VSimCellInfoMemoryCache.getInstance().getCellInfo(),
                new BiFunction<Result<OrderUsedInfo>, Result<CellInfo>, Result<VSimDataTranslator>>() {
                    @Override
                    public Result<VSimDataTranslator> apply3(Result<OrderUsedInfo> infoResult,
                        Result<CellInfo> cellInfoResult) {
                        VSimDataTranslator translator = new VSimDataTranslator();
                        translator.setViewStatus(viewStatus);
                        translator.setOrderUsedInfo(
                                PromiseUtils.getResult2(infoResult, null));
                        translator.setCellInfo(
                                PromiseUtils.getResult2(cellInfoResult, null));
                        return new Result<VSimDataTranslator>(0, translator);
                    }
                }).combine(VSimInfoMemoryCache.getInstance().getVSimInfo(),
                new BiFunction<Result<VSimDataTranslator>, Result<VSimInfo>, Result<VSimData>>() {
                    @Override
                    public Result<VSimData> apply3(Result<VSimDataTranslator> translatorResult,
                        Result<VSimInfo> infoResult) {
                        VSimDataTranslator translator = PromiseUtils.getResult2(translatorResult, null);
                        if (translator == null) {
                            Logger.error(TAG, "getSlaveUsed(), VSimUsedInfoTranslator is null");
                            return null;
                        }
                        translator.setVSimInfo(PromiseUtils.getResult2(infoResult, null));
                        // Only a UI_VISIBLE request forces the order-used cache to refresh. The
                        // data returned now still uses the value read above.
                        if (source == Source.UI_VISIBLE) {
                            Logger.error(TAG, "getSlaveUsed(), UI VISIBLE updateExactFromVSim");
                            OrderUsedInfoMemoryCache.getInstance().forceRefresh();
                        }
                        return new Result<VSimData>(0, translator.createVSimData());
                    }
                }).await().getResult();
    }

    /**
     * Same blocking pattern as getSlaveUsed, but it combines only cell info and the preload
     * left-time info.
     */
    private VSimData getPreloadUsed(final ViewStatus viewStatus) {
        Promise<LeftTimeCloseInfo> leftTimePromise =
                SlavePreloadLeftTimeMemoryCache.getInstance().getLeftTimeCloseInfo();
        return (VSimData) VSimCellInfoMemoryCache.getInstance().getCellInfo()
                .combine(leftTimePromise,
                new BiFunction<Result<CellInfo>, Result<LeftTimeCloseInfo>, Result<VSimData>>() {
                    @Override
                    public Result<VSimData> apply3(Result<CellInfo> cellInfoResult,
                        Result<LeftTimeCloseInfo> leftTimeCloseInfo) {
                        VSimDataTranslator translator = new VSimDataTranslator();
                        translator.setViewStatus(viewStatus);
                        translator.setLeftTimeCloseInfo(
                                PromiseUtils.getResult2(leftTimeCloseInfo, null));
                        translator.setCellInfo(PromiseUtils.getResult2(cellInfoResult, null));
                        return new Result<VSimData>(0, translator.createVSimData());
                    }
                }).await().getResult();
    }

    /**
     * Tells updateImpl which path to take; only HANDLER_EVENT uses the event switch.
     */
    public enum Source {
        SUPPLIER_START,
        UI_VISIBLE,
        TIMER,
        HANDLER_EVENT,
        VSIM_STATE_CHANGE,
        FAST_APP_INSTATLL
    }

    /**
     * Immutable request passed through the queue. extraEvent and bundle are meaningful only for
     * HANDLER_EVENT.
     */
    static class UpdateArgs {
        private final ViewStatus viewStatus;
        private final Source source;
        private final int extraEvent;
        private final SafeBundle bundle;

        public Source getSource() {
            return source;
        }

        public int getExtraEvent() {
            return extraEvent;
        }

        public SafeBundle getBundle() {
            return bundle;
        }

        /**
         * Non-event requests use -1 as extraEvent and wrap a null Bundle.
         */
        UpdateArgs(Source source) {
            this(null, source, -1, null);
        }

        UpdateArgs(Source source, ViewStatus viewStatus) {
            this(viewStatus, source, -1, null);
        }

        UpdateArgs(ViewStatus viewStatus, Source source, int extraStatus, Bundle bundle) {
            this.source = source;
            this.viewStatus = viewStatus;
            this.extraEvent = extraStatus;
            // The raw Bundle is wrapped in SafeBundle, so getUsingInfoByHandleEvent reads values
            // through it.
            this.bundle = new SafeBundle(bundle);
        }

        @Override
        public String toString() {
            final StringBuilder sb = new StringBuilder("UpdateArgs{");
            sb.append("viewStatus=").append(viewStatus);
            sb.append(", source=").append(source);
            sb.append(", extraEvent=").append(extraEvent);
            sb.append('}');
            return sb.toString();
        }
    }

    /**
     * Inner class so its callbacks can call the outer requestUpdate and addListener. It owns the
     * viewTimer shared by the UI-visibility handler and the data listener.
     */
    class UpdateObserver {
        private final ViewTimer viewTimer = new ViewTimer();

        private UpdateObserver() {
        }

        /**
         * The order matters only in that the timer's interval listener is set before any path can
         * start the timer.
         */
        private void registerAll() {
            registerStatusListener();
            registerTimerListener();
            registerDispatcher();
            registerFastAppListener();
            registerUiVisibleHandler();
        }

        private void registerUiVisibleHandler() {
            UiServiceBus.getInstance().register(14,
                    new UiServiceBus.Service() {
                        @Override
                        public Object execute(Object... param) {
                            // A missing or non-Boolean first parameter unboxes to false and is
                            // treated as hidden.
                            Boolean isShowing = ClassCastUtils.cast(ArrayUtils.get(param, 0, null),
                                    Boolean.class);
                            boolean visible = SafeUnbox.unbox(isShowing, false);
                            Logger.info(TAG, (Object) ("handle ui visible:" + visible));
                            if (visible) {
                                requestUpdate(Source.UI_VISIBLE);
                                // Becoming visible requests an immediate refresh and then one
                                // every 60 * 1000 ms, which is 60 seconds. Hiding stops the timer,
                                // but a later data notification in a slave status starts it again
                                // through the listener in registerTimerListener.
                                viewTimer.setInterval(60 * 1000L);
                                viewTimer.startTimer();
                            } else {
                                viewTimer.stopTimer();
                            }
                            return null;
                        }
                    });
        }

        /**
         * The installed scheme string is ignored; any install simply queues a full update.
         */
        private void registerFastAppListener() {
            FastViewSDKImpl.getInstance().registerInstalledListener(new Consumer<String>() {
                @Override
                public void accept(String s) {
                    onInstalled(s);
                }

                public void onInstalled(String appUrlScheme) {
                    requestUpdate(Source.FAST_APP_INSTATLL);
                }
            });
        }

        /**
         * Every registered event is routed through the queue as HANDLER_EVENT, carrying its number
         * and Bundle.
         */
        private void registerDispatcher() {
            Dispatcher.Handler dispatcher = new Dispatcher.Handler() {
                @Override
                public void onEvent2(int event, Bundle msg) {
                    dispatchHandlerEvent(Source.HANDLER_EVENT, event, msg);
                }
            };
            // This list must match the cases handled in getUsingInfoByHandleEvent.
            Dispatcher.getInstance().registerEvents(dispatcher,
                    28, 29, 4, 97, 83, 90, 106, 107, 108, 109, 91, 112, 111);
        }

        /**
         * The status pushed by CombinedTranslator is stored in UpdateArgs, and a rebuild is
         * queued.
         */
        private void registerStatusListener() {
            CombinedTranslator.getInstance().addListener(new ViewStatusTranslator.ViewStatusChangedListener() {
                @Override
                public void onStatusChanged(ViewStatus viewStatus) {
                    Logger.info(TAG, (Object) ("onStatusChanged:" + viewStatus));
                    requestUpdateWithStatus(Source.VSIM_STATE_CHANGE, viewStatus);
                }
            });
        }

        /**
         * Each timer tick queues a TIMER update, which rebuilds through getUsingInfo.
         */
        private void registerTimerListener() {
            viewTimer.setIntervalListener(new ViewTimer.IntervalListener() {
                @Override
                public void onInterval() {
                    Logger.info(TAG, (Object) "Timer onInterval");
                    requestUpdate(Source.TIMER);
                }
            });
            addListener(new Action1<VSimData>() {
                @Override
                public void perform(VSimData vSimData) {
                    onDataChanged(vSimData);
                }

                public void onDataChanged(VSimData vSimCardViewData) {
                    // A null notification is treated as UNKNOWN, which falls into the else branch
                    // and stops the timer.
                    ViewStatus viewStatus = vSimCardViewData == null ? ViewStatus.UNKNOWN : vSimCardViewData.getStatus();
                    Logger.info(TAG, (Object) ("timer ViewStatus changed :" + viewStatus));
                    if (ViewStatusUtils.isSlaveRelatedStatus(viewStatus) || ViewStatusUtils.isSlavePreloadStatus(viewStatus)) {
                        viewTimer.setInterval(60 * 1000L);
                        viewTimer.startTimer();
                    } else {
                        viewTimer.stopTimer();
                    }
                }
            });
        }
    }
}
