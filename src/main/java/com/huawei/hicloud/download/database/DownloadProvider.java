/*
 * Wraps reads and writes on download_info through one DownloadInfoDao taken from the
 * DownloadDatabase singleton. Each DAO call except the keyword search runs inside mLock, so those
 * calls through this provider execute one at a time. AgdProvider has its own lock, so its calls
 * are not ordered against these. The single-request add writes the generated key back into the
 * request and trims the table once it holds more than 20000 rows. The other methods pass their
 * arguments straight to the DAO.
 */
package com.huawei.hicloud.download.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.database.dao.DownloadInfoDao;
import com.huawei.hicloud.download.database.entities.DownloadInfo;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.List;

public class DownloadProvider {
    private static final String TAG = "DownloadProvider";
    /**
     * Cap checked only by the single-request add; the batch add(List) never trims.
     */
    private static final int MAX_DOWNLOAD_NUM = 20000;
    private static final int INVALIDATE_ID = -1;
    private static final int DELETE_NUM = 2000;
    private final DownloadInfoDao mDownloadInfoDao;
    private final Object mLock = new Object();
    /**
     * Built at class initialization; the constructor obtains the DAO from
     * DownloadDatabase.instance(), which builds the database object on first use.
     */
    private static final DownloadProvider INSTANCE = new DownloadProvider();

    private DownloadProvider() {
        mDownloadInfoDao = DownloadDatabase.instance().downloadInfoDao();
    }

