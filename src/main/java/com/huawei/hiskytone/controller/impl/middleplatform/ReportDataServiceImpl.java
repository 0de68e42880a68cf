/*
 * Buffers report records in a local database table and uploads them in batches through
 * EventReporter. saveReport posts each entity to a private handler thread, which stores it and
 * schedules mReportRunnable either at once or after the time threshold. The two registered
 * dispatcher events, and the app leaving the foreground, also schedule an immediate run when the
 * network and VSim prechecks pass. The runnable reads the stored rows, splits them into batches of
 * 100 and sends each batch, waiting for the reply and deleting that batch's rows on success. init
 * must run first because it creates the handler and DAO that the other paths use.
 */
package com.huawei.hiskytone.controller.impl.middleplatform;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.http.middleplatform.message.EventReportRsp;
import com.huawei.hiskytone.model.http.skytone.request.ReportEvent;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.room.skytone.SkytoneRoomFacade;
import com.huawei.hiskytone.repositories.room.skytone.dao.MiddlePlatformReportDao;
import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.EventReporter;
import com.huawei.hms.network.networkkit.api.RandomUtils;
import com.huawei.hms.network.networkkit.api.ReportService;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = ReportService.class, isSingleton = true)
public class ReportDataServiceImpl implements ReportService {

    private static final String TAG = "ReportDataServiceImpl";
    /**
     * Fallbacks used until loadThresholds finishes, and whenever the server policy is missing or
     * out of range: 10 stored rows trigger an upload at once, otherwise the upload waits 60000 ms.
     */
    private static final int DEFAULT_RECORD_THRESHOLD = 10;
    private static final long DEFAULT_TIME_THRESHOLD = 60000L;
    private static final int MAX_DELETE_LIMIT = 1000;
    private static final int BATCH_SIZE = 100;
    private static final int QUERY_LIMIT = 5000;
    private static final int MAX_RID_LENGTH = 16;
    private static final int MAX_EVENT_LENGTH = 64;
    private static final int MAX_TID_LENGTH = 128;

    private MiddlePlatformReportDao mReportDao;
    protected Handler mHandler;
    private int mRecordThreshold = DEFAULT_RECORD_THRESHOLD;
    private long mTimeThreshold = DEFAULT_TIME_THRESHOLD;
    /**
     * Set while one batch is in flight so that a second reportEvents call returns at once instead
     * of sending overlapping requests.
     */
    private volatile boolean mIsReporting = false;
    /**
     * Set only after init has finished, so the lazy init calls in saveReport and updateReportTime
     * repeat no step on a later call.
     */
    private final AtomicBoolean mInited = new AtomicBoolean(false);

    /**
     * Both registered event codes lead to the same path: if the prechecks pass, an immediate
     * upload run is queued on the handler thread.
     */
    private final EventDispatcher.EventListener mEventListener = new EventDispatcher.EventListener() {
        @Override
        public void onEvent(int event, Bundle param) {
            if (event == 0) {
                if (!checkReportPreconditions()) {
                    Logger.d(TAG, "network connected, but pre check failed...");
                    return;
                }
                Logger.i(TAG, "network connected, start report data...");
                updateReportTime(0);
            } else if (event == 81) {
                if (!checkReportPreconditions()) {
                    Logger.d(TAG, "app init completed, but pre check failed...");
                    return;
                }
                Logger.i(TAG, "app init completed, start report data...");
                updateReportTime(0);
            }
        }
    };

    private final ActivityLifecycleDispatcher.ActivityLifecycleAdapter mActivityCallback =
        new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            // Counts started minus stopped activities; when it drops to zero or below, the app is
            // treated as having gone to the background.
            private int countActivity = 0;

            @Override
            public void onActivityStarted2(@NonNull Activity activity) {
                countActivity++;
            }

