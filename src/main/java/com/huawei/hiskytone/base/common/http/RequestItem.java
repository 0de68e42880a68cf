/*
 * Wraps one BaseRequest, sends it through the transport its HttpConfig selects, parses the
 * response into the request and tells the listener once. The inProgress flag moves from true to
 * false exactly once. Execute's completion step, cancel and failRequest each recheck it under the
 * write lock, so whichever runs first parses its response and notifies, and the others return
 * without effect. Results that arrive after a cancel are dropped by the same check.
 */
package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.convert.CovertException;
import com.huawei.hiskytone.base.common.http.httpcore.EErrorCode;
import com.huawei.hiskytone.base.common.http.httpcore.EHttpCoreType;
import com.huawei.hiskytone.base.common.http.httpcore.EHttpMethod;
import com.huawei.hiskytone.base.common.http.httpcore.HttpReq;
import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpBaseRequest;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpResultParser;
import com.huawei.hiskytone.base.common.http.httpcore.httpclient.HttpClientRequest;
import com.huawei.hiskytone.base.common.http.httpcore.httpurlconnection.HttpUrlconnectionRequest;
import com.huawei.hiskytone.base.common.http.utils.HttpLog;

import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * RequestItem  封装请求，并执行http请求发送流程。
 *
 */
public class RequestItem<T extends BaseRequest> {
    /**
     * Static, so one lock is shared by every RequestItem, and state changes on different items
     * also wait for each other.
     */
    private static final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();

    private T request;

    private IHttpListener<T> listener;

    private IHttpBaseRequest httpRequest;

    /**
     * True until the item finishes, fails or is cancelled; it is never set back to true.
     */
    private volatile boolean inProgress = true;

    /**
     * 请求构造
     * @param request Http请求
     */
    RequestItem(final T request, final IHttpListener<T> listener) {
        if(request == null){
            throw new IllegalArgumentException("In RequestItem constructor param is e.");
        }
        // Built before the fields are set, so a request without an HttpConfig throws here and no
        // item exists.
        httpRequest = createHttpRequest(request);
        this.request = request;
        this.listener = listener;
    }

    /**
     *
     * @return request
     */
    T getRequest() {
        return request;
    }

    /**
     * 取消请求
     */
    void cancel() {
        // only cancel in progress requests
        if (isActive()) {
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

            try {
                writeLock.lock();
                // Recheck under the write lock because another thread may have ended the item
                // between isActive and acquiring the lock.
                if (!inProgress) {
                    return;
                }

                inProgress = false;
                // The transport is cancelled first, then a REQUEST_CANCELED response is parsed
                // into the request so the listener sees the cancellation as the result.
                httpRequest.cancel();
                HttpRes response = buildCanceledResponse();
                parseResponse(response);
                notifyListener();

            } finally {
                writeLock.unlock();
            }
        } // end of active

    }

    /**
     * 执行http请求
     */
    void execute() {
        HttpReq httpParams;
        try {
            httpParams = buildHttpReq(request);
            HttpLog.log(HttpLog.ELogType.D, "RequestItem", "reqParams:" + httpParams);
        } catch (CovertException e) {
            HttpLog.log(HttpLog.ELogType.E, "RequestItem", "reqParams: create params exception");
            // A failed conversion never reaches the transport; the item ends with a
            // PARAMS_CONVERT_ERR response instead.
            failRequest("create httpreq err:" + e.getMessage());
            return;
        }

        //发送http请求并解析结果
        httpRequest.execute(httpParams, new IHttpResultParser() {
            @Override
            public void onResult(final HttpRes rawResponse) {
                // only process in progress requests, drop the out of date request result
                ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
                try {
                    writeLock.lock();
                    // After a cancel, inProgress is false and a late raw response is ignored, so
                    // the cancel response stays in the request.
                    if (inProgress) {
                        // Base class handles the parse of the raw response
                        parseResponse(rawResponse);
                    }
                } finally {
                    writeLock.unlock();
                }
            }
        });

        //停止处理可取消的请求
        if (isActive()) {
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();
            try {
                writeLock.lock();
                if (!inProgress) {
                    return;
                }
                // Completion step after httpRequest.execute returns; if a cancel already ended the
                // item, the listener is not notified a second time.
                inProgress = false;
                notifyListener();

            } finally {
                writeLock.unlock();
            }
        }
    }


