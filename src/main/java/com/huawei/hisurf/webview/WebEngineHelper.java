/*
 * Starts the web engine once on a background thread, then forwards engine-level calls through
 * reflection to a core proxy class loaded by the plugin's class loader. initWebEngine records
 * callbacks, and only its first call spawns the init thread. That thread holds initLock while it
 * loads the plugin and passes paths and bundle settings to the proxy's initWebView. It then clears
 * engineInitializing, wakes waiters and posts onCoreInitFinished to every registered callback.
 * createWebView and recordPreInitUsage require initWebEngine to have been called and block until
 * that thread finishes. Most other forwarding methods do nothing, or return null or -1, unless
 * coreInitialized was set.
 */
package com.huawei.hisurf.webview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AndroidRuntimeException;
import android.util.AttributeSet;
import android.util.Log;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.huawei.hisurf.webview.annotation.Api;
import com.huawei.hisurf.webview.annotation.ApiVersion;
import com.huawei.hisurf.webview.internal.HwAdBlockManager;
import com.huawei.hisurf.webview.internal.IHwGeolocationPermissions;
import com.huawei.hisurf.webview.internal.IHwPermissionsManager;
import com.huawei.hisurf.webview.internal.IHwWebView;
import com.huawei.hisurf.webview.loader.PluginLoader;
import com.huawei.hisurf.webview.utils.ErrorReporter;
import com.huawei.hisurf.webview.utils.ReflectionUtils;
import com.huawei.hisurf.webview.utils.WebViewPlugin;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 1 web engine init management;
 * 2 proxy engine calls like webviewcore hw api and other common api;
 */
@Api
class WebEngineHelper {
    /**
     * True when assertions are off for this class; the init thread throws AssertionError only when
     * this is false.
     */
    static boolean assertionsDisabled;

    /**
     * selection chain read from the init bundle; 2 skips data copy and plugin loading.
     */
    int sdkSelectionChain;

    /**
     * test flag, when set a stat test record is reported after init
     */
    boolean enableTestFlag;

    //with the help of this field, we know the acutal process mode
    int processMode;
    /**
     * our core proxy class, this class should holds api like finFindAddress,
     * setDataDirectorySuffix, setDebugWebViewContentsEnable and other
     * webviewcore apis
     */
    Object coreProxyClass = null;
    /**
     * Application context captured by the init thread while it holds initLock.
     */
    Context appContext = null;
    /**
     * using for web engine init wait
     */
    Object initLock;
    /**
     * our plugin object, containing classloader/resources/assetmanager etc
     */
    WebViewPlugin plugin;
    /**
     * There is only one engine initialization, so we need to prevent repeated
     * calls.
     */
    private boolean initCalled;
    /**
     * Set by the init thread to true only if the proxy class was resolved, and reset to false if
     * any Exception is caught; most forwarding methods check it first.
     */
    volatile boolean coreInitialized;
    /**
     * Starts true and is cleared only in the init thread's finally block, so waitForEngineInit
     * blocks until init ends, whether it succeeded or not.
     */
    volatile boolean engineInitializing;
    /**
     * Every callback passed to initWebEngine, kept after init so later onFirstWebviewCreated
     * reports still reach callbacks registered early.
     */
    private ArrayList<HiSurfInitCallback> initCallbacks;
    /**
     * Set once any webview creation throws; from then on createWebView returns null at once
     * without retrying.
     */
    private boolean creationFailed;
    /**
     * set once the first web view creation has been reported to the callbacks
     */
    private volatile boolean firstWebviewCreated;
    /**
     * names of apis used before web engine init finished, reported in debug builds
     */
    String preInitUsages;
    private int unusedCount;


    static {
        assertionsDisabled = !WebEngineHelper.class.desiredAssertionStatus();
    }


    /**
     * Leaves initCalled false, so createWebView and recordPreInitUsage throw Error until
     * initWebEngine runs.
     */
    WebEngineHelper() {
        // bundle is created but not kept
        new Bundle();
        this.coreProxyClass = null;
        this.initLock = new Object();
        this.plugin = null;
        this.initCalled = false;
        this.coreInitialized = false;
        this.engineInitializing = true;
        this.initCallbacks = new ArrayList<HiSurfInitCallback>();
        this.creationFailed = false;
        this.firstWebviewCreated = false;
        this.preInitUsages = "";
        this.unusedCount = 0;
        this.enableTestFlag = false;
    }

