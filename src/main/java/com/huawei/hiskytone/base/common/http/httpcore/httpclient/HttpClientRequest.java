/*
 * Adapts IHttpBaseRequest to HttpClientCore. execute builds an Apache GET or POST from the
 * request's trimmed URL, remembers it and runs it synchronously through the shared core, and
 * cancel aborts the remembered request. Because execute blocks until the callback has run, cancel
 * only has an effect when called from another thread.
 */
package com.huawei.hiskytone.base.common.http.httpcore.httpclient;

import com.huawei.hiskytone.base.common.http.httpcore.HttpReq;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpBaseRequest;
import com.huawei.hiskytone.base.common.http.httpcore.IHttpResultParser;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * HttpClient实现的GET和POST请求
 */
public class HttpClientRequest implements IHttpBaseRequest {

    private HttpRequestBase request;

    @Override
    public void execute(HttpReq req, IHttpResultParser callback) {

        // 取消之前的请求
        this.cancel();
        
        // GET builds an HttpGet; every other method value falls through to POST.
        switch (req.getMethod()) {
            case GET:
                HttpGet httpGet = null;
                // If the constructor rejects the URL, httpGet stays null, and the core reports the
                // error through the callback instead of throwing here.
                try {
                    String url = StringUtils.trimOrEmpty(req.getUrl());
                    httpGet = new HttpGet(url);
                } catch (RuntimeException re) {
                    Logger.w("HttpClientRequest", "Get RuntimeException:" + re.getMessage());
                }
                // Stored before running so that a concurrent cancel can abort it.
                this.request = httpGet;
                HttpClientCore.getInstance().get(httpGet, req, callback);
                break;
            default:
            	HttpPost httpPost = null;
            	try {
            		String url = StringUtils.trimOrEmpty(req.getUrl());
                    httpPost = new HttpPost(url);
                } catch (RuntimeException re) {
                    Logger.w("HttpClientRequest", "Post RuntimeException:" + re.getMessage());
                }
            	this.request = httpPost;
                HttpClientCore.getInstance().post(httpPost, req, callback);
        }
        
    }

    @Override
    public void cancel() {
        if (this.request != null) {
            this.request.abort();
        }
    }

}

/* End Of File */
