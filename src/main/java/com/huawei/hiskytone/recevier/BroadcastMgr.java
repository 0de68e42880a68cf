/*
 * Process-wide singleton that registers four dynamic broadcast receivers and later unregisters
 * them. registerAll fills the list only while it is empty, so repeated calls do not register
 * twice. unregisterAll releases every stored receiver and empties the list, after which
 * registerAll creates and registers fresh instances.
 */
package com.huawei.hiskytone.recevier;

import com.huawei.android.vsim.receiver.VSimBroadcastReceiver;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.components.plmn.ListenPlmnReceiver;
import com.huawei.hiskytone.components.plmn.ListenPlmnReceiverEx;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * To register/unregister all dynamic broadcast.
 */
public class BroadcastMgr {
    private static final BroadcastMgr instance = new BroadcastMgr();
    /**
     * Holds the objects returned by each dynamicRegisterAndReturn; these are the handles
     * unregisterAll passes to BroadcastUtils.
     */
    private final List<SuperSafeBroadcastReceiver> receivers = new ArrayList<>();

    /**
     * Get the unique instance.
     *
     * @return the instance
     */
    public static BroadcastMgr getInstance() {
        return instance;
    }

    /**
     * Register all dynamic broadcast
     */
    public void registerAll() {
        // The empty check is the only guard against registering the same set twice.
        if (receivers.isEmpty()) {
            receivers.add(new ListenPlmnReceiver().dynamicRegisterAndReturn());
            receivers.add(new ListenPlmnReceiverEx().dynamicRegisterAndReturn());
            receivers.add(new VSimBroadcastReceiver().dynamicRegisterAndReturn());
            receivers.add(new VSimReceiver().dynamicRegisterAndReturn());
        }
    }

    /**
     * To unregister all dynamic broadcast
     */
    public void unregisterAll() {
        for (SuperSafeBroadcastReceiver receiver : receivers) {
            BroadcastUtils.unregisterReceiver2(receiver);
        }
        // Clearing lets a later registerAll build and register new instances.
        receivers.clear();
    }
}
