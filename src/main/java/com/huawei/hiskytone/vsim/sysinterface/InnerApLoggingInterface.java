/*
 * Wraps the platform adapter that ApInterface picks and forwards every Interface method to it
 * unchanged; only getCallState also logs its result. ApInterface hands out only this wrapper, so
 * callers never hold the version-specific adapter directly. The Interface default methods are not
 * overridden here, so they run on the wrapper and reach the delegate through these forwarding
 * methods.
 */
package com.huawei.hiskytone.vsim.sysinterface;

import android.content.Context;
import android.telephony.PhoneStateListener;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * AP接口.
 */
public class InnerApLoggingInterface implements ApInterface.Interface {
    /**
     * The version-specific adapter chosen by ApInterface.createInterface; it is set once and never
     * replaced.
     */
    private final ApInterface.Interface delegate;

    public InnerApLoggingInterface(final ApInterface.Interface delegate) {
        this.delegate = delegate;
    }

    @Override
    public int getCallState() {
        // The result is logged after the call, so each call-state query records the value that was
        // handed back.
        int result = delegate.getCallState();
        Logger.info("InnerApLoggingInterface", "getCallState result: " + result);
        return result;
    }

    @Override
    public void listen2(final Context ctx, final PhoneStateListener listener, int slotId) {
        delegate.listen2(ctx, listener, slotId);
    }

    @Override
    public int getPlatformCapability() {
        return delegate.getPlatformCapability();
    }

    @Override
    public String getDeviceId(int slotId) {
        return delegate.getDeviceId(slotId);
    }

    @Override
    public boolean isMultiSimEnabled() {
        return delegate.isMultiSimEnabled();
    }

    @Override
    public boolean isPlatformSupportVsim() {
        return delegate.isPlatformSupportVsim();
    }

    @Override
    public int getCurrentPhoneType(int slotId) {
        return delegate.getCurrentPhoneType(slotId);
    }

    @Override
    public int getVsimAvailableNetworks(int slotId, int slotId1) {
        return delegate.getVsimAvailableNetworks(slotId, slotId1);
    }

    @Override
    public boolean hasIccCardForVSim(int slotId) {
        return delegate.hasIccCardForVSim(slotId);
    }

    @Override
    public String getNetworkOperator(int slotId) {
        return delegate.getNetworkOperator(slotId);
    }

    @Override
    public int getDefault4GSlotId() {
        return delegate.getDefault4GSlotId();
    }

    @Override
    public int getSubId(int slotId) {
        return delegate.getSubId(slotId);
    }

    /**
     * The argument is passed through unchanged: LollipopMR1Interface treats it as a slot index and
     * KitKatInterface ignores it.
     */
    @Override
    public String getSimNumber2(int subId) {
        return delegate.getSimNumber2(subId);
    }

    @Override
    public String getUdid() {
        return delegate.getUdid();
    }
}
