/*
 * Presents one web view API over two interchangeable implementations: an engine view created
 * through HiSurfWebEngineInitializer's helper, or a platform WebView subclass used when that
 * creation returns null or throws. The private constructor makes the choice once, adds the chosen
 * view as the only full-size child of this FrameLayout, and records the choice in systemWebview.
 * Every instance method then tests that flag and forwards to systemWebView or engine, wrapping app
 * callbacks on the way in and unwrapping platform results on the way out, so callers only see this
 * package's types. Static methods have no instance to ask, so they test whether the engine core is
 * initialized and call either the platform WebView statics or the helper. Newer calls are guarded
 * by Build.VERSION on the platform path and by VersionUtils.checkApiSupported on the engine path,
 * and they return a fixed default such as null, false or RENDERER_PRIORITY_WAIVED when neither
 * side supports them.
 */
package com.huawei.hisurf.webview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.Rect;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.print.PrintDocumentAdapter;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewDebug;
import android.view.ViewStructure;
import android.view.autofill.AutofillValue;
import android.view.textclassifier.TextClassificationManager;
import android.view.textclassifier.TextClassifier;
import android.widget.FrameLayout;

import com.huawei.hisurf.webview.CallbackWrappers.DownloadListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.EngineFindListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.EnginePictureListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.HiSurfMediaPlayerListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.SystemFindListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.SystemPictureListenerWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.ValueCallbackWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.VisualStateCallbackWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.WebChromeClientExtensionWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.WebChromeClientWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.WebViewClientExtensionWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.WebViewClientWrapper;
import com.huawei.hisurf.webview.CallbackWrappers.WebViewRenderProcessClientWrapper;
import com.huawei.hisurf.webview.adapter.HwHiSurfWebViewExtensionAdapter;
import com.huawei.hisurf.webview.adapter.WebBackForwardListAdapter;
import com.huawei.hisurf.webview.adapter.WebChromeClientAdapter;
import com.huawei.hisurf.webview.adapter.WebSettingsAdapter;
import com.huawei.hisurf.webview.adapter.HiSurfWebSettingsExtensionAdapter;
import com.huawei.hisurf.webview.adapter.WebViewClientAdapter;
import com.huawei.hisurf.webview.adapter.WebViewRenderProcessClientAdapter;
import com.huawei.hisurf.webview.adapter.HiSurfMediaPlayerAdapter;
import com.huawei.hisurf.webview.adapter.WebMessageAdapter;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.internal.HwWebChromeClient;
import com.huawei.hisurf.webview.internal.HwWebViewClient;
import com.huawei.hisurf.webview.internal.HwWebViewRenderProcessClient;
import com.huawei.hisurf.webview.internal.HwWebViewTransport;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.utils.ReflectionUtils;
import com.huawei.hisurf.webview.utils.WebViewPlugin;

import java.io.BufferedWriter;
import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * A View that displays web pages. It is backed by the HiSurf engine view, or by the Android system
 * WebView when the engine view cannot be created.
 */
@Api
public class WebView extends FrameLayout{

  /**
   * Log tag shared by the constructor's fallback error and the addJavascriptInterface warning.
   */
  public static final String TAG = "WebView";

  public static final String DATA_REDUCTION_PROXY_SETTING_CHANGED =
      "android.webkit.DATA_REDUCTION_PROXY_SETTING_CHANGED";

  /**
   * Renderer priority levels accepted by setRendererPriorityPolicy. The getters below return
   * RENDERER_PRIORITY_WAIVED (0) when neither implementation can answer, so a result of 0 can also
   * mean the call was not supported.
   */
  public static final int RENDERER_PRIORITY_WAIVED = 0;
  public static final int RENDERER_PRIORITY_BOUND = 1;
  public static final int RENDERER_PRIORITY_IMPORTANT = 2;

  /**
   * Stored only after the null check in the constructor, and read only by getTextClassifier to
   * reach the text classification service on API 26.
   */
  private Context context;

  public static final String SCHEME_MAILTO = "mailto:";

  public static final String SCHEME_GEO = "geo:0,0?q=";

  public static final String SCHEME_TEL = "tel:";

  /**
   * The engine view; null when the system WebView is used instead.
   */
  private IHwWebView engine;

  /**
   * Extension facades are created once in the constructor in both modes, and their getters return
   * them without checking which implementation is active.
   */
  private IHiSurfWebSettingsExtension webSettingsExtension;

  private IHiSurfMediaPlayer mediaPlayer;
  private IHiSurfWebViewExtension webViewExtension;

  /**
   * Platform WebView used as the fallback implementation.
   */
  final class SystemWebView extends android.webkit.WebView {

    /**
     * The enclosing view, captured at construction so that startActionMode can redirect to it.
     */
    private WebView webView;

    /**
     * The Looper of the thread that created this view.
     */
    private Looper looper;

    public SystemWebView(Context context, AttributeSet attrs) {
      super(context, attrs);
      // Looper.myLooper() returns null on a thread without a Looper, and getLooper then returns
      // null too. getWebViewLooper relies on this value below API 28, where the platform has no
      // looper getter.
      looper = Looper.myLooper();
      webView = WebView.this;
    }

    /**
     * Returns the Looper of the thread that created this view.
     *
     * @return the Looper object for this WebView.
     */
    public final Looper getLooper() {
      return looper;
    }

