/*
 * Singleton that caches a reverse-geocoded GpsLocation and a GpsInfo of coordinates rounded to one
 * decimal place, both refreshed from Android location fixes. init must come first: it keeps the
 * application context, replaces the no-op locator with a GeoLocatorImpl and seeds the caches from
 * a last known fix of any age. requestFusedLocationOnce returns a cached GPS or network fix if it
 * is within the validity window; otherwise it starts a one-shot request on both providers that
 * prefers GPS. Every accepted fix passes through updateLocation, which fills both caches under one
 * read-write lock that the getters read.
 */
package com.huawei.hicloud.framework.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.framework.utils.PermissionUtil;
import com.huawei.hicloud.log.Logger;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

class GeoLocationManagerImpl implements GeoLocationManager {
    static final GeoLocationManager INST = new GeoLocationManagerImpl();
    private static final String TAG = "GeoLocationManager";
    /**
     * Setters write the cached objects under the write lock, and getters read the references under
     * the read lock.
     */
    private final ReentrantReadWriteLock mRwLock = new ReentrantReadWriteLock();
    // just for ut
    @Nullable
    @VisibleForTesting
    protected GpsLocation mGpsLocation = null;
    @Nullable
    protected GpsInfo mGpsInfo = null;
    @Nullable
    private Context mContext;
    /**
     * This is the no-op locator until init, so earlier calls get null or false instead of a null
     * dereference.
     */
    @NonNull
    private GeoLocator mLocator = GeoLocatorImpl.EMPTY_INST;
    /**
     * compareAndSet in init lets only the first caller build the locator.
     */
    private final AtomicBoolean mIsInited = new AtomicBoolean(false);

    private GeoLocationManagerImpl() {
    }

