/*
 * Process-wide singleton holding the FAQ SDK's String parameters, its listener and its init code.
 * init copies a Builder's values through saveSdk, which notifies every registered
 * BaseSdkUpdateRequest, and then reports a code through onSdkInit. Error checks and reports pass
 * to the listener when one is set. The fields are concurrent collections or volatile, so reads on
 * other threads see the latest writes.
 */
package com.huawei.phoneservice.faq.base.util;

import android.app.Application;

import com.huawei.phoneservice.faq.base.entity.Builder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Entry of the FAQ SDK: its parameters (accessToken, country, language...), its listener and
 * its init state.
 */
public final class FaqSdk implements ISdk {
    private static final FaqSdk INSTANCE = new FaqSdk();

    /**
     * ConcurrentHashMap rejects null keys and values, hence the null checks in getSdk and saveSdk
     * and the remove for a null value.
     */
    private final Map<String, String> values = new ConcurrentHashMap<>();

    /**
     * Copy-on-write, so saveSdk iterates a snapshot. A listener may register or unregister during
     * its callback without breaking the loop.
     */
    private final CopyOnWriteArrayList<BaseSdkUpdateRequest> updateListeners = new CopyOnWriteArrayList<>();

    private volatile SdkListener sdkListener;

    /**
     * -1 means no init result has been reported yet; any reported code, including a failure, ends
     * that state.
     */
    private volatile int sdkInitCode = -1;

    private volatile boolean showReleaseLog;

    private FaqSdk() {
    }

    /**
     * The SDK
     *
     * @return FaqSdk
     */
    public static FaqSdk getSdk() {
        return INSTANCE;
    }

    /**
     * The SDK's internal interface
     *
     * @return ISdk
     */
    public static ISdk getISdk() {
        return INSTANCE;
    }

    /**
     * A parameter of the SDK
     *
     * @param key key
     * @return value, null when not set
     */
    public String getSdk(String key) {
        return key == null ? null : values.get(key);
    }

    /**
     * Save a parameter; update listeners are told of the change.
     *
     * @param key key
     * @param value value
     */
    public void saveSdk(String key, String value) {
        if (key == null) {
            return;
        }
        // A null value deletes the key. Either way, listeners get the previous value, or null, as
        // oldValue. Saving "a" over "a" still notifies them, with both values "a".
        String old = value == null ? values.remove(key) : values.put(key, value);
        for (BaseSdkUpdateRequest listener : updateListeners) {
            listener.onUpdate(key, old, value);
        }
    }

    /**
     * Initialise the SDK: its parameters are taken from the builder and the result is reported
     * to the listener (code 0: the parameters are set).
     *
     * @param application the application
     * @param builder init parameters
     * @param listener init and error listener
     */
    public void init(Application application, Builder builder, SdkListener listener) {
        // The listener is set before the checks, so even the null-argument failure reaches it as
        // onSdkInit(1, 1, ...).
        setSdkListener(listener);
        if (application == null || builder == null) {
            FaqLogger.e("FaqSdk", "init: application or builder is null");
            onSdkInit(1, 1, "application or builder is null");
            return;
        }
        for (Map.Entry<String, String> entry : builder.getValues().entrySet()) {
            saveSdk(entry.getKey(), entry.getValue());
        }
        onSdkInit(0, 0, "");
    }

    /**
     * Whether the SDK was initialised
     *
     * @return true when the init code was reported
     */
    public boolean init() {
        // True after any onSdkInit call: a failed init with code 1 also returns true, and
        // getSdkInitCode then gives 1.
        return sdkInitCode != -1;
    }

    /**
     * Report the init result to the listener
     *
     * @param what parameter type
     * @param code init code, 0 on success
     * @param errorMsg error message
     */
    public void onSdkInit(int what, int code, String errorMsg) {
        sdkInitCode = code;
        // The listener is read once into a local, so a concurrent setSdkListener(null) between the
        // check and the call cannot cause a NullPointerException.
        SdkListener listener = sdkListener;
        if (listener != null) {
            listener.onSdkInit(what, code, errorMsg);
        }
    }

    /**
     * Set the listener
     *
     * @param listener SdkListener
     */
    public void setSdkListener(SdkListener listener) {
        this.sdkListener = listener;
    }

    @Override
    public int getSdkInitCode() {
        return sdkInitCode;
    }

    @Override
    public boolean hadAddress() {
        // Only the "url" key counts, and an empty string is treated as missing.
        String url = values.get("url");
        return url != null && !url.isEmpty();
    }

    @Override
    public boolean haveSdkErr(String processName) {
        SdkListener listener = sdkListener;
        return listener != null && listener.haveSdkErr(processName);
    }

    @Override
    public void onSdkErr(String what, String msg) {
        SdkListener listener = sdkListener;
        if (listener != null) {
            listener.onSdkErr(what, msg);
        }
    }

    @Override
    public void registerUpdateListener(BaseSdkUpdateRequest request) {
        if (request != null) {
            // addIfAbsent keeps one entry per request, judged by equals, so each request is
            // notified once per save.
            updateListeners.addIfAbsent(request);
        }
    }

    @Override
    public void unregisterUpdateListener(BaseSdkUpdateRequest request) {
        updateListeners.remove(request);
    }

    @Override
    public void showReleaseLog(boolean show) {
        this.showReleaseLog = show;
    }
}
