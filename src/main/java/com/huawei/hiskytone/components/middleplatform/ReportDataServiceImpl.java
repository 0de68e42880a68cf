/*
 * Buffers event records in a Room table and uploads them in batches to the reporting interface.
 * saveReportData posts each insert to a dedicated handler thread. After each insert, the shared
 * reportRunnable is scheduled immediately once the stored count reaches the record threshold, and
 * otherwise after the time threshold. Dispatcher events 0 and 81, and the app going to the
 * background, also schedule an immediate run when preCheck passes. Each run reads rows, splits
 * them into chunks of up to 100, converts and sends each chunk, and deletes a chunk's rows only
 * after a zero response code. mHandler and mDao exist only after init, which the public entry
 * points call lazily.
 */
package com.huawei.hiskytone.components.middleplatform;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.EventReportRsp;
import com.huawei.android.vsim.interfaces.message.ReportEvent;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.dao.MiddlePlatformDao;
import com.huawei.hiskytone.base.common.database.room.model.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.service.middleplatform.ReportDataService;
import com.huawei.hive.anno.HiveService;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.UuidUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 中台日志上报服务
 *
 */
@HiveService
public class ReportDataServiceImpl implements ReportDataService<ReportMiddlePlatformEntity> {
    private static final String TAG = "ReportDataServiceImpl";

    /**
     *   一次上传100条，最多保存1000条。
     */
    private static final int ONCE_REPORT_COUNT = 100;

    /**
     * 超过 MAX_SAVE_REPORT_NUM 需要删除
     */
    private static final int MAX_SAVE_REPORT_NUM = 1000;

    /**
     * Caps the rows one run reads when more than ONCE_REPORT_COUNT are stored; rows beyond it stay
     * for later runs.
     */
    private static final int MAX_QUERY_REPORT = 5000;

    /**
     * Used when the server policy is absent or its value falls outside 1..65535.
     */
    private static final int RECORD_THRESHOLD_DEFAULT = 10;

    /**
     * Default delay in milliseconds (60 s) before a report run, used on the same fallback rules as
     * the record default.
     */
    private static final long TIME_THRESHOLD_DEFAULT = 60000;

    /**
     * Upper length limits enforced by checkReqValid and checkEventValid; REQUEST_ID_LENGTH also
     * caps the event type string.
     */
    private static final int REPORT_TIME_LENGTH = 16;

    private static final int REQUEST_ID_LENGTH = 64;

    private static final int TRACKING_ID_LENGTH = 128;

    /**
     * Stored-row count at which saveReportDataInner reports at once instead of waiting
     * mTimeThreshold.
     */
    private int mRecordThreshold = RECORD_THRESHOLD_DEFAULT;

    /**
     * Milliseconds; initParams multiplies the policy value, given in seconds, by 1000.
     */
    private long mTimeThreshold = TIME_THRESHOLD_DEFAULT;

    /**
     * Looper of the report thread; every insert and every reportRunnable run is queued here and
     * executes one at a time in posting order.
     */
    protected Handler mHandler;

    private MiddlePlatformDao mDao;

    /**
     * Keeps reportServer from starting a send while another is in progress; each exit path resets
     * it.
     */
    private volatile boolean isReporting = false;

    /**
     * Set only at the end of the synchronized init, so a concurrent caller either sees true or
     * waits on the lock until setup finishes.
     */
    private volatile AtomicBoolean isInited = new AtomicBoolean(false);

    /**
     * Both handled events lead to the same check-then-report path; other event ids are ignored.
     */
    private Dispatcher.Handler mDispatcherHandler = new Dispatcher.Handler() {
        @Override
        public void onEvent2(int eventId, Bundle bundle) {
            // 网络连接成功(0)/app初始化完成(81)后检测是否有数据，有数据则上传。
            if (eventId == 0) {
                if (!preCheck()) {
                    Logger.debug(TAG, "network connected, but pre check failed...");
                    return;
                }
                Logger.info(TAG, "network connected, start report data...");
                startReport(0);
            } else if (eventId == 81) {
                if (!preCheck()) {
                    Logger.debug(TAG, "app init completed, but pre check failed...");
                    return;
                }
                Logger.info(TAG, "app init completed, start report data...");
                startReport(0);
            }
        }
    };

