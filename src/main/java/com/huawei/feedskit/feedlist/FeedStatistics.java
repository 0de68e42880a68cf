/*
 * Collects the state of the feed and of the article being read in one process-wide instance and
 * writes it to FeedsLogger as text lines. Read tracking forms a cycle: startReading stamps an
 * uptime start, stopReading adds the elapsed stretch to readDuration, and clearReadState zeroes it
 * all. Feed visibility stretches are timed on elapsedRealtime, with -1 meaning no stretch is open.
 * release runs these steps in order on exit, so an open stretch is logged before reset wipes the
 * list state.
 */
package com.huawei.feedskit.feedlist;

import android.os.SystemClock;

import com.huawei.feedskit.data.model.NewsFeedInfo;

import com.huawei.feedskit.data.bean.news.NewsBasicInfo;
import com.huawei.feedskit.data.log.FeedsLogger;

/**
 * Feed statistics: records the feed's events (here, images that failed to load) in the feed log.
 */
public final class FeedStatistics {
    private static final String TAG = "FeedStatistics";
    private static final FeedStatistics INSTANCE = new FeedStatistics();

    private FeedStatistics() {
    }

    public static FeedStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * @param reason "1" file not found, "0" socket timeout, "99" other
     */
    public void reportImageLoadFail(String id, String channelId, NewsBasicInfo info, String type, String reason,
        int channelPosition) {
        // info must not be null, because its doc id is read on every call.
        FeedsLogger.warn(TAG, "imageLoadFail id=" + id + " channel=" + channelId + " doc=" + info.getDocId()
            + " type=" + type + " reason=" + reason + " pos=" + channelPosition);
    }

    private String originalUrl;
    private String currentUrl;
    private boolean firstPage;
    private NewsFeedInfo firstPageInfo;
    private boolean readReportEnabled;
    private boolean reading;
    private long readStartTime;
    private long readDuration;
    /**
     * -1 means no progress recorded; clearReadState returns it to -1.
     */
    private int readProgress = -1;
    /**
     * In seconds, -1 until set; only the push-read log line prints it.
     */
    private int videoDuration = -1;
    private boolean pageLoading;
    private boolean loadError;
    /**
     * One shared instance that callers fill in place through getReportInfo; its values stay until
     * overwritten.
     */
    private final ReportInfo reportInfo = new ReportInfo();

    /**
     * The article a read report is about.
     */
    public static final class ReportInfo {
        private String docId;
        private String cpId;
        private String dType;
        private String cType;
        private String oriCp;
        private String oriDoc;
        private String cpCooperationMode;

        public void setDocInfo(String docId, String cpId, String dType, String cType) {
            this.docId = docId;
            this.cpId = cpId;
            this.dType = dType;
            this.cType = cType;
        }

        public void setOriCp(String oriCp) {
            this.oriCp = oriCp;
        }

        public void setOriDoc(String oriDoc) {
            this.oriDoc = oriDoc;
        }

        public void setCpCooperationMode(String cpCooperationMode) {
            this.cpCooperationMode = cpCooperationMode;
        }

        @Override
        public String toString() {
            // Fields never set print as null.
            return "doc=" + docId + " cp=" + cpId + " dType=" + dType + " cType=" + cType + " oriCp=" + oriCp
                + " oriDoc=" + oriDoc + " mode=" + cpCooperationMode;
        }
    }

    public void reportEvent(int eventId, String value) {
        FeedsLogger.info(TAG, "event " + eventId + "=" + value);
    }

    public ReportInfo getReportInfo() {
        return reportInfo;
    }

    public boolean isReadReportEnabled() {
        return readReportEnabled;
    }

    public void setReadReportEnabled(boolean enabled) {
        readReportEnabled = enabled;
    }

    public void setOriginalUrl(String url) {
        originalUrl = url;
    }

    public void setCurrentUrl(String url) {
        currentUrl = url;
    }

    public void setFirstPage(boolean isFirstPage) {
        firstPage = isFirstPage;
    }

    public void setFirstPageInfo(NewsFeedInfo info) {
        firstPageInfo = info;
    }

    public void setVideoDuration(int seconds) {
        videoDuration = seconds;
    }

    public void setPageLoading(boolean loading) {
        pageLoading = loading;
    }

    public void onLoadError() {
        loadError = true;
    }

    public void setReadStartTime(long uptimeMillis) {
        readStartTime = uptimeMillis;
    }

    public void setInitReadProgress(int progress) {
        readProgress = progress;
    }

    /**
     * @return the deepest read progress (percent) recorded, -1 when none is
     */
    public int getReadProgress() {
        return readProgress;
    }

    public void clearReadState() {
        reading = false;
        readStartTime = 0;
        readDuration = 0;
        readProgress = -1;
        loadError = false;
    }

    public boolean isReading() {
        return reading;
    }

    public void startReading() {
        reading = true;
        // Uptime stops during deep sleep, so time the device sleeps is not counted as reading.
        readStartTime = SystemClock.uptimeMillis();
    }

    /**
     * Ends a reading stretch and adds it to the read time; a push article's stretch is logged.
     */
    public void stopReading(boolean finished, boolean isPush) {
        // Only an open stretch is added, so a second stop, or a stop without a start, leaves
        // readDuration unchanged; example: start at 10000 and stop at 13500 add 3500 ms.
        if (reading) {
            readDuration += SystemClock.uptimeMillis() - readStartTime;
            reading = false;
        }
        // The push line is written even when no stretch was open, showing the total read time so
        // far.
        if (isPush) {
            FeedsLogger.info(TAG, "push read " + readDuration + "ms progress=" + readProgress + " " + reportInfo);
        }
    }

