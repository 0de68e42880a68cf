package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

/**
* Callback passed to {@link HiSurfWebEngineInitializer} to be notified of the progress of
* the WebEngine core being loaded.
*/
@Api
public class HiSurfInitCallback {
    /**
    * Called when the WebEngine core has been initialized.
    *
    * @param isWebEngineRestartNeeded whether a restart of the WebEngine is needed
    */
    public void onCoreInitFinished(boolean isWebEngineRestartNeeded) {
    }

    /**
     * Called when the first WebView has been created.
     *
     * @param isWebEngineRestartNeeded whether a restart of the WebEngine is needed
     */
    public void onFirstWebviewCreated(boolean isWebEngineRestartNeeded) {
    }
}
