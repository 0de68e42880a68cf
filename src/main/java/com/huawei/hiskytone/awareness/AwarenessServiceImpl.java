/*
 * Decides, for the China flavour, whether a city counts as the default location, using the
 * awareness service. isFeatureEnabled first binds to the service through connect, which waits up
 * to ten seconds for the connection callback. It then asks one of two checkers, picked by API
 * level. The connected flag is shared between callers and the binder callbacks, so once it is true
 * later calls skip binding. A checker treats any missing or unexpected result as "default", so
 * only an explicit negative answer yields false.
 */
package com.huawei.hiskytone.awareness;

import android.os.Bundle;

import com.huawei.hiai.awareness.service.AwarenessManager;
import com.huawei.hiai.awareness.service.AwarenessServiceConnection;
import com.huawei.hiai.awareness.service.RequestResult;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.FeatureSwitchService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上下文感知服务实现类(中国区)
 */
@HubService(group = FeatureSwitchService.class, isSingleton = true)
@HiSkyToneFlavor(region = Region.CHINA)
public class AwarenessServiceImpl implements FeatureSwitchService {
    private static final String TAG = "ContextAwarenessServiceImpl";

    /**
     * Set by both the connection callbacks and connect. An AtomicBoolean lets the callback thread
     * and callers see each other's writes.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Built with the application context when this singleton is created; both checkers share this
     * manager.
     */
    private final AwarenessManager awarenessManager =
            new AwarenessManager(ApplicationContextHolder.getContext());

    private final AwarenessChecker cityChecker = new CityLocationChecker(awarenessManager);

    private final AwarenessChecker statusChecker = new StatusAwarenessChecker(awarenessManager);

    /**
     * Returns true at once if already connected. Otherwise it binds and blocks the caller until
     * the callback completes the task or the wait times out.
     */
    private boolean connect() {
        if (isConnected()) {
            return true;
        }
        final AsyncTasks<Boolean> task = new AsyncTasks<>();
        AwarenessServiceConnection callback =
                new AwarenessServiceConnection() {
                    @Override
                    public void onServiceDisconnected() {
                        connected.set(false);
                        // Completing with false releases a waiting connect; a disconnect after a
                        // successful connect clears the flag, so the next call binds again.
                        task.complete(0, false);
                        Logger2.debug(TAG, "mAwarenessServiceConnection onServiceDisconnected() Awareness service Disconnected");
                    }

                    @Override
                    public void onServiceConnected() {
                        connected.set(true);
                        Logger2.debug(TAG, "mAwarenessServiceConnection onServiceConnected() Awareness service connected");
                        // The flag is set before completing, so it is already true when the
                        // waiting thread resumes.
                        task.complete(0, true);
                    }
                };
        // If bindService returns false, there is no wait and res stays false.
        boolean ret = awarenessManager.bindService(callback);
        Logger2.debug(TAG, "ret :: " + ret);
        boolean res = false;
        if (ret) {
            // 等待服务连接结果，最长10秒
            res = CallResults.getBooleanResult(task.await(10000L), false);
            Logger2.debug(TAG, "res :: " + res);
        }
        // Overwrites whatever the callback stored with the awaited result. A timeout yields the
        // default false, so the next call tries to bind again.
        connected.set(res);
        return res;
    }

    private boolean isConnected() {
        return connected.get();
    }

    @Override
    public boolean isFeatureEnabled(final String city) {
        // Without a connection the feature reports false, before any checker runs.
        boolean isConnected = connect();
        Logger2.debug(TAG, "isConnected :: " + isConnected);
        if (!isConnected) {
            return false;
        }
        // API level selects the checker: above 23 asks by city name, otherwise the status query is
        // used and the city is ignored.
        if (EmuiBuildVersion2.isApiAbove23()) {
            return cityChecker.isDefaultLocation(city);
        } else {
            return statusChecker.isDefaultLocation(city);
        }
    }

    private interface AwarenessChecker {
        boolean isDefaultLocation(String city);
    }

    private static abstract class AbstractAwarenessChecker implements AwarenessChecker {
        protected final AwarenessManager manager;

        private AbstractAwarenessChecker(AwarenessManager manager) {
            this.manager = manager;
        }
    }

    private static class CityLocationChecker extends AbstractAwarenessChecker {
        private static final String FALSE_VALUE = "false";
        private static final String CITY_NAME_KEY = "City_name";
        private static final int REQUEST_TYPE = 20;

        private CityLocationChecker(AwarenessManager manager) {
            super(manager);
        }

        @Override
        public boolean isDefaultLocation(String city) {
            Bundle bundle = new Bundle();
            bundle.putString(CITY_NAME_KEY, city);
            // Sends request type 20 with the city under "City_name"; the flag true is passed as
            // given.
            RequestResult requestResult = manager.m0(REQUEST_TYPE, true, bundle);
            Logger2.debug(TAG, "isCurLocationStatusDefault() requestResult = " + requestResult);
            // A null result or a result type other than 2 is treated as the default location,
            // returning true.
            if (requestResult == null) {
                Logger2.info(TAG, "requestResult is null");
                return true;
            }
            int resultType = requestResult.k();
            if (2 != resultType) {
                Logger2.info(TAG, "resultType is not satisfied");
                return true;
            }
            String info = requestResult.f();
            Logger2.debug(TAG, "residenceContent :: " + info);
            // Only info equal to "false" gives false; any other text gives true.
            return !StringUtils3.equalsNullSafe(info, FALSE_VALUE);
        }
    }

    private static class StatusAwarenessChecker extends AbstractAwarenessChecker {
        private StatusAwarenessChecker(AwarenessManager manager) {
            super(manager);
        }

        @Override
        public boolean isDefaultLocation(String city) {
            // Queries type 6 without the city, so the answer does not depend on the argument.
            RequestResult requestResult = manager.l0(6);
            Logger2.debug(TAG, "isCurLocationStatusDefault() requestResult = " + requestResult);
            if (requestResult == null) {
                Logger2.info(TAG, "requestResult is null");
                return true;
            }
            int resultType = requestResult.k();
            if (2 != resultType) {
                Logger2.info(TAG, "resultType is not satisfied");
                return true;
            }
            int status = requestResult.o();
            Logger2.debug(TAG, "status :: " + status);
            // Returns false only when status is exactly 2; every other status counts as default.
            return 2 != status;
        }
    }
}
