/*
 * Describes one request to the server: a name, a method, a payload object and delivery settings
 * such as timeout, login need, caching, retries, priority, server type and the secure flag. The
 * public constructor sets every default, and callers change them through setters before
 * ServerReqMgr.sendRequest receives the bean. Several fields are read back through paired getters
 * that return the same value under two names.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion;

/**
 *  WLAN 发送给服务器的请求实体类。<br/> 封装一次发送给服务器的消息中，涉及消息体所有的信息<br/>
 *
 */
public class ServerReqBean {
    /**
     * 默认值 服务器类型为GAF服务器<br/>
     */
    private static final EServerType defaultServerType = EServerType.SERVER_TYPE_GAF;
    /**
     * 请求名<br/>
     */
    private String reqName;

    /**
     * 请求方法名<br/>
     */
    private String method;
    /**
     * 请求发往服务器body体消息 <br/>
     */
    private Object payload;
    /**
     * 超时时长<br/>
     */
    private int timeoutMs;
    /**
     * 是否需登录后才能发送给服务器 <br/>
     */
    private boolean needLogin;
    /**
     * 消息是否可缓存 <br/>
     */
    private boolean cacheable;
    /**
     * 如果服务器请求失败，请求消息的重试次数<br/>
     */
    private int retryCount;
    /**
     * 消息优先级 <br/>
     */
    private int priority;
    /**
     * 本地时间戳 <br/>
     */
    private long timeStamp;
    /**
     * 是否测试版本 <br/>
     */
    private boolean debug;
    /**
     * 服务器类型<br/>
     */
    private EServerType serverType;
    /**
     * 是否需要请求安全服务 true || false<br/>
     */
    private boolean secure;
    /**
     * ServerReqBean的私有构造方法<br/>
     */
    private ServerReqBean() {
        // Only the private constructor sets this, to the same 0 a long field already holds; the
        // public one leaves it at 0 too until setTimeStamp is called.
        timeStamp = (long) 0;
    }
    /**
     * ServerReqBean的构造方法<br/>
     *
     * @param reqName
     *            请求名
     * @param method
     *            请求方法
     * @param payload
     *            消息体
     */
    public ServerReqBean(String reqName, String method, Object payload) {
        this.reqName = reqName;
        this.method = method;
        this.payload = payload;
        // 10 * 1000 = 10000 ms, ten seconds.
        this.timeoutMs = 10 * 1000;
        this.needLogin = false;
        this.cacheable = false;
        // 999 retries by default; getWebToken sets the same number again.
        this.retryCount = 999;
        this.priority = 1;
        this.debug = false;
        // GAF unless setServerType picks the API server.
        this.serverType = defaultServerType;
        this.secure = false;
    }

    public String getReqName() {
        return reqName;
    }
    /**
     * Returns exactly getReqName; the same pairing holds for getPayload, getRetryCount,
     * getPriorityLevel and getCreateTime.
     */
    public String getReqNameAlias() {
        return this.getReqName();
    }

    public String getMethod() {
        return method;
    }


    public Object getBody() {
        return payload;
    }
    public Object getPayload() {
        return this.getBody();
    }

    public int getTimeout() {
        return timeoutMs;
    }

    /**
     * Value in milliseconds, as the 10 * 1000 default shows; it is stored without any range check.
     */
    public void setTimeout(int timeout) {
        this.timeoutMs = timeout;
    }

    public boolean isNeedLogin() {
        return needLogin;
    }

    public void setNeedLogin(boolean needLogin) {
        this.needLogin = needLogin;
    }

    public boolean isCacheable() {
        return cacheable;
    }

    public void setCacheable(boolean cacheable) {
        this.cacheable = cacheable;
    }

    public int getRetries() {
        return retryCount;
    }
    public int getRetryCount() {
        return this.getRetries();
    }

    /**
     * Stored as given; zero or negative counts are not checked here.
     */
    public void setRetryCount(int count) {
        this.retryCount = count;
    }

    public int getPriority() {
        return priority;
    }
    public int getPriorityLevel() {
        return this.getPriority();
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
    public long getCreateTime() {
        return this.getTimeStamp();
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Always false: the constructor sets it and there is no setter.
     */
    public boolean isDebug() {
        return debug;
    }

    public EServerType getServerType() {
        return serverType;
    }
    public void setServerType(EServerType serverType) {
        this.serverType = serverType;
    }
    public boolean isSecure() {
        return secure;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    /**
     * Members ServerReqMgr reads under other names: the function name is the request name, the
     * request the payload; a login request is signed with the login token (type 0), a cacheable one
     * with the cached token.
     */
    private int retryInterval;

    private boolean needNetErrorRst;

    /** Set by the ping request (kept, read by nothing in this copy). */
    private boolean flag;

    private int requestMode;

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setRequestMode(int requestMode) {
        this.requestMode = requestMode;
    }

    /**
     * Same value as getReqName; getRequest below likewise returns the payload, isNeedLoginToken
     * returns needLogin and isCacheToken returns cacheable.
     */
    public String getFunctionName() {
        return reqName;
    }

    public Object getRequest() {
        return payload;
    }

    public boolean isNeedLoginToken() {
        return needLogin;
    }

    public boolean isCacheToken() {
        return cacheable;
    }

    /**
     * Always 0, whatever the other settings are.
     */
    public int getTokenType() {
        return 0;
    }

    /**
     * retryInterval and needNetErrorRst have no setter here, so these return 0 and false.
     */
    public int getRetryInterval() {
        return retryInterval;
    }

    public boolean isNeedNetErrorRst() {
        return needNetErrorRst;
    }
}
