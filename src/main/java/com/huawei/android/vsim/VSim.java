/*
 * Singleton facade that forwards every vSIM call to VSimManager2. Instance methods reach the API
 * returned by getApi, and the static helpers reach the initialisation service returned by get. No
 * state is held here, so every status and availability value is read live from VSimManager2 on
 * each call. init and checkInit start initialisation only while VSimManager2 reports it
 * unavailable. initWithTimeout runs it through the service and turns the outcome into 0 or -1
 * within a time limit.
 */
package com.huawei.android.vsim;

import android.os.Bundle;

import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.VSimServiceApi;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

/**
 * Entry point of the older code to the virtual SIM: the same facade as VSimManager2, to which
 * every member delegates.
 */
public final class VSim {
    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final VSim INSTANCE = new VSim();

    private VSim() {
    }

    /**
     * @return the facade instance through which the older state classes reach the vSIM API
     */
    public static VSim getInstance() {
        return INSTANCE;
    }

    /**
     * @return the platform (telephony) interface of the device
     */
    public ApInterface.Interface getPlatform() {
        // Fetched from ApInterface on every call; nothing is cached here.
        return ApInterface.getInterface();
    }

    /**
     * Same as getApi: the form the older flows use for the vSIM service calls.
     *
     * @return the vSIM API
     */
    public static SwitchHandler getServiceManager() {
        return getApi();
    }

    /**
     * @return whether the vSIM initialisation is done
     */
    public boolean isInitialized() {
        // Reads the same flag that init checks, so true here means init will not start
        // initialisation again.
        return VSimManager2.getInstance().isAvailable();
    }

    /**
     * Switches the vSIM off.
     *
     * @param subId the sub id passed to the vSIM API
     * @return whether the vSIM API accepted the change
     */
    public boolean changeStatus(int subId) {
        // Only disabling is done here, whatever subId is passed; this class offers no enabling
        // call.
        return getApi().disableVSim(subId);
    }

    /**
     * @return the raw vSIM status code (for example 105 in airplane mode)
     */
    public int getRawStatus() {
        return getApi().getVSimStatus();
    }

    /**
     * @return the status bundle of the vSIM (newStatus, cardtype, enablevsimtime ...)
     */
    public Bundle getStatusBundle() {
        return getApi().getVSimStatusInfo();
    }

    /**
     * Exits the vSIM.
     *
     * @return whether the vSIM API accepted the exit
     */
    public boolean exit() {
        return getApi().exitVSim();
    }

    /**
     * @return whether the vSIM service reports a too low (changed) version
     */
    public boolean isVersionChanged() {
        return getApi().isVersionTooLow();
    }

    /**
     * Passes a pay event to the vSIM API.
     *
     * @param type the pay event type
     * @param payContext the pay context, may be null
     * @return the answer bundle of the vSIM API
     */
    public Bundle handlePayEvent(PayEvent.TYPE type, com.huawei.hms.network.networkkit.api.PayOrderData payContext) {
        return getApi().handlePayEvent(type, payContext);
    }

    /**
     * Asks the vSIM service to prepare the vSIM.
     *
     * @param msgId the message id the service reports back with
     * @param operatorId the operator id passed on
     * @return the service's answer code
     */
    public int prepareVSim(String msgId, int operatorId) {
        return getApi().prepareVSim(msgId, operatorId);
    }

    /**
     * Starts the vSIM initialisation unless it is done or running.
     */
    public static void init() {
        // Once VSimManager2 reports available, init and checkInit do nothing, so calling them
        // before each use is cheap.
        if (!VSimManager2.getInstance().isAvailable()) {
            VSimManager2.getInstance().initVSim();
        }
    }

    /**
     * Runs the vSIM initialisation through the initialisation service and waits for it at most
     * timeout milliseconds (the settings' "init vSIM" entry).
     *
     * @param timeout the time limit in milliseconds
     * @return a promise of 0 when the initialisation succeeded, -1 when it failed; on timeout the
     *         promise completes with the timeout code
     */
    public Promise<Integer> initWithTimeout(long timeout) {
        // Example: a result that CallResults reads as true becomes value 0; false, or a result it
        // cannot read as boolean (the fallback false), becomes -1; the timeout applies to the
        // whole chain.
        return get().init(ApplicationContextHolder.getContext())
            .thenApply(rs -> new Promise.Result<>(0, CallResults.getBooleanResult(rs, false) ? 0 : -1))
            .timeout(timeout);
    }

    /**
     * Same as init: callers make sure the vSIM is initialised before they use the API.
     */
    public static void checkInit() {
        init();
    }

    /**
     * @return the vSIM API
     */
    public static SwitchHandler getApi() {
        // Every instance method goes through this call, so changing the API source here changes
        // them all.
        return VSimManager2.getApi();
    }

    /**
     * @return the vSIM initialisation service
     */
    public static VSimServiceApi get() {
        // Both get and getState end here, so both reach the same service object.
        return VSimManager2.getVSimInitService();
    }

    /**
     * Same as get: the form the older tasks use for the vSIM state (timer, activation).
     *
     * @return the vSIM initialisation service
     */
    public static VSimServiceApi getState() {
        return get();
    }
}
