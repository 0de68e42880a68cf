/*
 * Overlays one lazily created, full-size TextView on the given container to show either a
 * recoverable load error with its code or an unrecoverable SSL error. The view is made once and
 * reused, and each show call replaces its text and click behaviour. setReloading blocks taps while
 * a reload runs, and isShowing and hide act only on the view's visibility.
 */
package com.huawei.feedskit.detailpage.web;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.feedskit.R;

/**
 * The detail page's error page: a message over the web view; a tap on it reloads.
 */
public class ErrorPageContainer {
    private final Activity activity;
    private final ViewGroup container;
    private TextView errorView;
    /**
     * Set by the owner around a reload. While it is true, taps on the error page do nothing, so
     * repeated taps cannot start overlapping reloads.
     */
    private boolean reloading;

    public ErrorPageContainer(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    public void setReloading(boolean isReloading) {
        reloading = isReloading;
    }

    public boolean isShowing() {
        return errorView != null && errorView.getVisibility() == View.VISIBLE;
    }

    public void hide() {
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
        }
    }

    public void showErrorPage(int errorCode, Runnable reload, boolean pictureGalleryMode) {
        // The code is appended in parentheses, so error code 404 gives the loading-error text
        // followed by " (404)". show has to run before the listener is set, because it creates
        // errorView on the first call.
        show(activity.getString(R.string.feedskit_native_error_desc_loading_error) + " (" + errorCode + ")");
        errorView.setOnClickListener(v -> {
            if (!reloading) {
                // Hiding before reload runs clears the page even if reload later shows it again
                // for a new error.
                hide();
                reload.run();
            }
        });
    }

    public void showSslErrorPage(boolean pictureGalleryMode) {
        show(activity.getString(R.string.feedskit_native_error_desc_loading_error_without_recoverable));
        // The listener must be cleared because the view is reused; otherwise a tap would still run
        // the reload left by an earlier showErrorPage.
        errorView.setOnClickListener(null);
    }

    private void show(String text) {
        // Created on the first show only, so the container gets at most one error view, stretched
        // over its whole area.
        if (errorView == null) {
            errorView = new TextView(activity);
            errorView.setGravity(Gravity.CENTER);
            container.addView(errorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        errorView.setText(text);
        errorView.setVisibility(View.VISIBLE);
    }
}
