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

/**
 * Fallback for the default region; every call logs a warning and returns a neutral result.
 */
@HiSkyToneFlavor(region = Region.DEFAULT)
@HubService(group = VSimServiceApi.class)
public class NullVSimService implements VSimServiceApi {
    private static final String TAG = "NullVSimServiceImpl";

    @Override
    public boolean A() {
        Logger2.warn(TAG, "isCalling is no implement");
        return false;
    }

    @Override
    public Future<Boolean> B(ResultCallback8<Boolean> callback, long delay) {
        Logger2.warn(TAG, "exitVSim is no implement");
        // Completes at once with false and still hands the callback over wrapped.
        return new ImmediateFuture<>(false, new CallbackWrapper<>(callback));
    }

    @Override
    public AsyncTasks<Integer> E(boolean isValid, long delay) {
        Logger2.warn(TAG, "enableVSim is no implement");
        // -1 is the failure result used by the integer-returning tasks here.
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public Timer getTimer() {
        Logger2.warn(TAG, "getTimer is no implement");
        // Callers must handle a null timer.
        return null;
    }

    @Override
    public AsyncTasks<Boolean> G(long maxExuTime) {
        Logger2.warn(TAG, "disableVSim is no implement");
        return AsyncTasks.ofResult(Boolean.FALSE);
    }

    @Override
    public boolean a() {
        Logger2.warn(TAG, "isExperienceCoupon is no implement");
        return false;
    }

    @Override
    public int b() {
        Logger2.warn(TAG, "getVSimEnabledSubId is no implement");
        return -1;
    }

    @Override
    public ServiceConfig[] f() {
        Logger2.warn(TAG, "getSlotInfos is no implement");
        // Empty array rather than null, so callers can iterate without a check.
        return new ServiceConfig[0];
    }

    @Override
    public int g() {
        Logger2.warn(TAG, "getCurrentSubCardId is no implement");
        // -1 stands for no slot.
        return -1;
    }

    @Override
    public int h() {
        Logger2.warn(TAG, "getVSimTypeInSlot is no implement");
        // Returns 0 for the error code.
        return 0;
    }

    @Override
    public AsyncTasks<Boolean> init(Context context) {
        Logger2.warn(TAG, "init is no implement");
        // Initialization reports false and does nothing with the context.
        return AsyncTasks.ofResult(false);
    }

    @Override
    public boolean isVSimActivate() {
        Logger2.warn(TAG, "isVSimActivate is no implement");
        return false;
    }

    @Override
    public AsyncTasks<Integer> k(String cardNetwork, String cardOpKey, String provName, boolean isBindCardive) {
        Logger2.warn(TAG, "syncStrategyV2 is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public AsyncTasks<Integer> n(long maxExuTime) {
        Logger2.warn(TAG, "deactivateVSim is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public AsyncTasks<Integer> p(boolean isExperienceCoupon, int simSlot, String productId, String paymentType, String bindSubscribeFlag,
        int fromType, long startTime) {
        Logger2.warn(TAG, "enableVSimV2 is no implement");
        return AsyncTasks.ofResult(-1);
    }

    @Override
    public int r() {
        Logger2.warn(TAG, "getVSimStatusFromAIDL is no implement");
        // Zero retries reported.
        return 0;
    }

    @Override
    public boolean u() {
        Logger2.warn(TAG, "isVSimMasterNetwork is no implement");
        return false;
    }

    @Override
    public boolean x() {
        Logger2.warn(TAG, "isTryout is no implement");
        return false;
    }

    /**
     * The only method here that returns without logging a warning.
     */
    @Override
    public int t() {
        return 0;
    }
}
