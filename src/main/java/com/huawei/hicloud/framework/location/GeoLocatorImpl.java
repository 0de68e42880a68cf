/*
 * Implements GeoLocator on Android's LocationManager, gated on fine-location permission. A
 * one-shot request starts a single update on each assigned and enabled provider, with callbacks on
 * one shared background HandlerThread, and FusedLocatePromise merges the results. The fused
 * promise completes with a fix that passes the validity test and comes from a preferred provider.
 * Otherwise it falls back to the last valid non-preferred fix once every provider promise has
 * reported or the timeout fires. When it completes, each provider promise is completed with null,
 * which removes that provider's listener.
 */
package com.huawei.hicloud.framework.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

class GeoLocatorImpl implements GeoLocator{
    private static final String TAG = "GeoLocator";
    /**
     * 30 * 1000 ms = 30 s, used by the overloads that take no timeout.
     */
    private static final int DEFAULT_TIMEOUT_IN_MILLIS = 30 * 1000;
    /**
     * One looper thread shared by every instance; the static block starts it at class load so that
     * getLooper has a running looper for listener callbacks.
     */
    private static final HandlerThread S_HANDLER_THREAD = new HandlerThread("GeoLocator");
    /**
     * No-op locator used before initialization: it returns no location, reports not available, and
     * gives promises that complete at once with null.
     */
    static final GeoLocator EMPTY_INST = new GeoLocator() {
        @Nullable
        @Override
        public Location getLastKnownLocation(int provider) {
            Logger.i(TAG, "Call getLastKnownLocation on an empty instance!");
            return null;
        }

        @Nullable
        @Override
        public Location getLastKnownLocation(int provider, Predicate<Location> validTest) {
            Logger.i(TAG, "Call getLastKnownLocation on an empty instance!");
            return null;
        }

        @Override
        public boolean isAvailable() {
            Logger.i(TAG, "Call isAvailable on an empty instance!");
            return false;
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int provider) {
            Logger.i(TAG, "Call locateOnce on an empty instance!");
            return Promise.<Location>success(null);
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int provider, Predicate<Location> validTest) {
            Logger.i(TAG, "Call locateOnce on an empty instance!");
            return Promise.<Location>success(null);
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int provider, int timeoutInMills) {
            Logger.i(TAG, "Call locateOnce on an empty instance!");
            return Promise.<Location>success(null);
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int provider, int timeoutInMills, Predicate<Location> validTest) {
            Logger.i(TAG, "Call locateOnce on an empty instance!");
            return Promise.<Location>success(null);
        }

        @NonNull
        @Override
        public Promise<Location> locateOnce(int targetProvider, int preferProvider, int timeoutInMills, Predicate<Location> validTest) {
            Logger.i(TAG, "Call locateOnce on an empty instance!");
            return Promise.<Location>success(null);
        }
    };

    static {
        S_HANDLER_THREAD.start();
    }

    @NonNull
    private final Context mContext;
    @NonNull
    private final LocationManager mLocationManager;

    public GeoLocatorImpl(@NonNull Context context,
                          @NonNull LocationManager locationManager) {
        mContext = context;
        mLocationManager = locationManager;
    }

    @SafeVarargs
    private final List<Promise<Location>> filterNullValue(@Nullable Promise<Location> ...promises) {
        if (promises == null || promises.length <= 0) {
            Logger.i(TAG, "filterNullValue: No valid promises!");
            return new ArrayList<>();
        }
        List<Promise<Location>> result = new ArrayList<>();
        for (Promise<Location> promise: promises) {
            if (promise != null) {
                result.add(promise);
            }
        }
        return result;
    }

