/*
 * Default-region implementation of the VSim service API registered with the service hub that
 * performs no VSim work: each call returns a fixed result and, except getMasterVSimState, logs a
 * warning. Integer results are -1 for operations and for slot and sub IDs, and 0 for type, code
 * and state queries. Boolean queries give false, and the asynchronous methods hand back tasks or
 * futures built from those fixed values.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;

import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.ImmediateFuture;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Timer;
import java.util.concurrent.Future;

@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = VSimServiceApi.class)
public class NullVSimService implements VSimServiceApi {
    private static final String TAG = "NullVSimServiceImpl";

    @Override
    public boolean isCalling() {
        Logger2.warn(TAG, "isCalling is no implement");
        return false;
    }

    @Override
    public Future<Boolean> exitVsim(ResultCallback8<Boolean> callback, long delay) {
        Logger2.warn(TAG, "exitVSim is no implement");
        // The future carries false and is given the caller's callback wrapped in a
        // CallbackWrapper; the delay argument is ignored.
        return new ImmediateFuture<>(false, new CallbackWrapper<>(callback));
    }

    @Override
    public AsyncTasks<Integer> enableVSim(boolean isValid, long delay) {
        Logger2.warn(TAG, "enableVSim is no implement");
        // Both arguments are ignored; the task holds -1, the same value the other integer
        // operations here return when nothing is done.
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public Timer getTimer() {
        Logger2.warn(TAG, "getTimer is no implement");
        // Callers must handle a null Timer here; no timer is ever created.
        return null;
    }

    @Override
    public AsyncTasks<Boolean> disableVSim(long maxExuTime) {
        Logger2.warn(TAG, "disableVSim is no implement");
        return AsyncTasks.ofResult(Boolean.FALSE);
    }

    @Override
    public boolean isExperienceCouponUsing() {
        Logger2.warn(TAG, "isExperienceCoupon is no implement");
        return false;
    }

    @Override
    public int getEnabledVSimSubId() {
        Logger2.warn(TAG, "getVSimEnabledSubId is no implement");
        return -1;
    }

    @Override
    public ServiceConfig[] getSlotInfos() {
        Logger2.warn(TAG, "getSlotInfos is no implement");
        // An empty array rather than null, so callers can iterate without a null check.
        return new ServiceConfig[0];
    }

    @Override
    public int getVSimSlotId() {
        Logger2.warn(TAG, "getCurrentSubCardId is no implement");
        return -1;
    }

    @Override
    public int getVSimTypeInSlot() {
        Logger2.warn(TAG, "getVSimTypeInSlot is no implement");
        return 0;
    }

    @Override
    public AsyncTasks<Boolean> init(Context context) {
        Logger2.warn(TAG, "init is no implement");
        return AsyncTasks.ofResult(false);
    }

    @Override
    public boolean isVSimActivate() {
        Logger2.warn(TAG, "isVSimActivate is no implement");
        return false;
    }

    @Override
    public AsyncTasks<Integer> syncStrategyV2(String cardNetwork, String cardOpKey, String provName, boolean isBindCardive) {
        Logger2.warn(TAG, "syncStrategyV2 is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public AsyncTasks<Integer> deactivateVSim(long maxExuTime) {
        Logger2.warn(TAG, "deactivateVSim is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public AsyncTasks<Integer> enableVSimV2(boolean isExperienceCoupon, int simSlot, String productId, String paymentType, String bindSubscribeFlag,
        int fromType, long startTime) {
        // All purchase, slot and timing arguments are ignored; -1 is the task result.
        Logger2.warn(TAG, "enableVSimV2 is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public int getVSimCode() {
        Logger2.warn(TAG, "getVSimStatusFromAIDL is no implement");
        return 0;
    }

    @Override
    public boolean isVSimMasterNetwork() {
        Logger2.warn(TAG, "isVSimMasterNetwork is no implement");
        return false;
    }

    @Override
    public boolean isTryoutOrderUsing() {
        Logger2.warn(TAG, "isTryout is no implement");
        return false;
    }

    @Override
    public int getMasterVSimState() {
        // Returns 0 without logging, unlike every other method here.
        return 0;
    }
}
