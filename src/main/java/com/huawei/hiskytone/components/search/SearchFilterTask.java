/*
 * Runs country searches on its own executor so that only the newest keyword produces a result.
 * query stores the keyword, clears queued tasks and submits one that runs SearchHelper.search and
 * posts a SearchResultData to the callback. Each task compares its keyword with the stored one
 * before and after searching, answering code 2 once newer input has arrived.
 */
package com.huawei.hiskytone.components.search;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.service.serverinterface.been.CoverageData;
import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.Collection;
import java.util.concurrent.CancellationException;
import java.util.concurrent.RunnableFuture;

/**
 * 单线程过滤搜索框
 *
 */
public final class SearchFilterTask extends ThreadExecutor {

    private static final String TAG = "SearchFilterTask";

    /**
     * Newest keyword given to query; running tasks read it to see whether they are stale.
     */
    private String keyword;

    public SearchFilterTask() {
        super(1, 1, TAG);
    }

    /**
     * 基于国家名称（中英文、拼音）查询
     *
     * @param keyword       关键字
     * @param coverData     coverage
     * @param filterCallback 结果回调
     */
    public void query(String keyword, CoverageData coverData, SearchFilterCallback filterCallback) {
        // No coverage means no search: code 3 is posted and nothing is queued.
        if (coverData == null || coverData.isEmpty()) {
            Logger.error(TAG, "coverageData null, do nothing!");
            filterCallback.postResult(new SearchResultData(3));
            return;
        }
        this.keyword = keyword;
        // Queued tasks belong to older keywords, so they are cleared before the new one is
        // submitted.
        cancelPendingTasks();
        Runnable queryTask = createQueryTask(keyword, coverData, filterCallback);
        submit(queryTask);
    }

    @NonNull
    private Runnable createQueryTask(final String keyword, final CoverageData coverData,
        final SearchFilterCallback filterCallback) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    // E.g. query 'fr' then 'fra': the 'fr' task, if it still runs, reports code 2
                    // without searching.
                    if (StringUtils.compareStrings(keyword, SearchFilterTask.this.keyword, true) != 0) {
                        Logger.debug(TAG, "keywords expired, do nothing!");
                        filterCallback.postResult(new SearchResultData(2));
                        return;
                    }
                    // A current empty keyword gives code 1 instead of a search.
                    if (TextUtils.isEmpty(keyword) &&
                        StringUtils.compareStrings(keyword, SearchFilterTask.this.keyword, true) == 0) {
                        filterCallback.postResult(new SearchResultData(1));
                        return;
                    }
                    Logger.debug(TAG, "query filter :" + keyword);
                    SearchResultData data = SearchHelper.search(keyword, coverData);
                    // The keyword may change during the search; only a still-current result gets
                    // code 0 and is delivered.
                    if (StringUtils.compareStrings(SearchFilterTask.this.keyword, data.getQuery(), true) == 0) {
                        Logger.debug(TAG, "query success.");
                        data.setCode(0);
                        filterCallback.postResult(data);
                    } else {
                        filterCallback.postResult(new SearchResultData(2));
                        Logger.debug(TAG, "keywords expired , do not feed back result!");
                    }
                } catch (CancellationException e) {
                    Logger.error(TAG, "catch CancellationException when query: " + keyword);
                }
            }
        };
    }

    /**
     * cancel(false) leaves a task that has already started running uninterrupted.
     */
    private void cancelPendingTasks() {
        // 队列不处理,直接取消
        Collection<Runnable> collection = getQueue();
        for (Runnable runnable : collection) {
            remove(runnable);
            if (runnable instanceof RunnableFuture) {
                Logger.debug(TAG, "cancel runnable");
                ((RunnableFuture<?>) runnable).cancel(false);
            }
        }
    }
}
