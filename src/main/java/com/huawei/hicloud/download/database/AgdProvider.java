/*
 * Keeps AGD task rows in the agd_info table through one AgdInfoDao taken from the DownloadDatabase
 * singleton. Each call on mAgdInfoDao runs inside mLock, so calls made through this provider run
 * one at a time. add stores the row, writes the new key back into the request, and trims old rows
 * once the table holds more than 20000. The lookups by request id and by package name return null
 * for an empty argument without touching the database.
 */
package com.huawei.hicloud.download.database;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.download.database.dao.AgdInfoDao;
import com.huawei.hicloud.download.database.entities.AgdInfo;
import com.huawei.hicloud.download.model.DownloadRequest;

import java.util.List;

public class AgdProvider {
    private static final String TAG = "DownloadProvider";
    /**
     * Row cap checked after each add; above it, DELETE_NUM items are removed in one DAO call.
     */
    private static final int MAX_DOWNLOAD_NUM = 20000;
    private static final int INVALIDATE_ID = -1;
    private static final int DELETE_NUM = 2000;
    private final AgdInfoDao mAgdInfoDao;
    private final Object mLock = new Object();
    /**
     * Created when the class initializes; the constructor then obtains the DAO, which builds the
     * shared database object on first use.
     */
    private static final AgdProvider INSTANCE = new AgdProvider();
    private AgdProvider() {
        mAgdInfoDao = DownloadDatabase.instance().agdInfoDao();
    }

    public static AgdProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 添加下载任务
     *
     * @param request 下载任务信息
     */
    public void add(@NonNull DownloadRequest request) {
        // The insert, the count and the trim stay under one lock, so no other call through this
        // provider runs between counting and deleting.
        synchronized (mLock) {
            AgdInfo agdInfo = request.getAgdInfo();
            if (agdInfo == null) {
                Logger.e(TAG, "AgdInfo is null, add fail");
                // -1 tells the caller nothing was stored.
                request.setId(INVALIDATE_ID);
                return;
            }
            long generateKey = mAgdInfoDao.add(agdInfo);
            request.setId((int) generateKey);
            Logger.i(TAG, "add AgdInfo id: " + generateKey);

            // Counted after the insert, so the row that takes the table from 20000 to 20001
            // triggers deleteLastItems(2000); at exactly 20000 nothing is removed.
            int count = mAgdInfoDao.getAllNum();
            if (count > MAX_DOWNLOAD_NUM) {
                mAgdInfoDao.deleteLastItems(DELETE_NUM);
            }
        }
    }

    /**
     * 根据requestId查询下载任务信息
     *
     * @param requestId 请求id
     * @return 下载任务实体
     */
    public AgdInfo queryById(String requestId) {
        // Null or empty ids return null before the lock is taken or any query runs.
        if (TextUtils.isEmpty(requestId)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mAgdInfoDao.findByGuid(requestId);
        }
    }

    /**
     * 根据包名查询下载任务信息
     *
     * @param packageName 包名
     * @return 下载任务实体
     */
    public AgdInfo queryByPackageName(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "requestId is empty, error");
            return null;
        }
        synchronized (mLock) {
            return mAgdInfoDao.findByPackageName(packageName);
        }
    }

    /**
     * 查询所有下载任务
     *
     * @return 下载任务信息列表
     */
    public List<AgdInfo> queryAll() {
        synchronized (mLock) {
            Logger.i(TAG, "queryAll");
            return mAgdInfoDao.queryAll();
        }
    }

    /**
     * 更新下载任务
     *
     * @param info 下载任务实体
     */
    public void update(AgdInfo info) {
        synchronized (mLock) {
            mAgdInfoDao.update(info);
        }
    }

    /**
     * 删除下载任务
     *
     * @param packageName 包名
     */
    public void deleteByPackageName(String packageName) {
        synchronized (mLock) {
            mAgdInfoDao.deleteByPackageName(packageName);
        }
    }

    /**
     * 根据request id删除任务
     *
     * @param requestId 请求id
     */
    public void delete(String requestId) {
        synchronized (mLock) {
            mAgdInfoDao.delete(requestId);
        }
    }
}
