/*
 * Singleton that asks the Baidu location SDK for a position and passes the result to registered
 * LocationNotify listeners. startLocationService posts a runnable to the main looper; the runnable
 * creates the LocationClient on first use, registers this object as its listener, applies options
 * and starts the client. When a fix arrives, onReceiveLocation stops the client, writes latitude
 * and longitude as strings into the shared GPS object from GPSUtils, and passes that object to
 * each listener. An unregister call that leaves the listener list empty also stops the client.
 */
package com.huawei.hiskytone.base.service.util.gps;

import android.os.Handler;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 定位
 * <p>
 */
public final class MyLocationUtils implements BDLocationListener {

    private static final MyLocationUtils instance = new MyLocationUtils();
    private static final String TAG = "MyLocationUtils";

    /**
     * Null until the posted runnable first runs, then reused by later starts; every stop call
     * checks for null because a fix or unregister can come before that.
     */
    private LocationClient locationClient = null;
    private List<LocationNotify> notifyListeners;

    private MyLocationUtils() {
        notifyListeners = new CopyOnWriteArrayList<>();
    }

    public static MyLocationUtils getInstance() {
        return instance;
    }


    /**
     * 初始化定位服务
     */
    public void startLocationService() {
        Logger.d(TAG, "startLocationService");
        // Creation and start of the client happen on the main looper's thread, and post returns at
        // once, so the client is not yet started when this method returns.
        new Handler(ContextUtils.getContext().getMainLooper())
                .post(createLocationRunnable());
    }


    private Runnable createLocationRunnable() {
        return new Runnable() {
            @Override
            public void run() {
                // Only the first run creates the client, registers the listener and sets options;
                // later runs just call start again on the same client.
                if (locationClient == null) {
                    locationClient = new LocationClient(ContextUtils.getContext());
                    locationClient.registerLocationListener(MyLocationUtils.this);
                    setLocationOption();
                }
                locationClient.start();
            }
        };
    }

    /**
     * 配置定位参数
     */
    private void setLocationOption() {
        Logger.d(TAG, "setLocationOption");
        LocationClientOption option = new LocationClientOption();
        // Coordinates are requested in bd09ll, so the latitude and longitude stored in GPS are in
        // that coordinate system.
        option.setCoorType("bd09ll");
        option.setOpenGps(true);
        // With a scan span of 0 and the stop in onReceiveLocation, each start is meant to yield a
        // single delivered fix rather than a stream of updates.
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        if (locationClient != null) {
            locationClient.setLocOption(option);
        }
    }


    /**
     * 位置更新监听
     *
     * @param location 位置
     */
    @Override
    public void onReceiveLocation(BDLocation location) {
        Logger.d(TAG, "onReceiveLocation");
        // Stopping comes before the null check, so the client is stopped even when the SDK
        // delivers a null location.
        if (null != locationClient) {
            locationClient.stop();
        }
        if (location == null || GPSUtils.getGpsInstance() == null) {
            Logger.w(TAG, "onReceiveLocation location is null");
            return;
        }
        // Values are stored through String.valueOf, so a latitude of 39.9 becomes "39.9"; the
        // shared GPS object is updated even when no listener is registered.
        GPSUtils.getGpsInstance().setLatitude(String.valueOf(location.getLatitude()));
        GPSUtils.getGpsInstance().setLongitude(String.valueOf(location.getLongitude()));
        notifyLocation(GPSUtils.getGpsInstance());
    }


    /**
     * 注册监听位置变化获取经纬度的接口
     *
     * @param listener LocationNotify
     */
    public void registerLocationNotify(LocationNotify listener) {
        try {
            // The contains check keeps each listener in the list at most once; registering the
            // same object twice has no effect.
            if (null != listener && null != notifyListeners
                    && !notifyListeners.contains(listener)) {
                notifyListeners.add(listener);
            }
        } catch (UnsupportedOperationException e) {
            Logger.w(TAG, "registeLocationNotify err.");
        }
    }

    /**
     * 去注册监听位置变化获取经纬度的接口
     *
     * @param listener LocationNotify
     */
    public void unregisterLocationNotify(LocationNotify listener) {
        try {
            if (null != listener && null != notifyListeners
                    && !notifyListeners.isEmpty()) {
                notifyListeners.remove(listener);
            }
        } catch (UnsupportedOperationException e) {
            Logger.w(TAG, "unRegisteLocationNotify err.");
        } finally {
            // Runs after the removal, even if it failed, so once no listeners remain the client is
            // stopped and no fix is requested for nobody.
            if ((null == notifyListeners || notifyListeners.isEmpty())
                    && null != locationClient) {
                locationClient.stop();
            }
        }
    }

    private void notifyLocation(GPS gps) {
        Logger.d(TAG, " notifyLocation ");

        // Returning early here does not undo the GPS update already made in onReceiveLocation.
        if (null == notifyListeners || notifyListeners.isEmpty()) {
            return;
        }
        // Listeners run on the thread that delivers the fix. The list is copy-on-write, so a
        // listener that registers or unregisters from inside its callback does not affect this
        // iteration.
        for (LocationNotify listener : notifyListeners) {
            listener.onLocationChanged(gps);
        }
    }


}
