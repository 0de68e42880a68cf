package com.huawei.hms.network.networkkit.api;

import java.util.List;
import java.util.Set;

/**
 * Delegates every ParamBag call to its own context, which is never null because a null bag passed
 * in is replaced by a fresh ExceptionContext.
 */
public class ContextException extends RuntimeException implements ParamBag {
    private static final long serialVersionUID = 20110706L;
    private final ParamBag context;

    public ContextException() {
        context = new ExceptionContext();
    }

    public ContextException(String str) {
        super(str);
        this.context = new ExceptionContext();
    }

    public ContextException(Throwable th) {
        super(th);
        this.context = new ExceptionContext();
    }

    public ContextException(String str, Throwable th) {
        super(str, th);
        this.context = new ExceptionContext();
    }

    public ContextException(String str, Throwable th, ParamBag paramBag) {
        super(str, th);

        if (paramBag == null) {
            paramBag = new ExceptionContext();
        }

        this.context = paramBag;
    }

    @Override
    public ContextException add(String str, Object obj) {
        this.context.add(str, obj);
        return this;
    }

    @Override
    public List<org.apache.commons.lang3.tuple.Pair<String, Object>> getEntries() {
        return this.context.getEntries();
    }

    @Override
    public List<Object> getValues(String str) {
        return this.context.getValues(str);
    }

    @Override
    public Object get(String str) {
        return this.context.get(str);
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
    public String getString(String str) {
        return this.context.getString(str);
    }

    @Override
    public Set<String> getLabels() {
        return this.context.getLabels();
    }

    @Override
    public ContextException put(String str, Object obj) {
        this.context.put(str, obj);
        return this;
    }
}