    private boolean isLocationExpired(@NonNull Location location, int validTimeInMills) {
        // Age in ms is taken from elapsed-realtime nanoseconds, which wall-clock changes do not
        // affect. For example, 5,000,000,000 ns gives 5000 ms, which counts as expired only if
        // validTimeInMills is below 5000.
        long locationOldness =
                (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000 / 1000;
        Logger.d(TAG, String.format(Locale.ENGLISH, "%s millis from location.", locationOldness));
        return (locationOldness > validTimeInMills);
    }

    @Nullable
    private GpsInfo safeGetGpsInfo() {
        try {
            mRwLock.readLock().lock();
            return mGpsInfo;
        } finally {
            mRwLock.readLock().unlock();
        }
    }

    @Nullable
    private GpsLocation safeGetGpsLocation() {
        try {
            mRwLock.readLock().lock();
            return mGpsLocation;
        } finally {
            mRwLock.readLock().unlock();
        }
    }

    private void setGpsInfo(@NonNull Location location) {
        try {
            mRwLock.writeLock().lock();
            if (mGpsInfo == null) {
                mGpsInfo = new GpsInfo();
            }
            // Rounds half-up to one decimal and then stores as float, so 116.397 becomes 116.4 and
            // 39.95 becomes 40.0; mGpsInfo is created on the first write.
            BigDecimal longitude = BigDecimal.valueOf(location.getLongitude());
            BigDecimal latitude = BigDecimal.valueOf(location.getLatitude());
            mGpsInfo.setLongitude(longitude.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
            mGpsInfo.setLatitude(latitude.setScale(1, BigDecimal.ROUND_HALF_UP).floatValue());
        } finally {
            mRwLock.writeLock().unlock();
        }
    }

    /**
     * Geocoding finishes before the write lock is taken, so readers are not blocked while it runs.
     * An I/O error, bad coordinates or an empty address list leaves the previous mGpsLocation as
     * it was.
     */
    private void setGpsLocation(@NonNull Location location) {
        List<Address> results;
        try {
            Geocoder geocoder = new Geocoder(mContext);
            results = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (ListUtil.isEmpty(results)) {
                Logger.w(TAG, "Address list is null.");
                return;
            }
        } catch (IOException e) {
            Logger.w(TAG, "get address failed.");
            return;
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "location error.");
            return;
        }
        try {
            mRwLock.writeLock().lock();
            // Copies only the first non-null address and then stops.
            for (Address address : results) {
                if (address == null) {
                    Logger.w(TAG, "Address is null.");
                    continue;
                }
                if (mGpsLocation == null) {
                    mGpsLocation = new GpsLocation();
                }
                mGpsLocation.setCountryName(address.getCountryName());
                mGpsLocation.setAdminArea(address.getAdminArea());
                mGpsLocation.setLocality(address.getLocality());
                mGpsLocation.setSubLocality(address.getSubLocality());
                mGpsLocation.setSubAdminArea(address.getSubAdminArea());
                break;
            }
        } finally {
            mRwLock.writeLock().unlock();
        }
    }

    @Nullable
    @Override
    public GpsInfo getGpsInfo() {
        return safeGetGpsInfo();
    }

    @Nullable
    @Override
    public GpsLocation getGpsLocation() { return safeGetGpsLocation();}

    @Nullable
    @WorkerThread
    @Override
    public GpsLocation getLastKnownLocation(int validTimeInMills) {
        // Before init, the no-op locator returns null here.
        Location location = mLocator.getLastKnownLocation(
                GeoLocator.MODE_GPS|GeoLocator.MODE_NETWORK);
        if (location == null) {
            return null;
        }
        if (isLocationExpired(location, validTimeInMills)) {
            Logger.i(TAG, "Last known location has expired!");
            return null;
        }
        // The returned value may be an older address if geocoding this fix failed, or null if none
        // ever succeeded.
        updateLocation(location);
        return safeGetGpsLocation();
    }

    @Override
    public void init(@NonNull Context context) {
        Logger.i(TAG, "Begin init geo location manager.");
        if (mIsInited.compareAndSet(false, true)) {
            mContext = context.getApplicationContext();
            LocationManager locationManager =
                    (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            mLocator = new GeoLocatorImpl(context, locationManager);
            Logger.i(TAG, "Init finished.");
            // Integer.MAX_VALUE accepts a last known fix of any age, which seeds the caches at
            // startup.
            getLastKnownLocation(Integer.MAX_VALUE);
        }
        else {
            Logger.i(TAG, "Already initialized!");
        }
    }

    @Override
    public boolean isLocateAvailable() {
        return mLocator.isAvailable();
    }

    @WorkerThread
    @NonNull
    @Override
    public Promise<GpsLocation> requestFusedLocationOnce(
            int timeoutInMills, int validTimeInMills) {
        if (!mIsInited.get()) {
            Logger.e(TAG, "requestFusedLocationOnce: Please init first!");
            // When not initialized, returns a completed promise with a null location.
            return Promise.<GpsLocation>success(null);
        }

        GpsLocation gpsLocation = getLastKnownLocation(validTimeInMills);
        if (gpsLocation != null) {
            Logger.d(TAG, "Last known location is valid.");
            // 最后一次位置信息此时依然有用
            return Promise.<GpsLocation>success(gpsLocation);
        }

        // Requests both providers, prefers GPS, and rejects any fix older than validTimeInMills.
        return mLocator.locateOnce(GeoLocator.MODE_GPS | GeoLocator.MODE_NETWORK, GeoLocator.MODE_GPS,
                        timeoutInMills, location-> {
                            return !isLocationExpired(location, validTimeInMills);
                } ).<GpsLocation>thenApply((result)-> {
                    // A missing result or location maps to null; otherwise the caches are updated
                    // and the current GpsLocation is wrapped with code 0.
                    if (result == null) {
                        return null;
                    }
                    Location location = result.getResult();
                    if (location == null) {
                        return null;
                    }
                    updateLocation(location);
                    GpsLocation updatedLocation = safeGetGpsLocation();
                    return new Promise.Result<>(0, updatedLocation);
                });
    }

    /**
     * Returns without updating unless the manager is initialized, has a context and location
     * permission, and the fix is non-null; the address is written before the coordinates.
     */
    protected void updateLocation(@Nullable Location location) {
        if (!mIsInited.get()) {
            Logger.e(TAG, "updateLocation: Please init first!");
            return;
        }
        if (mContext == null) {
            Logger.e(TAG, "updateLocation: context is null!");
            return;
        }
        if (!PermissionUtil.checkLocationPermission(mContext)) {
            Logger.e(TAG, "updateLocation: location permission not authorized!");
            return;
        }
        if (location == null) {
            Logger.e(TAG, "updateLocation: location is null!");
            return;
        }
        setGpsLocation(location);
        setGpsInfo(location);
    }
}