    private IHttpBaseRequest createHttpRequest(T request) {
        IHttpBaseRequest httpRequest = null;
        HttpConfig httpConfig = request.getHttpConfig();

        if (httpConfig == null) {
            throw new IllegalArgumentException("http config can not be null.");
        }

        //根据配置的内核类型选用不同的请求
        if (httpConfig.getCoreType() == EHttpCoreType.HTTPURLCONNECTION) {
            // Any other core type falls through to HttpClientRequest.
            httpRequest = new HttpUrlconnectionRequest();
        } else {
            httpRequest = new HttpClientRequest();
        }

        return httpRequest;
    }

    private void failRequest(String error) {
        // only process in progress requests, drop the out of date request result
        if (isActive()) {
            ReentrantReadWriteLock.WriteLock writeLock = lock.writeLock();

            try {
                writeLock.lock();
                if (!inProgress) {
                    return;
                }
                inProgress = false;
                HttpRes failResponse = buildConvertErrorResponse(error);
                parseResponse(failResponse);
                notifyListener();

            } finally {
                writeLock.unlock();
            }

        } // end of active

    }


    /**
     * The listener is null for items built by HttpTool.sendSync, which reads the result from the
     * request instead.
     */
    private void notifyListener() {
        if (listener != null) {
            listener.onFinished(request);
        }
    }

    private void parseResponse(final HttpRes res) {
        try {
            request.parse(res);
        } catch (Exception e) {
            // if parse throws exception then mark the response as error.
            EErrorCode errorCode = res.getErrCode();
            // An error code already on the response is kept. A REQUEST_CANCELED response whose
            // parse throws stays REQUEST_CANCELED, while a null or SUCCESSS code becomes
            // RESPONESE_PARSE_ERROR with the exception message.
            if (errorCode == null || EErrorCode.SUCCESSS.equals(errorCode)) {
                res.setErrCode(EErrorCode.RESPONESE_PARSE_ERROR);
                res.setErrDesc("in doParse:" + e.getMessage());
            }
        }
    }

    private HttpRes buildCanceledResponse() {
        HttpRes res = new HttpRes();
        res.setErrCode(EErrorCode.REQUEST_CANCELED);
        res.setErrDesc("request:" + request.getRequestId() + " canceled!");
        res.setHeaderParams((Map<String, String>)null);
        res.setStatusCode(0);
        res.setStream(null);

        return res;
    }

    private HttpRes buildConvertErrorResponse(String error) {

        HttpRes res = new HttpRes();
        res.setErrCode(EErrorCode.PARAMS_CONVERT_ERR);
        // No separator is added: request id 42 and error "create httpreq err:x" give
        // "request:42create httpreq err:x".
        res.setErrDesc("request:" + request.getRequestId() + error);
        res.setHeaderParams((Map<String, String>)null);
        res.setStatusCode(0);
        res.setStream(null);

        return res;
    }

    private HttpReq buildHttpReq(final BaseRequest request) throws CovertException {
        HttpReq httpParams = new HttpReq();

        if(request != null) {
            // Any CovertException raised while building these values propagates to execute, which
            // turns it into a failed request.
            httpParams.setUrl(request.getFullUrl());
            httpParams.setHeaderParams(request.getReqHeaderParams());
            httpParams.setBody(request.getReqBody());
            HttpConfig config = request.getHttpConfig();
            if(config != null) {
                httpParams.setCharset(config.getCharset());
                httpParams.setMethod(config.getMethod());
                httpParams.setConnectTimeout(config.getConnectTimeout());
                httpParams.setReadTimeout(config.getReadTimeout());
                httpParams.setAutoDirect(config.isFollowRedirects());
                httpParams.setNeedAuthServer(config.isGzipEnabled());
                httpParams.setContentType(config.getContentType());
            }
        }

        //请求方法为null时，设置默认为POST方法
        if(httpParams.getMethod() == null){
            httpParams.setMethod(EHttpMethod.POST);
        }

        return httpParams;
    }


    /**
     * Cheap check under the read lock. Callers that change state recheck inProgress under the
     * write lock, since the value can change once the read lock is released.
     */
    private boolean isActive() {
        boolean flag;
        ReentrantReadWriteLock.ReadLock readLock = lock.readLock();

        //read lock
        try {
            readLock.lock();
            flag = inProgress;
        } finally {
            readLock.unlock();
        }
        return flag;
    }
}
