package com.huawei.hiskytone.databinding;

import android.view.View;

/**
 * Click callbacks for the error layout. Each one receives the clicked view.
 */
public interface ErrorEventHandler {

    void onSettingsClick(View view);

    void onCloseClick(View view);

    void onRetryClick(View view);

    void onDetailClick(View view);
}
