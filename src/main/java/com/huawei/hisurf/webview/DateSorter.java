package com.huawei.hisurf.webview;

import android.content.Context;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * Wraps <code>android.webkit.DateSorter</code>.
 */
@Api
public class DateSorter {
    /**
     * Delegates to the platform DateSorter; the wrapper adds no state of its own.
     */
    private android.webkit.DateSorter sorter;

    /**
     * Creates a new DateSorter object.
     *
     * @param context The application's Context.
     */
    public DateSorter(Context context) {
        sorter = new android.webkit.DateSorter(context);
    }

}