    /**
     * Starts action modes on the outer {@link WebView} from API 23 on.
     *
     * @param callback the callback for the action mode
     * @param type the action mode type
     * @return the initialized ActionMode, or null if not started
     */
    @Override
    public final ActionMode startActionMode(ActionMode.Callback callback, int type) {
      // The two-argument startActionMode exists on View only from API 23, so older releases keep
      // the platform handling. From 23 the mode is started through the outer view, which makes
      // this container the originating view instead of the inner one.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        return webView.startActionMode(callback, type);
      } else {
        return super.startActionMode(callback, type);
      }
    }
  }

  /**
   * Non-null exactly when engine is null: the constructor sets one or the other, and neither field
   * is reassigned afterwards.
   */
  private SystemWebView systemWebView;

  /**
   * Chosen once in the constructor, and true only when engine creation returned null or threw.
   * Instance methods branch on it without null checks, so the false branch always dereferences
   * engine directly.
   */
  private boolean systemWebview = false;

  /**
   * Creates the engine view, falling back to the system WebView with JavaScript enabled when the
   * engine view cannot be created.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  private WebView(
      Context context,
      AttributeSet attrs,
      int defStyleAttr,
      int defStyleRes,
      boolean privateBrowsing,
      int paramInt) {
    // super must run first, so a null context is rejected only after FrameLayout has been built.
    // The four-argument FrameLayout constructor is the reason for the API 21 target.
    super(context, attrs, defStyleAttr, defStyleRes);

    if (context == null) {
      throw new IllegalArgumentException("Invalid context argument");
    }

    systemWebview = false;

    this.context=context;

    // createWebView receives a null fifth argument plus the privateBrowsing flag and process mode
    // from the public constructors. Those constructors pass -1 when the caller gives no process
    // mode.
    try {
      engine =
          HiSurfWebEngineInitializer.getHelper()
              .createWebView(
                  context, attrs, defStyleAttr, defStyleRes, null, privateBrowsing, paramInt);

      // Engine defaults: zoom controls are displayed and the content view can take focus on touch.
      // On API 26 and later the default focus highlight is turned off, the same as the fallback
      // branch below.
      if (engine != null) {
        engine.getSettings().setDisplayZoomControls(true);
        engine.getContentView().setFocusableInTouchMode(true);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
          engine.getContentView().setDefaultFocusHighlightEnabled(false);
        }

        // The content view becomes the only child and fills this container, so all web content is
        // laid out and drawn inside it.
        addView(engine.getContentView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        systemWebview = false;
      }
    } catch (Exception exception) {
      // Any exception thrown during creation is printed and swallowed. Forcing engine to null
      // sends construction into the fallback branch instead of failing.
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(exception);
      engine = null;
    }

    // Fallback path: the platform view gets the same focus setup as the engine view, plus
    // JavaScript enabled explicitly, because platform settings start with it off.
    if (engine == null) {
      Log.e(TAG, "Fail to create HwWebview,create system webview instead.");
      systemWebView = new SystemWebView(context, attrs);
        systemWebView.setFocusableInTouchMode(true);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            systemWebView.setDefaultFocusHighlightEnabled(false);
        }

      addView(systemWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      systemWebView.getSettings().setJavaScriptEnabled(true);
      systemWebview = true;
    }

    // These adapters are built in both modes from engine, which is null in the fallback mode.
    // getHiSurfWebSettingsExtension, getHiSurfMediaPlayer and getHiSurfWebViewExtension hand out
    // these same instances.
    webSettingsExtension = new HiSurfWebSettingsExtensionAdapter(engine);
    mediaPlayer = new HiSurfMediaPlayerAdapter(engine);
    webViewExtension = new HwHiSurfWebViewExtensionAdapter(engine);
  }

  /**
   * Returns the engine view, or null when the system WebView is used.
   */
  final IHwWebView getEngine() {
    // Package-visible so that WebViewTransport can pass the engine to an engine transport.
    return engine;
  }

  /**
   * Get the wrapped view: the system WebView, or the engine's content view.
   *
   * @return Wrapped view
   */
  public View getView() {
    // The constructor guarantees engine is set whenever systemWebview is false, so the null arm
    // only guards and never changes the result after construction.
    return systemWebview
        ? systemWebView
        : engine == null ? null : engine.getContentView();
  }

  /**
   * Gets hisurf webkit related extension.
   *
   * @return the HiSurf webview extension
   */

  public IHiSurfWebViewExtension getHiSurfWebViewExtension() {
    return webViewExtension;
  }

  /**
   * Gets hisurf webkit media related extension.
   *
   * @return the HiSurf webview media player
   */
  public IHiSurfMediaPlayer getHiSurfMediaPlayer() {
    return mediaPlayer;
  }

  /**
   * Returns whether the current WebView is using the Android system webview.
   *
   * @return the result of using system WebView or not
   */
  public boolean isSystemWebview() {
    return systemWebview;
  }

  /**
   * Returns the system WebView, or null when the engine view is used.
   */
  final SystemWebView getSystemWebView() {
    return systemWebView;
  }

  @Deprecated
  public void setHorizontalScrollbarOverlay(boolean arg0) {
    // The engine uses a boolean-taking overload of overlayHorizontalScrollbar as its setter. The
    // getter below calls the no-argument form.
    if (systemWebview) {
      systemWebView.setHorizontalScrollbarOverlay(arg0);
    } else {
      engine.overlayHorizontalScrollbar(arg0);
    }
  }

  @Deprecated
  public void setVerticalScrollbarOverlay(boolean arg0) {
    if (systemWebview) {
      systemWebView.setVerticalScrollbarOverlay(arg0);
    } else {
      engine.overlayVerticalScrollbar(arg0);
    }
  }

  @Deprecated
  public boolean overlayHorizontalScrollbar() {
    return systemWebview ? systemWebView.overlayHorizontalScrollbar() : engine.overlayHorizontalScrollbar();
  }

  @Deprecated
  public boolean overlayVerticalScrollbar() {
    return systemWebview ? systemWebView.overlayVerticalScrollbar() : engine.overlayVerticalScrollbar();
  }

  /**
   * Returns the visible height (in pixels) of the embedded title bar (if any).
   */
  public int getVisibleTitleHeight() {
    if (systemWebview) {
      // The platform method is looked up by name at runtime. A null result becomes 0 so that the
      // cast never unboxes a null Integer.
      Object object = ReflectionUtils.invokeNoArgMethod(systemWebView, "getVisibleTitleHeight");
      return object == null ? 0 : (Integer) object;
    } else {
      return engine.getVisibleTitleHeight();
    }

  }

  /**
   * Returns the certificate for the main top-level page or null if there is no certificate (the
   * site is not secure).
   *
   * @return the SslCertificate of the current page, or null if the document is not
   * protected with SSL.
   */
  public SslCertificate getCertificate() {
    // Null is the no-certificate answer on both paths. Callers must handle it for plain pages and
    // for pages still loading.
    return systemWebview ? systemWebView.getCertificate() : engine.getCertificate();
  }

  @Deprecated
  public void setCertificate(SslCertificate certificate) {
    if (systemWebview) {
      systemWebView.setCertificate(certificate);
    } else {
      engine.setCertificate(certificate);
    }
  }

  /**
   * Saves the password for the given host.
   *
   * @param host    which host this password applies to
   * @param username the username
   * @param password the password
   */
  public void savePassword(String host, String username, String password) {
    // Credentials go to whichever implementation is active. Values saved in one mode are not
    // copied to the other, since a view uses only one implementation for its whole life.
    if (systemWebview) {
      systemWebView.savePassword(host, username, password);
    } else {
      engine.savePassword(host, username, password);
    }

  }

  /**
   * Stores HTTP authentication credentials for a given host and HTTP realm.
   *
   * @param host     The domain to use these credentials for
   * @param realm    The realm ID for which these credentials apply
   * @param username The username
   * @param password The password
   */
  public void setHttpAuthUsernamePassword(String host, String realm, String username, String password) {
    if (systemWebview) {
      systemWebView.setHttpAuthUsernamePassword(host, realm, username, password);
    } else {
      engine.setHttpAuthUsernamePassword(host, realm, username, password);
    }
  }

  /**
   * Retrieves HTTP authentication credentials for a given host and HTTP realm.
   *
   * @param host  The domain the credentials apply to
   * @param realm The realm the credentials apply to
   * @return The credentials in a 2 element array, with username at index 0 and password at index
   * 1, or null if no credentials are stored
   */
  public String[] getHttpAuthUsernamePassword(String host, String realm) {
    // The result is the same two-element array on both paths, or null. Index 0 holds the username
    // and index 1 the password.
    return systemWebview ? systemWebView.getHttpAuthUsernamePassword(host, realm) : engine.getHttpAuthUsernamePassword
        (host, realm);
  }

  /**
   * Destroys the internal state of this WebView.
   */
  public void destroy() {
    // The engine's teardown call is release. Nothing here resets systemWebview, engine or
    // systemWebView, so any later call still forwards to the torn-down view.
    if (systemWebview) {
      systemWebView.destroy();
    } else {
      engine.release();
    }

  }

  @Deprecated
  public static void enablePlatformNotifications() {
    // Static methods cannot consult systemWebview, so they decide by whether the engine core is
    // initialized. If it is not, the platform static is invoked reflectively by class name and
    // method name, with no argument types or values.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      ReflectionUtils.invokeStaticMethod(
          "android.webkit.WebView", "enablePlatformNotifications", null, null);
    } else {
      HiSurfWebEngineInitializer.getHelper().checkCoreInitialized();
    }
  }

  @Deprecated
  public static void disablePlatformNotifications() {
    // Same core-initialized test as enablePlatformNotifications. With the core initialized, the
    // helper receives the matching disable call.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      ReflectionUtils.invokeStaticMethod(
          "android.webkit.WebView", "disablePlatformNotifications", null, null);
    } else {
      HiSurfWebEngineInitializer.getHelper().disablePlatformNotifications();
    }
  }

  /**
   * Called when a hover event occurs over the WebView. See {@link
   * android.view.View#onHoverEvent(MotionEvent)}.
   *
   * @param event The MotionEvent object containing full information about the event.
   * @return True if the event was handled, false otherwise.
   */
  @Override
  public boolean onHoverEvent(MotionEvent event) {
    // Input overrides return the inner view's result directly and never call the FrameLayout super
    // method. This container therefore adds no handling of its own to hover, generic motion,
    // trackball or key events.
    return systemWebview ? systemWebView.onHoverEvent(event) : engine.onHoverEvent(event);

  }

  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    return systemWebview ? systemWebView.onGenericMotionEvent(event) : engine.onGenericMotionEvent(event);
  }

  @Override
  public boolean onTrackballEvent(MotionEvent event) {
    return systemWebview ? systemWebView.onTrackballEvent(event) : engine.onTrackballEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    return systemWebview ? systemWebView.onKeyDown(keyCode, event) : engine.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {
    return systemWebview ? systemWebView.onKeyUp(keyCode, event) : engine.onKeyUp(keyCode, event);
  }

  @Override
  public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event) {
    // repeatCount and the event are forwarded unchanged, so the inner view decides how repeated
    // keys are handled.
    return systemWebview
        ? systemWebView.onKeyMultiple(keyCode, repeatCount, event)
        : engine.onKeyMultiple(keyCode, repeatCount, event);
  }

  public static void freeMemoryForTests() {
    // Test-only memory release, chosen by core initialization like the other statics. The platform
    // variant is reached only reflectively.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      ReflectionUtils.invokeStaticMethod(
          "android.webkit.WebView", "freeMemoryForTests", null, null);
    } else {
      HiSurfWebEngineInitializer.getHelper().freeMemoryForTests();
    }
  }

  /**
   * Network state is pushed to the active implementation only; a view created later does not
   * inherit it from this call.
   */
  public void setNetworkAvailable(boolean network) {
    if (systemWebview) {
      systemWebView.setNetworkAvailable(network);
    } else {
      engine.setNetworkAvailable(network);
    }
  }

  /**
   * Saves the state of this WebView.
   *
   * @param outState the Bundle to store this WebView's state
   * @return the copied back/forward list.
   */
  public WebBackForwardList saveState(Bundle outState) {
    // The platform list is wrapped in a new WebBackForwardListAdapter on every call, while the
    // engine already returns this package's WebBackForwardList.
    return systemWebview
        ? new WebBackForwardListAdapter(systemWebView.saveState(outState))
        : engine.saveState(outState);
  }

  @Deprecated
  public boolean savePicture(Bundle state, File arg1) {
    if (systemWebview) {
      // Called reflectively with explicit Bundle and File parameter types so that the exact
      // two-argument method is matched.
      Object object =
          ReflectionUtils.invokePublicMethod(
              systemWebView,
              "savePicture",
              new Class[]{Bundle.class, File.class},
              new Object[]{state, arg1});
      // A null reflective result is reported as false rather than unboxed, so false covers both a
      // failed save and a missing method.
      return object == null ? false : (Boolean) object;
    } else {
      return engine.savePicture(state, arg1);
    }
  }

  @Deprecated
  public boolean restorePicture(Bundle arg0, File arg1) {
    if (systemWebview) {
      Object object =
          ReflectionUtils.invokePublicMethod(
              systemWebView,
              "restorePicture",
              new Class[]{Bundle.class, File.class},
              new Object[]{arg0, arg1});
      // Same null-to-false mapping as savePicture.
      return object == null ? false : (Boolean) object;
    } else {
      return engine.restorePicture(arg0, arg1);
    }
  }

  /**
   * Restores the state of this WebView from the given Bundle.
   *
   * @param outState the incoming Bundle of state
   * @return the restored back/forward list.
   */
  public WebBackForwardList restoreState(Bundle outState) {
    // As with saveState, only the platform result needs the adapter wrapper.
    return systemWebview
        ? new WebBackForwardListAdapter(systemWebView.restoreState(outState))
        : engine.restoreState(outState);
  }

  /**
   * Loads the given URL with the specified additional HTTP headers.
   *
   * @param url   The URL of the resource to load.
   * @param extraHeaders Additional HTTP headers to send in the request.
   */
  public void loadUrl(String url, Map<String, String> extraHeaders) {
    // The headers map is forwarded as is on both paths; a null map is handed to the inner view
    // unchanged.
    if (systemWebview) {
      systemWebView.loadUrl(url, extraHeaders);
    } else {
      engine.loadUrl(url, extraHeaders);
    }
  }

  /**
   * Loads the given URL.
   *
   * @param url  The URL of the resource to load.
   */
  public void loadUrl(String url) {
    if (systemWebview) {
      systemWebView.loadUrl(url);
    } else {
      engine.loadUrl(url);
    }
  }

  /**
   * Loads the given URL with the specified post data.
   *
   * @param url      The URL of the resource to load.
   * @param postData The data to send with the "POST" request.
   */
  public void postUrl(String url, byte[] postData) {
    if (systemWebview) {
      systemWebView.postUrl(url, postData);
    } else {
      // postData is passed through untouched, so the caller is responsible for encoding the
      // request body.
      engine.postUrl(url, postData);
    }
  }

  public void loadData(String data, String mimeType, String encoding) {
    if (systemWebview) {
      systemWebView.loadData(data, mimeType, encoding);
    } else {
      // Arguments are forwarded unchanged; no encoding of data is done here.
      engine.loadData(data, mimeType, encoding);
    }
  }

  /**
   * Loads the given data into this WebView, using baseUrl as the base URL for the content.
   *
   * @param baseUrl  the URL to use as the page's base URL.
   * @param data     a string of data in the given encoding.
   * @param mimeType the data MIME type, like "text/html".
   * @param encoding the data encoding.
   * @param historyUrl the URL to use as the history entry.
   */
  public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding,
      String historyUrl) {
    if (systemWebview) {
      systemWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    } else {
      // historyUrl and baseUrl are forwarded unchanged, so a null baseUrl is left for the inner
      // view to interpret.
      engine.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public void evaluateJavascript(String script, ValueCallback<String> resultCallback) {
    if (systemWebview) {
      // Only the platform path needs a ValueCallbackWrapper, because the engine accepts this
      // package's ValueCallback directly. A null callback stays null on both paths.
      systemWebView.evaluateJavascript(script, resultCallback != null ? new
          ValueCallbackWrapper<String>(resultCallback)
          : null);
    } else {
      engine.evaluateJavascript(script, resultCallback);
    }
  }

  public void saveWebArchive(String filename) {
    if (systemWebview) {
      systemWebView.saveWebArchive(filename);
    } else {
      engine.saveWebArchive(filename);
    }
  }

  public void saveWebArchive(String basename, boolean autoname, ValueCallback<String> callback) {
    if (systemWebview) {
      // Same wrapping rule as evaluateJavascript: the platform receives a wrapper, the engine
      // receives the original callback, and null stays null.
      systemWebView.saveWebArchive(basename, autoname, callback != null ? new ValueCallbackWrapper
          (callback) : null);
    } else {
      engine.saveWebArchive(basename, autoname, callback);
    }
  }

  /**
   * Stops the current load.
   */
  public void stopLoading() {
    if (systemWebview) {
      systemWebView.stopLoading();
    } else {
      engine.stopLoading();
    }
  }

  /**
   * Reloads the current URL.
   */
  public void reload() {
    if (systemWebview) {
      systemWebView.reload();
    } else {
      engine.reload();
    }
  }

  /**
   * Gets whether this WebView has a back history item.
   *
   * @return {@code true} if this WebView has a back history item.
   */
  public boolean canGoBack() {
    return systemWebview ? systemWebView.canGoBack() : engine.canGoBack();
  }

  /**
   * Goes back in the history of this WebView.
   */
  public void goBack() {
    if (systemWebview) {
      systemWebView.goBack();
    } else {
      engine.goBack();
    }

  }

  /**
   * Gets whether this WebView has a forward history item.
   *
   * @return {@code true} if this WebView has a forward history item.
   */
  public boolean canGoForward() {
    return systemWebview ? systemWebView.canGoForward() : engine.canGoForward();
  }

  /**
   * Goes forward in the history of this WebView.
   */
  public void goForward() {
    if (systemWebview) {
      systemWebView.goForward();
    } else {
      engine.goForward();
    }

  }

  /**
   * Gets whether the page can go back or forward the given number of steps.
   *
   * @param steps The negative or positive number of steps to move the history.
   * @return {@code true} if the steps can be taken.
   */
  public boolean canGoBackOrForward(int steps) {
    // steps is signed. For example, -2 asks whether two back entries exist, 1 asks about one
    // forward entry, and 0 is forwarded unchanged.
    return systemWebview ? systemWebView.canGoBackOrForward(steps) : engine.canGoBackOrForward(steps);
  }

  /**
   * Goes to the history item that is the number of steps away from the current item. A positive
   * number moves forward in the history; a negative number moves backward.
   *
   * @param steps The negative or positive number of steps to move the history.
   */
  public void goBackOrForward(int steps) {
    if (systemWebview) {
      systemWebView.goBackOrForward(steps);
    } else {
      // Use canGoBackOrForward with the same steps first; this method forwards the request without
      // any bounds check of its own.
      engine.goBackOrForward(steps);
    }
  }

  /**
   * Gets whether private browsing is enabled in this WebView.
   *
   * @return {@code true} if private browsing is enabled.
   */
  public boolean isPrivateBrowsingEnabled() {
    return systemWebview ? systemWebView.isPrivateBrowsingEnabled() : engine.isPrivateBrowsingEnabled();
  }

  /**
   * Scrolls the contents of this WebView up by half the view size.
   *
   * @param top {@code true} to jump to the top of the page.
   * @return {@code true} if the page was scrolled.
   */
  public boolean pageUp(boolean animate) {
    // The javadoc's parameter name differs from the code. The boolean here is forwarded unchanged
    // as animate on both paths.
    return systemWebview ? systemWebView.pageUp(animate) : engine.pageUp(animate);
  }

  /**
   * Scrolls the contents of this WebView down by half the view size.
   *
   * @param animate {@code true} to jump to the bottom of the page.
   * @return {@code true} if the page was scrolled.
   */
  public boolean pageDown(boolean animate) {
    return systemWebview ? systemWebView.pageDown(animate)
        : engine.pageDown(animate);
  }

  /**
   * Posts a {@link VisualStateCallback}, which will be called when the current state of the WebView
   * is ready to be drawn.
   *
   * @param requestId An id that will be returned in the callback to allow callers to match requests
   *                  with callbacks.
   * @param callback  The callback to be called.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public void postVisualStateCallback(long requestId, VisualStateCallback callback) {
    if (systemWebview) {
      // As with evaluateJavascript, only the platform path wraps the callback, in a
      // VisualStateCallbackWrapper; requestId is passed through so onComplete receives the same
      // value.
      systemWebView.postVisualStateCallback(requestId, callback != null ?
          new VisualStateCallbackWrapper(callback)
          : null);
    } else {
      engine.postVisualStateCallback(requestId, callback);
    }
  }

  @Deprecated
  public void clearView() {
    if (systemWebview) {
      systemWebView.clearView();
    } else {
      engine.clearView();
    }
  }

  @Deprecated
  public Picture capturePicture() {
    // Returns whatever the active implementation captures. No copy or scaling happens here.
    return systemWebview ? systemWebView.capturePicture() : engine.capturePicture();
  }

  /**
   * Creates a PrintDocumentAdapter with the document name "default".
   *
   * @return the PrintDocumentAdapter instance.
   */
  @Deprecated
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PrintDocumentAdapter createPrintDocumentAdapter() {
    return systemWebview ? systemWebView.createPrintDocumentAdapter("default") : engine
        .createPrintDocumentAdapter("default");
  }

  /**
   * Creates a PrintDocumentAdapter for the given document name.
   *
   * @param documentName the name of the printed document.
   * @return the PrintDocumentAdapter instance.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public PrintDocumentAdapter createPrintDocumentAdapter(String documentName) {
    // The document name is forwarded unchanged; the no-argument overload above supplies "default".
    return systemWebview ? systemWebView.createPrintDocumentAdapter(documentName) : engine
        .createPrintDocumentAdapter(documentName);
  }

  @ViewDebug.ExportedProperty(category = "webview")
  @Deprecated
  public float getScale() {
    // Returns the active implementation's current scale factor, not the initial scale set through
    // setInitialScale.
    return systemWebview ? systemWebView.getScale() : engine.getScale();
  }

  public void setInitialScale(int scaleInPercent) {
    if (systemWebview) {
      systemWebView.setInitialScale(scaleInPercent);
    } else {
      // The value is a percentage, for example 150 for one and a half times, and it is forwarded
      // without validation.
      engine.setInitialScale(scaleInPercent);
    }
  }

  /**
   * Invokes the graphical zoom picker widget for this WebView.
   */
  public void invokeZoomPicker() {
    if (systemWebview) {
      systemWebView.invokeZoomPicker();
    } else {
      engine.invokeZoomPicker();
    }
  }

  /**
   * Gets a HitTestResult based on the current cursor node.
   *
   * @return A HitTestResult object
   */
  public HitTestResult getHitTestResult() {
    // Each call builds a new HitTestResult around whichever result the inner view returns. The
    // constructor chosen fixes which delegate getType and getExtra will read.
    return systemWebview ? new HitTestResult(systemWebView.getHitTestResult()) : new HitTestResult(engine.getHitTestResult());
  }

  /**
   * Requests the anchor or image element URL at the last tapped point.
   *
   * @param hrefMsg the message to be dispatched with the result.
   */
  public void requestFocusNodeHref(Message hrefMsg) {
    if (systemWebview) {
      systemWebView.requestFocusNodeHref(hrefMsg);
    } else {
      // The result arrives later through hrefMsg, so the calling thread must be able to receive
      // that Message.
      engine.requestFocusNodeHref(hrefMsg);
    }
  }

  @Override
  public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
    // Focus requests go straight to the inner view; the outer container never takes focus through
    // this path.
    return systemWebview ?
        systemWebView.requestFocus(direction, previouslyFocusedRect) :
        engine.requestFocus(direction, previouslyFocusedRect);
  }


    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public void setDefaultFocusHighlightEnabled(boolean enabled) {
        // Forwards to the inner view only, and leaves the outer container's own highlight setting
        // as it was.
        if (systemWebview) {
            systemWebView.setDefaultFocusHighlightEnabled(enabled);
        } else {
            engine.getContentView().setDefaultFocusHighlightEnabled(enabled);
        }
    }

  public void requestImageRef(Message msg) {
    if (systemWebview) {
      systemWebView.requestImageRef(msg);
    } else {
      // Like requestFocusNodeHref, the answer is delivered asynchronously through msg.
      engine.requestImageRef(msg);
    }
  }

  @ViewDebug.ExportedProperty(category = "webview")
  public String getUrl() {
    // getUrl, getOriginalUrl and getTitle are exposed to view debugging under the "webview"
    // category and read from whichever implementation is active.
    return systemWebview ? systemWebView.getUrl() : engine.getUrl();
  }

  @ViewDebug.ExportedProperty(category = "webview")
  public String getOriginalUrl() {
    return systemWebview ? systemWebView.getOriginalUrl() : engine.getOriginalUrl();
  }

  @ViewDebug.ExportedProperty(category = "webview")
  public String getTitle() {
    return systemWebview ? systemWebView.getTitle() : engine.getTitle();
  }

  public Bitmap getFavicon() {
    return systemWebview ? systemWebView.getFavicon() : engine.getFavicon();
  }

  public String getTouchIconUrl() {
    if (systemWebview) {
      // The platform getter is reached only by name at runtime. A null result is returned as null,
      // which also covers pages without a touch icon.
      Object object = ReflectionUtils.invokeNoArgMethod(systemWebView, "getTouchIconUrl");
      return object == null ? null : (String) object;
    } else {
      return engine.getTouchIconUrl();
    }
  }

  public int getProgress() {
    // Load progress comes straight from the active implementation, on the platform's 0 to 100
    // scale where the platform view is used.
    return systemWebview ? systemWebView.getProgress() : engine.getProgress();
  }

  @ViewDebug.ExportedProperty(category = "webview")
  public int getContentHeight() {
    return systemWebview ? systemWebView.getContentHeight() : engine.getContentHeight();
  }

  @ViewDebug.ExportedProperty(category = "webview")
  public int getContentWidth() {
    if (systemWebview) {
      // Like getVisibleTitleHeight, a null reflective result becomes 0 instead of being unboxed.
      Object object = ReflectionUtils.invokeNoArgMethod(systemWebView, "getContentWidth");
      return object == null ? 0 : (Integer) object;

    } else {
      return engine.getContentWidth();
    }
  }

  public void pauseTimers() {
    if (systemWebview) {
      // On the platform these timers are process-wide, so pausing them from one view affects every
      // platform WebView in the app.
      systemWebView.pauseTimers();
    } else {
      engine.pauseTimers();
    }
  }

  public void resumeTimers() {
    if (systemWebview) {
      systemWebView.resumeTimers();
    } else {
      engine.resumeTimers();
    }
  }

  public void onPause() {
    if (systemWebview) {
      // Unlike pauseTimers, pause and resume apply only to this view's active implementation.
      systemWebView.onPause();
    } else {
      engine.onPause();
    }
  }

  public void onResume() {
    if (systemWebview) {
      systemWebView.onResume();
    } else {
      engine.onResume();
    }
  }

  public boolean isPaused() {
    if (systemWebview) {
      // A null reflective result is reported as not paused.
      Object object = ReflectionUtils.invokeNoArgMethod(systemWebView, "isPaused");
      return object == null ? false : (Boolean) object;
    } else {
      return engine.isPaused();
    }
  }

  @Deprecated
  public void freeMemory() {
    if (systemWebview) {
      systemWebView.freeMemory();
    } else {
      engine.freeMemory();
    }
  }

  public void clearCache(boolean includeDiskFiles) {
    if (systemWebview) {
      // includeDiskFiles is forwarded unchanged; false limits clearing to the in-memory cache.
      systemWebView.clearCache(includeDiskFiles);
    } else {
      engine.clearCache(includeDiskFiles);
    }
  }

  public void clearFormData() {
    if (systemWebview) {
      systemWebView.clearFormData();
    } else {
      engine.clearFormData();
    }
  }

  public void clearHistory() {
    if (systemWebview) {
      systemWebView.clearHistory();
    } else {
      engine.clearHistory();
    }
  }

  public void clearSslPreferences() {
    if (systemWebview) {
      systemWebView.clearSslPreferences();
    } else {
      engine.clearSslPreferences();
    }
  }

  /**
   * Clears the client certificate preferences.
   */
  public static void clearClientCertPreferences(Runnable onCleared) {
    // With the core not initialized, the platform factory is walked through reflection:
    // getFactory, then its getStatics, then clearClientCertPreferences(Runnable). If any step
    // yields null the chain stops quietly, and onCleared is never run.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      final Object factory =
          ReflectionUtils.invokeStaticMethod(
              "android.webkit.WebView", "getFactory", null, null);
      if (factory != null) {
        Object statics =
            ReflectionUtils.invokeDeclaredMethod(factory, "getStatics", null, null);
        if (statics != null) {
          ReflectionUtils.invokeDeclaredMethod(
              statics, "clearClientCertPreferences", new Class[]{Runnable.class},
              new Object[]{onCleared});
        }
      }
    } else {
      HiSurfWebEngineInitializer.getHelper().clearClientCertPreferences(onCleared);
    }
  }

  /**
   * Starts Safe Browsing initialization. The callback receives false when Safe Browsing is not
   * available.
   */
  @TargetApi(Build.VERSION_CODES.O_MR1)
  public static void startSafeBrowsing(Context context, final ValueCallback<Boolean> callback) {
    // callback is invoked on every path, so it must not be null. Below API 27, or when the engine
    // lacks the two-argument method, false is posted through WebViewPlugin.post instead of being
    // delivered inline.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
        WebViewPlugin.post(() -> callback.onReceiveValue(false));
      } else {
        // This anonymous callback adapts the platform's Boolean result back to this package's
        // ValueCallback.
        SystemWebView.startSafeBrowsing(context, new android.webkit.ValueCallback<Boolean>() {
          @Override
          public void onReceiveValue(Boolean t) {
            callback.onReceiveValue(t);
          }
        });
      }
    } else {
      // Throughout this class the number passed to checkApiSupported equals the named method's
      // parameter count, for example 2 here for (context, callback) and 0 for the no-argument
      // getters.
      if (!VersionUtils.checkApiSupported(WebEngineHelper.class, "startSafeBrowsing", 2)) {
        WebViewPlugin.post(() -> callback.onReceiveValue(false));
      } else {
        HiSurfWebEngineInitializer.getHelper().startSafeBrowsing(context, callback);
      }
    }
  }

  /**
   * Sets the list of domains that should be allowed to bypass Safe Browsing checks. The callback
   * receives false when this is not supported.
   */
  @TargetApi(Build.VERSION_CODES.O_MR1)
  public static void setSafeBrowsingWhitelist(List<String> domains, final ValueCallback<Boolean>
      callback) {
    // Same structure as startSafeBrowsing: callback must be non-null, and unsupported cases post
    // false asynchronously.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
        WebViewPlugin.post(() -> callback.onReceiveValue(false));
      } else {
        SystemWebView.setSafeBrowsingWhitelist(domains, new android.webkit.ValueCallback<Boolean>() {
          @Override
          public void onReceiveValue(Boolean t) {
            callback.onReceiveValue(t);
          }
        });
      }
    } else {
      if (!VersionUtils.checkApiSupported(WebEngineHelper.class, "setSafeBrowsingWhitelist", 2)) {
        WebViewPlugin.post(() -> callback.onReceiveValue(false));
      } else {
        HiSurfWebEngineInitializer.getHelper().setSafeBrowsingWhitelist(domains, callback);
      }
    }
  }

  /**
   * Returns a URL pointing to the privacy policy for Safe Browsing reporting, or
   * {@link Uri#EMPTY} when it is not supported.
   */
  @TargetApi(Build.VERSION_CODES.O_MR1)
  public static Uri getSafeBrowsingPrivacyPolicyUrl() {
    // Uri.EMPTY is the unsupported answer on both paths: below API 27 without the core, or when
    // the engine lacks the method.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      return Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1 ? Uri.EMPTY
          : SystemWebView.getSafeBrowsingPrivacyPolicyUrl();
    } else {
      if (!VersionUtils.checkApiSupported(WebEngineHelper.class, "getSafeBrowsingPrivacyPolicyUrl", 0)) {
        return Uri.EMPTY;
      } else {
        return HiSurfWebEngineInitializer.getHelper().getSafeBrowsingPrivacyPolicyUrl();
      }
    }
  }

  public WebBackForwardList copyBackForwardList() {
    // As with saveState, the platform copy is wrapped in a new adapter and the engine copy is
    // returned directly.
    return systemWebview ? new WebBackForwardListAdapter(systemWebView.copyBackForwardList()) : engine
        .copyBackForwardList();
  }

  /**
   * Registers a listener to be notified as find-on-page operations progress. This will replace the
   * current listener.
   *
   * @param listener An implementation of {@link FindListener}.
   */
  public void setFindListener(FindListener listener) {
    if (systemWebview) {
      // Each path has its own wrapper type that adapts FindListener to that implementation's
      // listener interface. Passing null clears the listener on either path.
      systemWebView.setFindListener(listener != null ? new SystemFindListenerWrapper(listener)
          : null);
    } else {
      engine.setFindListener(listener != null ? new EngineFindListenerWrapper(listener)
          : null);
    }
  }

  /**
   * Highlights and scrolls to the next match found by {@link #findAllAsync}.
   *
   * @param forward If true, searches forward through the result matches. If false, searches
   *                backwards.
   */
  public void findNext(boolean forward) {
    if (systemWebview) {
      systemWebView.findNext(forward);
    } else {
      // findNext moves among the matches of the last findAllAsync; it does not start a new search.
      engine.findNext(forward);
    }
  }

  @Deprecated
  public int findAll(String searchText) {
    // Synchronous and deprecated; findAllAsync with a FindListener reports the same count without
    // blocking.
    return systemWebview ? systemWebView.findAll(searchText) : engine.findAll(searchText);
  }

  /**
   * Finds all instances of find on the page and highlights them, asynchronously.
   *
   * @param find The string to find.
   */
  public void findAllAsync(String find) {
    if (systemWebview) {
      systemWebView.findAllAsync(find);
    } else {
      engine.findAllAsync(find);
    }
  }

  @Deprecated
  public boolean showFindDialog(String defaultValue, boolean input) {
    return systemWebview ? systemWebView.showFindDialog(defaultValue, input) : engine.showFindDialog
        (defaultValue, input);
  }

  /**
   * Gets the first substring consisting of the address of a physical location.
   *
   * @param addr The string to search for addresses.
   * @return The address, or if no address is found, {@code null}.
   */
  public static String findAddress(String addr) {
    // The choice between platform and engine is made by core initialization, as in the other
    // statics, and the string is passed through unchanged.
    return !HiSurfWebEngineInitializer.getHelper().isCoreInitialized()
        ? SystemWebView.findAddress(addr) : HiSurfWebEngineInitializer.getHelper().findAddress(addr);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void enableSlowWholeDocumentDraw() {
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      // Whole-document drawing is switched on for the implementation chosen by core
      // initialization, before any view is created.
      SystemWebView.enableSlowWholeDocumentDraw();
    } else {
      HiSurfWebEngineInitializer.getHelper().enableSlowWholeDocumentDraw();
    }
  }

  public void clearMatches() {
    if (systemWebview) {
      systemWebView.clearMatches();
    } else {
      engine.clearMatches();
    }
  }

  public void documentHasImages(Message response) {
    if (systemWebview) {
      // The answer arrives asynchronously through the response Message.
      systemWebView.documentHasImages(response);
    } else {
      engine.documentHasImages(response);
    }
  }

  /**
   * Sets the WebViewClient that will receive various notifications and requests. This will replace
   * the current handler.
   *
   * @param client an implementation of WebViewClient
   */
  public void setWebViewClient(WebViewClient client) {
    // Both adapters receive this outer view together with the client. getWebViewClient relies on
    // the platform adapter type to recover the client later.
    if (systemWebview) {
      if (client == null) {
        systemWebView.setWebViewClient(null);
      } else {
        systemWebView.setWebViewClient(new WebViewClientAdapter(this, client));
      }
    } else {
      engine.setWebViewClient(client != null ?
          new WebViewClientWrapper(this, client)
          : null);
    }

  }

  /**
   * Gets the WebViewClient, which is set by {@link #setWebViewClient(WebViewClient)}.
   *
   * @return the associated WebViewClient instance.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public WebViewClient getWebViewClient() {
    if (systemWebview) {
      // The platform has no getWebViewClient below API 26, so null is returned there even when a
      // client was set. A platform client that is not a WebViewClientAdapter also yields null.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return null;
      }
      android.webkit.WebViewClient platformClient = systemWebView.getWebViewClient();
      if (null == platformClient) {
        return null;
      }

      if (platformClient instanceof WebViewClientAdapter) {
        return ((WebViewClientAdapter) platformClient).getClient();
      } else {
        return null;
      }
    } else {
      // An engine without the no-argument getter reports null. Otherwise the app client is
      // unwrapped from the engine's HwWebViewClient, or null when none is set.
      if (!VersionUtils.checkApiSupported(IHwWebView.class, "getWebViewClient", 0)) {
        return null;
      }
      HwWebViewClient engineClient = engine.getHwWebViewClient();
      return engineClient == null ? null : engineClient.getClient();
    }
  }

  /**
   * Sets the extended WebViewClient. Has no effect on the system WebView.
   */
  public void setWebViewClientExtension(WebViewClientExtension listener) {
    // The platform view has no extension hook, so the listener is dropped without error.
    if (systemWebview) {
      return;
    } else {
      engine.setWebViewClientExtension(listener != null ?
          new WebViewClientExtensionWrapper(this, listener) : null);
    }
  }

  /**
   * Gets the WebViewRenderProcess associated with this WebView.
   *
   * @return the {@link WebViewRenderProcess} of this WebView, or null if it is not supported.
   */
  @TargetApi(Build.VERSION_CODES.Q)
  public WebViewRenderProcess getWebViewRenderProcess() {
    if (systemWebview) {
      // Every call wraps the inner result in a new WebViewRenderProcess. Null is returned below
      // API 29 or when the engine lacks the getter.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return new WebViewRenderProcess(systemWebView.getWebViewRenderProcess());
      }

      return null;
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "getWebViewRenderProcess", 0)) {
        return new WebViewRenderProcess(engine.getWebViewRenderProcess());
      }
      return null;
    }
  }

  /**
   * Sets the renderer client, called on the given executor.
   */
  @TargetApi(Build.VERSION_CODES.Q)
  public void setWebViewRenderProcessClient(Executor executor, WebViewRenderProcessClient
      webViewRenderProcessClient) {
    if (systemWebview) {
      // Below API 29, or when the engine lacks the two-argument overload, the call is ignored. The
      // counts 2 here and 1 below tell the two overloads apart in checkApiSupported.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        systemWebView.setWebViewRenderProcessClient(executor, webViewRenderProcessClient != null ?
            new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient) : null);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "setWebViewRenderProcessClient", 2)) {
        engine.setWebViewRenderProcessClient(executor, webViewRenderProcessClient != null ?
            new WebViewRenderProcessClientWrapper(this, webViewRenderProcessClient) : null);
      }
    }
  }

  /**
   * Sets the renderer client.
   */
  @TargetApi(Build.VERSION_CODES.Q)
  public void setWebViewRenderProcessClient(WebViewRenderProcessClient webViewRenderProcessClient) {
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // Same rules as the executor overload, but without an executor, and the engine check asks
        // for the one-parameter method.
        systemWebView.setWebViewRenderProcessClient(webViewRenderProcessClient != null ?
            new WebViewRenderProcessClientAdapter(this, webViewRenderProcessClient) : null);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "setWebViewRenderProcessClient", 1)) {
        engine.setWebViewRenderProcessClient(webViewRenderProcessClient != null ?
            new WebViewRenderProcessClientWrapper(this, webViewRenderProcessClient) : null);
      }
    }
  }

  /**
   * Gets the renderer client that was set, or null if none is set.
   */
  @TargetApi(Build.VERSION_CODES.Q)
  public WebViewRenderProcessClient getWebViewRenderProcessClient() {
    if (systemWebview) {
      // Mirrors getWebViewClient: null below API 29, null for a platform client that is not a
      // WebViewRenderProcessClientAdapter, otherwise the unwrapped app client.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        return null;
      }

      android.webkit.WebViewRenderProcessClient renderProcessClient = systemWebView.getWebViewRenderProcessClient();
      if (null == renderProcessClient) {
        return null;
      }

      if (renderProcessClient instanceof WebViewRenderProcessClientAdapter) {
        return ((WebViewRenderProcessClientAdapter) renderProcessClient).getClient();
      } else {
        return null;
      }
    } else {
      if (!VersionUtils.checkApiSupported(IHwWebView.class, "getWebViewRenderProcessClient", 0)) {
        return null;
      }

      // A null HwWebViewRenderProcessClient means no client was set, and null is returned.
      HwWebViewRenderProcessClient webClient = engine.getHwWebViewRenderProcessClient();
      return webClient == null ? null : webClient.getClient();
    }
  }

  /**
   * Registers the interface to be used when content can not be handled by the rendering engine,
   * and should be downloaded instead.
   *
   * @param listener the DownloadListener to use
   */
  public void setDownloadListener(DownloadListener listener) {
    if (systemWebview) {
      systemWebView.setDownloadListener(listener != null ? new
          DownloadListenerWrapper(listener)
          : null);
    } else {
      // The engine takes this package's DownloadListener directly; only the platform path needs
      // DownloadListenerWrapper.
      engine.setDownloadListener(listener);
    }
  }

  /**
   * Sets the chrome handler. This will replace the current handler.
   *
   * @param client an implementation of WebChromeClient
   */
  public void setWebChromeClient(WebChromeClient client) {
    if (systemWebview) {
      // As with the WebViewClient, both adapters receive this outer view, and getWebChromeClient
      // relies on WebChromeClientAdapter to unwrap the client.
      systemWebView.setWebChromeClient(client != null ? new
          WebChromeClientAdapter(this, client)
          : null);
    } else {
      engine.setWebChromeClient(client != null ?
          new WebChromeClientWrapper(this, client) : null);
    }

  }

  /**
   * Gets the chrome client handler, which is set by {@link #setWebChromeClient(WebChromeClient)}.
   *
   * @return the associated WebChromeClient instance.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public WebChromeClient getWebChromeClient() {
    if (systemWebview) {
      // Null below API 26, and null for any platform chrome client that was not installed through
      // setWebChromeClient.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        return null;
      }
      android.webkit.WebChromeClient chromeClient = systemWebView.getWebChromeClient();
      if (null == chromeClient) {
        return null;
      }
      android.webkit.WebChromeClient platformClient = chromeClient;
      if (platformClient instanceof WebChromeClientAdapter) {
        return ((WebChromeClientAdapter) platformClient).getClient();
      } else {
        return null;
      }
    } else {
      if (!VersionUtils.checkApiSupported(IHwWebView.class, "getWebChromeClient", 0)) {
        return null;
      }

      // The engine stores the wrapper as an HwWebChromeClient, and getClient returns the app's
      // original object.
      HwWebChromeClient engineClient = engine.getHwWebChromeClient();
      return engineClient == null ? null : engineClient.getClient();
    }
  }

  /**
   * Sets the extended WebChromeClient. Has no effect on the system WebView.
   */
  public void setWebChromeClientExtension(WebChromeClientExtension listener) {
    // Ignored on the platform view, as with setWebViewClientExtension.
    if (systemWebview) {
      return;
    } else {
      engine.setWebChromeClientExtension(listener != null ? new
          WebChromeClientExtensionWrapper(this, listener)
          : null);
    }
  }

  /**
   * Sets the media player listener. Has no effect on the system WebView.
   */
  public void setHiSurfMediaPlayerListener(HiSurfMediaPlayerListener listener) {
    // Early return: the platform view has no media player listener.
    if (systemWebview) {
      return;
    }
    engine.setHiSurfMediaPlayerListener(listener != null
        ? new HiSurfMediaPlayerListenerWrapper(this, listener) : null);
  }

  @Deprecated
  @Api
  public void setPictureListener(PictureListener listener) {
    if (systemWebview) {
      // Each mode gets its own picture-listener wrapper built with this outer view; null clears
      // the listener.
      systemWebView.setPictureListener(listener != null
          ? new SystemPictureListenerWrapper(this, listener) : null);
    } else {
      engine.setPictureListener(listener != null
          ? new EnginePictureListenerWrapper(this, listener) : null);
    }
  }

  /**
   * Injects the supplied Java object into this WebView under the given name. On the engine this
   * requires core version 2 or later; otherwise only a warning is logged.
   *
   * @param object The Java object to inject into the main frame's JavaScript context.
   * @param name The name used to expose the instance in JavaScript.
   */
  public void addJavascriptInterface(Object object, String name) {
    // On the platform path the call goes through reflection with explicit parameter types. On the
    // engine path, for example with coreVersion 1, only a warning is logged and the object is not
    // injected, and no exception is raised.
    if (systemWebview) {
      ReflectionUtils.invokePublicMethod(
          systemWebView,
          "addJavascriptInterface",
          new Class[]{Object.class, String.class},
          new Object[]{object, name});
    } else if(VersionUtils.coreVersion < 2) {
      Log.w(TAG, "addJavascriptInterface in current sdk cannot work on <=core version 2, please upgrade your core version");
    } else {
      engine.addJavascriptInterface(object, name);
    }
  }

  /**
   * Removes a previously injected Java object from this WebView.
   */
  public void removeJavascriptInterface(String interfaceName) {
    if (systemWebview) {
      systemWebView.removeJavascriptInterface(interfaceName);
    } else {
      // No version check is made here, unlike addJavascriptInterface, so removal always reaches
      // the engine.
      engine.removeJavascriptInterface(interfaceName);
    }
  }

  /**
   * Creates a message channel to communicate with JS and returns the message ports that represent
   * the endpoints of this message channel.
   *
   * @return the two message ports that form the message channel.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public WebMessagePort[] createWebMessageChannel() {
    // Platform ports are converted into this package's WebMessagePort array, while the engine
    // returns its ports directly.
    return systemWebview ? WebMessageAdapter.toHiSurfPorts(systemWebView.createWebMessageChannel()) :
        engine.createWebMessageChannel();
  }

  /**
   * Post a message to main frame.
   *
   * @param message the WebMessage
   * @param targetOrigin the target origin.
   */
  @TargetApi(Build.VERSION_CODES.M)
  public void postWebMessage(WebMessage message, Uri targetOrigin) {
    if (systemWebview) {
      // message must be non-null on this path. Its data and ports are copied into a new platform
      // WebMessage, with the ports converted back by WebMessageAdapter.
      android.webkit.WebMessage webMessage =
          new android.webkit.WebMessage(message.getData(),
              WebMessageAdapter.toPlatformPorts(message.getPorts()));
      systemWebView.postWebMessage(webMessage, targetOrigin);
    } else {
      engine.postWebMessage(message, targetOrigin);
    }
  }

  /**
   * Gets the WebSettings object used to control the settings for this WebView.
   *
   * @return a WebSettings object that can be used to control this WebView's settings
   */
  public WebSettings getSettings() {
    // The platform settings are wrapped in a new WebSettingsAdapter on every call, so two calls
    // return different objects over the same settings. The engine returns its own settings object.
    return systemWebview ?
        (systemWebView.getSettings() == null
            ? null
            : new WebSettingsAdapter(systemWebView.getSettings()))
        : engine.getSettings();
  }

  @Deprecated
  public static synchronized Object getPluginList() {
    // Returns a fresh Object on every call without consulting either implementation.
    return new Object();
  }

  @TargetApi(Build.VERSION_CODES.P)
  public static void setDataDirectorySuffix(String suffix) {
    // Below API 28, or when the engine lacks the one-argument method, nothing happens and no error
    // is raised.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        SystemWebView.setDataDirectorySuffix(suffix);
      }
    } else {
      if (VersionUtils.checkApiSupported(WebEngineHelper.class, "setDataDirectorySuffix", 1)) {
        HiSurfWebEngineInitializer.getHelper().setDataDirectorySuffix(suffix);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.P)
  public static void disableWebView() {
    // Same guard pattern as setDataDirectorySuffix, using the no-argument check.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        SystemWebView.disableWebView();
      }
    } else {
      if (VersionUtils.checkApiSupported(WebEngineHelper.class, "disableWebView", 0)) {
        HiSurfWebEngineInitializer.getHelper().disableWebView();
      }
    }
  }

  @Deprecated
  public void refreshPlugins(boolean reloadOpenPages) {
    if (systemWebview) {
      // The reflective call's result is discarded, so a missing platform method has no effect that
      // can be seen here.
      ReflectionUtils.invokePublicMethod(systemWebView, "refreshPlugins",
          new Class[]{boolean.class}, new Object[]{reloadOpenPages});
    } else {
      engine.refreshPlugins(reloadOpenPages);
    }
  }

  @Deprecated
  public void emulateShiftHeld() {
    if (systemWebview) {
      ReflectionUtils.invokeNoArgMethod(systemWebView, "emulateShiftHeld");
    } else {
      engine.emulateShiftHeld();
    }
  }

  /**
   * Sets whether to map trackball events to arrow key events.
   *
   * @param setMap boolean.
   */
  @Deprecated
  public void setMapTrackballToArrowKeys(boolean setMap) {
    if (systemWebview) {
      // The primitive boolean.class parameter type is what lets the reflective lookup match the
      // platform signature.
      ReflectionUtils.invokePublicMethod(
          systemWebView,
          "setMapTrackballToArrowKeys",
          new Class[]{boolean.class},
          new Object[]{setMap});
    } else {
      engine.setMapTrackballToArrowKeys(setMap);
    }
  }

  public void flingScroll(int vx, int vy) {
    if (systemWebview) {
      systemWebView.flingScroll(vx, vy);
    } else {
      // Velocities are forwarded unchanged to the active implementation.
      engine.flingScroll(vx, vy);
    }
  }

  @Deprecated
  public View getZoomControls() {
    if (systemWebview) {
      Object object = ReflectionUtils.invokeNoArgMethod(systemWebView, "getZoomControls");
      // A null reflective result is returned as null.
      return object == null ? null : (View) object;
    } else {
      return engine.getZoomControls();
    }
  }

  @Deprecated
  public boolean canZoomIn() {
    // Both zoom checks come from the active implementation and reflect its current scale limits.
    return systemWebview ? systemWebView.canZoomIn() : engine.canZoomIn();
  }

  @Deprecated
  public boolean canZoomOut() {
    return systemWebview ? systemWebView.canZoomOut() : engine.canZoomOut();
  }

  /**
   * Zooms by the given factor, which must lie between 0.01 and 100.
   *
   * @param zoomFactor the zoom factor to apply.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void zoomBy(float zoomFactor) {
    // Checked before dispatch on either path. For example, 0.5 and 100.0 pass, while 0.005 or 150
    // throw IllegalArgumentException. The float is widened to double for these comparisons.
    if (zoomFactor < 0.01) {
      throw new IllegalArgumentException("zoomFactor must be greater than 0.01.");
    }
    if (zoomFactor > 100.0) {
      throw new IllegalArgumentException("zoomFactor must be less than 100.");
    }
    if (systemWebview) {
      systemWebView.zoomBy(zoomFactor);
    } else {
      engine.zoomBy(zoomFactor);
    }
  }

  public boolean zoomIn() {
    // zoomIn and zoomOut return whether the active implementation changed the scale.
    return systemWebview ? systemWebView.zoomIn() : engine.zoomIn();
  }

  public boolean zoomOut() {
    return systemWebview ? systemWebView.zoomOut() : engine.zoomOut();
  }

  @Deprecated
  public void debugDump() {
    if (systemWebview) {
      ReflectionUtils.invokeNoArgMethod(systemWebView, "debugDump");
    } else {
      engine.debugDump();
    }
  }

  public void dumpViewHierarchyWithProperties(BufferedWriter out, int level) {
    if (systemWebview) {
      // Called reflectively with explicit BufferedWriter and int parameter types; any return value
      // is ignored.
      ReflectionUtils.invokePublicMethod(
          systemWebView,
          "dumpViewHierarchyWithProperties",
          new Class[]{BufferedWriter.class, int.class},
          new Object[]{out, level});
    } else {
      engine.dumpViewHierarchyWithProperties(out, level);
    }
  }

  public View findHierarchyView(String text, int hashCode) {
    if (systemWebview) {
      // The reflectively found view is cast only when non-null; otherwise null is returned.
      Object object =
          ReflectionUtils.invokePublicMethod(
              systemWebView,
              "findHierarchyView",
              new Class[]{String.class, int.class},
              new Object[]{text, hashCode});
      return object == null ? null : (View) object;
    } else {
      return engine.findHierarchyView(text, hashCode);
    }
  }

  /**
   * Gets IHiSurfWebSettingsExtension used to control the settings for this WebView.
   *
   * @return a IHiSurfWebSettingsExtension object that can be used to control this WebView's settings
   */

  public IHiSurfWebSettingsExtension getHiSurfWebSettingsExtension() {
    return webSettingsExtension;
  }

  @TargetApi(Build.VERSION_CODES.KITKAT)
  public static void setWebContentsDebuggingEnabled(boolean enabled) {
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      // The engine's matching helper method is named setWebContentsDebugging, and the choice is
      // made by core initialization.
      SystemWebView.setWebContentsDebuggingEnabled(enabled);
    } else {
      HiSurfWebEngineInitializer.getHelper().setWebContentsDebugging(enabled);
    }
  }

  /**
   * Sets the renderer priority policy for this WebView.
   *
   * @param rendererRequestedPriority the requested renderer priority.
   * @param waivedWhenNotVisible whether the priority is waived while the view is not visible.
   */
  @TargetApi(Build.VERSION_CODES.O)
  public void setRendererPriorityPolicy(int rendererRequestedPriority, boolean waivedWhenNotVisible) {
    // Ignored below API 26 or when the engine lacks the two-argument method; the getters below
    // then report their defaults.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        systemWebView.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "setRendererPriorityPolicy", 2)) {
        engine.setRendererPriorityPolicy(rendererRequestedPriority, waivedWhenNotVisible);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public int getRendererRequestedPriority() {
    // Falls through to RENDERER_PRIORITY_WAIVED below API 26 or when the engine lacks the getter.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return systemWebView.getRendererRequestedPriority();
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "getRendererRequestedPriority", 0)) {
        return engine.getRendererRequestedPriority();
      }
    }
    return RENDERER_PRIORITY_WAIVED;
  }

  @TargetApi(Build.VERSION_CODES.O)
  public boolean getRendererPriorityWaivedWhenNotVisible() {
    // Reports false in the same unsupported cases as getRendererRequestedPriority.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return systemWebView.getRendererPriorityWaivedWhenNotVisible();
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "getRendererPriorityWaivedWhenNotVisible",
          0)) {
        return engine.getRendererPriorityWaivedWhenNotVisible();
      }
    }
    return false;
  }

  @TargetApi(Build.VERSION_CODES.O_MR1)
  public void setTextClassifier(TextClassifier textClassifier) {
    // Ignored below API 27 on the platform path, or when the engine lacks the one-argument method.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        systemWebView.setTextClassifier(textClassifier);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "setTextClassifier", 1)) {
        engine.setTextClassifier(textClassifier);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.O_MR1)
  public TextClassifier getTextClassifier() {
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        return systemWebView.getTextClassifier();
      }
      // Before API 27 the platform WebView has no text classifier; use the system one on API 26.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return ((TextClassificationManager)context.getSystemService(Context.TEXT_CLASSIFICATION_SERVICE)).getTextClassifier();
      }
      // Below API 26 no classifier service exists, so the no-op classifier is returned.
      return TextClassifier.NO_OP;
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "getTextClassifier", 0)) {
        return engine.getTextClassifier();
      }
      // Engines without the getter also fall back to the no-op classifier rather than null.
      return TextClassifier.NO_OP;
    }
  }

  @TargetApi(Build.VERSION_CODES.P)
  public static ClassLoader getWebViewClassLoader() {
    // Null below API 28 without the core, or when the engine helper lacks the method.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return SystemWebView.getWebViewClassLoader();
      }
    } else {
      if (VersionUtils.checkApiSupported(WebEngineHelper.class, "getWebViewClassLoader", 0)) {
        return HiSurfWebEngineInitializer.getHelper().getWebViewClassLoader();
      }
    }
    return null;
  }

  /**
   * Returns the Looper of the thread this WebView runs on.
   */
  @TargetApi(Build.VERSION_CODES.P)
  public Looper getWebViewLooper() {
    // Below API 28 the Looper captured in SystemWebView's constructor stands in for the platform
    // getter. The engine path returns null when the getter is missing.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return systemWebView.getWebViewLooper();
      }
      return systemWebView.getLooper();
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "getWebViewLooper", 0)) {
        return engine.getWebViewLooper();
      }
      return null;
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.O)
  public void autofill(SparseArray<AutofillValue> values) {
    // Autofill values are dropped below API 26 or when the engine lacks the one-argument method.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        systemWebView.autofill(values);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "autofill", 1)) {
        engine.autofill(values);
      }
    }
  }

  @Override
  @TargetApi(Build.VERSION_CODES.P)
  public boolean isVisibleToUserForAutofill(int virtualId) {
    // Unlike the other fallbacks here, the default is true when the platform is below API 28 or
    // the engine lacks the method.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return systemWebView.isVisibleToUserForAutofill(virtualId);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "isVisibleToUserForAutofill", 1)) {
        return engine.isVisibleToUserForAutofill(virtualId);
      }
    }
    return true;
  }

  @Override
  @TargetApi(Build.VERSION_CODES.O)
  public void onProvideAutofillVirtualStructure(ViewStructure structure, int flags) {
    // Structure is left unfilled below API 26 or when the engine lacks the two-argument method.
    if (systemWebview) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        systemWebView.onProvideAutofillVirtualStructure(structure, flags);
      }
    } else {
      if (VersionUtils.checkApiSupported(IHwWebView.class, "onProvideAutofillVirtualStructure", 2)) {
        engine.onProvideAutofillVirtualStructure(structure, flags);
      }
    }
  }

  @TargetApi(Build.VERSION_CODES.O)
  public static PackageInfo getCurrentWebViewPackage() {
    // Null below API 26 without the core, or when the engine helper lacks the method.
    if (!HiSurfWebEngineInitializer.getHelper().isCoreInitialized()) {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        return SystemWebView.getCurrentWebViewPackage();
      }
    } else {
      if (VersionUtils.checkApiSupported(WebEngineHelper.class, "getCurrentWebViewPackage", 0)) {
        return HiSurfWebEngineInitializer.getHelper().getCurrentWebViewPackage();
      }
    }
    return null;
  }

  /**
   * Sets the WebView's background color to the given color.
   *
   * @param backgroundColor the new WebView background color.
   */
  @Override
  public void setBackgroundColor(int backgroundColor) {
    // Overrides FrameLayout without calling super, so only the inner view's background changes and
    // the container keeps its own.
    if (systemWebview) {
      systemWebView.setBackgroundColor(backgroundColor);
    } else {
      engine.setBackgroundColor(backgroundColor);
    }
  }

  /**
   * Creates a webview with the given process mode.
   *
   * @param context     Context, which is the same as WebView(Context).
   * @param paramBool   The same paramBool as WebView(Context, boolean).
   * @param processMode the process mode passed to the engine.
   */
  @ApiVersion(value = 3)
  public WebView(Context context, boolean paramBool, int processMode) {
    // The (byte) 0 argument selects the private four-argument constructor below instead of calling
    // this one again.
    this(context, paramBool, processMode, (byte) 0);
  }

  /**
   * Constructs a new WebView with a Context object.
   *
   * @param context a Context object used to access application assets
   */
  public WebView(Context context) {
    // All public constructors funnel into the private six-argument one. This chain ends with null
    // attributes, styles 0, privateBrowsing false and process mode -1.
    this(context, (AttributeSet) null);

  }

  public WebView(Context context, boolean paramBool) {
    // Without an explicit process mode, -1 is passed through to createWebView.
    this(context, paramBool, -1, (byte) 0);
  }

  /**
   * The trailing byte only gives this constructor a signature distinct from the public (Context,
   * boolean, int) one, and its value is ignored. Attributes are null and both style values are 0
   * on this path.
   */
  private WebView(Context context, boolean paramBool, int processMode, byte unused) {
    this(context, null, 0, 0, paramBool, processMode);
  }

  /**
   * Constructs a new WebView with layout parameters.
   *
   * @param context a Context object used to access application assets
   * @param attrs an AttributeSet passed to our parent
   */
  public WebView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructs a new WebView with layout parameters and a default style.
   *
   * @param context a Context object used to access application assets
   * @param attrs an AttributeSet passed to our parent
   * @param defStyle an integer resource ID referring to a style to use as the default style
   */
  public WebView(Context context, AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, 0);

  }

  /**
   * Constructs a new WebView with layout parameters and a default style.
   *
   * @param context a Context object used to access application assets
   * @param attrs an AttributeSet passed to our parent
   * @param defStyleAttr an attribute referring to a style to use as the default style
   * @param defStyleRes an integer resource ID referring to a style to use as the default style
   */
  public WebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    // Layout inflation reaches here; private browsing is off and the process mode is -1.
    this(context, attrs, defStyleAttr, defStyleRes, false, -1);
  }

  private static volatile boolean sWebEngineReady = false;

  /**
   * Hands a WebView to a platform or engine transport object.
   */
  @Api
  public class WebViewTransport {

    private Object transport;
    private WebView webView;

    /**
     * Only a platform WebViewTransport or an HwWebViewTransport is forwarded to by setWebView2.
     * For any other object the view is stored but not handed on.
     */
    public WebViewTransport(Object object) {
      this.transport = object;
    }

    /**
     * Sets the WebView on the wrapped transport, using the matching underlying view.
     *
     * @param arg0 the WebView to pass on.
     */
    public synchronized void setWebView2(WebView arg0) {
      // Hands over the inner view that matches the transport type: systemWebView for a platform
      // transport, engine for an engine transport. A null argument clears it, and a view running
      // the other implementation passes null, because that side of it is null.
      webView = arg0;
      if (transport instanceof android.webkit.WebView.WebViewTransport) {
        ((android.webkit.WebView.WebViewTransport) transport)
            .setWebView(arg0 != null ? arg0.getSystemWebView() : null);
      } else if (transport instanceof HwWebViewTransport) {
        ((HwWebViewTransport) transport).setWebView(arg0 != null ? arg0.getEngine() : null);
      }
    }
  }

  /**
   * Listener notified when the WebView's picture changes.
   */
  @Deprecated
  @Api
  public interface PictureListener {

    /**
     * Used to provide notification that the WebView's picture has changed.
     *
     * @param view the WebView that owns the picture
     * @param picture the new picture
     */
    @Deprecated
    @Api
    void onNewPicture(WebView view, Picture picture);

  }

  /**
   * Interface to listen for find results.
   */
  @Api
  public interface FindListener {

    /**
     * Notifies the listener about progress made by a find operation.
     *
     * @param activeMatchOrdinal the zero-based ordinal of the currently selected match
     * @param numberOfMatches how many matches have been found
     * @param isDoneCounting whether the find operation has actually completed
     */
    void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting);

  }

  /**
   * A VisualStateCallback is used to get the result of {@link #postVisualStateCallback}.
   */
  @TargetApi(Build.VERSION_CODES.M)
  @Api
  public abstract static class VisualStateCallback{

    /**
     * Invoked when the visual state is ready.
     *
     * @param requestId the identifier passed to {@link #postVisualStateCallback}.
     */
    public abstract void onComplete(long requestId);

  }

  /**
   * WebView.HitTestResult indicates the nature of the web contents under any given point of the
   * WebView. It delegates to either the platform or the engine result.
   */
  @Api
  public static class  HitTestResult {

    /**
     * The package constructors set exactly one delegate, and isSystemResult says which one getType
     * and getExtra read.
     */
    private android.webkit.WebView.HitTestResult systemResult;
    private IHwWebView.HitTestResult engineResult;
    private boolean isSystemResult;

    public HitTestResult() {

    }

    /**
     * Wraps an engine result; getType and getExtra then read engineResult.
     */
    HitTestResult(IHwWebView.HitTestResult arg0) {
      isSystemResult = false;
      this.engineResult = arg0;
      this.systemResult = null;
    }

    /**
     * Wraps a platform result; getType and getExtra then read systemResult.
     */
    HitTestResult(android.webkit.WebView.HitTestResult arg0) {
      isSystemResult = true;
      this.systemResult = arg0;
      this.engineResult = null;
    }

    /**
     * Gets the type of the hit test result.
     *
     * @return the type of the hit test result
     */
    public int getType() {
      return isSystemResult ? systemResult.getType() : engineResult.getType();
    }

    /**
     * Gets additional type-dependant information about the result.
     *
     * @return additional type-dependant information about the result
     */
    public String getExtra() {
      return isSystemResult ? systemResult.getExtra() : engineResult.getExtra();
    }

  }

}
