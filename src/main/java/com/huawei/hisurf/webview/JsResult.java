package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A result associated with a request from JavaScript in a WebView.
 */
@Api
public class JsResult {
    /**
     * Must be non-null: confirm and cancel call it without a check.
     */
    private final ResultReceiver receiver;
    private boolean confirmed;

    /**
     * Cancel the result.
     */
    public final void cancel() {
        // Every call notifies the receiver, so calling cancel or confirm twice notifies it twice.
        confirmed = false;
        notifyReceiver();
    }

    /**
     * Instantiates a new js result.
     *
     * @param receiver the receiver
     */
    public JsResult(ResultReceiver receiver) {
        this.receiver = receiver;
    }

    /**
     * Confirm the result.
     */
    public final void confirm() {
        confirmed = true;
        notifyReceiver();
    }

    /**
     * Check if the JavaScript caller has confirmed the request.
     *
     * @return True if the request was confirmed
     */
    public final boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Notify the result receiver that this result has been used in response to a request.
     */
    private final void notifyReceiver() {
        // Passes this instance so the receiver can read isConfirmed or subclass data.
        receiver.onReceiveResult(this);
    }

    /**
     * Receives the result once it has been confirmed or cancelled.
     */
    @Api
    public interface ResultReceiver {
        /**
         * On receive result.
         *
         * @param result the result
         */
        void onReceiveResult(JsResult result);
    }

}
