package com.huawei.hisurf.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Message;
import android.view.View;

import com.huawei.hisurf.webview.annotation.Api;

/**
 * This class is called when something happens to a WebView
 * that might impact the chrome of the browser or web window.
 * This includes changes in progress, JS alerts, favicons,
 * titles, and so on.
 */
@Api
public class WebChromeClient {
    /**
     * Notify the host application of the current progress of loading a page.
     * (0-100).
     *
     * @param view     The WebView that initiated the callback.
     * @param newProgress Current page loading progress, represented by
     *                      an integer between 0 and 100.
     */
    public void onProgressChanged(WebView view, int newProgress) {
    }

    /**
     * Notify the host application of a change in the document title.
     *
     * @param view  The WebView that initiated the callback.
     * @param title A String containing the new title of the document.
     */
    public void onReceivedTitle(WebView view, String title) {
    }

    /**
     * Notify the host application of a change in the favicon of the current
     * page.
     *
     * @param view The WebView that initiated the callback.
     * @param icon A Bitmap containing the favicon for the current page.
     */
    public void onReceivedIcon(WebView view, Bitmap icon) {
    }

    /**
     * Notify the host application of the url for an apple-touch-icon.
     *
     * @param view              The WebView that initiated the callback.
     * @param url               The icon url.
     * @param precomposed       True if the url is for a precomposed touch icon.
     */
    public void onReceivedTouchIconUrl(WebView view, String url, boolean precomposed) {
    }

    /**
     * A callback interface used by the host application to notify
     * the current page that its custom view has been dismissed.
     */
    @Api
    public interface CustomViewCallback {
        void onCustomViewHidden();
    }

    /**
     * Notify the host application that the current page has entered full
     * screen mode.
     *
     * @param view The View object that contains the full screen page.
     * @param callback The callback to be called to end full screen mode.
     */
    public void onShowCustomView(View view, CustomViewCallback callback) {
    }

