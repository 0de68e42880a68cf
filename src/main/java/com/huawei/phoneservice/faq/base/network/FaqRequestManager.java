/*
 * Creates FAQ requests and declares the two callback shapes they report through: one final
 * result-or-error call, and progress updates as byte counts.
 */
package com.huawei.phoneservice.faq.base.network;

/**
 * Request manager of the FAQ SDK's web APIs (FaqBaseWebApi holds one), and the callbacks its
 * requests report through.
 */
public class FaqRequestManager {
    /**
     * A request to the url; its result type, parameters and callbacks are set on it before start
     *
     * @param url url
     * @return the request (raw: its result type is set by the caller)
     */
    @SuppressWarnings("rawtypes")
    public FaqRequest request(String url) {
        // Each call returns a fresh request. The manager keeps no reference to it, so it holds no
        // state between requests.
        return new FaqXUtilsRequest<>(url);
    }

    /**
     * Result of a request
     *
     * @param <T> result type
     */
    public interface Callback<T> {
        /**
         * The request finished
         *
         * @param error the error, null on success
         * @param result the parsed result, null on error
         */
        void onResult(Throwable error, T result);
    }

    /**
     * Progress of an upload or download
     */
    public interface ProgressCallback {
        /**
         * Progress changed
         *
         * @param total total bytes
         * @param current bytes done
         */
        void onUpdate(long total, long current);
    }
}
