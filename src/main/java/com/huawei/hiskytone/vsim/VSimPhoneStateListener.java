/*
 * Binds a PhoneStateListener to one subscription by writing a hidden field of the platform class
 * through reflection. The field is looked up once at class load, trying mSubscription first and
 * then mSubId. The constructor refuses to build when neither exists, makes the field accessible
 * and then writes the id resolved by the active ApConfigManager adapter. The three state callbacks
 * are empty overrides.
 */
package com.huawei.hiskytone.vsim;

import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

import com.huawei.hiskytone.ap.ApConfigManager;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.reflect.ReflectUtils;

import java.lang.reflect.Field;
import java.security.AccessController;
import java.security.PrivilegedAction;

/**
 * The TYPE Vsim phone state listener.
 *
 */
public class VSimPhoneStateListener extends PhoneStateListener {
    private static final String TAG = "VSimPhoneStateListener";
    private static final Field SUBID_FIELD = findSubIdField();
    private final int subscriptionId;

    /**
     * Instantiates a new phone state listener.
     *
     * @param subId the slot id
     */
    protected VSimPhoneStateListener(int subId) {
        Logger2.debug(TAG, "MyPhoneStateListener() K");
        // Throws when findSubIdField found neither field, so no instance exists that could later
        // fail in setSubscriptionId with a null field.
        if (SUBID_FIELD == null) {
            throw new UnsupportedOperationException("This android version doesn't support VSIM");
        }
        // Must come before setSubscriptionId; otherwise the write could raise
        // IllegalAccessException, which is only logged, and the listener would stay unbound.
        AccessController.doPrivileged(new SubIdFieldAccessAction());
        // The platform field gets the resolved id, but getSubscriptionId returns the raw argument.
        // With VSimApInterface active, an argument of 2 writes 999999 while getSubscriptionId
        // returns 2.
        setSubscriptionId(ApConfigManager.getInstance().getSubId(subId));
        this.subscriptionId = subId;
    }

    private static Field findSubIdField() {
        Field f = ReflectUtils.findDeclaredField(PhoneStateListener.class, "mSubscription");
        if (f != null) {
            Logger2.debug(TAG, "mSubscription works.");
        }
        if (f == null) {
            f = ReflectUtils.findDeclaredField(PhoneStateListener.class, "mSubId");
            if (f != null) {
                Logger2.debug(TAG, "mSubId works.");
            }
        }
        if (f == null) {
            Logger2.error(TAG, "can't get subid.");
        }
        return f;
    }

    private void setSubscriptionId(int subId) {
        try {
            // On IllegalAccessException the field keeps its previous value and only a warning is
            // logged.
            SUBID_FIELD.set(this, subId);
        } catch (IllegalAccessException e) {
            Logger2.warn(TAG, "exception:" + e.getMessage());
        }
    }

    /**
     * Gets subscription id.
     *
     * @return the subscription id
     */
    public int getSubscriptionId() {
        return subscriptionId;
    }

    @Override
    public void onServiceStateChanged(ServiceState serviceState) {

    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {

    }

    @Override
    public void onDataConnectionStateChanged(int state) {

    }

    /**
     * Lets the nested action reach the static field that the constructor already checked for null.
     */
    static Field getSubIdField() {
        return SUBID_FIELD;
    }

    private static class SubIdFieldAccessAction implements PrivilegedAction<Object> {

        @Override
        public Object run() {
            // setAccessible is called only while the field is still inaccessible, so later
            // instances skip it.
            if (!getSubIdField().isAccessible()) {
                getSubIdField().setAccessible(true);
            }
            return null;
        }
    }
}