    /**
     * Notify the host application that the current page has entered full
     * screen mode.
     *
     * @deprecated Use {@link #onShowCustomView(View, CustomViewCallback)} instead.
     * @see #onShowCustomView(View, CustomViewCallback)
     */
    @Deprecated
    public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
    }

    /**
     * Notify the host application that the current page has exited full
     * screen mode. The host application must hide the custom View.
     */
    public void onHideCustomView() {
    }

    /**
     * Request the host application to create a new window. If the host
     * application chooses to honor this request, it should return
     * true from this method. The default implementation of this
     * method does nothing and hence returns false.
     *
     * @param view     The WebView from which the request for a new
     *                      window originated.
     * @param isDialog  True if the new window should be a dialog, rather than
     *                      a full-size window.
     * @param isUserGesture True if the request was initiated by a user gesture,
     *                      such as the user clicking a link.
     * @param resultMsg The message to send when once a new WebView is created.
     * @return This method should return true if the host application will
     *         create a new window. Otherwise, this method should return false.
     */
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture,
            Message resultMsg) {
        return false;
    }

    /**
     * Request display and focus for this WebView.
     *
     * @param view The WebView that needs to be focused.
     */
    public void onRequestFocus(WebView view) {
    }

    /**
     * Notify the host application to close the given WebView and remove it
     * from the view system if necessary.
     *
     * @param window The WebView that needs to be closed.
     */
    public void onCloseWindow(WebView window) {
    }

    /**
     * Tell the client to display a javascript alert dialog.
     *
     * @param view     The WebView that initiated the callback.
     * @param url       The url of the page requesting the dialog.
     * @param message   Message to be displayed in the window.
     * @param result    A JsResult used to send the users
     *                      input back to JavaScript code.
     * @return          When {@code true}, no further action is taken after
     *                      returning.
     */
    public boolean onJsAlert(WebView view, String url, String message,
            JsResult result) {
        return false;
    }

    /**
     * Tell the client to display a confirmation dialog to the user.
     *
     * @param view     The WebView that initiated the callback.
     * @param url       The url of the page requesting the dialog.
     * @param message   Message to be displayed in the window.
     * @param result    A JsResult used to send the users
     *                      input back to JavaScript code.
     * @return          When {@code true}, no further action is taken after
     *                      returning.
     */
    public boolean onJsConfirm(WebView view, String url, String message,
            JsResult result) {
        return false;
    }

    /**
     * Tell the client to display a prompt dialog to the user.
     * The default behavior of not overriding this method is to return false.
     *
     * @param view          The WebView that initiated the callback.
     * @param url            The url of the page requesting the dialog.
     * @param message        Message to be displayed in the window.
     * @param defaultValue   The default value displayed in the prompt dialog.
     * @param result         A JsPromptResult used to send the user's string
     *                           result back to JavaScript.
     * @return               When {@code true}, no further action is taken after
     *                           returning.
     */
    public boolean onJsPrompt(WebView view, String url, String message,
            String defaultValue, JsPromptResult result) {
        return false;
    }

    /**
     * Tell the client to display a dialog to confirm navigation away from the
     * current page. The default behavior of not overriding this method is to
     * return false.
     *
     * @param view           The WebView that initiated the callback.
     * @param url            The url of the page requesting the dialog.
     * @param message        Message to be displayed in the window.
     * @param result         A JsResult used to send the user's response to the page.
     * @return               When {@code true}, no further action is taken after
     *                           returning.
     */
    public boolean onJsBeforeUnload(WebView view, String url, String message,
                                    JsResult result) {
        return false;
    }

    /**
     * Notify the host application that the database quota of an origin has been
     * exceeded. By default the current quota is passed back to the updater.
     *
     * @param url            The URL of the page that caused the violation.
     * @param databaseIdentifier    The identifier of the database which
     *                           caused the violation.
     * @param currentQuota   The current quota for the origin.
     * @param estimatedSize  The estimated space needed.
     * @param totalUsedQuota The total amount of space currently used.
     * @param quotaUpdater   The updater to be invoked with the new quota size.
     */
    @Deprecated
    public void onExceededDatabaseQuota(String url, String databaseIdentifier,
            long currentQuota, long estimatedSize,
            long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(currentQuota);
    }

    /**
     * Ask the host application to increase the size of the Application
     * Cache. By default the spare quota is passed to the updater.
     *
     * @param requiredStorage       Minimum value that the Application Cache
     *                                  storage must increase to.
     * @param sparesQuota           Amount of quota spare
     * @param quotaUpdater          The updater to be invoked with the new
     *                                  maximum size of the Application Cache.
     */
    @Deprecated
    public void onReachedMaxAppCacheSize(long requiredStorage, long sparesQuota,
            WebStorage.QuotaUpdater quotaUpdater) {
        quotaUpdater.updateQuota(sparesQuota);
    }

    /**
     * Notify the host application that web content from the specified origin
     * is attempting to use the Geolocation API, but no permission state is
     * currently set for that origin. The host application should invoke the
     * supplied callback with the new permission state.
     *
     * @param origin            The origin of the web content attempting to use
     *                              the Geolocation API.
     * @param callback          The callback to use to set the permission state
     *                              for the origin.
     */
    public void onGeolocationPermissionsShowPrompt(String origin,
            GeolocationPermissions.Callback callback) {
    }

    /**
     * Notify the host application that a request for Geolocation permissions,
     * made with a previous call to
     * {@link #onGeolocationPermissionsShowPrompt} has been canceled. Any
     * related UI should therefore be hidden.
     */
    public void onGeolocationPermissionsHidePrompt() {
    }

    /**
     * Return the default video poster. Returns null by default.
     *
     * @return Video poster object.
     */
    public Bitmap getDefaultVideoPoster() {
        return null;
    }

    /**
     * Return the view shown while a video is loading. Returns null by default.
     *
     * @return View Default progress view object.
     */
    public View getVideoLoadingProgressView() {
        return null;
    }

    /**
     * Get the list of urls visited in the page. The array of Strings is
     * returned through the ValueCallback.
     *
     * @param callback  A callback to be called with the list of urls
     */
    public void getVisitedHistory(ValueCallback<String[]> callback) {
      
    }

    /**
     * Tell the client to display a file chooser.
     * The default behavior is 'Not supported'
     *
     * @param view The WebView instance that initiated the request.
     * @param filePathCallback Invoke this callback to supply the result.
     * @param params Parameter object that contains information
     *          to define the caller and response.
     */
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams params) {
        return false;
    }

    /**
     * Tell the client to display a dialog to set the value of an HTML INPUT element of "file" type.
     * By default null is passed to the callback.
     *
     * @param uploadFile  A ValueCallback to set the URI of the file to upload.
     * @param acceptType  A value may be specified to limit content types for file selection.
     *      Implementations may ignore this parameter.
     * @param capture Implementations may ignore this parameter.
     * @deprecated Use onShowFileChooser(WebView, ValueCallback, FileChooserParams) instead.
     */
    @Deprecated
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        uploadFile.onReceiveValue(null);
    }

    /**
     * Parameters used in the onShowFileChooser method of WebChromeClient.
     */
    @Api
    public abstract static class FileChooserParams {
    }

    /**
     * Report a JavaScript console message to the host application.
     *
     * @deprecated Use onConsoleMessage(ConsoleMessage) instead.
     */
    @Deprecated
    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
    }

    /**
     * Tell the client to display a permission request to the user.
     * By default the permission is not granted.
     * @param request Information about the permisisons that are requested.
     */
    public void onPermissionRequest(PermissionRequest request) {
    }

    /**
     * Notify the host application that the given permission request has been canceled.
     *
     * @param request The permission request that was canceled.
     */
    public void onPermissionRequestCanceled(PermissionRequest request) {
    }

    /**
     * Called when JavaScript execution times out. Returns true by default.
     */
    public boolean onJsTimeout() {
        return true;
    }

    /**
     * Report a JavaScript console message to the host application. The ChromeClient
     * should override this to process the log message as they see fit.
     *
     * @param consoleMessage Object containing details of the console message.
     * @return {@code true} if the message is handled by the client.
     */
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        onConsoleMessage(consoleMessage.getMessage(),
            consoleMessage.getLineNumber(), consoleMessage.getSourceId());

        return false;
    }
}
