/*
 * Fetches one page of third-party orders on a background thread, downloads any cards in the
 * response, and reports the result to a listener on the main thread. queryThirdOrders submits a
 * callable to a new single-thread executor. The callable calls the server and puts a code -1
 * response in place of a missing one. It passes any non-empty card list to the card manager, then
 * posts a MainRunnable to the main-looper handler. MainRunnable sends code 0 to onSuccess and any
 * other code to onError. The same response is returned through the Future, so a caller can wait on
 * it or rely on the listener.
 */
package com.huawei.hiskytone.logic.helper;

import android.os.Handler;
import android.os.Looper;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.ThirdOrderQueryRsp;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.logic.ViewCardManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class ThirdOrderQueryHelper {
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread whichever worker
     * thread posts it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, which is the first getInstance
     * call, and class initialization makes that happen once even across threads.
     */
    static class Holder {
        private static final ThirdOrderQueryHelper INSTANCE = new ThirdOrderQueryHelper();

        private Holder() {
        }
    }

    public static ThirdOrderQueryHelper getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Returns at once. If the server call throws one of the declared security exceptions, the
     * Future fails with an ExecutionException and nothing is posted to the listener.
     */
    public Future<ThirdOrderQueryRsp> queryThirdOrders(final int pageIndex, final int pageSize, final int cardType,
            final ThirdOrderResultListener<ThirdOrderQueryRsp> listener) {
        Logger.i("ThirdOrderQueryHelper", "query3Orders() : start");
        return Executors.newSingleThreadExecutor().submit(new Callable() {

            @Override
            public Object call() throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException,
                    CertificateException {
                return queryAndPost();
            }

            public ThirdOrderQueryRsp queryAndPost() throws KeyManagementException, KeyStoreException,
                    NoSuchAlgorithmException, CertificateException {
                ThirdOrderQueryRsp thirdOrderQueryRsp =
                        ServerInterface.getInstance().queryThirdOrders(pageIndex, pageSize, cardType);
                Logger.i("ThirdOrderQueryHelper", "call() : receiver response from server");
                // A null reply becomes an empty response with code -1, so the steps below and the
                // listener see an error instead of a null.
                if (null == thirdOrderQueryRsp) {
                    Logger.i("ThirdOrderQueryHelper", "call() : thirdOrderQueryRsp is null!");
                    thirdOrderQueryRsp = new ThirdOrderQueryRsp();
                    thirdOrderQueryRsp.setCode(-1);
                }
                // Covers both a null and an empty card list; the response then goes to the
                // listener with its code unchanged.
                if (ArrayUtils.isEmpty(thirdOrderQueryRsp.getCards())) {
                    // card is null, do nothing,and return the BaseResponse to mainThread
                    Logger.i("ThirdOrderQueryHelper", "call() : card is null");
                } else {
                    Logger.i("ThirdOrderQueryHelper", "call() : card manager start");
                    // On a download IOException the cards stay in the response but the code is
                    // forced to -1 with a description, so the listener gets onError even if the
                    // server reported success.
                    try {
                        ViewCardManager.getInstance().downloadCards(thirdOrderQueryRsp.getCards());
                    } catch (IOException e) {
                        Logger.i("ThirdOrderQueryHelper", "call() : e.getMessage = " + e.getMessage());
                        Logger.w("ThirdOrderQueryHelper", "call() : IOException");
                        thirdOrderQueryRsp.setCode(-1);
                        thirdOrderQueryRsp.setDesc("Download card fail");
                    }
                }
                // back to main thread
                Logger.i("ThirdOrderQueryHelper", "call() : postMainThread");
                // Posted before returning, so the listener is notified even when nobody calls get
                // on the Future.
                mainHandler.post(new MainRunnable(thirdOrderQueryRsp, listener));
                return thirdOrderQueryRsp;
            }
        });

    }

    /**
     * Carries the final response and listener to the main thread; rsp is never null on the path
     * above, so the logging in run can read it directly.
     */
    public static class MainRunnable implements Runnable {
        private ThirdOrderQueryRsp rsp;
        private ThirdOrderResultListener<ThirdOrderQueryRsp> listener;

        MainRunnable(ThirdOrderQueryRsp baseResponse, ThirdOrderResultListener<ThirdOrderQueryRsp> listener) {
            this.rsp = baseResponse;
            this.listener = listener;
        }

        @Override
        public void run() {
            Logger.i("ThirdOrderQueryHelper", "run() : errorCode = " + rsp.getCode() + "    msg = "
                    + rsp.getDesc());
            // A null listener is allowed; the result is then only logged.
            if (null == listener) {
                Logger.i("ThirdOrderQueryHelper", "run() : listener is null!");
                return;
            } else if (rsp.getCode() != 0) {
                Logger.i("ThirdOrderQueryHelper", "run() : rspCode is not SUCCESS!");
                listener.onError(rsp.getCode(), rsp.getDesc());
                return;
            }
            listener.onSuccess(rsp);
        }
    }

    /**
     * Base listener that adds onError and an empty onComplete. MainRunnable calls only onSuccess
     * or onError, so onComplete is never triggered from this helper.
     */
    public static abstract class ThirdOrderResultListener<T> implements ResultListener<T> {
        public abstract void onError(int errCode, String desc);

        @Override
        public void onComplete() {

        }
    }
}
