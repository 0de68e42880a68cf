/*
 * Records where a preset notification came from and reports it. The behaviour-from manager first
 * handles the intent and source package, then its preset master log is sent through the dispatcher
 * as event 76.
 */
package com.huawei.hiskytone.components.behaviour.report;

import android.content.Intent;

import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.components.behaviour.behaviourfrommanage.BehaviourFromManager;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PresetMasterLog;

/**
 * 通知相关上报
 *
 */
public class NotifyReport {
    /**
     * 预置消息提供商上报
     *
     * @param intent 广播
     * @param sourcePkg 消息来源应用包名
     */
    public static void reportNotify(final Intent intent, final String sourcePkg) {
        BehaviourFromManager.getInstance().createBehaviourFrom(intent, sourcePkg);
        // The log is read only after createBehaviourFrom has handled this intent, so the two calls
        // must stay in this order.
        final PresetMasterLog presetMasterLog = BehaviourFromManager.getInstance().getPresetMasterLog();
        Dispatcher.getInstance().notifyEvent(76,
                VSimReportBehaviour.toBundle(presetMasterLog));
    }
}
