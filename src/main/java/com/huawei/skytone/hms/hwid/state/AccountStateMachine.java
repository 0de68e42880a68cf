/*
 * Holds one shared instance of each account state and a lazily created machine that starts in
 * idle. States reach each other through these static fields, so setState always targets the same
 * objects and isInService can compare by identity.
 */
package com.huawei.skytone.hms.hwid.state;

import android.os.Bundle;

import com.huawei.skytone.framework.ability.Lazy;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.state.StateMachine;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;

public class AccountStateMachine extends StateMachine<StateEvent> {
    public final static AccountState idleState = new IdleState();
    public final static AccountState offlineState = new OfflineState();
    public final static AccountState logoutState = new LogoutState();
    public final static AccountState outServiceState = new OutServiceState();
    public final static AccountState inServiceState = new InServiceState();

    /**
     * The single machine is built on first access through Lazy, not when the class loads.
     */
    private static final Lazy<AccountStateMachine> factory = new Lazy<AccountStateMachine>() {
        @Override
        protected AccountStateMachine create() {
            return new AccountStateMachine();
        }
    };

    protected AccountStateMachine() {
        super(idleState, "AccountStateMachine");
    }

    public static Lazy<AccountStateMachine> getInstance() {
        return factory;
    }

    @Override
    public AsyncTasks<Bundle> handleEventAsync(StateEvent event, Bundle args) {
        return super.handleEventAsync(event, args);
    }

    public boolean isInService() {
        // Identity comparison works because only the static inServiceState instance is ever set as
        // the in-service state here.
        return getState() == inServiceState;
    }
}
