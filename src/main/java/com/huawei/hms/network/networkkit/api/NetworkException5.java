/*
 * Checked exception carrying an optional error code and detail message beside the usual Throwable
 * message and cause.
 */
package com.huawei.hms.network.networkkit.api;

public class NetworkException5 extends Exception {
    private static final long serialVersionUID = 1L;
    private String detailMessage;

    public String getDetailMessage() {
        return this.detailMessage;
    }

    public String getErrorCode() {
        return this.errorCode;
    }

    private String errorCode;
    public NetworkException5()
    {
    }
    public NetworkException5(Throwable cause)
    {
        super(cause);
    }
    public NetworkException5(String message, Throwable cause)
    {
        super(message, cause);
    }
    /**
     * The text is kept twice: as the Throwable message and in detailMessage.
     */
    public NetworkException5(String message) {
        super(message);
        this.detailMessage = message;
    }
    /**
     * Only the two fields are filled; the inherited Throwable message stays null.
     */
    public NetworkException5(String code, String message) {
        errorCode = code;
        detailMessage = message;
    }
}
