package com.huawei.hiskytone.ui;

import android.view.View;

/**
 * Click callbacks for the guide that leads the user to the vsim.
 */
public interface GuideVSimToUseEventHandler {
    void onSkipClick(View view);

    void onConfirmClick(View view);
}
