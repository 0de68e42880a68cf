/*
 * Keeps the latest VSimUsingInfo for VSim screens and pushes every rebuilt copy to registered
 * observers. Listeners set up in the constructor turn status changes, event-bus codes, fast-app
 * installs, UI visibility changes and a one-minute timer into UpdateArgs posted to this QueueTask.
 * process runs updateVSimData for each posted item: handler events go to handleHandlerEvent, and
 * every other source goes to queryVSimData, which picks one of three ways to build the info from
 * the current view status. A non-null result replaces cachedVSimData under lock and then goes to
 * observers through dataCache. Observers of this supplier's own data start and stop the timer, so
 * the data feeds back into how often it is refreshed.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.model.vsim.VsimInfo2;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.repositories.memory.OrderUsedInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.SlavePreloadLeftTimeMemoryCache;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.repositories.memory.VSimCellInfoMemoryCache;
import com.huawei.hiskytone.repositories.memory.VSimInfoMemoryCache;
import com.huawei.hms.network.networkkit.api.AuthStateHolder;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.UserAuthState;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Promise.TaskResult;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.QueueTask;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * VSim二级页面不可见是数据接口
 * 二级页面可见后，接口实现通过MemoryChche，做数据的分发和缓存管理
 */
public class VSimDataSupplier extends QueueTask<VSimDataSupplier.UpdateArgs> {
    private static final String TAG = "VSimDataSupplier";

    /**
     * Creating the singleton runs the constructor, which wires up all listeners, so the first use
     * of the class starts event handling.
     */
    private static final VSimDataSupplier INSTANCE = new VSimDataSupplier();

    /**
     * Guards cachedVSimData, which the queue's update path and any caller of getCurrentVSimData
     * read and write.
     */
    private final Object lock = new Object();
    /**
     * Holds the observers; notifyChanged is called after the lock is released.
     */
    private final VSimDataNotifyHelper<VSimUsingInfo> dataCache = new VSimDataNotifyHelper<>();

    /**
     * Null until the first read or the first processed update; after that it only ever holds a
     * non-null value.
     */
    private VSimUsingInfo cachedVSimData;

    private VSimDataSupplier() {
        super(TAG);
        // Field initializers have run once super returns, so dataCache and lock already exist when
        // registerTimer calls addObserver.
        new EventRegistrar().registerAllListeners();
    }

    public static VSimDataSupplier getInstance() {
        return INSTANCE;
    }

    /**
     * 根据当前卡的局部状态获取使用信息
     *
     * @param curStatus 当前状态
     * @return 状态已更新的使用信息
     */
    private VSimUsingInfo queryVSimDataByStatus(ViewStatus curStatus) {
        // Builds a translator result from cell info and preload left time, then writes the auth
        // state into it; the cast is needed because mergeSlavePreload returns a raw TaskResult.
        return (VSimUsingInfo) VSimCellInfoMemoryCache.getInstance()
                .load()
                .combine(SlavePreloadLeftTimeMemoryCache.getInstance().refreshAsync(),
                        (r1, r2) -> mergeClosedStatusData(curStatus, r1, r2))
                .combine(UserAuthStateMemoryCache.getInstance().loadWithoutForce(),
                        (r1, r2) -> mergeSlavePreload(r1, r2))
                .get();
    }

    /**
     * 根据当前卡的局部状态获取使用信息
     *
     * @param curStatus 当前状态
     * @return 状态已更新的使用信息
     */
    private VSimUsingInfo queryUsedInfoByStatusAndSource(ViewStatus curStatus, Source source) {
        // Step one merges order usage with cell info into a translator (mergeOrderUsed); step two
        // adds VSim subscription info and builds the final info (mergeSlaveUsed).
        return (VSimUsingInfo) OrderUsedInfoMemoryCache.getInstance().getCachedAsync()
                .combine(VSimCellInfoMemoryCache.getInstance().load(),
                        (r1, r2) -> mergeOrderUsed(curStatus, r1, r2))
                .combine(VSimInfoMemoryCache.getInstance().loadAsync(),
                        (r1, r2) -> mergeSlaveUsed(source, r1, r2))
                .get();
    }