    @Nullable
    private Promise<Location> locate(String provider, int targetProvider, int mode) {
        if ((targetProvider & mode) == 0) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "Provider %s not assigned!", provider));
            return null;
        }
        if (!mLocationManager.isProviderEnabled(provider)) {
            Logger.i(TAG, String.format(Locale.ENGLISH, "Provider %s disabled!", provider));
            return null;
        }
        if (!PermissionUtil.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.i(TAG, "locate: Location permission not granted!");
            return null;
        }

        final Promise<Location> promise = new Promise<>();
        // Only onLocationChanged acts: it completes the promise with code 0 and the fix, and
        // status and enable/disable events are ignored.
        final LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(@NonNull Location location) {
                Logger.i(TAG, String.format(Locale.ENGLISH, "locate: result for provider %s received",
                        location.getProvider()));
                promise.complete(0, location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {

            }

            @Override
            public void onProviderEnabled(@NonNull String provider) {

            }

            @Override
            public void onProviderDisabled(@NonNull String provider) {

            }
        };
        // Callbacks run on the shared handler thread, not on the caller's thread.
        mLocationManager.requestSingleUpdate(provider, listener, S_HANDLER_THREAD.getLooper());
        // Unregisters the listener once the promise completes, whether from a fix or from the
        // fused promise completing it with null.
        promise.thenAccept(result -> mLocationManager.removeUpdates(listener));
        return promise;
    }

    /**
     * Maps mode bits to provider names: 3 gives gps then network, and 0 gives an empty list, so no
     * fix counts as preferred.
     */
    private List<String> translatePreferMode(int preferProvider) {
        List<String> result = new ArrayList<>();
        if ((preferProvider & MODE_GPS) > 0) {
            result.add(LocationManager.GPS_PROVIDER);
        }
        if ((preferProvider & MODE_NETWORK) > 0) {
            result.add(LocationManager.NETWORK_PROVIDER);
        }
        return result;
    }

    @Nullable
    @Override
    public Location getLastKnownLocation(int provider) {
        return getLastKnownLocation(provider, (location)->true);
    }

    @Override
    public boolean isAvailable() {
        if (!PermissionUtil.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.i(TAG, "isAvailable: Location permission not granted!");
            return false;
        }
        if (!(mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
                mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
            // all providers are disabled.
            Logger.i(TAG, "isAvailable: All providers are disabled!");
            return false;
        }
        return true;
    }

    @Override
    @NonNull
    public Promise<Location> locateOnce(int provider) {
        // Applies no validity filter, then reaches the default 30 s timeout and the GPS preference
        // through the chained overloads.
        return locateOnce(provider, (location)->true);
    }

    @Nullable
    @Override
    public Location getLastKnownLocation(int provider, Predicate<Location> validTest) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Get last known location for mode %s", provider));
        if (!PermissionUtil.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.i(TAG, "getLastKnownLocation: Location permission not granted!");
            return null;
        }
        // GPS is checked before network, so a valid GPS fix wins even if the network fix is newer;
        // a fix that validTest rejects falls through to the next provider.
        if ((provider & GeoLocator.MODE_GPS) > 0) {
            // Check gps
            Location l = mLocationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (l != null && validTest.test(l)) {
                Logger.i(TAG, "Gps last known location valid!");
                return l;
            }
        }

        if ((provider & GeoLocator.MODE_NETWORK) > 0) {
            // Check network
            Location l = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (l != null && validTest.test(l)) {
                Logger.i(TAG, "Network last known location valid!");
                return l;
            }
        }
        Logger.i(TAG, "getLastKnownLocation: No valid last location!");
        return null;
    }

    @Override
    @NonNull
    public Promise<Location> locateOnce(int targetProvider, Predicate<Location> validTest) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Locate once for mode %s", targetProvider));
        return locateOnce(targetProvider, DEFAULT_TIMEOUT_IN_MILLIS, validTest);
    }

    @NonNull
    @Override
    public Promise<Location> locateOnce(int provider, int timeoutInMills) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Locate once for mode %s， timeout %s millis no valid test",
                provider, timeoutInMills));
        return locateOnce(provider, timeoutInMills, (location) -> true);
    }

    @Override
    @NonNull
    public Promise<Location> locateOnce(int targetProvider, int timeoutInMills, Predicate<Location> validTest) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Locate once for mode %s， timeout %s millis",
                targetProvider, timeoutInMills));
        // GPS is the default preference, so a network-only fix is held in the cache and returned
        // only when all requests have reported or the timeout fires.
        return locateOnce(targetProvider, GeoLocator.MODE_GPS, timeoutInMills, validTest);
    }

    @Override
    public Promise<Location> locateOnce(int targetProvider, int preferProvider, int timeoutInMills, Predicate<Location> validTest) {
        Logger.i(TAG, String.format(Locale.ENGLISH, "Locate once for mode %s, preferMode %s, timeout %s millis",
                targetProvider, preferProvider, timeoutInMills));
        if (!PermissionUtil.checkSelfPermission(mContext,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            Logger.i(TAG, "locate: Location permission not granted!");
            // Without permission the result is a null location completed at once, and no listener
            // is registered.
            return Promise.<Location>success(null);
        }

        final Promise<Location> promise1 = this.locate(LocationManager.GPS_PROVIDER, targetProvider, GeoLocator.MODE_GPS);
        final Promise<Location> promise2 = this.locate(LocationManager.NETWORK_PROVIDER, targetProvider, GeoLocator.MODE_NETWORK);
        // If both providers are excluded or disabled, the list is empty and the fused promise
        // completes at once with null.
        final List<Promise<Location>> promises = filterNullValue(promise1, promise2);
        final FusedLocatePromise fused = new FusedLocatePromise(timeoutInMills, validTest,
                translatePreferMode(preferProvider), promises);
        // Completing each provider promise with null triggers its removeUpdates callback, so no
        // listener outlives the fused result.
        fused.thenAccept(result -> {
            for (Promise<Location> p : promises) {
                p.complete(0, null);
            }
        });
        return fused;
    }

    private static class FusedLocatePromise extends Promise<Location> {
        private final Predicate<Location> mValidTest;
        private final List<String> mPreferMode = new ArrayList<>();
        private final Object mLock = new Object();
        /**
         * Last valid fix from a non-preferred provider, used as the fallback result.
         */
        @Nullable
        private Location mLocationCache = null;
        /**
         * Number of provider promises still outstanding; each result decrements it, and reaching
         * zero completes the fused promise with the cache.
         */
        private volatile int mCount;

        private boolean isPreferMode(String provider) {
            return mPreferMode.contains(provider);
        }

        /**
         * Runs under mLock, and once mCount reaches zero later results are ignored. A null result,
         * a null location, or a location that fails mValidTest still counts as a reply. For
         * example, with two providers, a network fix arrives first and is cached (count 2 to 1),
         * then GPS fails the test (1 to 0), so the network fix is returned.
         */
        void onLocateResult(@Nullable Promise.Result<Location> result) {
            synchronized (mLock) {
                if (mCount <= 0) {
                    return;
                }
                if (result == null) {
                    mCount--;
                    if (mCount <= 0) {
                        Logger.i(TAG, "All locate promises has completed!");
                        FusedLocatePromise.super.complete(0, mLocationCache);
                    }
                    return;
                }
                try {
                    Location location = result.getResult();
                    if (location == null) {
                        return;
                    }
                    if (!mValidTest.test(location)) {
                        return;
                    }
                    if (isPreferMode(location.getProvider())) {
                        Logger.i(TAG, "Receive location from prefer mode!");
                        // A preferred fix completes the promise directly, without waiting for the
                        // remaining providers.
                        super.complete(0, location);
                    }
                    else {
                        Logger.i(TAG, "Receive location but not from prefer mode!");
                        // A later non-preferred fix replaces an earlier one.
                        mLocationCache = location;
                    }
                } finally {
                    mCount--;
                    if (mCount <= 0) {
                        Logger.i(TAG, "All locate promises has completed!");
                        FusedLocatePromise.super.complete(0, mLocationCache);
                    }
                }
            }
        }

        private FusedLocatePromise(
                           int timeoutInMills, @NonNull Predicate<Location> validTest,
                           List<String> preferMode,
                           List<Promise<Location>> promiseList) {
            mValidTest = validTest;
            mPreferMode.addAll(preferMode);
            // With no provider requests the result is null at once, and no timer is scheduled.
            if (promiseList == null || promiseList.size() <= 0) {
                super.complete(0, null);
                return;
            }
            // The count is set before any callback is attached, because onLocateResult ignores
            // results while mCount is zero.
            mCount = promiseList.size();
            for (Promise<Location> p: promiseList) {
                p.thenAccept(this::onLocateResult);
            }

            // After timeoutInMills the fused promise completes with whatever non-preferred fix has
            // been cached, which may be null.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    FusedLocatePromise.super.complete(0, mLocationCache);
                }
            }, timeoutInMills);
        }
    }
}
