package com.huawei.hms.network.networkkit.api;

/**
 * 基于Gson异常的非受检异常
 *
 */
public final class JsonParseFailure extends com.google.gson.JsonParseException {

    /**
     * This signatures matches the signatures of {@link Throwable}.
     */
    public JsonParseFailure(final String msg) {
        super(msg);
    }

    // 重载的构造函数
    public JsonParseFailure(final String msg, final Throwable cause) {
        super(msg, cause);
    }

    // 重载的构造函数
    public JsonParseFailure(final Throwable cause) {
        super(cause);
    }

    private static final long serialVersionUID = 1L;
}
