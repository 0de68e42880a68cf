/*
 * Starts a payment authentication flow for an activity after checking its inputs, and hands the
 * result Handler to PayAuthenticationUtil. Invalid input is only logged and is never reported
 * through the handler.
 */
package com.huawei.hms.network.networkkit.api;

import android.app.Activity;
import android.os.Handler;

import com.huawei.oversea.pay.impl.PayAuthenticationUtil;

import java.util.Map;

public class HwPayHelper implements PayHandlerCallback
{
    public static final String TAG = "HwPayHelperImpl";
    /**
     * Used only as a monitor, so payment starts made through the same helper instance run one at a
     * time.
     */
    private final byte[] lock;
    private Handler resultHandler;
    
    public HwPayHelper() {
        super();
        this.lock = new byte[1];
    }
    
    @Override
    public void pay(Activity activity, Map<String, String> payInfo, Handler resultHandler, int requestCode) {
        // The handler is stored before any check, so even a rejected call replaces the handler
        // kept from an earlier call.
        this.resultHandler = resultHandler;
        if(activity == null) {
            ThirdPayLog.logError("HwPayHelperImpl", "activity is null.");
            return;
        }

        if(payInfo != null && payInfo.size() != 0) {
            if(resultHandler == null) {
                ThirdPayLog.logError("HwPayHelperImpl", "resultHandler is null.");
                return;
            }

            synchronized(this.lock) {
                ThirdPayLog.logWarning("HwPayHelperImpl", "startPay");
                new PayAuthenticationUtil(activity, payInfo, this.resultHandler, requestCode).start();
            }

            ThirdPayLog.logWarning("HwPayHelperImpl", "startPay...");
            return;
        }

        ThirdPayLog.logError("HwPayHelperImpl", "payInfo is null.");
    }
}
