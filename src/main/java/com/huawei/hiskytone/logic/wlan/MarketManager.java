/*
 * Asks the app market, through a bound IWlanAppService, whether a market task is running, as the
 * WifiLogicExtendInterface check. checkAppMarketTask returns false at once if the market package
 * is not supported; otherwise it runs doBusiness on a new single-thread executor with a 20-second
 * limit. doBusiness binds the service, waits on a latch that onServiceConnected releases, signs a
 * timestamp and package name via getSign, calls getDownloadList and lets isTaskRunning read
 * rtnCode from the JSON reply. Once bindService returns, the finally block always unbinds.
 */
package com.huawei.hiskytone.logic.wlan;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.huawei.appmarket.service.wlanapp.IWlanAppService;
import com.huawei.cloudwifi.logic.wifis.proxy.WifiLogicExtendInterface;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.common.util.JsonTool;
import com.huawei.hiskytone.cloudwifi.environment.EnvironmentConfig;
import com.huawei.hiskytone.cloudwifi.servicelogic.activities.AppMarketManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

/**
 *
 * Wifi联网Sdk应用市场管理 <br/>
 */
public class MarketManager implements WifiLogicExtendInterface {
    /**
     * Written by the ServiceConnection callbacks and read on the executor thread, hence volatile.
     */
    private volatile IWlanAppService appService = null;
    /**
     * Replaced by a fresh latch in each doBusiness, so a count already released by an earlier
     * connection cannot let await pass at once.
     */
    private CountDownLatch latch = new CountDownLatch(1);
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Logger.i("MarketManager", "onServiceConnected");
            appService = IWlanAppService.Stub.asInterface(service);
            latch.countDown();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Logger.i("MarketManager", "onServiceDisconnected");
            appService = null;
        }
    };

    @Override
    public boolean checkAppMarketTask() {
        boolean isMarketTaskRunning = false;
        if (!AppMarketManager.getInstance().isPackageSupported(ContextUtils.getContext(),
                "com.huawei.appmarket")) {
            Logger.i("MarketManager", "appMarket not good");
            isMarketTaskRunning = false;
        } else {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            Future<Boolean> task = executor.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return runBusiness();
                }

                public Boolean runBusiness() {
                    return doBusiness();
                }
            });

            // 20秒超时
            try {
                // On timeout only the caller stops waiting and gets false; the task is not
                // cancelled, so doBusiness may still finish and unbind later.
                isMarketTaskRunning = task.get(20 * 1000, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                Logger.w("MarketManager", (Object) ("isMarketTaskRunning e:" + e.getMessage()));
                isMarketTaskRunning = false;
            }
        }

        return isMarketTaskRunning;
    }

    private boolean doBusiness() {
        Logger.i("MarketManager", "doBussiness");
        boolean isMarketTaskRunning = false;

        latch = new CountDownLatch(1);
        Intent intent = new Intent("com.huawei.appmarket.service.wlanapp.IWlanAppService");
        intent.setPackage("com.huawei.appmarket");
        ContextUtils.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);

        String response = null;
        try {
            // Skips the wait when onServiceConnected has already run for this bind; otherwise
            // await has no time limit of its own, only the caller's 20-second get.
            if (appService == null) {
                Logger.i("MarketManager", "wait");
                latch.await();
            }

            // Rechecked because onServiceDisconnected may clear the field after the latch is
            // released.
            if (appService == null) {
                Logger.i("MarketManager", "remote interface null");
            } else {
                long ita = System.currentTimeMillis();
                // The same timestamp string is both signed and sent as ts, so the two match.
                String ts = ita + "";
                String packageName = EnvironmentConfig.getPackageName();
                String sign = getSign(ts, packageName);
                // Without a signature no remote call is made; the finally block still unbinds.
                if (TextUtils.isEmpty(sign)) {
                    return isMarketTaskRunning;
                }
                response = appService.getDownloadList(ts, packageName, sign);
                isMarketTaskRunning = isTaskRunning(response);
            }
        } catch (Exception e) {
            Logger.w("MarketManager", (Object) ("err:" + e.getMessage()));
        } finally {
            Logger.i("MarketManager", "unbindService");
            // Cleared here because unbindService does not make Android call onServiceDisconnected,
            // which would otherwise clear it.
            appService = null;
            ContextUtils.getContext().unbindService(connection);
        }

        return isMarketTaskRunning;
    }

    private String getSign(final String ita, String packageName) {
        String sign = null;
        StringBuffer append = new StringBuffer();
        // The signed text has the form packageName=<name>&ts=<millis>, e.g. packageName=p&ts=1000.
        append.append("packageName=").append(packageName);
        append.append("&ts=").append(ita);
        Logger.i("MarketManager", "getSign packageName:" + append.toString());
        byte[] encryptHmacSha256 = EncryptUtils.encryptHmacSha256(append.toString());
        if (encryptHmacSha256 != null && encryptHmacSha256.length != 0) {
            try {
                sign = EncryptUtils.bytesToHex(encryptHmacSha256);
            } catch (Exception e) {
                Logger.w("MarketManager", (Object) ("getSign err:" + e.getMessage()));
                sign = null;
            }

            // An empty hex string becomes null, matching the result of a failed or empty
            // encryptHmacSha256.
            if (TextUtils.isEmpty(sign)) {
                Logger.i("MarketManager", "getSign sign is null");
                sign = null;
            }

        } else {
            Logger.w("MarketManager", (Object) "getSign encryptHmacSha256 is null");
        }
        return sign;
    }

    private boolean isTaskRunning(final String response) {
        boolean isTaskRunning = false;
        if (!TextUtils.isEmpty(response)) {
            try {
                Logger.i("MarketManager", "response:" + response);
                JSONObject sourceJson = new JSONObject(response);
                // Only an rtnCode equal to "0" gives true; "1" is passed as JsonTool.getString's
                // third argument, and invalid JSON gives false through the catch.
                String rtnCode = JsonTool.getString(sourceJson, "rtnCode", "1");
                Logger.i("MarketManager", "rtnCode:" + rtnCode);
                isTaskRunning = "0".equals(rtnCode);
            } catch (Exception e) {
                Logger.w("MarketManager", (Object) ("isTaskRunning err:" + e.getMessage()));
                isTaskRunning = false;
            }
        }

        return isTaskRunning;
    }

}
