package com.huawei.hiskytone.ui;

import android.view.View;

import com.huawei.hms.network.networkkit.api.ViewAttachListener;

/**
 * Click callbacks for the guide that leads the user to the vsim. The guide layout's binding calls
 * them as a ViewAttachListener (the fragment handlers' form): the first button closes the guide
 * (onConfirmClick), the second leads to use (onSkipClick).
 */
public interface GuideVSimToUseEventHandler extends ViewAttachListener {
    void onSkipClick(View view);

    void onConfirmClick(View view);

    @Override
    default void onViewAttached(View view) {
        onConfirmClick(view);
    }

    @Override
    default void onViewDetached(View view) {
        onSkipClick(view);
    }
}
