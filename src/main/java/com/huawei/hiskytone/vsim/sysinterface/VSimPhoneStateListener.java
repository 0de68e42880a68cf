/*
 * A PhoneStateListener bound to one SIM slot. It writes the platform subscription id into the
 * listener's private subscription field, found by reflection, because the public constructor takes
 * no id. The field is looked up once per class load. The constructor makes the field accessible,
 * translates the slot through ApInterface.getSubId and stores the result. The service, signal and
 * data callbacks are overridden to do nothing.
 */
package com.huawei.hiskytone.vsim.sysinterface;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.reflect.Reflect;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * Override PhoneStateListener to get subid.
 */
public class VSimPhoneStateListener extends PhoneStateListener {
    /**
     * Null when neither field name exists; every constructor call then throws.
     */
    private static final Field subIdField = findSubIdField();
    private final int subId;

    private static Field findSubIdField() {
        Field field;
        // mSubscription is tried first; mSubId is used only when mSubscription is absent.
        field = Reflect.findDeclaredField(PhoneStateListener.class, "mSubscription");
        if (field != null) {
            Logger.buildHeader("VSimPhoneStateListener", "mSubscription works.");
        }

        if (field == null) {
            field = Reflect.findDeclaredField(PhoneStateListener.class, "mSubId");
            if (field != null) {
                Logger.buildHeader("VSimPhoneStateListener", "mSubId works.");
            }
        }

        if (field == null) {
            Logger.error("VSimPhoneStateListener", "can't get subid.");
        }

        return field;
    }

    public VSimPhoneStateListener(int subId) {
        super();
        Logger.buildHeader("VSimPhoneStateListener", "MyPhoneStateListener() K");
        if (subIdField == null) {
            throw new UnsupportedOperationException("This android version doesn't support VSIM");
        }

        // Must run before setSubId, because setting a private field that is not accessible raises
        // IllegalAccessException. setSubId only logs that exception, which would leave the
        // listener unbound to the slot.
        AccessController.doPrivileged(new DoPrivilegedAction());
        // The hidden field receives the platform sub id (on QInterface, slot 2 becomes 999999),
        // while this.subId keeps the slot index the caller passed.
        setSubId(ApInterface.getInterface().getSubId(subId));
        this.subId = subId;
    }

    private void setSubId(int subId) {
        assert subIdField != null;
        try {
            subIdField.set(this, subId);
        } catch (IllegalAccessException e) {
            Logger.warn("VSimPhoneStateListener", "exception:" + e.getMessage());
        }
    }

    /**
     * Returns the slot index given to the constructor, not the translated value written into the
     * platform field.
     */
    public int getSubId() {
        return subId;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {
        // ignore
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        // ignore
    }

    @Override
    public void onDataConnectionStateChanged(int state) {
        // ignore
    }

    static class DoPrivilegedAction implements PrivilegedAction<Object> {
        private DoPrivilegedAction() {
        }

        @Override
        public Object run() {
            if (!subIdField.isAccessible()) {
                subIdField.setAccessible(true);
            }
            return null;
        }
    }
}
