/*
 * Checked exception that carries the service's numeric response code next to its message.
 */
package com.huawei.phoneservice.faq.base.network;

/**
 * Error answered by the FAQ/feedback web service: the response code and its description.
 */
public class FaqWebServiceException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * The response code of the web service.
     */
    public final int errorCode;

    /**
     * Web service exception
     *
     * @param errorCode response code
     * @param message response description
     */
    public FaqWebServiceException(int errorCode, String message) {
        super(message);
        // Public and final, so handlers read the code directly and it cannot change after
        // construction.
        this.errorCode = errorCode;
    }
}
