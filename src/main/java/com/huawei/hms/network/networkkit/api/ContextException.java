/*
 * A runtime exception that carries a ParamBag of named values and implements ParamBag itself by
 * passing every call on to that bag. Every constructor leaves a non-null bag: the first four
 * create an ExceptionContext, and the last one substitutes one when given null. add and put return
 * this exception, so details can be chained straight onto a throw. getMessage passes the plain
 * message through the bag's getString, while getRawMessage returns it untouched.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;
import java.util.Set;

public class ContextException extends RuntimeException implements ParamBag {
    private static final long serialVersionUID = 20110706L;
    private final ParamBag context;

    public ContextException() {
        context = new ExceptionContext();
    }

    public ContextException(String message) {
        super(message);
        this.context = new ExceptionContext();
    }

    public ContextException(Throwable th) {
        super(th);
        this.context = new ExceptionContext();
    }

    public ContextException(String message, Throwable th) {
        super(message, th);
        this.context = new ExceptionContext();
    }

    public ContextException(String message, Throwable th, ParamBag paramBag) {
        super(message, th);

        // A null bag is replaced here so that the forwarding methods never dereference null.
        if (paramBag == null) {
            paramBag = new ExceptionContext();
        }

        this.context = paramBag;
    }

    /**
     * Returns this rather than the bag, so chained calls keep the ContextException type and can
     * still be thrown.
     */
    @Override
    public ContextException add(String name, Object value) {
        this.context.add(name, value);
        return this;
    }

    @Override
    public List<org.apache.commons.lang3.tuple.Pair<String, Object>> getEntries() {
        return this.context.getEntries();
    }

    @Override
    public List<Object> getValues(String name) {
        return this.context.getValues(name);
    }

    @Override
    public Object get(String name) {
        return this.context.get(name);
    }

    @Override
    public String getMessage() {
        return getString(super.getMessage());
    }

    /**
     * 获取未附加上下文信息的原始消息
     *
     * @return 原始消息
     */
    public String getRawMessage() {
        return super.getMessage();
    }

    @Override
    public String getString(String name) {
        return this.context.getString(name);
    }

    @Override
    public Set<String> getLabels() {
        return this.context.getLabels();
    }

    @Override
    public ContextException put(String name, Object value) {
        this.context.put(name, value);
        return this;
    }
}
