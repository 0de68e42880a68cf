/*
 * Keeps one process-wide manager that registers two broadcast receivers together and later
 * unregisters them together. The list of registered receivers is the state the two calls share.
 */
package com.huawei.hiskytone.recevier;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.controller.receiver.VSimReceiver;
import com.huawei.hiskytone.vsim.receiver.VSimBroadcastReceiver;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

/**
 * 注册或者解注册 Receiver 的入口管理类
 */
public class ReceiverManager {
    private final List<SuperSafeBroadcastReceiver> receivers = new ArrayList<>();

    private static final ReceiverManager instance = new ReceiverManager();

    public static ReceiverManager getInstance() {
        return instance;
    }

    public void registerReceivers() {
        // An empty list is the guard against registering twice. After unregisterReceivers clears
        // it, a later call registers fresh receiver instances.
        if (receivers.isEmpty()) {
            receivers.add(new VSimBroadcastReceiver().dynamicRegisterAndReturn());
            receivers.add(new VSimReceiver().dynamicRegisterAndReturn());
        }
    }

    public void unregisterReceivers() {
        for (SuperSafeBroadcastReceiver receiver : receivers) {
            BroadcastUtils2.unregisterNetworkAwareReceiver(receiver);
        }
        receivers.clear();
    }
}
