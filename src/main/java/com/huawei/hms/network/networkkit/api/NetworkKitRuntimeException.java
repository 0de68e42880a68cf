package com.huawei.hms.network.networkkit.api;

/**
 * This exception is used for indicating runtime exceptions.
 */
public class NetworkKitRuntimeException extends RuntimeException {
    /**
     * The reference used for serialization.
     */
    private static final long serialVersionUID = 20091223L;
    /**
     * Constructs a new {@code NetworkKitRuntimeException} with the current stack trace and the specified detail message.
     *
     * @param detail the detail message for this exception.
     */
    public NetworkKitRuntimeException(String detail) {
        super(detail);
    }

    /**
     * Constructs a new {@code NetworkKitRuntimeException} with the current stack trace, the specified detail message
     * and the specified cause.
     *
     * @param detail    the detail message for this exception.
     * @param throwable the cause of this exception, or null.
     */
    public NetworkKitRuntimeException(String detail, Throwable throwable) {
        super(detail, throwable);
    }

    /**
     * Constructs a new {@code NetworkKitRuntimeException} with the specified cause and a detail message of:
     * {@code (cause==null ? null : cause.toString())}.
     *
     * @param throwable the cause of this exception, or null.
     */
    public NetworkKitRuntimeException(Throwable throwable) {
        super(throwable);
    }
}