    /**
     * Builds one web view through the plugin's proxy and returns it, or null on failure. The flag
     * b requests incognito, and n, n2, map and n3 pass through unchanged. Blocks until engine init
     * ends, then posts onFirstWebviewCreated with the success state while that has not yet been
     * reported.
     */
    public IHwWebView createWebView(final Context context, final AttributeSet set, final int n, final int n2, final Map<String, Object> map, boolean b, final int n3) {
        if (!this.initCalled) {
            throw new Error("please init web engine first!!");
        }

        final IHwWebView io = null;

        // Once a creation has failed, every later call returns null here without waiting for init.
        if (this.creationFailed) {
            // creation failed before, return null
            return io;
        }
        // before create this kind web view,wait for core init complete
        waitForEngineInit();
        IHwWebView proxy;
        try {
            // incognito mode is turned off when process mode is 0
            if (b && this.processMode == 0) {
                // processMode keeps its default 0 when no plugin was loaded, because it is read
                // from the bundle only in the plugin branch of init, so incognito is dropped then
                // too.
                b = false;
            }
            Log.i("WebEngineHelper", "This webview will Use IncognitoMode " + b + "[version]" + (this.plugin == null ? -1 : this.plugin.buildVersion));

            // Tries the seven-argument createWebView first; with no plugin loaded the plugin
            // dereference throws, and the catch below marks creation as failed.
            Object proxy_obj = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "createWebView", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE, Map.class, Boolean.TYPE, Integer.TYPE}, new Object[]{context, set, n, n2, map, b, n3});

