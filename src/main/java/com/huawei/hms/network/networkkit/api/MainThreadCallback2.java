/*
 * Runs the abstract onResult on the main thread for whichever thread calls dispatch.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hiskytone.components.search.SearchResultData;

public abstract class MainThreadCallback2 {

    private void deliver(SearchResultData data) {
        onResult(data);
    }

    public void dispatch(SearchResultData data) {
        // Posting is asynchronous: dispatch returns before onResult runs, even when called on the
        // main thread.
        new Handler(Looper.getMainLooper()).post(() -> deliver(data));
    }

    public abstract void onResult(SearchResultData data);

}
