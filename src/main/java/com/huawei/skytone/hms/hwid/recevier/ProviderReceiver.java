/*
 * Watches the account content URI and every URI below it, and turns each change into an
 * HwAccountEvent. The main-looper callback only submits the URI to a shared executor. On that
 * executor, the trailing numeric id is matched against each event's getUriEventId, and the
 * matching event is passed to the action given to setAccountEventAction. init7 must run before any
 * change is seen. onHwIdChanged keeps nothing, so state events never come from this receiver.
 */
package com.huawei.skytone.hms.hwid.recevier;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.huawei.skytone.framework.ability.concurrent.ThreadExecutor;
import com.huawei.skytone.framework.ability.flowable.Action;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountUri;

import java.util.Optional;

/**
 * 华为账号中心内容提供者变化监听
 *
 */
public class ProviderReceiver extends ContentObserver implements Receiver {
    private static final String TAG = "ProviderReceiver";
    /**
     * Stays null until setAccountEventAction is called. It is read on the executor thread when a
     * change is dispatched.
     */
    private Action<HwAccountEvent> accountEventAction;

    static {
        Logger.addTag(TAG, "HmsModule");
    }

    /**
     * The executor is static, so every ProviderReceiver instance submits its change handling to
     * the same executor.
     */
    private final static ThreadExecutor executor =
            new ThreadExecutor(1, 1, "onChange", 20);

    public ProviderReceiver() {
        // Passing a main-looper Handler makes onChange run on the main thread, which then only
        // hands off the work.
        super(new Handler(Looper.getMainLooper()));
    }

    public Receiver init7(Context context) {
        Logger.buildHeader(TAG, "init() ");
        // Unregistering first means calling init7 again does not leave this observer registered
        // twice, which would dispatch each change twice.
        context.getContentResolver().unregisterContentObserver(this);
        // The true flag enables descendant notifications, so a change on accountUri/3 reaches this
        // observer, not only changes on accountUri itself.
        context.getContentResolver().registerContentObserver(
                HwAccountUri.accountUri, true, this);
        return this;
    }

    @Override
    public Receiver setAccountEventAction(Action<HwAccountEvent> action) {
        this.accountEventAction = action;
        return this;
    }

    @Override
    public Receiver onHwIdChanged(
            Action<StateEvent> onHwIdChangedAction) {
        /** no implement **/
        return this;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        executor.submit(() -> dispatchChange(uri));
    }

    private void dispatchChange(Uri uri) {
        HwAccountEvent accountEvent = parseEvent(uri);
        if (Logger.isSupportDebug2()) {
            Logger.buildHeader(TAG, "Receive Change uri:" + uri + this);
        }
        Logger.info(TAG, "Receive Change accountEvent:" + accountEvent);
        // If the id matches no event, parseEvent returns null and the change is dropped after
        // being logged.
        if (accountEvent != null) {
            // With no action set, the method reference to warnNotInitialized stands in as the
            // Action, so the event is logged instead of delivered.
            Optional.ofNullable(accountEventAction).orElse(ProviderReceiver::warnNotInitialized)
                    .accept4(accountEvent);
        }
    }
    private static void warnNotInitialized(HwAccountEvent accountEvent) {
        Logger.warn(TAG, "Receive Change() onHwIdChangedAction has not been init "
                + ",HwAccountEvent:" + accountEvent);
    }

    private HwAccountEvent parseEvent(Uri uri) {
        long eventId = HwAccountUri.parseEventId(uri);
        Logger.info(TAG, "getEvent eventId:" + eventId);
        // Returns the first event whose getUriEventId equals the parsed id, or null if none
        // matches.
        for (HwAccountEvent accountEvent : HwAccountEvent.values()) {
            if (accountEvent.getUriEventId() == eventId) {
                return accountEvent;
            }
        }
        return null;
    }
}
