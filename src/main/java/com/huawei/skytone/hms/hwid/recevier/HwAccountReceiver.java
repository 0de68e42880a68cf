/*
 * Listens for four account broadcast actions and turns each one into a StateEvent that is handed
 * to a single callback. init registers or unregisters the receiver based on whether privacy is
 * accepted or allowed. The registered flag makes repeated init calls with the same privacy state
 * do nothing. handleBroadCastReceive looks the action up in actionEvents and drops any action that
 * has no entry. onHwIdChanged stores the callback and returns this, so it can be chained after
 * init.
 */
package com.huawei.skytone.hms.hwid.recevier;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.HwIdEventSource;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicBoolean;

public class HwAccountReceiver extends SuperSafeBroadcastReceiver implements HwIdEventSource<StateEvent> {

    private static final String TAG = "HwAccountReceiver";

    /**
     * Starts false and is flipped only through compareAndSet, so only one of several racing or
     * repeated register or unregister calls reaches the Context.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);

    private static final String ACTION_ACCOUNTNAME_CHANGE = "com.huawei.hwid.ACTION_ACCOUNTNAME_CHANGE";

    private static final String ACTION_HEAD_PIC_CHANGE = "com.huawei.hwid.ACTION_HEAD_PIC_CHANGE";

    private static final String ACTION_LOGIN_ANONYMOUS = "com.huawei.hwid.loginSuccess.anonymous";

    private static final String ACTION_REMOVE_ACCOUNT = "com.huawei.hwid.ACTION_REMOVE_ACCOUNT";

    static {
        Logger2.registerTag(TAG, "HmsModule");
    }

    /**
     * Used as the callback when no listener is set. It only logs the event that was dropped and
     * ignores its second argument.
     */
    private static void warnNotInitialized(StateEvent updateEvent, StateEvent nothing) {
        Logger2.warn(TAG, "handleBroadCastReceive() onHwIdChangedAction has not been init ,UpdateEvent:" + updateEvent);
    }

    private ResultCallback10<StateEvent> hwIdListener;

    /**
     * Built by an instance initializer. Its keys are exactly the four actions that register adds
     * to its IntentFilter, so every action the filter matches has an event here.
     */
    private final Map<String, StateEvent> actionEvents = new HashMap<String, StateEvent>() {
        {
            put(ACTION_ACCOUNTNAME_CHANGE, StateEvent.RECEIVE_ACCOUNTNAME_CHANGE);
            put(ACTION_HEAD_PIC_CHANGE, StateEvent.RECEIVE_HEAD_PIC_CHANGED);
            put(ACTION_LOGIN_ANONYMOUS, StateEvent.RECEIVE_SIGN_INT);
            put(ACTION_REMOVE_ACCOUNT, StateEvent.RECEIVE_SIGN_OUT);
        }
    };

    private void unregister(Context context) {
        // Only the call that finds the flag true unregisters; any later call just logs. An
        // IllegalArgumentException from unregisterReceiver is logged instead of being thrown to
        // the caller.
        if (registered.compareAndSet(true, false)) {
            try {
                context.unregisterReceiver(this);
                Logger2.debug(TAG, "unregister hwId Action) ");
            } catch (IllegalArgumentException e) {
                Logger2.debug(TAG, "unregister catch IllegalArgumentException: " + e.getMessage());
            }
        } else {
            Logger2.info(TAG, "unregister() cancel, has unregistered");
        }
    }

    private void register(Context context) {
        // Only the call that finds the flag false builds the filter and registers; any other call
        // logs and returns.
        if (registered.compareAndSet(false, true)) {
            try {
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction(ACTION_ACCOUNTNAME_CHANGE);
                intentFilter.addAction(ACTION_HEAD_PIC_CHANGE);
                intentFilter.addAction(ACTION_LOGIN_ANONYMOUS);
                intentFilter.addAction(ACTION_REMOVE_ACCOUNT);
                context.registerReceiver(this, intentFilter);
                Logger2.debug(TAG, "register hwId Action");
            } catch (IllegalArgumentException e) {
                Logger2.debug(TAG, "register catch IllegalArgumentException: " + e.getMessage());
            }
        } else {
            Logger2.info(TAG, "register() cancel, has registered");
        }
    }

    @Override
    protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
        // An action with no mapping yields null. It is still logged, but no callback runs.
        StateEvent updateEvent = actionEvents.get(action);
        Logger2.info(TAG, "handleBroadCastReceive() Action:" + action + "--> " + updateEvent);
        if (updateEvent != null) {
            // With no listener set, a logging lambda takes its place, so the event goes
            // undelivered and nothing throws.
            Optional.ofNullable(hwIdListener)
                    .orElse(event -> warnNotInitialized(updateEvent, event))
                    .call(updateEvent);
        }
    }

    @Override
    public HwIdEventSource<StateEvent> init(Context context) {
        Logger2.debug(TAG, "init() ");
        // The same privacy test as preCheck. Accepted or allowed registers; otherwise any earlier
        // registration is undone.
        if (ServiceConfig.getInstance().isPrivacyAccepted() || ServiceConfig.getInstance().allowPrivacy()) {
            register(context);
        } else {
            unregister(context);
        }
        return this;
    }

    @Override
    public HwIdEventSource<StateEvent> onHwIdChanged(ResultCallback10<StateEvent> listener) {
        // Only one listener is held, so this replaces any earlier one. Passing null brings back
        // the warning fallback.
        this.hwIdListener = listener;
        return this;
    }

    @Override
    protected boolean preCheck(Context context, Intent intent) {
        return ServiceConfig.getInstance().isPrivacyAccepted() || ServiceConfig.getInstance().allowPrivacy();
    }
}
