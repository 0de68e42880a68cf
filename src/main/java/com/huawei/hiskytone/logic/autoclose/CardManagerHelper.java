/*
 * Tracks whether the card-manager tip should show and pushes the answer to registered
 * ResultCallback10<Boolean> listeners. registerLifecycle hooks activity resumes and events 73 and
 * 29. Resuming UIMainActivity, or one of those events (debounced by 3 s on the main looper), leads
 * to handleCardTip unless service params set the disable flag. handleCardTip queries
 * CardManagerService on GlobalExecutor when the switch is ON_ENABLE, then dispatches the result.
 * While the tip shows, a VSimController status listener hides it once the switch leaves an on
 * status. Dispatches that find no listeners are recorded and replayed on a later addListener.
 */
package com.huawei.hiskytone.logic.autoclose;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.constants.SwitchStatus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 防误触提示辅助类，这是单例。需要注册监听，然后如果无 listener，开关状态变化后和
 * 新加listener，需要将事件回调，所以这里采用了观察者模式
 */
public final class CardManagerHelper implements Application.ActivityLifecycleCallbacks,
    EventDispatcher.EventListener {
    private static final CardManagerHelper INSTANCE = new CardManagerHelper();

    /**
     * Value of getDisable2gOffAreaNotifyOnMainPage that suppresses the tip check; any other value,
     * or null params, lets the check run.
     */
    private static final int ENABLED_FLAG = 1;

    /**
     * Guarded by synchronizing on the list itself; iteration follows registration order, so
     * callbacks fire in that order.
     */
    private final List<ResultCallback10<Boolean>> listeners = new LinkedList<>();

    /**
     * Set by handleCardTip and cleared at the end of the background query, so at most one query
     * runs at a time; overlapping triggers are dropped, not queued.
     */
    private final AtomicBoolean queryInProgress = new AtomicBoolean(false);

    /**
     * Bound to the main looper, so the delayed handleCardTip from onEvent runs on the UI thread
     * while the query itself still goes to the executor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Last query result, or false after an off status or close; addListener replays it to late
     * listeners.
     */
    private boolean tipShowing;

    /**
     * Set when a dispatch finds no listeners and cleared only when removeListener empties the
     * list, so while it is set every addListener call re-dispatches the current tipShowing to all
     * listeners.
     */
    private boolean hasPendingNotify = false;

    /**
     * Last status seen by the status listener; switch-on statuses never update it, so repeated off
     * statuses are dispatched only once per listener registration.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN;

    /**
     * view状态监听器
     */
    private ViewStatusTranslator.ViewStatusListener cardListener = null;

    private CardManagerHelper() {
    }

    public static CardManagerHelper getInstance() {
        return INSTANCE;
    }

    // 实现状态监听接口
    private ViewStatusTranslator.ViewStatusListener newStatusListener() {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(ViewStatus status) {
                Logger2.debug("CardManagerHelper", "onStatusChanged status " + status);
                // Statuses that ViewStatusUtils counts as on are ignored, so the tip stays up
                // while the switch remains on.
                if (ViewStatusUtils.isSwitchOn(status)) {
                    return;
                }
                // 如果状态没变化，不需要重复查询
                if (status == viewStatus) {
                    Logger2.info("CardManagerHelper", "onStatusChanged ignore this status");
                    return;
                }

                viewStatus = status;

                // 非开启状态，直接触发所有监听的回调
                tipShowing = false;
                // Hides the tip for every listener, or records a pending notify, then unregisters
                // this listener so no more statuses arrive until a later query shows the tip
                // again.
                dispatchListeners(false);

                // 重置监听
                resetCardManagerTip();
            }
        };
    }

    /**
     * 防误触提示，卡管理相关处理
     */
    private void handleCardTip() {
        // 获取当前视图状态
        final ViewStatus status = VSimController.getInstance().getViewStatus();
        Logger2.debug("CardManagerHelper", "handleCardTip status " + status);

        // 仅在开关已开启且可用时处理
        if (status.getSwitchStatus() != SwitchStatus.ON_ENABLE) {
            // Any other switch status leaves tipShowing and the listeners untouched.
            return;
        }

        // 查询防误触标签是否开启
        if (queryInProgress.getAndSet(true)) {
            Logger2.warn("CardManagerHelper", "ignore this query card tip status.");
            return;
        }
        queryCardTip();
    }

    /**
     * 分发给所有监听器，这方法是同步执行，不用触UI线程
     *
     * @param enable true为展示提示，false为隐藏提示
     */
    private void dispatchListeners(boolean enable) {
        // Listeners are called synchronously on the dispatching thread while the lock is held, so
        // a blocking callback also delays addListener and removeListener.
        synchronized (listeners) {
            if (CollectionUtils.isCollectionEmpty(listeners)) {
                hasPendingNotify = true;
                Logger2.info("CardManagerHelper", "listener list is empty, record");
                return;
            }

            for (final ResultCallback10<Boolean> listener : listeners) {
                // Null entries are skipped because addListener accepts null.
                if (listener == null) {
                    continue;
                }
                listener.call(enable);
            }
        }
    }

    /**
     * 查询防误触提示
     */
    private void queryCardTip() {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Service call made on the executor thread, never on the caller's thread.
                tipShowing = CardManagerService.get().isNeedShowCardManagerTip();
                Logger2.info("CardManagerHelper", "handleEvent show " + tipShowing);
                dispatchListeners(tipShowing);

                if (tipShowing) {
                    // 注册状态listener
                    viewStatus = ViewStatus.UNKNOWN;
                    cardListener = newStatusListener();
                    VSimController.getInstance().addStatusListener(cardListener);
                } else {
                    // 无需展示，注销状态监听
                    resetCardManagerTip();
                }
                // Cleared only after the dispatch and listener setup, so a new handleCardTip
                // cannot start a query before this one's state changes are done.
                queryInProgress.set(false);
            }
        });
    }

    /**
     * 注销状态监听
     */
    private void resetCardManagerTip() {
        Logger2.info("CardManagerHelper", "resetCardManagerTip.");

        // The null check makes repeated resets harmless, for example closeCardManagerTip after the
        // status listener has already removed itself.
        if (cardListener != null) {
            VSimController.getInstance().removeListener(cardListener);
            cardListener = null;
        }
    }

    /**
     * 添加防误触监听回调
     *
     * @param onCardTipListener 回调使能/禁用接口
     */
    public void addListener(ResultCallback10<Boolean> onCardTipListener) {
        synchronized (listeners) {
            // contains uses equals, so the same callback is registered at most once.
            if (listeners.contains(onCardTipListener)) {
                Logger2.info("CardManagerHelper", "add fail, list size : "
                    + CollectionUtils.sizeOfCollection(listeners));
                return;
            }

            listeners.add(onCardTipListener);
            Logger2.info("CardManagerHelper", "add end, list size : "
                + CollectionUtils.sizeOfCollection(listeners));

            // 检查是否已经有pending的通知，如果是直接回调
            if (hasPendingNotify) {
                Logger2.info("CardManagerHelper", "need notify, handle message");
                // Replays the current tipShowing asynchronously, after this method has released
                // the lock.
                GlobalExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        dispatchListeners(tipShowing);
                    }
                });
            }
        }
    }

    /**
     * 监听器移除
     *
     * @param onCardTipListener 回调使能/禁用接口
     */
    public void removeListener(ResultCallback10<Boolean> onCardTipListener) {
        synchronized (listeners) {
            listeners.remove(onCardTipListener);
            // With no listeners left, any recorded pending notify is dropped.
            if (CollectionUtils.isCollectionEmpty(listeners)) {
                hasPendingNotify = false;
            }
            Logger2.info("CardManagerHelper", "remove end, list size : "
                + CollectionUtils.sizeOfCollection(listeners));
        }
    }

    /**
     * 关闭防误触提示标签
     */
    public void closeCardManagerTip() {
        // Unlike the status-listener path, this also calls setCardManagerPopped on
        // CardManagerService before hiding the tip for all listeners.
        Logger2.debug("CardManagerHelper", "closeCardManagerTip.");
        // 注销状态监听
        resetCardManagerTip();

        // 清除防误触标记
        CardManagerService.get().setCardManagerPopped();

        // 关闭防误触标记的显示
        tipShowing = false;

        // 补发回调，提示防误触标签已关闭
        dispatchListeners(false);
    }

    /**
     * False until a query reports true; reflects the latest query result, status-listener hide or
     * close.
     */
    public boolean isTipShowing() {
        return tipShowing;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // cast yields null for any other activity, so only UIMainActivity resumes trigger a check.
        UIMainActivity mainActivity = ClassCastUtils.cast(activity, UIMainActivity.class);
        if (mainActivity == null) {
            return;
        }
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // When the params flag equals ENABLED_FLAG the check is skipped; null params do
                // not block it.
                ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
                if (serviceParams != null && ENABLED_FLAG == serviceParams
                    .getDisable2gOffAreaNotifyOnMainPage()) {
                    Logger2.error("CardManagerHelper", "do not show tips");
                    return;
                }
                handleCardTip();
            }
        });
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        // Only these two ids act; registerLifecycle registers the handler for exactly these.
        if (eventId == 73 || eventId == 29) {
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
                    if (serviceParams != null && ENABLED_FLAG == serviceParams
                        .getDisable2gOffAreaNotifyOnMainPage()) {
                        Logger2.error("CardManagerHelper", "do not show tips");
                        return;
                    }
                    // Debounce: each event cancels any pending check and schedules a new one 3000
                    // ms later, so events 1 s apart produce a single handleCardTip 3 s after the
                    // last one.
                    mainHandler.removeCallbacksAndMessages(null);
                    mainHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            handleCardTip();
                        }
                    }, 3000L);
                }
            });
        }
    }

    /**
     * Nothing in this class triggers a tip check until this has been called with the application.
     */
    public void registerLifecycle(Application application) {
        application.registerActivityLifecycleCallbacks(this);
        EventDispatcher.getInstance().registerHandler(73, this);
        EventDispatcher.getInstance().registerHandler(29, this);
    }

    /**
     * The remaining lifecycle callbacks are required by the interface and do nothing.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
