package com.huawei.hms.network.networkkit.api;

/**
 * UnsupportedOperationException that carries an optional detail string alongside the message. The
 * detail is null unless it is passed in.
 */
public class UnsupportedOpException extends UnsupportedOperationException {
    private static final long serialVersionUID = 20131021;
    private final String detail;

    public UnsupportedOpException() {
        this.detail = null;
    }

    public String getDetail() {
        return this.detail;
    }

    public UnsupportedOpException(String str) {
        // The cast picks the message-and-detail constructor over the message-and-cause one.
        this(str, (String) null);
    }

    public UnsupportedOpException(Throwable th) {
        this(th, (String) null);
    }

    public UnsupportedOpException(String str, Throwable th) {
        this(str, th, (String) null);
    }

    public UnsupportedOpException(String str, String detail) {
        super(str);
        this.detail = detail;
    }

    public UnsupportedOpException(Throwable th, String str) {
        super(th);
        this.detail = str;
    }

    public UnsupportedOpException(String str, Throwable th, String detail) {
        super(str, th);
        this.detail = detail;
    }
}
