/*
 * Buffers events as JSON strings in memory, moves them into a pending report list, saves that list
 * to a retry file, and uploads it compressed. Events enter through onEvent into mLogList. A report
 * runs from the fixed-rate task, from onReport, or once mLogList reaches a configured count. Each
 * report drains mLogList into mReportList, trims it, rewrites the retry file, then uploads;
 * success clears both list and file, while failure leaves them for the next attempt. mDoingReport
 * lets one report run at a time, and init starts the timer and reloads any existing retry file.
 */
package com.huawei.hicloud.report.event;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.CloseUtils;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.report.entity.EventEntity;
import com.huawei.hicloud.report.http.EventConfigServer;
import com.huawei.hicloud.report.http.EventSerialGenerator;
import com.huawei.hicloud.report.utils.DeflaterUtils;
import com.huawei.hicloud.report.utils.EventContextUtils;
import com.huawei.hicloud.report.utils.EventExecutor;
import com.huawei.hicloud.report.utils.ReportConfig;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * dispatch event
 *
 */
public class EventDispatcher {
    private static final String     TAG              = "EventDispatcher";

    /**
     * Resolved when the class loads, so EventContextUtils must already hold an application context
     * by then.
     */
    private static final String     WORK_DIRECTORY   = EventContextUtils.getApplicationContext()
                            .getApplicationInfo().dataDir
                            + File.separator
                            + "stat_logs"
                            + File.separator
                            + "event_logs";

    private static final String RETRY_FILE_NAME  = "retry.txt";

    private static final String RETRY_FILE_PATH  = WORK_DIRECTORY + File.separator
                                            + RETRY_FILE_NAME;

    /**
     * Compared against String.length(), so the limit is 5120 characters per serialized event, not
     * bytes.
     */
    private static final int    EVENT_ITEM_MAX_SIZE = 5 * 1024;

    private static final int    BUFF_SIZE        = 1024;

    /**
     * Limit on characters read from the retry file: 50 * 1024 * 1000 = 51,200,000.
     */
    private static final int    MAX_BUFF_SIZE    = 50 * 1024 * 1000;

    private static final String CHARSET_UTF_8    = "UTF-8";

    /**
     * New events as JSON strings, waiting to be moved into mReportList; the bulk move locks on
     * this list's own monitor.
     */
    private final List<String>    mLogList    = Collections
            .synchronizedList(new ArrayList<String>());

    /**
     * Events taken for upload; kept until an upload succeeds or onClear runs, and mirrored in the
     * retry file.
     */
    private final List<String>    mReportList = Collections
            .synchronizedList(new ArrayList<String>());

    /**
     * True while a report is running; a second caller that fails to claim it does not report.
     */
    private final AtomicBoolean   mDoingReport           = new AtomicBoolean(false);

    /**
     * Set when a forced report arrives during a running one, so one more report runs right after
     * it.
     */
    private final AtomicBoolean   mForceReportWaitting   = new AtomicBoolean(false);

    private ScheduledFuture<?>    mScheduledFuture       = null;

    /**
     * Single thread that runs mReportTask; startScheduleTask replaces its schedule.
     */
    ScheduledExecutorService      mExecutorService       = Executors.newSingleThreadScheduledExecutor();

    private TimerTask           mReportTask = new TimerTask() {
        @Override
        public void run() {
            doReport(false);
        }
    };

