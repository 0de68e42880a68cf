/*
 * Unchecked exception carrying an optional code and message. getMessage returns the stored field
 * rather than the superclass message, so the two-argument constructor, which does not call super
 * with the message, still reports it.
 */
package com.huawei.hicloud.report;

/**
 * 初始化后，查询不到业务的context时，抛出的异常类，继承自RuntimeException
 */
public class ReportInitException extends RuntimeException {
    private static final long serialVersionUID = -7864604160297181941L;

    private String mMessage;
    private String mCode;

    /**
     * Leaves both code and message null.
     */
    public ReportInitException() {
    }

    /**
     * 构造方法
     *
     * @param message String
     */
    public ReportInitException(String message) {
        super(message);
        mMessage = message;
    }

    /**
     * 构造方法
     *
     * @param code String
     * @param message String
     */
    public ReportInitException(String code, String message) {
        // The message is kept only in mMessage; the getMessage override is what exposes it.
        mCode = code;
        mMessage = message;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String getMessage() {
        return mMessage;
    }
}
