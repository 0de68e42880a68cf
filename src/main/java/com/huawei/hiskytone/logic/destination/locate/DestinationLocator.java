/*
 * Finds the device position and reverse-geocodes it. Locating requires the fine and coarse
 * location permissions and the network provider. It returns a last known network fix no older than
 * 20 minutes; otherwise it requests single updates from the network and passive providers on a
 * dedicated HandlerThread and blocks until a fix arrives or the timeout passes.
 * DestinationLocationListener bridges those callbacks to a Promise that the blocked thread awaits.
 * Geocoding takes the first Address for the coordinates and builds a GeoCoderInfo with a China
 * flag, a region code from the "adcode" extra, and the locality.
 */
package com.huawei.hiskytone.logic.destination.locate;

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

import androidx.core.app.ActivityCompat;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.destination.DestinationLocation;
import com.huawei.skytone.model.destination.GeoCoderInfo;

import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 地址定位实现类
 *
 */
class DestinationLocator
{
    private static final String TAG = "DestinationLocator";

    /**
     * Six-digit codes that extractCityCode returns as they stand, keyed by the first two digits of
     * an adcode, instead of building a four-digit prefix code.
     */
    private final List<String> municipalityCodes = Collections.unmodifiableList(Arrays.asList(
            "110000", "120000", "310000", "500000", "810000", "820000"));

    private Context context;

    DestinationLocator()
    {
        // The application context is captured once and used for the permission checks and the
        // Geocoder.
        this.context = ContextUtils.getApplicationContext2();
    }

