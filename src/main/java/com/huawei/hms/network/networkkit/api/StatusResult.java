package com.huawei.hms.network.networkkit.api;

/**
 * A service status result of a calling.
 */
public class StatusResult {
    /**
     * Code 0 is the default and means no error.
     */
    private int code = 0;

    private String message;

    /**
     * Constructor of the StatusResult.
     */
    public StatusResult() {
    }

    /**
     * The getter for code.
     *
     * @return Returns code.
     */
    public int getCode() {
        return code;
    }

    /**
     * The getter for message.
     *
     * @return Returns message.
     */
    public String getMessage() {
        return message;
    }

    /**
     * Get the status flag.
     *
     * @return 0 if code is 0, else 1.
     */
    public int getStatusFlag() {
        // Collapses every nonzero code, negative ones included, to the flag 1.
        return code == 0 ? 0 : 1;
    }

    /**
     * The setter for code.
     *
     * @param code The value of code to set.
     */
    public void setCode(int code) {
        this.code = code;
    }

    /**
     * The setter for message.
     *
     * @param message The value of message to set.
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Constructor of the StatusResult.
     *
     * @param code result code.
     * @param message result message.
     */
    public StatusResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
