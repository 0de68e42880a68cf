/*
 * Abstract entry point to the download system. Callers get an instance through getInstance, which
 * hands the context to DownloadManagerImpl.newInstance. They then queue DownloadRequest objects,
 * control tasks by their request id or guid string, query stored requests and AGD records, and
 * register DownloadListener objects for state callbacks. Every operation is abstract, so
 * behaviour, threading and storage are all decided in the implementation.
 */
package com.huawei.hicloud.download;

import android.content.Context;
import androidx.annotation.NonNull;
import com.huawei.hicloud.concurrent.Action1;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.DownloadRequest;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Download manager: queues download tasks, pauses, resumes and removes them, queries the stored
 * tasks and tells registered listeners how each task goes. {@link #getInstance} gives the one
 * instance, a {@link DownloadManagerImpl}.
 */
public abstract class DownloadManager {
    /**
     * Gives the download manager of the application.
     *
     * @param context context
     * @return the download manager
     */
    public static DownloadManager getInstance(@NonNull Context context) {
        // Every call goes to DownloadManagerImpl.newInstance; whether an existing object is
        // returned is decided there.
        return DownloadManagerImpl.newInstance(context);
    }

    public abstract String enqueue(DownloadRequest request);

    public abstract void downloadFromCache(DownloadRequest request, byte[] data);

    /**
     * There are two resume overloads: this one finds the task by a guid string and an int code,
     * the one below takes the request object itself.
     */
    public abstract void resume(String guid, int errorCode);

    public abstract void resume(DownloadRequest request);

    public abstract DownloadRequest queryByRequestId(String requestId);

    public abstract List<DownloadRequest> queryByKeyword(String keyword);

    public abstract List<DownloadRequest> getAutoResumeTasks();

    public abstract void clearAutoResumeTasks();

    public abstract void pause(String requestId);

    public abstract int getTaskNumByUrl(@NonNull String url);

    public abstract void registerDownloadListener(DownloadListener listener);

    public abstract void unregisterDownloadListener(DownloadListener listener);

    public abstract String guessContentTypeFromStream(InputStream inputStream) throws IOException;

    public abstract void removeAll();

    public abstract void remove(@NonNull String requestId);

    public abstract void setState(String requestId, int state);

    public abstract void clear();

    public abstract void resumeAbnormalUnCompleteTasks();

    public abstract void clearAllNotifications();

    public abstract void pauseAll();

    public abstract List<DownloadRequest> queryAll();

    public abstract List<AgdInfo> queryAllAgd();

    /**
     * A list overload of remove, next to the single-id remove(String) above.
     */
    public abstract void remove(List<String> idList);

    public abstract void setMaxConcurrentTaskNum(int num);

    public abstract void update(DownloadRequest request);

    public abstract int countByUrlAndMimeType(@NonNull String url, String extendMsg);

    public abstract void deleteByUrlAndMimeType(@NonNull String url, String extendMsg);

    public abstract void updateAgdTaskState(Action1<List<DownloadRequest>> callback);

    public abstract boolean hasRepeatTargetFilePath(String targetFilePath);

    public abstract int getAllInProgressTaskNum();

    public abstract List<DownloadRequest> query(int source, int offset);
}
