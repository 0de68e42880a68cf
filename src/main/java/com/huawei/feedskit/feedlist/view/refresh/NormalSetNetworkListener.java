/*
 * Click listener for the no-network page's button in the portrait-style layout. A click is posted
 * to the UI thread, where AbnormalLoadingResultView.setNetwork is called with the outer view's
 * context.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.view.View;

import com.huawei.feedskit.uibase.NoRepeatClickListener;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * Button listener for the no-network page in the portrait-style layout; it opens the system
 * network settings.
 */
public class NormalSetNetworkListener extends NoRepeatClickListener {
    /**
     * The result view whose context is used to open the settings screen.
     */
    final AbnormalLoadingResultView outerView;

    NormalSetNetworkListener(final AbnormalLoadingResultView outerView) {
        super();
        this.outerView = outerView;
    }

    @Override
    public void onNoRepeatClick(final View v) {
        // Posted to the UI thread so the settings activity is started from the main thread.
        ThreadUtils.postOnUiThread(() -> openNetworkSettings());
    }
    private void openNetworkSettings() {
        // The context is read when the posted task runs, not at click time.
        AbnormalLoadingResultView.setNetwork(this.outerView.getContext());
    }
}
