/*
 * Reports the user's agreement to the server from a queued task, using one of two lazily created
 * instances: a first-type instance from getInstance and a retry instance that reports with the
 * third type. Each Boolean posted through start reaches process on the queue. For the first type,
 * an agreement is reported unless the stored flag says it already was. While that report fails, an
 * event listener posts start(true) again, so a later event retries it. stop clears both static
 * instances, so the next getter call builds a new object.
 */
package com.huawei.hiskytone.vsim.task;

import android.os.Bundle;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.task.QueueTask;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * 同意声明上报任务
 */
public class ReportAgreementTask extends QueueTask<Boolean> {
    private static final String TAG = "ReportAgreementTask";
    private static final Object INSTANCE_LOCK = new Object();
    /**
     * Double-checked locking: volatile makes a fully built instance visible to threads that skip
     * the lock.
     */
    private static volatile ReportAgreementTask userInstance;
    private static volatile ReportAgreementTask retryInstance;

    /**
     * 是否已注册事件监听
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    private final int type;
    /**
     * Only the first-type instance reposts; the post goes onto this same queue, so the retry runs
     * through process like a user post.
     */
    private final EventDispatcher.EventListener eventListener = new EventDispatcher.EventListener() {
        @Override
        public void onEvent(int event, Bundle bundle) {
            Logger2.info(TAG, "handle event:" + event);
            // 收到事件后再次发起上报
            if (type == ReportType.TYPE_FIRST) {
                start(true);
            }
        }
    };

    /**
     * 私有构造，保证单例创建
     */
    private ReportAgreementTask(int type) {
        super("ReportAgreement");
        this.type = type;
    }

    /**
     * 任务停止后清理实例
     */
    private static void clearInstances() {
        // Stopping either instance drops both references, so stopping the retry instance also
        // makes getInstance build a new first-type task.
        userInstance = null;
        retryInstance = null;
    }

    public static ReportAgreementTask getInstance() {
        if (userInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (userInstance == null) {
                    userInstance = new ReportAgreementTask(ReportType.TYPE_FIRST);
                }
            }
        }
        return userInstance;
    }

    public static ReportAgreementTask getRetryInstance() {
        if (retryInstance == null) {
            synchronized (INSTANCE_LOCK) {
                if (retryInstance == null) {
                    retryInstance = new ReportAgreementTask(ReportType.TYPE_THIRD);
                }
            }
        }
        return retryInstance;
    }

    @Override
    public void stop() {
        super.stop();
        clearInstances();
    }

    @Override
    protected void process(long timestamp, Boolean agree) {
        Logger2.info(TAG,
            "run(), timestamp:" + timestamp + ", agreement:" + agree + ", type=" + type);
        if (type == ReportType.TYPE_FIRST) {
            // A null agree is treated as false.
            if (BoxingUtils.unboxBooleanOrDefault(agree, false)) {
                // Already reported: returns without registering the listener and without stopping
                // the task.
                if (VSimProperties.getInstance().getReportAgreementFlag()) {
                    // 已上报
                    Logger2.info(TAG, "already checkUserAgreement agreement");
                    return;
                }

                // 注册事件监听，上报失败时收到事件再重试
                registerListener();

                // On failure the listener stays registered and the task is not stopped, so the
                // next dispatched event retries through start(true).
                boolean isAgreementReported = reportAgreement();
                if (isAgreementReported) {
                    Logger2.info(TAG, "reportAgreement success , task terminate");
                    unregisterListener();
                    stop();
                }
            } else {
                // 未同意时，终止上报流程
                unregisterListener();

                // 设置为未上报状态
                VSimProperties.getInstance()
                    .getReportAgreementFlagOrDefault(false);
                stop();
            }
        } else {
            // 其他类型上报一次后终止任务
            reportAgreement();
            // Other types report once and stop whether or not reportAgreement succeeded.
            stop();
        }
    }

    /**
     * 上报协议
     * @return true 上报成功，false 未上报
     */
    private boolean reportAgreement() {
        // 判断是否有网
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            // No network returns false without sending anything, so the first type waits for an
            // event to retry.
            Logger2.info(TAG, "network not available");
            return false;
        }

        // The request carries this instance's type; a null response or any non-zero code returns
        // false.
        SkytoneResponse result = SkytoneRequestService.get()
            .j(type);
        if (result == null) {
            return false;
        }

        if (result.getCode() != 0) {
            return false;
        }

        // 成功场景
        Logger2.info(TAG, "onResult, report agreement success");
        // The stored flag is set true only after a code 0 result, which is what the check in process
        // relies on.
        VSimProperties.getInstance()
            .getReportAgreementFlagOrDefault(true);
        return true;
    }

    public void start(boolean agree) {
        Logger2.debug(TAG, "start");
        super.post(agree);
    }

    private void registerListener() {
        // compareAndSet makes registration idempotent: repeated failed reports register the
        // listener once, and unregisterListener removes it only if this instance added it.
        if (registered.compareAndSet(false, true)) {
            EventDispatcher.getInstance()
                .registerHandlers(eventListener, 0, 91);
        }
    }

    private void unregisterListener() {
        if (registered.compareAndSet(true, false)) {
            EventDispatcher.getInstance()
                .unregisterHandlers(eventListener, 0, 91);
        }
    }

    /**
     * 上报声明类型
     */
    public interface ReportType {
        /**
         * TYPE_FIRST takes the retry-on-event path in process; getRetryInstance uses TYPE_THIRD,
         * which reports once.
         */
        int TYPE_FIRST = 0;

        int TYPE_SECOND = 1;

        int TYPE_THIRD = 2;
    }
}
