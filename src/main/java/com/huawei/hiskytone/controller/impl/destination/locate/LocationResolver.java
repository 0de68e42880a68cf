/*
 * Turns the device's network location into a Destination, and coordinates into a DestinationItem.
 * locateCurrent first checks location permissions and that the network provider is enabled. It
 * then uses the cached network fix if that fix is under twenty minutes old. Otherwise it requests
 * one update from the network and passive providers on a background looper, and blocks until the
 * listener reports or the wait ends. reverseGeocode asks the platform Geocoder for one address and
 * derives a province or city code from that address's adcode extra.
 */
package com.huawei.hiskytone.controller.impl.destination.locate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.bo.destination.DestinationItem;
import com.huawei.hms.network.networkkit.api.Destination;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class LocationResolver {

    /**
     * Also names the HandlerThread that receives location callbacks.
     */
    private static final String TAG = "DestinationLocator";

    /**
     * 20 * 60 * 1000 = 1,200,000 ms; a last known fix older than this is ignored and a new update
     * is requested.
     */
    private static final long LOCATION_MAX_AGE_MS = 20 * 60 * 1000L;

    /**
     * getFromLocation only need to get all info back in one result.
     */
    private static final int MAX_RESULTS = 1;

    /**
     * Code for china country code.
     */
    private static final String CHINA_COUNTRY_CODE = "cn";

    /**
     * List of municipality code.
     *     Beijing: 110000
     *     Chongqing: 500000
     *     Shanghai: 310000
     *     Tianjin: 120000
     *     Macao: 820000
     *     Hong Kong: 810000
     */
    private final List<String> MUNICIPALITY_ADCODES = Collections.unmodifiableList(
            Arrays.asList("110000", "120000", "310000", "500000", "810000", "820000"));

    /**
     * Used for permission checks and the Geocoder. locateCurrent fetches its LocationManager from
     * the holder again rather than from this field.
     */
    private final Context context;

    LocationResolver() {
        context = ApplicationContextHolder.getContext();
    }

    /**
     * Returns true unless both fine and coarse location are granted. Both SDK branches test the
     * same pair and differ only in the warning they log.
     */
    private boolean isPermissionDenied() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
            Logger2.warn(TAG, "sdk <= 28, check permission fail");
            return true;
        } else {
            if ((ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                return false;
            }
            Logger2.warn(TAG, "sdk >= 29, check permission fail");
            return true;
        }
    }

    /**
     * Bridges the callback to a blocking caller: the looper thread calls onLocationChanged, which
     * completes resultHolder, and awaitLocation blocks on it for up to timeout milliseconds.
     */
    private static class SingleLocationListener implements LocationListener {

        @NonNull
        private final AsyncTasks<Location> resultHolder = new AsyncTasks<>();

        private final long timeout;

        SingleLocationListener(long timeoutMs) {
            this.timeout = timeoutMs;
        }

        @Nullable
        Location awaitLocation() {
            AsyncTasks.TaskResult<Location> result = this.resultHolder.await(timeout);
            // A missing task result and a null location both give null, so callers see a single
            // no-location case.
            return (result == null || result.getResult() == null) ? null : result.getResult();
        }

        @Override
        public void onLocationChanged(Location location) {
            // A null location still completes the holder, with code -1 and no value, which
            // awaitLocation reports as null.
            if (location == null) {
                Logger2.error(TAG, "location is null");
                this.resultHolder.finish(-1, null);
                return;
            }
            Logger2.debug(TAG, "onLocationChanged location success.");
            this.resultHolder.finish(0, location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    /**
     * Maps the adcode extra to a province-level code for municipalities and a city-level code
     * otherwise, and returns null if the address, extras or adcode is missing. Example: adcode
     * 310115 gives prefix 31; 310000 is listed, so 310000 is returned. Adcode 440305 gives prefix
     * 44; 440000 is not listed, so 4403 + 00 = 440300 is returned.
     */
    @Nullable
    private String resolveCityCode(Address address) {
        if (address == null) {
            Logger2.warn(TAG, "address is null!");
            return null;
        }
        Bundle bundle = address.getExtras();
        if (bundle == null) {
            Logger2.warn(TAG, "bundle is null!");
            return null;
        }
        String adcode = bundle.getString("adcode");
        if (StringUtils3.isEmpty(adcode)) {
            Logger2.warn(TAG, "adcode is null!");
            return null;
        }
        // 行政编码前两位的数字代表着省份的信息
        String code = adcode.substring(0, 2);
        Logger2.debug(TAG, "code: " + code);
        if (MUNICIPALITY_ADCODES.contains(code + "0000")) {
            // 直辖市
            return code + "0000";
        } else {
            // 一般省份
            // adcode: 省份 + 市/州 + 00
            return adcode.substring(0, 4) + "00";
        }
    }

    /**
     * Get last known location if it is fresh enough.
     */
    @SuppressLint("MissingPermission")
    @Nullable
    private Location getFreshLastKnownLocation(LocationManager locationManager, String provider) {
        // The lint suppression is allowed because locateCurrent calls this only after
        // isPermissionDenied has returned false.
        Location result = locationManager.getLastKnownLocation(provider);
        if (result == null) {
            return null;
        }
        long time = result.getTime();
        // Example: a fix stamped 25 minutes ago is 1,500,000 ms old, which is above 1,200,000, so
        // it is rejected.
        if (System.currentTimeMillis() - time > LOCATION_MAX_AGE_MS) {
            return null;
        }
        return result;
    }

    /**
     * Fill destination info based on location.
     */
    private void fillLocation(final Location location, Destination tripInfo) {

        // Coordinates are formatted only when debug logging is on, so the string building is
        // skipped otherwise.
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG,
                    "translate location Latitude:" + location.getLatitude() + " " + "Longitude:" + location.getLongitude());
        }
        // Only latitude, longitude and fix time are copied; other Destination fields keep whatever
        // the constructor set.
        tripInfo.setLatitude(location.getLatitude());
        tripInfo.setLongitude(location.getLongitude());
        tripInfo.setTime(location.getTime());
    }


    @Nullable
    Destination locateCurrent(long maxLocationAgeMs) {
        if (isPermissionDenied()) {
            Logger2.error(TAG, "permisson is not allow");
            return null;
        }

        LocationManager locationManager = ClassCastUtils.cast(
                ApplicationContextHolder.getContext().getSystemService(Context.LOCATION_SERVICE),
                LocationManager.class);
        if (locationManager == null) {
            Logger2.error(TAG, "Get locationManager is null!");
            return null;
        }
        // Only the network provider counts; if it is disabled the method returns null even when
        // other providers are enabled.
        List<String> enableProviders = locationManager.getProviders(true);
        if (!enableProviders.contains(LocationManager.NETWORK_PROVIDER)) {
            Logger2.warn(TAG, "No location provider to use");
            return null;
        }

        Location location = getFreshLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
        Destination tripInfo = new Destination();

        if (location != null) {
            Logger2.debug(TAG, "use lastKnowLocation.");
            fillLocation(location, tripInfo);
            return tripInfo;
        }

        // The caller's maxLocationAgeMs is used here as the wait limit for a new fix, not as an
        // age threshold. The cached-fix check above uses the fixed twenty minutes.
        SingleLocationListener listener = new SingleLocationListener(maxLocationAgeMs);
        // A dedicated looper thread delivers the callbacks, because this thread blocks in
        // awaitLocation and could not process them itself.
        HandlerThread handlerThread = new HandlerThread(TAG);
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        // Both providers report into the same listener and result holder, so a fix from either one
        // can complete the wait.
        locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, listener, looper);
        locationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, listener, looper);
        try {
            location = listener.awaitLocation();
        } finally {
            // The finally block unregisters the listener from both providers even if the wait
            // throws.
            locationManager.removeUpdates(listener);
        }
        // The looper thread is stopped only after the listener has been unregistered.
        handlerThread.quit();
        if (location == null) {
            return null;
        }
        fillLocation(location, tripInfo);
        return tripInfo;
    }

    /**
     * Returns null on a geocoder IOException or when no address comes back. Otherwise, enabled is
     * true only for country code cn (any case), the title is the derived city code (possibly
     * null), and the subtitle is the locality.
     */
    DestinationItem reverseGeocode(double latitude, double longitude) {
        // Geocoder lookups block while they run, so this method should be called off the main
        // thread.
        Geocoder geocoder = new Geocoder(context);
        Address address = null;
        try {
            List<Address> addresses = geocoder.getFromLocation(latitude, longitude, MAX_RESULTS);
            if (addresses != null && addresses.size() > 0) {
                address = addresses.get(0);
            }
        } catch (IOException e) {
            Logger2.error(TAG, "translateCoordinate IOException!");
            return null;
        }
        if (address == null) {
            return null;
        }

        String countryCode = address.getCountryCode();
        String cityCode = resolveCityCode(address);
        return new DestinationItem()
                .setEnabled(CHINA_COUNTRY_CODE.equalsIgnoreCase(countryCode))
                .setTitle(cityCode)
                // locality: 市
                .setSubtitle(address.getLocality())
                ;
    }
}
