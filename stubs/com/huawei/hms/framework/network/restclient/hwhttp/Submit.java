/*
 * Stand-in for the HMS network kit class hwhttp.Submit, outside code that no Maven registry
 * serves: only the members this app calls, written from its callers. HTTP goes through OkHttp.
 */
package com.huawei.hms.framework.network.restclient.hwhttp;

import java.io.IOException;

/**
 * One call of a request: run it (execute) once, or cancel it.
 */
public class Submit<T extends ResponseBody> {
    private final HttpClient client;
    private final Request request;
    private volatile boolean executed;
    private volatile boolean canceled;

    Submit(HttpClient client, Request request) {
        this.client = client;
        this.request = request;
    }

    public Request request() throws IOException {
        return request;
    }

    @SuppressWarnings("unchecked")
    public Response<T> execute() throws IOException {
        synchronized (this) {
            if (executed) {
                throw new IllegalStateException("Already Executed");
            }
            executed = true;
        }
        if (canceled) {
            throw new IOException("Canceled");
        }
        Response<T> response = (Response<T>) client.proceed(request, 0);
        request.setRequestFinishedInfo(response.finishedInfo);
        return response;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public boolean isExecuted() {
        return executed;
    }
}
