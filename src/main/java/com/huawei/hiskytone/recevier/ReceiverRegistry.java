/*
 * Holds one shared registry that dynamically registers two broadcast receivers and later
 * unregisters them; registerReceivers fills the list, and unregisterReceivers undoes it and
 * empties the list so registration can happen again.
 */
package com.huawei.hiskytone.recevier;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.controller.receiver.VSimReceiver;
import com.huawei.hiskytone.vsim.receiver.VSimBroadcastReceiver;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * receive vsim and controller broadcast
 *
 */
public class ReceiverRegistry {
    private static final ReceiverRegistry INSTANCE = new ReceiverRegistry();

    private final List<SuperSafeBroadcastReceiver> receivers = new ArrayList<>();

    public static ReceiverRegistry getInstance() {
        return INSTANCE;
    }

    public void registerReceivers() {
        // Registering only into an empty list makes repeated calls a no-op until
        // unregisterReceivers clears it.
        if (receivers.isEmpty()) {
            receivers.add(new VSimBroadcastReceiver().dynamicRegisterAndReturn());
            receivers.add(new VSimReceiver().dynamicRegisterAndReturn());
        }
    }

    public void unregisterReceivers() {
        for (SuperSafeBroadcastReceiver receiver : receivers) {
            BroadcastUtils.unregisterReceiver(receiver);
        }
        // Emptying the list lets a later registerReceivers register fresh receivers instead of
        // skipping.
        receivers.clear();
    }
}
