package com.huawei.fastviewsdk.api;

/**
 * The API exposed to app for the SDK exception
 */
public class FastViewSDKException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    private int code;

    private String message;

    /**
     * Leaves code at 0 and message null.
     */
    public FastViewSDKException() {
    }

    public int getCode() {
        return code;
    }

    /**
     * Returns the field rather than the superclass message, so the int-code constructors make
     * getMessage return the given message while getCause chains and toString still see the super
     * message (null there).
     */
    @Override
    public String getMessage() {
        return message;
    }

    /**
     * FastViewSDKException
     *
     * @param code code
     */
    public FastViewSDKException(int code) {
        this.code = code;
    }

    /**
     * FastViewSDKException
     *
     * @param code    code
     * @param message message
     */
    public FastViewSDKException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * FastViewSDKException
     *
     * @param detailMessage message
     */
    public FastViewSDKException(String detailMessage) {
        super(detailMessage);
        this.message = detailMessage;
    }

    public interface ExceptionCode {
        int INIT_FAILED = -1;

        int PARAM_ILLEGAL = 1;

        int SDK_NOT_INITIALIZED = 5;
    }
}
