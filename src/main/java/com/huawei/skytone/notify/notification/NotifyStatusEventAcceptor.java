package com.huawei.skytone.notify.notification;

import com.huawei.hive.service.EventAcceptor;
import com.huawei.hms.network.networkkit.api.StateEvent2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 过滤与上一次相同的状态事件
 */
public class NotifyStatusEventAcceptor implements EventAcceptor<StateEvent2> {
    private final static String TAG = "NotifyStatusEventAcceptor";
    /**
     * The last event is static, so the filter is shared by every acceptor instance in the process.
     */
    private final static AtomicReference<StateEvent2> lastEvent = new AtomicReference<>();

    @Override
    public boolean accept(StateEvent2 event) {
        // The first event after start is always accepted and stored.
        if (lastEvent.get() == null) {
            Logger.debug(TAG, "Last event is null. Accept it.");
            lastEvent.set(event);
            return true;
        }

        StateEvent2 last = lastEvent.get();
        // Only the code and the state are compared; an event that differs in other fields still counts as
        // unchanged. The get-then-set sequence is not atomic as a whole.
        if (last.getCode() != event.getCode() || last.getState() != event.getState()) {
            Logger.debug(TAG, "Event has changed. Accept it.");
            lastEvent.set(event);
            Logger.debug(TAG, JsonUtils.toJson(event));
            return true;
        } else {
            Logger.debug(TAG, "Event not change. Ignore it.");
            return false;
        }
    }
}
