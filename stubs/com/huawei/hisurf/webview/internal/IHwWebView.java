// Stand-in for the HiSurf webview engine's web view interface (implemented inside the engine plug-in, not served).
// Only the members the SDK's WebView calls. No engine is carried here: WebEngineHelper.createWebView answers none,
// and WebView then runs on the platform android.webkit.WebView (its own fallback), so nothing implements this.
package com.huawei.hisurf.webview.internal;

import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassifier;

import com.huawei.hisurf.webview.CallbackWrappers;
import com.huawei.hisurf.webview.DownloadListener;
import com.huawei.hisurf.webview.ValueCallback;
import com.huawei.hisurf.webview.WebBackForwardList;
import com.huawei.hisurf.webview.WebMessage;
import com.huawei.hisurf.webview.WebMessagePort;
import com.huawei.hisurf.webview.WebSettings;
import com.huawei.hisurf.webview.WebView;

import java.io.BufferedWriter;
import java.io.File;
import java.util.Map;
import java.util.concurrent.Executor;

public interface IHwWebView {
    interface HitTestResult {
        int getType();

        String getExtra();
    }

    WebSettings getSettings();

    View getContentView();

    void overlayHorizontalScrollbar(boolean overlay);

    void overlayVerticalScrollbar(boolean overlay);

    boolean overlayHorizontalScrollbar();

    boolean overlayVerticalScrollbar();

    int getVisibleTitleHeight();

    SslCertificate getCertificate();

    void setCertificate(SslCertificate certificate);

    void savePassword(String host, String username, String password);

    void setHttpAuthUsernamePassword(String host, String realm, String username, String password);

    String[] getHttpAuthUsernamePassword(String host, String realm);

    void release();

    boolean onHoverEvent(MotionEvent event);

    boolean onGenericMotionEvent(MotionEvent event);

    boolean onTrackballEvent(MotionEvent event);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event);

    void setNetworkAvailable(boolean networkUp);

    WebBackForwardList saveState(Bundle outState);

    boolean savePicture(Bundle state, File file);

    boolean restorePicture(Bundle state, File file);

    WebBackForwardList restoreState(Bundle inState);

    void loadUrl(String url, Map<String, String> additionalHttpHeaders);

    void loadUrl(String url);

    void postUrl(String url, byte[] postData);

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void evaluateJavascript(String script, ValueCallback<String> resultCallback);

    void saveWebArchive(String filename);

    void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback);

    void stopLoading();

    void reload();

    boolean canGoBack();

    void goBack();

    boolean canGoForward();

    void goForward();

    boolean canGoBackOrForward(int steps);

    void goBackOrForward(int steps);

    boolean isPrivateBrowsingEnabled();

    boolean pageUp(boolean top);

    boolean pageDown(boolean bottom);

    void postVisualStateCallback(long requestId, WebView.VisualStateCallback callback);

    void clearView();

    Picture capturePicture();

    PrintDocumentAdapter createPrintDocumentAdapter(String documentName);

    float getScale();

    void setInitialScale(int scaleInPercent);

    void invokeZoomPicker();

    HitTestResult getHitTestResult();

    void requestFocusNodeHref(Message hrefMsg);

    boolean requestFocus(int direction, Rect previouslyFocusedRect);

    void requestImageRef(Message msg);

    String getUrl();

    String getOriginalUrl();

    String getTitle();

    Bitmap getFavicon();

    String getTouchIconUrl();

    int getProgress();

    int getContentHeight();

    int getContentWidth();

    void pauseTimers();

    void resumeTimers();

    void onPause();

    void onResume();

    boolean isPaused();

    void freeMemory();

    void clearCache(boolean includeDiskFiles);

    void clearFormData();

    void clearHistory();

    void clearSslPreferences();

    WebBackForwardList copyBackForwardList();

    void setFindListener(CallbackWrappers.EngineFindListenerWrapper listener);

    void findNext(boolean forward);

    int findAll(String find);

    void findAllAsync(String find);

    boolean showFindDialog(String text, boolean showIme);

    void clearMatches();

    void documentHasImages(Message response);

    void setWebViewClient(HwWebViewClient client);

    HwWebViewClient getHwWebViewClient();

    void setWebViewClientExtension(CallbackWrappers.WebViewClientExtensionWrapper listener);

    Object getWebViewRenderProcess();

    void setWebViewRenderProcessClient(Executor executor, HwWebViewRenderProcessClient client);

    void setWebViewRenderProcessClient(HwWebViewRenderProcessClient client);

    HwWebViewRenderProcessClient getHwWebViewRenderProcessClient();

    void setDownloadListener(DownloadListener listener);

    void setWebChromeClient(HwWebChromeClient client);

    HwWebChromeClient getHwWebChromeClient();

    void setWebChromeClientExtension(CallbackWrappers.WebChromeClientExtensionWrapper listener);

    void setHiSurfMediaPlayerListener(CallbackWrappers.HiSurfMediaPlayerListenerWrapper listener);

    void setPictureListener(CallbackWrappers.EnginePictureListenerWrapper listener);

    void addJavascriptInterface(Object object, String name);

    void removeJavascriptInterface(String name);

    WebMessagePort[] createWebMessageChannel();

    void postWebMessage(WebMessage message, Uri targetOrigin);

    void refreshPlugins(boolean reloadOpenPages);

    void emulateShiftHeld();

    void setMapTrackballToArrowKeys(boolean setMap);

    void flingScroll(int vx, int vy);

    View getZoomControls();

    boolean canZoomIn();

    boolean canZoomOut();

    void zoomBy(float zoomFactor);

    boolean zoomIn();

    boolean zoomOut();

    void debugDump();

    void dumpViewHierarchyWithProperties(BufferedWriter out, int level);

    View findHierarchyView(String className, int hashCode);

    void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible);

    int getRendererRequestedPriority();

    boolean getRendererPriorityWaivedWhenNotVisible();

    void setTextClassifier(TextClassifier textClassifier);

    TextClassifier getTextClassifier();

    Looper getWebViewLooper();

    void autofill(SparseArray<AutofillValue> values);

    boolean isVisibleToUserForAutofill(int virtualId);

    void onProvideAutofillVirtualStructure(ViewStructure structure, int flags);

    void setBackgroundColor(int color);
}
