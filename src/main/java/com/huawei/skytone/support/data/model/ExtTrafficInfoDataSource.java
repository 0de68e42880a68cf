/*
 * Keeps a single shared ExtTrafficInfo for the process. updateInfo replaces it with one parsed
 * from JSON plus three local counters. getInfo hands out a clone, so callers cannot change the
 * shared copy. Both methods synchronize on the instance, so a reader never sees a half-updated
 * value.
 */
package com.huawei.skytone.support.data.model;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ExtTrafficInfoDataSource implements Serializable {
    private static final long serialVersionUID = -3704788206709376512L;

    private static final String logTag = "ExtTrafficInfoDataSource";

    private static volatile ExtTrafficInfoDataSource instance;

    private ExtTrafficInfo info;

    private ExtTrafficInfoDataSource() {
    }

    /**
     * 获取单例对象
     *
     * @return 对象
     */
    public static ExtTrafficInfoDataSource getInstance() {
        // Double-checked locking on the class, with the volatile field, creates at most one
        // instance and takes the lock only while none exists.
        if (instance == null) {
            synchronized (ExtTrafficInfoDataSource.class) {
                if (instance == null) {
                    instance = new ExtTrafficInfoDataSource();
                }
            }
        }

        return instance;
    }

    /**
     * 获取info的副本
     *
     * @return info
     */
    synchronized public ExtTrafficInfo getInfo() {
        // Returns a clone so that changes made by the caller do not reach the shared info; before
        // the first update this is null.
        if (info == null) {
            return null;
        }
        try {
            return ClassCastUtils.cast(info.clone(), ExtTrafficInfo.class);
        } catch (CloneNotSupportedException e) {
            Logger2.error(logTag, "ExtTrafficInfoDataSource getInfo CloneNotSupportedException");
            return null;
        }
    }


    /**
     * 更新流量信息
     *
     * @param obj             流量信息json
     * @param localUsed       本地使用量
     * @param localNormalUsed 本地普通使用量
     * @param extendTraffic   扩展流量
     */
    synchronized public void updateInfo(JSONObject obj, long localUsed, long localNormalUsed, long extendTraffic) {
        try {
            // A null obj, for which fromJson returns null, or a missing required key, which
            // throws, both fall back to a fresh object whose int counters stay at -1.
            info = ExtTrafficInfo.fromJson(obj);
        } catch (JSONException e) {
            info = new ExtTrafficInfo();
        }
        if (info == null) {
            info = new ExtTrafficInfo();
        }
        // The local counters are set after parsing because fromJson never reads them, and they
        // overwrite whatever the previous info held.
        info.setLocalUsed(localUsed);
        info.setLocalNormalUsed(localNormalUsed);
        info.setExtendTraffic(extendTraffic);
    }
}
