/*
 * Sends one location fix to the server through a lazily created singleton. A static listener, or
 * setGps, stores the latest fix in a shared static field. sendLocation polls that field only when
 * the system location switch is on, sends the fix if one arrives within the timeout, and then
 * unregisters the listener. The return value is always 0.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import com.huawei.cloudwifi.logic.wifis.request.sendlocation.SendLocationRequest;
import com.huawei.hiskytone.base.service.util.gps.GPS;
import com.huawei.hiskytone.base.service.util.gps.LocationNotify;
import com.huawei.hiskytone.base.service.util.gps.MyLocationUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * 发送位置信息
 */
public class SendLocationTask {
    private static final String TAG = "SendLocationTask";
    private static SendLocationTask instance = null;
    private static GPS currentGps = null;
    /**
     * The callback writes straight into the static fix that waitForLocationAndSend polls.
     */
    private static LocationNotify locationListener = new LocationNotify() {
        @Override
        public void onLocationChanged(GPS location) {
            Logger.info(TAG, "receive location ok");
            currentGps = location;
        }
    };

    public static LocationNotify getLocationListener() {
        return locationListener;
    }

    public static void setGps(GPS gps) {
        currentGps = gps;
    }

    public static SendLocationTask getInstance() {
        // Synchronising on the class makes concurrent first calls share one instance.
        synchronized (SendLocationTask.class) {
            if (instance == null) {
                instance = new SendLocationTask();
            }
            return instance;
        }
    }

    public int sendLocation() {
        if (!SysUtils.isLocationEnabled()) {
            Logger.info(TAG, "location switch is not open");
        } else {
            waitForLocationAndSend();
        }
        return 0;
    }

    /**
     * Checks once a second: a fix already present is sent at once, and otherwise the loop gives up
     * after 30 sleeps, when time reaches 31. The listener is unregistered in both cases, and the
     * fix is not cleared afterwards.
     */
    private void waitForLocationAndSend() {
        int time = 0;
        final int timeout = 30;
        while (null == currentGps) {
            time++;
            if (time > timeout) {
                break;
            }
            ThreadUtils.sleep(1000L);
        }
        if (time > timeout) {
            Logger.warn(TAG, (Object) "send location timeout");
        } else {
            new SendLocationRequest(currentGps).execute();
        }
        MyLocationUtils.getInstance().unregisterLocationNotify(locationListener);
    }
}
