/*
 * Offers two ways to run a search through SkytoneRequestService. query() runs the request on a new
 * single-thread executor and returns the response in a Future. It also posts the response to the
 * main looper, where ResultNotifier turns it into onResult or onError. queryByKeyword() instead
 * hands a keyword and listener to a background HandlerThread that is started on first use;
 * RequestHandler reads them back from the Message, and runSearch/searchSync issue a
 * fixed-parameter request and call the listener on that background thread. quit() stops the thread
 * and clears the two fields that queryByKeyword() checks, so the next call builds them again.
 */
package com.huawei.hiskytone.controller.impl.search;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.HotelQueryService;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * 控制器实现类，提供查询能力
 */
@HiSkyToneFlavor(region = Region.CHINA)
@HubService(group = HotelQueryService.class, isSingleton = true)
public class QueryHotelController implements HotelQueryService {
    private static final String TAG = "QueryHotelControllerImpl";
    /**
     * The only message code RequestHandler acts on, and also the key passed to removeMessages, so
     * a new keyword replaces one that has not yet been handled.
     */
    private static final int MSG_SEARCH = 1;
    /**
     * Bound to the main looper when the controller is constructed; doSearch uses it only to
     * deliver query() results.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null before the first queryByKeyword() and after quit(); it is always set together with
     * requestHandler.
     */
    private HandlerThread searchThread;
    private RequestHandler requestHandler;

