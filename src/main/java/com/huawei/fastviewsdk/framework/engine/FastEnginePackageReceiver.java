/*
 * Listens for package added, replaced and removed broadcasts about the fast app package and fans
 * them out to subscribed listeners. onReceiveMsg filters the intent and hands the action to a
 * background executor, where onEvent maps added and replaced to the installed event and removed to
 * the uninstalled event. Listeners subscribe through the registration methods; registerBroadcast
 * must run for any events to arrive, and the registered flag turns repeated calls into no-ops.
 */
package com.huawei.fastviewsdk.framework.engine;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PatternMatcher;

import com.huawei.fastviewsdk.utils.BroadcastUtils;
import com.huawei.fastviewsdk.utils.Subscriber;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.secure.android.common.intent.SafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

class FastEnginePackageReceiver extends SafeBroadcastReceiver {
    private static final String TAG = "FastEnginePackageReceiver";

    /**
     * Event delivery runs on this pool, off the thread that calls onReceiveMsg.
     */
    private final Executor executor =
            new AbstractThreadPool(1, 5, "Thread-FastSDK-PackageEvent");
    private final Subscriber<ValueConsumer<String>> installedSubscriber = new Subscriber<>(TAG);
    private final Subscriber<ValueConsumer<String>> uninstalledSubscriber = new Subscriber<>(TAG);
    /**
     * Set by the first registerBroadcast so the receiver is registered with the system at most
     * once.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    private FastEnginePackageReceiver() {
    }

    public static FastEnginePackageReceiver getInstance() {
        return Holder.INSTANCE;
    }

    private void onEvent(String action) {
        Logger2.debug(TAG, "Receive a broadcast. action: " + action);
        // An update (REPLACED) publishes the same installed event as a fresh install.
        switch (action) {
            case Intent.ACTION_PACKAGE_REPLACED:
            case Intent.ACTION_PACKAGE_ADDED:
                onInstalled();
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                onUninstalled();
                break;
            default:
                Logger2.warn(TAG, "Current action is not supported.");
        }
    }

    private void onInstalled() {
        Logger2.info(TAG, "Start to publish installed event. subscriber: " + installedSubscriber.size());
        // Each listener's exception is caught and logged inside the callback, so it is not thrown
        // into publish.
        installedSubscriber.publish(listener -> {
            try {
                listener.accept(FastEngineManager.ACTION_INSTALLED);
            } catch (Exception e) {
                Logger2.error(TAG, "An error occurred when publishing installed event. " + e.getMessage());
            }
        });
    }

    private void onUninstalled() {
        Logger2.info(TAG, "Start to publish uninstalled event. subscriber: " + uninstalledSubscriber.size());

        uninstalledSubscriber.publish(listener -> {
            try {
                listener.accept(FastEngineManager.ACTION_UNINSTALLED);
            } catch (Exception e) {
                Logger2.error(TAG, "An error occurred when publishing uninstalled event. " + e.getMessage());
            }
        });
    }

    @Override
    public void onReceiveMsg(Context context, Intent intent) {
        String action = intent.getAction();

        if (StringUtils3.isEmpty(action)) {
            Logger2.warn(TAG, "Receive a broadcast, but its action is empty.");
            return;
        }

        Uri uri = intent.getData();
        // Package broadcasts carry the package name as the scheme-specific part of a package: data
        // URI; without it there is nothing to match.
        if (uri == null) {
            Logger2.info(TAG, "Receive a broadcast, but its uri is null. action:" + action);
            return;
        }

        // The intent filter matches by prefix, so this exact comparison drops other packages whose
        // names merely start with the same string.
        if (!"com.huawei.fastapp".equals(uri.getSchemeSpecificPart())) {
            Logger2.debug(TAG, "Receive a broadcast, but its uri doesn't equals FastAppPackage.");
            return;
        }

        // The action is captured here; onEvent runs later on the executor.
        executor.execute(() -> onEvent(action));
    }

    public void registerBroadcast(Context context) {
        // compareAndSet lets only the first caller, even among concurrent ones, go on to register.
        if (!registered.compareAndSet(false, true)) {
            Logger2.warn(TAG, "Already registered.");
            return;
        }

        Logger2.debug(TAG, "Start to register broadcast of FastApp.");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addDataScheme("package");
        intentFilter.addDataSchemeSpecificPart("com.huawei.fastapp", PatternMatcher.PATTERN_PREFIX);

        BroadcastUtils.registerReceiverWithFilter(context, this, intentFilter, null);
    }

    public void registerInstalledListener(ValueConsumer<String> listener) {
        // Subscribing before registration still works; the warning only notes that no events can
        // arrive until registerBroadcast runs.
        if (!registered.get()) {
            Logger2.warn(TAG, "Subscribe a new installed listener. But this broadcast receiver have not registered yet!");
        }

        installedSubscriber.subscribe(listener);
    }

    public void registerUnInstalledListener(ValueConsumer<String> listener) {
        if (!registered.get()) {
            Logger2.warn(TAG, "Subscribe a new uninstalled listener. But this broadcast receiver have not registered yet!");
        }
        uninstalledSubscriber.subscribe(listener);
    }

    /**
     * Removes the listener from both lists, so one call covers a listener added to either or both.
     */
    public void unregisterListener(ValueConsumer<String> observer) {
        installedSubscriber.unsubscribe(observer);
        uninstalledSubscriber.unsubscribe(observer);
    }

    private interface Holder {
        FastEnginePackageReceiver INSTANCE = new FastEnginePackageReceiver();
    }
}
