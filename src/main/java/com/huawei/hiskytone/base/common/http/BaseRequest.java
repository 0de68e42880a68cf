package com.huawei.hiskytone.base.common.http;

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
}
