/*
 * Decorates another ApInterface by forwarding every call unchanged to the delegate given at
 * construction. Only getCallState does extra work and logs its result at info level before
 * returning it. ApConfigManager wraps the adapter chosen by its API-level switch in this class. It
 * returns MtkSimInterface or QcomPlatformChecker unwrapped when their early checks succeed, so
 * call-state logging happens only on the switch path.
 */
package com.huawei.hiskytone.ap;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Log wrapper of ApInterface.
 */
public class LoggingApInterface implements ApConfigManager.ApInterface {
    private static final String TAG = "InnerApLoggingInterface";

    /**
     * Set once in the constructor and never replaced. Each method dereferences it without a check,
     * so a null delegate would throw NullPointerException on the first call.
     */
    private final ApConfigManager.ApInterface delegate;

    /**
     * 构造函数
     * @param delegate 适配器实现
     */
    public LoggingApInterface(ApConfigManager.ApInterface delegate) {
        // Stores the adapter as given; this class keeps no state of its own beyond this reference.
        this.delegate = delegate;
    }

    @Override
    public String getSpn() {
        return delegate.getSpn();
    }

    @Override
    public int getSlotCount() {
        return delegate.getSlotCount();
    }

    @Override
    public String getUdid() {
        return delegate.getUdid();
    }

    @Override
    public boolean isResident() {
        return delegate.isResident();
    }

    @Override
    public int getNetworkType() {
        return delegate.getNetworkType();
    }

    @Override
    public int getSimCardState() {
        return delegate.getSimCardState();
    }

    @Override
    public boolean isSlotActive(int slotId) {
        return delegate.isSlotActive(slotId);
    }

    @Override
    public boolean isVSimEnabled() {
        return delegate.isVSimEnabled();
    }

    @Override
    public String getNetworkOperator(int slotId) {
        return delegate.getNetworkOperator(slotId);
    }

    @Override
    public int getSubId(int slotId) {
        return delegate.getSubId(slotId);
    }

    @Override
    public String getOperatorName(int slotId) {
        return delegate.getOperatorName(slotId);
    }

    @Override
    public String getSimOperator(int slotId) {
        return delegate.getSimOperator(slotId);
    }

    @Override
    public boolean isNetworkRegistered() {
        return delegate.isNetworkRegistered();
    }

    @Override
    public boolean isRoaming() {
        return delegate.isRoaming();
    }

    @Override
    public int getSlotId(int subId) {
        return delegate.getSlotId(subId);
    }

    @Override
    public void listenPhoneState(Context context, PhoneStateListener listener, int subId) {
        delegate.listenPhoneState(context, listener, subId);
    }

    @Override
    public int getSubIdByProperty(int slotId, int subId) {
        return delegate.getSubIdByProperty(slotId, subId);
    }

    @Override
    public boolean isDualSim() {
        return delegate.isDualSim();
    }

    @Override
    public int getCallState() {
        // The value is read once and then both logged and returned, so the log line shows exactly
        // what the caller receives, for example 0 for CALL_STATE_IDLE.
        int ret = delegate.getCallState();
        Logger2.info(TAG, "getCallState result: " + ret);
        return ret;
    }

    @Override
    public String getPlmnString(int subId) {
        return delegate.getPlmnString(subId);
    }
}