    /**
     * 发起查询
     *
     * @param type                  类型
     * @param countryCode           国家码
     * @param acsPlmnCount          acsPlmnCount
     * @param countryName           国家名
     * @param searchConditionsList  条件列表
     * @param supportMultipleCountry if support multiple country
     * @param resultListener        监听
     * @return Future
     */
    @Override
    public Future<SearchResultRsp> query(int type, String countryCode, int acsPlmnCount, String countryName,
        List<SearchCondition> searchConditionsList, int supportMultipleCountry, final ResultListener<SearchResultRsp> resultListener) {
        // The lambda is a Callable because doSearch returns a value, so an exception from the
        // request reaches the caller through Future.get() as an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(() -> doSearch(type, countryCode, acsPlmnCount, countryName,
            searchConditionsList, supportMultipleCountry, resultListener));
    }

    @Override
    public void b(
        int type,
        String countryCode,
        int isSupportThirdService,
        String countryName,
        ArrayList<SearchCondition> searchConditionList,
        ResultListener<SearchResultRsp> resultListener) {
        // The int given as isSupportThirdService fills query's acsPlmnCount slot, and
        // supportMultipleCountry is fixed at 0. The Future is discarded, so results arrive only
        // through the listener.
        query(type, countryCode, isSupportThirdService, countryName, searchConditionList, 0, resultListener);
    }

    @Override
    public void queryByKeyword(String countryName, ResultListener<SearchResultRsp> resultListener) {
        // The worker thread is created lazily on first use and again after quit() has cleared it.
        // Nothing synchronizes this, so callers are expected to use one thread.
        if (requestHandler == null) {
            Logger2.debug(TAG, "init singleRequestThread and requestHandler");
            searchThread = new HandlerThread("singleRequestThread", Process.THREAD_PRIORITY_BACKGROUND);
            searchThread.start();
            requestHandler  = new RequestHandler(searchThread.getLooper());
        }
        // 前一次的消息删除了
        requestHandler.removeMessages(MSG_SEARCH);
        // 发送查询消息
        Message message = Message.obtain();
        // The keyword goes into the Bundle under "keyword" and the listener into obj;
        // handleMessage reads both back with exactly these keys.
        message.what = MSG_SEARCH;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", countryName);
        message.obj = resultListener;
        message.setData(bundle);
        requestHandler.sendMessage(message);
    }

    private static  class RequestHandler  extends  Handler {
        RequestHandler (Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Logger2.info(TAG, "handleMessage() : start!");
            if (msg.what == MSG_SEARCH) {
                ResultListener listener = ClassCastUtils.cast(msg.obj, ResultListener.class);
                // A message without a usable listener is dropped, because there is nowhere to
                // report an error to.
                if (listener == null) {
                    Logger2.debug(TAG, "handleMessage() : listener == null");
                    return;
                }
                final Bundle array = msg.getData();
                if (array == null) {
                    Logger2.debug(TAG, "handleMessage() : request Data is null");
                    listener.onError(-1, "Wrong request params!",null);
                    return;
                }
                // The raw ResultListener is passed on, so searchSync's typed callbacks are applied
                // to whatever listener was stored in the message.
                runSearch(array.getString("keyword"),listener);
            }
        }
    }

    /**
     * Posted to the main looper so that listener callbacks from query() arrive on the UI thread. A
     * null result or a nonzero code is reported through onError(code, desc, countryName) instead of
     * onResult.
     */
    private static class ResultNotifier implements Runnable {
        private final String countryName;
        private final SearchResultRsp result;
        private final ResultListener<SearchResultRsp> listener;
        ResultNotifier(String countryName, SearchResultRsp result, ResultListener<SearchResultRsp> listener) {
            this.countryName = countryName;
            this.result =  result;
            this.listener = listener;
        }
        @Override
        public void run() {
            if (listener == null) {
                Logger2.debug(TAG, "onResult:  ResultListener is null");
                return;
            }
            if (result == null) {
                listener.onError(-1,"searchResult is null", countryName);
                return;
            }
            if (result.getCode() != 0) {
                Logger2.debug(TAG, "queryHotelCancelable(): errorCode = " + result.getCode());
                listener.onError(result.getCode(), result.getDesc(), countryName);
                return;
            }
            // On success the response carries the requested country name as its keyword when it
            // reaches onResult.
            result.setKeyword(countryName);
                listener.onResult(result);
        }
    }
    @Override
    public void quit() {
        Logger2.debug(TAG, "quit");
        // Quitting drops any pending messages. Fields are cleared so that the next queryByKeyword() call starts
        // a new thread.
        Optional.ofNullable(searchThread).ifPresent(HandlerThread::quit);
        requestHandler = null;
        searchThread = null;
    }

    /**
     * Runs on the executor thread. If the request throws, the post below is skipped, so the
     * listener gets no callback and only the Future reports the failure.
     */
    private SearchResultRsp doSearch(
        int type,
        String countryCode,
        int isSupportThirdService,
        String countryName,
        List<SearchCondition> searchConditionsList,
        int supportMultipleCountry,
        final ResultListener<SearchResultRsp> resultListener) throws Exception {

        SearchResultRsp result = SkytoneRequestService.get().A(
            type, countryCode, isSupportThirdService, countryName, searchConditionsList, supportMultipleCountry);
        // The listener is notified asynchronously on the main thread, while the caller of query() gets
        // the result from the Future.
        mainHandler.post(new ResultNotifier(countryName, result, resultListener));
        return result;
    }

    /**
     * 同步发起查询
     *
     * @param countryName             国家
     * @param resultListener 监听
     */
    private  static void searchSync(String countryName, final ResultListener<SearchResultRsp> resultListener) {
        // Sends the request with fixed arguments (type 1, code "0", no conditions) before the
        // listener is checked, so the request is made even when the listener is null. The checks
        // then follow the same order as ResultNotifier: null result, then nonzero code, then
        // success.
        SearchResultRsp result = SkytoneRequestService.get().A(1, "0", 0, countryName,
                null, 0);
        if (resultListener == null) {
            Logger2.debug(TAG, "onResult:  ResultListener is null");
            return;
        }
        if (result == null) {
            resultListener.onError(-1,"searchResult is null", countryName);
            return;
        }
        if (result.getCode() != 0) {
            Logger2.debug(TAG, "queryHotelCancelable(): errorCode = " + result.getCode());
            resultListener.onError(result.getCode(), result.getDesc(), countryName);
            return;
        }
        result.setKeyword(countryName);
        resultListener.onResult(result);
    }
    /**
     * Package-private static entry point used by RequestHandler.
     */
    static void runSearch(String countryName , ResultListener listener) {
        searchSync(countryName,listener);
    }
}