    /**
     * 进行位置定位操作,如果成功则返回定位信息,失败过程中发生错误则返回空值.
     *
     * @param timeoutMillis 超时时间（毫秒）
     * @return 返回目的地定位
     */
    DestinationLocation locate(long timeoutMillis)
    {
        if (isLocationPermissionDenied())
        {
            Logger.error(TAG, "permisson is not allow");
            return null;
        }

        LocationManager locationManager = ClassCastUtils.cast(ContextUtils.getApplicationContext2()
                .getSystemService(Context.LOCATION_SERVICE), LocationManager.class);
        if (locationManager == null)
        {
            Logger.error(TAG, "Get locationManager is null!");
            return null;
        }
        //使用网络定位
        if (locationManager.getProviders(true).contains(LocationManager.NETWORK_PROVIDER))
        {
            Location lastKonwLocation = getRecentLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
            Location location;
            DestinationLocation destinationLocation = new DestinationLocation();

            // A recent cached fix is returned at once and no new location request is made.
            if (lastKonwLocation != null)
            {
                Logger.buildHeader(TAG, "use lastKnowLocation.");
                copyLocation(lastKonwLocation, destinationLocation);
                return destinationLocation;
            }

            DestinationLocationListener locationListener = new DestinationLocationListener(timeoutMillis);
            // The callbacks need a looper other than the calling thread, because the calling
            // thread blocks in awaitLocation until a fix or the timeout.
            HandlerThread handlerThread = new HandlerThread(TAG);
            handlerThread.start();
            Looper looper = handlerThread.getLooper();
            locationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, locationListener, looper);
            // The same listener is registered with both providers, so whichever delivers first
            // completes the promise.
            locationManager.requestSingleUpdate(LocationManager.PASSIVE_PROVIDER, locationListener, looper);
            // removeUpdates runs in finally, so the listener is unregistered even if the wait
            // throws.
            try
            {
                location = locationListener.awaitLocation();
            }
            finally
            {
                //取消定位监听
                locationManager.removeUpdates(locationListener);
            }
            handlerThread.quit();
            // A timeout or a null fix gives null, and destinationLocation is discarded.
            if (location == null)
            {
                return null;
            }

            copyLocation(location, destinationLocation);
            return destinationLocation;
        }
        Logger.warn(TAG, "No location provider to use");
        return null;
    }

    /**
     * Copies latitude, longitude and fix time. The coordinates are logged only when debug logging
     * is supported.
     */
    private void copyLocation(Location location, DestinationLocation destinationLocation)
    {
        if (Logger.isSupportDebug2())
        {
            Logger.buildHeader(TAG, "translate location" + " Latitude:" + location.getLatitude() + " Longitude:" + location.getLongitude());
        }
        destinationLocation.setLatitude(location.getLatitude());
        destinationLocation.setLongitude(location.getLongitude());
        destinationLocation.setLocationTime(location.getTime());
    }

    private boolean isLocationPermissionDenied()
    {
        // Both branches require both ACCESS_FINE_LOCATION and ACCESS_COARSE_LOCATION and differ
        // only in the log text. If either permission is missing, the location is treated as
        // denied.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P)
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
            Logger.warn(TAG, "sdk <= 28, check permission fail");
            return true;
        }
        else
        {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
            {
                return false;
            }
            Logger.warn(TAG, "sdk >= 29, check permission fail");
            return true;
        }
    }

    @SuppressLint("MissingPermission")
    private Location getRecentLastKnownLocation(LocationManager locationManager, String providerName)
    {
        Location location = locationManager.getLastKnownLocation(providerName);
        if (location == null)
        {
            return null;
        }

        // Check whether the age is over 20 minutes
        long locationTime = location.getTime();
        long nowTime = System.currentTimeMillis();
        long twentyMin = 20 * 60 * 1000L;
        // The comparison is strict. A fix 25 minutes old gives 1,500,000 ms, which is over
        // 1,200,000, so it is rejected; a fix exactly 20 minutes old is kept.
        if (nowTime - locationTime > twentyMin)
        {
            return null;
        }

        return location;
    }

    /**
     * 通过经纬度,翻译为对应的国家/城市信息
     *
     * @param latitude 纬度
     * @param longitude 经度
     * @return 返回国家/城市信息
     */
    GeoCoderInfo geocode(double latitude, double longitude)
    {
        Geocoder geocoder = new Geocoder(context);
        Address address;
        try
        {
            // At most one address is requested. An IOException, a null list or an empty list all
            // lead to a null result.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0)
            {
                address = addressList.get(0);
            }
            else
            {
                address = null;
            }

        }
        catch (IOException e)
        {
            Logger.error(TAG, "translateCoordinate IOException!");
            return null;
        }

        if (address == null)
        {
            return null;
        }

        String countryCode = address.getCountryCode();
        //adcode 前两位是省 3-4部分是市 5-6 是县区
        String code = extractCityCode(address);

        // Resolved is true only for country code "cn", compared case-insensitively. The
        // country-name field receives the region code, and the city name comes from the locality.
        return new GeoCoderInfo().setResolved("cn".equalsIgnoreCase(countryCode)).
                setCountryName(code).setCityName(address.getLocality());
    }

    private String extractCityCode(Address address)
    {
        if (address == null)
        {
            Logger.warn(TAG, "address is null!");
            return null;
        }
        Bundle bundle = address.getExtras();
        if (bundle == null)
        {
            Logger.warn(TAG, "bundle is null!");
            return null;
        }
        // The adcode must have at least four characters for the substrings below.
        String adcode = bundle.getString("adcode");
        if (StringUtils.isEmpty(adcode))
        {
            Logger.warn(TAG, "adcode is null!");
            return null;
        }
        String code = adcode.substring(0, 2);
        Logger.buildHeader(TAG, "code: " + code);

        // Example: adcode "310115" has prefix "31", and "310000" is in the list, so "310000" is
        // returned. Adcode "440305" has prefix "44", and "440000" is not in the list, so the
        // result is "4403" + "00", which is "440300".
        if (municipalityCodes.contains(code + "0000"))
        {
            return code + "0000";
        }
        else
        {
            return adcode.substring(0, 4) + "00";
        }
    }

    /**
     * 自定义的location listener
     */
    static class DestinationLocationListener implements LocationListener
    {
        /**
         * Completed once, either with code 0 and the fix or with -1 and null.
         */
        private Promise<Location> resultPromise;
        private long timeoutMillis;

        DestinationLocationListener(long timeoutMillis)
        {
            this.resultPromise = new Promise<>();
            this.timeoutMillis = timeoutMillis;
        }

        Location awaitLocation()
        {
            // Waits at most timeoutMillis. A null Result, or a Result without a location, becomes
            // null.
            Promise.Result<Location> result = this.resultPromise.await(timeoutMillis);
            if (result == null || result.getResult() == null)
            {
                return null;
            }
            return result.getResult();
        }

        @Override
        public void onLocationChanged(Location location)
        {
            if (location == null)
            {
                Logger.error(TAG, "location is null");
                // A null callback location completes the promise with code -1, so the waiting
                // thread wakes at once with no fix.
                resultPromise.complete(-1, null);
                return;
            }
            Logger.buildHeader(TAG, "onLocationChanged location success.");
            resultPromise.complete(0, location);
        }

        /**
         * Status and provider changes are ignored. A provider that is disabled mid-wait only leads
         * to the timeout.
         */
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle)
        {
            // DO NOTHING
        }

        @Override
        public void onProviderEnabled(String s)
        {
            // DO NOTHING
        }

        @Override
        public void onProviderDisabled(String s)
        {
            // DO NOTHING
        }
    }
}
