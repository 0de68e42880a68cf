package com.huawei.hicloud.framework.location;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.huawei.hicloud.base.concurrent.Promise;

/**
 * Location facade; init must run before requests return real data, otherwise an empty locator
 * answers null or false.
 */
public interface GeoLocationManager {
    static GeoLocationManager instance() {
        return GeoLocationManagerImpl.INST;
    }

    /**
     * 主动请求异步地理位置信息，返回异步结果{@link GpsLocation}
     * @param timeoutInMills 定位超时时间
     * @param validTimeInMills 定位有效超时时间
     * @return 返回异步结果{@link GpsLocation}
     */
    @WorkerThread
    @NonNull
    Promise<GpsLocation> requestFusedLocationOnce(int timeoutInMills, int validTimeInMills);

    /**
     * 主动获取上次位置信息，位置信息有效性由validTimeInMills控制
     * @param validTimeInMills 位置有效超时时间
     * @return 地理位置信息{@link GpsLocation}
     */
    @WorkerThread
    @Nullable
    GpsLocation getLastKnownLocation(int validTimeInMills);

    /**
     * 非耗时的getter，返回地理位置信息{@link GpsLocation}
     */
    @Nullable
    GpsLocation getGpsLocation();

    /**
     * 非耗时的getter，返回Gps信息{@link GpsInfo}
     */
    @Nullable
    GpsInfo getGpsInfo();

    /**
     * Only the first call has effect; later calls just log.
     */
    void init(@NonNull Context context);
    boolean isLocateAvailable();
}