    /**
     * start the scheduled report task and reload the retry file
     */
    public void init() {
        startScheduleTask();
        // The reload runs on EventExecutor, so it may interleave with events that arrive right
        // after init.
        EventExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                operationRetryFile(RETRY_FILE_PATH);
            }
        });
    }

    /**
     * receive log event
     *
     * @param identifier event
     * @param value event id
     * @param detailMap event detail
     */
    public void onEvent(String identifier, int value, Map<String, String> detailMap) {
        addEventToLogCache(identifier, value, detailMap);
    }

    /**
     * receive force report command
     */
    public void onReport() {
        EventExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                doReport(true);
            }
        });
    }

    /**
     * receive force clear cache and retry file command
     */
    public void onClear() {
        doClear();
    }

    private void operationRetryFile(final String file) {
        // load the retry file into the report cache, then report it
        final boolean isFileExist = FileUtils.fileExists(file);
        if (!isFileExist) {
            Logger.i(TAG, "retry file not exist.");
        } else {
            List<String> cachedList = readRetryFileToCache(file);
            // Inserting at index 0 keeps reloaded items ahead of anything already queued.
            mReportList.addAll(0, cachedList);
            if (mReportList.size() > 0) {
                // isReload true skips moving mLogList and rewriting the retry file, since these
                // items came from that file.
                doReport(true, true);
            }
        }
    }

    private void startScheduleTask() {

        // Cancelling the previous future means each call restarts the countdown: with a 60-second
        // period, a report at second 40 pushes the next timed report to second 100.
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
        mScheduledFuture = mExecutorService.scheduleAtFixedRate(mReportTask,
                ReportConfig.getInstance().getEvtLogMaxReportTime(),
                ReportConfig.getInstance().getEvtLogMaxReportTime(), TimeUnit.SECONDS);
    }

    private List<String> readRetryFileToCache(String file) {
        List<String> cachedList = new ArrayList<String>();

        InputStream inputStream = null;
        BufferedReader reader = null;
        boolean isOverFlow = false;
        StringBuilder buff = new StringBuilder();
        try {
            inputStream = new FileInputStream(new File(file));
            reader = new BufferedReader(new InputStreamReader(inputStream, CHARSET_UTF_8));
            char[] content = new char[BUFF_SIZE];
            int len = reader.read(content);
            // read returns -1 at end of stream, which ends the loop.
            while (len > 0) {
                buff.append(new String(content, 0, len));
                if (buff.length() > MAX_BUFF_SIZE) {
                    Logger.w(TAG, "readRetryFileToCache failed, file too large!");
                    isOverFlow = true;
                    break;
                }
                len = reader.read(content);
            }

            // String.split drops trailing empty strings, so the final separator written by
            // saveReportCacheToRetryFile adds no empty item.
            String[] array = buff.toString().split(System.lineSeparator());
            if(array.length > 0){
                Collections.addAll(cachedList, array);

                // if buff.length() > MAX_BUFF_SIZE, file is too large
                // the last line of retry file may be broken, so ignore the last one
                if (isOverFlow) {
                    cachedList.remove(cachedList.size() - 1);
                }
            }
        } catch (IOException e) {
            Logger.e(TAG, "toArrayRetryFile: IOException");
        } finally {
            CloseUtils.close(inputStream);
            CloseUtils.close(reader);
        }
        return cachedList;
    }

    /**
     * add event to log cache(memory)
     *
     * @param identifier event tag
     * @param value event id
     * @param detailMap event detail map
     */
    private void addEventToLogCache(String identifier, int value, Map<String, String> detailMap) {
        Logger.d(TAG, "addEventToLogCache, event = " + identifier);
        // Uses > rather than >=, so the list can reach one past the max: with a max of 100, an
        // event arriving at size 100 is kept and the next one, at 101, is dropped.
        if (mLogList.size() > ReportConfig.getInstance().getEvtLogMaxCacheNum()) {
            Logger.i(TAG, "Log list size more than MaxCacheNum, drop event!");
            return;
        }
        EventEntity eventEntity = new EventEntity();
        eventEntity.setE(identifier);
        eventEntity.setQ(EventSerialGenerator.getEventSeqId());
        eventEntity.setT(Calendar.getInstance().getTimeInMillis());
        eventEntity.setV(value);
        eventEntity.setX(detailMap);
        mLogList.add(GsonUtils.instance().toJson(eventEntity));

        Logger.d(TAG, "After add event " + identifier + ", log list size is: " + mLogList.size());

        // 缓存到一定数量，上报
        if (mLogList.size() >= ReportConfig.getInstance().getEvtLogMaxReportCacheNum()) {
            EventExecutor.getInstance().submit(new Runnable() {
                @Override
                public void run() {
                    doReport(false);
                }
            });
        }
    }

    private void doReport(boolean isForce) {
        // Skips claiming mDoingReport and restarting the timer when nothing is pending.
        if (!mLogList.isEmpty() || !mReportList.isEmpty()) {
            doReport(isForce, false);
        }
    }

    private void doReport(boolean isForce, boolean isReload) {
        // Only the caller that flips false to true reports; others fall through to the else
        // branch.
        if (mDoingReport.compareAndSet(false, true)) {
            try {
                addToReportCacheAndUpload(isReload);
            } catch (Exception e) {
                Logger.e(TAG, "doReport, exception: " + e.getMessage());
            } finally {
                // Released before the follow-up below, so the recursive doReport can claim it
                // again.
                mDoingReport.set(false);
            }

            // The follow-up runs as a non-forced report, so it cannot set the waiting flag for
            // itself.
            if (mForceReportWaitting.compareAndSet(true, false)) {
                doReport(false);
            } else {
                startScheduleTask();
            }
        } else {
            // Non-forced requests that arrive during a report are dropped, leaving them to the
            // timer or the next threshold hit.
            if (isForce) {
                mForceReportWaitting.set(true);
            }
        }
    }

    private void doClear() {
        mLogList.clear();
        clearReportDataAndRetryFile();
    }

    private void clearReportDataAndRetryFile() {
        mReportList.clear();
        FileUtils.deleteFile(RETRY_FILE_PATH);
    }

    /**
     * if is not reload, the log cache is moved to mReportList and saved to the retry file first
     * after upload success, the mReportList and retry file will be cleared
     *
     * @param isReload true when reporting the data reloaded by {@link #operationRetryFile(String)}
     */
    private void addToReportCacheAndUpload(boolean isReload) {
        if (!isReload) {
            // Holding the list's monitor keeps a synchronized add from landing between addAll and
            // clear, where that event would be lost.
            synchronized (mLogList) {
                // 将缓存的数据移到上报的数组中，方便处理
                mReportList.addAll(mLogList);
                mLogList.clear();
            }
            // Trimming before the file write keeps the retry file to the items that survive the
            // trim.
            eventNumCheckAndClear();
            saveReportCacheToRetryFile();
        }
        uploadEventLog();
    }

    private void eventNumCheckAndClear() {
        int evtLogMaxLogNum = ReportConfig.getInstance().getEvtLogMaxLogNum();
        int evtLogDelRatio = ReportConfig.getInstance().getEvtLogDelRatio();
        Logger.d(TAG, "eventNumCheckAndClear total size = " + mReportList.size()
                + ", EvtLogMaxLogNum = " + evtLogMaxLogNum
                + ", EvtLogDelRatio = " + evtLogDelRatio);
        if (mReportList.size() > evtLogMaxLogNum) {
            // clearNum is the count kept, not removed: a max of 1000 and a ratio of 20 give 1000 *
            // 80 / 100 = 800; with 1200 items toIndex is 400, so the 400 oldest go and the newest
            // 800 stay.
            int clearNum = evtLogMaxLogNum * (100 - evtLogDelRatio) / 100;
            int toIndex = mReportList.size() - clearNum;
            mReportList.subList(0, toIndex).clear();
        }
        Logger.d(TAG, "eventNumCheckAndClear total size after check = " + mReportList.size());
    }

    private void saveReportCacheToRetryFile() {
        if (mReportList.isEmpty()) {
            return;
        }

        // The whole file is rewritten from mReportList each time, so it mirrors the list instead
        // of appending to it.
        FileUtils.deleteFile(RETRY_FILE_PATH);

        final boolean flag = FileUtils.createFilePath(RETRY_FILE_PATH);
        if (!flag) {
            Logger.i(TAG, "retry file create failed!");
            return;
        }

        FileOutputStream fileOutputStream = null;

        try {
            final byte[] lineSeparatorBytes = System.lineSeparator().getBytes(CHARSET_UTF_8);
            fileOutputStream = new FileOutputStream(RETRY_FILE_PATH);
            for (String eventLog : mReportList) {
                final byte[] bytes = eventLog.getBytes(CHARSET_UTF_8);
                fileOutputStream.write(bytes, 0, bytes.length);
                // One item per line, matching the split in readRetryFileToCache.
                fileOutputStream.write(lineSeparatorBytes);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            Logger.w(TAG, "write retry file failed");
        } finally {
            CloseUtils.close(fileOutputStream);
        }
    }

    private void uploadEventLog() {
        if (mReportList.isEmpty()) {
            Logger.i(TAG, "ReportList is empty!");
            return;
        }

        // Without a network, the items stay in mReportList and the retry file for a later report.
        if(!NetworkUtils.isNetWorkConnected(EventContextUtils.getApplicationContext())){
            Logger.i(TAG, "NetWork is not Connected!");
            return;
        }

        // A false result leaves the list and the file unchanged, so the same items are sent again
        // next time.
        final boolean uploadSuccess = EventConfigServer.uploadEventLogs(EventContextUtils.getApplicationContext(), getCompressEventString());
        Logger.i(TAG, "uploadEventLog, uploadSuccess = " + uploadSuccess);

        // if upload success, clear the report list and retry file
        if (uploadSuccess) {
            clearReportDataAndRetryFile();
        }
    }

    private String getCompressEventString() {
        StringBuilder sb = new StringBuilder();
        for (String item : mReportList) {
            // Empty and oversized items are left out of the payload, but they stay in mReportList
            // until a successful upload clears it.
            if (StringUtils.isEmpty(item)) {
                Logger.i(TAG, "getCompressEventString, item is empty!");
                continue;
            }

            // if item size more than EVENT_ITEM_MAX_SIZE, continue
            if (item.length() > EVENT_ITEM_MAX_SIZE) {
                Logger.i(TAG, "getCompressEventString item size too large, size = " + item.length());
                continue;
            }
            sb.append(item).append(System.lineSeparator());
        }
        // Items are joined with the platform line separator before deflating.
        return DeflaterUtils.deflaterString(sb.toString());
    }
}
