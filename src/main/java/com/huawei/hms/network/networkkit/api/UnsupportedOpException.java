/*
 * UnsupportedOperationException that carries a detail string beside the message and cause, read
 * through getDetail. Constructors without a detail parameter leave detail null.
 */
package com.huawei.hms.network.networkkit.api;

public class UnsupportedOpException extends UnsupportedOperationException {
    private static final long serialVersionUID = 20131021;
    private final String detail;

    public UnsupportedOpException() {
        this.detail = null;
    }

    public String getDetail() {
        return this.detail;
    }

    public UnsupportedOpException(String message) {
        // Casting null to String selects the (String, String) overload; a bare null would be
        // ambiguous with (String, Throwable).
        this(message, (String) null);
    }

    public UnsupportedOpException(Throwable th) {
        this(th, (String) null);
    }

    public UnsupportedOpException(String message, Throwable th) {
        this(message, th, (String) null);
    }

    public UnsupportedOpException(String message, String detail) {
        super(message);
        this.detail = detail;
    }

    public UnsupportedOpException(Throwable th, String detail) {
        // super(th) also sets the message to th.toString() when th is non-null.
        super(th);
        this.detail = detail;
    }

    public UnsupportedOpException(String message, Throwable th, String detail) {
        super(message, th);
        this.detail = detail;
    }
}
