/*
 * Contract for getting device locations from the GPS and network providers, chosen by the MODE_GPS
 * and MODE_NETWORK bit flags. Locations come either from cached last fixes or from one-shot
 * asynchronous requests whose results a Predicate can reject.
 */
package com.huawei.hicloud.framework.location;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.concurrent.Promise;

/**
 * 地理位置接口
 */
public interface GeoLocator {
    /**
     * The flags are distinct bits, so they can be ORed; 3 selects both providers.
     */
    int MODE_GPS = 1;
    int MODE_NETWORK = 2;

    @WorkerThread
    @Nullable
    Location getLastKnownLocation(int provider);

    @WorkerThread
    @Nullable
    Location getLastKnownLocation(int provider, Predicate<Location> validTest);

    boolean isAvailable();

    @NonNull
    Promise<Location> locateOnce(int provider);

    @NonNull
    Promise<Location> locateOnce(int provider, Predicate<Location> validTest);

    @NonNull
    Promise<Location> locateOnce(int provider, int timeoutInMills);

    @NonNull
    Promise<Location> locateOnce(int provider, int timeoutInMills, Predicate<Location> validTest);

    @NonNull
    Promise<Location> locateOnce(
            int targetProvider, int preferProvider, int timeoutInMills, Predicate<Location> validTest);
}