    /**
     * 通过本地缓存创建使用信息
     *
     * @param event HandleEvent携带的数据
     * @return 根据event修改的使用信息
     */
    private VSimUsingInfo buildFromEvent(Object event) {
        // Works on a clone of the current data, so the shared cached object is not changed until
        // notifyVSimChanged replaces it; if nothing is cached yet, getCurrentVSimData also posts a
        // SUPPLIER_START update.
        VSimDataTranslator translator = new VSimDataTranslator();
        VSimUsingInfo vSimUsingInfo = getCurrentVSimData().clone();

        // The same event object is tried as each supported type, and only the pieces that parse to
        // non-null are given to the translator.
        ServiceConfig config = BundleParser.parse(event, ServiceConfig.class);
        if (config != null) {
            translator.setCellInfo(config);
        }

        VsimSubscription vSimInfo = BundleParser.parse(event, VsimSubscription.class);
        if (vSimInfo != null) {
            translator.setVSimInfo(vSimInfo);
        }

        LeftTimeCloseInfo productInfo = BundleParser.parse(event, LeftTimeCloseInfo.class);
        if (productInfo != null) {
            translator.setProductInfo(productInfo);
        }

        VsimInfo2 usedInfo = BundleParser.parse(event, VsimInfo2.class);
        if (usedInfo != null) {
            translator.setOrderUsedInfo(usedInfo);
        }

        // translate writes the given pieces into the clone; fields whose piece was not given keep
        // their previous values.
        translator.translate(vSimUsingInfo);

        // The auth state is applied after translate, directly on the result.
        UserAuthState authState = BundleParser.parse(event, UserAuthState.class);
        if (authState != null) {
            vSimUsingInfo.setAuthState(authState.getAuthState());
        }

        return vSimUsingInfo;
    }

