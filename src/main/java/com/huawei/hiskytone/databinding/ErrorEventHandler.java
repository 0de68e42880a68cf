package com.huawei.hiskytone.databinding;

import android.view.View;

import com.huawei.hms.network.networkkit.api.ViewStateListener;

/**
 * Click callbacks for the error layout. Each one receives the clicked view. The net-error layout's
 * binding holds its handler as a ViewStateListener (the fragment handlers' form): a click on the
 * common or the net error retries, the hidden-state button opens the network settings.
 */
public interface ErrorEventHandler extends ViewStateListener {

    void onSettingsClick(View view);

    void onCloseClick(View view);

    void onRetryClick(View view);

    void onDetailClick(View view);

    @Override
    default void onViewShown(View view) {
        onRetryClick(view);
    }

    @Override
    default void onViewHidden(View view) {
        onSettingsClick(view);
    }

    @Override
    default void onViewClicked(View view) {
        onRetryClick(view);
    }
}
