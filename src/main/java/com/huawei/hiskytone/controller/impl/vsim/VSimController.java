/*
 * Sits between ViewStatusTranslator and the rest of the app: it registers itself with the
 * translator, adjusts each incoming status and fans the result out to its own listener list.
 * onViewStatusChanged passes a status through resolveStatus, which settles checkpay results and
 * holds SLAVE_REGISTERING, then through the translator's task override, before notifying a
 * snapshot of the listeners and recording lastStatus. notifyTaskViewStatus stores a task status in
 * the translator and publishes the recomputed status through its notifyStatus. onMessage maps
 * error codes to temporary slave error statuses, which are released on the next VSim state change
 * reported by NotifyHelper.
 */
package com.huawei.hiskytone.controller.impl.vsim;

import android.util.SparseArray;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * VSim统一控制中心
 *
 * 1、智能切换最终状态
 * 2、接受状态
 *
 */
public final class VSimController implements ViewStatusTranslator.ViewStatusListener {
    private static final String LOG_TAG = "CombinedTranslator";
    private static final VSimController INSTANCE = new VSimController();

    /**
     * Codes that onMessage turns into SLAVE_LOAD_ERROR; under WIFI_NETWORK_ERROR only these codes
     * count.
     */
    private static final int[] ERROR_CODES = new int[] {
        10001, 10002, 10003, 10004, 10006, 10007, 10008, 10009, 10010, 90000, 90006
    };

    /**
     * Anonymous subclass whose instance initializer fills the map once: two codes map to
     * VSIM_REGISTER_LIMIT, one to SLAVE_LOW_STOCK, and each code in ERROR_CODES to
     * SLAVE_LOAD_ERROR. ERROR_CODES is declared above, so it is already set when this initializer
     * loops over it.
     */
    private static final SparseArray<ViewStatus> STATUS_MAP = new SparseArray<ViewStatus>() {
        {
            put(90015, ViewStatus.VSIM_REGISTER_LIMIT);
            put(10401, ViewStatus.SLAVE_LOW_STOCK);
            put(90016, ViewStatus.VSIM_REGISTER_LIMIT);
            for (int errorCode : ERROR_CODES) {
                put(errorCode, ViewStatus.SLAVE_LOAD_ERROR);
            }
        }
    };


    private final List<ViewStatusTranslator.ViewStatusListener> listeners;
    /**
     * Last status delivered to listeners; resolveStatus and notifySlaveError compare against it.
     */
    private volatile ViewStatus lastStatus;

    private VSimController() {
        listeners = new LinkedList<>();
        // Runs when the class loads, because INSTANCE is created eagerly.
        ViewStatusTranslator.getInstance().setListener(this);
    }

    public static VSimController getInstance() {
        return INSTANCE;
    }

    /**
     * The snapshot is taken under the lock, so listeners run outside it and can add or remove
     * listeners without changing the current round.
     */
    private ViewStatusTranslator.ViewStatusListener[] copyListeners() {
        synchronized (listeners) {
            int listenerListSize = listeners.size();
            if (listenerListSize <= 0) {
                Logger2.debug(LOG_TAG, "zero length listener list");
                return new ViewStatusTranslator.ViewStatusListener[]{};
            }
            ViewStatusTranslator.ViewStatusListener[] listenersCopy =
                    new ViewStatusTranslator.ViewStatusListener[listenerListSize];
            listeners.toArray(listenersCopy);
            return listenersCopy;
        }
    }