    /**
     * 处理EventBus消息
     *
     * @param curStatus 当前状态
     * @param event     事件
     * @param bundle    数据
     * @return 处理event提前创建的使用信息
     */
    private VSimUsingInfo handleHandlerEvent(final ViewStatus curStatus, int event, BundleRequest bundle) {
        // Returns null when the event does not apply in the current status, and updateVSimData
        // then skips the notify. The codes registered in EventRegistrar all have a case, so the
        // default branch is reached only through direct calls to requestHandlerEvent.
        VSimUsingInfo usingInfo = null;
        switch (event) {
            case 4:
            case 97:
            case 29:
            case 91:
            case 111:
            case 112:
            case 109:
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), event:" + event + ", update country and travel");
                // These codes pass no event data, so the current info is re-translated with no new
                // piece.
                usingInfo = buildFromEvent(null);
                break;
            case 107:
                // 产品使用情况变更
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), cache order used info changed");
                // Each of these cases passes the matching memory cache's current value, which
                // buildFromEvent parses into its type.
                usingInfo = buildFromEvent(OrderUsedInfoMemoryCache.getInstance().getCached());
                break;
            case 28:
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), event:" + event + ", update network mode");
                usingInfo = buildFromEvent(VSimCellInfoMemoryCache.getInstance().getCached());
                break;
            case 90:
                // Card-state changes cause a full query only in closed states; otherwise nothing
                // is sent.
                if (ViewStatusUtils.isClosed(curStatus)) {
                    Logger2.info(TAG, "getUsingInfoByHandleEvent(), Closed state cardStateChanged");
                    usingInfo = queryVSimData(curStatus, Source.HANDLER_EVENT);
                }
                break;
            case 106:
                if (ViewStatusUtils.isSlaveRetryable(curStatus)) {
                    Logger2.info(TAG, "getUsingInfoByHandleEvent(), event:" + event + ", sim info cache changed");
                    usingInfo = buildFromEvent(VSimInfoMemoryCache.getInstance().getCached());
                }
                break;
            case 108:
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), event:" + event + ", preload left time changed");
                usingInfo = buildFromEvent(SlavePreloadLeftTimeMemoryCache.getInstance().getCached());
                break;
            case 154:
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), user auth state change");
                usingInfo = buildFromEvent(UserAuthStateMemoryCache.getInstance().getCached());
                break;
            case 83:
                // bundle is never null because UpdateArgs always wraps the bundle; -1 marks a
                // missing value, so nothing is sent.
                int value = bundle.getInt("retvalue", -1);
                Logger2.info(TAG, "getUsingInfoByHandleEvent(), product limit warning retValue:" + value);
                if (value == 1
                        || value == 2
                        || value == 3) {
                    usingInfo = queryVSimData(curStatus, Source.HANDLER_EVENT);
                }
                break;
            default:
                Logger2.warn(TAG, "getUsingInfoByHandleEvent(), no support event:" + event);
                break;
        }
        return usingInfo;
    }

    /**
     * Example: a slave-retryable status takes the two-step used-info query, CLOSED_IN_SERVICE
     * takes the cell/preload/auth query, and any other status gets an info built from the status
     * alone.
     */
    private VSimUsingInfo queryVSimData(ViewStatus state, Source source) {
        if (ViewStatusUtils.isSlaveRetryable(state)) {
            return queryUsedInfoByStatusAndSource(state, source);
        }
        if (state == ViewStatus.SLAVE_PRELOAD
                || state == ViewStatus.CLOSED_UNKNOWN_SERVICE
                || state == ViewStatus.CLOSED_IN_SERVICE) {
            return queryVSimDataByStatus(state);
        }
        // 使用最新的数据进行转换
        VSimDataTranslator translator = new VSimDataTranslator();
        translator.setViewStatus(state);
        return translator.buildInfo();
    }

    /**
     * Missing results fall back to the null passed to getResult2; the translator builds from
     * whatever pieces are present and returns result code 0.
     */
    private static TaskResult<VSimUsingInfo> mergeClosedStatusData(ViewStatus state, TaskResult<ServiceConfig> r1,
                                                    TaskResult<LeftTimeCloseInfo> r2) {
        VSimDataTranslator translator = new VSimDataTranslator();
        translator.setViewStatus(state);
        translator.setProductInfo(CallResults.getResult2(r2, null));
        translator.setCellInfo(CallResults.getResult2(r1, null));
        return new TaskResult<>(0, translator.buildInfo());
    }

    /**
     * The auth state written is the one AuthStateHolder holds when the merge runs; a null preload
     * result is logged and passed on as null.
     */
    private static TaskResult mergeSlavePreload(TaskResult<VSimUsingInfo> r1, TaskResult<UserAuthState> r2) {
        VSimUsingInfo preloadVSimData = CallResults.getResult2(r1, null);
        if (preloadVSimData != null) {
            preloadVSimData.setAuthState(AuthStateHolder.get().getAuthState());
        } else {
            Logger2.warn(TAG, "getSlavePreload: preloadVSimData empty");
        }
        return new TaskResult<>(0, preloadVSimData);
    }

    /**
     * Returns the translator rather than a built info so that mergeSlaveUsed can still add
     * subscription data; order usage falls back to the cached copy, while cell config can stay
     * null.
     */
    private static TaskResult<VSimDataTranslator> mergeOrderUsed(ViewStatus status,
                                             TaskResult<VsimInfo2> r1,
                                             TaskResult<ServiceConfig> r2) {
        VSimDataTranslator vSimUsedInfoTranslator = new VSimDataTranslator();
        vSimUsedInfoTranslator.setViewStatus(status);
        VsimInfo2 orderUsedInfo = CallResults.getResult2(r1, null);
        // 这里如果拿不到就用旧值
        if (orderUsedInfo == null) {
            Logger2.info(TAG, "orderUsedInfo update result is null. use cache");
            orderUsedInfo = OrderUsedInfoMemoryCache.getInstance().getCached();
        }
        vSimUsedInfoTranslator.setOrderUsedInfo(orderUsedInfo);

        ServiceConfig config = CallResults.getResult2(r2, null);
        vSimUsedInfoTranslator.setCellInfo(config);

        return new TaskResult<>(0, vSimUsedInfoTranslator);
    }

    /**
     * Returns null instead of a TaskResult when the first step produced no translator;
     * subscription info falls back to the cached copy.
     */
    private static TaskResult mergeSlaveUsed(Source source,
                                             TaskResult<VSimDataTranslator> r1,
                                             TaskResult<VsimSubscription> r2) {
        VSimDataTranslator vSimUsedInfoTranslator = CallResults.getResult2(r1, null);
        if (vSimUsedInfoTranslator == null) {
            Logger2.error(TAG, "getSlaveUsed(), VSimUsedInfoTranslator is null");
            return null;
        }

        VsimSubscription vSimInfo = CallResults.getResult2(r2, null);
        if (vSimInfo == null) {
            Logger2.info(TAG, "vSimInfo update result is null. use cache");
            vSimInfo = VSimInfoMemoryCache.getInstance().getCached();
        }
        vSimUsedInfoTranslator.setVSimInfo(vSimInfo);

        // Only a UI_VISIBLE request also starts an async refresh of the order-usage cache.
        if (source == Source.UI_VISIBLE) {
            Logger2.error(TAG, "getSlaveUsed(), UI VISIBLE updateExactFromVSim");
            OrderUsedInfoMemoryCache.getInstance().refreshAsync();
        }

        VSimUsingInfo usingInfo = vSimUsedInfoTranslator.buildInfo();
        return new TaskResult<>(0, usingInfo);
    }

    /**
     * Stores the new data under the lock, then notifies observers after the lock is released so
     * they run without holding it.
     */
    private void notifyVSimChanged(VSimUsingInfo data, long tick) {
        synchronized (lock) {
            if (cachedVSimData != null && cachedVSimData.equals(data)) {
                Logger2.info(TAG, "(" + tick + ")notifyImpl, filter same VSimCardInfo:" + data);
            }
            this.cachedVSimData = data;
        }
        // 获得新的数据对外通知
        dataCache.notifyChanged(data, tick);
    }

    /**
     * 数据更新
     *
     * @param args 更新源
     *
     * @param tick 滴答数
     */
    private void updateVSimData(UpdateArgs args, long tick) {
        // The status is read from VSimController when the task runs, not when it was posted.
        ViewStatus curStatus = VSimController.getInstance().getStatus();
        Source source = args.getSource();
        VSimUsingInfo usingInfo;
        if (source == Source.HANDLER_EVENT) {
            Logger2.info(
                TAG, "(" + tick + ")updateImpl cache ViewStatus:" + curStatus + ", source:" + source
                    + ", extra event:" + args.getExtraEvent());
            usingInfo = handleHandlerEvent(curStatus, args.getExtraEvent(), args.getBundleData());
        } else {
            Logger2.info(TAG, "(" + tick + ")updateImpl cache ViewStatus:" + curStatus + ", source:" + source);
            usingInfo = queryVSimData(curStatus, source);
        }

        // 数据可能不需要变化时，返回null
        if (usingInfo != null) {
            notifyVSimChanged(usingInfo, tick);
        }
    }

    /**
     * 返回最近的VSimUsingInfo数据，尚无数据时请求一次数据更新
     *
     * @return 最近的VSimUsingInfo数据
     */
    @NonNull
    public VSimUsingInfo getCurrentVSimData() {
        // Never returns null: with nothing cached it posts a SUPPLIER_START update and returns a
        // placeholder holding only the current status.
        synchronized (lock) {
            if (cachedVSimData == null) {
                requestUpdate(Source.SUPPLIER_START);
                ViewStatus curStatus = VSimController.getInstance().getStatus();
                cachedVSimData = new VSimUsingInfo();
                cachedVSimData.setStatus(curStatus);
                Logger2.debug(TAG, "init " + "VSimData:" + curStatus);
                return cachedVSimData;
            }
            return cachedVSimData;
        }
    }

    /**
     * Registers with the flag set to false; addStickyObserver passes true for the same argument.
     */
    public void addObserver(ResultCallback10<VSimUsingInfo> observer) {
        dataCache.register(observer, false);
    }

    /**
     * 增加一个粘连观察者
     *
     * @param observer 粘连观察者
     */
    public void addStickyObserver(ResultCallback10<VSimUsingInfo> observer) {
        dataCache.register(observer, true);
    }

    /**
     * QueueTask calls this for each posted UpdateArgs; the tick is only passed on to the log lines
     * that follow one update.
     */
    @Override
    protected void process(long tick, UpdateArgs args) {
        updateVSimData(args, tick);
    }

    public void removeObserver(ResultCallback10<VSimUsingInfo> observer) {
        dataCache.unregister(observer);
    }

    /**
     * 注册VSim数据观察者，回调线程由观察者决定
     *
     * @param observer 观察者
     */
    public void registerObserver(VSimDataObserver observer) {
        // Here the register flag comes from the observer's own isUiThread value.
        dataCache.register(observer, observer.isUiThread());
    }

    /**
     * 同 {@link #removeObserver(ResultCallback10)}
     *
     * @param observer 观察者
     */
    public void unregisterObserver(VSimDataObserver observer) {
        removeObserver(observer);
    }

    /**
     * 同 {@link #getCurrentVSimData()}
     *
     * @return 最近的VSimUsingInfo数据
     */
    @NonNull
    public VSimUsingInfo getStatusData() {
        return getCurrentVSimData();
    }

    /**
     * 同 {@link #getCurrentVSimData()}
     *
     * @return 最近的VSimUsingInfo数据
     */
    @NonNull
    public VSimUsingInfo getVSimData() {
        return getCurrentVSimData();
    }

    /**
     * 同 {@link #getCurrentVSimData()}
     *
     * @return 最近的VSimUsingInfo数据
     */
    @NonNull
    public VSimUsingInfo getUsingInfo() {
        return getCurrentVSimData();
    }

    /**
     * 同 {@link #getCurrentVSimData()}
     *
     * @return 最近的VSimUsingInfo数据
     */
    @NonNull
    public VSimUsingInfo getVSimUsingInfo() {
        return getCurrentVSimData();
    }

    /**
     * 请求数据更新
     *
     * @param source 更新源
     */
    public void requestUpdate(Source source) {
        post(new UpdateArgs(source));
    }

    public void requestHandlerEvent(Source source, int event, Bundle bundle) {
        // The view status is left null; handler events are routed by source and event code alone.
        post(new UpdateArgs(null, source, event, bundle));
    }

    public void requestStatusChange(Source source, ViewStatus state) {
        post(new UpdateArgs(source, state));
    }

    /**
     * HANDLER_EVENT is the only source that goes through handleHandlerEvent, and UI_VISIBLE is the
     * only one that changes what the slave used-info query does; the others only label the request
     * in logs.
     */
    public enum Source {
        SUPPLIER_START,
        UI_VISIBLE,
        TIMER,
        HANDLER_EVENT,
        VSIM_STATE_CHANGE,
        FAST_APP_INSTATLL,
    }

    /**
     * 用于监听各种事件，在需要的时候调用requestUpdate进行数据的刷新
     */
    private class EventRegistrar {
        /**
         * One timer per registrar; onVSimInfoChanged and onUiVisibleChanged both start and stop
         * it.
         */
        private final ViewTimer timer = new ViewTimer();

        private void registerEventBusListener() {
            // Every code here has a case in handleHandlerEvent; a code added here without a case
            // there only logs a warning.
            Integer[] events = {
                    28, 29, 4, 97, 83, 90, 106, 107, 108, 109, 91, 112, 111, 154
            };
            EventDispatcher.EventListener listener = (code, args) -> onHandlerEvent(code, args);
            EventDispatcher.getInstance().registerHandlers(listener, events);
        }

        private void registerFastAppListener() {
            // 快应用安装
            FastViewSDKImpl.getInstance().registerInstalledListener(packageName -> onFastAppInstalled(packageName));
        }

        private void registerTimer() {
            // Each tick posts a TIMER update, and the resulting data change runs
            // onVSimInfoChanged, which decides whether the timer keeps running.
            timer.setIntervalListener(() -> onTimerTick());
            addObserver(info -> onVSimInfoChanged(info));
        }

        private void registerBusListener() {
            // 监听界面可见性变化
            UiServiceBus.getInstance().registerService(14, args -> onUiVisibleChanged(args));
        }

        private void registerStatusListener() {
            // 状态变化进行通知
            VSimController.getInstance().addStatusListener(status -> onStatusChanged(status));
        }

        private void onHandlerEvent(int event, Bundle bundle) {
            requestHandlerEvent(Source.HANDLER_EVENT, event, bundle);
        }

        private void onFastAppInstalled(String name) {
            requestUpdate(Source.FAST_APP_INSTATLL);
        }

        private void onTimerTick() {
            Logger2.info(TAG, "Timer onInterval");
            requestUpdate(Source.TIMER);
        }

        private void onVSimInfoChanged(VSimUsingInfo info) {
            // A null info counts as UNKNOWN, which matches neither condition below, so the timer
            // stops.
            ViewStatus status = info == null ? ViewStatus.UNKNOWN : info.getStatus();
            Logger2.info(TAG, "timer ViewStatus changed :" + status);
            if (ViewStatusUtils.isSlaveRetryable(status) || ViewStatusUtils.isSlavePreload(status)) {
                // 60 * 1000 = 60,000 ms, so slave-retryable or preload statuses refresh once a
                // minute; this starts the timer even after the UI reported itself hidden.
                timer.setInterval(60 * 1000);
                timer.startTimer();
            } else {
                timer.stopTimer();
            }
        }

        private Object onUiVisibleChanged(Object[] args) {
            // args[0] is read as a Boolean; a missing or unparseable value counts as false and so
            // stops the timer.
            boolean visible = BoxingUtils.unboxBooleanOrDefault(
                    BundleParser.parse(CollectionUtils.getArrayItemOrDefault(args, 0, null), Boolean.class), false);
            Logger2.info(TAG, "handle ui visible:" + visible);
            if (visible) {
                requestUpdate(Source.UI_VISIBLE);
                timer.setInterval(60 * 1000);
                timer.startTimer();
            } else {
                timer.stopTimer();
            }
            // 无返回值
            return null;
        }

        private void onStatusChanged(ViewStatus status) {
            Logger2.info(TAG, "onStatusChanged:" + status);
            requestStatusChange(Source.VSIM_STATE_CHANGE, status);
        }

        private void registerAllListeners() {
            registerStatusListener();
            registerTimer();
            registerEventBusListener();
            registerFastAppListener();
            registerBusListener();
        }
    }

    /**
     * Fixed values describing one queued update; extraEvent is -1 and viewStatus is null for
     * requests that do not carry them.
     */
    static class UpdateArgs {
        private final Source source;
        private final ViewStatus viewStatus;
        private final int extraEvent;
        private final BundleRequest bundleData;

        UpdateArgs(Source source) {
            this(null, source, -1, null);
        }

        UpdateArgs(Source source, ViewStatus viewStatus) {
            this(viewStatus, source, -1, null);
        }

        /**
         * The status comes before the source here, the reverse of the two-argument constructor, so
         * check the order when adding calls.
         */
        UpdateArgs(ViewStatus viewStatus, Source source, int extraEvent, Bundle bundleData) {
            this.source = source;
            this.viewStatus = viewStatus;
            this.extraEvent = extraEvent;
            // A wrapper is created even for a null bundle, so this field is never null.
            this.bundleData = new BundleRequest(bundleData);
        }

        public BundleRequest getBundleData() {
            return bundleData;
        }

        public int getExtraEvent() {
            return extraEvent;
        }

        public Source getSource() {
            return source;
        }

        public ViewStatus getViewStatus() {
            return viewStatus;
        }

        @NonNull
        @Override
        public String toString() {
            // The bundle is left out of the string, so logs show only status, source and event
            // code.
            return "UpdateArgs{" +
                "viewStatus=" + viewStatus +
                ", source=" + source +
                ", extraEvent=" + extraEvent +
                '}';
        }
    }
}