    private ActivityLifecycleDispatcher.ActivityLifecycleCallbacksAdapter mLifecycleCallbacksAdapter =
        new ActivityLifecycleDispatcher.ActivityLifecycleCallbacksAdapter() {
            // Counts started-but-not-stopped activities; reaching zero or below is taken as the
            // app moving to the background.
            private int activityCount = 0;
            @Override
            public void onStarted(@NonNull Activity activity) {
                activityCount++;
            }

            @Override
            public void onStopped(@NonNull Activity activity) {
                activityCount--;
                if (activityCount <= 0) {
                    Logger.debug(TAG, "countActivity<=0, go to background");
                    // The stop callback only counts and submits; preCheck and startReport run on
                    // GlobalExecutor, and startReport in turn posts the actual run to mHandler.
                    GlobalExecutor.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            if (!preCheck()) {
                                Logger.debug(TAG, "app background, but pre check failed...");
                                return;
                            }
                            Logger.info(TAG, "app background, start to report data...");
                            startReport(0);
                        }
                    });
                }
            }
        };

    @Override
    public synchronized ReportDataServiceImpl init() {
        if (isInited.get()) {
            Logger.info(TAG, "init: has inited");
            return this;
        }
        Logger.info(TAG, "init....");
        initHandler();
        initParams();
        initDao();
        registerEvent();
        isInited.set(true);
        return this;
    }

    /**
     * 初始化handler
     */
    private void initHandler() {
        // Each init creates and starts its own HandlerThread; its looper is what mHandler posts
        // to.
        HandlerThread handlerThread = new HandlerThread("Report_Log_Thread " + getClass().getSimpleName());
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    private void initParams() {
        try {
            // A null params object keeps the current thresholds, which are the defaults on first
            // init. Example: a policy of recordThreshold 0 and timeThreshold 120 gives 10 and
            // 120000 ms. A timeThreshold of 70000 becomes 70,000,000 ms, above 65,535,000, so it
            // falls back to 60000.
            ServiceParams params = ServiceGateway.get().getServiceParams2();
            if (params == null) {
                return;
            }
            if (params.getMiddleEndReportPolicy() == null) {
                mRecordThreshold = RECORD_THRESHOLD_DEFAULT;
                mTimeThreshold = TIME_THRESHOLD_DEFAULT;
                return;
            }

            mRecordThreshold = params.getMiddleEndReportPolicy().getRecordThreshold();
            mTimeThreshold = params.getMiddleEndReportPolicy().getTimeThreshold() * 1000L;
            if (mRecordThreshold < 1 || mRecordThreshold > 65535) {
                mRecordThreshold = RECORD_THRESHOLD_DEFAULT;
            }
            if (mTimeThreshold < 1 * 1000L || mTimeThreshold > 65535 * 1000L) {
                mTimeThreshold = TIME_THRESHOLD_DEFAULT;
            }
        } finally {
            // Runs on every exit, including the early returns, so the effective thresholds are
            // always logged.
            Logger.info(TAG, "mRecordThreshold:" + mRecordThreshold);
            Logger.info(TAG, "mTimeThreshold:" + mTimeThreshold);
        }
    }

    /**
     * 初始化dao
     */
    private void initDao() {
        mDao = SkytoneRoomFacade.getInstance().getMiddlePlatformDao();
    }

    /**
     * 注册通知
     */
    private void registerEvent() {
        // Event ids 0 and 81 both route to mDispatcherHandler.onEvent2.
        Dispatcher.getInstance().registerEvents(mDispatcherHandler, 0);
        Dispatcher.getInstance().registerEvents(mDispatcherHandler, 81);
        ActivityLifecycleDispatcher.getInstance().registerAdapter(mLifecycleCallbacksAdapter);
    }

    /**
     * 前置检查
     *
     * @return true:允许上报；false:不允许上报
     */
    private boolean preCheck() {
        // 没有联网则直接返回
        if (!NetworkUtils.isNetworkConnected()) {
            // Reporting is refused without a network or when the raw VSim status is one of the
            // four listed values; otherwise it is allowed.
            Logger.info(TAG, "pre check, no network...");
            return false;
        }

        // 处于这些VSim状态时不上报
        int state = VSim.getInstance().getRawStatus();
        if (state == 202 || state == 103
            || state == 104 || state == 305) {
            Logger.info(TAG, "pre check, master network...");
            return false;
        }

        return true;
    }

    @Override
    public void saveReportData(final ReportMiddlePlatformEntity entity, boolean isUrgent) {
        Logger.info(TAG, "save and start report data...");
        // Lazy init lets callers skip init; it runs even when the entity is null.
        if (!isInited.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init();
        }
        if (entity == null) {
            Logger.info(TAG, "report data is null...");
            return;
        }
        // The insert happens on the report thread, so DB writes and report runs never overlap.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveReportDataInner(entity);
            }
        });
    }

    /**
     * 保存上报内容
     *
     * @param entity entity
     */
    private void saveReportDataInner(@NonNull ReportMiddlePlatformEntity entity) {
        // Entities failing isSizeAllowed are neither stored nor able to trigger a report.
        if (!entity.isSizeAllowed()) {
            Logger.warn(TAG, "size is no valid");
            return;
        }
        mDao.insert(entity);
        // The count includes the row just inserted. Example with threshold 10: 9 stored rows plus
        // this insert gives 10, so the report starts at once; 5 rows gives a run after
        // mTimeThreshold.
        int count = mDao.count2();
        Logger.info(TAG, "check report count：" + count);
        if (count <= 0) {
            return;
        }

        if (count >= mRecordThreshold) {
            startReport(0);
        } else {
            startReport(mTimeThreshold);
        }
    }

    @Override
    public void startReport(long delay) {
        if (!isInited.get()) {
            Logger.warn(TAG, "saveReportData: mgr is not inited");
            init();
        }
        Logger.info(TAG, "startReportTimer delay:" + delay);
        // postDelayed does not cancel earlier posts of the same runnable, so each call queues
        // another run; later runs re-read the count and stop when the table is empty.
        mHandler.postDelayed(reportRunnable, delay);
    }

    private Runnable reportRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs on the report thread, after any inserts posted before it.
            int count = mDao.count2();
            if (count <= 0) {
                Logger.info(TAG, "report count is 0,not need report server.");
                return;
            }
            Logger.info(TAG, "report sum count:" + count);
            // Above 1000 rows, deleteLimited(50) is called once per run; count still holds the
            // value read before that delete and drives the branches below.
            if (count > MAX_SAVE_REPORT_NUM) {
                Logger.info(TAG, "report count :" + count + ";delete with limit end.");
                mDao.deleteLimited(50);
            }
            List<ReportMiddlePlatformEntity> listData;
            // Up to 100 rows go out in a single request.
            if (count <= ONCE_REPORT_COUNT) {
                listData = mDao.queryAll();
                Logger.info(TAG, "listData length:" + ArrayUtils.size(listData));
                reportServer(listData);
            } else {
                if (count > MAX_QUERY_REPORT) {
                    listData = mDao.queryRange(0, MAX_QUERY_REPORT);
                } else {
                    listData = mDao.queryAll();
                }
                int size = ArrayUtils.size(listData);
                int index = 0;
                // Chunk count is size divided by 100, rounded up. Example: size 250 gives 2 +
                // min(50, 1) = 3 chunks (0-100, 100-200, 200-250); size 300 gives 3 + 0 = 3.
                int max = size / ONCE_REPORT_COUNT + Math.min(size % ONCE_REPORT_COUNT, 1);
                while (index < max) {
                    // ++index advances the loop inside the end bound. The copy detaches each chunk
                    // from listData's subList view. Each reportServer call blocks until its
                    // response, so chunks go out one after another, and a failed chunk keeps its
                    // rows while later chunks are still sent.
                    List<ReportMiddlePlatformEntity> subList =
                        new ArrayList<>(listData.subList(index * ONCE_REPORT_COUNT,
                            Math.min(++index * ONCE_REPORT_COUNT, size)));
                    Logger.info(TAG, "listData length:" + ArrayUtils.size(subList));
                    reportServer(subList);
                }
            }
        }
    };

    /**
     * 上报中台日志
     *
     * @param listData listData
     */
    private void reportServer(List<ReportMiddlePlatformEntity> listData) {
        // Without privacy consent nothing is sent or deleted; rows stay for a later run.
        if (!PrivacyAgreedChecker.isPrivacyAgreed()) {
            Logger.debug(TAG, "agreePrivacy is not agree...");
            return;
        }

        if (isReporting) {
            Logger.info(TAG, "report operation is working...");
            return;
        }

        // Set before the empty check; every early return below clears it again, and the finally
        // block covers the send path.
        isReporting = true;
        if (ArrayUtils.isEmpty(listData)) {
            Logger.debug(TAG, "report list is empty");
            isReporting = false;
            return;
        }
        // Entities dropped here for invalid fields are absent from the request but still in
        // listData, so a successful send also deletes their rows.
        List<ReportEvent> reportEvents = getReportEvents(listData);
        String reportTime = String.valueOf(System.currentTimeMillis());
        String reqID = UuidUtils.generateUuid();
        // Fails when no entity survived conversion, since the event list is then empty.
        if (!checkReqValid(reportEvents, reportTime, reqID)) {
            Logger.debug(TAG, "req is invalid");
            isReporting = false;
            return;
        }

        Promise<EventReportRsp> rspPromise = MiddlePlatformServiceInterface.getInstance()
            .reportEventsAsync(reportEvents, reportTime, reqID);
        // Rows are removed only for a non-null response with code 0; any other result keeps them
        // for a later run.
        try {
            // Blocks the calling thread until the async report completes. A null response is
            // treated as failure and the rows are kept.
            EventReportRsp rsp = PromiseUtils.getResult(rspPromise.await(), null);
            // 发生异常，不做处理
            if (rsp == null || rsp.getCode() != 0) {
                Logger.error(TAG, "rsp getCode: " + (rsp == null ? "null" : rsp.getCode()));
                return;
            }
            Logger.info(TAG, "postBatchEventReport is success");
            if (ArrayUtils.isEmpty(listData)) {
                return;
            }
            Iterator<ReportMiddlePlatformEntity> iterator = listData.iterator();
            List<Integer> idList = new ArrayList<>();
            while (iterator.hasNext()) {
                ReportMiddlePlatformEntity entity = iterator.next();
                // A null entry returns before deleteByIds, so no row of this chunk is deleted; the
                // finally block still clears isReporting.
                if (entity == null) {
                    return;
                }
                idList.add(entity.getRowId());
            }
            // Rows are matched by row id, so only the rows actually sent in this chunk are
            // removed.
            mDao.deleteByIds(idList);
            Logger.info(TAG, "postBatchEventReport end");
        } finally {
            isReporting = false;
        }
    }

    /**
     * 转换上报对象
     *
     * @param listData listData
     * @return List<ReportEvent>
     */
    private List<ReportEvent> getReportEvents(List<ReportMiddlePlatformEntity> listData) {
        // Null entries and entries failing checkEventValid are skipped; all others become one
        // ReportEvent each, in list order.
        List<ReportEvent> reportEvents = new ArrayList<>();
        for (int i = 0; i < ArrayUtils.size(listData); i++) {
            ReportMiddlePlatformEntity entity = ArrayUtils.getOrDefault(listData, i, null);
            if (entity == null) {
                continue;
            }

            String et = entity.getEt();
            String tid = entity.getTid();
            String cid = entity.getCid();

            String stStr = entity.getSt();
            String jtStr = entity.getJt();
            if (!checkEventValid(et, tid, cid)) {
                Logger.debug(TAG, "event invalid");
                continue;
            }

            Integer st = null;
            Integer jt = null;
            // A parse failure leaves that field null without dropping the event. Example: st "12"
            // and jt "ab" give st 12 and jt null. A failure on st stops before jt is read, so both
            // stay null.
            try {
                if (!StringUtils.isEmpty(stStr)) {
                    st = Integer.parseInt(stStr);
                }

                if (!StringUtils.isEmpty(jtStr)) {
                    jt = Integer.parseInt(jtStr);
                }
            } catch (NumberFormatException e) {
                Logger.debug(TAG, "reportServer:" + e.getMessage());
            }

            reportEvents.add(new ReportEvent(et, tid, entity.getIid(), entity.getPid(), entity.getCpiid(),
                entity.getSid(), entity.getRt(), cid, entity.getCver(), entity.getChid(), jt, st, entity.getSrc(),
                entity.getTime(), entity.getExt()));
        }
        return reportEvents;
    }

    /**
     * 检查上报对象
     *
     * @param reportEvents reportEvents
     * @param reportTime reportTime
     * @param reqID reqID
     * @return boolean
     */
    private boolean checkReqValid(List<ReportEvent> reportEvents, String reportTime, String reqID) {
        // Any empty input rejects the whole request, so nothing is sent.
        if (ArrayUtils.isEmpty(reportEvents) || StringUtils.isEmpty(reportTime) || StringUtils.isEmpty(reqID)) {
            Logger.debug(TAG, "events, reportTime, rid: null");
            return false;
        }
        // Over-long time or request ids also reject the whole request rather than being truncated.
        if (reportTime.length() > REPORT_TIME_LENGTH || reqID.length() > REQUEST_ID_LENGTH) {
            return false;
        }
        return true;
    }

    /**
     * 检查上报参数字符串
     *
     * @param et et
     * @param tid tid
     * @param cid cid
     * @return boolean
     */
    private boolean checkEventValid(String et, String tid, String cid) {
        // Only et and tid are checked; cid is accepted as passed. Empty values or lengths above 64
        // and 128 drop the event.
        if (StringUtils.isEmpty(et) || StringUtils.isEmpty(tid)) {
            Logger.debug(TAG, "tid or et is null");
            return false;
        }
        if (et.length() > REQUEST_ID_LENGTH || tid.length() > TRACKING_ID_LENGTH) {
            Logger.debug(TAG, "String length invalid");
            return false;
        }
        return true;
    }
}