    private ViewStatus resolveStatus(ViewStatus origin) {
        ViewStatus retStatus = origin;
        // A checkpay result is consumed here: the task status is reset to UNKNOWN and the
        // translator recomputes the status. Failure also shows a toast, and success sends event
        // 62.
        if (retStatus == ViewStatus.CHECKPAY_FAILED) {
            ViewStatusTranslator.getInstance().setTaskViewStatus(ViewStatus.UNKNOWN);
            retStatus = ViewStatusTranslator.getInstance().getViewStatusEx();
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.product_loading_failed_tip));
            Logger2.info(LOG_TAG, "getStatus checkPay failed, final Status:" + retStatus);
        }
        if (retStatus == ViewStatus.CHECKPAY_SUCCESS) {
            ViewStatusTranslator.getInstance().setTaskViewStatus(ViewStatus.UNKNOWN);
            retStatus = ViewStatusTranslator.getInstance().getViewStatusEx();
            EventDispatcher.getInstance().notifyEvent(62, null);
            Logger2.info(LOG_TAG, "getStatus checkPay success, final Status:" + retStatus);
        }
        // For a retry status, while an order is being paid the real VSim status replaces it;
        // otherwise the retry status is returned as is and only the task status is cleared.
        if (retStatus == ViewStatus.CHECKPAY_RETRY_PRELOAD
            || retStatus == ViewStatus.CHECKPAY_RETRY_LIMITED
            || retStatus == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY) {
            if (OrderPayLogic.getInstance().isPaying()) {
                retStatus = ViewStatusTranslator.getInstance().getVSimViewStatus();
                Logger2.info(LOG_TAG, "getStatus checkPay onErrorRetry status,but paying, "
                    + "used VSim real state:" + retStatus);
            } else {
                ViewStatusTranslator.getInstance().setTaskViewStatus(ViewStatus.UNKNOWN);
                Logger2.info(LOG_TAG, "getStatus checkPay onErrorRetry status");
            }
        }
        // Holds SLAVE_REGISTERING across an OUT_OF_SERVICE_SLAVE_PRELOAD report; e.g. last
        // SLAVE_REGISTERING and incoming OUT_OF_SERVICE_SLAVE_PRELOAD yields SLAVE_REGISTERING.
        if (lastStatus == ViewStatus.SLAVE_REGISTERING &&
            retStatus == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
            retStatus = ViewStatus.SLAVE_REGISTERING;
            Logger2.info(LOG_TAG, "getStatus ps error,final status :" + retStatus);
        }

        // Runs on every resolve, including getStatus calls; the timer logic ignores repeats while
        // a countdown exists or the weak flag is set.
        if (retStatus == ViewStatus.SLAVE_REGISTERING) {
            //协同推送registering状态，通知计时器起动
            SlaveRegisterTimerLogic.getInstance().pullSlaveRegisterNotifyUI();
        }

        Logger2.info(LOG_TAG, "getStatus() status:" + retStatus);
        return retStatus;
    }

    /**
     * Publishes one of three temporary error statuses as task status and clears it on the next
     * VSim state change. Any other status, or the status already delivered last, is ignored.
     */
    private void notifySlaveError(final ViewStatus inputStatus) {
        //监听延时刷卡的临时异常状态
        if (!Arrays.asList(ViewStatus.VSIM_REGISTER_LIMIT,
            ViewStatus.SLAVE_LOW_STOCK,
            ViewStatus.SLAVE_LOAD_ERROR).contains(inputStatus)) {
            Logger2.info(LOG_TAG, "notifySlaveError cancel, no error status :" + inputStatus);
            return;
        }
        if (lastStatus == inputStatus) {
            Logger2.info(LOG_TAG, "notifySlaveError cancel, same status :" + inputStatus);
            return;
        }

        notifyTaskViewStatus(inputStatus);
        Logger2.info(LOG_TAG, "notifySlaveError status :" + inputStatus);
        // Each accepted call registers a new one-shot listener: its first onVSimStatusChanged
        // resets the task status to UNKNOWN and removes itself.
        final NotifyHelper.NotifyListener notifyListener = new NotifyHelper.NotifyListener() {
            @Override
            public void onVSimStatusChanged(int newState, int oldState) {
                Logger2.info(LOG_TAG, "notifySlaveError, receive new status:" + newState
                    + ", release error status:" + VSimController.this.lastStatus);
                VSimController.this.notifyTaskViewStatus(ViewStatus.UNKNOWN);
                NotifyHelper.getInstance().removeListener(this);
            }
        };
        NotifyHelper.getInstance().registerListener(notifyListener);
    }

    @Override
    public void onViewStatusChanged(ViewStatus status) {
        // The raw status is resolved first, then the translator may replace it with a task
        // override.
        ViewStatus out = resolveStatus(status);
        out = ViewStatusTranslator.getInstance().applyTaskOverride(out);

        Logger2.info(LOG_TAG, "onStatusChanged:" + lastStatus + " -> " + out);
        ViewStatusTranslator.ViewStatusListener[] listenersCopy = copyListeners();
        for (ViewStatusTranslator.ViewStatusListener listener : listenersCopy) {
            listener.onViewStatusChanged(out);
        }
        // Set after the listeners run, so a listener that calls getStatus still sees the previous
        // lastStatus.
        lastStatus = out;
    }

    /**
     * 注册智能切换的监听器（监听状态信息）
     *
     * @param listener 监听器
     */
    public void addListener(ViewStatusTranslator.ViewStatusListener listener) {
        synchronized (listeners) {
            // A listener already present by equals is refused, so registering it twice still
            // notifies it once.
            if (listeners.contains(listener)) {
                Logger2.info(LOG_TAG, "add fail, size of listener list: " + listeners.size() +
                    " ViewStatusChangedListener:" + listener);
                return;
            }

            listeners.add(listener);
            Logger2.info(LOG_TAG, "add end, size of listener list: " + listeners.size());
        }
    }

    /**
     * 同 {@link #addListener(ViewStatusTranslator.ViewStatusListener)}
     *
     * @param listener 监听器
     */
    public void addStatusListener(ViewStatusTranslator.ViewStatusListener listener) {
        addListener(listener);
    }

    /**
     * 同 {@link #addListener(ViewStatusTranslator.ViewStatusListener)}
     *
     * @param listener 监听器
     */
    public void addViewStatusListener(ViewStatusTranslator.ViewStatusListener listener) {
        addListener(listener);
    }

    /**
     * 同 {@link #removeListener(ViewStatusTranslator.ViewStatusListener)}
     *
     * @param listener 监听器
     */
    public void removeViewStatusListener(ViewStatusTranslator.ViewStatusListener listener) {
        removeListener(listener);
    }

    /**
     * 获取最新的状态信息
     *
     * @return 最新状态
     */
    public ViewStatus getStatus() {
        // Resolves on each call, so reading has side effects: a checkpay result resets the task
        // status and shows a toast or sends event 62, and SLAVE_REGISTERING triggers the timer
        // check.
        ViewStatus ret = ViewStatusTranslator.getInstance().getViewStatusEx();
        ret = resolveStatus(ret);
        return ret;
    }

    /**
     * 获取UI状态 (the form the callers use)
     *
     * @return 获取UI状态
     */
    public ViewStatus getViewStatus() {
        return getStatus();
    }

    /**
     * 临时状态通知
     *
     * @param inputStatus 需要通知的状态
     */
    public void notifyTaskViewStatus(final ViewStatus inputStatus) {
        // The task status is stored first so that the combined status read next includes it;
        // notifyStatus then publishes that result.
        ViewStatusTranslator.getInstance().setTaskViewStatus(inputStatus);
        ViewStatus finalStatus = ViewStatusTranslator.getInstance().getViewStatusEx();
        ViewStatusTranslator.getInstance().notifyStatus(finalStatus);
        Logger2.info(LOG_TAG, "notifyTaskViewStatus inputStatus:" + inputStatus + " finalStatus:" + finalStatus);
    }

    /**
     * 同 {@link #notifyTaskViewStatus(ViewStatus)}
     *
     * @param inputStatus 需要通知的状态
     */
    public void setViewStatus(final ViewStatus inputStatus) {
        notifyTaskViewStatus(inputStatus);
    }

    /**
     * 立即刷新临时状态
     *
     * @param inputStatus 需要刷新的状态
     */
    public void notifyTaskViewStatusRealTime(final ViewStatus inputStatus) {
        // Same steps as notifyTaskViewStatus, but the combined status is read with
        // getStatusRealTime instead of getViewStatusEx.
        ViewStatusTranslator.getInstance().setTaskViewStatus(inputStatus);
        ViewStatus finalStatus = ViewStatusTranslator.getInstance().getStatusRealTime();
        ViewStatusTranslator.getInstance().notifyStatus(finalStatus);
        Logger2.info(LOG_TAG, "notifyTaskViewStatusRealTime inputStatus:" + inputStatus + " finalStatus:" + finalStatus);
    }

    public void onMessage(int msgCode) {
        // Uses the translator's plain getViewStatus, not the resolved status.
        ViewStatus ret = ViewStatusTranslator.getInstance().getViewStatus();
        Logger2.info(LOG_TAG, "onMessage begin ViewStatus:" + ret + " code:" + msgCode);
        // In these five states a mapped code replaces the status, while an unmapped code leaves it
        // unchanged, which notifySlaveError then ignores because it is not an error status; e.g.
        // code 10401 in MASTER_NORMAL gives SLAVE_LOW_STOCK.
        if (Arrays.asList(ViewStatus.MASTER_NORMAL,
            ViewStatus.MASTER_REGISTERING,
            ViewStatus.LOADING_MASTER,
            ViewStatus.LOADING_SLAVE,
            ViewStatus.SLAVE_REGISTERING).contains(ret)) {
            ret = STATUS_MAP.get(msgCode, ret);
            notifySlaveError(ret);
        } else if (ret == ViewStatus.WIFI_NETWORK_ERROR) {
            if (CollectionUtils.containsInt(ERROR_CODES, msgCode)) {
                ret = ViewStatus.SLAVE_LOAD_ERROR;
                notifySlaveError(ret);
            }
        }
        Logger2.info(LOG_TAG, "onMessage end ViewStatus:" + ret);
    }

    /**
     * 注销当前智能切换的监听器
     *
     * @param listener 监听器
     */
    public void removeListener(ViewStatusTranslator.ViewStatusListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
            Logger2.info(LOG_TAG, "remove end, size of listener list: " + listeners.size());
        }
    }

    /**
     * Whether the slave registration has run past its timeout (two minutes unless the service
     * parameters give another value): the registration timer sets this flag when it finishes.
     *
     * @return true after the registration timer has expired
     */
    public boolean isRegisteAfterTwoMinutes() {
        return SlaveRegisterTimerLogic.getInstance().isCarrierNetWeak();
    }
}