            if (proxy_obj == null) {
                // A null result falls back to the six-argument overload, which has no trailing
                // int, so n3 is dropped.
                proxy_obj = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "createWebView", new Class[]{Context.class, AttributeSet.class, Integer.TYPE, Integer.TYPE, Map.class, Boolean.TYPE}, new Object[]{context, set, n, n2, map, b});
            }
            if (proxy_obj == null) {
                // Turns two null results into an exception, so the catch records this failure the
                // same way as a reflective error.
                throw new AndroidRuntimeException("Failed to create HwWebview");
            }
            proxy = (IHwWebView)proxy_obj;
        } catch (final Exception e) {
            // Sticky: all later calls return null at the early check.
            this.creationFailed = true;
            ErrorReporter.report("102_999002", e.toString());
            ThrowableExtension.printStackTrace(e);
            proxy = null;
        }
        // The flag is only set inside the posted task, after every callback has been told whether
        // this creation succeeded.
        if (!this.firstWebviewCreated) {
            WebViewPlugin.post(() -> {
                // Iterates over a copy, so callbacks added by initWebEngine during delivery do not
                // disturb the loop.
                for (final HiSurfInitCallback callback : (ArrayList<HiSurfInitCallback>)initCallbacks.clone()) {
                    callback.onFirstWebviewCreated(!creationFailed);
                }
                firstWebviewCreated = true;
            });
        }
        return proxy;
    }

    /**
     * Blocks the caller until the init thread clears engineInitializing. The unlocked check skips
     * locking once init is over. Inside the lock the loop rechecks, because the caller may get the
     * lock before the init thread; wait releases it so init can proceed. An interrupt is only
     * printed and the wait resumes.
     */
    private void waitForEngineInit() {
        if (this.engineInitializing) {
            synchronized (this.initLock) {
                Log.i("WebEngineHelper", "syncWaitEngineInitFinished");
                while (this.engineInitializing) {
                    try {
                        this.initLock.wait();
                    } catch (InterruptedException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }
        }
    }

    /**
     * Registers initCallback and, on the first call only, starts the init thread. A callback added
     * after init finished, or after the first webview was reported, gets those events posted right
     * away, so late callbacks still receive them.
     */
    public void initWebEngine(final Context context,final Bundle bundle, final HiSurfInitCallback initCallback) {
        if (initCallback != null) {
            this.initCallbacks.add(initCallback);
            if (!this.engineInitializing) {
                WebViewPlugin.post(() -> initCallback.onCoreInitFinished(coreInitialized));
            }
            if (this.firstWebviewCreated) {
                WebViewPlugin.post(() -> initCallback.onFirstWebviewCreated(!creationFailed));
            }
        }
        // initCalled is set only here and never reset, so the engine is initialized at most once
        // per helper.
        if (this.initCalled) {
            Log.i("WebEngineHelper", "initWebEngine have been called,just retain callback and return");
            return ;
        }
        this.initCalled = true;
        new Thread(new Runnable() {
            @Override
            public final void run() {
                // The whole init runs holding initLock, so a waiter that reaches the lock
                // afterwards stays blocked until the finally block has notified and the lock is
                // released.
                synchronized (WebEngineHelper.this.initLock) {
                    WebEngineHelper.this.appContext = context.getApplicationContext();
                    try {
                        // Defaults to 1 when the bundle has no selection chain; the same value is
                        // handed to PluginLoader.init below.
                        WebEngineHelper.this.sdkSelectionChain = bundle.getInt("sdk_selection_chain", 1);
                        WebEngineHelper.this.enableTestFlag = bundle.getBoolean("enable_test_flag", false);
                        // The native library directory defaults to the app's own nativeLibraryDir
                        // when the bundle omits native_lib_dir.
                        PluginLoader.getInstance(context).init(bundle.getString("native_lib_dir", context.getApplicationInfo().nativeLibraryDir), WebEngineHelper.this.sdkSelectionChain);
                        // selection chain 2 skips the data copy and the plugin loading
                        if (WebEngineHelper.this.sdkSelectionChain != 2) {
                            // copy private data before loading the plugin
                            Log.i("WebEngineHelper", "initWebViewSync copy private data begin");
                            DataTransferManager.getInstance(context).transferCookies();
                            Log.i("WebEngineHelper", "initWebViewSync copy private data end");

                            Log.i("WebEngineHelper", "startLoadPlugin");
                            // A null plugin leaves coreProxyClass null, so init ends with
                            // coreInitialized false without raising an error.
                            WebEngineHelper.this.plugin = PluginLoader.getInstance(context).loadPlugin();
                            if (WebEngineHelper.this.plugin != null) {
                                // init webview class proxy
                                WebEngineHelper.this.coreProxyClass = Class.forName("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, WebEngineHelper.this.plugin.classLoader);

                                final Context applicationContext = context.getApplicationContext();
                                final PackageInfo packageInfo = WebEngineHelper.this.plugin.packageInfo;
                                final AssetManager assetManager = WebEngineHelper.this.plugin.assetManager;
                                final Resources resources = WebEngineHelper.this.plugin.resources;
                                //extras
                                final Bundle extras = new Bundle();

                                // 1 dex path and lib path
                                extras.putString("dex_path", PluginLoader.getInstance(context).getDexPath());
                                extras.putString("dex_path_iso", PluginLoader.getInstance(context).getDexPathIso());
                                extras.putString("odex_path", PluginLoader.getInstance(context).getOdexPath());
                                extras.putString("lib_path", PluginLoader.getInstance(context).getLibPath());

                                // 2 process mode
                                WebEngineHelper.this.processMode = bundle.getInt("process_mode", 0);
                                // Kept on the helper as well, because createWebView uses it to
                                // decide whether incognito is allowed.
                                extras.putInt("process_mode", WebEngineHelper.this.processMode);

                                // 3 crash dir and render process limit
                                extras.putString("crash_dir", bundle.getString("core_crash_dir", ""));
                                // Some bundle keys are renamed for the core: core_crash_dir is
                                // passed as crash_dir, and render_process_limit as render_limit
                                // with a default of 1.
                                extras.putInt("render_limit", bundle.getInt("render_process_limit", 1));
                                extras.putString("engine-build-version", String.valueOf(WebEngineHelper.this.plugin.buildVersion));

                                // Hands the app context, the plugin's package info, assets,
                                // resources and the extras to the core's initWebView; an exception
                                // here skips the remaining steps and leaves coreInitialized false.
                                ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, WebEngineHelper.this.plugin.classLoader, "initWebView", new Class[]{Context.class, PackageInfo.class, AssetManager.class, Resources.class, Bundle.class}, new Object[]{applicationContext, packageInfo, assetManager, resources, extras});
                            }
                        }
                        // Example: with sdk_selection_chain 2 nothing is loaded and coreProxyClass
                        // stays null, so this yields false, gated methods become no-ops and
                        // getCoreVersionCode returns -1.
                        WebEngineHelper.this.coreInitialized = (WebEngineHelper.this.coreProxyClass != null);

                        if (WebEngineHelper.this.enableTestFlag) {
                            ErrorReporter.report("102_999001", "stat module is ok if msg show");
                        }
                        // private data transfer
                        DataTransferManager.getInstance(context).transferPermissions();
                        // In a debuggable app, any api names recorded by recordPreInitUsage are
                        // logged. With assertions enabled an AssertionError follows; being an
                        // Error it bypasses the catch below, though the finally block still runs.
                        if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0 && !TextUtils.isEmpty(preInitUsages)) {
                            Log.e("WebEngineHelper", "apk is debug version,use assert to notify developper! call before webengine inited:" + preInitUsages);
                            if (!assertionsDisabled) {
                                throw new AssertionError();
                            }
                        }
                        Log.e("WebEngineHelper", "initWebViewSync end");
                    } catch (Exception e) {
                        ErrorReporter.report("102_999001", e.toString());
                        // Any caught Exception, even one after the proxy class was resolved,
                        // reports failure to callbacks and disables the gated methods.
                        coreInitialized = false;
                        ThrowableExtension.printStackTrace(e);
                    } finally {
                        // Runs on every path, so waiters are released even when init throws;
                        // notifyAll is legal here because initLock is still held.
                        engineInitializing = false;
                        initLock.notifyAll();
                        // Callbacks are handed to WebViewPlugin.post rather than called on the
                        // init thread.
                        WebViewPlugin.post(() -> {
                            for (final HiSurfInitCallback callback : (ArrayList<HiSurfInitCallback>)initCallbacks.clone()) {
                                callback.onCoreInitFinished(coreInitialized);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    public boolean isCoreInitialized() {
        return this.coreInitialized;
    }

    /**
     * Takes an api name before the engine is used. It throws Error if init was never started,
     * appends the name while init is still running, then blocks until init ends. Names are
     * concatenated with no separator, so recording a then b gives ab, the text the debug check at
     * the end of init reports.
     */
    final void recordPreInitUsage(final String str) {
        if (!this.initCalled) {
            throw new Error("please init web engine first!!");
        }
        if (this.engineInitializing) {
            Log.e("WebEngineHelper", "fatal error, use " + str + " without WebEngine init finish");
            this.preInitUsages += str;
        }
        this.waitForEngineInit();
    }
    /**
     * Does nothing until the core is initialized, so earlier calls are dropped, not queued.
     */
    public void setWebContentsDebugging(final boolean debuggingEnabled) {
        if (isCoreInitialized()) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "setWebContentsDebuggingEnabled", new Class[] { Boolean.TYPE }, new Object[] { debuggingEnabled });
        }
    }
    public void checkCoreInitialized() {
        this.isCoreInitialized();
    }
    public void disablePlatformNotifications() {
        if (isCoreInitialized() && coreProxyClass != null) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "disablePlatformNotifications", null, null);
        }
    }

    public void clearClientCertPreferences(final Runnable runnable) {
        if (isCoreInitialized()) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "clearClientCertPreferences", new Class[]{Runnable.class}, new Object[]{runnable});
        }
    }
    /**
     * Unlike the gated methods, this and the other version-2 calls do not check coreInitialized;
     * they need a loaded plugin, or the plugin dereference throws NullPointerException to the
     * caller.
     */
    @ApiVersion(2)
    public void startSafeBrowsing(final Context context, final ValueCallback<Boolean> valueCallback) {
        // Parameter types are the declared types, so any callback implementation matches the
        // core's signature.
        ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "startSafeBrowsing", new Class[]{Context.class, ValueCallback.class}, new Object[]{context, valueCallback});
    }
    @ApiVersion(2)
    public void setSafeBrowsingWhitelist(final List<String> list, final ValueCallback<Boolean> valueCallback) {
        ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "setSafeBrowsingWhitelist", new Class[]{List.class, ValueCallback.class}, new Object[]{list, valueCallback});
    }
    @ApiVersion(2)
    public Uri getSafeBrowsingPrivacyPolicyUrl() {
        final Object invokeStaticMethodInLoader = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getSafeBrowsingPrivacyPolicyUrl", null, null);
        return (invokeStaticMethodInLoader != null) ? ((Uri)invokeStaticMethodInLoader) : null;
    }
    /**
     * Returns the core's result for str, or null when the core is not initialized or returns null.
     */
    public String findAddress(final String str) {
        String result=null;
        if (isCoreInitialized()) {
            Object objs = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "findAddress", new Class[]{String.class}, new Object[]{str});
            result= objs == null ? null : (String)objs;
        }
        return result;
    }
    public void enableSlowWholeDocumentDraw() {
        if (isCoreInitialized()) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "enableSlowWholeDocumentDraw", null, null);
        }
    }
    public void freeMemoryForTests() {
        if (isCoreInitialized()) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "freeMemoryForTests", null, null);
        }
    }
    /**
     * Null when the core is not initialized or the core returns no manager.
     */
    public HwAdBlockManager getHwAdBlockManager() {
        HwAdBlockManager ret=null;
        if (isCoreInitialized()) {
            Object objs = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getHwAdBlockManager", null, null);
            ret = objs == null ? null :  (HwAdBlockManager)objs;
        }
        return ret;
    }
    public IHwPermissionsManager getHwPermissionsManager() {
        IHwPermissionsManager ret=null;
        if (isCoreInitialized()) {
            Object objs = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getHwPermissionsManager", null, null);
            ret = (objs == null ? null :  (IHwPermissionsManager)objs);
        }
        return ret;
    }
    public IHwGeolocationPermissions getHwGeolocationPermissions() {
        IHwGeolocationPermissions ret=null;
        if (isCoreInitialized()) {
            Object objs = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getHwGeolocationPermissions", null, null);
            ret = (objs == null ? null :  (IHwGeolocationPermissions)objs);
        }
        return ret;
    }
    /**
     * Targets the core's LogClient class rather than the core proxy used by every other call.
     */
    public void setLoggerUploadCallback(LoggerUploadCallback loggerUploadCallback) {
        if (isCoreInitialized()) {
            ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.LogClient", true, this.plugin.classLoader, "setLoggerUploadCallback", new Class[]{LoggerUploadCallback.class}, new Object[]{loggerUploadCallback});
        }
    }
    /**
     * Reads the static CORE_VERSION_CODE field of the core's version-constants class. Returns -1
     * before the core is initialized, the field's value on success, and 0 if the class or field is
     * missing or cannot be read.
     */
    public int getCoreVersionCode() {
        final int ret=-1;
        if (!isCoreInitialized()) {
            return ret;
        }
        final int ret2=0;
        try {
            final Class<?> forName = Class.forName("com.huawei.android.webview.chromium.hwwebview.HwCoreVersionConstants", true, this.plugin.classLoader);
            final Field declaredField = forName.getDeclaredField("CORE_VERSION_CODE");
            // setAccessible allows a non-public field to be read; for a static field getInt
            // ignores its object argument.
            declaredField.setAccessible(true);
            return declaredField.getInt(forName);
        }
        catch (ClassNotFoundException ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        catch (NoSuchFieldException ex2) {
            ThrowableExtension.printStackTrace(ex2);
        }
        catch (IllegalAccessException ex3) {
            ThrowableExtension.printStackTrace(ex3);
        }
        return ret2;
    }

    @ApiVersion(2)
    public void disableWebView() {
        ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "disableWebView", null, null);
    }
    /**
     * Passes the suffix straight to the core with no init check.
     */
    @ApiVersion(2)
    public void setDataDirectorySuffix(final String str) {
        ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "setDataDirectorySuffix", new Class[]{String.class}, new Object[]{str});
    }
    @ApiVersion(2)
    public ClassLoader getWebViewClassLoader() {
        final Object invokeStaticMethodInLoader = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getWebViewClassLoader", null, null);
        return (invokeStaticMethodInLoader != null) ? ((ClassLoader)invokeStaticMethodInLoader) : null;
    }
    @ApiVersion(2)
    public PackageInfo getCurrentWebViewPackage() {
        final Object invokeStaticMethodInLoader = ReflectionUtils.invokeStaticMethodInLoader("com.huawei.android.webview.chromium.hwwebview.HwWebViewCoreProxy", true, this.plugin.classLoader, "getCurrentWebViewPackage", null, null);
        return (invokeStaticMethodInLoader != null) ? ((PackageInfo)invokeStaticMethodInLoader) : null;
    }
}
