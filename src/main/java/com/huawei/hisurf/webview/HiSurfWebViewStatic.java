package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.utils.ErrorReporter;

/**
 * Static query and configuration api for HiSurf.
 *
 */
@Api
public class HiSurfWebViewStatic {

    /**
     * <p>
     * Sets the implementation of a logger uploading callback.
     * The implementation would be invoked to upload logged data.
     * @param callBack the upload logger callback implementation.
     * </p>
     */
    public static void setLoggerUploadCallback(LoggerUploadCallback callBack) {
        // Stored first so it applies even if the core initializes later.
        ErrorReporter.setLoggerUploadCallback(callBack);

        // A null callback is only passed to ErrorReporter, never forwarded to an initialized core.
        if (null != callBack && HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
            HiSurfWebEngineInitializer.getHelper().setLoggerUploadCallback(callBack);
        }
    }
}