    public void onFirstPageFinished(String orgUrl, String url) {
        // The final URL is appended only when it differs from the original; a null original always
        // shows the arrow.
        FeedsLogger.info(TAG, "first page finished " + orgUrl + (orgUrl != null && orgUrl.equals(url) ? "" : " -> " + url));
    }

    public void onPageFinished(String url, boolean shownAndFocused) {
        FeedsLogger.info(TAG, "page finished first=" + firstPage + " shown=" + shownAndFocused + " error=" + loadError
            + (currentUrl != null && currentUrl.equals(url) ? "" : " url=" + url));
    }

    public void reportLoadError(boolean cloudEmptyData, int errorCode, String failingUrl) {
        FeedsLogger.warn(TAG, "load error " + errorCode + " empty=" + cloudEmptyData + " url=" + failingUrl
            + " original=" + originalUrl);
    }

    public void reportPushClick(String cpId, String docId, String dType, String wotaskid, String extInfo) {
        FeedsLogger.info(TAG, "push click cp=" + cpId + " doc=" + docId + " dType=" + dType + " task=" + wotaskid
            + " ext=" + extInfo);
    }

    public void reportPushRead(String cpId, String docId, String progress, String wotaskid, String dType,
        String cType, String extInfo) {
        FeedsLogger.info(TAG, "push read cp=" + cpId + " doc=" + docId + " progress=" + progress + " task="
            + wotaskid + " dType=" + dType + " cType=" + cType + " video=" + videoDuration + " ext=" + extInfo);
    }

    public void reportFavoriteRead(String cpId, String docId, String dType, String logInfo, String pipelineTraceInfo,
        String cpCh, String channelTraceInfo, String userTagInfo, String docTagInfo, String tagCode, String oriCp,
        String oriDoc, String cpCooperationMode) {
        FeedsLogger.info(TAG, "favorite read cp=" + cpId + " doc=" + docId + " dType=" + dType + " cpCh=" + cpCh
            + " tag=" + tagCode + " oriCp=" + oriCp + " oriDoc=" + oriDoc + " mode=" + cpCooperationMode
            + " first=" + (firstPageInfo != null));
    }

    // The feed list's state: how the last refresh started, the channel on screen and the "ticket"
    // (one stretch of viewing the list, from a channel and a time).
    private static volatile boolean refreshAnimationEnabled = true;
    private int refreshType;
    private int refreshSource;
    private String pageChannel;
    /**
     * -1 means no visible stretch is open.
     */
    private long visibleSince = -1;
    /**
     * The counter only grows; reset leaves it alone, so it keeps counting across resets.
     */
    private int ticket;
    private String ticketChannel;
    private long ticketTime;

    public static void setRefreshAnimationEnabled(boolean enabled) {
        refreshAnimationEnabled = enabled;
    }

    public void setRefreshType(int type) {
        refreshType = type;
    }

    public void setRefreshSource(int source) {
        refreshSource = source;
    }

    public void onAttach() {
        FeedsLogger.info(TAG, "feed attached, channel=" + pageChannel + " animation=" + refreshAnimationEnabled);
    }

    /**
     * Logs how long the list was visible when it hides; source says who changed it.
     */
    public void onFeedVisibilityChanged(boolean visible, int source, String channelId) {
        // Unlike the uptime clock used for reading, elapsedRealtime keeps counting during deep
        // sleep, so a visible stretch includes time asleep.
        long now = SystemClock.elapsedRealtime();
        if (visible) {
            // A second visible call keeps the earliest start; example: visible at 1000, visible
            // again at 4000 and hidden at 9000 log 8000 ms.
            if (visibleSince < 0) {
                visibleSince = now;
            }
        } else if (visibleSince >= 0) {
            FeedsLogger.info(TAG, "feed shown " + (now - visibleSince) + "ms channel=" + channelId + " source=" + source);
            visibleSince = -1;
        }
    }

    public void updatePageChannel(String channelId) {
        pageChannel = channelId;
    }

    public void reset() {
        // Clears the list state except ticket and the static animation flag; read state has its
        // own clearReadState.
        refreshType = 0;
        refreshSource = 0;
        pageChannel = null;
        visibleSince = -1;
        ticketChannel = null;
        ticketTime = 0;
    }

    public void updateTicket() {
        ticket++;
    }

    public void setTicketChannel(String channelId) {
        ticketChannel = channelId;
    }

    public void setTicketTime(long time) {
        ticketTime = time;
    }

    /**
     * On app exit: the visible stretch still open is logged, then the list state cleared.
     */
    public void release() {
        // Order matters: the reading stretch is closed before the read state is cleared, and the
        // visibility stretch is logged with pageChannel before reset sets it to null.
        stopReading(false, false);
        clearReadState();
        onFeedVisibilityChanged(false, 0, pageChannel);
        reset();
    }

    public void onEnterChannel(String channelId) {
        FeedsLogger.info(TAG, "enter channel " + channelId + " ticket=" + ticket + " from=" + ticketChannel + "@" + ticketTime);
    }

    public void onChannelRefresh(String channelId) {
        FeedsLogger.info(TAG, "refresh channel " + channelId + " type=" + refreshType + " source=" + refreshSource);
    }
}
