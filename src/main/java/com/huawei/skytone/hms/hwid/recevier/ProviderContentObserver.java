/*
 * Watches a content URI tree for account changes and maps each change to a HwAccountEvent
 * delivered to one listener. onChange arrives on the main looper's handler and passes the URI to a
 * static pool shared by all instances, so handleChange runs off the main thread. handleChange
 * turns the URI into an event id and scans the enum for a match. URIs that match no event are
 * logged and dropped.
 */
package com.huawei.skytone.hms.hwid.recevier;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.HwIdEventSource;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountUris;

import java.util.Optional;

public class ProviderContentObserver extends ContentObserver implements HwIdEventSource<HwAccountEvent> {

    /**
     * Created once in the static block and shared by every observer instance.
     */
    private static final AbstractThreadPool executor;

    private static final String TAG = "ProviderReceiver";

    private ResultCallback10<HwAccountEvent> listener;

    static {
        Logger2.registerTag(TAG, "HmsModule");
        executor = new AbstractThreadPool(1, 1, "onChange", 20);
    }

    public ProviderContentObserver() {
        // ContentObserver callbacks are posted through this main-looper Handler.
        super(new Handler(Looper.getMainLooper()));
    }

    private static void warnNotInitialized(HwAccountEvent accountEvent) {
        Logger2.warn(TAG, "Receive Change() onHwIdChangedAction has not been init ,HwAccountEvent:" + accountEvent);
    }

    /**
     * A linear scan over HwAccountEvent values. It returns the first event whose uri event id
     * equals the id parsed from the uri, or null when none matches.
     */
    private HwAccountEvent getEvent(Uri uri) {
        long eventId = HwAccountUris.getEventId(uri);
        Logger2.info(TAG, "getEvent eventId:" + eventId);
        for (HwAccountEvent event : HwAccountEvent.values()) {
            if (event.getUriEventId() == eventId) {
                return event;
            }
        }
        return null;
    }

    private void dispatchEvent(HwAccountEvent accountEvent, HwAccountEvent event) {
        // Without a listener, the event is only logged as a warning. The event parameter is not
        // used; accountEvent is what gets delivered.
        Optional.ofNullable(listener)
                .orElse(unhandled -> warnNotInitialized(unhandled))
                .call(accountEvent);
    }

    private void handleChange(Uri uri) {
        HwAccountEvent accountEvent = getEvent(uri);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "Receive Change uri:" + uri + this);
        }
        Logger2.info(TAG, "Receive Change accountEvent:" + accountEvent);
        // Dispatches only when getEvent found a match; a null event is logged above and then
        // ignored.
        Optional.ofNullable(accountEvent).ifPresent(event -> dispatchEvent(accountEvent, event));
    }

    @Override
    public HwIdEventSource<HwAccountEvent> onHwIdChanged(ResultCallback10<HwAccountEvent> listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public HwIdEventSource<HwAccountEvent> init(Context context) {
        Logger2.debug(TAG, "init() ");
        // Unregistering first means repeated init calls leave this observer registered once. The
        // true flag makes changes under descendants of CONTENT_URI trigger onChange as well.
        context.getContentResolver().unregisterContentObserver(this);
        context.getContentResolver().registerContentObserver(HwAccountUris.CONTENT_URI,
                true, this);
        return this;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        // The uri is captured by the task, and resolving and dispatching it happens on the
        // executor instead of the handler thread.
        executor.submit(() -> handleChange(uri));
    }
}
