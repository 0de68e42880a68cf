/*
 * Keeps one process-wide WeChat API handle under the class lock. initShare2WeChat creates and
 * registers it only while none exists, getWXApi returns it (null before init or after detach), and
 * detach unregisters and clears it so a later init builds a new one.
 */
package com.huawei.hicloud.share;

import android.content.Context;

import com.huawei.hicloud.base.log.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class Share2WeChat {

    private static final String TAG = "Share2WeChat";

    private static volatile IWXAPI mWXApi = null;

    private Share2WeChat() {}

    public static synchronized void initShare2WeChat(Context context, final String wxAppId) {
        if (mWXApi == null) {
            mWXApi = WXAPIFactory.createWXAPI(context, wxAppId, true); // 通过WXAPIFactory工厂，获取IWXAPI的实例
            mWXApi.registerApp(wxAppId);
        }
    }

    public static synchronized IWXAPI getWXApi() {
        return mWXApi;
    }

    public static synchronized void detach() {
        if (mWXApi != null) {
            try {
                mWXApi.unregisterApp();
                // Cleared only after unregisterApp returns; if that call throws, the old handle
                // stays set and init will not replace it.
                mWXApi = null;
            } catch (Exception e) {
                Logger.e(TAG, "unregisterApp fail exception");
            }
        }
    }
}
