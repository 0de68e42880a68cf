/*
 * Watches the content Uri tree for changes and turns each change notification into a
 * CountryIssueDataEvent for a registered callback. init registers the observer with the
 * main-looper handler, onChange hands the Uri to a single-thread pool, and dispatchChange reads
 * the trailing id, matches it to an event and calls the callback. setEventCallback may be called
 * before or after init; until a callback is set, events are only logged.
 */
package com.huawei.skytone.country;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.CountryIssueDataObserver;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Optional;

/**
 * 地区覆盖的观察者
 *
 */
public class CountryIssueObserver extends ContentObserver implements CountryIssueDataObserver {

    private static final String LOG_TAG = "CoverageProviderReceiver";

    /**
     * One worker thread, so change notifications are dispatched one at a time in submission order
     * and off the main thread.
     */
    private static final AbstractThreadPool EXECUTOR = new AbstractThreadPool(1, 1, "onChange", 20);

    private ResultCallback10<CountryIssueDataEvent> eventCallback;

    public CountryIssueObserver() {
        super(new Handler(Looper.getMainLooper()));
    }

    /**
     * Returns null when the id matches no event. For example, a Uri ending in 3 yields null, and
     * dispatchChange then drops it.
     */
    private CountryIssueDataEvent parseEvent(Uri uri) {
        long eventId = CountryIssueUris.parseEventId(uri);
        Logger2.info(LOG_TAG, "getEvent eventId:" + eventId);

        for (CountryIssueDataEvent value : CountryIssueDataEvent.values()) {
            if (value.getEventId() == eventId) {
                return value;
            }
        }
        return null;
    }

    private static void logUninitialized(CountryIssueDataEvent event) {
        Logger2.warn(LOG_TAG, "Receive Change() onCoverageChangedAction has not been init ,CoverageDataEvent:" + event);
    }

    private void dispatchChange(Uri uri) {
        CountryIssueDataEvent event = parseEvent(uri);
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(LOG_TAG, "Receive Change uri:" + uri + this);
        }
        Logger2.info(LOG_TAG, "Receive Change coverageEvent:" + event);

        if (event != null) {
            // With no callback set, the warning logger takes the callback's place, so the event is
            // still reported in the log.
            Optional.ofNullable(eventCallback)
                    .orElse(CountryIssueObserver::logUninitialized)
                    .call(event);
        }
    }

    @Override
    public CountryIssueDataObserver setEventCallback(ResultCallback10<CountryIssueDataEvent> eventCallback) {
        this.eventCallback = eventCallback;
        return this;
    }

    @Override
    public CountryIssueDataObserver init(Context context) {
        // Unregistering first keeps a repeated init from registering the same observer twice.
        context.getContentResolver().unregisterContentObserver(this);
        // notifyForDescendants is true, so Uris with an event id appended under CONTENT_URI also
        // reach onChange.
        context.getContentResolver().registerContentObserver(CountryIssueUris.CONTENT_URI, true, this);
        return this;
    }

    @Override
    public void onChange(boolean selfChange, final Uri uri) {
        super.onChange(selfChange, uri);
        EXECUTOR.submit(() -> dispatchChange(uri));
    }
}
