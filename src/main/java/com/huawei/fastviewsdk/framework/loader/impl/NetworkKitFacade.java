/*
 * Runs one blocking file download through Network Kit and returns its outcome as a (code, message)
 * pair. It validates the parameters and the network connection, then builds a task bean whose
 * callback is a DownloadTaskHandlerImpl bound to a fresh AsyncTasks promise. It submits the bean
 * to the shared NetworkKitDownloadManager and waits on the promise until the handler settles it.
 */
package com.huawei.fastviewsdk.framework.loader.impl;

import android.content.Context;
import android.util.Pair;

import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hms.framework.network.download.DownloadException;
import com.huawei.hms.framework.network.download.DownloadTaskBean;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.secure.SafeRandom2;

import java.util.ArrayList;
import java.util.List;

/**
 * NetworkKit外观入口.
 *
 */
class NetworkKitFacade {
    private static final String TAG = "NetworkKitFacade";

    public NetworkKitFacade() {}

    /**
     * 通过NetworkKit Download功能，下载文件
     *
     * @param context  Context
     * @param uri      String
     * @param filePath String
     * @return Pair
     */
    public static Pair<Integer, String> downloadFile(Context context, String uri, String filePath) {
        // A null context or an empty uri returns code 3 before the network is checked.
        if (context == null || StringUtils.isEmpty(uri)) {
            Logger2.error(TAG, "bad parameter");
            return new Pair<Integer, String>(HttpUtil.HTTP_CODE_BAD_PARAMETER, "bad parameter");
        }

        if (!NetworkUtils.isNetWorkConnected(context)) {
            Logger2.warn(TAG, "network disconnect, stop requesting.");
            // A disconnected network returns code 1 (CLIENT_TYPE_GET) without submitting anything.
            return new Pair<Integer, String>(HttpUtil.CLIENT_TYPE_GET, "network disconnect, stop requesting.");
        }

        AsyncTasks<Pair<Integer, String>> promiseResultPair = new AsyncTasks<Pair<Integer, String>>();
        DownloadTaskHandlerImpl callBack = new DownloadTaskHandlerImpl(promiseResultPair, filePath);

        int randomNumber = SafeRandom2.randomInt();
        // The single given URI serves as both the primary URL and the failover URL.
        List<String> urls = new ArrayList<String>(2);
        List<String> failoverUrls = new ArrayList<String>(2);

        urls.add(uri);
        failoverUrls.add(uri);

        DownloadTaskBean bean = new DownloadTaskBean();
        // The name is the numeric sum of the current millis and the random int, then the suffix:
        // millis 1000 plus random 5 gives "1005_DownloadTask".
        bean.setName(System.currentTimeMillis() + randomNumber + "_DownloadTask");
        bean.setUrls(urls);
        bean.setFailoverUrls(failoverUrls);
        bean.setFilePath(filePath);
        bean.setCallback(callBack);

        try {
            // If submission throws, the promise is never awaited and the caller gets code 13 at
            // once.
            NetworkKitDownloadManager.instance(context).createTask(bean);
        } catch (DownloadException e) {
            String errMsg = "downloadFile, DownloadException " + e.getMessage();
            Logger2.error(TAG, errMsg);
            return new Pair<Integer, String>(HttpUtil.HTTP_CODE_FAIL_EXCEPTION, errMsg);
        }

        // Future 获取结果
        AsyncTasks.TaskResult<Pair<Integer, String>> taskResult = promiseResultPair.await();
        // A null result or a nonzero task code maps to code 13. Otherwise the handler's pair is
        // returned as is, such as (0, "download file ok") or (-2, "very big file: ...").
        if (taskResult == null || taskResult.getCode() != 0) {
            Logger2.error(TAG, "promiseResultPair result is null");
            return new Pair<Integer, String>(HttpUtil.HTTP_CODE_FAIL_EXCEPTION, "promiseResultPair result is null");
        }

        if (taskResult.getResult() == null) {
            Logger2.error(TAG, "promiseResultPair getResult() is null");
            return new Pair<Integer, String>(HttpUtil.HTTP_CODE_FAIL_EXCEPTION, "promiseResultPair getResult() is null");
        }

        return taskResult.getResult();
    }
}
