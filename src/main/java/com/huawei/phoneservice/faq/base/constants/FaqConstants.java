/*
 * Static-only constants of the FAQ module: a text encoding name and an enum of error kinds.
 */
package com.huawei.phoneservice.faq.base.constants;

/**
 * Constants of the FAQ module.
 */
public final class FaqConstants {
    /**
     * Encoding of text read from bytes.
     */
    public static final String BYTES_ENCODING_TYPE = "UTF-8";

    /**
     * Private, so the class holds only constants and is never instantiated.
     */
    private FaqConstants() {
    }

    /**
     * Error kinds shown by the FAQ views.
     */
    public enum FaqErrorCode {
        /**
         * No network.
         */
        INTERNET_ERROR,
        /**
         * The service failed to answer.
         */
        CONNECT_SERVER_ERROR,
        /**
         * The service answered no data.
         */
        EMPTY_DATA_ERROR,
        /**
         * Any other failure.
         */
        DEFAULT
    }
}