            @Override
            public void onActivityStopped2(@NonNull Activity activity) {
                countActivity--;
                if (countActivity <= 0) {
                    Logger.d(TAG, "countActivity<=0, go to background");
                    // The precheck runs on the global executor, not the thread that delivered the
                    // callback, and a passing check only queues the upload on the handler thread.
                    GlobalExecutor.getInstance().submit(new Runnable() {
                        @Override
                        public void run() {
                            if (!checkReportPreconditions()) {
                                Logger.d(TAG, "app background, but pre check failed...");
                                return;
                            }
                            Logger.i(TAG, "app background, start to report data...");
                            updateReportTime(0);
                        }
                    });
                }
            }
        };

    /**
     * Synchronized so that concurrent lazy calls create one handler thread and register the
     * listeners once. The handler and DAO are set up before the listeners, because any listener
     * callback goes straight to mHandler and the runnable reads mReportDao.
     */
    @Override
    public synchronized ReportDataServiceImpl init() {
        if (mInited.get()) {
            Logger.i(TAG, "init: has inited");
            return this;
        }
        Logger.i(TAG, "init....");
        initHandler();
        refreshThresholdsAsync();
        initDao();
        registerListeners();
        mInited.set(true);
        return this;
    }

    private void initDao() {
        mReportDao = SkytoneRoomFacade.getInstance().getWifiDao();
    }

    private void initHandler() {
        // Dedicated looper thread, so that inserts, counts, uploads and deletes for this table all
        // run one after another.
        HandlerThread handlerThread = new HandlerThread("Report_Log_Thread " + getClass().getSimpleName());
        handlerThread.start();
        mHandler = new Handler(handlerThread.getLooper());
    }

    private void refreshThresholdsAsync() {
        // Runs off the caller's thread; until it completes, the default thresholds stay in effect.
        GlobalExecutor.getInstance().submit(this::loadThresholds);
    }

    /**
     * A null ServiceParams keeps the current values, while a null policy resets both to the
     * defaults. The server time is in seconds and is turned into ms: 30 becomes 30000 ms, and 0
     * becomes 0 ms, which is below 1000, so 60000 is used. Each threshold must lie within 1..65535
     * (seconds for time). The finally block logs the values even if fetching the parameters
     * throws.
     */
    private void loadThresholds() {
        try {
            ServiceParams params = ServiceGateway.get().getServiceParams2();
            if (params == null) {
                return;
            }
            if (params.getMiddleEndReportPolicy() == null) {
                mRecordThreshold = DEFAULT_RECORD_THRESHOLD;
                mTimeThreshold = DEFAULT_TIME_THRESHOLD;
            } else {
                mRecordThreshold = params.getMiddleEndReportPolicy().getRecordThreshold();
                mTimeThreshold = params.getMiddleEndReportPolicy().getTimeThreshold() * 1000L;
                if (mRecordThreshold < 1
                    || mRecordThreshold > 65535) {
                    mRecordThreshold = DEFAULT_RECORD_THRESHOLD;
                }
                if (mTimeThreshold < 1000L
                    || mTimeThreshold > 65535 * 1000L) {
                    mTimeThreshold = DEFAULT_TIME_THRESHOLD;
                }
            }
        } finally {
            Logger.i(TAG, "mRecordThreshold:" + mRecordThreshold);
            Logger.i(TAG, "mTimeThreshold:" + mTimeThreshold);
        }
    }

    /**
     * An upload needs a connected network and a VSim status outside the four values listed below.
     * Each trigger checks this before queuing a run, and the runnable checks it again when it
     * executes.
     */
    private boolean checkReportPreconditions() {
        if (!NetworkUtils2.isNetworkConnected()) {
            Logger.i(TAG, "pre check, no network...");
            return false;
        }
        int vsimWorkMode = VSimManager2.getApi().getVSimStatus();
        if (vsimWorkMode == 202
            || vsimWorkMode == 103
            || vsimWorkMode == 104
            || vsimWorkMode == 305) {
            Logger.i(TAG, "pre check, master network...");
            return false;
        }
        return true;
    }

    private void registerListeners() {
        EventDispatcher.getInstance().registerHandlers(mEventListener, 0);
        EventDispatcher.getInstance().registerHandlers(mEventListener, 81);
        ActivityLifecycleDispatcher.getInstance().registerCallback(mActivityCallback);
    }

    @Override
    public void saveReport(ReportMiddlePlatformEntity entity, boolean updateReport) {
        Logger.i(TAG, "save and start report data...");
        if (!mInited.get()) {
            Logger.w(TAG, "saveReportData: mgr is not inited");
            init();
        }
        if (entity == null) {
            Logger.i(TAG, "report data is null...");
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveAndCheckCount(entity);
            }
        });
    }

    /**
     * Inserts first and then counts every stored row, not just new ones. With a threshold of 10,
     * nine stored rows delay the run by mTimeThreshold, and the tenth makes it run immediately.
     */
    private void saveAndCheckCount(@NonNull ReportMiddlePlatformEntity entity) {
        if (!entity.isValid()) {
            Logger.w(TAG, "size is no valid");
            return;
        }
        mReportDao.insertAll(entity);
        int recordCount = mReportDao.count2();
        Logger.i(TAG, "check report count：" + recordCount);
        if (recordCount > 0) {
            // 达到条数阈值立即上报，否则启动定时器
            if (recordCount >= mRecordThreshold) {
                updateReportTime(0);
            } else {
                updateReportTime(mTimeThreshold);
            }
        }
    }

    /**
     * Each call queues another run of the same runnable; earlier pending posts are not removed.
     * Several runs can therefore be queued, and any run that finds nothing stored returns early at
     * its count check.
     */
    @Override
    public void updateReportTime(long time) {
        if (!mInited.get()) {
            Logger.w(TAG, "saveReportData: mgr is not inited");
            init();
        }
        Logger.i(TAG, "startReportTimer delay:" + time);
        mHandler.postDelayed(mReportRunnable, time);
    }

    /**
     * Runs on the handler thread. At most QUERY_LIMIT rows are read per run, and each batch is
     * sent and awaited before the next, so one run can block this thread for several network round
     * trips.
     */
    private final Runnable mReportRunnable = new Runnable() {
        @Override
        public void run() {
            // 判断网络是否可用
            if (!checkReportPreconditions()) {
                Logger.d(TAG, "pre check failed...");
                return;
            }
            // 上报服务
            int sumCount = mReportDao.count2();
            if (sumCount <= 0) {
                Logger.i(TAG, "report count is 0,not need report server.");
                return;
            }
            Logger.i(TAG, "report sum count:" + sumCount);

            // 超限数据清理
            if (sumCount > MAX_DELETE_LIMIT) {
                Logger.i(TAG, "report count :" + sumCount + ";delete with limit end.");
                // Drops the first 50 rows of the DAO's ordering. sumCount keeps its value from
                // before this delete, and that value decides the batching below.
                mReportDao.deleteFirst(50);
            }

            if (sumCount <= BATCH_SIZE) {
                // 上报所有数据
                List<ReportMiddlePlatformEntity> listData = mReportDao.getAll();
                Logger.i(TAG, "listData length:" + CollectionUtils.sizeOfCollection(listData));
                reportEvents(listData);
            } else {
                List<ReportMiddlePlatformEntity> listData;
                int queryLimit = QUERY_LIMIT;
                if (sumCount > queryLimit) {
                    listData = mReportDao.getRange(0, queryLimit);
                } else {
                    listData = mReportDao.getAll();
                }

                // Ceiling division: 250 rows gives 250/100 = 2 plus min(50, 1) = 1, so 3 batches
                // covering 0..100, 100..200 and 200..250. An exact multiple such as 200 adds 0.
                int recordAllNumber = CollectionUtils.sizeOfCollection(listData);
                // 计算循环次数
                int totalCount = (recordAllNumber / BATCH_SIZE) + Math.min(recordAllNumber % BATCH_SIZE, 1);
                // 批量上报服务
                int i = 0;
                while (i < totalCount) {
                    // ++i 同时推进到下一批
                    List<ReportMiddlePlatformEntity> listDataItem = new ArrayList<>(
                        listData.subList(i * BATCH_SIZE, Math.min(++i * BATCH_SIZE, recordAllNumber)));
                    Logger.i(TAG, "listData length:" + CollectionUtils.sizeOfCollection(listDataItem));
                    reportEvents(listDataItem);
                }
            }
        }
    };

    /**
     * Sends one batch and blocks on awaitResult until the reply arrives. Every early exit after
     * the flag is set clears it again, so later batches in the same run are not skipped. On a
     * success code 0, the rows deleted are the ids of the whole listData, including rows that
     * convertToEvents left out.
     */
    private void reportEvents(List<ReportMiddlePlatformEntity> listData) {
        // 判断是否已同意隐私声明，若未同意则不发送
        if (!PrivacyAgreementChecker.isPrivacyAgreed()) {
            Logger.d(TAG, "agreePrivacy is not agree...");
            return;
        }
        if (mIsReporting) {
            Logger.i(TAG, "report operation is working...");
            return;
        }

        // 上报服务
        mIsReporting = true;
        if (CollectionUtils.isCollectionEmpty(listData)) {
            Logger.d(TAG, "report list is empty");
            mIsReporting = false;
            return;
        }
        List<ReportEvent> reportEvents = convertToEvents(listData);
        String reportTime = String.valueOf(System.currentTimeMillis());
        String rid = RandomUtils.generateRid();
        if (!validateRequest(reportEvents, reportTime, rid)) {
            Logger.d(TAG, "req is invalid");
            mIsReporting = false;
            return;
        }
        AsyncTasks<EventReportRsp> futureTask = EventReporter.get()
            .reportEventsAsync(reportEvents, reportTime, rid);
        try {
            EventReportRsp rsp = CallResults.getResult2(futureTask.awaitResult(), null);
            // 上报成功后删除本地数据
            if (rsp != null && rsp.getCode() == 0) {
                Logger.i(TAG, "postBatchEventReport is success");
                if (CollectionUtils.isCollectionEmpty(listData)) {
                    return;
                }
                Iterator<ReportMiddlePlatformEntity> it = listData.iterator();
                List<Integer> idList = new ArrayList<>();
                while (it.hasNext()) {
                    ReportMiddlePlatformEntity reportEntity = it.next();
                    // A null entry returns without calling deleteByIds, so this batch's rows stay
                    // stored and are sent again later; the finally block still clears the flag.
                    if (reportEntity == null) {
                        return;
                    }
                    idList.add(reportEntity.getId());
                }
                mReportDao.deleteByIds(idList);
                Logger.i(TAG, "postBatchEventReport end");
            } else {
                Logger.error(TAG, "rsp getCode: " + (rsp == null ? "null" : String.valueOf(rsp.getCode())));
            }
        } finally {
            mIsReporting = false;
        }
    }

    /**
     * Rows that are null or that fail validateEventFields are left out of the request. A
     * non-numeric status or jump type does not drop the event: if status fails to parse, jumpType
     * is never parsed and both stay null; if only the jump type fails, the parsed resultCode is
     * kept.
     */
    private List<ReportEvent> convertToEvents(List<ReportMiddlePlatformEntity> listData) {
        List<ReportEvent> curReportList = new ArrayList<>();
        for (int i = 0; i < CollectionUtils.sizeOfCollection(listData); i++) {
            ReportMiddlePlatformEntity entity =
                CollectionUtils.getListItemOrDefault(listData, i, null);
            if (entity != null) {
                String eventType = entity.getEventType();
                String tid = entity.getTransactionId();
                String serviceType = entity.getComponentId();
                String resultCodeStr = entity.getStatus();
                String jumpTypeStr = entity.getJumpType();
                if (!validateEventFields(eventType, tid, serviceType)) {
                    Logger.d(TAG, "event invalid");
                    continue;
                }
                Integer resultCode = null;
                Integer jumpType = null;
                try {
                    resultCode = StringUtils3.isEmpty(resultCodeStr)
                        ? null : Integer.parseInt(resultCodeStr);
                    jumpType = StringUtils3.isEmpty(jumpTypeStr)
                        ? null : Integer.parseInt(jumpTypeStr);
                } catch (NumberFormatException e) {
                    Logger.d(TAG, "reportServer:" + e.getMessage());
                }
                curReportList.add(new ReportEvent(eventType,
                    tid,
                    entity.getInstanceId(),
                    entity.getProductId(),
                    entity.getCpiId(),
                    entity.getServiceId(),
                    entity.getResponseTime(),
                    serviceType,
                    entity.getClientVersion(),
                    entity.getChannelId(),
                    jumpType,
                    resultCode,
                    entity.getSource(),
                    entity.getTimestamp(),
                    entity.getExtra()));
            }
        }
        return curReportList;
    }

    /**
     * The event type must be 1 to 64 characters and the transaction id 1 to 128 characters.
     */
    private boolean validateEventFields(String eventType, String tid, String serviceType) {
        if (StringUtils3.isEmpty(eventType) || StringUtils3.isEmpty(tid)) {
            Logger.d(TAG, "tid or et is null");
            return false;
        }
        if (eventType.length() > MAX_EVENT_LENGTH || tid.length() > MAX_TID_LENGTH) {
            Logger.d(TAG, "String length invalid");
            return false;
        }
        return true;
    }

    /**
     * reportTime is checked against MAX_RID_LENGTH (16), so a 13-digit millisecond timestamp
     * passes, and rid is checked against MAX_EVENT_LENGTH (64). An empty event list, for example
     * when every row failed conversion, also fails here.
     */
    private boolean validateRequest(List<ReportEvent> events, String reportTime, String rid) {
        if (CollectionUtils.isCollectionEmpty(events)
            || StringUtils3.isEmpty(reportTime)
            || StringUtils3.isEmpty(rid)) {
            Logger.d(TAG, "events, reportTime, rid: null");
            return false;
        }
        return reportTime.length() <= MAX_RID_LENGTH && rid.length() <= MAX_EVENT_LENGTH;
    }
}
