/*
 * Runs a StringFetcher2 fetch on its own thread and retries it, mapping each failure to a status
 * string. A timeout gives "408", an empty response "409", a RequestException "-1" and any other
 * exception "410". Any other string counts as a real result and stops the retries. After at most
 * four attempts, the last string is handed to the callback, when one is given.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ThreadUtils;

import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;

/**
 * Http请求，重试机制支持
 */
public class HttpsBizThread extends Thread {
    private static final String TAG = "HttpsBizThread";

    private final StringFetcher2 baseBiz;
    private final StringCallback callback;

    /**
     * Allows at most four attempts with a 1000 ms pause before each retry, which adds up to three
     * seconds of waiting on top of the fetch time.
     */
    private static final int MAX_RETRY_COUNT = 4;
    private static final int RETRY_DELAY_MS = 1000;

    public HttpsBizThread(StringFetcher2 biz, StringCallback callback) {
        super(TAG);
        this.baseBiz = biz;
        this.callback = callback;
    }

    /**
     * Never throws and never returns null or empty, so run always ends with one of the four status
     * codes or the fetched text.
     */
    private String doRequest(StringFetcher2 baseBiz) {
        try {
            String result = baseBiz.fetch();
            return TextUtils.isEmpty(result) ? "409" : result;
        } catch (ConnectTimeoutException connectTimeOut) {
            ThirdPayLog.logError(TAG, "ConnectTimeoutException");
            return "408";
        } catch (SocketTimeoutException socketTimeOut) {
            ThirdPayLog.logError(TAG, "SocketTimeoutException");
            return "408";
        } catch (RequestException skytoneException) {
            ThirdPayLog.logError(TAG, "SkytoneException: " + skytoneException.getMessage());
            return "-1";
        } catch (Exception exception) {
            ThirdPayLog.logError(TAG, "Exception: " + exception.getMessage());
            return "410";
        }
    }

    /**
     * Only a non-null string other than the four status codes counts as a result that ends the
     * retry loop.
     */
    private boolean isValidResult(String result) {
        if (result == null) {
            return false;
        }
        if (StringUtils3.equalsNullSafe(result, "408")) {
            return false;
        }
        if (StringUtils3.equalsNullSafe(result, "409")) {
            return false;
        }
        if (StringUtils3.equalsNullSafe(result, "410")) {
            return false;
        }
        return !StringUtils3.equalsNullSafe(result, "-1");
    }

    @Override
    public void run() {
        // With no fetcher, the thread ends without calling the callback.
        if (baseBiz == null) {
            ThirdPayLog.logWarning(TAG, "baseBiz is null!");
            return;
        }
        String requestResult = null;
        for (int count = 0; count < MAX_RETRY_COUNT; count++) {
            ThirdPayLog.logWarning(TAG, "do request " + (count + 1));
            // No pause is taken before the first attempt.
            if (count > 0) {
                ThreadUtils.delay(RETRY_DELAY_MS);
            }
            requestResult = doRequest(baseBiz);
            if (isValidResult(requestResult)) {
                break;
            }
        }
        if (TextUtils.isEmpty(requestResult)) {
            requestResult = "409";
        }
        // A null callback discards the result after all retries.
        if (callback != null) {
            ThirdPayLog.logWarning(TAG, "do request result.");
            if (StringUtils3.equalsNullSafe(requestResult, "408")
                || StringUtils3.equalsNullSafe(requestResult, "409")
                || StringUtils3.equalsNullSafe(requestResult, "410")
                || StringUtils3.equalsNullSafe(requestResult, "-1")) {
                callback.onSuccess(requestResult);
            } else {
                callback.onFailure(requestResult);
            }
        }
    }
}
