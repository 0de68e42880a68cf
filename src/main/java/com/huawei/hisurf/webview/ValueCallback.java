package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * A callback interface used by the host application to receive a value. A
 * common use case is to handle asynchronous operations. The value parameter
 * of onReceiveValue() is of a subtype defined by each API method. It can be
 * {@code null}.
 */
@Api
public interface ValueCallback<T> {

    /**
     * Invoked when the value is available.
     *
     * @param value The value which was the result of an asynchronous operation.
     *        Its type is specific to the API that uses this callback, so see
     *        the appropriate API documentation for details.
     */
    void onReceiveValue(T value);
}
