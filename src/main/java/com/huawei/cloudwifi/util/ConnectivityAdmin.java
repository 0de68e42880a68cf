/*
 * Wraps the system ConnectivityManager in one lazily created shared instance that answers simple
 * questions about the current network. The manager is fetched once from the shared application
 * context in the constructor, so that context must be ready before the first getInstance call.
 * Queries read either the active network or a network of a given type. Mobile-data state is read
 * through a method looked up by name at run time and reported as 1, 0 or -1.
 */
package com.huawei.cloudwifi.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ConnectivityAdmin {
    private static ConnectivityAdmin instance;
    private ConnectivityManager connectivityManager;
    private ConnectivityAdmin() {
        connectivityManager = (ConnectivityManager) ContextUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Creation and lookup share the class lock, so concurrent first calls still build exactly one
     * instance; every later call also takes the lock.
     */
    public static ConnectivityAdmin getInstance() {
        synchronized (ConnectivityAdmin.class) {
            if (instance == null) {
                instance = new ConnectivityAdmin();
            }
            return instance;
        }
    }

    /**
     * 获取指定类型的网络连接信息
     * 1 wifi
     * 0 mobile
     */
    public NetworkInfo getNetworkInfo(int type){
        return connectivityManager.getNetworkInfo(type);
    }

    public boolean isNetworkConnected(){
        boolean res = false;
        // A null active network means there is no default network, and it is reported as not
        // connected.
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        if (info != null) {
            Logger.d("ConnectivityAdmin", "isNetworkConnected:not null");
            res = info.isConnected();
        } else {
            Logger.d("ConnectivityAdmin", "isNetworkConnected:false");
        }
        return res;
    }

    /**
     * 返回结果 0 未开启 ，1 开启， -1 查询失败
     */
    public int getMobileDataStatus(){
        try {
            // getMobileDataEnabled is resolved by name at run time. A true or false answer maps to
            // 1 or 0, and any of the four reflection exceptions caught below falls through to -1.
            final Method ma = connectivityManager.getClass().getMethod("getMobileDataEnabled");
            final Object retobj = ma.invoke(connectivityManager);
            boolean ret = (boolean) retobj;
            Logger.i("ConnectivityAdmin", "getMDE:" + ret);
            if (ret) return 1;
            else return 0;
        } catch (NoSuchMethodException e) {
            Logger.i("ConnectivityAdmin", "getMDE EXP:" + e.getMessage());
        } catch (IllegalAccessException e) {
            Logger.i("ConnectivityAdmin", "getMDE EXP:" + e.getMessage());
        } catch (IllegalArgumentException e) {
            Logger.i("ConnectivityAdmin", "getMDE EXP:" + e.getMessage());
        } catch (InvocationTargetException e) {
            Logger.i("ConnectivityAdmin", "getMDE EXP:" + e.getMessage());
        }
        return -1;
    }

    /**
     * 是否是GPRS网络
     */
    public boolean isGprsNetwork() {
        boolean res = false;
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // True only when the active network exists, is connected and has mobile type; a connected
        // Wi-Fi network gives false.
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            Logger.d("ConnectivityAdmin", "isGprsNetwork:true");
            res =  true;
        }
        return res;
    }

    /**
     * 当前活动网络是否为wifi
     */
    public boolean isWifiNetwork() {
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Checks only the active network's type, not isConnected, so it can answer true where a
        // connection test would not.
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
