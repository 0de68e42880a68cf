/*
 * Base type for behaviour reporters that listen for dispatcher events: each subclass picks its
 * event ids in register and handles every delivered event in onEvent.
 */
package com.huawei.hiskytone.statistics.behaviour;

import android.os.Bundle;

import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.event.EventDispatcher;

/**
 * 抽象的行为体统计
 */
abstract class AbstractBehaviourReporter extends AbstractEventListener implements EventDispatcher.EventListener {
    /**
     * Static, so every reporter instance submits its work to this same executor.
     */
    protected static final AbstractThreadPool REPORT_EXECUTOR = new AbstractThreadPool(1, 1, "ReportBehaviour");

    @Override
    public abstract void register(EventDispatcher dispatcher);

    @Override
    public abstract void onEvent(int eventId, Bundle data);
}