    public static DownloadProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 添加下载任务
     *
     * @param request 下载任务信息
     */
    public void add(@NonNull DownloadRequest request) {
        // Insert, count and trim share the lock, so no other call through this provider runs
        // between the insert and the trim.
        synchronized (mLock) {
            DownloadInfo downloadInfo = request.getDownloadInfo();
            if (downloadInfo == null) {
                Logger.e(TAG, "downloadInfo is null, add fail");
                // -1 marks the request as not stored.
                request.setId(INVALIDATE_ID);
                return;
            }

            // An invalid size is only logged; the row is still inserted.
            if (!downloadInfo.ensureSizeValid()) {
                Logger.w(TAG, "size is not invalidate");
            }

            long generateKey = mDownloadInfoDao.add(downloadInfo);
            request.setId((int) generateKey);
            Logger.i(TAG, "add downloadInfo id: " + generateKey);

            // With 20000 rows, the next add makes the count 20001 > 20000, and one
            // deleteLastItems(2000) call follows; at most one trim happens per add.
            int count = mDownloadInfoDao.getAllNum();
            if (count > MAX_DOWNLOAD_NUM) {
                mDownloadInfoDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    /**
     * 批量添加下载任务
     *
     * @param infoList 下载任务列表
     */
    public void add(List<DownloadInfo> infoList) {
        synchronized (mLock) {
            // No size check and no id write-back here, so the table can exceed the cap until the
            // next single-request add.
            mDownloadInfoDao.add(infoList);
        }
    }

    /**
     * 查询所有下载任务
     *
     * @return 下载任务信息列表
     */
    public List<DownloadInfo> queryAll() {
        synchronized (mLock) {
            Logger.i(TAG, "queryAll");
            return mDownloadInfoDao.queryAll();
        }
    }

    /**
     * 根据requestId查询下载任务信息
     *
     * @param requestId 请求id
     * @return 下载任务实体
     */
    public DownloadInfo queryById(String requestId) {
        // Null or empty ids return null before any locking or query.
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mDownloadInfoDao.findByGuid(requestId);
        }
    }

    /**
     * 分页查询任务列表
     *
     * @param offset 当前查询的偏移数量
     * @param size   查询的数量
     * @return 任务列表
     */
    public List<DownloadInfo> queryInfo(int offset, int size) {
        // Paging is left to the DAO; for example, offset 40 with size 20 asks for the third page
        // of 20.
        synchronized (mLock) {
            return mDownloadInfoDao.queryInfo(offset, size);
        }
    }

    /**
     * 查询当前正在下载和等待中的任务
     *
     * @return 下载任务列表
     */
    public List<DownloadInfo> queryRunningAndPendingTask() {
        synchronized (mLock) {
            // The two state codes are fixed here; changing which tasks count as running or pending
            // means editing these arguments.
            return mDownloadInfoDao.getItemsByState(4, 2);
        }
    }

    /**
     * 根据关键字，查询下载任务列表
     *
     * @param keyword 查询关键字
     * @return 查询结果
     */
    public List<DownloadInfo> queryByKeyword(@NonNull String keyword) {
        // 特殊字符过滤
        String specialFilteredKeyword = keyword.replace("\\", "\\\\")
                .replace("_", "\\_").replace("%", "\\%");
        // Backslash is escaped first, so the backslashes added before _ and % are not doubled; for
        // example, 50%_a\b becomes 50\%\_a\\b, which a LIKE query with backslash as its escape
        // character matches literally. This call runs without mLock.
        return mDownloadInfoDao.queryByKeyword(specialFilteredKeyword);
    }

    /**
     * 查询可自动恢复的下载任务列表
     *
     * @return 下载任务列表
     */
    public List<DownloadInfo> queryAutoResumeTasks() {
        synchronized (mLock) {
            // Three fixed state codes select the auto-resume candidates; how they combine is
            // decided by the DAO query.
            return mDownloadInfoDao.getAutoResumeTask(8, 5, 2);
        }
    }

    /**
     * 根据request id删除任务
     *
     * @param requestId 请求id
     */
    public void delete(String requestId) {
        synchronized (mLock) {
            mDownloadInfoDao.delete(requestId);
        }
    }

    /**
     * 删除所有下载任务
     */
    public void deleteAll() {
        synchronized (mLock) {
            mDownloadInfoDao.deleteAll();
        }
    }

    /**
     * 根据下载链接获取下载任务数量
     *
     * @param url 下载链接
     */
    public int getTaskNumByUrl(@NonNull String url) {
        synchronized (mLock) {
            return mDownloadInfoDao.getSizeByUrl(url);
        }
    }

    /**
     * 获取同一个文件路径的任务的数量
     *
     * @param filePath 文件路径
     * @return 下载任务的数量
     */
    public int getTaskNumByFilePath(String filePath) {
        synchronized (mLock) {
            return mDownloadInfoDao.getNumByTargetFilePath(filePath);
        }
    }

    /**
     * 更新下载任务状态
     *
     * @param requestId     下载任务id
     * @param downloadState 下载状态
     */
    public void updateDownloadState(String requestId, int downloadState) {
        synchronized (mLock) {
            mDownloadInfoDao.updateDownloadState(requestId, downloadState);
        }
    }

    /**
     * 更新下载任务暂停状态
     *
     * @param requestId       下载任务id
     * @param downloadState   下载状态
     * @param pauseReasonType 暂停原因
     */
    public void updateDownloadPauseState(String requestId, int downloadState, int pauseReasonType) {
        synchronized (mLock) {
            mDownloadInfoDao.updateDownloadPauseState(requestId, downloadState, pauseReasonType);
        }
    }

    /**
     * 更新下载任务
     *
     * @param info 下载任务实体
     */
    public void update(DownloadInfo info) {
        synchronized (mLock) {
            mDownloadInfoDao.update(info);
        }
    }

    /**
     * 更新下载任务的状态、断点、暂停原因
     *
     * @param requestId       下载任务id
     * @param state           下载状态
     * @param downloadLength  下载长度
     * @param pauseReasonType 暂停原因
     */
    public void updateStateAndDownloadLength(String requestId, int state, long downloadLength, int pauseReasonType) {
        synchronized (mLock) {
            // State, downloaded length and pause reason change in one DAO call under the lock, so
            // another call through this provider cannot run between them.
            mDownloadInfoDao.updateState(requestId, state, downloadLength, pauseReasonType);
        }
    }

    /**
     * 根据旧状态和暂停原因批量更新下载任务的状态
     *
     * @param oldState        旧状态
     * @param newState        新状态
     * @param oldPauseReason  老的暂停原因
     * @param newResumeReason 新的暂停原因
     */
    public void updateByState(int oldState, int newState, int oldPauseReason, int newResumeReason) {
        synchronized (mLock) {
            // Applies to every matching row at once rather than to one task; the matching rule
            // lives in the DAO.
            mDownloadInfoDao.updateByState(oldState, newState, oldPauseReason, newResumeReason);
        }
    }

    /**
     * 查询对应状态下的下载任务数量
     *
     * @param state 下载任务状态
     * @return 下载任务数量
     */
    public int getTaskNumByState(int state) {
        synchronized (mLock) {
            return mDownloadInfoDao.getItemNumByState(state);
        }
    }

    /**
     * 根据下载链接统计下载任务
     *
     * @param sourceUrl url
     * @param mimeType  mimetype
     * @return 任务数量
     */
    public int countByUrlAndMimeType(@NonNull String sourceUrl, String mimeType) {
        synchronized (mLock) {
            // mimeType is not marked @NonNull, so null can reach the DAO; how it matches depends
            // on the query.
            return mDownloadInfoDao.countByUrlAndMimeType(sourceUrl, mimeType);
        }
    }

    /**
     * 根据下载链接和mimeType删除下载任务
     *
     * @param sourceUrl url
     * @param mimeType  mimetype
     */
    public void deleteByUrlAndMimeType(@NonNull String sourceUrl, String mimeType) {
        synchronized (mLock) {
            mDownloadInfoDao.deleteByUrlAndMimeType(sourceUrl, mimeType);
        }
    }

    /**
     * 根据guid列表批量删除下载任务列表
     *
     * @param guidList guid列表
     */
    public void deleteByIdList(List<String> guidList) {
        synchronized (mLock) {
            mDownloadInfoDao.deleteByIdList(guidList);
        }
    }
}
