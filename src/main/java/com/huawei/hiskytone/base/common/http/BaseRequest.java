package com.huawei.hiskytone.base.common.http;

import com.huawei.hiskytone.base.common.http.convert.CovertException;
import com.huawei.hiskytone.base.common.http.convert.IConvert;
import com.huawei.hiskytone.base.common.http.httpcore.EErrorCode;
import com.huawei.hiskytone.base.common.http.httpcore.HttpRes;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 全球行服务抽象请求类，该类封装请求方法名、重试机制等 <br></>
 *
 */
public abstract class BaseRequest implements ServiceRequest {
    /**
     * Both default to 0, and 0 retries means sendRequest makes no attempt at all. The interval is
     * passed to ThreadUtils2.delay.
     */
    private int retryTimes;         // 重试次数
    private int retryInterval;      // 重试间隔

    private boolean enabled = true;
    /**
     * 是否需要登录帐号
     */
    protected boolean loginRequired = false;
    private final String requestMethod;
    private long timestamp;  // 时间戳

    /**
     * The no argument constructor uses the method name "noMethod" and leaves timestamp at 0.
     */
    public BaseRequest() {
        this.requestMethod = "noMethod";
    }

    public int getRetryInterval() {
        return retryInterval;
    }

    public String getRequestMethod() {
        return requestMethod;
    }

    public int getRetryTimes() {
        return retryTimes;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLoginRequired() {
        return loginRequired;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRetryInterval(int retryInterval) {
        this.retryInterval = retryInterval;
    }

    public void setLoginRequired(boolean loginRequired) {
        this.loginRequired = loginRequired;
    }

    public void setRetryTimes(int retryTimes) {
        this.retryTimes = retryTimes;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public BaseRequest(String reqMethod) {
        this.requestMethod = reqMethod;
        // Only this constructor records the creation time.
        timestamp = System.currentTimeMillis();
    }

    /**
     * Does nothing; the URL comes from the service interface.
     */
    public void setServerUrl(final String receiver) {}

    /*
     * What the older request stack (HttpTool, RequestItem, the Req*Res* requests) reads of a request: its id,
     * its HTTP config, its body and the converters that turn the HTTP response into what onHttpResObject gets.
     * Its requests pass their URL to the String constructor.
     */
    private final String requestId = UUID.randomUUID().toString();

    private final HttpConfig httpConfig = new HttpConfig();

    private final Map<String, String> reqHeaderParams = new HashMap<>(2);

    private Object reqBody;

    private IConvert[] resConverts = new IConvert[0];

    private String errorDesc;

    public String getRequestId() {
        return requestId;
    }

    public HttpConfig getHttpConfig() {
        return httpConfig;
    }

    /**
     * The URL the older requests gave the constructor.
     */
    public String getFullUrl() {
        return requestMethod;
    }

    public Map<String, String> getReqHeaderParams() {
        return reqHeaderParams;
    }

    public String getReqBody() {
        return reqBody == null ? null : String.valueOf(reqBody);
    }

    public void setReqBodyObject(Object reqBody) {
        this.reqBody = reqBody;
    }

    public void setResConvert(IConvert... converts) {
        this.resConverts = converts;
    }

    /**
     * Why the last response failed; null after a success.
     */
    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * A failed response keeps its error description; a good one (status 200) goes through the converters
     * and its result to onHttpResObject.
     */
    public void parse(HttpRes res) throws CovertException {
        if ((res.getErrCode() != null && res.getErrCode() != EErrorCode.SUCCESSS) || res.getStatusCode() != 200) {
            errorDesc = res.getErrCode() + " " + res.getStatusCode() + " " + res.getErrDesc();
            return;
        }
        errorDesc = null;
        Object obj = res;
        for (IConvert convert : resConverts) {
            obj = convert.convert(obj);
        }
        onHttpResObject(obj);
    }

    /**
     * The converted response of an older request; the Req*Res* bases take it.
     */
    public void onHttpResObject(Object resObj) {
    }
}
