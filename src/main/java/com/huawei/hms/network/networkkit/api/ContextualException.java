/*
 * Exception that carries a bag of key/value context and forwards every ParamBag call to a delegate
 * bag. Four constructors create a fresh ExceptionContext; the last keeps the bag it is given, or
 * creates one when that is null. put and add return the exception itself, so context can be
 * chained onto it before throwing. getMessage treats the raw message as a key into the bag, while
 * getRawMessage gives the message as passed to the constructor.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;
import java.util.Set;

/**
 * 可携带业务上下文信息的java异常基类。
 * <p>
 * 本类是{@code java.lang.Exception}的子类，可携带业务上下文信息。
 *
 */
@SuppressWarnings("squid:S1948")
public class ContextualException extends Exception implements ParamBag {
    /**
     * The serialVersionUID.
     */
    private static final long serialVersionUID = 20110706L;

    /**
     * Every constructor assigns a bag here.
     */
    private final ParamBag delegate;

    /**
     * 构建ContextualException实例。
     */
    public ContextualException() {
        super();
        this.delegate = new ExceptionContext();
    }

    /**
     * 构建ContextualException实例。
     *
     * @param msg msg
     */
    public ContextualException(final String msg) {
        super(msg);
        this.delegate = new ExceptionContext();
    }

    /**
     * 构建ContextualException实例。
     *
     * @param ext ext
     */
    public ContextualException(final Throwable ext) {
        super(ext);
        this.delegate = new ExceptionContext();
    }

    /**
     * 构建ContextualException实例。
     *
     * @param msg msg
     * @param ext ext
     */
    public ContextualException(final String msg, final Throwable ext) {
        super(msg, ext);
        this.delegate = new ExceptionContext();
    }

    /**
     * 构建ContextualException实例。
     *
     * @param msg msg
     * @param ext ext
     * @param pse pse
     */
    public ContextualException(final String msg, final Throwable ext, final ParamBag pse) {
        super(msg, ext);
        // The given bag is kept by reference, so later put or add calls also change the caller's
        // bag.
        this.delegate = null == pse ? new ExceptionContext() : pse;
    }

    @Override
    public Set<String> keySet() {
        return this.delegate.keySet();
    }

    @Override
    public List<org.apache.commons.lang3.tuple.Pair<String, Object>> entries() {
        return this.delegate.entries();
    }

    @Override
    public List<Object> getAll(final String key) {
        return this.delegate.getAll(key);
    }

    @Override
    public String getString(final String key) {
        return this.delegate.getString(key);
    }

    @Override
    public Object get(final String key) {
        return this.delegate.get(key);
    }

    @Override
    public String getMessage() {
        // Looks up the raw message as a key. With message "code" and put("code", 404), this
        // returns what the bag's getString gives for key "code", not the text "code" itself.
        return this.getString(super.getMessage());
    }

    @Override
    public ContextualException put(final String key, final Object value) {
        this.delegate.put(key, value);
        return this;
    }

    /**
     * 获取原始的异常信息。
     *
     * @return 原始的异常信息
     */
    public String getRawMessage() {
        return super.getMessage();
    }

    @Override
    public ContextualException add(final String key, final Object value) {
        this.delegate.add(key, value);
        return this;
    }
}
