/*
 * Runs hotel searches against the server away from the main thread and hands each result to a
 * listener on the main thread. The queryHotel path queues a message on one background
 * HandlerThread; RequestHandler unpacks the keyword and listener and calls doQueryHotel, which
 * runs the search and posts a MainRunnable to the main looper. The searchHotels path skips the
 * queue and runs each search on its own new single-thread executor, returning a Future. Both paths
 * end in MainRunnable, which picks onError or onSuccess from the response code.
 */
package com.huawei.hiskytone.logic;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.SearchCondition;
import com.huawei.android.vsim.interfaces.message.SearchResultRsp;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 查询酒店: 数据线程查询 + UI 线程回调
 */
public class QueryHotelLogic {

    /**
     * Bound to the main looper, so every MainRunnable runs on the UI thread, whichever worker
     * thread made the request.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Handler requestHandler;

    private QueryHotelLogic() {
        // Started here, so the request looper exists before getInstance returns; messages on it
        // are handled one at a time in arrival order.
        HandlerThread handlerThread = new HandlerThread("singleRequestThread",
            THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        requestHandler = new RequestHandler(handlerThread.getLooper());
    }

    /**
     * 静态内部类实现单例
     */
    static class Holder {
        /**
         * Built by JVM class initialisation the first time getInstance touches Holder, so only one
         * instance and one request thread are created.
         */
        private static QueryHotelLogic instance = new QueryHotelLogic();

        private Holder() {
        }
    }

    public static QueryHotelLogic getInstance() {
        return QueryHotelLogic.Holder.instance;
    }

    public void queryHotel(String keyword, SearchResultListener<SearchResultRsp> listener) {
        // Drops any queued search that has not started yet. For example, typing "be", "bei",
        // "beij" quickly may run only "be" (already running) and "beij". A search already in
        // progress still posts its result.
        requestHandler.removeMessages(1);
        Message request = Message.obtain();
        request.what = 1;
        Bundle data = new Bundle();
        data.putString("keyword", keyword);
        // The listener travels in obj and the keyword in the data Bundle; RequestHandler reads
        // both back.
        request.obj = listener;
        request.setData(data);
        requestHandler.sendMessage(request);
    }

    /**
     * Runs on the request thread; listener callbacks are posted to the main thread. A null
     * response becomes code -1; a non-zero code is reported with the server description.
     */
    private void doQueryHotel(String keyword, SearchResultListener<SearchResultRsp> listener) {
        // Fixed arguments: target 1, appinfo "0", reason 0, no conditions, offset 0. The call
        // blocks the request thread, which is why later messages wait in the queue.
        SearchResultRsp searchResultRsp = ServerInterface.getInstance()
            .search(1, "0", 0, keyword, null, 0);
        mainHandler.post(new MainRunnable(keyword, searchResultRsp, listener));
    }

    public void searchHotels(int target, String appinfo, int reason, String keyword,
        ArrayList<SearchCondition> conditionList, SearchResultListener<SearchResultRsp> listener) {
        // Starts at offset 0 and discards the Future, so the result reaches the caller only
        // through the listener.
        searchHotelsAsync(target, appinfo, reason, keyword, conditionList, 0, listener);
    }

    public Future<SearchResultRsp> searchHotelsAsync(final int target, final String appinfo,
        final int reason, final String keyword, final List<SearchCondition> searchConditionList,
        final int offset, final SearchResultListener<SearchResultRsp> listener) {
        // A fresh executor for each call, so concurrent searches run in parallel and are neither
        // serialised nor dropped as queryHotel's are.
        ExecutorService es = Executors.newSingleThreadExecutor();
        Callable<SearchResultRsp> callable = new Callable<SearchResultRsp>() {
            @Override
            public SearchResultRsp call() throws Exception {
                return doSearch();
            }

            public SearchResultRsp doSearch() {
                SearchResultRsp searchResultRsp = ServerInterface.getInstance()
                    .search(target, appinfo, reason, keyword, searchConditionList, offset);
                // Posted before returning, so both the listener and Future.get see the same
                // response object.
                mainHandler.post(new MainRunnable(keyword, searchResultRsp, listener));
                return searchResultRsp;
            }
        };
        return es.submit(callable);
    }

    /**
     * Carries one response to the main thread. A null listener is only logged, and the response is
     * dropped.
     */
    static class MainRunnable implements Runnable {
        private String keyword;
        private SearchResultRsp result;
        private SearchResultListener<SearchResultRsp> listener;

        MainRunnable(String keyword, SearchResultRsp result,
            SearchResultListener<SearchResultRsp> listener) {
            this.keyword = keyword;
            this.result = result;
            this.listener = listener;
        }

        @Override
        public void run() {
            if (listener == null) {
                Logger.buildHeader("QueryHotelLogic", "onResult:  ResultListener is null");
                return;
            }
            if (result == null) {
                listener.onError(-1, "searchResult is null", keyword);
            } else {
                if (result.getCode() != 0) {
                    Logger.buildHeader("QueryHotelLogic",
                        "queryHotelCancelable(): errorCode = " + result.getCode());
                    listener.onError(result.getCode(), result.getDesc(), keyword);
                } else {
                    // The keyword is stamped onto the response only on success; the error paths
                    // pass it as a separate argument.
                    result.setKeyword(keyword);
                    listener.onSuccess(result);
                }
            }
        }
    }

    static class RequestHandler extends Handler {
        RequestHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger.info("QueryHotelLogic", "handleMessage() : start!");
            switch (msg.what) {
                case 1:
                    // A null result from the cast is treated the same as a missing listener.
                    SearchResultListener<SearchResultRsp> listener = ClassCastUtils.cast(msg.obj,
                        SearchResultListener.class);
                    if (listener == null) {
                        Logger.buildHeader("QueryHotelLogic", "handleMessage() : listener == null");
                        return;
                    }
                    Bundle data = msg.getData();
                    // This error is reported directly on the request thread, not posted to the
                    // main thread as the other outcomes are.
                    if (data == null) {
                        Logger.buildHeader("QueryHotelLogic",
                            "handleMessage() : request Data is null");
                        listener.onError(-1, "Wrong request params!", null);
                        return;
                    }
                    // Reached through getInstance because a static nested class holds no reference
                    // to the outer instance.
                    QueryHotelLogic.getInstance()
                        .doQueryHotel(data.getString("keyword"), listener);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gives onFailure an empty body, so subclasses implement onError plus the remaining
     * ResultListener methods.
     */
    public static abstract class SearchResultListener<T> implements ResultListener<T> {
        @Override
        public void onFailure() {
        }

        abstract public void onError(int code, String desc, String keyWord);
    }
}
